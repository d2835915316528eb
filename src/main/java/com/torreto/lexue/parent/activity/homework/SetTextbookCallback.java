/*
 * Handles the response to saving a textbook choice from the bookshelf activity, with the extra
 * cooperator passed to the base callback. Success only prints the server message to standard
 * output and changes no state. An API error shows the server's message, and a transport error
 * shows a network-error toast.
 */
package com.torreto.lexue.parent.activity.homework;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class SetTextbookCallback extends ApiResultCallback<ApiResult> {

    final HomeWorkBookshelvesActivity activity;


    SetTextbookCallback(HomeWorkBookshelvesActivity activity, ApiExtraCooperator extra) {
        super(extra);
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, Exception e) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        System.out.println(result.getMessage() + "--------sucesss-------");
        System.out.println("-------设置教材成功");
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }
}
