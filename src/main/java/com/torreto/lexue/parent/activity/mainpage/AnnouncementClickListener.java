/*
 * Click handler for an announcement that opens its URL through DeviceUtils and then reports the
 * announcement as closed, passing both the clicked item and the full list back to the activity.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.view.View;

import com.torreto.lexue.parent.model.AnnouncementModel;
import com.torreto.lexue.parent.util.DeviceUtils;

import java.util.List;

class AnnouncementClickListener implements View.OnClickListener {
	final MainFragmentActivity activity;

	private final AnnouncementModel announcement;
	private final List	            announcements;

	AnnouncementClickListener( MainFragmentActivity mainFragmentActivity, AnnouncementModel announcement, List announcements) {
		activity = mainFragmentActivity;
		this.announcement = announcement;
		this.announcements = announcements;
	}

	@Override
	public void onClick(View v) {
		DeviceUtils.openUrl(activity, announcement.getUrl());
		activity.onAnnouncementClosed(announcement, announcements);
	}

}
