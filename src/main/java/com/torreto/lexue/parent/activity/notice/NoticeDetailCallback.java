/*
 * Receives the response to a single notice's detail request for NoticeViewActivity. On success the
 * notice is bound unless the activity is already finishing, and in either case RESULT_OK is set
 * with the notice id under "EXTRA_ID". A network failure or an API error shows a toast and closes
 * the activity.
 */
package com.torreto.lexue.parent.activity.notice;

import android.app.Activity;
import android.content.Intent;

import com.torreto.lexue.parent.model.NoticeModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class NoticeDetailCallback extends ApiModelResultCallback {
    final NoticeViewActivity activity;

    NoticeDetailCallback(NoticeViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult result, Object data) {
        onNoticeLoaded((ApiResult) result, (NoticeModel) data);
    }

    @Override
    public void onError(int code, Exception error) {
        ToastHelper.showNetworkError();
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
        activity.finish();
    }

    public void onNoticeLoaded(ApiResult result, NoticeModel data) {
        // Binding is skipped once the activity is finishing, but the result below is still set, so
        // the caller still gets the id back.
        if (!activity.isFinishing()) {
            activity.bindNotice(data);
        }
        Intent intent = new Intent();
        intent.putExtra("EXTRA_ID", activity.noticeId);
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
