/*
 * Generic reply handler that dismisses the activity's customDialog on every outcome. It logs the
 * raw response on success and toasts the server message or the generic network error on failure.
 */
package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class SimpleApiCallback extends ApiResultCallback<ApiResult> {

	final MainFragmentActivity activity;

	SimpleApiCallback(MainFragmentActivity mainFragmentActivity) {
		activity = mainFragmentActivity;
	}

	@Override
	public void onApiSuccess(ApiResult result) {
		// getOriginal() is only written to standard output; nothing else is read from the reply.
		System.out.println("-------onApiSuccess-----------" + getOriginal());
		activity.customDialog.dismiss();
	}

	@Override
	public void onApiError(ApiResult error) {
		ToastHelper.showShortToast(error.getMessage());
		activity.customDialog.dismiss();

	}

	@Override
	public void onError(int statusCode, Exception error) {
		ToastHelper.showNetworkError();
		activity.customDialog.dismiss();
	}

}
