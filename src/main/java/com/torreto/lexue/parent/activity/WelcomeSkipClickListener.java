/*
 * Skip button on the welcome guide that leaves it for the login screen.
 */
package com.torreto.lexue.parent.activity;

import android.view.View;

class WelcomeSkipClickListener implements View.OnClickListener{

    final WelcomeActivity activity;

    WelcomeSkipClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.restoreStatusBar();
    }
}
