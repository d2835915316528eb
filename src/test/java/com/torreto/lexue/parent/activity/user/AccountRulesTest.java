/*
 * Checks the rules behind the account forms against a fresh stub server; only the profile and card
 * tests sign in. Each step sets the fields and taps a button, then waits for the toast from the
 * next rule in the form's order. Local checks come first: empty fields, the phone pattern, the
 * password bounds and the confirmation. Answers from the server, such as a wrong captcha or an
 * unknown account, come last. The asserts on fields and dialogs check that a refusal also blocks
 * the next step.
 */
package com.torreto.lexue.parent.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.UserSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The rules the account forms rest on: required fields, the phone pattern, password length and confirmation, the captcha countdown. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.server();
    }

    /** Taps the button and checks the toast it leads to. */
    private static void tapShows(Activity activity, int button, String toast) throws Exception {
        UserSteps.click(activity, button);
        assertTrue(toast, UserSteps.awaitToast(toast));
    }

    @Test
    public void loginNeedsBothFieldsAndAnAccountTheServerKnows() throws Exception {
        Activity login = UserSteps.open(UserLoginActivity.class);
        // An empty name, and then an empty password, must not start any screen. The check after
        // both attempts waits only 500 ms.
        UserSteps.type(login, R.id.textUserLoginName, "");
        UserSteps.type(login, R.id.textUserLoginPassword, "123456");
        UserSteps.click(login, R.id.buttonUserLoginSubmit);
        UserSteps.type(login, R.id.textUserLoginName, AppDriver.DEMO_PHONE);
        UserSteps.type(login, R.id.textUserLoginPassword, "");
        UserSteps.click(login, R.id.buttonUserLoginSubmit);
        assertNull(AppDriver.awaitStarted(login, 500));

        UserSteps.type(login, R.id.textUserLoginPassword, "111111");
        // A password the server refuses shows its error. The submit button is enabled again and no
        // screen starts.
        tapShows(login, R.id.buttonUserLoginSubmit, "用户名或密码错误");
        assertTrue(login.findViewById(R.id.buttonUserLoginSubmit).isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerChecksPhonePasswordsAndCaptcha() throws Exception {
        UserRegisterActivity register = (UserRegisterActivity) UserSteps.open(UserRegisterActivity.class);
        UserSteps.type(register, R.id.textUserRegisterName, "1360000");
        tapShows(register, R.id.buttonUserRegisterCaptchaRequest, "请输入正确的手机号码");
        // A seven-digit number is refused before any request, so no captcha counts as sent.
        assertFalse(register.captchaSent);

        UserSteps.type(register, R.id.textUserRegisterName, "13600000000");
        UserSteps.type(register, R.id.textUserRegisterCaptcha, "123456");
        UserSteps.type(register, R.id.textUserRegisterPassword, "12345");
        // "12345" is one character short of the six-character minimum.
        tapShows(register, R.id.buttonUserRegisterSubmit, "密码不能少于6位");
        // Seventeen digits are cut to 16, and the toast appears while typing.
        UserSteps.type(register, R.id.textUserRegisterPassword, "12345678901234567");
        assertTrue(UserSteps.awaitToast("密码不能多于16位"));
        assertEquals(16, register.passwordEdit.getText().length());
        UserSteps.type(register, R.id.textUserRegisterPassword, "123456");
        UserSteps.type(register, R.id.textUserRegisterPasswordConfirm, "123457");
        // The confirmation differs from the password in its last digit.
        tapShows(register, R.id.buttonUserRegisterSubmit, "两次输入的密码不一致");
        UserSteps.type(register, R.id.textUserRegisterPasswordConfirm, "123456");
        // With the form otherwise valid, a submit before any captcha request is refused locally.
        tapShows(register, R.id.buttonUserRegisterSubmit, "请先获取验证码");

        UserSteps.click(register, R.id.buttonUserRegisterCaptchaRequest);
        assertTrue(AppDriver.await(() -> ApiServer.lastCaptcha("13600000000") != null, 5000));
        // Once a real code has been issued, the typed "123456" is judged by the server and
        // refused.
        tapShows(register, R.id.buttonUserRegisterSubmit, "验证码错误");
        UserSteps.type(register, R.id.textUserRegisterName, AppDriver.DEMO_PHONE);
        // Switching to the demo phone gets the server's already-registered answer.
        tapShows(register, R.id.buttonUserRegisterSubmit, "该手机号已注册");
    }

    @Test
    public void captchaButtonsCountDownThenAskAgain() throws Exception {
        UserRegisterActivity register = (UserRegisterActivity) UserSteps.open(UserRegisterActivity.class);
        UserSteps.type(register, R.id.textUserRegisterName, "13600000000");
        // The register and forgot-password screens run the same countdown check on their captcha
        // buttons.
        UserSteps.captchaCountsDown(register.captchaButton);

        UserForgetPasswordActivity forget = (UserForgetPasswordActivity) UserSteps.open(UserForgetPasswordActivity.class);
        UserSteps.type(forget, R.id.textUserForgetPasswordName, AppDriver.DEMO_PHONE);
        UserSteps.captchaCountsDown(forget.captchaButton);
    }

    @Test
    public void forgottenPasswordChecksTheFormAndTheServerAnswers() throws Exception {
        Activity forget = UserSteps.open(UserForgetPasswordActivity.class);
        UserSteps.type(forget, R.id.textUserForgetPasswordName, "23800000000");
        // This number has eleven digits and is still refused, so the pattern checks more than
        // length.
        tapShows(forget, R.id.buttonUserForgetPasswordCaptchaRequest, "请输入正确的手机号码");
        UserSteps.type(forget, R.id.textUserForgetPasswordName, AppDriver.DEMO_PHONE);
        UserSteps.type(forget, R.id.textUserForgetPasswordCaptcha, "000000");
        UserSteps.type(forget, R.id.textUserForgetPasswordNew, "abc");
        // "abc" fails the six-character minimum before the captcha is checked.
        tapShows(forget, R.id.buttonUserForgetPasswordSubmit, "密码不能少于6位");
        UserSteps.type(forget, R.id.textUserForgetPasswordNew, "abcdef");
        UserSteps.type(forget, R.id.textUserForgetPasswordNewConfirm, "abcdeg");
        tapShows(forget, R.id.buttonUserForgetPasswordSubmit, "两次输入的密码不一致");
        UserSteps.type(forget, R.id.textUserForgetPasswordNewConfirm, "abcdef");
        // With the form valid, the server refuses "000000" as a wrong captcha.
        tapShows(forget, R.id.buttonUserForgetPasswordSubmit, "验证码错误");
        UserSteps.type(forget, R.id.textUserForgetPasswordName, "13600000000");
        // For a number with no account, the answer is that it is not registered.
        tapShows(forget, R.id.buttonUserForgetPasswordSubmit, "该手机号未注册");
    }

    @Test
    public void profileNameMustBeTwoChineseCharactersAndAGenderChosen() throws Exception {
        AppDriver.signIn();
        UserTeacherRegisterActivity profile = (UserTeacherRegisterActivity) UserSteps.open(UserTeacherRegisterActivity.class);
        UserSteps.type(profile, R.id.teacherNameEt, "Wang");
        // Latin letters fail the Chinese-only rule.
        tapShows(profile, R.id.teacherCommit, "您输入的格式不是中文");
        UserSteps.type(profile, R.id.teacherNameEt, "王");
        // A single Chinese character fails the minimum length.
        tapShows(profile, R.id.teacherCommit, "您输入中文长度过小");
        UserSteps.type(profile, R.id.teacherNameEt, "王芳");
        UserSteps.click(profile, R.id.teacherCommit);
        // With a valid name but no gender chosen, the submit does not even create the dialog.
        assertNull(profile.messageDialog);
        UserSteps.click(profile, R.id.radioButtonBoy);
        UserSteps.click(profile, R.id.teacherCommit);
        assertTrue(profile.messageDialog.isShowing());
        profile.messageDialog.findViewById(R.id.dialogCancel).performClick();
        // Cancel closes the dialog without leaving the screen.
        assertFalse(profile.messageDialog.isShowing());
    }

    @Test
    public void cardNumberMustBeShortDigitsTheServerKnows() throws Exception {
        AppDriver.signIn();
        Activity card = UserSteps.open(UserVisitingCardPageActivity.class);
        UserSteps.type(card, R.id.visitingCardSearchEditText, "1234567890");
        // Ten digits are refused as invalid before the number is looked up.
        tapShows(card, R.id.visitingCardSearchOkBtn, "学生乐学号无效！");
        UserSteps.type(card, R.id.visitingCardSearchEditText, "999");
        // A short number that the server does not know gets the not-found toast.
        tapShows(card, R.id.visitingCardSearchOkBtn, "没有找到这个乐学号");
    }
}
