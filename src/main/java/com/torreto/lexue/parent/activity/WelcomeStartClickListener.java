/*
 * Start button on the guide's last page; like skip, it opens the login screen.
 */
package com.torreto.lexue.parent.activity;

import android.view.View;

class WelcomeStartClickListener implements View.OnClickListener{

    final WelcomeActivity activity;

    WelcomeStartClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.restoreStatusBar();
    }
}
