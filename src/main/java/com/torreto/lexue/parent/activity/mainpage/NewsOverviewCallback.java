/*
 * Receives the circle news overview requested by CirclePostFragment.loadNewsOverview and passes
 * the model to the fragment's post adapter. Network and API errors are ignored without any
 * message.
 */
package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.model.PostOverviewModel;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class NewsOverviewCallback extends ApiModelResultCallback<ApiResult, PostOverviewModel> {

    final CirclePostFragment owner;

    NewsOverviewCallback(CirclePostFragment circlePostFragment){
    	super();
    	owner=circlePostFragment;
    }

	@Override
	public void onApiSuccess(ApiResult apiresult, PostOverviewModel obj) {
        handleNewsOverview(apiresult, obj);
    }

	@Override
	public void onError(int i, Exception exception) {
		
	}

	@Override
	public void onApiError(ApiResult apiresult) {
		
	}
	/**
	 * The model is passed on unchecked, so updateNews receives whatever the API produced.
	 */
	public void handleNewsOverview(ApiResult apiresult, PostOverviewModel postoverviewmodel) {
        owner.postAdapter.updateNews(postoverviewmodel);
    }
}
