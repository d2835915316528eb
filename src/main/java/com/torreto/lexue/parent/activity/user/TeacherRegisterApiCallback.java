/*
 * Handles the registration request from UserTeacherRegisterActivity. On success, TeacherSession
 * saves the credentials, any open message dialog is closed, and UserSelectMethodActivity is
 * started for a result with the "REGISTER_INTENT" extra set to "register". API errors show the
 * server's message centred, and transport failures show the network-error toast.
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;
import android.view.Gravity;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.StudentModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class TeacherRegisterApiCallback extends ApiModelResultCallback<ApiResult, StudentModel> {

    final UserTeacherRegisterActivity activity;

    TeacherRegisterApiCallback(UserTeacherRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult result, StudentModel data) {
        onRegisterSuccess(result, data);
    }

    @Override
    public void onError(int errorCode, Exception e) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showToastWithGravity(result.getMessage(), Gravity.CENTER);
    }

    public void onRegisterSuccess(ApiResult result, StudentModel data) {
        TeacherSession.saveCredentials();
        // The dialog may never have been created, so it is checked for null before it is
        // dismissed.
        if (activity.messageDialog != null) {
            activity.messageDialog.dismiss();
        }
        Intent intent = new Intent(activity,UserSelectMethodActivity.class);
        intent.putExtra("REGISTER_INTENT","register");
        activity.startActivityForResult(intent,1000);
    }
}
