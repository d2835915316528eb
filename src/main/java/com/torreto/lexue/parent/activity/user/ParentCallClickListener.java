/*
 * Dials the phone number of the parent at a fixed adapter position and records a user phone
 * analytics event, unless that number equals the logged-in teacher's own.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.module.AnalyticsHelper;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.util.ToastHelper;

class ParentCallClickListener implements View.OnClickListener {
    final UserPersonDetailActivity.ParentAdapter adapter;
    private final int position;


    ParentCallClickListener(UserPersonDetailActivity.ParentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The else branch also catches a missing session teacher, so with no teacher the self-call
        // toast is shown instead of dialing.
        if (TeacherSession.getTeacher() != null&&!adapter.parents.get(position).getPhone().equals(TeacherSession.getTeacher().getPhone())) {
            DeviceUtils.dialPhone(adapter.activity, adapter.parents.get(position).getPhone());
            //用户信息 电话 事件
            AnalyticsHelper.EventTracker.userPhone();
        }else{
            ToastHelper.showShortToast("您不能给自己打电话！");
        }
    }
}
