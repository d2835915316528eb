/*
 * Saves one of the host activity's image URLs to the device: in the background it fetches the file
 * through Glide at original size and copies it to a timestamped .jpg under
 * AppEnvironment.SAVE_IMAGE_DIR, then on the UI thread it media-scans the copy and toasts the
 * path, or toasts a failure.
 */
package com.torreto.lexue.parent.activity.common;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.AppEnvironment;
import com.torreto.lexue.parent.util.FileUtils;
import com.torreto.lexue.parent.util.MediaScanUtils;
import com.torreto.lexue.parent.util.TextUtil;
import com.torreto.lexue.parent.util.ToastHelper;

import java.io.File;

class SaveImageTask extends AsyncTask<Void, Void, String> {

	private final int index;
	final ImageViewerActivity activity;

	SaveImageTask(ImageViewerActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	protected String doInBackground(Void... params) {
		return downloadImage(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	protected String downloadImage(Void... params) {
		String path = null;
		try {
			// An index outside imageUrls throws here and ends up in the catch like any other
			// failure.
			String url = activity.imageUrls[index];
			File file = (File) com.bumptech.glide.Glide.with(activity).load(url).downloadOnly(Integer.MIN_VALUE,
					Integer.MIN_VALUE).get();
			// Directory and timestamp are joined with no separator, so SAVE_IMAGE_DIR has to end
			// with one: a directory "/x/" and timestamp "123" give "/x/123.jpg".
			path = String.format("%1$s%2$s.jpg", AppEnvironment.SAVE_IMAGE_DIR,
					TextUtil.getCurrentTimestamp());
			new File(AppEnvironment.SAVE_IMAGE_DIR).mkdirs();
			FileUtils.copyFile(file.getAbsolutePath(), path);

		} catch (Exception e) {
			ToastHelper.showShortToast(e.getMessage());
			// Resetting to null makes showResult report failure even when the path was built
			// before the copy failed.
			path = null;
		}
		return path;
	}

	protected void showResult(String result) {
		super.onPostExecute(result);
		if (!TextUtils.isEmpty(result)) {
			MediaScanUtils.scanMediaFile(result);
			ToastHelper.showShortToast(String.format(
					activity.getString(R.string.stroage_save_to), result));
		} else {
			ToastHelper.showShortToast(activity
					.getString(R.string.stroage_save_failed));
		}
	}
}
