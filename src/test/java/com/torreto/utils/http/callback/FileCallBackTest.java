/*
 * Drives the app's update download against the test server and checks what reaches the installer.
 * A good download must start an activity with the APK MIME type whose file matches the served
 * bytes. A missing file must show the network-error toast, start nothing, and still let a later
 * download succeed.
 */
package com.torreto.utils.http.callback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.archon.AppUpdater;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * The update download (AppUpdater -> HttpHelper.downloadFile -> ApkDownloadCallback, a FileCallBack)
 * against a file the replacement server serves.
 */
@RunWith(RobolectricTestRunner.class)
public class FileCallBackTest {

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void downloadWritesTheServedFileAndHandsItToTheInstaller() throws Exception {
        // Any served file will do, since the test compares bytes and never checks that the file is
        // a real APK.
        String url = AppDriver.server().baseUrl() + "files/avatar_teacher@120x120.png";
        AppUpdater.downloadUpdate(url);
        Intent install = awaitInstall();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] served;
        // Fetches the same URL a second time to get the expected bytes straight from the server.
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void failedDownloadIsToldAndLeavesTheUpdaterFreeToTryAgain() throws Exception {
        String base = AppDriver.server().baseUrl();
        AppUpdater.downloadUpdate(base + "files/missing.apk");
        String networkError = RuntimeEnvironment.getApplication().getString(R.string.api_error_network);
        // String.valueOf turns a missing toast into the text "null" instead of throwing, and trim
        // drops any padding; the wait gives up after 5000 ms.
        assertTrue(AppDriver.await(() -> networkError.equals(String.valueOf(ShadowToast.getTextOfLatestToast()).trim()), 5000));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppUpdater.downloadUpdate(base + "files/avatar_parent@120x120.png");
        assertNotNull(awaitInstall());
    }

    private static Intent awaitInstall() throws Exception {
        final Intent[] started = new Intent[1];
        // Keeps the started intent in a one-slot array because the lambda cannot assign a local;
        // if no activity starts within 5000 ms, the slot stays null.
        AppDriver.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        return started[0];
    }
}
