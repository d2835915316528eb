/*
 * Signs a parent in with a phone number and password. The name field is filled in three steps,
 * each overwriting the last: first the USER_NAME extra, then TeacherSession's login name if
 * credentials are stored, then the saved pair from PrefsStore, which also fills the password.
 * applyTranslucentStatusBar hashes the password and calls DataService.User.login with a
 * LoginApiCallback. onLoginSuccess saves the typed pair and opens either the main screen or
 * teacher registration. getContentView reports whether both fields hold text, shaking the first
 * empty one.
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.activity.mainpage.MainFragmentActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.api.WaitCooperator;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.TeacherModel;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.TextUtil;

/**
 * 家长登录
 *
 */
public class UserLoginActivity extends BaseActivity {

    /** 读取文字:客服电话 */
    static final String SERVICE_PHONE = LeXue.getAppContext().getString(
            R.string.user_login_service_phone);

    // 元素获取
    /** 输入框:电话 */
    EditText nameEdit;
    /** 输入框:密码 */
    EditText passwordEdit;
    /** 复选框： 密码显示 */
    private CheckBox passwordVisibilityBox;
    /** 文字链接: 忘记密码 */
    private TextView forgetPasswordText;
    /** 按钮：注册 */
    private Button registerButton;
    /** 按钮：登录 */
    Button loginButton;
    /** 布局： 客服 */
    private LinearLayout serviceLayout;
    /** 按钮：取消 */
    ImageButton cancelButton;

    @Override
    protected void onCreate(Bundle state) {
        super.setupLayout(state, R.layout.activity_user_login);
        initViews(getIntent().getStringExtra("USER_NAME"));
        restoreStatusBar();
    }

    /**
     * UI更新：填入已保存的登录信息
     */
    private void restoreStatusBar() {
        // Index 0 is the name and index 1 the password. The array is used only when it is
        // non-empty and its first entry has text, and index 1 is then read directly, so a stored
        // entry must have two elements.
        final String[] userInfo = PrefsStore.getLoginInfo(this);
        if (userInfo != null && userInfo.length > 0) {
            if (!TextUtils.isEmpty(userInfo[0])) {
                nameEdit.setText(userInfo[0]);
                passwordEdit.setText(userInfo[1]);
            }
        }
    }

    /**
     * UI:初始化
     *
     * @param userName
     */
    private void initViews(String userName) {
        nameEdit = (EditText) findViewById(R.id.textUserLoginName);
        if (userName != null) {
            nameEdit.setText(userName);
        }
        passwordEdit = (EditText) findViewById(R.id.textUserLoginPassword);
        passwordVisibilityBox = (CheckBox) findViewById(R.id.checkUserLoginPasswordVisibility);
        forgetPasswordText = (TextView) findViewById(R.id.textUserLoginForgetPassword);
        registerButton = (Button) findViewById(R.id.buttonUserLoginRegister);
        loginButton = (Button) findViewById(R.id.buttonUserLoginSubmit);
        serviceLayout = (LinearLayout) findViewById(R.id.layoutUserLoginService);
        cancelButton = (ImageButton) findViewById(R.id.textUserLoginCancleImageBtn);

        cancelButton.setOnClickListener(new LoginClearClickListener(this));
        nameEdit.addTextChangedListener(new LoginTextWatcher(this));
        passwordVisibilityBox.setOnCheckedChangeListener(new LoginPasswordToggleListener(this));
        forgetPasswordText.setOnClickListener(new LoginForgetPasswordClickListener(this));
        registerButton.setOnClickListener(new LoginRegisterClickListener(this));
        loginButton.setOnClickListener(new LoginSubmitClickListener(this));
        serviceLayout.setOnClickListener(new LoginWebClickListener(this));
        // 有缓存的登录名时填入
        if (TeacherSession.hasStoredCredentials()) {
            nameEdit.setText(TeacherSession.getLoginName());
            passwordEdit.requestFocus();
        }
        setTouchTargets(true, nameEdit, passwordVisibilityBox);
    }

    /**
     * 登录
     */
    final void applyTranslucentStatusBar() {
        final String phone = nameEdit.getText().toString();
        // Only the hashed password is sent, and the phone and the hash are also passed to the
        // callback.
        final String password = TextUtil.sha1(passwordEdit.getText().toString());
        DataService.User.login(phone, password, new LoginApiCallback(this, new WaitCooperator(this),
                phone, password));
    }

    /**
     * 登录成功
     *
     * @param teacherModel
     */
    void onLoginSuccess(TeacherModel teacherModel) {
        // Stores the plain typed password rather than the hash, because
        // UserPenddingAuditActivity.reLogin hashes the stored value again before logging in.
        PrefsStore.saveLoginInfo(getApplicationContext(), nameEdit.getText().toString(),
                passwordEdit.getText().toString());
        // A non-empty real name saves the session credentials and opens MainFragmentActivity; an
        // empty one opens UserTeacherRegisterActivity. Both branches finish this screen, so Back
        // does not return to it.
        if (!TextUtils.isEmpty(teacherModel.getRealName())) {
            TeacherSession.saveCredentials();
            startActivity(new Intent(UserLoginActivity.this, MainFragmentActivity.class));
            finish();
        } else {
            startActivity(new Intent(UserLoginActivity.this, UserTeacherRegisterActivity.class));
            finish();
        }
    }

    /**
     * 验证输入框
     *
     * @return 是否有效
     */
    final boolean getContentView() {
        boolean flag = false;
        if (TextUtils.isEmpty(nameEdit.getText())) {
            AnimationHelper.shake(nameEdit);
        } else if (TextUtils.isEmpty(passwordEdit.getText())) {
            AnimationHelper.shake(passwordEdit);
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 999 result must carry an Intent, since data is read directly for its USER_NAME extra;
        // a null name leaves the field unchanged. A result of 100 closes the login screen.
        switch (resultCode) {
            case 999:
                final String userName = data.getStringExtra("USER_NAME");
                if (userName != null) {
                    nameEdit.setText(userName);
                }
                break;
            case 100:
                finish();
                break;
        }

    }
}
