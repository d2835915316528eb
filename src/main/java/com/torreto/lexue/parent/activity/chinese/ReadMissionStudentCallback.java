/*
 * Receives the result for one student's reading mission and hands a non-null result to the detail
 * activity's showResult. API errors show the server message, and network failures show the generic
 * network toast.
 */
package com.torreto.lexue.parent.activity.chinese;

import com.torreto.lexue.parent.model.GetReadMissionStudentResult;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class ReadMissionStudentCallback extends ApiModelResultCallback<ApiResult, GetReadMissionStudentResult> {

    final ChineseStudentReadDetailActivity activity;

    ReadMissionStudentCallback(ChineseStudentReadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult original, GetReadMissionStudentResult obj) {
        handleReadMission(original, obj);
    }

    @Override
    public void onError(int statusCode, Exception exception) {
        System.out.println("---------onError---------" + exception);
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult original) {
        ToastHelper.showShortToast(original.getMessage());
    }

    public void handleReadMission(ApiResult original,
                                  GetReadMissionStudentResult result) {
        System.out.println("--------onApiSuccess-------" + this.getOriginal());

        // A success with a null body is only logged, so the screen keeps whatever it already
        // showed.
        if (result != null) {
            this.activity.showResult(result);
        }
    }

}
