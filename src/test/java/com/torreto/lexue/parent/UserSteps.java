package com.torreto.lexue.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torreto.lexue.parent.ui.popup.BasePopup;
import com.torreto.lexue.parent.util.TextUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.ApiServer;

/**
 * Steps the account and settings tests share: following the app to its next screen, reading its
 * toasts, and asking the replacement server directly what it now holds.
 */
public final class UserSteps {

    private static final OkHttpClient HTTP = new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build();

    private UserSteps() {
    }

    /**
     * Waits for the activity to start screens, checks the expected one is among them and opens it.
     * (A screen built alone here is its task's root, and finishing one starts the app again.)
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        List<String> started = new ArrayList<>();
        Intent found = null;
        for (Intent intent = AppDriver.awaitStarted(from, 10000); intent != null;
                intent = Shadows.shadowOf(from).getNextStartedActivity()) {
            started.add(intent.getComponent().getClassName());
            found = intent.getComponent().getClassName().equals(expected.getName()) ? intent : found;
        }
        assertNotNull(from.getClass().getSimpleName() + " started " + started + ", not " + expected.getSimpleName(), found);
        return (T) AppDriver.launch(found);
    }

    /** Opens the screen as its caller does, with the intent's extras. */
    public static Activity open(Class<? extends Activity> screen, Intent intent) throws Exception {
        return AppDriver.launch(intent.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    public static Activity open(Class<? extends Activity> screen) throws Exception {
        return open(screen, new Intent());
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Confirms the message popup once it has come up, and waits for it to go. */
    public static void confirmPopup() throws Exception {
        assertTrue(AppDriver.await(() -> popup() != null && popup().isShowing() && !((BasePopup) popup()).isAnimating(), 5000));
        popup().getContentView().findViewById(R.id.buttonPopupMessageConfirm).performClick();
        assertTrue(AppDriver.await(() -> !popup().isShowing(), 3000));
    }

    /** Waits until the latest toast shows the text (ToastHelper pads it with spaces). */
    public static boolean awaitToast(final String text) throws Exception {
        return AppDriver.await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().trim().equals(text), 5000);
    }

    /** Requests a captcha with the button, then sees it count down its 60 seconds and ask again. */
    public static void captchaCountsDown(Button captcha) throws Exception {
        captcha.performClick();
        assertTrue(AppDriver.await(() -> "60秒后重新获取".equals(captcha.getText().toString()), 5000));
        assertFalse(captcha.isEnabled());
        AppDriver.idleFor(1000);
        assertEquals("59秒后重新获取", captcha.getText().toString());
        AppDriver.idleFor(58000);
        assertFalse(captcha.isEnabled());
        AppDriver.idleFor(2000);
        assertEquals("获取验证码", captcha.getText().toString());
        assertTrue(captcha.isEnabled());
    }

    /** A call to the replacement server as the app makes it; the answer's envelope. */
    public static JsonObject post(String path, String ticket, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:18765/" + path).post(form.build());
        if (ticket != null) {
            request.header("Cookie", "ticket=" + ticket);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The server's answer to a login with the plain password. */
    public static JsonObject login(String name, String password) throws Exception {
        return post("user/login", null, "name", name, "password", TextUtil.sha1(password), "type", "1");
    }

    /** A parent the server has registered and who has no real name yet. */
    public static void registerOnServer(String phone, String password) throws Exception {
        post("user/captcha_send", null, "phone", phone);
        post("user/register", null, "phone", phone, "password", TextUtil.sha1(password),
                "captcha", ApiServer.lastCaptcha(phone), "type", "1");
    }

    public static int result(JsonObject answer) {
        return answer.get("result").getAsInt();
    }

    /** The ticket of a fresh session for the account. */
    public static String ticket(String name, String password) throws Exception {
        return login(name, password).getAsJsonObject("value").get("ticket").getAsString();
    }
}
