/*
 * Reports the outcome of the password-reset submission on UserForgetPasswordActivity. Success
 * shows the activity's success dialog, an API error shows the server message centred on screen,
 * and a network failure shows the shared network-error toast.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.Gravity;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class ForgetPasswordApiCallback extends ApiResultCallback<ApiResult> {

    final UserForgetPasswordActivity activity;

    ForgetPasswordApiCallback(UserForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        activity.showSuccessDialog();
    }

    @Override
    public void onApiError(ApiResult result) {
        // The text comes from the server's result, not from a local string.
        ToastHelper.showToastWithGravity(result.getMessage(), Gravity.CENTER);
    }

    @Override
    public void onError(int errorCode, Exception e) {
        ToastHelper.showNetworkError();
    }
}
