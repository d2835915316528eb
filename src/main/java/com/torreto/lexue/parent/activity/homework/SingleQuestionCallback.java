/*
 * Receives the one extra question requested by ChoiceQuestionFragment.loadSingleQuestion and
 * inserts it into the group given by position, which is a group index, not a question index.
 */
package com.torreto.lexue.parent.activity.homework;

import com.torreto.lexue.parent.model.QuestionModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class SingleQuestionCallback extends ApiModelResultCallback<ApiResult, QuestionModel> {

    final ChoiceQuestionFragment fragment;
    private final int position;

    SingleQuestionCallback(ChoiceQuestionFragment fragment,int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onApiSuccess(ApiResult result, final QuestionModel extra) {
        handleSingleQuestion(result, extra);
    }

    @Override
    public void onError(int status, Exception error) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }

    public void handleSingleQuestion(final ApiResult result, final QuestionModel question){

        System.out.println(getOriginal());
        // Marks the set as edited, since it now differs from the set the server generated.
        fragment.activity.submitted = true;

        if (fragment.activity.homeworks.get(position) != null
                && fragment.activity.homeworks.get(position).getQuestions() != null) {
            int questionSize = fragment.activity.homeworks.get(position).getQuestions().size();
            // Inserting at size - 1 keeps the placeholder appended by SmartQuestionsCallback as
            // the last entry. Example: [a, b, placeholder] has size 3, so the new question goes to
            // index 2, giving [a, b, new, placeholder].
            fragment.activity.homeworks.get(position).getQuestions().add(questionSize - 1, question);
            fragment.activity.questionIndex = fragment.selectedLevel;
            fragment.adapter.setHomeworks(fragment.activity.homeworks);
            fragment.adapter.notifyDataSetChanged();
            // The count rises only when the group had a question list to insert into.
            fragment.activity.count++;
        }
    }
}
