/*
 * Entry screen offering three ways to continue, each a row with its own click listener, plus a
 * back button. It remembers the REGISTER_INTENT extra it was opened with and uses it to choose the
 * result code when the hardware back key is pressed. loginWithSavedAccount logs in with the stored
 * name and password through LoginCallback, and a child result of 100 is passed up to the caller.
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.api.WaitCooperator;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.util.TextUtil;

/**
 * 登录交互首页
 */
public class UserSelectMethodActivity extends BaseToolbarActivity {

    public final static String registerIntentKey = "REGISTER_INTENT";
    String registerIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_select_method);
        // Stays null when the extra is absent; the back-key handler treats null the same as an
        // empty string.
        this.registerIntent = this.getIntent().getStringExtra(registerIntentKey);
        getContentView();
		
    }

    private void getContentView() {
        LinearLayout semClassLinear = (LinearLayout) findViewById(R.id.semClassLinear);

        LinearLayout semTdClassLinear = (LinearLayout) findViewById(R.id.semTdclassLinear);

        LinearLayout semErweimalinear = (LinearLayout) findViewById(R.id.semErweimalinear);

        //获取返回按钮
        ImageButton backButton = (ImageButton) findViewById(R.id.buttonNavigationReturn);

        backButton.setOnClickListener(new SelectMethodBackClickListener(this));

        semClassLinear.setOnClickListener(new SelectMethodNextClickListener(this));

        semTdClassLinear.setOnClickListener(new OpenVisitingCardListener(this));

        semErweimalinear.setOnClickListener(new OpenScanListener(this));
    }

    /**
     * 尝试使用已保存的用户名密码登录
     */
    final void loginWithSavedAccount() {
        // The code indexes 0 and 1, so PrefsStore must return at least two entries: the name first
        // and the plain password second. The password is hashed with sha1 here, matching the
        // hashing used at registration.
        String[] saved = PrefsStore.getLoginInfo(this);
        String name = saved[0];
        String password = TextUtil.sha1(saved[1]);

        DataService.User.login(name, password, new LoginCallback(this, new WaitCooperator(this)));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {

            case 100:
                setResult(100);
                finish();
                break;

            default:
                break;

        }
    }

    // 监听到返回按钮点击事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {


            // A non-empty register extra closes the screen with result 999; otherwise it closes
            // with no result set. Returning true consumes the key, so the default back handling
            // does not also run.
            if (registerIntent != null && registerIntent.length() > 0) {
                          this.setResult(999);
                finish();
            } else {


                finish();


            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }


    }
}
