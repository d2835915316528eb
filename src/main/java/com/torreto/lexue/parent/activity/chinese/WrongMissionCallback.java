/*
 * Fills ChineseReadMissionWrongActivity with its wrong questions from an API list result. The
 * activity's loaded flag is set true in onPrepare and false in onFinished. A non-empty list
 * replaces the adapter's contents, sets the pending count from the result and shows the error
 * views. An empty or null list shows the hint view instead. API errors show the server message as
 * a toast, and transport errors show the network-error toast.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.view.View;

import com.torreto.lexue.parent.model.QuestionModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

import java.util.List;

class WrongMissionCallback extends ApiModelResultCallback<ApiListResult, List<QuestionModel>>{
    final ChineseReadMissionWrongActivity activity;

    WrongMissionCallback(ChineseReadMissionWrongActivity activity)
    {
        this.activity= activity;
    }

    @Override
    public void onApiError(ApiListResult result) {
        showError(result);
    }

    @Override
    public void onApiSuccess(ApiListResult result, List<QuestionModel> model) {
        handleList(result, model);
    }

    @Override
    public void onError(int i, Exception e)
    {
        System.out.println("------Exception---------"+e);
        ToastHelper.showNetworkError();
    }

    public void showError(ApiListResult result)
    {
        ToastHelper.showShortToast(result.getMessage());
    }

    @Override
    protected void onPrepare() {
        activity.loaded = true;
    }

    @Override
    protected void onFinished()
    {
        activity.loaded = false;
    }

    public void handleList(ApiListResult result, List<QuestionModel> questions)
    {
        System.out.println("------onApiSuccess------------"+getOriginal());
        // The list is stored on the activity even when it is null or empty, so
        // WrongQuestionErrorClickListener always reads the latest result.
        activity.questions=questions;
        if(questions != null && questions.size() > 0)
        {
            activity.hintView.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.errorButton.setVisibility(View.VISIBLE);
            // The order is: set the count, clear, addAll, notify, then updateNavigation. This way
            // navigation is computed from the new pages.
            activity.adapter.setPendingCount(result.getCount());
            activity.adapter.clear();
            activity.adapter.addAll(questions);
            activity.adapter.notifyDataSetChanged();
            activity.updateNavigation();
        }else{
            activity.hintView.setVisibility(View.VISIBLE);
            activity.errorLayout.setVisibility(View.GONE);
            activity.errorButton.setVisibility(View.GONE);
        }
    }
}
