/*
 * Closes the do-not-disturb screen's shared time dialog without storing anything, so both saved
 * times stay as they were.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

class DistrubCancelClickListener implements View.OnClickListener {

    final SystemDistrubActivity activity;

    DistrubCancelClickListener(SystemDistrubActivity distrubActivity) { this.activity = distrubActivity; }

    @Override
    public void onClick(View v) {
        activity.dateDialog.dismiss();
    }
}
