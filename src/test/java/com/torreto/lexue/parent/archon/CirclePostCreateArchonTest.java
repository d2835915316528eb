/*
 * Drives the post editor activity under Robolectric against the test server and checks three
 * things: its refusals, its nine-image limit and its offer of a link found on the clipboard. Each
 * test signs in and builds the editor, then works its views by id and lets the main looper run. It
 * then reads back the toast, the popup or the server's post list for class 1 and student 11. The
 * field create holds the editor that refused acts on, so open must run before refused.
 */
package com.torreto.lexue.parent.archon;

import static com.torreto.lexue.parent.archon.CircleDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.circle.CircleLinkActivity;
import com.torreto.lexue.parent.activity.circle.CirclePostCreateActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.LinkModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The post editor's rules: what a post must hold, the 9 images, a link offered from the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class CirclePostCreateArchonTest {

    private CirclePostCreateActivity create;

    /**
     * Signs in before building, because setup runs the activity's create, start and resume, and
     * those need the session in place; the editor is kept in create for refused.
     */
    private CirclePostCreateActivity open() throws Exception {
        signIn();
        create = Robolectric.buildActivity(CirclePostCreateActivity.class).setup().get();
        return create;
    }

    /** Submits and gives the toast; the server still holds the seed's 8 posts. */
    private String refused(String text) throws Exception {
        ((TextView) create.findViewById(R.id.textCirclePostCreateInput)).setText(text);
        // The submit is stopped inside the app, and idling 300 ms lets the queued work and the
        // toast arrive before the checks.
        create.findViewById(R.id.buttonNavigationSubmit).performClick();
        AppDriver.idleFor(300);
        // A refused post leaves the editor open, whereas an accepted one finishes it, as the link
        // test waits for.
        assertFalse(create.isFinishing());
        // Asking the server for the first 20 posts of class 1 proves that nothing was created,
        // because the count stays at 7.
        assertEquals(7, ask("circle/posts_by_parent", "classId", "1", "studentId", "11", "skip", "0", "size", "20")
                .getAsJsonArray("value").size());
        return toast();
    }

    @Test
    public void aPostNeedsContentWithinTheLimitAndAClass() throws Exception {
        open();
        assertEquals("请输入内容", refused(""));
        // Text of only spaces gets the same message as empty text, so blank content is refused the
        // same way as no content.
        assertEquals("请输入内容", refused("   "));
        StringBuilder longText = new StringBuilder();
        // 4001 characters trips the too-long refusal.
        for (int i = 0; i < 4001; i++) {
            longText.append('字');
        }
        assertEquals("内容太长了", refused(longText.toString()));
        // The counter shows 140 minus the length and is not clamped at zero: 140 − 4001 = −3861.
        assertEquals("-3861", ((TextView) create.findViewById(R.id.textCirclePostCreateLength)).getText().toString());
        // Clearing the session's class id to 0 makes valid content fail the class check instead.
        TeacherSession.currentClassId = 0;
        assertEquals("孩子还没有加入班级", refused("你好"));
    }

    @Test
    public void nineImagesAtMostAndARemovedOneFreesItsTile() throws Exception {
        open();
        GridView grid = (GridView) create.findViewById(R.id.gridCirclePostCreatePanelImage);
        TextView left = (TextView) create.findViewById(R.id.textCirclePostCreatePanelImage);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            paths.add("/sdcard/photo" + i + ".jpg");
        }
        create.findViewById(R.id.buttonCirclePostCreateImage).performClick();
        // Clicking the first tile opens the source popup; its album entry starts the picker for a
        // result.
        grid.performItemClick(null, 0, 0);
        clickText(popup(), "从相册选择");
        AppDriver.idleFor(300);
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        // The picker's answer is given by hand: the started intent is fed back with RESULT_OK and
        // the 9 paths under EXTRA_RESULT.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_RESULT", paths));
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals("还可以添加0张图片", left.getText().toString());

        grid.performItemClick(null, 4, 0);
        AppDriver.idleFor(300);
        clickText(popup(), "删除图片");
        // After the fifth image is removed the grid still has 9 cells and the counter allows 1
        // more, so a free tile takes the removed image's place.
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals("还可以添加1张图片", left.getText().toString());
    }

    @Test
    public void aCopiedLinkIsOfferedAndItsPageTitleNamesIt() throws Exception {
        signIn();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled before the editor is built so that the editor finds the link;
        // the 500 ms idle lets the offer popup appear.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "http://127.0.0.1:18765/page/article/1"));
        create = Robolectric.buildActivity(CirclePostCreateActivity.class).setup().get();
        AppDriver.idleFor(500);
        assertEquals("检测到剪贴板中的链接，是否分享？", ((TextView) popup().findViewById(R.id.textPopupMessageContent)).getText().toString());
        popup().findViewById(R.id.buttonPopupMessageConfirm).performClick();
        Intent probe = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(CircleLinkActivity.class.getName(), probe.getComponent().getClassName());
        // Confirming the offer starts the link activity for a result with EXTRA_MODE 1, unlike the
        // mode 0 that the feed's link card uses.
        assertEquals(1, probe.getIntExtra("EXTRA_MODE", 0));

        LinkModel titled = new LinkModel("http://127.0.0.1:18765/page/article/1");
        titled.setTitle("如何培养孩子的阅读习惯");
        // The link activity's answer is simulated with a LinkModel that carries the page title,
        // and the editor toasts that title.
        shadowOf(create).receiveResult(probe, Activity.RESULT_OK, new Intent().putExtra("EXTRA_LINK", titled));
        assertEquals("已添加链接：如何培养孩子的阅读习惯", toast());
        create.findViewById(R.id.buttonNavigationSubmit).performClick();
        // A post holding only the link is accepted and finishes the editor, and the newest post on
        // the server (size 1) carries the title in its link object.
        settle(create::isFinishing);
        assertEquals("如何培养孩子的阅读习惯", ask("circle/posts_by_parent", "classId", "1", "studentId", "11", "skip", "0",
                "size", "1").getAsJsonArray("value").get(0).getAsJsonObject().getAsJsonObject("link").get("title").getAsString());
    }
}
