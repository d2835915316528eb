package com.torreto.lexue.parent.archon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.mainpage.MainFragmentActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.ui.pullrefresh.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Drives the circle screens in tests: the clock the app's delayed steps wait on, rows, the server. */
public final class CircleDriver {

    private CircleDriver() {
    }

    /** Runs the main looper, moving its clock on, until the condition holds (the lists add rows after delays). */
    public static void settle(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** The server back at its seed and the demo parent signed in. */
    public static void signIn() throws Exception {
        AppDriver.server();
        AppDriver.signIn();
    }

    /** The main screen opened last by openFeed, to pause and resume it. */
    public static ActivityController<MainFragmentActivity> feed;

    /** Opens the main screen on the class circle, once its first page is shown. */
    public static MainFragmentActivity openFeed() throws Exception {
        feed = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        final MainFragmentActivity main = feed.get();
        settle(() -> list(main).getProtoAdapter().size2() > 0);
        while (started(main) != null) {
            // the screens the main screen opens by itself (the guide)
        }
        return main;
    }

    public static com.torreto.lexue.parent.ui.pullrefresh.RefreshableList list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
    }

    /** The list's row showing the adapter item at index, scrolled into view and laid out. */
    public static View row(AbsListView list, int index) throws Exception {
        final int position = index + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The visible texts under a view, joined with "|". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the view under root that shows the text (a menu's or a dialog's button). */
    public static void clickText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    public static PopupWindow popupWindow() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        return popupWindow().getContentView();
    }

    /** The text of the last toast, once the main looper has shown it. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        CharSequence text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text.toString().trim();
    }

    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Asks the replacement server directly, with the signed-in session, what it now holds. */
    public static JsonObject ask(String path, String... pairs) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:18765/" + path)
                .header("Cookie", "ticket=" + TeacherSession.getTeacher().getTicket()).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
