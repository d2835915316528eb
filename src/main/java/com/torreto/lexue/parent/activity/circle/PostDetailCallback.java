/*
 * Binds a fetched post to the single-post screen's gesture helper, taking the class, post mode and
 * circle id from the post's own class when it has one. Any network or API error shows a toast and
 * closes the screen.
 */
package com.torreto.lexue.parent.activity.circle;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class PostDetailCallback extends ApiModelResultCallback<ApiResult, PostModel> {

    final CirclePostSingleActivity activity;

    PostDetailCallback(CirclePostSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiResult result, PostModel data) {
        bindPost(result, data);
    }

    @Override
    public void onError(int statusCode, Exception e) {
        ToastHelper.showNetworkError();
        activity.finish();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
        activity.finish();
    }

    public void bindPost(ApiResult result, PostModel data) {
        activity.gestureHelper.addModel(data);
        // With a class on the post, its id, its status as post mode and the student found for that
        // class are used; without one, the session's current class and student are used with post
        // mode 1.
        if (data.getClas() != null) {
            activity.gestureHelper.setClassId(data.getClas().getId());
            activity.gestureHelper.setPostMode(data.getClas().getStatus());
            activity.gestureHelper.setCircleId(TeacherSession.findStudentIdInClass(data.getClas().getId()));
        } else {
            activity.gestureHelper.setClassId(TeacherSession.currentClassId);
            activity.gestureHelper.setPostMode(1);
            activity.gestureHelper.setCircleId(TeacherSession.currentStudentId);
        }
    }

}
