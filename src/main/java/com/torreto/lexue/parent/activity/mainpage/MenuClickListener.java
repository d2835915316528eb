/*
 * Click handler whose only effect is to remove the activity's full-score dialog.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.view.View;

class MenuClickListener implements View.OnClickListener {

	final MainFragmentActivity	activity;

	MenuClickListener(MainFragmentActivity mainFragmentActivity) {
		activity = mainFragmentActivity;
	}

	@Override
	public void onClick(View v) {
		activity.removeFullScoreDialog();
	}

}
