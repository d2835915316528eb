/*
 * Removes the selected image, lets notifyCallbacks(false) add a placeholder if none is left,
 * reports the new count and closes the menu.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

class RemoveOptionClickListener implements View.OnClickListener {
	final ImagePickerPanel panel;

	RemoveOptionClickListener(ImagePickerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		panel.notifyDataChanged();
		panel.notifyCallbacks(false);
		this.panel.removeMenu.dismiss();
	}
}
