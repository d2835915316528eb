/*
 * Closes the panel's camera menu when its cancel button is tapped, with no other effect.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

class CancelOptionClickListener implements View.OnClickListener {
	final ImagePickerPanel panel;

	CancelOptionClickListener(ImagePickerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		panel.cameraMenu.dismiss();
	}
}
