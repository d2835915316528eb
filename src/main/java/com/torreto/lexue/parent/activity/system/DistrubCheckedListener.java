/*
 * Stores the do-not-disturb switch state for the signed-in teacher, has the activity refresh the
 * visibility of its date views, then records an enable or disable analytics event.
 */
package com.torreto.lexue.parent.activity.system;

import android.widget.CompoundButton;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.PreferenceStore;
import com.torreto.lexue.parent.module.AnalyticsHelper;

class DistrubCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SystemDistrubActivity activity;

    DistrubCheckedListener(SystemDistrubActivity distrubActivity) {
        this.activity = distrubActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // A teacher must be signed in; if getTeacher() returned null this line would throw before
        // the setting is stored.
        int teacherId = TeacherSession.getTeacher().getId();
        PreferenceStore.setNotDisturbEnabled(teacherId, checked);
        activity.updateDateVisibility();
        if (checked) {
            AnalyticsHelper.EventTracker.systemNotDisturbEnable();
        } else {
            AnalyticsHelper.EventTracker.systemNotDisturbDisable();
        }
    }
}
