/*
 * Starts a camera capture under REQUEST_GET_URI and keeps the returned path, parsed as a Uri, in
 * the picker's imageUri field, which getImageUri and getCompressedImage read afterwards.
 */
package com.torreto.lexue.parent.archon;

import android.net.Uri;

import com.torreto.lexue.parent.util.DeviceUtils;

class CameraUriTask implements Runnable {
	final CameraOptionListener clickListener;

	CameraUriTask(CameraOptionListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		String path = null;
		if (clickListener.picker.fragment != null) {
			path = DeviceUtils.startCameraCapture(
					clickListener.picker.fragment,
					ImageSourcePicker.REQUEST_GET_URI);
		} else {
			path = DeviceUtils.startCameraCapture(
					clickListener.picker.activity,
					ImageSourcePicker.REQUEST_GET_URI);
		}
		clickListener.picker.imageUri = Uri.parse(path);
	}
}
