/*
 * Handles the camera button of ImageSourcePicker's menu: it dismisses the menu and runs
 * CameraUriTask 250 ms later on the same thread.
 */
package com.torreto.lexue.parent.archon;

import android.os.Handler;
import android.view.View;

class CameraOptionListener implements View.OnClickListener {
	final ImageSourcePicker picker;

	CameraOptionListener(ImageSourcePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		final Handler handler = new Handler();
        handler.postDelayed(new CameraUriTask(this), 250L);
		picker.popupMenu.dismiss();
	}
}
