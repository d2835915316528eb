/*
 * Runs when the time popup's slide-out ends: clears animating, then closes the window through
 * dismissPopupBase, bypassing the gated dismiss.
 */
package com.torreto.lexue.parent.ui.popup;

import com.torreto.lexue.parent.util.AnimationHelper;

class TimeHideCallback implements AnimationHelper.AnimationCallback {

	final TimePickerPopup owner;

	TimeHideCallback(TimePickerPopup timePickerPopup) {
		owner = timePickerPopup;
	}

	public void onAnimationEnd() {
		owner.setAnimating(false);
		owner.dismissPopupBase();
	}
}
