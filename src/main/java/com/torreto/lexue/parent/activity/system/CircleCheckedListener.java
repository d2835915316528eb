/*
 * Reacts to a settings switch by storing the circle-top flag for the signed-in teacher, asking the
 * circle activity to refresh its top section's visibility, then logging an enable or disable
 * analytics event.
 */
package com.torreto.lexue.parent.activity.system;

import android.widget.CompoundButton;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.PreferenceStore;
import com.torreto.lexue.parent.module.AnalyticsHelper;

class CircleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SystemCircleActivity activity;

    CircleCheckedListener(SystemCircleActivity circleActivity) {
        this.activity = circleActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // A teacher must be signed in; if getTeacher() returned null this line would throw before
        // anything is stored.
        int teacherId = TeacherSession.getTeacher().getId();
        PreferenceStore.setCircleTopEnabled(teacherId, checked);
        activity.updateTopVisibility();
        if (checked) {
            AnalyticsHelper.EventTracker.circleTopEnable();
        } else {
            AnalyticsHelper.EventTracker.circleTopDisable();
        }
    }
}
