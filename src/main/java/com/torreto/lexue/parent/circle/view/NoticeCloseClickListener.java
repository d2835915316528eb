/*
 * Closes the header's notice on tap: hides its row and divider, tells the header's listener if one
 * is set, then calls the header's updateRemind.
 */
package com.torreto.lexue.parent.circle.view;

import android.view.View;

class NoticeCloseClickListener implements View.OnClickListener {
	final WelcomeHeaderView owner;

	NoticeCloseClickListener(WelcomeHeaderView v) {
		this.owner = v;
	}

	@Override
	public void onClick(View arg0) {
		owner.noticeEventLayout.setVisibility(View.GONE);
		owner.eventDivider.setVisibility(View.GONE);
		if (owner.listener != null) {
			owner.listener.onNoticeClosed();
		}
		owner.updateRemind();
	}
}
