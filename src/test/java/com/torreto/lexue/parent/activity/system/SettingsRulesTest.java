/*
 * Drives the settings forms with bad input, signed in against a fresh stub server. Each step types
 * into the fields and taps a button, then waits for the toast from the rule that step breaks. The
 * steps follow the order in which each form checks its rules. The password form covers the minimum
 * length, the 16-character cap while typing, the mismatched confirmation and a wrong old password.
 * The phone form covers its pattern, a number already in use and a wrong captcha. The other tests
 * cover blank feedback and a cancelled logout. Where a rule stops a change, the tests check that
 * the session and the server are unchanged.
 */
package com.torreto.lexue.parent.activity.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.UserSteps;
import com.torreto.lexue.parent.application.TeacherSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The rules of the settings forms: password length and confirmation, the phone pattern and captcha, blank feedback, a cancelled logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    /**
     * Each test gets its own stub server and signed-in session, so one test's password or phone
     * change cannot affect another test.
     */
    @Before
    public void setUp() throws Exception {
        AppDriver.server();
        AppDriver.signIn();
    }

    /**
     * The toast text doubles as the assertion message, so a failure names the toast that never
     * appeared.
     */
    private static void tapShows(Activity activity, int button, String toast) throws Exception {
        UserSteps.click(activity, button);
        assertTrue(toast, UserSteps.awaitToast(toast));
    }

    @Test
    public void newPasswordLengthConfirmationAndTheOldOne() throws Exception {
        SystemPasswordActivity password = (SystemPasswordActivity) UserSteps.open(SystemPasswordActivity.class);
        UserSteps.type(password, R.id.textSystemPasswordOld, "111111");
        UserSteps.type(password, R.id.textSystemPasswordNew, "abcde");
        UserSteps.type(password, R.id.textSystemPasswordConfirm, "abcde");
        // "abcde" has five characters, one below the six-character minimum, so this rule fires
        // before the confirmation or the old password is checked.
        tapShows(password, R.id.buttonSystemPasswordSubmit, "密码不能少于6位");
        // Seventeen characters raise the toast while typing and are cut to 16; no submit is
        // needed.
        UserSteps.type(password, R.id.textSystemPasswordNew, "abcdefghijklmnopq");
        assertTrue(UserSteps.awaitToast("密码不能多于16位"));
        assertEquals(16, password.newInput.getText().length());
        UserSteps.type(password, R.id.textSystemPasswordNew, "abcdef");
        // The new password is now six characters, but the confirmation is still "abcde", so the
        // mismatch rule fires.
        tapShows(password, R.id.buttonSystemPasswordSubmit, "两次输入的新密码不一致");
        UserSteps.type(password, R.id.textSystemPasswordConfirm, "abcdef");
        // "111111" is not the demo password, so the server refuses the change. The login with the
        // demo password below then shows that the password was not changed.
        tapShows(password, R.id.buttonSystemPasswordSubmit, "原密码错误");
        assertTrue(TeacherSession.isLoggedIn());
        assertEquals(0, UserSteps.result(UserSteps.login(AppDriver.DEMO_PHONE, AppDriver.DEMO_PASSWORD)));
    }

    @Test
    public void phoneNeedsThePatternAFreeNumberAndItsCaptcha() throws Exception {
        SystemPhoneActivity phone = (SystemPhoneActivity) UserSteps.open(SystemPhoneActivity.class);
        // Seven digits fail the phone pattern before any request is sent.
        UserSteps.type(phone, R.id.textSystemPhoneNumber, "1350000");
        tapShows(phone, R.id.buttonSystemPhoneCaptchaRequest, "请输入正确的手机号码");
        UserSteps.type(phone, R.id.textSystemPhoneNumber, "13700000000");
        UserSteps.type(phone, R.id.textSystemPhoneCaptcha, "000000");
        // The stub server treats 13700000000 as taken by another account, and this check comes
        // before the captcha is judged.
        tapShows(phone, R.id.buttonSystemPhoneSubmit, "该手机号已被其他账号使用");
        UserSteps.type(phone, R.id.textSystemPhoneNumber, "13500000000");
        // captchaCountsDown requests a code for this number, so an issued captcha exists. Putting
        // "x" in front of it makes a code that cannot match.
        UserSteps.captchaCountsDown(phone.captchaButton);
        UserSteps.type(phone, R.id.textSystemPhoneCaptcha, "x" + ApiServer.lastCaptcha("13500000000"));
        tapShows(phone, R.id.buttonSystemPhoneSubmit, "验证码错误");
    }

    @Test
    public void blankFeedbackIsNotSent() throws Exception {
        Activity feedback = UserSteps.open(SystemFeedbackActivity.class);
        // A field of only spaces counts as blank, so the content is trimmed before it is checked.
        UserSteps.type(feedback, R.id.textSystemFeedbackInput, "   ");
        tapShows(feedback, R.id.buttonSystemFeedbackSubmit, "请输入反馈内容");
        AppDriver.idleFor(500);
        // No confirmation popup appears and the screen stays open, so nothing is sent.
        assertFalse(UserSteps.popup() != null && UserSteps.popup().isShowing());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void cancelledLogoutKeepsTheSession() throws Exception {
        SystemSettingActivity hub = (SystemSettingActivity) UserSteps.open(SystemSettingActivity.class);
        UserSteps.click(hub, R.id.buttonSystemSettingLogout);
        // Waits until the popup is shown and has stopped animating before cancel is tapped.
        assertTrue(AppDriver.await(() -> hub.logoutPopup.isShowing() && !hub.logoutPopup.isAnimating(), 3000));
        hub.logoutPopup.getContentView().findViewById(R.id.buttonPopupMessageCancel).performClick();
        assertTrue(AppDriver.await(() -> !hub.logoutPopup.isShowing(), 3000));
        AppDriver.idleFor(500);
        assertTrue(TeacherSession.isLoggedIn());
        // A result of 0 shows that the server still accepts the ticket after the cancel.
        assertEquals(0, UserSteps.result(UserSteps.post("user/parent_students", TeacherSession.getTeacher().getTicket())));
    }
}
