/*
 * Handles the server's reply to a logout request. On success it ends the teacher session, cancels
 * notifications, clears credentials and the selected student and class, wipes saved login and
 * per-feature status data and the platform cache, then opens the login screen. On either kind of
 * failure it only shows a toast and leaves all local state untouched.
 */
package com.torreto.lexue.parent.activity.system;

import android.content.Intent;

import com.torreto.lexue.parent.activity.user.UserLoginActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.NotificationHelper;
import com.torreto.lexue.parent.util.PreferenceStore;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class LogoutApiCallback extends ApiResultCallback<ApiResult> {

    final SystemSettingActivity activity;

    LogoutApiCallback(SystemSettingActivity settingActivity, ApiExtraCooperator cooperator) {
        super(cooperator); this.activity = settingActivity;
    }

    @Override
    public void onError(int type, Exception e) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        // The session is ended first, before any popup, notification or stored data is touched.
        TeacherSession.logout();

        // The logout popup is closed only on success; on both failure paths it stays open.
        activity.logoutPopup.dismiss();
        // 注销时，删除所有的通知
        NotificationHelper.cancelAll();
        PreferenceStore.clearCredentials();
        // Resets the selected student and class ids to 0 and -1, so no earlier selection carries
        // into the next login.
        TeacherSession.currentStudentId = 0;
        TeacherSession.currentClassId = -1;

        //注销时清除本地保存的登录信息
        PrefsStore.clearLoginInfo(activity.getApplicationContext());
        PrefsStore.clearRedId(activity.getApplicationContext());
        //注销时清除本地保存的推送消息的状态
        PrefsStore.clearMessageStatus(activity.getApplicationContext());
        PrefsStore.clearMicrometeringStatus(activity.getApplicationContext());
        PrefsStore.clearMicrometeringString(activity.getApplicationContext());
        PrefsStore.clearNoticeStatus(activity.getApplicationContext());
        PrefsStore.clearNoticeString(activity.getApplicationContext());
        PrefsStore.clearHomeStatus(activity.getApplicationContext());
        PrefsStore.clearHomeString(activity.getApplicationContext());
        PrefsStore.clearVoteStatus(activity.getApplicationContext());
        PrefsStore.clearFindStatus(activity.getApplicationContext());
        PrefsStore.clearMeFirstStatus(activity.getApplicationContext());
        PrefsStore.clearSystemMessage(activity.getApplicationContext());

        // The platform cache is static on the settings activity and outlives this instance, so it
        // has to be cleared explicitly.
        SystemSettingActivity.clearPlatformCache();
        Intent intent = new Intent(activity, UserLoginActivity.class);
        // setFlags replaces any existing flags; with CLEAR_TOP, if a login activity is already in
        // the task, the activities above it are closed instead of a new screen being stacked on
        // them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Result code 100 is set after the login screen is started; the settings activity itself
        // is not finished here.
        activity.setResult(100);
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }
}
