/*
 * Handles overflow of the real-name length filter by shaking the name field and showing a fixed
 * centred toast saying the name may be at most 10 Chinese characters. The max and current values
 * passed in are ignored.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.Gravity;

import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.TextUtil;
import com.torreto.lexue.parent.util.ToastHelper;

class TeacherRegisterNameLimitListener implements TextUtil.LengthLimitFilter.OverflowListener {

    final UserTeacherRegisterActivity activity;

    TeacherRegisterNameLimitListener(UserTeacherRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLengthExceeded(int max, int current) {
        AnimationHelper.shake(activity.nameEdit);
        ToastHelper.showToastWithGravity("真实姓名不能超过 10 个汉字！", Gravity.CENTER);
    }
}
