/*
 * Runs each account job from start to finish against a fresh stub server; only chooseHowToJoin
 * signs in beforehand. Logging in keeps the phone and plain password in PrefsStore and the
 * password's SHA-1 in PreferenceStore. Registering uses the captcha the server issued. Resetting
 * confirms a popup and then finishes. Completing the profile saves the name and gender on the
 * server. Choosing how to join routes to the main screen or the card page.
 */
package com.torreto.lexue.parent.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.UserSteps;
import com.torreto.lexue.parent.activity.mainpage.MainFragmentActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.util.PreferenceStore;
import com.torreto.lexue.parent.util.TextUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The account jobs: log in (J1), register (J2), reset the password (J3), the profile (J4), how to join (J5). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * This number is not registered at the start of a test, so it can be registered and then used
     * to log in.
     */
    private static final String NEW_PHONE = "13600000000";

    @Before
    public void setUp() throws Exception {
        AppDriver.server();
    }

    @Test
    public void logInOpensTheMainScreen() throws Exception {
        Activity login = UserSteps.open(UserLoginActivity.class, new Intent());
        UserSteps.type(login, R.id.textUserLoginName, AppDriver.DEMO_PHONE);
        UserSteps.type(login, R.id.textUserLoginPassword, AppDriver.DEMO_PASSWORD);
        UserSteps.click(login, R.id.buttonUserLoginSubmit);

        UserSteps.next(login, MainFragmentActivity.class);
        assertTrue(TeacherSession.isLoggedIn());
        String[] kept = PrefsStore.getLoginInfo(login);
        assertEquals(AppDriver.DEMO_PHONE, kept[0]);
        // PrefsStore keeps the plain password at index 1, next to the phone at index 0.
        assertEquals(AppDriver.DEMO_PASSWORD, kept[1]);
        // PreferenceStore keeps only the SHA-1 of the password.
        assertEquals(TextUtil.sha1(AppDriver.DEMO_PASSWORD), PreferenceStore.getUserPassword());
    }

    @Test
    public void registerWithTheIssuedCaptcha() throws Exception {
        UserRegisterActivity register = (UserRegisterActivity) UserSteps.open(UserRegisterActivity.class, new Intent());
        UserSteps.type(register, R.id.textUserRegisterName, NEW_PHONE);
        UserSteps.click(register, R.id.buttonUserRegisterCaptchaRequest);
        // Waits for the server to issue a code and for the countdown to reach 60. The request
        // button stays disabled while the countdown runs.
        assertTrue(AppDriver.await(() -> ApiServer.lastCaptcha(NEW_PHONE) != null && register.countdown == 60, 5000));
        assertFalse(register.captchaButton.isEnabled());

        UserSteps.type(register, R.id.textUserRegisterCaptcha, ApiServer.lastCaptcha(NEW_PHONE));
        UserSteps.type(register, R.id.textUserRegisterPassword, "abc123");
        UserSteps.type(register, R.id.textUserRegisterPasswordConfirm, "abc123");
        UserSteps.click(register, R.id.buttonUserRegisterSubmit);

        // A successful registration moves on to the profile screen, and the new credentials log in
        // on the server.
        UserSteps.next(register, UserTeacherRegisterActivity.class);
        assertEquals(0, UserSteps.result(UserSteps.login(NEW_PHONE, "abc123")));
        assertEquals(NEW_PHONE, PrefsStore.getLoginInfo(register)[0]);
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        // The userName extra fills in the phone, so the captcha is requested without typing it.
        UserForgetPasswordActivity forget = (UserForgetPasswordActivity) UserSteps.open(UserForgetPasswordActivity.class,
                new Intent().putExtra("userName", AppDriver.DEMO_PHONE));
        UserSteps.click(forget, R.id.buttonUserForgetPasswordCaptchaRequest);
        assertTrue(AppDriver.await(() -> ApiServer.lastCaptcha(AppDriver.DEMO_PHONE) != null, 5000));
        UserSteps.type(forget, R.id.textUserForgetPasswordCaptcha, ApiServer.lastCaptcha(AppDriver.DEMO_PHONE));
        UserSteps.type(forget, R.id.textUserForgetPasswordNew, "654321");
        UserSteps.type(forget, R.id.textUserForgetPasswordNewConfirm, "654321");
        UserSteps.click(forget, R.id.buttonUserForgetPasswordSubmit);

        UserSteps.confirmPopup();
        // Once the popup is confirmed, the screen finishes within 3000 ms.
        assertTrue(AppDriver.await(forget::isFinishing, 3000));
        assertEquals(0, UserSteps.result(UserSteps.login(AppDriver.DEMO_PHONE, "654321")));
    }

    @Test
    public void completeTheProfileAfterRegistering() throws Exception {
        // Creates the account on the server directly, so the test starts at the login screen.
        UserSteps.registerOnServer(NEW_PHONE, "abc123");
        Activity login = UserSteps.open(UserLoginActivity.class, new Intent());
        UserSteps.type(login, R.id.textUserLoginName, NEW_PHONE);
        UserSteps.type(login, R.id.textUserLoginPassword, "abc123");
        UserSteps.click(login, R.id.buttonUserLoginSubmit);
        UserTeacherRegisterActivity profile = UserSteps.next(login, UserTeacherRegisterActivity.class);

        UserSteps.type(profile, R.id.teacherNameEt, "王芳");
        UserSteps.click(profile, R.id.radioButtonGirl);
        UserSteps.click(profile, R.id.teacherCommit);
        // A valid submit first shows a confirmation dialog, and only its OK button sends the
        // profile.
        assertTrue(profile.messageDialog.isShowing());
        profile.messageDialog.findViewById(R.id.dialogOk).performClick();

        Intent next = AppDriver.awaitStarted(profile, 5000);
        // The next screen is started with the extra set to "register".
        assertEquals("register", next.getStringExtra(UserSelectMethodActivity.registerIntentKey));
        JsonObject me = UserSteps.login(NEW_PHONE, "abc123").getAsJsonObject("value");
        assertEquals("王芳", me.get("realName").getAsString());
        // Gender 2 is what the server stores when the girl option is chosen.
        assertEquals(2, me.get("gender").getAsInt());
        // entering the class from the next screen logs in again with the account just used
        Activity choose = AppDriver.launch(next);
        UserSteps.click(choose, R.id.semClassLinear);
        UserSteps.next(choose, MainFragmentActivity.class);
        assertEquals("王芳", TeacherSession.getTeacher().getRealName());
    }

    @Test
    public void chooseHowToJoin() throws Exception {
        AppDriver.signIn();
        Activity registering = UserSteps.open(UserSelectMethodActivity.class, new Intent().putExtra("REGISTER_INTENT", "register"));
        UserSteps.click(registering, R.id.semClassLinear);
        UserSteps.next(registering, MainFragmentActivity.class);
        // In the register flow, the class option leads to the main screen and sets result code
        // 100.
        assertEquals(100, shadowOf(registering).getResultCode());

        // Without the extra, the second option opens the card page. The class option then just
        // finishes the screen.
        Activity choose = UserSteps.open(UserSelectMethodActivity.class, new Intent());
        UserSteps.click(choose, R.id.semTdclassLinear);
        UserSteps.next(choose, UserVisitingCardPageActivity.class);
        UserSteps.click(choose, R.id.semClassLinear);
        assertTrue(choose.isFinishing());
    }
}
