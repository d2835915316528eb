/*
 * Collects a phone number, a captcha and a password typed twice, then asks the server for a
 * captcha and submits the registration. requestCaptcha and submitRegistration only build the
 * request and hand it to a callback object. checkNameInput and checkRegisterForm guard those calls
 * and report the first bad field by shaking it, sometimes with a toast. A Handler posts
 * CountdownRunnable one second apart through scheduleTick for the captcha button countdown, and
 * onDestroy removes any pending tick.
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.InputValidator;
import com.torreto.lexue.parent.util.TextUtil;
import com.torreto.lexue.parent.util.ToastHelper;

import java.util.Locale;

/**
 * 验证码获取界面
 */
public class UserRegisterActivity extends BaseToolbarActivity {

    /**
     * These strings are resolved from the application context once, when the class loads, so they
     * keep the locale in force at that moment.
     */
    static final String captchaRequestText = LeXue.getAppContext().getString(R.string.user_register_captcha_request);
    private static final String captchaWaitingText = LeXue.getAppContext().getString(R.string.user_register_captcha_waiting);
    private static final String phoneErrorText = LeXue.getAppContext().getString(R.string.user_register_phone_error);
    private static final String passwordConfirmErrorText = LeXue.getAppContext().getString(R.string.user_register_password_confirm_error);
    /**
     * The limits 6 and 16 are formatted into the messages here and also appear as raw numbers in
     * checkRegisterForm and in the 16-character input filters, so changing a limit means changing
     * every one of them.
     */
    private static final String passwordMinErrorText = String.format(Locale.getDefault(), LeXue.getAppContext().getString(R.string.user_register_password_min_error), 6);
    static final String passwordMaxErrorText = String.format(Locale.getDefault(), LeXue.getAppContext().getString(R.string.user_register_password_max_error), 16);
    /**
     * Each post runs the runnable once, so the countdown continues only while scheduleTick is
     * called again for every tick.
     */
    private static final int tickDelayMs = 1000;

    EditText nameEdit;
    private EditText captchaEdit;
    EditText passwordEdit;
    private CheckBox passwordVisibilityBox;
    EditText passwordConfirmEdit;
    private CheckBox passwordConfirmVisibilityBox;
    Button captchaButton;
    Button submitButton;
    ImageButton closeButton;

    private Handler handler;
    private Runnable tickRunnable;

    int countdown;
    /**
     * Starts false and is only read in this class; checkRegisterForm refuses to pass until
     * something in the package sets it to true.
     */
    boolean captchaSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_user_register);
        initViews();
        initTickHandler();
    }

    /**
     * 初始化视图
     */
    private void initViews() {

        nameEdit = (EditText) findViewById(R.id.textUserRegisterName);

        captchaEdit = (EditText) findViewById(R.id.textUserRegisterCaptcha);

        passwordEdit = (EditText) findViewById(R.id.textUserRegisterPassword);
        // Caps password input at 16 characters, the same maximum that checkRegisterForm enforces.
        TextUtil.LengthLimitFilter passwordFilter = new TextUtil.LengthLimitFilter(16, new PhoneVerifyListener(this));
        passwordEdit.setFilters(passwordFilter.getFilters());

        passwordVisibilityBox = (CheckBox) findViewById(R.id.checkUserRegisterPasswordVisibility);
        passwordVisibilityBox.setOnCheckedChangeListener(new AgreeCheckedListener(this));

        passwordConfirmEdit = (EditText) findViewById(R.id.textUserRegisterPasswordConfirm);
        TextUtil.LengthLimitFilter passwordConfirmFilter = new TextUtil.LengthLimitFilter(16, new EmailVerifyListener(this));
        passwordConfirmEdit.setFilters(new InputFilter[] {passwordConfirmFilter});

        passwordConfirmVisibilityBox = (CheckBox) findViewById(R.id.checkUserRegisterPasswordConfirmVisibility);
        passwordConfirmVisibilityBox.setOnCheckedChangeListener(new EmailCheckedListener(this));

        captchaButton = (Button) findViewById(R.id.buttonUserRegisterCaptchaRequest);

        submitButton = (Button) findViewById(R.id.buttonUserRegisterSubmit);

        captchaButton.setOnClickListener(new RegisterNextClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));

        closeButton = (ImageButton) findViewById(R.id.textUserRegisterCancleImageBtn);
        closeButton.setOnClickListener(new ClearTextClickListener(this));

        nameEdit.addTextChangedListener(new ClearButtonTextWatcher(this));

        this.setTouchTargets(true, nameEdit, captchaEdit, passwordEdit, passwordConfirmEdit, passwordVisibilityBox, passwordConfirmVisibilityBox, captchaButton);

    }

    /**
     * 向服务器请求验证码
     */
    final void requestCaptcha() {
        String name = nameEdit.getText().toString();
        DataService.User.sendCaptcha(name, new SendCodeCallback(this));
    }

    /**
     * 向服务器请求注册
     */
    final void submitRegistration() {
        String name = nameEdit.getText().toString().trim();
        // The password is trimmed and hashed with TextUtil.sha1 before sending. The same hashed
        // value and the trimmed name are also handed to RegisterCallback.
        String password = TextUtil.sha1(passwordEdit.getText().toString().trim());
        DataService.User.register(name, password, captchaEdit.getText().toString(), new RegisterCallback(this, name, password));
    }

    /**
     * 初始化定时器
     */
    private void initTickHandler() {
        handler = new Handler();
        tickRunnable = new CountdownRunnable(this);
    }

    /**
     * 检查手机输入是否合法，返回判定结果
     * @return 验证结果
     */
    final boolean checkNameInput() {
        // Returns true only when the field is non-empty and InputValidator accepts it as a phone
        // number. An empty field only shakes, while a malformed number also shows the phone error
        // toast.
        if (TextUtils.isEmpty(nameEdit.getText())) {
            AnimationHelper.shake(nameEdit);
        }
        else if (!InputValidator.isPhoneNumber(nameEdit.getText().toString())) {
            AnimationHelper.shake(nameEdit);
            ToastHelper.showShortToast(phoneErrorText);
        }
        else {
            return true;
        }
        return false;
    }

    /**
     * 检查注册信息填写是否合法，返回判定结果
     * @return 验证结果
     */
    final boolean checkRegisterForm() {
        // Checks stop at the first failure, in this order: phone, captcha, empty password, fewer
        // than 6 characters, more than 16, mismatched confirmation, captcha not yet requested.
        // Example: a 5-character password with the captcha filled shakes the password field, shows
        // the minimum-length toast and returns false without comparing the confirmation.
        if (!checkNameInput()) {
            return false;
        }

        if (TextUtils.isEmpty(captchaEdit.getText())) {
            AnimationHelper.shake(captchaEdit);
        }
        else if (TextUtils.isEmpty(passwordEdit.getText())) {
            AnimationHelper.shake(passwordEdit);
        }
        else if (passwordEdit.getText().length() < 6) {
            AnimationHelper.shake(passwordEdit);
            ToastHelper.showToastWithGravity(passwordMinErrorText, Gravity.CENTER);
        }
        else if (passwordEdit.getText().length() > 16) {
            AnimationHelper.shake(passwordEdit);
            ToastHelper.showToastWithGravity(passwordMaxErrorText, Gravity.CENTER);
        }
        else if (!passwordEdit.getText().toString().equals(passwordConfirmEdit.getText().toString())) {
            AnimationHelper.shake(passwordConfirmEdit);
            ToastHelper.showToastWithGravity(passwordConfirmErrorText, Gravity.CENTER);
        }
        else if(!captchaSent) {
            ToastHelper.showToastWithGravity(LeXue.getAppContext().getString(R.string.not_get_identifying_code), Gravity.CENTER);
        }
        else {
            return true;
        }
        return false;
    }

    /**
     * 更新验证码按钮上的文字
     */
    final void updateCaptchaButton() {
        // captchaWaitingText is used as a format pattern, with countdown as its single argument.
        captchaButton.setText(String.format(captchaWaitingText, countdown));
    }

    /**
     * 提交下一次的倒计时任务
     */
    final void scheduleTick() {
        // Each call queues one run of the shared tickRunnable one second later; onDestroy removes
        // that same instance.
        handler.postDelayed(tickRunnable, tickDelayMs);
    }

    /* Activity复写方法 */
    @Override
    protected void onDestroy() {
        // Dropping queued ticks here stops the runnable from touching the button after the screen
        // is gone.
        handler.removeCallbacks(tickRunnable);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The child screen's result code decides what happens. 100 is passed straight up and this
        // screen closes. 999 passes the trimmed phone number up under USER_NAME and closes. Any
        // other code leaves the screen open.
        switch (resultCode) {

            case 100:
                setResult(100);
                finish();
                break;

            case 999:
                String name = nameEdit.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("USER_NAME", name);
                setResult(999, intent);
                finish();
                break;

            default:
                break;
        }
    }
}
