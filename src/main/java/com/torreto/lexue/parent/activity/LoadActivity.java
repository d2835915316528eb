/*
 * Splash screen that shows its layout and, two seconds later, runs LoadStartRunnable to pick the
 * first screen: the welcome guide, the login screen, or an automatic login with stored
 * credentials. Automatic login hashes the stored password and sends it through DataService with a
 * LoginResultCallback. That callback calls initBase on failure or onTeacherLoaded on success.
 * Every route starts another activity and finishes this one, so the splash never stays on the back
 * stack.
 */
package com.torreto.lexue.parent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.activity.mainpage.MainFragmentActivity;
import com.torreto.lexue.parent.activity.user.UserLoginActivity;
import com.torreto.lexue.parent.activity.user.UserTeacherRegisterActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.TeacherModel;
import com.torreto.lexue.parent.util.TextUtil;

public class LoadActivity extends BaseActivity {
    private static final int SPLASH_DELAY_MS = 2000;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_load);

        // The runnable holds a reference to this activity and calls back into it once the delay
        // ends.
        mHandler.postDelayed(new LoadStartRunnable(this), SPLASH_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, so the delayed
        // start cannot fire after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    void loginWithStoredAccount(String username, String password) {

        // From here on only the SHA-1 form travels: it is sent to the server and also handed to
        // the callback, which later stores it as the session credentials.
        final String hashedPassword = TextUtil.sha1(password);
        DataService.User.login(username, hashedPassword, new LoginResultCallback(this, username, hashedPassword));
    }

    /**
     * Fallback used by the runnable and by both error paths of the callback: open the login screen
     * and leave the splash.
     */
    final void initBase() {
        startActivity(new Intent(this, UserLoginActivity.class));
        finish();
    }

    void onTeacherLoaded(TeacherModel teacher) {
        // A teacher with a null or empty real name has not finished registering, so they go to the
        // registration screen and no credentials are saved.
        if (TextUtils.isEmpty(teacher.getRealName())) {
            startActivity(new Intent(this, UserTeacherRegisterActivity.class));
            finish();
        } else {
            TeacherSession.saveCredentials();
            startActivity(new Intent(this, MainFragmentActivity.class));
            finish();
        }
    }
}
