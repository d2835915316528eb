package com.torreto.lexue.parent.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torreto.lexue.parent.AppDriver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.ApiServer;

/** What the homework, analysis and reading tests share: signing in, waiting for screens, the server's rows. */
public final class StudyDriver {

    /** The replacement server's address, as the URL table names it. */
    public static final String BASE = "http://127.0.0.1:18765/";

    private static ApiServer server;

    private StudyDriver() {
    }

    /** The replacement server from its seed, with the demo parent signed in. */
    public static void signIn() throws Exception {
        server = AppDriver.server();
        AppDriver.signIn();
    }

    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Runs the looper and its clock until the screen shows a text containing the given one. */
    public static boolean shows(final Activity screen, final String text) throws Exception {
        return AppDriver.await(() -> {
            AppDriver.idleFor(100);
            return find(screen.getWindow().getDecorView(), text) != null;
        }, 5000);
    }

    /** The visible text view showing the text (or containing it), for tapping. */
    public static TextView textView(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen the activity starts next, running the looper and its clock meanwhile. */
    public static Intent next(final Activity screen) throws Exception {
        final Intent[] next = new Intent[1];
        AppDriver.await(() -> {
            AppDriver.idleFor(100);
            next[0] = shadowOf(screen).getNextStartedActivity();
            return next[0] != null;
        }, 5000);
        return next[0];
    }

    /** A finger pulling the list's header down past its height and letting go. */
    public static void pullDown(View list) {
        long now = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        float[] ys = {10, 600, 600};
        for (int i = 0; i < actions.length; i++) {
            list.onTouchEvent(android.view.MotionEvent.obtain(now, now + i, actions[i], 10, ys[i], 0));
        }
    }

    /** Runs the looper and its clock until the condition holds. */
    public static boolean until(final java.util.concurrent.Callable<Boolean> condition) throws Exception {
        return AppDriver.await(() -> {
            AppDriver.idleFor(100);
            return condition.call();
        }, 5000);
    }

    /** The address the screen's web view was last told to load. */
    public static String loadedUrl(Activity screen, int webViewId) {
        return shadowOf((android.webkit.WebView) screen.findViewById(webViewId)).getLastLoadedUrl();
    }

    public static String toast() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.trim();
    }

    /** The last dialog shown that holds the view, e.g. R.id.titileTv of the app's own dialog layout. */
    public static android.app.Dialog dialogWith(int viewId) {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(viewId) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The rows the replacement server now holds in one of its tables. */
    @SuppressWarnings("unchecked")
    public static synchronized List<JsonObject> serverRows(String table) throws Exception {
        Field storeField = ApiServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(server);
        Field tables = store.getClass().getDeclaredField("tables");
        tables.setAccessible(true);
        List<JsonObject> rows = ((Map<String, List<JsonObject>>) tables.get(store)).get(table);
        return rows == null ? new ArrayList<JsonObject>() : new ArrayList<JsonObject>(rows);
    }
}
