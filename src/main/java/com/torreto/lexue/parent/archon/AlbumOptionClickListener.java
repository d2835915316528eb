/*
 * Handles the album button of the panel's camera menu: it dismisses the menu at once and runs
 * AlbumLaunchTask 250 ms later on the same thread.
 */
package com.torreto.lexue.parent.archon;

import android.os.Handler;
import android.view.View;

class AlbumOptionClickListener implements View.OnClickListener {
	final ImagePickerPanel panel;

	AlbumOptionClickListener(ImagePickerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		final Handler handler = new Handler();
        handler.postDelayed(new AlbumLaunchTask(this), 250L);
		panel.cameraMenu.dismiss();
	}
}
