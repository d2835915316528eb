/*
 * Shows a forced-offline message once each time initBase arms it. onCreate shows the dialog only
 * when the intent has a non-empty EXTRA_MESSAGE and the static flag is set, and it clears the flag
 * first. In every other case it starts the load screen through DeviceUtils and finishes.
 */
package com.torreto.lexue.parent.activity.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.ui.dialog.MessageDialog;
import com.torreto.lexue.parent.util.DeviceUtils;

/**
 * 显示下线提示的Activity
 *
 */
public class UserOfflineActivity extends BaseActivity {

    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    /**
     * Static, so it is shared by all instances for the life of the process. Because onCreate
     * clears it, a second launch without a new initBase call goes straight to the load screen.
     */
    private static boolean shouldShowOffline = false;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_user_offline);
        // readMessage runs first and always stores the intent message, even when the flag is off.
        // savedInstanceState is not used for this.
        if (readMessage(savedInstanceState) && shouldShowOffline) {
            shouldShowOffline = false;
            restoreStatusBar();
        } else {
            DeviceUtils.startLoadActivity(this);
            finish();
        }
    }

    private void restoreStatusBar() {
        MessageDialog dialog = new MessageDialog(this,
                getString(R.string.dialog_message_title_system), message);
        dialog.setConfirmListener(new OfflineLoginClickListener(this));
        dialog.show();
    }

    public static void initBase() {
        shouldShowOffline = true;
    }

    private boolean readMessage(Bundle savedInstanceState) {
        message = getIntent().getStringExtra(EXTRA_MESSAGE);
        return !TextUtils.isEmpty(message);
    }
}
