/*
 * Handles the reply to the report submitted from TitleErrorActivity. Success shows a thank-you
 * toast and closes the screen, an API error shows the server's message, and a network failure
 * shows the network error toast.
 */
package com.torreto.lexue.parent.activity.chinese;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class TitleErrorReportCallback extends ApiResultCallback<ApiResult> {

    final TitleErrorActivity activity;

    TitleErrorReportCallback(TitleErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, Exception exception) {
        ToastHelper.showNetworkError();
        System.out.println(statusCode + "--chineseReportReadQuestion----Exception----------" + exception);
    }

    @Override
    public void onApiSuccess(ApiResult original) {
        ToastHelper.showShortToast("提交成功，感谢您的建议，我们会尽快为您处理！");
        // The screen closes only on success, so the user can submit again after any error.
        this.activity.finish();
    }


    @Override
    public void onApiError(ApiResult original) {
        ToastHelper.showShortToast(original.getMessage());
    }


}
