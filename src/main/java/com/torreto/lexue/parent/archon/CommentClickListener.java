/*
 * Comment click handler: ignores clicks while locked, otherwise locks clicks, hides the bar, and
 * posts the comment callback 250 ms later.
 */
package com.torreto.lexue.parent.archon;

import android.os.Handler;
import android.view.View;

class CommentClickListener implements View.OnClickListener {
	
	final CirclePostBar bar;

	CommentClickListener(CirclePostBar bar) {
		
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {

		if (bar.clickLocked)
			return;
		
		bar.lockClicks();
		bar.hideBar();
		if (bar.commentListener != null)
			new Handler().postDelayed(new CommentCallbackTask(this), 250L);
	}
	
}
