/*
 * Shows the title's dot image when the popup reports a count above zero and hides it for zero or
 * less; for example, 3 shows the dot.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.view.View;

import com.torreto.lexue.parent.ui.popup.ClassSwitchPopup;

class UnreadCountListener implements ClassSwitchPopup.IndexSelectedListener{

    final CirclePostFragment owner;
	    
	UnreadCountListener(CirclePostFragment circlePostFragment){
		super();
		owner=circlePostFragment;
	}
	
	@Override
	public void onIndexSelected(int i) {
		 owner.dotImage.setVisibility(i <= 0 ? View.GONE : View.VISIBLE);
	}

}
