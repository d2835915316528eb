/*
 * Handles the album button of ImageSourcePicker's menu: it dismisses the menu and, 250 ms later on
 * the same thread, runs CameraLaunchTask, which starts the image pick.
 */
package com.torreto.lexue.parent.archon;

import android.os.Handler;
import android.view.View;

class AlbumOptionListener implements View.OnClickListener {
	final ImageSourcePicker picker;

	AlbumOptionListener(ImageSourcePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		final Handler handler = new Handler();
        handler.postDelayed(new CameraLaunchTask(this), 250L);
		picker.popupMenu.dismiss();
	}
}
