/*
 * Drives the captcha button around a verification-code request. onPrepare disables the button so
 * the request cannot be sent twice. On success the countdown is set to 60 and started, and the
 * button stays disabled until ForgetPasswordCountdownRunnable enables it again. On either kind of
 * failure the button is enabled at once, after the error toast.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.Gravity;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class ForgetPasswordCodeCallback extends ApiResultCallback<ApiResult> {

    final UserForgetPasswordActivity activity;

    ForgetPasswordCodeCallback(UserForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        activity.countdown = 60;
        activity.updateCaptchaButton();
        activity.startCountdown();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showToastWithGravity(result.getMessage(), Gravity.CENTER);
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
