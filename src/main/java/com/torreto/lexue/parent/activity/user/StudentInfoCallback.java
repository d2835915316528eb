/*
 * Fills the person detail screen from a student info reply. It stores the student on the activity,
 * sets the name, title and level texts, loads the avatar while the activity is alive, and adds the
 * student's parents to the adapter's list. The title and level rows are hidden when the value is
 * empty or not positive, and failures only show a toast.
 */
package com.torreto.lexue.parent.activity.user;

import android.app.Activity;
import android.view.View;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.model.StudentModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class StudentInfoCallback extends ApiModelResultCallback<ApiResult, StudentModel> {
    final UserPersonDetailActivity activity;

    StudentInfoCallback(UserPersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult raw, StudentModel data) {
        showStudentInfo(raw, data);
    }

    public void showStudentInfo(ApiResult raw, StudentModel data) {
        // The student is stored first; the avatar click listener ignores clicks until this field
        // is set.
        activity.student=data;
        System.out.println(getOriginal() + "getclassstudentinfo");

        activity.childNameText.setText(data.getRealName());
        // A null or empty title hides the nickname row, so no bare label prefix is shown.
        if(data.getTitle()!=null&&data.getTitle().length()>0) {
            activity.childNickNameText.setVisibility(View.VISIBLE);
            activity.childNickNameText.setText("称号："+data.getTitle());
        }else{
            activity.childNickNameText.setVisibility(View.GONE);
        }
        // A score of 0 or below hides the level row, while a score of 5 shows it with 5.
        if(data.getScore()>0){
            activity.childLevelText.setVisibility(View.VISIBLE);
        activity.childLevelText.setText("级别："+data.getScore());}
        else{
            activity.childLevelText.setVisibility(View.GONE);
        }
        // load the avatar into the header image
        if (BaseActivity.isActivityAlive(activity))
            com.bumptech.glide.Glide.with((Activity) activity.activity).load(data.getAvatar()).centerCrop().placeholder(R.drawable.avatar_loading).into(activity.headImage);

        // Parents are appended to the existing list. The empty hint is shown only when the
        // combined list is empty, and it is never hidden here.
        activity.parents.addAll(data.getParents());
        if(activity.parents.size()==0){
            activity.noParentHintText.setVisibility(View.VISIBLE);
        }
        activity.adapter.setParents(activity.parents);
    }

    @Override
    public void onApiError(ApiResult raw) {
        ToastHelper.showShortToast(raw.getMessage());
    }

    @Override
    public void onError(int errorCode, Exception e) {
        ToastHelper.showNetworkError();
    }
}
