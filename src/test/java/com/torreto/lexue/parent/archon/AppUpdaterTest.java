/*
 * Checks the update check started from the settings screen. publish appends a newer version row
 * straight into the stub server's private store by reflection. check opens settings and presses
 * the update item. The tests then use settle to wait for the status text, the update dialog or a
 * started installer intent. They read and press the dialog through texts and clickText, imported
 * from CircleDriver.
 */
package com.torreto.lexue.parent.archon;

import static com.torreto.lexue.parent.archon.CircleDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.system.SystemSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import stubserver.ApiServer;

/** J17: the update check of the settings screen, the update dialog and the download of the package. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

    /** The server publishes a version after the seed's (its store has no endpoint for that). */
    @SuppressWarnings("unchecked")
    private static void publish(String version, String limited) throws Exception {
        // Resets the server and signs in before editing its store, so the added row is the only
        // newer version.
        ApiServer server = AppDriver.server();
        signIn();
        Field field = ApiServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(server);
        // rows is a private method of the store object, reached by reflection; the list it returns
        // for "versions" is changed in place.
        Method rows = store.getClass().getDeclaredMethod("rows", String.class);
        rows.setAccessible(true);
        JsonObject row = new JsonObject();
        row.addProperty("version", version);
        row.addProperty("limited", limited);
        row.addProperty("content", "修复问题");
        // The download URL points at an image the server already serves, so the downloaded package
        // has content.
        row.addProperty("url", server.baseUrl() + "files/post_garden@640x480.jpg");
        ((List<JsonObject>) rows.invoke(store, "versions")).add(row);
    }

    /**
     * Pressing the item starts the check, whose result arrives later; callers wait for it with
     * settle.
     */
    private static SystemSettingActivity check() throws Exception {
        final SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.layoutSystemSettingUpdate).performClick();
        return settings;
    }

    @Test
    public void noNewerVersionSaysSo() throws Exception {
        signIn();
        final SystemSettingActivity settings = check();
        final TextView state = (TextView) settings.findViewById(R.id.textSystemSettingUpdate);
        // With only the seed's versions the status reads the "none" string and no dialog is ever
        // shown.
        settle(() -> state.getText().toString().equals(settings.getString(R.string.system_setting_item_update_none)));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewerVersionIsDownloadedAndOpensTheInstaller() throws Exception {
        // Version 1.1.0 with limited 1.0.0 gives a dialog offering cancel.
        publish("1.1.0", "1.0.0");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SystemSettingActivity settings = check();
        settle(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String texts = texts(dialog.getWindow().getDecorView());
        assertTrue(texts, texts.contains("新版本：1.1.0\n修复问题") && texts.contains("取消"));
        clickText(dialog.getWindow().getDecorView(), "立即更新");
        // Choosing to update here leaves the settings screen open.
        assertFalse(settings.isFinishing());
        // The installer intent is started on the application, so the test waits until one is
        // queued there.
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void aForcedUpdateCannotBeDeclinedAndClosesTheScreen() throws Exception {
        // With limited equal to the version, the dialog has no cancel, and updating finishes the
        // settings screen.
        publish("2.0.0", "2.0.0");
        SystemSettingActivity settings = check();
        settle(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(texts(dialog.getWindow().getDecorView()).contains("取消"));
        clickText(dialog.getWindow().getDecorView(), "立即更新");
        assertTrue(settings.isFinishing());
    }
}
