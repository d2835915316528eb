/*
 * Receives a generated question set, grouped by knowledge point, and loads it into the host
 * activity's shared homeworks list. It resets submitted, recounts activity.count from the real
 * questions, and copies the selected level into activity.questionIndex before refreshing the
 * adapter.
 */
package com.torreto.lexue.parent.activity.homework;

import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.model.QuestionModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class SmartQuestionsCallback extends ApiModelResultCallback<ApiResult, List<HomeworkModel>> {

    final ChoiceQuestionFragment fragment;

    SmartQuestionsCallback(ChoiceQuestionFragment fragment, ApiExtraCooperator cooperator) {
        super(cooperator);
        this.fragment = fragment;
    }

    @Override
    public void onApiSuccess(ApiResult result, final List<HomeworkModel> extra) {
        handleSmartQuestions(result, extra);
    }

    @Override
    public void onError(int status, Exception error) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }

    public void handleSmartQuestions(ApiResult result, List<HomeworkModel> homeworks){



        fragment.activity.submitted = false;

        System.out.println("---智能组题-----------" + getOriginal());
        if (fragment.activity.homeworks != null) {
            // The list is cleared and refilled in place, so the same list object stays shared with
            // the adapter and the listeners.
            fragment.activity.homeworks.clear();
        }
        fragment.activity.homeworks.addAll(homeworks);
        int countQuestions= 0;
        // Real questions are counted before each non-empty group gets one empty QuestionModel; the
        // same HomeworkModel objects were added to the activity list, so the placeholders appear
        // there too. Example: groups of 3 and 2 questions give a count of 5 and lists of 4 and 3
        // entries, while an empty group adds nothing.
        for (HomeworkModel homework : homeworks) {
            if (homework.getQuestions() != null
                    && homework.getQuestions().size() > 0) {
                countQuestions += homework.getQuestions().size();
                // 在每组末尾追加一个空题目
                homework.getQuestions().add(new QuestionModel());
            }
        }
        fragment.activity.count=countQuestions;

        fragment.activity.questionIndex = fragment.selectedLevel;
        fragment.adapter.setHomeworks(fragment.activity.homeworks);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPrepare() {
        // Both layouts stay disabled while the request runs, so change and commit cannot start a
        // second load before this one finishes.
        fragment.changeLayout.setEnabled(false);
        fragment.commitLayout.setEnabled(false);
    }

    @Override
    protected void onFinished() {
        fragment.commitLayout.setEnabled(true);
        fragment.changeLayout.setEnabled(true);
    }
}
