/*
 * Shows the loading layout and, after SPLASH_DELAY_MS, runs LoginLauncher through a Handler
 * created with the activity.
 */
package com.torreto.lexue.parent.activity.splash;

import android.os.Bundle;
import android.os.Handler;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;

public class SplashActivity extends BaseActivity {
    private static final int SPLASH_DELAY_MS = 2 * 1000;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_load);

        mHandler.postDelayed(new LoginLauncher(this), SPLASH_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending LoginLauncher, so leaving before the 2000 ms delay ends does not
        // start the login screen from a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
