/*
 * Holds the user on a pending-audit screen whose only action is a button listener that receives
 * this activity. reLogin reads the saved name and plain password from PrefsStore, hashes the
 * password with TextUtil.sha1 and calls DataService.User.login with a
 * UserPendingAuditLoginCallback and a WaitCooperator.
 */
package com.torreto.lexue.parent.activity.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.api.WaitCooperator;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.util.TextUtil;

public class UserPenddingAuditActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_pendding_audit);
        getContentView();
    }

    private void getContentView() {
        Button auditCommit = (Button) findViewById(R.id.auditCommit);
        auditCommit.setOnClickListener(new UserPendingAuditClickListener(this));
    }



    final void reLogin() {
        // Requires a saved login in PrefsStore, as written by UserLoginActivity.onLoginSuccess,
        // because entries 0 and 1 are read directly.
        String[] loginInfo = PrefsStore.getLoginInfo(UserPenddingAuditActivity.this);
        DataService.User.login(loginInfo[0], TextUtil.sha1(loginInfo[1]), new UserPendingAuditLoginCallback(UserPenddingAuditActivity.this, new WaitCooperator(
                UserPenddingAuditActivity.this)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen cannot be left that way; other keys keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
