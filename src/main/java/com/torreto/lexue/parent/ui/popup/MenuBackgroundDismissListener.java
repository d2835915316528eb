/*
 * Closes the menu when its background is tapped, leaving the result at its last value.
 */
package com.torreto.lexue.parent.ui.popup;

import android.view.View;

class MenuBackgroundDismissListener implements View.OnClickListener {

	final MenuPopup popup;

	MenuBackgroundDismissListener(MenuPopup menuPopup) {
		this.popup = menuPopup;
	}

	public void onClick(View view) {
		popup.dismiss();
	}
}
