/*
 * Click handler that reports an announcement as closed to the activity with the clicked item and
 * the full list. Unlike AnnouncementClickListener, it does not open the announcement's URL.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.view.View;

import com.torreto.lexue.parent.model.AnnouncementModel;

import java.util.List;

class AnnouncementDetailClickListener implements View.OnClickListener {
	final MainFragmentActivity activity;

	private final AnnouncementModel announcement;
	private final List	            announcements;

	AnnouncementDetailClickListener( MainFragmentActivity mainFragmentActivity, AnnouncementModel announcement, List announcements) {
		activity = mainFragmentActivity;
		this.announcement = announcement;
		this.announcements = announcements;
	}

	@Override
	public void onClick(View v) {
		activity.onAnnouncementClosed(announcement, announcements);
	}

}
