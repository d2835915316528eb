/*
 * Runnable posted by SplashActivity. It opens UserLoginActivity and then finishes the splash
 * screen so the splash is not left on the back stack.
 */
package com.torreto.lexue.parent.activity.splash;

import android.content.Intent;

import com.torreto.lexue.parent.activity.user.UserLoginActivity;

class LoginLauncher implements Runnable {
    final SplashActivity splashActivity;

    LoginLauncher(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.startActivity(new Intent(splashActivity, UserLoginActivity.class));
        splashActivity.finish();
    }
}
