/*
 * Moves the captcha button through one captcha request. The button is disabled while the request
 * runs, counts down from 60 on success, and is re-enabled on either kind of failure so the user
 * can try again.
 */
package com.torreto.lexue.parent.activity.system;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class CaptchaRequestCallback extends ApiResultCallback<ApiResult> {
    final SystemPhoneActivity activity;

    CaptchaRequestCallback( SystemPhoneActivity activity ) {
        this.activity = activity;
    }

    @Override
    protected void onPrepare() {
        // Disabling the button before the request goes out stops repeated taps from starting
        // several captcha requests at once.
        activity.captchaButton.setEnabled( false );
    }

    @Override
    public void onApiSuccess( ApiResult data ) {
        activity.countdown = 60;
        // The first label is drawn right away, so the button does not wait a whole second before
        // showing 60.
        activity.updateCountdownText();
        activity.scheduleCountdown();
    }

    @Override
    public void onApiError( ApiResult data ) {
        ToastHelper.showShortToast( data.getMessage() );
        activity.captchaButton.setEnabled( true );
    }

    @Override
    public void onError( int code, Exception e ) {
        ToastHelper.showNetworkError();
        activity.captchaButton.setEnabled( true );
    }
}
