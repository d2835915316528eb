/*
 * Receives the outcome of the automatic login started by LoadActivity. On success it stores the
 * teacher and the credentials in TeacherSession, then lets the activity route by profile. A
 * transport failure shows a network toast, and both failure kinds fall back to the login screen.
 */
package com.torreto.lexue.parent.activity;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.TeacherModel;
import com.torreto.lexue.parent.module.PushManager;
import com.torreto.lexue.parent.util.LogUtil;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class LoginResultCallback extends ApiModelResultCallback<ApiResult, TeacherModel> {
    final LoadActivity activity;
    private final String username;
    /**
     * Already SHA-1 hashed by LoadActivity, not the raw stored password.
     */
    private final String password;

    LoginResultCallback(LoadActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onApiSuccess(ApiResult result, TeacherModel data) {
        this.onLoginSuccess(result, data);
    }

    @Override
    public void onError(int code, Exception e) {
        // Transport-level failure such as no connection; unlike onApiError, the user sees a toast.
        ToastHelper.showNetworkError();
        activity.initBase();
    }

    @Override
    public void onApiError(ApiResult result) {
        // The server answered but rejected the login, so the saved account is not used and the
        // user must sign in by hand.
        activity.initBase();
    }

    public void onLoginSuccess(ApiResult result, TeacherModel teacher) {

        TeacherSession.setTeacher(teacher);

        LogUtil.verbose("----Token--------------------" + PushManager.getDeviceToken());

        // Credentials are only set here; LoadActivity persists them with saveCredentials only when
        // the teacher has a real name.
        TeacherSession.setCredentials(this.username, this.password);

        System.out.println("--登录---" + super.getOriginal());

        // Called last so that the teacher and credentials are already in TeacherSession when the
        // activity routes onward.
        activity.onTeacherLoaded(teacher);
    }
}
