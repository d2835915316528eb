package com.torreto.lexue.parent.activity.micrometering;

import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

import java.util.List;

class MicrometeringExamCallback extends ApiModelResultCallback<ApiListResult, List<HomeworkModel>>{

    final MicrometeringListActivity activity;

    MicrometeringExamCallback(MicrometeringListActivity a) {
        activity = a;
    }
	@Override
	public void onApiError(ApiListResult apiResult) {
		showError(apiResult);
		
	}

	@Override
	public void onApiSuccess(ApiListResult apiResult, List<HomeworkModel> model) {
		handleList(apiResult, model);
		
	}

	@Override
	public void onError(int errorCode, Exception exception) {
		ToastHelper.showNetworkError();
		activity.listHelper.finishRefresh();
	}
	
	
	public void showError(ApiListResult apiResult) {
		ToastHelper.showShortToast(apiResult.getMessage());
		activity.listHelper.finishRefresh();
	}

	public void handleList(ApiListResult apiResult, List<HomeworkModel> homeworkList) {
		System.out.println("----微测-------"+getOriginal());
		activity.listHelper.setLoadPosition(apiResult.getCount());
		activity.listHelper.onDataLoaded(homeworkList);
	}

}
