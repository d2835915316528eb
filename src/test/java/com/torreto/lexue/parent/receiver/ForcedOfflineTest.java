/*
 * Sends a type 0 push for user 2 through the push agent, runs the PushService it starts, and
 * follows the screen the app opens next. The push helper returns the next activity started within
 * 2 seconds, or null. A content holding a date starts nothing, while an empty content ends the
 * session, blanks the stored login and opens the offline screen. That screen's dialog shows the
 * push title, and confirming it moves on to login.
 */
package com.torreto.lexue.parent.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.UserSteps;
import com.torreto.lexue.parent.activity.user.UserLoginActivity;
import com.torreto.lexue.parent.activity.user.UserOfflineActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.service.PushService;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Forced offline (J19): the push of type 0 through PushService and PushReceiver to the offline screen. */
@RunWith(RobolectricTestRunner.class)
public class ForcedOfflineTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppDriver.server();
        AppDriver.signIn();
        app = RuntimeEnvironment.getApplication();
    }

    /** What the push channel hands the app: the service started with the message, then its broadcast. */
    private Intent push(String date) throws Exception {
        String body = "{\"type\":0,\"ownerId\":2,\"title\":\"你的账号已在其他设备登录\",\"content\":\"" + date + "\"}";
        // deliver must accept the JSON. The service it asks for is then created and run by hand,
        // because Robolectric records started services without running them.
        assertTrue(PushAgent.getInstance(app).deliver(body));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PushService.class, service).create().startCommand(0, 1);
        final Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled; if await gives up after
        // 2000 ms, the result is null.
        AppDriver.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 2000);
        return started[0];
    }

    @Test
    public void loggedInElsewhereSendsThisDeviceOffline() throws Exception {
        // A push whose content is a date starts no screen and leaves the parent signed in.
        assertNull(push("2000-01-01 08:00:00"));
        assertTrue(TeacherSession.isLoggedIn());

        Intent offline = push("");
        assertEquals(UserOfflineActivity.class.getName(), offline.getComponent().getClassName());
        assertFalse(TeacherSession.isLoggedIn());
        // The first entry of the stored login info is blanked, so nothing is left for the next
        // sign-in to reuse.
        assertEquals("", PrefsStore.getLoginInfo(app)[0]);

        UserOfflineActivity screen = (UserOfflineActivity) AppDriver.launch(offline);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你的账号已在其他设备登录", ((TextView) dialog.findViewById(R.id.textDialogMessageContent)).getText().toString());
        dialog.findViewById(R.id.buttonDialogMessageConfirm).performClick();
        // Confirming the dialog leads on to the login screen.
        UserSteps.next(screen, UserLoginActivity.class);
    }
}
