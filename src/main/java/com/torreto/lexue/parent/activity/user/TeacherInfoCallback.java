/*
 * Fills the person detail screen from a teacher info reply with the name, a fixed teacher label in
 * the nickname row, and the score as the level. It then loads the avatar if the activity is still
 * alive. Unlike the student reply, it changes no visibility, stores no model and adds no parents.
 * Failures only show a toast.
 */
package com.torreto.lexue.parent.activity.user;

import android.app.Activity;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.model.TeacherModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class TeacherInfoCallback extends ApiModelResultCallback<ApiResult, TeacherModel> {
    final UserPersonDetailActivity activity;


    TeacherInfoCallback(UserPersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult raw, TeacherModel data) {
        showTeacherInfo(raw, data);
    }

    @Override
    public void onError(int errorCode, Exception e) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult raw) {
        ToastHelper.showShortToast(raw.getMessage());
    }
    public void showTeacherInfo(ApiResult raw, TeacherModel data){
        System.out.println(getOriginal() + "教师通讯录详情");
        // The row visibility is left as it was, so a row that was hidden earlier stays hidden even
        // though its text is set.
        activity.childNameText.setText(data.getRealName());
        activity.childNickNameText.setText("教师");
        // The level is set even when the score is 0, which then shows 0.
        activity.childLevelText.setText("级别："+data.getScore());
        // load the avatar into the header image
        if (BaseActivity.isActivityAlive(activity))
            com.bumptech.glide.Glide.with((Activity) activity.activity).load(data.getAvatar()).centerCrop().placeholder(R.drawable.avatar_loading).into(activity.headImage);
    }
}
