/*
 * Completes the agree-parent request. Every outcome dismisses the activity's shared customDialog.
 * An API error also toasts the server message, and a transport failure shows the generic network
 * error toast.
 */
package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class AgreeParentCallback extends ApiResultCallback<ApiResult> {

	final MainFragmentActivity activity;

	AgreeParentCallback(MainFragmentActivity mainFragmentActivity) {
		activity = mainFragmentActivity;
	}

	@Override
	public void onApiSuccess(ApiResult result) {
		System.out.println("-------userAgreeParent------onApiSuccess-----");
		// Success only logs a marker line and closes the dialog; nothing on screen is reloaded.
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
