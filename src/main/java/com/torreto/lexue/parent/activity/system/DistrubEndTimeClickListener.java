/*
 * Opens the do-not-disturb time dialog for the end time, preset to the end minutes stored for the
 * signed-in teacher.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.PreferenceStore;

class DistrubEndTimeClickListener implements View.OnClickListener {

    final SystemDistrubActivity activity;

    DistrubEndTimeClickListener(SystemDistrubActivity districtActiviy) { this.activity = districtActiviy; }

    @Override
    public void onClick(View v) {
        activity.dateDialog.setTimeMinutes(PreferenceStore.getNotDisturbEnd(TeacherSession.getTeacher().getId()));
        // The dialog is shared with the start-time picker, so its confirm listener is replaced on
        // every opening to route the result here.
        activity.dateDialog.setConfirmListener(new DistrubEndTimePickedListener(this));
        activity.dateDialog.showAtDecorView();
    }
}
