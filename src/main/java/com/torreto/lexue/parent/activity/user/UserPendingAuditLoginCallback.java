/*
 * Handles the server reply to a login started from the pending-audit screen. On success it stores
 * the returned teacher in TeacherSession, saves the credentials, opens the main page and finishes
 * the audit screen with result 100. An API error shows the server's message in a short toast, and
 * a transport failure shows the generic network error toast.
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

class UserPendingAuditLoginCallback extends ApiModelResultCallback<ApiResult, TeacherModel> {

    final UserPenddingAuditActivity activity;

    UserPendingAuditLoginCallback(UserPenddingAuditActivity activity, ApiExtraCooperator cooperator) {
        super(cooperator);
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult origin, TeacherModel model) {
        handleLoginSuccess(origin, model);
    }

    /**
     * 登录成功后保存用户信息并进入主页
     */
    public void handleLoginSuccess(ApiResult origin, TeacherModel teacher) {
        // The teacher is placed in the session before the credentials are saved and before the
        // main page is started.
        TeacherSession.setTeacher(teacher);
        TeacherSession.saveCredentials();
        System.out.println("--登录---------"+ getOriginal());

        Intent intent =new Intent(activity, MainFragmentActivity.class);
        activity.startActivity(intent);
        // Result 100 is set before finish so the launching screen receives it. The other user
        // screens in this package answer 100 by setting 100 and finishing themselves, so the whole
        // chain closes.
        activity.setResult(100);
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult origin) {
        ToastHelper.showShortToast(origin.getMessage());
    }

    @Override
    public void onError(int statusCode, Exception e) {
        ToastHelper.showNetworkError();
    }
}
