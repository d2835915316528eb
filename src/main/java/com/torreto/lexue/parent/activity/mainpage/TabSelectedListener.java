/*
 * Lets the activity reload MeFragment's student grid. Index 1 also makes the Me tab dot visible,
 * and any index reloads with loadMode 0.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.view.View;

class TabSelectedListener implements MainFragmentActivity.MeListener{

	final MeFragment	fragment;

	TabSelectedListener(MeFragment meFragment) {
		fragment = meFragment;
	}

	@Override
	public void onMeSelected(int index) {
		if(index == 1){
			fragment.parentActivity.meDotImage.setVisibility(View.VISIBLE);
		}
		fragment.loadStudents(0);
		
	}
}
