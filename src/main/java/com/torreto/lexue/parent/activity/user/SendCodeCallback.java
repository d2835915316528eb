/*
 * Controls the captcha button around a send-code request. The button is disabled on prepare and
 * re-enabled with a toast on API or network error. On success the countdown starts at 60 and the
 * first tick is scheduled.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.Gravity;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class SendCodeCallback extends ApiResultCallback<ApiResult> {
    final UserRegisterActivity activity;


    SendCodeCallback(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult raw) {
        // The button stays disabled on success; CountdownRunnable re-enables it when the count
        // reaches 0.
        activity.countdown = 60;
        activity.updateCaptchaButton();
        activity.scheduleTick();
    }

    @Override
    public void onApiError(ApiResult raw) {
        ToastHelper.showToastWithGravity(raw.getMessage(), Gravity.CENTER);
        activity.captchaButton.setEnabled(true);
    }

    @Override
    public void onError(int errorCode, Exception e) {
        ToastHelper.showNetworkError();
        activity.captchaButton.setEnabled(true);
    }

    @Override
    protected void onPrepare() {
        activity.captchaButton.setEnabled(false);
    }
}
