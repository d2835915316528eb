/*
 * Clears the time popup's animating flag once the content has slid in, so dismiss can act.
 */
package com.torreto.lexue.parent.ui.popup;

import com.torreto.lexue.parent.util.AnimationHelper;

class TimeShowCallback implements AnimationHelper.AnimationCallback {

	final TimePickerPopup owner;

	TimeShowCallback(TimePickerPopup timePickerPopup) {
		owner = timePickerPopup;
	}

	@Override
	public void onAnimationEnd() {
		owner.setAnimating(false);
	}
}
