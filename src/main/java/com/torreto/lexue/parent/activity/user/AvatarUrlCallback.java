/*
 * Handles the reply that supplies an avatar URL on the settings screen and passes the URL to the
 * activity's updateAvatar. Only the two failure paths dismiss the loading dialog here; on success
 * this callback does not dismiss it.
 */
package com.torreto.lexue.parent.activity.user;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiStringResultCallback;

class AvatarUrlCallback extends ApiStringResultCallback<ApiResult> {
    final UserSettingActivity activity;


    AvatarUrlCallback(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult raw, String data) {
        onAvatarUrl(raw, data);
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

    public void onAvatarUrl(ApiResult raw, String data) {
        activity.updateAvatar(data);
    }
}
