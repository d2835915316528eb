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

import com.torreto.lexue.parent.activity.LoadActivity;
import com.torreto.lexue.parent.activity.mainpage.MainFragmentActivity;
import com.torreto.lexue.parent.tools.PrefsStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

    private AppDriver() {
    }

    /** The replacement server with its seed data; started once per JVM, reset for each caller. */
    public static ApiServer server() throws Exception {
        if (server == null) {
            server = ApiServer.start();
        } else {
            server.reset();
        }
        return server;
    }

    /** Stops the server, for tests of a refused connection; the next server() starts a new one. */
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** At target SDK 22 an installer grants every permission the manifest asks for. */
    public static void grantInstallPermissions() throws Exception {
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
