/*
 * Handles the camera button of the panel's menu: it dismisses the menu and runs CameraPathTask 250
 * ms later on the same thread.
 */
package com.torreto.lexue.parent.archon;

import android.os.Handler;
import android.view.View;

class CameraOptionClickListener implements View.OnClickListener {
	final ImagePickerPanel panel;

	CameraOptionClickListener(ImagePickerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		final Handler handler = new Handler();
		handler.postDelayed(new CameraPathTask(this), 250L);
		panel.cameraMenu.dismiss();
	}
}
