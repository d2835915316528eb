/*
 * Done button of the guide: records the guide as shown and closes the guide activity, the same
 * path the skip button takes.
 */
package com.torreto.lexue.parent.activity.guide;

import android.view.View;

class DoneClickListener implements View.OnClickListener {
	final GuideActivity activity;

	DoneClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.applyTranslucentStatusBar();
	}

}
