/*
 * Tests the main screen's address-book page through the open and page helpers it inherits from
 * MainScreen. The test waits for the three seeded members to load. It then touches the letter side
 * bar to jump the list, filters by search text to open a member's profile, and clears the filter
 * to open a chat.
 */
package com.torreto.lexue.parent.activity.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.chat.ChatDetailActivity;
import com.torreto.lexue.parent.activity.user.UserPersonDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The address-book page of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AddressListFragmentTest extends MainScreen {

    @Test
    public void membersSearchLetterJumpAndOpening() throws Exception {
        MainFragmentActivity activity = MainScreen.open();
        activity.findViewById(R.id.acAddressListLinear).performClick();
        final AddressListFragment page = MainScreen.page(activity, AddressListFragment.class);
        final ListView list = page.listView;
        // Members load asynchronously, so the test polls up to 5 s for three rows and then idles
        // so the list finishes its layout.
        assertTrue(AppDriver.await(() -> list.getAdapter().getCount() == 3, 5000));
        AppDriver.idleFor(100);

        View sideBar = page.getView().findViewById(R.id.sidrbar);
        // A touch at 26.5/28 of the bar's height lands in the middle of the 27th of 28 equal
        // bands. The letter there moves the selection to list position 2.
        float z = sideBar.getHeight() * 26.5f / 28;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, z, 0));
        AppDriver.idleFor(100);
        assertEquals(2, list.getSelectedItemPosition());

        ((EditText) page.getView().findViewById(R.id.addListSearchEdit)).setText("zh");
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserPersonDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(12, profile.getIntExtra("userid", 0));

        ((EditText) page.getView().findViewById(R.id.addListSearchEdit)).setText("");
        shadowOf(list).performItemClick(0);
        Intent chat = AppDriver.awaitStarted(activity, 5000);
        assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("0000000001", chat.getStringExtra("userId"));
    }
}
