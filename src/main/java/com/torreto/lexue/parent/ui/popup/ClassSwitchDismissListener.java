/*
 * Closes the class switch popup when its background is tapped, through the animated, gated
 * dismiss.
 */
package com.torreto.lexue.parent.ui.popup;

import android.view.View;

class ClassSwitchDismissListener implements View.OnClickListener {

	final ClassSwitchPopup popup;

	ClassSwitchDismissListener(ClassSwitchPopup classSwitchPopup) {
		this.popup = classSwitchPopup;
	}

	public void onClick(View view) {
		popup.dismiss();
	}
}
