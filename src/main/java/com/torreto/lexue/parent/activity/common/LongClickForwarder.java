/*
 * Passes the attacher's long clicks to the fragment's listener only once the image has loaded, and
 * returns false whatever that listener answers, so the click is never reported as consumed.
 */
package com.torreto.lexue.parent.activity.common;

import android.view.View;

class LongClickForwarder implements View.OnLongClickListener {

	final ImageViewerFragment fragment;

	LongClickForwarder(ImageViewerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onLongClick(View v) {
		if ((fragment.loaded)
				&& (fragment.longClickListener != null)) {
			fragment.longClickListener.onLongClick(v);
		}
		return false;
	}
}
