/*
 * Receives the read-detail API response for a BookDetailActivity and passes a non-null detail to
 * the activity's showDetail. API errors show the server message as a short toast, and transport
 * errors show the network-error toast.
 */
package com.torreto.lexue.parent.activity.chinese;

import com.torreto.lexue.parent.model.GetReadDetail;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class BookDetailCallback extends ApiModelResultCallback<ApiResult, GetReadDetail>{
    final BookDetailActivity activity;

    BookDetailCallback(BookDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult result, GetReadDetail model) {
        handleDetail(result, model);
    }

    @Override
    public void onError(int i, Exception e) {
        System.out.println("-----onError-----"+e);
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        System.out.println("-----onApiError-----"+result);
        ToastHelper.showShortToast(result.getMessage());
    }

    public void handleDetail(ApiResult result, GetReadDetail detail)
    {
        // The value from getOriginal is logged before the null check, so the log line appears even
        // when nothing is shown.
        System.out.println("-----onApiSuccess-----"+getOriginal());
        // A null detail leaves the screen unchanged, and no toast is shown.
        if(detail != null)
        {
            activity.showDetail(detail);
        }
    }
}
