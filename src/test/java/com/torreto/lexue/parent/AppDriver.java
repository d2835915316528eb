package com.torreto.lexue.parent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.torreto.lexue.parent.activity.LoadActivity;
import com.torreto.lexue.parent.activity.chat.ChatDetailActivity;
import com.torreto.lexue.parent.activity.chat.ChatListActivity;
import com.torreto.lexue.parent.activity.mainpage.CirclePostFragment;
import com.torreto.lexue.parent.activity.mainpage.MainFragmentActivity;
import com.torreto.lexue.parent.activity.user.UserOfflineActivity;
import com.torreto.lexue.parent.application.PostPool;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.archon.ActivityStack;
import com.torreto.lexue.parent.archon.AppUpdater;
import com.torreto.lexue.parent.archon.UserPostController;
import com.torreto.lexue.parent.audio.AudioPlayer;
import com.torreto.lexue.parent.audio.VoiceRecorder;
import com.torreto.lexue.parent.module.ChatHelper;
import com.torreto.lexue.parent.module.LocationHelper;
import com.torreto.lexue.parent.module.PushManager;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.util.NotificationHelper;
import com.torreto.lexue.parent.util.PreferenceStore;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.HttpCore;
import com.umeng.message.PushAgent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import stubserver.ApiServer;

/**
 * Does the host's part for tests and the start example: the replacement server on the port the
 * URL table names, the permissions an installer grants the manifest at its target SDK, the main
 * looper, and following the screens the app starts.
 */
public final class AppDriver {

    /** The replacement server's demo parent (stubs/server/resources/seed.json). */
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";

    private static ApiServer server;
    /** The Application of the test that last started as a new process. */
    private static Application started;

    private AppDriver() {
    }

    /**
     * The replacement server with its seed data; started once per JVM, reset for each caller. The
     * first call in a test also starts the app as in a new process, installed with its permissions.
     */
    public static ApiServer server() throws Exception {
        if (started != RuntimeEnvironment.getApplication()) {
            newProcess();
            grantInstallPermissions();
            started = RuntimeEnvironment.getApplication();
        }
        if (server == null) {
            server = ApiServer.start();
        } else {
            server.reset();
        }
        return server;
    }

    /**
     * Robolectric makes a new Application for each test, but the app keeps its state in static
     * fields, which live on in this JVM. So each test starts as a new process would: the calls
     * earlier tests left running are let finish (none reaches the server after its reset) and
     * their answers dropped (their screens are gone); then the static state goes back to where a
     * new process has it, through the app's own methods where it has them and else by setting the
     * field, and the chat and push modules start again as LeXue starts them.
     */
    private static void newProcess() throws Exception {
        Dispatcher calls = HttpCore.getInstance().getClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        HttpCore.getInstance().getHandler().removeCallbacksAndMessages(null);

        set(PreferenceStore.class, "settingsPrefs", null);
        TeacherSession.clearTeacher();
        TeacherSession.setCredentials(PreferenceStore.getUserName(), PreferenceStore.getUserPassword());
        TeacherSession.currentStudentId = 0;
        TeacherSession.currentClassId = TeacherSession.NO_ID;
        TeacherSession.startYear = "2016";
        TeacherSession.endYear = "2016";

        set(EMClient.class, "instance", null);
        set(ChatHelper.class, "username", null);
        set(ChatHelper.class, "password", null);
        set(ChatDetailActivity.class, "currentUserId", null);
        ChatDetailActivity.instance = null;
        set(ChatListActivity.class, "visible", false);
        ChatHelper.init();
        PushManager.disablePush();
        set(PushAgent.class, "instance", null);
        PushManager.init();

        NotificationHelper.cancelAll();
        NotificationHelper.cancelDownloadNotification();
        set(NotificationHelper.class, "nextNotifyId", 1000);
        set(AppUpdater.class, "downloading", false);
        set(AppUpdater.class, "progressSuppressed", false);
        set(AppUpdater.class, "handler", null);
        set(AppUpdater.class, "clearProgressFlagTask", null);
        CirclePostFragment.setRefreshPending(false);
        PostPool.PostCache.clear();
        UserPostController.bindHelperListeners();
        UserPostController.selfMarker = 0;
        ActivityStack.clearTempStack();
        set(ActivityStack.class, "mainStack", new ArrayList<>());
        set(UserOfflineActivity.class, "shouldShowOffline", false);
        set(ToastHelper.class, "currentToast", null);
        AudioPlayer.release();
        AudioPlayer.paused = false;
        AudioPlayer.setPlayingPosition(-1);
        set(VoiceRecorder.class, "instance", null);
        set(LocationHelper.class, "client", null);
        set(LocationHelper.class, "callback", null);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Stops the server, for tests of a refused connection; the next server() starts a new one. */
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** At target SDK 22 an installer grants every permission the manifest asks for. */
    private static void grantInstallPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    /** What an earlier login leaves behind: the welcome pages seen and the account kept. */
    public static void storeAccount(String name, String password) {
        Application app = RuntimeEnvironment.getApplication();
        PrefsStore.saveStartState(app, "1");
        PrefsStore.saveLoginInfo(app, name, password);
    }

    /**
     * Signs in with the replacement server's demo account the way a start with a stored account
     * does: LoadActivity logs in, fills TeacherSession and moves on to the main screen, which is
     * not opened here.
     */
    public static void signIn() throws Exception {
        storeAccount(DEMO_PHONE, DEMO_PASSWORD);
        Activity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        idleFor(2000);
        Intent next = awaitStarted(load, 10000);
        if (next == null || !next.getComponent().getClassName().equals(MainFragmentActivity.class.getName())) {
            throw new AssertionError("sign-in did not reach the main screen: " + next);
        }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the activity starts another screen or the time is up. */
    public static Intent awaitStarted(Activity activity, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null || System.currentTimeMillis() > end) {
                return next;
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds, so the server's answers are delivered. */
    public static boolean await(java.util.concurrent.Callable<Boolean> condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts a person sees on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
