/*
 * Starts the device image pick flow under REQUEST_CAPTURE, sending the result to the picker's
 * fragment when it has one and to its activity otherwise.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.util.DeviceUtils;

class CameraLaunchTask implements Runnable {
	final AlbumOptionListener clickListener;

	CameraLaunchTask(AlbumOptionListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		if (clickListener.picker.fragment != null) {
			DeviceUtils.startPickImage(clickListener.picker.fragment,
					ImageSourcePicker.REQUEST_CAPTURE);
		} else {
			DeviceUtils.startPickImage(clickListener.picker.activity,
					ImageSourcePicker.REQUEST_CAPTURE);
		}
	}
}
