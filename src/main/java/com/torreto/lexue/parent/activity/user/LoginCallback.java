/*
 * Completes a login from the method-selection screen. On success it stores the returned teacher in
 * the session and saves the credentials, then opens the main page, sets result code 100 and
 * finishes. API errors toast the server message, and transport errors toast a generic network
 * notice.
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;

import com.torreto.lexue.parent.activity.mainpage.MainFragmentActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.TeacherModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class LoginCallback extends ApiModelResultCallback<ApiResult, TeacherModel> {
    final UserSelectMethodActivity activity;


    LoginCallback(UserSelectMethodActivity userSelectMethodActivity, ApiExtraCooperator cooperator) {

        // The cooperator goes straight to the base callback, which defines its role.
        super(cooperator);
        this.activity = userSelectMethodActivity;
    }

    @Override
    public void onApiSuccess(ApiResult raw, TeacherModel data) {
        onLoginSuccess(raw, data);
    }

    public void onLoginSuccess(ApiResult raw, TeacherModel data) {
        // The model is stored and the credentials saved before the main page starts, so the
        // session is already filled when the next screen opens.
        TeacherSession.setTeacher(data);
        TeacherSession.saveCredentials();
        System.out.println("--登录---------" + getOriginal());
        Intent intent = new Intent(activity, MainFragmentActivity.class);
        activity.startActivity(intent);
        // Result code 100 is set before finish, so the screen that started this one for a result
        // receives it.
        activity.setResult(100);
        activity.finish();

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
