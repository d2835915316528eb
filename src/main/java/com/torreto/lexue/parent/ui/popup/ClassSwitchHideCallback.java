/*
 * Ends the fade-out: clears animating, then closes the window directly through dismissPopupBase,
 * bypassing the gated dismiss.
 */
package com.torreto.lexue.parent.ui.popup;

import com.torreto.lexue.parent.util.AnimationHelper;

class ClassSwitchHideCallback implements AnimationHelper.AnimationCallback {

	final ClassSwitchPopup owner;

	ClassSwitchHideCallback(ClassSwitchPopup classSwitchPopup) {
		owner = classSwitchPopup;
	}

	public void onAnimationEnd() {
		owner.setAnimating(false);
		owner.dismissPopupBase();
	}
}
