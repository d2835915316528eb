/*
 * Unchecks the title arrow checkbox when the class popup closes, undoing the check set by
 * CirclePostFragment.hideClassPopup.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener{

    final CirclePostFragment owner;
	    
	PopupDismissListener2(CirclePostFragment circlePostFragment){
		super();
		owner=circlePostFragment;
	}
	
	@Override
	public void onDismiss() {
		owner.activity.agreeCheckBox.setChecked(false);
	}

}
