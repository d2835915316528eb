/*
 * Drives the launcher from a fresh process state against the replacement server and checks which
 * screen it leads to. start() builds LoadActivity and moves the looper past its delay, then
 * UserSteps.next waits for the screen it started and opens it. The cases are a first launch, a
 * splash left early, a stored account that logs in, and stored accounts refused or lacking a real
 * name.
 */
package com.torreto.lexue.parent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.UserSteps;
import com.torreto.lexue.parent.activity.guide.GuideActivity;
import com.torreto.lexue.parent.activity.mainpage.MainFragmentActivity;
import com.torreto.lexue.parent.activity.user.UserLoginActivity;
import com.torreto.lexue.parent.activity.user.UserTeacherRegisterActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.module.ChatHelper;
import com.torreto.lexue.parent.module.PushManager;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's start path (LoadActivity after its 2-second delay) and what LeXue sets up. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Must come before any screen is built: it resets the static state earlier tests left and
        // restores the server's seed data.
        AppDriver.server();
    }

    private static LoadActivity start() {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // awaitStarted only runs what is already due, so the looper's clock has to be moved past
        // the 2-second delay here or the delayed step never runs.
        AppDriver.idleFor(2000);
        return load;
    }

    @Test
    public void firstLaunchShowsWelcomePagesThenLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // LeXue.onCreate ran its modules in this (main) process
        assertSame(app, EaseUI.getInstance().getContext());
        assertFalse(PushManager.getDeviceToken().isEmpty());

        WelcomeActivity welcome = UserSteps.next(start(), WelcomeActivity.class);
        // A first launch writes start state "1", the same value storeAccount uses to mark the
        // welcome pages as seen.
        assertEquals("1", PrefsStore.getStartState(app));
        assertEquals(4, welcome.guidePager.getPageCount());
        assertEquals(View.GONE, welcome.startButton.getVisibility());
        UserSteps.click(welcome, R.id.buttonWelcomeSkip);
        UserSteps.next(welcome, UserLoginActivity.class);

        // A second WelcomeActivity tests the other way out: paging to index 3, the last of four,
        // shows the start button once a second of looper time lets the change settle.
        welcome = (WelcomeActivity) AppDriver.launch(new Intent(app, WelcomeActivity.class));
        welcome.guidePager.getViewPager().setCurrentItem(3);
        AppDriver.idleFor(1000);
        assertEquals(View.VISIBLE, welcome.startButton.getVisibility());
        UserSteps.click(welcome, R.id.buttonWelcomeStart);
        UserSteps.next(welcome, UserLoginActivity.class);
    }

    @Test
    public void leavingTheSplashBeforeItsDelayOpensNothing() throws Exception {
        AppDriver.storeAccount(AppDriver.DEMO_PHONE, AppDriver.DEMO_PASSWORD);
        // Going through destroy before the delay passes must stop the delayed step, so nothing
        // starts even with a stored account.
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().pause().stop().destroy().get();
        AppDriver.idleFor(2000);
        assertNull(AppDriver.awaitStarted(load, 1000));
    }

    @Test
    public void storedAccountReachesMainScreenWithGuideUntilShown() throws Exception {
        AppDriver.storeAccount(AppDriver.DEMO_PHONE, AppDriver.DEMO_PASSWORD);

        MainFragmentActivity main = UserSteps.next(start(), MainFragmentActivity.class);
        assertEquals("王建国", TeacherSession.getTeacher().getRealName());
        assertEquals(ChatHelper.formatUserId(2), EMClient.getInstance().getCurrentUser());
        assertEquals(AppDriver.DEMO_PHONE, PreferenceStore.getUserName());

        GuideActivity guide = UserSteps.next(main, GuideActivity.class);
        UserSteps.click(guide, R.id.buttonGuideSkip);
        assertTrue(guide.isFinishing());
        // Skipping the guide records version 1, and a main screen opened afterwards starts no
        // guide within a second.
        assertEquals(1, PreferenceStore.getGuideLastVersion());
        main = (MainFragmentActivity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class));
        assertNull(AppDriver.awaitStarted(main, 1000));
    }

    @Test
    public void storedLoginRefusedOrWithoutRealName() throws Exception {
        // A wrong stored password leads to login with the phone filled in; a registered account
        // with no real name leads to teacher registration instead.
        AppDriver.storeAccount(AppDriver.DEMO_PHONE, "654321");
        UserLoginActivity login = UserSteps.next(start(), UserLoginActivity.class);
        assertEquals(AppDriver.DEMO_PHONE, ((EditText) login.findViewById(R.id.textUserLoginName)).getText().toString());

        UserSteps.registerOnServer("13600000000", "abc123");
        AppDriver.storeAccount("13600000000", "abc123");
        UserSteps.next(start(), UserTeacherRegisterActivity.class);
    }
}
