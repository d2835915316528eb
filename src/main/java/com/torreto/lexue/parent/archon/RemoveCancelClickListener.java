/*
 * Closes the panel's remove menu when its cancel button is tapped, leaving the images unchanged.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

class RemoveCancelClickListener implements View.OnClickListener {
	final ImagePickerPanel panel;

	RemoveCancelClickListener(ImagePickerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		panel.removeMenu.dismiss();
	}
}
