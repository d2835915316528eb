/*
 * Receives the result of the phone-binding request sent by SystemPhoneActivity. On success it
 * opens the activity's success popup. An API-level failure toasts the server's message, and a
 * transport error shows the generic network toast.
 */
package com.torreto.lexue.parent.activity.system;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class BindPhoneCallback extends ApiResultCallback<ApiResult> {
    final SystemPhoneActivity activity;

    BindPhoneCallback( SystemPhoneActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onError( int code, Exception e ) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiSuccess( ApiResult data ) {
        activity.showSuccessPopup();
    }

    @Override
    public void onApiError( ApiResult data ) {
        ToastHelper.showShortToast( data.getMessage() );
    }
}
