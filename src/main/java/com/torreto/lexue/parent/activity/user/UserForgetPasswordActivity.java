/*
 * Resets a forgotten password by using a captcha sent to the phone number. The phone field can be
 * prefilled from the userName extra, and the buttons get listeners that receive this activity.
 * checkPhone and checkPasswordForm shake the offending field and return false at the first rule
 * that fails. requestCaptcha and submitPasswordReset send the phone, the captcha and the hashed
 * new password to DataService.User, with callbacks on this activity. A main-thread Handler with
 * one countdown Runnable drives the captcha button text from the shared countdown field, and
 * onDestroy removes any pending run.
 */
package com.torreto.lexue.parent.activity.user;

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
import com.torreto.lexue.parent.ui.popup.BasePopup;
import com.torreto.lexue.parent.ui.popup.PopupMessage;
import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.InputValidator;
import com.torreto.lexue.parent.util.TextUtil;
import com.torreto.lexue.parent.util.ToastHelper;

import java.util.Locale;

/**
 * 忘记密码
 *
 */
public class UserForgetPasswordActivity extends BaseToolbarActivity {

    /** 文字读取:要请求的验证码文字 */
    static final String CAPTCHA_REQUEST_TEXT = LeXue.getAppContext()
            .getString(R.string.user_register_captcha_request);
    /** 文字读取:等待的验证码文字 */
    private static final String CAPTCHA_WAITING_TEXT = LeXue.getAppContext()
            .getString(R.string.user_register_captcha_waiting);
    /** 文字读取: 电话格式错误 */
    private static final String PHONE_ERROR_TEXT = LeXue.getAppContext()
            .getString(R.string.user_register_phone_error);
    /** 文字读取:密码重置成功 */
    private static final String RESET_SUCCESS_TEXT = LeXue.getAppContext()
            .getString(R.string.user_forget_password_success);
    /** 文字读取:两次密码不相同 */
    private static final String CONFIRM_ERROR_TEXT = LeXue.getAppContext()
            .getString(R.string.user_register_password_confirm_error);
    /** 文字读取:最少6个字 */
    private static final String MIN_LENGTH_ERROR_TEXT = String.format(
            Locale.getDefault(),
            LeXue.getAppContext().getString(
                    R.string.user_register_password_min_error), 6);
    /** 文字读取:密码最多16字 */
    static final String MAX_LENGTH_ERROR_TEXT = String.format(Locale.getDefault(),
            LeXue.getAppContext().getString(R.string.user_register_password_max_error), 16);
    /** 延迟显示时间,用于处理验证码的计时操作 */
    private static final int DELAY_MILLIS = 1000;

    /**
     * Null unless the launching intent carries a userName extra, in which case it prefills
     * phoneEdit.
     */
    private String        userName = null;

    // 元素获取
    /** 电话号码输入框 */
    EditText              phoneEdit;
    /** 验证码 输入框 */
    private EditText      captchaEdit;
    /** 新密码 输入框 */
    EditText              newPasswordEdit;
    /** 密码显示 */
    private CheckBox      newPasswordVisibilityBox;
    /** 确定密码 输入框 */
    EditText              confirmPasswordEdit;
    /** 确定密码显示 */
    private CheckBox      confirmPasswordVisibilityBox;
    /** 请求验证码 按钮 */
    Button                captchaButton;
    /** 提交按钮 */
    private Button        submitButton;
    /** 取消按钮 */
    ImageButton           cancelButton;

    /** 处理计时Handler */
    private Handler       handler;
    /** 计时器 */
    private Runnable      countdownRunnable;
    /** 对话框 */
    PopupMessage          tipDialog;
    /** 计时 */
    int                   countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_user_forget_password);
        userName = getIntent().getStringExtra("userName");
        initViews();
        initHandler();
    }

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.textUserForgetPasswordName);
        if (userName != null) {
            phoneEdit.setText(userName);
        }
        captchaEdit = (EditText) findViewById(R.id.textUserForgetPasswordCaptcha);
        newPasswordEdit = (EditText) findViewById(R.id.textUserForgetPasswordNew);
        // Both password fields are built with a 16-character limit, which matches the upper bound
        // checked in checkPasswordForm.
        newPasswordEdit.setFilters(new TextUtil.LengthLimitFilter(16, new ForgetPasswordLimitListener(this))
                .getFilters());
        newPasswordVisibilityBox = (CheckBox) findViewById(R.id.checkUserForgetPasswordNewVisibility);
        newPasswordVisibilityBox.setOnCheckedChangeListener(new ForgetPasswordPasswordToggleListener(this));
        confirmPasswordEdit = (EditText) findViewById(R.id.textUserForgetPasswordNewConfirm);
        confirmPasswordEdit.setFilters(new InputFilter[] { new TextUtil.LengthLimitFilter(16, new ForgetPasswordConfirmLimitListener(this)) });
        confirmPasswordVisibilityBox = (CheckBox) findViewById(R.id.checkUserForgetPasswordNewConfirmVisibility);
        confirmPasswordVisibilityBox.setOnCheckedChangeListener(new ForgetPasswordConfirmToggleListener(this));
        captchaButton = (Button) findViewById(R.id.buttonUserForgetPasswordCaptchaRequest);
        submitButton = (Button) findViewById(R.id.buttonUserForgetPasswordSubmit);

        captchaButton.setOnClickListener(new ForgetPasswordValidateClickListener(this));
        submitButton.setOnClickListener(new ForgetPasswordSubmitClickListener(this));
        cancelButton = (ImageButton) findViewById(R.id.textUserForgetPasswordCancleImageBtn);
        cancelButton.setOnClickListener(new ForgetPasswordClearClickListener(this));
        phoneEdit.addTextChangedListener(new ForgetPasswordTextWatcher(this));
        setTouchTargets(true, phoneEdit, captchaEdit, newPasswordEdit, confirmPasswordEdit,
                newPasswordVisibilityBox, confirmPasswordVisibilityBox, captchaButton);
    }

    /**
     * 初始化Handler
     */
    private void initHandler() {
        // new Handler() binds to the calling thread's looper, and onCreate runs on the main
        // thread, so countdown runs may update captchaButton directly.
        handler = new Handler();
        countdownRunnable = new ForgetPasswordCountdownRunnable(this);
    }

    /**
     * 请求验证码
     */
    final void requestCaptcha() {
        DataService.User.sendCaptcha(phoneEdit.getText().toString(),
                new ForgetPasswordCodeCallback(this));
    }

    /**
     * 修改密码请求
     */
    final void submitPasswordReset() {
        // The new password is sent only as the value from TextUtil.sha1; the phone and the captcha
        // go as typed.
        DataService.User.resetPassword(phoneEdit.getText().toString(),
                TextUtil.sha1(newPasswordEdit.getText().toString()), captchaEdit.getText()
                        .toString(), new ForgetPasswordApiCallback(this));
    }

    /**
     * 显示 提交成功对话框
     */
    final void showSuccessDialog() {
        // The earlier popup, if any, is given to closeQuietly before tipDialog is reassigned, so
        // the field refers only to the newest dialog.
        BasePopup.closeQuietly(tipDialog);
        tipDialog = new PopupMessage(this, RESET_SUCCESS_TEXT);
        tipDialog.setConfirmListener(new ForgetPasswordDialogClickListener(this));
        tipDialog.setOnDismissListener(new ForgetPasswordDismissListener(this));
        tipDialog.showAtDecorView();
    }

    /**
     * 验证手机号码
     *
     * @return 是否符合要求
     */
    final boolean checkPhone() {
        boolean flag = false;
        // Empty input only shakes the field. A non-empty number that InputValidator rejects also
        // shows PHONE_ERROR_TEXT.
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            AnimationHelper.shake(phoneEdit);
        } else if (!InputValidator.isPhoneNumber(phoneEdit.getText().toString())) {
            AnimationHelper.shake(phoneEdit);
            ToastHelper.showShortToast(PHONE_ERROR_TEXT);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 验证 输入的 手机号、验证码和密码是否符合要求
     *
     * @return 是否通过
     */
    final boolean checkPasswordForm() {
        boolean flag = false;
        // The checks run in a fixed order and stop at the first failure, so each attempt flags one
        // field: phone, captcha, empty password, length below 6, length above 16, then match with
        // the confirmation. For example, a 5-character password that matches its confirmation
        // stops at the minimum-length toast.
        if (checkPhone()) {
            if (TextUtils.isEmpty(captchaEdit.getText())) {
                AnimationHelper.shake(captchaEdit);
            } else if (TextUtils.isEmpty(newPasswordEdit.getText())) {
                AnimationHelper.shake(newPasswordEdit);
            } else if (newPasswordEdit.getText().length() < 6) {
                AnimationHelper.shake(newPasswordEdit);
                ToastHelper.showToastWithGravity(MIN_LENGTH_ERROR_TEXT, Gravity.CENTER);
            } else if (newPasswordEdit.getText().length() > 16) {
                AnimationHelper.shake(newPasswordEdit);
                ToastHelper.showToastWithGravity(MAX_LENGTH_ERROR_TEXT, Gravity.CENTER);
            } else if (!newPasswordEdit.getText().toString()
                    .equals(confirmPasswordEdit.getText().toString())) {
                AnimationHelper.shake(confirmPasswordEdit);
                ToastHelper.showToastWithGravity(CONFIRM_ERROR_TEXT, Gravity.CENTER);
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * UI更新 :请求验证码
     */
    final void updateCaptchaButton() {
        // Formats countdown into CAPTCHA_WAITING_TEXT; with countdown at 60 the button shows the
        // waiting text with 60 in it.
        captchaButton.setText(String.format(CAPTCHA_WAITING_TEXT, countdown));
    }

    /**
     * 将等待验证码 Runnable加入队列
     */
    final void startCountdown() {
        // postDelayed runs the runnable once only, so each further tick needs another call here.
        handler.postDelayed(countdownRunnable, DELAY_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending run keeps a queued tick from executing after the activity is
        // destroyed.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }
}
