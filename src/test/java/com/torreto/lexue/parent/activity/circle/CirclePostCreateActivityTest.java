/*
 * Covers creating posts end to end. open builds the create screen after sign-in, optionally with a
 * link extra, and submit presses send, waits for the screen to finish with RESULT_OK and reads the
 * first post of the parent's list back from the server. Each test fills the screen differently
 * (text, album images or a link) and then checks the stored post's fields. image writes a blank
 * PNG of a chosen size to a temp file, so the album result can hand real paths to the screen.
 */
package com.torreto.lexue.parent.activity.circle;

import static com.torreto.lexue.parent.archon.CircleDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.common.AlbumPickerActivity;
import com.torreto.lexue.parent.model.LinkModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** J9: a new post with text, with images from the album, with a link. */
@RunWith(RobolectricTestRunner.class)
public class CirclePostCreateActivityTest {

    private CirclePostCreateActivity open(LinkModel link) throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CirclePostCreateActivity.class);
        // Without a link the intent carries no EXTRA_LINK at all, which gives the text and image
        // tests a plain post.
        if (link != null) {
            intent.putExtra("EXTRA_LINK", link);
        }
        return Robolectric.buildActivity(CirclePostCreateActivity.class, intent).setup().get();
    }

    /** Submits and waits until the screen closes with RESULT_OK; returns the post the server now shows first. */
    private static JsonObject submit(CirclePostCreateActivity create) throws Exception {
        create.findViewById(R.id.buttonNavigationSubmit).performClick();
        settle(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // The query asks for one post at offset 0 for class 1 and student 11. The check therefore
        // depends on the post just sent being the one the server lists first.
        return ask("circle/posts_by_parent", "classId", "1", "studentId", "11", "skip", "0", "size", "1")
                .getAsJsonArray("value").get(0).getAsJsonObject();
    }

    static String image(int width, int height) throws Exception {
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    @Test
    public void textPost() throws Exception {
        CirclePostCreateActivity create = open(null);
        ((TextView) create.findViewById(R.id.textCirclePostCreateInput)).setText("今天去了图书馆");
        // Seven characters typed and the counter reads 133; the two add up to 140.
        assertEquals("133", ((TextView) create.findViewById(R.id.textCirclePostCreateLength)).getText().toString());
        JsonObject post = submit(create);
        assertEquals("今天去了图书馆", post.get("content").getAsString());
        assertEquals(2, post.getAsJsonObject("user").get("id").getAsInt());
    }

    @Test
    public void postWithImagesFromTheAlbum() throws Exception {
        CirclePostCreateActivity create = open(null);
        create.findViewById(R.id.buttonCirclePostCreateImage).performClick();
        GridView grid = (GridView) create.findViewById(R.id.gridCirclePostCreatePanelImage);
        // Tapping the first cell of the image grid opens a popup. Choosing the album entry there
        // starts the picker for a result with a limit of 9 under EXTRA_MAX_MUNBER.
        grid.performItemClick(null, 0, 0);
        clickText(popup(), "从相册选择");
        AppDriver.idleFor(300);
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(AlbumPickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(9, pick.getIntExtra("EXTRA_MAX_MUNBER", 0));

        ArrayList<String> paths = new ArrayList<>();
        paths.add(image(64, 48));
        paths.add(image(30, 90));
        // Two real temp PNGs are fed back as the picker's result. With 2 of the 9 taken, the panel
        // says 7 more can be added.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_RESULT", paths));
        assertEquals("还可以添加7张图片", ((TextView) create.findViewById(R.id.textCirclePostCreatePanelImage)).getText().toString());
        // Submitting waits until the image selector's allValid holds for both picked files.
        settle(create.postEditor.getImageSelector()::allValid);
        JsonArray images = submit(create).getAsJsonArray("images");
        assertEquals(2, images.size());
        // The second image was made 30 by 90, so width 30 at index 1 shows the stored images
        // follow the picking order.
        assertEquals(30, images.get(1).getAsJsonObject().get("width").getAsInt());
    }

    @Test
    public void postWithANewLink() throws Exception {
        LinkModel link = new LinkModel("http://127.0.0.1:18765/page/article/1");
        link.setTitle("好文章");
        JsonObject post = submit(open(link));
        // A post built from a link is stored with type 3 and keeps the link's title.
        assertEquals(3, post.get("type").getAsInt());
        assertEquals("好文章", post.getAsJsonObject("link").get("title").getAsString());
    }

    @Test
    public void sharingAnExistingLinkSendsThePost() throws Exception {
        signIn();
        // The link comes from post 5 as the server returns it, deserialized with Gson. It carries
        // the server's fields, its id included, not only a URL.
        LinkModel shared = new com.google.gson.Gson().fromJson(
                ask("circle/post_detail", "id", "5").getAsJsonObject("value").get("link"), LinkModel.class);
        JsonObject post = submit(open(shared));
        // The stored post references link id 1, so the shared link is attached by its id.
        assertEquals(1, post.getAsJsonObject("link").get("id").getAsInt());
    }
}
