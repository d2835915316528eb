package com.torreto.lexue.parent.activity.mainpage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.model.PushModel;
import com.torreto.lexue.parent.receiver.PushReceiver;

import com.torreto.utils.http.HttpCore;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import stubserver.ApiServer;

/** Support for the tests of the main screen, messages, notices, chat and plus menu. */
public abstract class MainScreen {

    private static ApiServer server;

    /** A fresh server and the demo parent signed in, before any screen opens. */
    public static void signIn() throws Exception {
        server = AppDriver.server();
        AppDriver.signIn();
    }

    /**
     * Signs in and opens the main screen with the intent LoadActivity builds, once what it loads at
     * start (the feed, whose first page clears the class circle's dot, the children, the
     * announcements) is in, so that none of it lands in the middle of a test's steps.
     */
    public static MainFragmentActivity open() throws Exception {
        signIn();
        MainFragmentActivity activity = (MainFragmentActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class));
        settle();
        // the guide the main screen opens on a first start
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /**
     * Runs the looper until the requests the screens have sent are answered and the steps their
     * answers post have run, so that none lands in the middle of the test's next steps.
     */
    public static void settle() throws Exception {
        final Dispatcher calls = HttpCore.getInstance().getClient().dispatcher();
        for (int i = 0; i < 3; i++) {
            AppDriver.await(() -> calls.runningCallsCount() == 0, 5000);
            AppDriver.idleFor(1000);
        }
    }

    /**
     * Like AppDriver.await, but lets the looper's clock run too, for screens that post their
     * steps with delays.
     */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            AppDriver.idleFor(50);
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Taps the text a person sees: the nearest view around it that answers a click. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(MainFragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        return null;
    }

    /** A push message as the push service hands it to PushReceiver. */
    public static void push(String json) {
        PushModel model = new Gson().fromJson(json, PushModel.class);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushReceiver.pushAction)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra(PushReceiver.extraPushKey, model));
        AppDriver.idleFor(100);
    }

    /** A table of the server's store as it now stands. */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> rows(String table) throws Exception {
        Field store = ApiServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object value = store.get(server);
        Method rows = value.getClass().getDeclaredMethod("rows", String.class);
        rows.setAccessible(true);
        return (List<JsonObject>) rows.invoke(value, table);
    }

    public static JsonObject row(String table, int id) throws Exception {
        for (JsonObject row : rows(table)) {
            if (row.get("id").getAsInt() == id) {
                return row;
            }
        }
        return null;
    }
}
