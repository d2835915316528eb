/*
 * Closes the method-selection screen. When the screen has a non-empty register intent, it first
 * sets result code 999 so the caller can tell which way it closed.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

class SelectMethodBackClickListener implements View.OnClickListener {
    final UserSelectMethodActivity activity;


    SelectMethodBackClickListener(UserSelectMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.registerIntent != null && activity.registerIntent.length() > 0) {
            activity.setResult(999);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
