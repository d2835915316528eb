/*
 * Opens a single post by id after sign-in, then waits until the screen has either closed or set
 * its list adapter. That lets one helper serve both a post that exists and one that does not. The
 * tests then read the post's row, delete the post through its confirmation popup, and check that
 * an unknown id closes the screen with a toast.
 */
package com.torreto.lexue.parent.activity.circle;

import static com.torreto.lexue.parent.archon.CircleDriver.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J8: one post on its own screen, with every liker's avatar and every comment. */
@RunWith(RobolectricTestRunner.class)
public class CirclePostSingleActivityTest {

    private CirclePostSingleActivity open(int postId) throws Exception {
        signIn();
        final CirclePostSingleActivity single = Robolectric.buildActivity(CirclePostSingleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CirclePostSingleActivity.class).putExtra("EXTRA_ID", postId))
                .setup().get();
        // Either outcome ends the wait. For id 99 the screen finishes instead of showing a list,
        // so waiting on the adapter alone would not cover that case.
        settle(() -> single.isFinishing() || ((ListView) single.findViewById(R.id.listView)).getAdapter() != null);
        return single;
    }

    @Test
    public void showsThePostWithItsLikersAndComments() throws Exception {
        CirclePostSingleActivity single = open(4);
        View row = row((ListView) single.findViewById(R.id.listView), 0);
        String texts = texts(row);
        assertTrue(texts, texts.startsWith("小明爸爸|周末带孩子去植物园"));
        // Comments appear in order. Each one's author and text are separated by a newline within
        // the row's joined texts, and a reply names both the replier and the person replied to.
        assertTrue(texts, texts.contains("小明妈妈\n真好，下次一起去！|李老师 回复 小明爸爸\n孩子们在课堂上也分享了"));
        ViewGroup likers = (ViewGroup) row.findViewById(R.id.tableListItemCirclePostLikes);
        // The likes table's first child holds two avatars, one per liker of post 4.
        assertEquals(2, ((ViewGroup) likers.getChildAt(0)).getChildCount());
    }

    @Test
    public void deletingThePostClosesTheScreen() throws Exception {
        CirclePostSingleActivity single = open(4);
        row((ListView) single.findViewById(R.id.listView), 0).findViewById(R.id.textListItemCirclePostRemove).performClick();
        AppDriver.idleFor(500);
        popup().findViewById(R.id.buttonPopupPostConfirmLeft).performClick();
        settle(single::isFinishing);
        // After the confirmation, post_detail for id 4 no longer gives result 0.
        assertNotEquals(0, ask("circle/post_detail", "id", "4").get("result").getAsInt());
    }

    @Test
    public void aPostThatIsGoneClosesTheScreen() throws Exception {
        CirclePostSingleActivity single = open(99);
        assertTrue(single.isFinishing());
        assertEquals("动态不存在", toast());
    }
}
