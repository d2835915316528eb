package com.torreto.lexue.parent.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.circle.CirclePostCreateActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.ToastHelper;

class AddPostClickListener implements View.OnClickListener {
    final CirclePostFragment page;

    AddPostClickListener(CirclePostFragment circlePostFragment) {
        page = circlePostFragment;
    }

    @Override
    public void onClick(View v) {
        // A student id of zero or less means no student is selected. In that case a toast is shown
        // instead of opening the create screen.
        if (TeacherSession.currentStudentId <= 0) {
            ToastHelper.showShortToast(page.getString(R.string.exception_student_none));
        } else {
            page.startActivity(new Intent(page.getActivity(), CirclePostCreateActivity.class).putExtra("EXTRA_SOURCE", 0));
        }
    }
}
