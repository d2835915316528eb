/*
 * Lets the user take or choose a single image through a three-button popup and turns it into a
 * Base64 string. The camera button leads to CameraUriTask, which stores the capture path as
 * imageUri; the album button leads to CameraLaunchTask, which starts an image pick, and the caller
 * can store the result with setImageUri. getCompressedImage then loads imageUri and encodes it,
 * cropped square first when compression is enabled.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.ui.popup.BasePopup;
import com.torreto.lexue.parent.ui.popup.MenuPopup;
import com.torreto.lexue.parent.util.ImageUtils;

public class ImageSourcePicker {
	public static final int REQUEST_CAPTURE = 3001;
	public static final int REQUEST_GET_URI = 3002;
	public static final int DEFAULT_SIZE = 2000;
	public static final int PREVIEW_SIZE = 300;
	private static final int DELAY_MS = 250;
	Activity activity;
	Fragment fragment;
	MenuPopup popupMenu;
	Uri imageUri;
	private boolean compressEnabled = false;
	private int compressQuality = DEFAULT_SIZE;

	public ImageSourcePicker(Activity activity) {
		this.activity = activity;

		buildMenu();
	}

	public ImageSourcePicker(Fragment fragment) {
		this.activity = fragment.getActivity();
		this.fragment = fragment;

		buildMenu();
	}

	private void buildMenu() {
		popupMenu = new MenuPopup(activity);
		popupMenu.addButtonByRes(R.string.popup_menu_button_notice_create_image_camera, new CameraOptionListener(this),
				1);
		popupMenu.addButtonByRes(R.string.popup_menu_button_notice_create_image_album, new AlbumOptionListener(this),
				1);
		popupMenu.addButtonByRes(R.string.popup_menu_button_cancel, new CancelOptionListener(this), 0);
	}

	public void setCompressEnabled(boolean compressEnabled) {
		this.compressEnabled = compressEnabled;
	}

	public void setCompressQuality(int quality) {
		this.compressQuality = quality;
	}

	public void showMenu() {
		BasePopup.closeQuietly(popupMenu);
		popupMenu.showAtDecorView();
	}

	public void setImageUri(Uri uri) {
		imageUri = uri;
	}

	public Uri getImageUri() {
		return imageUri;
	}

	public String getCompressedImage() {
		// The bitmap is always loaded with DEFAULT_SIZE and true; only the crop step depends on
		// compressEnabled, and it takes compressQuality, which stays at DEFAULT_SIZE until
		// setCompressQuality changes it.
		final Bitmap bitmap = ImageUtils.loadBitmap(imageUri, DEFAULT_SIZE,
				true);
		return compressEnabled ? ImageUtils.encodeBase64(ImageUtils
				.cropSquare(bitmap, compressQuality)) : ImageUtils
				.encodeBase64(bitmap);
	}
}
