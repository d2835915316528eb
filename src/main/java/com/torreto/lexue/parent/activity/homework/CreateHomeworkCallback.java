/*
 * Handles the reply to the micro-test create request: success shows a toast, returns RESULT_OK and
 * closes the host activity, while errors show a message and leave the screen open.
 */
package com.torreto.lexue.parent.activity.homework;

import android.app.Activity;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class CreateHomeworkCallback extends ApiResultCallback<ApiResult> {

    final FinishMicroTestFragment fragment;

    CreateHomeworkCallback(FinishMicroTestFragment fragment, ApiExtraCooperator cooperator) {
        super(cooperator);
        this.fragment = fragment;
    }

    @Override
    public void onError(int status, Exception error) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        ToastHelper.showShortToast("微测发布成功");
        // RESULT_OK is set before finish so the calling screen receives it.
        fragment.getActivity().setResult(Activity.RESULT_OK);

        fragment.getActivity().finish();

    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }

    @Override
    protected void onPrepare() {
        fragment.commitButton.setEnabled(false);
    }

    @Override
    protected void onFinished() {
        fragment.commitButton.setEnabled(true);
    }
}
