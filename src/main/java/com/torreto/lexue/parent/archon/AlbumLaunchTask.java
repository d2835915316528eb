/*
 * Opens the album picker screen for a result 250 ms after the panel's album button is tapped,
 * asking for at most as many images as the panel still has room for.
 */
package com.torreto.lexue.parent.archon;

import android.content.Intent;
import android.os.Bundle;

import com.torreto.lexue.parent.activity.common.AlbumPickerActivity;

class AlbumLaunchTask implements Runnable {
	final AlbumOptionClickListener clickListener;

	AlbumLaunchTask(AlbumOptionClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		final Bundle bundle = new Bundle();
		bundle.putInt("EXTRA_MODE", 1);
		// The limit is the panel's remaining count, maxCount minus mounted images, so with the
		// default 9 and 4 mounted the picker is told 5. Camera is off and preview is on.
		bundle.putInt("EXTRA_MAX_MUNBER",
				clickListener.panel.getRemainingCount());
		bundle.putBoolean("EXTRA_SHOW_CAMERA", false);
		bundle.putBoolean("EXTRA_PREVIEW_ENABLE", true);
		// A panel built from a fragment gets the result in that fragment, otherwise in the
		// activity, both under REQUEST_ALBUM.
		if (clickListener.panel.fragment != null) {
			final Intent intent = new Intent(
					clickListener.panel.fragment.getContext(),
					AlbumPickerActivity.class).putExtras(bundle);
			clickListener.panel.fragment.startActivityForResult(intent,
					ImagePickerPanel.REQUEST_ALBUM);
		} else {
			final Intent intent = new Intent(clickListener.panel.activity,
					AlbumPickerActivity.class).putExtras(bundle);
			clickListener.panel.activity.startActivityForResult(intent,
					ImagePickerPanel.REQUEST_ALBUM);
		}
	}
}
