/*
 * Closes the host activity on any tap, whether it lands on the photo or outside it; the tap
 * coordinates are ignored.
 */
package com.torreto.lexue.parent.activity.common;

import android.view.View;

import com.torreto.utils.photoview.PhotoViewAttacher;

class PhotoTapFinishListener implements PhotoViewAttacher.OnPhotoTapListener {

	final ImageViewerFragment fragment;

	PhotoTapFinishListener(ImageViewerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		fragment.getActivity().finish();
	}

	@Override
	public void onOutsidePhotoTap() {
		fragment.getActivity().finish();

	}

}
