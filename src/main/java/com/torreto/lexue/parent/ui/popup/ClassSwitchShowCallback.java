/*
 * Clears the popup's animating flag when the fade-in ends, so dismiss can act again.
 */
package com.torreto.lexue.parent.ui.popup;

import com.torreto.lexue.parent.util.AnimationHelper;

class ClassSwitchShowCallback implements AnimationHelper.AnimationCallback {

	final ClassSwitchPopup owner;

	ClassSwitchShowCallback(ClassSwitchPopup classSwitchPopup) {
		owner = classSwitchPopup;
	}

	public void onAnimationEnd() {
		owner.setAnimating(false);
	}
}
