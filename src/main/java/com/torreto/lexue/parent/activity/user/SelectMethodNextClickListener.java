/*
 * With a non-empty register intent, logs in with the saved account. With a null or empty one, the
 * screen simply finishes.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

class SelectMethodNextClickListener implements View.OnClickListener {
    final UserSelectMethodActivity activity;


    SelectMethodNextClickListener(UserSelectMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.registerIntent != null && activity.registerIntent.length() > 0) {
            activity.loginWithSavedAccount();
        } else {
            activity.finish();
        }
    }
}
