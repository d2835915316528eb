/*
 * Starts a camera capture under REQUEST_CAMERA and stores the path that DeviceUtils returns on the
 * panel, where onCameraResult later reads it to add the photo.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.util.DeviceUtils;

class CameraPathTask implements Runnable {
	final CameraOptionClickListener clickListener;

	CameraPathTask(CameraOptionClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		String path = null;
		if (clickListener.panel.fragment != null) {
			path = DeviceUtils.startCameraCapture(
					clickListener.panel.fragment,
					ImagePickerPanel.REQUEST_CAMERA);
		} else {
			path = DeviceUtils.startCameraCapture(
					clickListener.panel.activity,
					ImagePickerPanel.REQUEST_CAMERA);
		}
		clickListener.panel.setPendingPhotoPath(path);
	}
}
