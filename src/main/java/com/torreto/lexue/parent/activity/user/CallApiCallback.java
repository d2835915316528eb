/*
 * Handles the response of a request that returns a StudentCard for UserCallActivity. On success it
 * opens UserPenddingAuditActivity for a result with request code 1000. An API error prints the
 * result and shows the server's message in a short toast, and a transport failure shows the shared
 * network-error toast.
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;

import com.torreto.lexue.parent.model.StudentCard;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class CallApiCallback extends ApiModelResultCallback<ApiResult, StudentCard> {
    /**
     * Activity whose context starts the audit screen.
     */
    final UserCallActivity activity;

    CallApiCallback(UserCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult result, StudentCard data) {
        // onCallCardLoaded uses neither the result nor the card.
        onCallCardLoaded(result, data);
    }

    @Override
    public void onError(int errorCode, Exception e) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        System.out.println("------onApiError---------" + result);
        ToastHelper.showShortToast(result.getMessage());
    }

    public void onCallCardLoaded(ApiResult result, StudentCard data) {


        Intent intent = new Intent(activity,UserPenddingAuditActivity.class);
        activity.startActivityForResult(intent,1000);
    }
}
