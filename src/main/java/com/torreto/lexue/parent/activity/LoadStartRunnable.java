/*
 * Runs on the main thread after the splash delay and chooses the next step from two stored
 * preferences: the start state and the saved login info.
 */
package com.torreto.lexue.parent.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.torreto.lexue.parent.tools.PrefsStore;

class LoadStartRunnable implements Runnable{

    final LoadActivity activity;

    LoadStartRunnable(LoadActivity loadActivity) {
        this.activity = loadActivity;
    }

    @Override
    public void run() {
        // The value "1" is written by WelcomeActivity when it opens, so any other value means the
        // guide has never been shown.
        if(PrefsStore.getStartState(this.activity.getApplicationContext()).equals("1")) {
            String [] userInfoValues = PrefsStore.getLoginInfo(this.activity.getApplicationContext());

            // A login needs at least two stored values and a non-empty account. The password may
            // still be empty; anything less goes to the login screen.
            if(userInfoValues != null && userInfoValues.length > 1 && !TextUtils.isEmpty(userInfoValues[0])) {
                String account = userInfoValues[0];
                String password = userInfoValues[1];
                this.activity.loginWithStoredAccount(account, password);
            } else {
                this.activity.initBase();
            }
        } else {
            this.activity.startActivity(new Intent(this.activity, WelcomeActivity.class));
            this.activity.finish();
        }
    }

}
