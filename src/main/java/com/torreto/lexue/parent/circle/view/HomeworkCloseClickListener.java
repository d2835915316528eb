/*
 * Hides the header's homework reminder and the divider between reminders and notifies the header's
 * listener. It then lets updateRemind hide the remind area when nothing there is left visible.
 */
package com.torreto.lexue.parent.circle.view;

import android.view.View;

class HomeworkCloseClickListener implements View.OnClickListener {
	final WelcomeHeaderView owner;

	HomeworkCloseClickListener(WelcomeHeaderView v) {
		this.owner = v;
	}

	@Override
	public void onClick(View arg0) {
		owner.homeworkEventLayout.setVisibility(View.GONE);
		owner.eventDivider.setVisibility(View.GONE);
		if (owner.listener != null) {
			owner.listener.onHomeworkClosed();
		}
		owner.updateRemind();
	}
}
