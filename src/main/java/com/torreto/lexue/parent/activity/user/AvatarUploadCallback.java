/*
 * Handles the server reply to an avatar upload on the settings screen. Every outcome dismisses the
 * loading dialog. Errors show a toast, while success stores the returned URL on the session
 * teacher and redraws the avatar from it.
 */
package com.torreto.lexue.parent.activity.user;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiStringResultCallback;

class AvatarUploadCallback extends ApiStringResultCallback<ApiResult> {
    final UserSettingActivity activity;


    AvatarUploadCallback(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult raw, String data) {
        onAvatarUploaded(raw, data);
    }

    @Override
    public void onError(int errorCode, Exception e) {
        activity.loadingDialog.dismissDialog();
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult raw) {
        activity.loadingDialog.dismissDialog();
        ToastHelper.showShortToast(raw.getMessage());
    }

    public void onAvatarUploaded(ApiResult raw, String data) {
        activity.loadingDialog.dismissDialog();
        // The session copy is updated before the view is redrawn, so later reads of the session
        // teacher see the new URL.
        TeacherSession.getTeacher().setAvatar(data);
        System.out.println("------新图片地址------------" + data);
        activity.loadAvatar(data);
    }
}
