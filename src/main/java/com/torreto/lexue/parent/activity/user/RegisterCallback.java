/*
 * Handles the registration request. The submit button is disabled while the request is in flight
 * and re-enabled when it finishes. On success, the returned teacher and the phone and password
 * given at construction go into the session, login info is saved to preferences, and the teacher
 * registration screen starts for a result with code 1000. Errors show a centred server message or
 * a network toast.
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;
import android.view.Gravity;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.TeacherModel;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class RegisterCallback extends ApiModelResultCallback<ApiResult, TeacherModel> {
    final UserRegisterActivity activity;
    private final String phone;
    private final String password;


    RegisterCallback(UserRegisterActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onApiSuccess(ApiResult raw, TeacherModel data) {
        onRegisterSuccess(raw, data);
    }

    public void onRegisterSuccess(ApiResult raw, TeacherModel data) {
        TeacherSession.setTeacher(data);
        TeacherSession.setCredentials(phone, password);
        // Preferences receive the trimmed current text of the password field, not the password
        // passed to the constructor.
        PrefsStore.saveLoginInfo(activity.getApplicationContext(),phone,activity.passwordEdit.getText().toString().trim());
        Intent intent = new Intent(activity, UserTeacherRegisterActivity.class);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void onApiError(ApiResult raw) {
        ToastHelper.showToastWithGravity(raw.getMessage(), Gravity.CENTER);
    }

    @Override
    public void onError(int errorCode, Exception e) {
        ToastHelper.showNetworkError();
    }

    @Override
    protected void onPrepare() {
        // Disabling the button on prepare blocks a second submit while this request is pending.
        activity.submitButton.setEnabled(false);
    }

    @Override
    protected void onFinished() {
        activity.submitButton.setEnabled(true);
    }
}
