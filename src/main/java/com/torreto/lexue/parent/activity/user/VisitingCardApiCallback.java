/*
 * Shows a looked-up student card on UserVisitingCardPageActivity. On success, the card's status
 * sets the join button's text, enabled state and colour. The search layout then gives way to the
 * result frame, and the card's fields fill the result views. The card id is kept in
 * selectedStudent for VisitingCardCallClickListener. API errors print the result and toast the
 * server message, and transport failures show the network-error toast.
 */
package com.torreto.lexue.parent.activity.user;

import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.model.StudentCard;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class VisitingCardApiCallback extends ApiModelResultCallback<ApiResult, StudentCard> {
    final UserVisitingCardPageActivity activity;


    VisitingCardApiCallback(UserVisitingCardPageActivity activity, ApiExtraCooperator extraCooperator) {
        super(extraCooperator);
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult result, StudentCard data) {
        showStudentCard(result, data);
    }

    @Override
    public void onError(int errorCode, Exception e) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        System.out.println("------onApiError---------" + result);
        ToastHelper.showShortToast(result.getMessage());
    }

    public void showStudentCard(ApiResult result, StudentCard data) {
        System.out.println("----获取学生名片-----" + getOriginal());
        // Status 0 shows an applied label and status 1 a linked-child label, both disabled on
        // grey. Any other value enables the button with the binding text on a blue background.
        if (data.getStatus() == 0) {
            activity.joinButton.setText("已申请");
            activity.joinButton.setEnabled(false);
            activity.joinButton.setBackgroundColor(Color.parseColor("#c0c0c0"));
        } else if (data.getStatus() == 1) {
            activity.joinButton.setText("已关联孩子");
            activity.joinButton.setEnabled(false);
            activity.joinButton.setBackgroundColor(Color.parseColor("#c0c0c0"));
        }else {
            activity.joinButton.setEnabled(true);
            activity.joinButton.setText(activity.getString(R.string.binding_child_text));
            activity.joinButton.setBackgroundColor(Color.parseColor("#4F7EE6"));
        }
        activity.searchLayout.setVisibility(View.GONE);
        activity.resultFrame.setVisibility(View.VISIBLE);
        // The id is stored here, so a later click on the call button passes this student's id to
        // the call screen.
        activity.selectedStudent = data.getId();
        activity.idView.setText(data.getNumber());
        activity.classNameView.setText("姓名：" + data.getRealName());
        // Gender 1 shows male, and every other value, not only 2, shows female.
        if (data.getGender() == 1) {
            activity.classNumView.setText("性别：男");
        } else {
            activity.classNumView.setText("性别：女");
        }
        Glide.with(activity).load(data.getAvatar()).placeholder(R.drawable.avatar_loading).into(activity.headImage);
    }
}
