/*
 * Covers the settings hub and each screen it opens, signed in against a fresh stub server. setUp
 * keeps the session ticket so that the logout test can check it later. Each test drives one screen
 * and then checks the state behind it as well as the view: preferences read under key 2, accounts
 * on the stub server, or the login session. The password and phone tests end on the login screen
 * with the session gone or the new number filled in. The logout test checks that the ticket no
 * longer works on the server.
 */
package com.torreto.lexue.parent.activity.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.UserSteps;
import com.torreto.lexue.parent.activity.user.UserLoginActivity;
import com.torreto.lexue.parent.application.AppEnvironment;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The settings hub (J12) and the screens it opens: J13-J18, J20, and logging out (J21). */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingsTest {

    /**
     * Saved before any test runs, because after logout TeacherSession no longer holds it.
     */
    private String ticket;

    @Before
    public void setUp() throws Exception {
        AppDriver.server();
        AppDriver.signIn();
        ticket = TeacherSession.getTeacher().getTicket();
    }

    /**
     * Reads the text of a TextView on the given screen.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsHubOpensEachScreen() throws Exception {
        Activity hub = UserSteps.open(SystemSettingActivity.class);
        // The phone number is masked to its first three and last three digits with six stars
        // between.
        assertEquals("138******000", text(hub, R.id.textSystemSettingPhone));
        // rows and screens are parallel arrays, so the entry at each index must name the screen
        // that its row opens.
        int[] rows = {R.id.layoutSystemSettingDisturb, R.id.layoutSystemSettingCircleTop, R.id.layoutSystemSettingPassword,
                R.id.layoutSystemSettingPhone, R.id.layoutSystemSettingFeedback, R.id.layoutSystemSettingAbout};
        Class<?>[] screens = {SystemDistrubActivity.class, SystemCircleActivity.class, SystemPasswordActivity.class,
                SystemPhoneActivity.class, SystemFeedbackActivity.class, SystemAboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            UserSteps.click(hub, rows[i]);
            // getNextStartedActivity removes each intent it returns, so every pass checks only the
            // intent started by that click.
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void doNotDisturbHours() throws Exception {
        SystemDistrubActivity quiet = (SystemDistrubActivity) UserSteps.open(SystemDistrubActivity.class);
        // The defaults are 22:00 to 08:00. The time rows stay hidden until quiet hours are
        // enabled.
        assertEquals("22:00", quiet.startText.getText().toString());
        assertEquals("08:00", quiet.endText.getText().toString());
        assertEquals(View.GONE, quiet.findViewById(R.id.layoutSystemDistrubDate).getVisibility());
        UserSteps.click(quiet, R.id.checkSystemDistrubEnabled);
        assertTrue(PreferenceStore.isNotDisturbEnabled(2));
        assertEquals(View.VISIBLE, quiet.findViewById(R.id.layoutSystemDistrubDate).getVisibility());

        // Times are minutes since midnight: 21 * 60 + 30 = 1290 is shown as "21:30" and stored as
        // 1290.
        pickTime(quiet, R.id.layoutSystemDistrubStart, 21 * 60 + 30);
        assertEquals("21:30", quiet.startText.getText().toString());
        assertEquals(21 * 60 + 30, PreferenceStore.getNotDisturbStart(2));
        // 7 * 60 = 420 is shown with a leading zero as "07:00". It is accepted even though it is
        // earlier than the start time.
        pickTime(quiet, R.id.layoutSystemDistrubEnd, 7 * 60);
        assertEquals("07:00", quiet.endText.getText().toString());
        assertEquals(7 * 60, PreferenceStore.getNotDisturbEnd(2));
    }

    /**
     * Opens the time dialog from the given row and waits until it is shown and still. It sets the
     * minutes directly, confirms, and waits for the dialog to close fully, so the stored value can
     * be read afterwards.
     */
    private static void pickTime(SystemDistrubActivity quiet, int row, int minutes) throws Exception {
        UserSteps.click(quiet, row);
        assertTrue(AppDriver.await(() -> quiet.dateDialog.isShowing() && !quiet.dateDialog.isAnimating(), 3000));
        quiet.dateDialog.setTimeMinutes(minutes);
        quiet.dateDialog.getContentView().findViewById(R.id.buttonPopupTimeConfirm).performClick();
        assertTrue(AppDriver.await(() -> !quiet.dateDialog.isShowing() && !quiet.dateDialog.isAnimating(), 3000));
    }

    @Test
    public void circlePinnedToTop() throws Exception {
        Activity circle = UserSteps.open(SystemCircleActivity.class);
        View top = circle.findViewById(R.id.imageSystemCircleTop);
        // The current setting is read first, so the test holds whichever way the preference
        // starts.
        boolean before = PreferenceStore.isCircleTopEnabled(2);
        assertEquals(before, ((CheckBox) circle.findViewById(R.id.checkSystemCircleEnabled)).isChecked());
        UserSteps.click(circle, R.id.checkSystemCircleEnabled);
        assertEquals(!before, PreferenceStore.isCircleTopEnabled(2));
        // The image is shown when pinning is turned on and hidden when it is turned off.
        assertEquals(before ? View.GONE : View.VISIBLE, top.getVisibility());
    }

    @Test
    public void changePasswordThenTheOldOneIsRefused() throws Exception {
        Activity password = UserSteps.open(SystemPasswordActivity.class);
        UserSteps.type(password, R.id.textSystemPasswordOld, AppDriver.DEMO_PASSWORD);
        UserSteps.type(password, R.id.textSystemPasswordNew, "abcdef");
        UserSteps.type(password, R.id.textSystemPasswordConfirm, "abcdef");
        UserSteps.click(password, R.id.buttonSystemPasswordSubmit);
        // The confirmation popup must be accepted before the change is made. Afterwards the app
        // moves to the login screen.
        UserSteps.confirmPopup();

        UserSteps.next(password, UserLoginActivity.class);
        assertFalse(TeacherSession.isLoggedIn());
        // The saved login name is cleared, so the old credentials are not filled in again.
        assertEquals("", PrefsStore.getLoginInfo(password)[0]);
        assertEquals(0, UserSteps.result(UserSteps.login(AppDriver.DEMO_PHONE, "abcdef")));
        // The new password logs in while the old one gets the server's wrong-credentials message.
        assertEquals("用户名或密码错误", UserSteps.login(AppDriver.DEMO_PHONE, AppDriver.DEMO_PASSWORD).get("message").getAsString());
    }

    @Test
    public void bindANewPhone() throws Exception {
        SystemPhoneActivity phone = (SystemPhoneActivity) UserSteps.open(SystemPhoneActivity.class);
        UserSteps.type(phone, R.id.textSystemPhoneNumber, "13500000000");
        UserSteps.click(phone, R.id.buttonSystemPhoneCaptchaRequest);
        // The countdown reaching 60 shows that the timer started once the code was issued.
        assertTrue(AppDriver.await(() -> ApiServer.lastCaptcha("13500000000") != null && phone.countdown == 60, 5000));
        UserSteps.type(phone, R.id.textSystemPhoneCaptcha, ApiServer.lastCaptcha("13500000000"));
        UserSteps.click(phone, R.id.buttonSystemPhoneSubmit);
        UserSteps.confirmPopup();

        UserLoginActivity login = UserSteps.next(phone, UserLoginActivity.class);
        // The login screen opens with the newly bound number filled in, and the same password
        // works with it.
        assertEquals("13500000000", text(login, R.id.textUserLoginName));
        assertEquals(0, UserSteps.result(UserSteps.login("13500000000", AppDriver.DEMO_PASSWORD)));
    }

    @Test
    public void sendFeedback() throws Exception {
        Activity feedback = UserSteps.open(SystemFeedbackActivity.class);
        UserSteps.type(feedback, R.id.textSystemFeedbackInput, "希望增加作业提醒");
        UserSteps.click(feedback, R.id.buttonSystemFeedbackSubmit);
        UserSteps.confirmPopup();
        // After a confirmed submit, the feedback screen finishes.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void updateCheckFindsNoneNewer() throws Exception {
        SystemSettingActivity hub = (SystemSettingActivity) UserSteps.open(SystemSettingActivity.class);
        UserSteps.click(hub, R.id.layoutSystemSettingUpdate);
        // Polls until the update text equals the screen's own no-newer-version text.
        assertTrue(AppDriver.await(() -> SystemSettingActivity.updateNoneText.equals(hub.updateText.getText().toString()), 5000));
    }

    @Test
    public void aboutShowsTheBuildAndDialsTheService() throws Exception {
        Activity about = UserSteps.open(SystemAboutActivity.class);
        // The build line includes the app's version code.
        assertTrue(text(about, R.id.textSystemAboutBuild).contains(String.valueOf(AppEnvironment.VERSION_CODE)));
        UserSteps.click(about, R.id.layoutSystemAboutService);
        Intent dial = shadowOf(about).getNextStartedActivity();
        // Tapping the service row starts a dial intent whose data is "tel:" followed by the
        // service phone.
        assertEquals("tel:" + SystemAboutActivity.servicePhone, dial.getData().toString());
    }

    @Test
    public void logOutEndsTheServersSession() throws Exception {
        SystemSettingActivity hub = (SystemSettingActivity) UserSteps.open(SystemSettingActivity.class);
        UserSteps.click(hub, R.id.buttonSystemSettingLogout);
        UserSteps.confirmPopup();

        UserSteps.next(hub, UserLoginActivity.class);
        // Logging out leaves the hub with result code 100. It clears the session, the stored user
        // name and the chat client's current user.
        assertEquals(100, shadowOf(hub).getResultCode());
        assertFalse(TeacherSession.isLoggedIn());
        assertEquals("", PreferenceStore.getUserName());
        assertNull(EMClient.getInstance().getCurrentUser());
        // The ticket saved in setUp is now refused by the server with its session-expired message.
        assertEquals("登录已失效，请重新登录", UserSteps.post("user/parent_students", ticket).get("message").getAsString());
    }
}
