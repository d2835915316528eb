/*
 * Clears the menu's animating flag once the content has slid in, so dismiss is honoured.
 */
package com.torreto.lexue.parent.ui.popup;

import com.torreto.lexue.parent.util.AnimationHelper;

class MenuShowCallback implements AnimationHelper.AnimationCallback {

	final MenuPopup popup;

	MenuShowCallback(MenuPopup menuPopup) {
		popup = menuPopup;
	}

	@Override
	public void onAnimationEnd() {
		popup.setAnimating(false);
	}
}
