/*
 * Receives the announcement list for the main screen and passes it to the activity. A non-empty
 * list shows its first item together with the whole list, and a null or empty list shows the
 * welcome screen instead. API and network errors only raise a toast and leave the screen as it is.
 */
package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.AnnouncementModel;
import com.torreto.lexue.parent.util.PreferenceStore;
import com.torreto.lexue.parent.util.TextUtil;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.Date;
import java.util.List;

class AnnouncementCallback extends ApiModelResultCallback<ApiResult, List<AnnouncementModel>> {
	final MainFragmentActivity activity;

	AnnouncementCallback(MainFragmentActivity mainFragmentActivity) {
		activity = mainFragmentActivity;
	}

	@Override
	public void onApiSuccess(ApiResult result, List<AnnouncementModel> data) {
		handleAnnouncements(result, data);
	}

	@Override
	public void onApiError(ApiResult error) {
		ToastHelper.showShortToast(error.getMessage());
	}

	@Override
	public void onError(int statusCode, Exception error) {
		ToastHelper.showNetworkError();
	}

	public void handleAnnouncements(ApiResult result, List<AnnouncementModel> list) {
		// The view time is saved for the current teacher before the list is checked, so it is
		// recorded even when nothing is shown. This step needs a logged-in teacher in
		// TeacherSession.
		PreferenceStore.saveLastAnnouncement(TeacherSession.getTeacher().getId(), TextUtil.formatDateTime(new Date()));
		if (list != null && list.size() > 0) {
			AnnouncementModel model = list.get(0);
			activity.showAnnouncement(model, list);
		} else {
			activity.showWelcome();
		}
	}
}
