/*
 * Opens the do-not-disturb time dialog for the start time, preset to the start minutes stored for
 * the signed-in teacher.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.PreferenceStore;

class DistrubStartTimeClickListener implements View.OnClickListener {

    final SystemDistrubActivity activity;

    DistrubStartTimeClickListener(SystemDistrubActivity distrubActivity) { this.activity = distrubActivity; }

    @Override
    public void onClick(View v) {
        activity.dateDialog.setTimeMinutes(PreferenceStore.getNotDisturbStart(TeacherSession.getTeacher().getId()));
        // The dialog is shared with the end-time picker, so its confirm listener is replaced on
        // every opening to route the result here.
        activity.dateDialog.setConfirmListener(new DistrubStartTimePickedListener(this));
        activity.dateDialog.showAtDecorView();
    }

}
