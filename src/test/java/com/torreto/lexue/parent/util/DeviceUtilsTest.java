package com.torreto.lexue.parent.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Process;

import com.torreto.lexue.parent.application.AppEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;

/**
 * LeXue's start-up initialises the app (cache folder, push, share, chat) only in the main process,
 * the one named like the package, as DeviceUtils reports the current process's name.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    @Test
    public void onlyTheMainProcessInitialisesTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File noMedia = new File(AppEnvironment.CACHE_DIR, ".nomedia");
        noMedia.delete();

        runIn(app, app.getPackageName() + ":push", app.getPackageName());
        assertEquals(app.getPackageName() + ":push", DeviceUtils.getCurrentProcessName());
        app.onCreate();
        assertFalse(noMedia.exists());

        runIn(app, app.getPackageName(), app.getPackageName() + ":push");
        assertEquals(app.getPackageName(), DeviceUtils.getCurrentProcessName());
        app.onCreate();
        assertTrue(noMedia.exists());
    }

    /** The system lists the app's other process first, then this one under the given name. */
    private static void runIn(Application app, String processName, String otherProcessName) {
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo(otherProcessName, Process.myPid() + 1, null),
                new ActivityManager.RunningAppProcessInfo(processName, Process.myPid(), null)));
    }
}
