/*
 * Closes ImageSourcePicker's popup menu when its cancel button is tapped; nothing else changes.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

class CancelOptionListener implements View.OnClickListener {
	final ImageSourcePicker picker;

	CancelOptionListener(ImageSourcePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		picker.popupMenu.dismiss();
	}
}
