/*
 * Signs in, seeds the stored notice string with ids 2 and 1, then opens the notice viewer for
 * notice 1 as a push notification would. It waits for the notice body to load, then checks the
 * teacher name and time shown, that only the opened id leaves the stored string, and that a read
 * row reached the stub data. Tapping the single image must start the image viewer, and leaving
 * must hand back RESULT_OK carrying the same id.
 */
package com.torreto.lexue.parent.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.common.ImageViewerActivity;
import com.torreto.lexue.parent.activity.mainpage.MainScreen;
import com.torreto.lexue.parent.tools.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reading a notice opened from a push notification. */
@RunWith(RobolectricTestRunner.class)
public class NoticeViewActivityTest extends MainScreen {

    @Test
    public void noticeShowsItsTeacherTextAndPictureAndIsReadOnBothSides() throws Exception {
        MainScreen.signIn();
        // The string lists ids 2 and 1; after notice 1 is viewed the test expects "2", so only the
        // opened id is dropped and the rest keep their order.
        PrefsStore.saveNoticeString(RuntimeEnvironment.getApplication(), "2,1");
        final Activity view = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), NoticeViewActivity.class)
                .putExtra("EXTRA_ID", 1));
        // The notice loads asynchronously, so the test polls for up to 5000 ms before any other
        // check; reading the texts at once could see an empty screen.
        assertTrue(AppDriver.await(() -> AppDriver.texts(view).contains(NoticeListActivityTest.NOTICE), 5000));
        assertTrue(AppDriver.texts(view).containsAll(java.util.Arrays.asList("李静", "2024-09-03 09:00:00")));
        assertEquals("2", PrefsStore.getNoticeString(view));
        // get(0) throws on an empty list, so this also proves at least one read row was written.
        assertNotNull(MainScreen.rows("noticeReads").get(0));

        view.findViewById(R.id.layoutNoticeViewImageSingle).performClick();
        assertEquals(ImageViewerActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        view.onBackPressed();
        // The result set on back press is checked through the shadow, since nothing real receives
        // it here.
        assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());
        assertEquals(1, shadowOf(view).getResultIntent().getIntExtra("EXTRA_ID", 0));
    }
}
