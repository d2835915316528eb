/*
 * Result of marking a message read, built by FindMessageAvtivity.readMessage with a WaitCooperator
 * passed to the base callback. Only on success does it record readMessageId and open the next
 * screen for result with request 1000. That screen is HomeworkQuestionViewActivity for type 206,
 * and MessageDetailActivity carrying the whole model otherwise. Errors toast and open nothing.
 */
package com.torreto.lexue.parent.activity.message;

import android.content.Intent;

import com.torreto.lexue.parent.activity.homework.HomeworkQuestionViewActivity;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.lexue.parent.model.InformationModel;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class MessageReadCallback extends ApiResultCallback<ApiResult> {

    final FindMessageAvtivity activity;
    private final InformationModel     information;

    MessageReadCallback(FindMessageAvtivity activity, ApiExtraCooperator cooperator, InformationModel information) {
        super(cooperator);
        this.activity = activity;
        this.information = information;
    }

    @Override
    public void onError(int code, Exception e) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult apiResult) {
        System.out.println(getOriginal());
        // Set before the next screen starts, so onActivityResult can find this row when result 777
        // returns.
        activity.readMessageId = information.getId();
        if (information.getType() == 206) {
            Intent intent = new Intent(activity, HomeworkQuestionViewActivity.class);
            // The homework screen gets the sub id as EXTRA_ID, the main id as HOMEWORK_ID and the
            // message content as EXTRA_URL. The teacher name is added only for type status 1.
            intent.putExtra("EXTRA_ID", information.getTypeSubId());
            intent.putExtra("HOMEWORK_ID", information.getTypeId());
            intent.putExtra("EXTRA_URL", information.getContent());
            if (information.getTypeStatus() == 1) {
                intent.putExtra("TEACHER_NAME", information.getSender().getRealName());
            }
            activity.startActivityForResult(intent, 1000);

        } else {
            Intent intent = new Intent(activity, MessageDetailActivity.class);
            intent.putExtra(MessageDetailActivity.extraInformation, information);
            activity.startActivityForResult(intent, 1000);
        }

    }

    @Override
    public void onApiError(ApiResult apiResult) {

        ToastHelper.showShortToast(apiResult.getMessage());
    }

}
