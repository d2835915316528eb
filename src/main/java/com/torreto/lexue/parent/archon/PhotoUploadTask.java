/*
 * Encodes the image at the panel's current uploadIndex off the main thread, then on the main
 * thread passes the Base64 string to DataService with a PhotoUploadResultCallback that continues
 * the chain.
 */
package com.torreto.lexue.parent.archon;

import android.os.AsyncTask;

import com.torreto.lexue.parent.api.DataService;

@SuppressWarnings({"unchecked", "rawtypes"})
class PhotoUploadTask extends AsyncTask {
	final ImagePickerPanel task;

	PhotoUploadTask(ImagePickerPanel task) {
		this.task = task;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return encodeNextImage((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object encodedImage) {
		uploadEncodedImage((String) encodedImage);
	}

	protected String encodeNextImage(Void... voids) {
		String encodedImage = task.getEncodedImage(task.uploadIndex);
		return encodedImage;
	}

	protected void uploadEncodedImage(String encodedImage) {
		final int currentTotal = task.uploadTotal;
		PhotoUploadResultCallback callback = new PhotoUploadResultCallback(this);
		// The second argument is 0 when exactly one image is uploaded in this run and 1 otherwise.
		DataService.Resource.uploadPhoto(encodedImage, currentTotal == 1 ? 0
				: 1, callback);
	}
}
