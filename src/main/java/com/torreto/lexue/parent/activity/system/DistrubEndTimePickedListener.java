/*
 * Handles confirmation in the shared time dialog for the end time: shows the picked minutes in the
 * end label, stores them for the signed-in teacher, then closes the dialog.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.PreferenceStore;
import com.torreto.lexue.parent.util.TextUtil;

class DistrubEndTimePickedListener implements View.OnClickListener {

    final DistrubEndTimeClickListener parent;

    DistrubEndTimePickedListener(DistrubEndTimeClickListener parent) { this.parent = parent; }

    @Override
    public void onClick(View view) {
        parent.activity.endText.setText(TextUtil.formatMinutesSeconds(parent.activity.dateDialog.getMinutes()));
        // The stored value is the raw minute count from the dialog, not the formatted label text.
        PreferenceStore.setNotDisturbEnd(TeacherSession.getTeacher().getId(), parent.activity.dateDialog.getMinutes());
        parent.activity.dateDialog.dismiss();

    }
}
