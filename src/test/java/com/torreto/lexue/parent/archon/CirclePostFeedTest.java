/*
 * Exercises the class circle feed on the main screen under Robolectric against the test server. It
 * covers how each seeded post is shown, expanding long text, likes, comments and replies, paging,
 * a new post appearing, deleting, copying, and where link cards and names lead. Tests sign in and
 * sometimes add data through the server first. Then show builds the main activity and stores its
 * list and PostAdapter2 in fields that indexOf and rowOf read, so show must come after any server
 * change the test expects to see. Actions use clicks, long clicks and synthetic touches; settle
 * waits for the list to catch up, and serverPost reads the stored post back to confirm the change
 * was kept.
 */
package com.torreto.lexue.parent.archon;

import static com.torreto.lexue.parent.archon.CircleDriver.*;
import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.circle.CircleLinkActivity;
import com.torreto.lexue.parent.activity.circle.CirclePostCreateActivity;
import com.torreto.lexue.parent.activity.circle.CircleMyAlbumActivity;
import com.torreto.lexue.parent.activity.circle.CircleUserAlbumActivity;
import com.torreto.lexue.parent.activity.mainpage.MainFragmentActivity;
import com.torreto.lexue.parent.adapter.EmoticonPagerAdapter;
import com.torreto.lexue.parent.adapter.PostAdapter2;
import com.torreto.lexue.parent.model.LinkModel;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.ui.BatchGridView;
import com.torreto.lexue.parent.ui.EmbedViewPager;
import com.torreto.lexue.parent.ui.TopicContentTextView;
import com.torreto.lexue.parent.ui.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The class circle feed on the main screen: J1-J7 of the circle jobs. */
@RunWith(RobolectricTestRunner.class)
public class CirclePostFeedTest {

    /**
     * These three fields are set together by show, and calling show again replaces all of them
     * with the new activity's views.
     */
    private MainFragmentActivity main;
    private ListView list;
    private PostAdapter2 adapter;

    private void open() throws Exception {
        signIn();
        show();
    }

    private void show() throws Exception {
        main = openFeed();
        list = list(main);
        // The adapter is taken from the list's proto adapter and cast to PostAdapter2, whose size2
        // and getItem give the posts in feed order.
        adapter = (PostAdapter2) list(main).getProtoAdapter();
    }

    /**
     * Linear search of the adapter's posts by server id; it returns -1 when the post is absent,
     * which the delete test asserts after removing post 4.
     */
    private int indexOf(int postId) {
        for (int i = 0; i < adapter.size2(); i++) {
            if (((PostModel) adapter.getItem(i)).getId() == postId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Positions shift as posts are added or removed, so rows are always found by post id rather
     * than by a fixed index.
     */
    private View rowOf(int postId) throws Exception {
        return row(list, indexOf(postId));
    }

    /**
     * A down event followed 50 ms later by an up event at the same point gives a tap at chosen
     * coordinates, which performClick cannot do; the comment tests tap near a comment line's top
     * right corner.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Reads the stored post so that assertions check what the server kept, not only what the list
     * shows.
     */
    private JsonObject serverPost(int id) throws Exception {
        return ask("circle/post_detail", "id", "" + id).getAsJsonObject("value");
    }

    @Test
    public void feedShowsEachPostWithItsContent() throws Exception {
        open();
        // The seed gives the feed 7 posts.
        assertEquals(7, adapter.size2());
        String own = texts(rowOf(4));
        // A row's texts are compared as one '|'-joined string, so the order of the shown fields is
        // asserted along with their content.
        assertTrue(own, own.startsWith("小明爸爸|周末带孩子去植物园"));
        assertTrue(own, own.contains("删除|小明妈妈，李老师|小明妈妈：真好，下次一起去！|李老师 回复 小明爸爸："));
        // Post 4 has two images, which go in the grid for multiple images.
        assertEquals(2, ((BatchGridView) rowOf(4).findViewById(R.id.gridListItemCirclePostImageMultiple)).getAdapter().getCount());
        assertTrue(texts(rowOf(5)).contains("分享了一个链接|如何培养孩子的阅读习惯"));
        assertTrue(texts(rowOf(1)).contains("3道题"));
        // Only the signed-in parent's own post shows the delete text, and post 5 belongs to
        // another user.
        assertFalse(texts(rowOf(5)).contains("删除"));
    }

    @Test
    public void longPostExpandsAndCollapsesAndItsLinkOpens() throws Exception {
        signIn();
        StringBuilder text = new StringBuilder("看 http://127.0.0.1:18765/page/article/1 这里");
        for (int i = 0; i < 12; i++) {
            text.append("\n第").append(i).append("行");
        }
        // A post is created on the server before show, holding a link and 12 extra lines so that
        // it overflows; the feed loads it as post 9.
        ask("circle/post_create", "classId", "1", "type", "0", "content", text.toString());
        show();
        View row = rowOf(9);
        // The expand toggle becomes visible only after some delay, so the test waits for it before
        // reading it.
        settle(() -> ((TextView) row.findViewById(R.id.textListItemCirclePostFull)).getVisibility() == View.VISIBLE);
        TextView full = (TextView) row.findViewById(R.id.textListItemCirclePostFull);
        TextView content = (TextView) row.findViewById(R.id.textListItemCirclePostContent);
        assertEquals("全文", full.getText().toString());
        // Collapsed content is capped at 6 lines and expanded content at Integer.MAX_VALUE; a
        // second click returns to the collapsed state.
        assertEquals(6, content.getMaxLines());
        full.performClick();
        assertEquals("收起", full.getText().toString());
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        full.performClick();
        assertEquals("全文", full.getText().toString());
        assertEquals(6, content.getMaxLines());

        // Legacy graphics can't hit-test text, so the span is handed on as the view's tap on it would.
        java.lang.reflect.Field listener = TopicContentTextView.class.getDeclaredField("topicContentClickListener");
        // The listener field is private, so reflection opens it. The first ClickableSpan in the
        // content is taken as the link, since the text has no topic.
        listener.setAccessible(true);
        Spanned spans = (Spanned) content.getText();
        ((TopicContentTextView.TopicContentClickListener) listener.get(content))
                .onSpanClick(content, spans.getSpans(0, spans.length(), ClickableSpan.class)[0]);
        Intent link = started(main);
        assertEquals(CircleLinkActivity.class.getName(), link.getComponent().getClassName());
        // The link screen receives the URL inside a LinkModel under EXTRA_MODEL.
        assertEquals("http://127.0.0.1:18765/page/article/1", ((LinkModel) link.getParcelableExtra("EXTRA_MODEL")).getUrl());
    }

    @Test
    public void likeThenUnlikeIsHeldByTheServer() throws Exception {
        open();
        // The row's bar button opens the shared action bar on the main activity. Its like label
        // reads 赞 before the parent likes the post and 取消 after.
        rowOf(5).findViewById(R.id.buttonListItemCirclePostBar).performClick();
        assertEquals("赞", ((TextView) main.findViewById(R.id.textCirclePostBarLike)).getText().toString());
        main.findViewById(R.id.layoutCirclePostBarLike).performClick();
        // Once liked, the row ends with the liker list, and the server's first like is by user 2,
        // the signed-in parent.
        settle(() -> texts(rowOf(5)).endsWith("|小明爸爸|"));
        assertEquals(2, serverPost(5).getAsJsonArray("likes").get(0).getAsJsonObject().getAsJsonObject("user").get("id").getAsInt());

        // Idling 600 ms lets the first round's queued work finish before the bar is opened again.
        AppDriver.idleFor(600);
        rowOf(5).findViewById(R.id.buttonListItemCirclePostBar).performClick();
        assertEquals("取消", ((TextView) main.findViewById(R.id.textCirclePostBarLike)).getText().toString());
        main.findViewById(R.id.layoutCirclePostBarLike).performClick();
        settle(() -> !texts(rowOf(5)).contains("小明爸爸"));
        // Unliking leaves post 5 with no likes on the server.
        assertEquals(0, serverPost(5).getAsJsonArray("likes").size());
    }

    @Test
    public void commentWithEmoticonThenReplyToAComment() throws Exception {
        open();
        rowOf(5).findViewById(R.id.buttonListItemCirclePostBar).performClick();
        main.findViewById(R.id.layoutCirclePostBarComment).performClick();
        settle(() -> main.findViewById(R.id.layoutCirclePostComment).getVisibility() == View.VISIBLE);
        // The comment box shows and the main bottom widget hides while typing; after submit the
        // widget is waited for again.
        assertEquals(View.GONE, main.findViewById(R.id.layoutMainWidget).getVisibility());
        TextView input = (TextView) main.findViewById(R.id.textCirclePostCommentInput);
        input.append("好文章");
        main.findViewById(R.id.buttonCirclePostCommentEmoticon).performClick();
        EmbedViewPager pager = (EmbedViewPager) main.findViewById(R.id.pagerCirclePostCreatePanelEmoticon);
        BatchGridView page = (BatchGridView) ((EmoticonPagerAdapter) pager.getAdapter()).getPage(0);
        page.performItemClick(null, 0, 0);
        // The input holds the three typed characters followed by the emoticon, so substring(3)
        // isolates the emoticon, whose code is bracketed.
        String emoticon = input.getText().toString().substring(3);
        assertTrue(emoticon, emoticon.startsWith("[") && emoticon.endsWith("]"));
        main.findViewById(R.id.buttonCirclePostCommentSubmit).performClick();
        settle(() -> texts(rowOf(5)).contains("小明爸爸：好文章"));
        settle(() -> main.findViewById(R.id.layoutMainWidget).getVisibility() == View.VISIBLE);
        // The server stores the emoticon as its bracketed code text after the typed words.
        assertEquals("好文章" + emoticon, serverPost(5).getAsJsonArray("comments").get(0).getAsJsonObject().get("content").getAsString());

        TextView theirs = (TextView) ((android.view.ViewGroup) rowOf(4).findViewById(R.id.layoutListItemCirclePostComments)).getChildAt(0);
        // The first comment on post 4 is by another user. Tapping it opens the reply box with a
        // hint naming that user, whereas one's own comment opens the delete popup.
        tap(theirs, theirs.getWidth() - 2, 2);
        settle(() -> main.findViewById(R.id.layoutCirclePostComment).getVisibility() == View.VISIBLE);
        assertEquals("回复刘芳：", input.getHint().toString());
        input.setText("谢谢");
        main.findViewById(R.id.buttonCirclePostCommentSubmit).performClick();
        settle(() -> texts(rowOf(4)).contains("小明爸爸 回复 小明妈妈：谢谢"));
        JsonObject reply = serverPost(4).getAsJsonArray("comments").get(2).getAsJsonObject();
        // The reply becomes the third comment on post 4, and its toUser is user 3, the author of
        // the comment replied to.
        assertEquals(3, reply.getAsJsonObject("toUser").get("id").getAsInt());
    }

    @Test
    public void theNextPageComesWhenTheEndIsReached() throws Exception {
        signIn();
        // Five more posts on top of the seed's 7 make 12, which is more than the first page of 10.
        for (int i = 0; i < 5; i++) {
            ask("circle/post_create", "classId", "1", "type", "0", "content", "动态" + i);
        }
        show();
        assertEquals(10, adapter.size2());
        // Idling 1000 ms lets the first page's loading finish before the scroll is reported.
        AppDriver.idleFor(1000);
        PullToRefreshListView pull = (PullToRefreshListView) main.findViewById(R.id.listView);
        // Fetching row 9, the last row loaded, puts it in view before the scroll is reported.
        row(list, 9);
        // the list's scroll reports: the last row came into view and the scroll came to rest
        pull.onScroll(list, list.getFirstVisiblePosition(), list.getChildCount(), list.getCount());
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page brings the remaining 2 posts. Waiting 2000 ms more and checking 12 again
        // shows that no further page arrives. The oldest post, id 1, ends the list.
        settle(() -> adapter.size2() == 12);
        AppDriver.idleFor(2000);
        assertEquals(12, adapter.size2());
        assertEquals(1, ((PostModel) adapter.getItem(11)).getId());
    }

    @Test
    public void aNewPostIsAtTheTopWhenTheFeedComesBack() throws Exception {
        open();
        main.findViewById(R.id.imageBtnNavigationTitleShare).performClick();
        Intent intent = started(main);
        // The editor is built from the exact intent the share button started, so any extras the
        // feed passes are kept.
        CirclePostCreateActivity create = Robolectric.buildActivity(CirclePostCreateActivity.class, intent).setup().get();
        ((TextView) create.findViewById(R.id.textCirclePostCreateInput)).setText("新的动态");
        create.findViewById(R.id.buttonNavigationSubmit).performClick();
        settle(create::isFinishing);
        // Pausing and resuming the feed activity brings the new post in: the count goes from 7 to
        // 8, with the new post first.
        feed.pause().resume();
        settle(() -> adapter.size2() == 8);
        assertEquals("新的动态", ((PostModel) adapter.getItem(0)).getContent());
    }

    @Test
    public void deleteOwnCommentThenOwnPost() throws Exception {
        signIn();
        // A comment added through the server before show appears as the parent's own and as the
        // third comment, after the seed's two.
        ask("circle/post_comment", "postId", "4", "userId", "0", "content", "我的评论");
        show();
        android.view.ViewGroup comments = (android.view.ViewGroup) rowOf(4).findViewById(R.id.layoutListItemCirclePostComments);
        TextView mine = (TextView) comments.getChildAt(2);
        assertEquals("小明爸爸：我的评论", mine.getText().toString());
        tap(mine, mine.getWidth() - 2, 2);
        assertTrue(popupWindow().isShowing());
        // Tapping one's own comment opens the delete popup; the 500 ms idle lets the popup take
        // clicks before its left button confirms.
        AppDriver.idleFor(500);
        popup().findViewById(R.id.buttonPopupPostConfirmLeft).performClick();
        settle(() -> !texts(rowOf(4)).contains("我的评论"));
        AppDriver.idleFor(500);
        // The server is back to the seed's 2 comments on post 4.
        assertEquals(2, serverPost(4).getAsJsonArray("comments").size());

        rowOf(4).findViewById(R.id.textListItemCirclePostRemove).performClick();
        AppDriver.idleFor(500);
        popup().findViewById(R.id.buttonPopupPostConfirmLeft).performClick();
        // Deleting post 4 through its remove text and the popup takes the feed from 7 posts to 6.
        settle(() -> adapter.size2() == 6);
        assertEquals(-1, indexOf(4));
        // post_detail for a deleted id answers with a nonzero result code.
        assertNotEquals(0, ask("circle/post_detail", "id", "4").get("result").getAsInt());
    }

    @Test
    public void longPressCopiesThePostText() throws Exception {
        open();
        rowOf(5).findViewById(R.id.textListItemCirclePostContent).performLongClick();
        assertTrue(popupWindow().isShowing());
        AppDriver.idleFor(500);
        // Long-pressing the post text opens a popup whose left button copies the raw content and
        // toasts.
        popup().findViewById(R.id.buttonPopupPostConfirmLeft).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("推荐一篇关于阅读习惯的文章", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", toast());
        AppDriver.idleFor(500);
        ((android.view.ViewGroup) rowOf(4).findViewById(R.id.layoutListItemCirclePostComments)).getChildAt(0).performLongClick();
        AppDriver.idleFor(500);
        popup().findViewById(R.id.buttonPopupPostConfirmLeft).performClick();
        assertEquals("真好，下次一起去！", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void linkCardsOpenWhatThePostLinksTo() throws Exception {
        open();
        // Each row holds a post id, the activity class under the app package, an extra key and
        // that extra's expected value. The value is compared as a string, so int and string extras
        // both match.
        String[][] expected = {
                {"1", "activity.homework.HomeworkDetailActivity", "EXTRA_ID", "1"},
                {"2", "activity.notice.NoticeViewActivity", "EXTRA_ID", "1"},
                {"3", "activity.notice.VoteViewActivity", "EXTRA_ID", "2"},
                {"5", "activity.circle.CircleLinkActivity", "EXTRA_MODE", "0"},
                {"6", "activity.homework.HomeworkQuestionViewActivity", "HOMEWORK_ID", "1"},
                {"7", "activity.chinese.BookDetailActivity", "READING_ID", "1"}};
        for (String[] post : expected) {
            rowOf(Integer.parseInt(post[0])).findViewById(R.id.layoutListItemCirclePostLink).performClick();
            Intent intent = started(main);
            assertEquals("com.torreto.lexue.parent." + post[1], intent.getComponent().getClassName());
            assertEquals(post[3], "" + intent.getExtras().get(post[2]));
        }
        rowOf(5).findViewById(R.id.layoutListItemCirclePostAvatar).performClick();
        Intent album = started(main);
        assertEquals(CircleUserAlbumActivity.class.getName(), album.getComponent().getClassName());
        // Post 5's avatar opens its author's album with user id 3 and class 1, while the author
        // name on the parent's own post 4 opens the parent's own album.
        assertEquals(3, album.getIntExtra("EXTRA_USER_ID", 0));
        assertEquals(1, album.getIntExtra("EXTRA_CLASS_ID", 0));
        rowOf(4).findViewById(R.id.textListItemCirclePostUser).performClick();
        assertEquals(CircleMyAlbumActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
