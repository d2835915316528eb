package com.torreto.lexue.parent.adapter;

import com.torreto.lexue.parent.circle.view.WelcomeHeaderView;

/**
 * Closing a section only sets its dismissed flag, while hiding the whole header detaches it.
 * Hiding news stores nothing, so news returns on the next updateNews with a positive count.
 */
class WelcomeHeaderListener implements WelcomeHeaderView.WelcomeHeaderListener {

	final WelcomePostAdapter adapter;

	WelcomeHeaderListener(WelcomePostAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onRemindHidden() {
		adapter.removeHeader();
	}

	@Override
	public void onHomeworkClosed() {
		adapter.homeworkDismissed = true;
	}

	@Override
	public void onNoticeClosed() {
		adapter.noticeDismissed = true;
	}

	@Override
	public void onNewsHidden() {
	}

}
