/*
 * Handles the reply to a refresh request, and every outcome dismisses the activity's customDialog.
 * On success, the Me tab and the class circle are told to reload when their listeners are
 * registered. Errors toast the server message or the generic network error.
 */
package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class RefreshCallback extends ApiResultCallback<ApiResult> {

	final MainFragmentActivity activity;

	RefreshCallback(MainFragmentActivity mainFragmentActivity) {
		activity = mainFragmentActivity;
	}

	@Override
	public void onApiSuccess(ApiResult result) {
		System.out.println("-------onApiSuccess-----------" + getOriginal());
		activity.customDialog.dismiss();
		if(activity.meListener != null){
			// With index 0, TabSelectedListener reloads students without showing the Me tab dot.
			// That reload also asks the class circle to refresh once the list arrives.
			activity.meListener.onMeSelected(0);
		}

		if(activity.classCircleListener != null){
			activity.classCircleListener.onRefresh();
		}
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
