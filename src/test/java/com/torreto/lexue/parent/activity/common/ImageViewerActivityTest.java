/*
 * Opens the feed, taps the second image of the fourth post and builds the image viewer from the
 * intent the feed started. press sends a down event, lets the clock run for the given time and
 * then sends the up event, so one helper yields both a long press (700 ms) and a tap (50 ms). The
 * long press offers saving to mounted external storage, and the tap afterwards closes the viewer.
 */
package com.torreto.lexue.parent.activity.common;

import static com.torreto.lexue.parent.archon.CircleDriver.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.mainpage.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** J15: a post's images full screen; a long press saves the one shown, a tap closes the viewer. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {

    private static void press(View view, long millis) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        AppDriver.idleFor(millis);
        // The up event keeps the down time of the press and takes the current uptime as its event
        // time, so the view sees a single gesture lasting millis. The following 400 ms idle lets
        // whatever the gesture triggers run.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        AppDriver.idleFor(400);
    }

    @Test
    public void viewsAPostsImagesSavesOneAndClosesOnATap() throws Exception {
        signIn();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainFragmentActivity main = openFeed();
        ListView feed = list(main);
        GridView images = (GridView) row(feed, 3).findViewById(R.id.gridListItemCirclePostImageMultiple);
        images.performItemClick(row(images, 1), 1, 0);
        Intent open = started(main);
        assertEquals(2, open.getStringArrayExtra("EXTRA_IMAGE_URLS").length);
        assertTrue(open.getStringArrayExtra("EXTRA_IMAGE_URLS")[1].endsWith("post_flowers@640x480.jpg"));

        final ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, open).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pagerImageViewer);
        // The viewer opens on the tapped image: index 1 of the two URLs.
        assertEquals(1, pager.getCurrentItem());
        final View page = pager.getChildAt(1).findViewById(R.id.viewImageViewerFragmentProgress);
        // The long press waits until that page's progress view is GONE.
        settle(() -> page.getVisibility() == View.GONE);
        View image = ((View) page.getParent()).findViewById(R.id.imageImageViewerFragment);
        press(image, 700);
        clickText(popup(), "保存到手机");
        settle(() -> toast().startsWith("已保存到"));
        // The prefix and the space after it are stripped to get the saved file's path; the file
        // must be non-empty.
        File saved = new File(toast().substring("已保存到 ".length()));
        assertTrue(saved.length() > 0);

        press(image, 50);
        assertTrue(viewer.isFinishing());
    }
}
