/*
 * Handles the login response for UserLoginActivity. The login button is disabled in onPrepare and
 * enabled again in onFinished. On success, TeacherSession stores the returned TeacherModel and the
 * credentials captured at construction, and then the activity is told. API errors show the server
 * message centred. Transport failures print the exception and show the network-error toast.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.Gravity;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.TeacherModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class LoginApiCallback extends ApiModelResultCallback<ApiResult, TeacherModel> {

    final UserLoginActivity activity;
    /**
     * Holds the account and password the user typed, which are saved only after the server accepts
     * the login.
     */
    private final String account;
    private final String password;

    LoginApiCallback(UserLoginActivity activity, ApiExtraCooperator extraCooperator, String account, String password) {
        super(extraCooperator);
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onApiSuccess(ApiResult result, TeacherModel data) {
        onLoginSuccess(result, data);
    }

    @Override
    public void onError(int errorCode, Exception e) {
        System.out.println("---------登录错误---------------"+"Exception："+e);
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showToastWithGravity(result.getMessage(), Gravity.CENTER);
    }

    @Override
    protected void onPrepare() {
        activity.loginButton.setEnabled(false);
    }

    @Override
    protected void onFinished() {
        activity.loginButton.setEnabled(true);
    }

    public void onLoginSuccess(ApiResult result, TeacherModel data) {
        // The session is filled before activity.onLoginSuccess runs, so the activity can already
        // read the teacher and the credentials.
        TeacherSession.setTeacher(data);
        TeacherSession.setCredentials(account, password);
        activity.onLoginSuccess(data);
    }
}
