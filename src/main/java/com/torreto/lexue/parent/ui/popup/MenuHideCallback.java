/*
 * Ends the slide-out: clears animating, then closes the window through dismissPopupBase, past the
 * gated dismiss.
 */
package com.torreto.lexue.parent.ui.popup;

import com.torreto.lexue.parent.util.AnimationHelper;

class MenuHideCallback implements AnimationHelper.AnimationCallback {

	final MenuPopup popup;

	MenuHideCallback(MenuPopup menuPopup) {
		popup = menuPopup;
	}

	public void onAnimationEnd() {
		popup.setAnimating(false);
		popup.dismissPopupBase();
	}
}
