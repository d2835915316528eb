/*
 * Skip button: records the guide as shown and closes it at once, the same path as the done button.
 */
package com.torreto.lexue.parent.activity.guide;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
	final GuideActivity activity;

	SkipClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.applyTranslucentStatusBar();
	}
}
