/*
 * Completes the reject-parent request. Success logs a marker line, an API error toasts the server
 * message, and a transport failure toasts the generic network error; each path dismisses the
 * activity's customDialog.
 */
package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class RejectParentCallback extends ApiResultCallback<ApiResult> {

	final MainFragmentActivity activity;

	RejectParentCallback(MainFragmentActivity mainFragmentActivity) {
		activity = mainFragmentActivity;
	}

	@Override
	public void onApiSuccess(ApiResult result) {
		System.out.println("-------userRejectParent------onApiSuccess-----");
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
