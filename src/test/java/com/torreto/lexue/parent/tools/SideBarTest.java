/*
 * Opens the address book on the main screen against the test server, waits until its list holds
 * the three members, and then drives it two ways. One is synthetic touches on the SideBar, which
 * should move the list's selection to a letter's group and show the letter in the dialog view. The
 * other is text typed into the search field, which should filter the adapter. touch turns a letter
 * into the vertical centre of its slot in SideBar.LETTERS, so it relies on the bar being laid out.
 */
package com.torreto.lexue.parent.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.mainpage.MainFragmentActivity;
import com.torreto.lexue.parent.model.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The address book of the main screen: its members grouped by their pinyin initials (the teacher
 * first), the side bar that jumps to a letter's group, and the search that matches names by
 * pinyin (PinyinUtil).
 */
@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

    private Activity main;
    private ListView list;
    private SideBar bar;

    /**
     * The list fills asynchronously after the address tab is clicked, so the test polls, idling
     * 100 each time, until the adapter count reaches 3, within a limit of 5000.
     */
    @Before
    public void openAddressBook() throws Exception {
        AppDriver.server();
        AppDriver.signIn();
        main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class));
        main.findViewById(R.id.acAddressListLinear).performClick();
        list = (ListView) main.findViewById(R.id.list_view);
        bar = (SideBar) main.findViewById(R.id.sidrbar);
        assertTrue(AppDriver.await(() -> {
            AppDriver.idleFor(100);
            return list.getAdapter().getCount() == 3;
        }, 5000));
    }

    @Test
    public void touchingALetterJumpsToItsGroup() {
        List<String> texts = AppDriver.texts(main);
        int teacher = texts.indexOf("★老师分组");
        assertTrue(teacher >= 0);
        // The texts on screen show the teacher group header and its member first, then the W and Z
        // groups. The adapter has three members, so Z's member sits at position 2.
        assertEquals(texts.subList(teacher, teacher + 6), java.util.Arrays.asList("★老师分组", "李静", "W 学生分组", "王小明", "Z", "张小红"));

        TextView shown = (TextView) main.findViewById(R.id.dialog);
        // A down touch on Z is expected to show Z in the dialog view and select position 2.
        touch(MotionEvent.ACTION_DOWN, "Z");
        assertEquals("Z", shown.getText().toString());
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(2, list.getSelectedItemPosition());

        // The escaped character is the star that heads the teacher group, which sits at position
        // 0.
        touch(MotionEvent.ACTION_MOVE, "\u2605");
        assertEquals(0, list.getSelectedItemPosition());
        // a letter no member's name starts with leaves the list where it is
        touch(MotionEvent.ACTION_MOVE, "A");
        // The dialog still shows the touched letter even though the selection stays put.
        assertEquals("A", shown.getText().toString());
        assertEquals(0, list.getSelectedItemPosition());
        touch(MotionEvent.ACTION_MOVE, "W");
        assertEquals(1, list.getSelectedItemPosition());

        touch(MotionEvent.ACTION_UP, "W");
        // Lifting the finger hides the dialog view again.
        assertEquals(View.INVISIBLE, shown.getVisibility());
    }

    @Test
    public void searchMatchesTheStartOfTheNamesPinyin() {
        EditText search = (EditText) main.findViewById(R.id.addListSearchEdit);
        // The count is checked right after setText, so filtering is expected to happen at once.
        search.setText("zhang");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("张小红", ((UserModel) list.getAdapter().getItem(0)).getRealName());

        search.setText("lij");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("李静", ((UserModel) list.getAdapter().getItem(0)).getRealName());

        // xiao appears only inside the names' pinyin, never at the start, so nothing matches.
        search.setText("xiao");
        assertEquals(0, list.getAdapter().getCount());

        // Clearing the text brings back all three members.
        search.setText("");
        assertEquals(3, list.getAdapter().getCount());
    }

    /** A touch at the middle of the letter's place on the side bar. */
    private void touch(int action, String letter) {
        // A letter missing from LETTERS gives index -1, which would put the touch above the bar.
        int index = java.util.Arrays.asList(SideBar.LETTERS).indexOf(letter);
        // For example, a bar 260 high with 26 letters puts index 2 at 260 * 2.5 / 26 = 25, the
        // middle of the third slot.
        float y = bar.getHeight() * (index + 0.5f) / SideBar.LETTERS.length;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, bar.getWidth() / 2f, y, 0);
        bar.dispatchTouchEvent(event);
        // The event is recycled back to the pool only after the bar has handled it.
        event.recycle();
    }
}
