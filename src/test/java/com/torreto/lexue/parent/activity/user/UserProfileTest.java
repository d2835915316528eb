/*
 * Checks three profile screens against the test server, signed in before each test. On the QR code
 * screen it checks sharing opens a PopupShare and saving writes a file whose path a toast reports.
 * On the settings screen it picks an image through a faked gallery result, then checks the new
 * avatar in the session and on the server. On a class member's detail screen it lays out the
 * parent list and presses its call and chat buttons. clickText walks a view tree to press a
 * popup's option by its text.
 */
package com.torreto.lexue.parent.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.UserSteps;
import com.torreto.lexue.parent.activity.chat.ChatDetailActivity;
import com.torreto.lexue.parent.application.AppEnvironment;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.ui.popup.PopupShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** My QR code (J9), my data and avatar (J10), a class member's card (J11). */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Before
    public void setUp() throws Exception {
        // Before each test, so every test starts signed in as the same user whose name and number
        // appear in the assertions.
        AppDriver.server();
        AppDriver.signIn();
    }

    @Test
    public void myQrCodeSharedAndSaved() throws Exception {
        // Storage reported as mounted so saving has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity qr = UserSteps.open(UserQRCodeActivity.class);
        UserSteps.click(qr, R.id.layoutUserQRCodeShare);
        assertTrue(UserSteps.popup() instanceof PopupShare && UserSteps.popup().isShowing());

        UserSteps.click(qr, R.id.buttonUserQRCodeSave);
        // The expected file name is built from the signed-in user's real name and Lexue number.
        File saved = new File(AppEnvironment.SAVE_IMAGE_DIR + "QRCode_王建国_100002.jpg");
        // The save counts as done when the latest toast contains the file's path, awaited for up
        // to 10 s; the file must then be non-empty.
        assertTrue(AppDriver.await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains(saved.getPath()), 10000));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void changeMyAvatar() throws Exception {
        UserSettingActivity setting = (UserSettingActivity) UserSteps.open(UserSettingActivity.class);
        assertEquals("100002", ((TextView) setting.findViewById(R.id.textUserSettingLeXue)).getText().toString());
        assertEquals("王建国", ((TextView) setting.findViewById(R.id.textUserSettingRealName)).getText().toString());
        UserSteps.click(setting, R.id.layoutUserSettingAvatar);
        assertTrue(AppDriver.await(() -> UserSteps.popup().isShowing(), 2000));
        // The option is found by its text inside the popup's content view, since the popup's views
        // are not under the activity.
        assertTrue(clickText(UserSteps.popup().getContentView(), "从相册选择"));
        // Lets the main looper run so the pick intent is started before it is read back.
        AppDriver.idleFor(500);
        ShadowActivity.IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A real 400x300 PNG is written to a temp file and returned as the picked image's URI with
        // RESULT_OK.
        File picked = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(setting).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The upload is done once the session's avatar contains "upload". The same URL, ending in
        // @300x300.jpg, must then come back from class_member_info for id 2, so the server stored
        // it.
        assertTrue(AppDriver.await(() -> TeacherSession.getTeacher().getAvatar().contains("upload"), 10000));
        String avatar = TeacherSession.getTeacher().getAvatar();
        assertTrue(avatar, avatar.endsWith("@300x300.jpg"));
        JsonObject me = UserSteps.post("user/class_member_info", TeacherSession.getTeacher().getTicket(), "id", "2");
        assertEquals(avatar, me.getAsJsonObject("value").get("avatar").getAsString());

        // Finishing after a changed avatar is expected to set result code 66 for the caller.
        setting.finish();
        assertEquals(66, shadowOf(setting).getResultCode());
    }

    /**
     * Depth-first search: a TextView with exactly this text is clicked and performClick's result
     * returned; otherwise each child of a ViewGroup is tried in order. It returns false when
     * nothing matches or the view has no children.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aClassmatesCardWithItsParents() throws Exception {
        // Opens the detail of user 11 with type 2 and waits until the adapter holds both parents.
        UserPersonDetailActivity detail = (UserPersonDetailActivity) UserSteps.open(UserPersonDetailActivity.class,
                new Intent().putExtra("userid", 11).putExtra("type", 2));
        assertTrue(AppDriver.await(() -> detail.adapter.getCount() == 2, 5000));
        assertEquals("王小明", detail.childNameText.getText().toString());
        assertEquals("级别：12", detail.childLevelText.getText().toString());

        ListView list = (ListView) detail.findViewById(R.id.listUserPersonDetailParentList);
        // Without a measure and layout pass the ListView creates no child rows, and getChildAt
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The test does not rely on the parents' order: mother is the row index of the named
        // parent, and 1 - mother is the other row. Calling that other parent is refused with a
        // toast.
        int mother = "刘芳".equals(detail.parents.get(0).getRealName()) ? 0 : 1;
        list.getChildAt(1 - mother).findViewById(R.id.btnUserPersonDetailAdapterTel).performClick();
        assertTrue(UserSteps.awaitToast("您不能给自己打电话！"));
        list.getChildAt(mother).findViewById(R.id.btnUserPersonDetailAdapterTel).performClick();
        // The mother's call button starts a dial intent carrying her number as a tel: URI.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:13700000000", dial.getData().toString());
        // The chat button on the same row is expected to open ChatDetailActivity.
        list.getChildAt(mother).findViewById(R.id.btnUserPersonDetailAdapterLiaoTian).performClick();
        assertNotNull(UserSteps.next(detail, ChatDetailActivity.class));
    }
}
