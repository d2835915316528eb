/*
 * Tests the circle album screens (J12 and J13) with CircleDriver's helpers for signing in, finding
 * the list and rows, reading texts, catching started intents, popups and server queries. open
 * builds each screen and settles until its list adapter holds at least one item, so every test
 * starts with the server's posts loaded. Row texts are compared as one string, with the visible
 * texts joined and ended by "|". The tests cover my own album and its wall cover change, and
 * another user's album, their card and the chat button.
 */
package com.torreto.lexue.parent.activity.circle;

import static com.torreto.lexue.parent.archon.CircleDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** J12 and J13: my album with its wall photo, another user's album, their card and a chat with them. */
@RunWith(RobolectricTestRunner.class)
public class CircleAlbumTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setClass fixes the component, so callers can pass a bare Intent that carries only
        // extras.
        final T screen = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        // Waits until size2() of the list's adapter is above zero.
        settle(() -> list(screen).getProtoAdapter().size2() > 0);
        return screen;
    }

    @Test
    public void myAlbumOpensPostsAndTheCameraTileAndChangesTheWall() throws Exception {
        signIn();
        CircleMyAlbumActivity album = open(CircleMyAlbumActivity.class, new Intent());
        ListView list = list(album);
        // List child 0 is the header, which shows the signed-in user's name.
        assertTrue(texts(list.getChildAt(0)).contains("王建国"));
        // Row 0 is the camera tile and row 1 is the first post. Clicking the post's content opens
        // post 4.
        row(list, 1).findViewById(R.id.layoutListItemCircleAlbumContent).performClick();
        assertEquals(4, started(album).getIntExtra("EXTRA_ID", 0));
        assertEquals("9月4日|周末带孩子去植物园，认识了好多植物 #亲子时光#|共2张|", texts(row(list, 1)));
        row(list, 0).findViewById(R.id.layoutListItemCircleAlbumCamera).performClick();
        // The camera tile starts an activity for result with request code 2001.
        assertEquals(2001, shadowOf(album).getNextStartedActivityForResult().requestCode);

        list.getChildAt(0).findViewById(R.id.imageListHeaderCircleAlbumWall).performClick();
        AppDriver.idleFor(500);
        clickText(popup(), "更换相册封面");
        AppDriver.idleFor(500);
        // The wall menu leads to a second popup, where the gallery choice starts an activity for
        // result.
        clickText(popup(), "从相册选择");
        AppDriver.idleFor(500);
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        File photo = new File(CirclePostCreateActivityTest.image(800, 600));
        // Robolectric does not return results by itself, so the pick is answered with RESULT_OK
        // and a file Uri of an 800 by 600 image.
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits until the session's album value contains "@600x600".
        settle(() -> TeacherSession.getTeacher().getAlbum().contains("@600x600"));
        // The server's member info for id 2 must hold the same album value, so the change is
        // stored on the server too.
        assertEquals(TeacherSession.getTeacher().getAlbum(), ask("user/class_member_info", "id", "2").getAsJsonObject("value").get("album").getAsString());

        // the menu opened again and left by its background is cancelled, not the last action
        list.getChildAt(0).findViewById(R.id.imageListHeaderCircleAlbumWall).performClick();
        AppDriver.idleFor(500);
        // Clicking the background view must close the popup without repeating the last menu
        // action.
        popup().findViewById(R.id.viewPopupMenuBackground).performClick();
        AppDriver.idleFor(500);
        assertFalse(popupWindow().isShowing());
    }

    @Test
    public void anotherUsersAlbumCardAndChat() throws Exception {
        signIn();
        CircleUserAlbumActivity album = open(CircleUserAlbumActivity.class,
                new Intent().putExtra("EXTRA_USER_ID", 3).putExtra("EXTRA_CLASS_ID", 1));
        ListView list = list(album);
        assertTrue(texts(album.getWindow().getDecorView()).startsWith("小明妈妈|"));
        assertEquals("9月5日|推荐一篇关于阅读习惯的文章|如何培养孩子的阅读习惯|", texts(row(list, 0)));
        row(list, 0).findViewById(R.id.layoutListItemCircleAlbumLink).performClick();
        // Clicking the link post opens post 5.
        assertEquals(5, started(album).getIntExtra("EXTRA_ID", 0));
        list.getChildAt(0).findViewById(R.id.buttonListHeaderCircleAlbumAvatarCover).performClick();
        Intent card = started(album);
        // The avatar cover opens the user card, carrying the user as a parcelable UserModel with
        // id 3.
        assertEquals(3, ((UserModel) card.getParcelableExtra("EXTRA_USER")).getId());

        CircleUserCardActivity screen = Robolectric.buildActivity(CircleUserCardActivity.class,
                card.setClass(RuntimeEnvironment.getApplication(), CircleUserCardActivity.class)).setup().get();
        assertTrue(texts(screen.getWindow().getDecorView()).contains("刘芳|小明妈妈|"));
        screen.findViewById(R.id.buttonCircleUserCardChat).performClick();
        // The chat button starts the chat asynchronously, so awaitStarted polls up to 5 seconds
        // for the Intent.
        Intent chat = AppDriver.awaitStarted(screen, 5000);
        assertEquals("com.torreto.lexue.parent.activity.chat.ChatDetailActivity", chat.getComponent().getClassName());
    }
}
