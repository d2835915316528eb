/*
 * Handles confirmation in the shared time dialog for the start time: shows the picked minutes in
 * the start label, stores them for the signed-in teacher, then closes the dialog.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.PreferenceStore;
import com.torreto.lexue.parent.util.TextUtil;

class DistrubStartTimePickedListener implements View.OnClickListener {

    final DistrubStartTimeClickListener parent;

    DistrubStartTimePickedListener(DistrubStartTimeClickListener parent) { this.parent = parent; }

    @Override
    public void onClick(View view) {
        parent.activity.startText.setText(TextUtil.formatMinutesSeconds(parent.activity.dateDialog.getMinutes()));
        // The stored value is the raw minute count from the dialog, not the formatted label text.
        PreferenceStore.setNotDisturbStart(TeacherSession.getTeacher().getId(), parent.activity.dateDialog.getMinutes());
        parent.activity.dateDialog.dismiss();
    }
}
