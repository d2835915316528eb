/*
 * Replaces the media store with a small content provider over three temp PNGs, so the album picker
 * can be driven here. The @Before step writes the images, stores their paths in the shared PATHS
 * array, marks external storage mounted and registers the provider under the media authority. The
 * provider reads PATHS at query time, so that setup has to finish before the picker queries. One
 * test selects past the picker's limit and reads the returned paths; the other narrows to one
 * folder, marks the photo in the preview and hands the preview's result back to the picker.
 */
package com.torreto.lexue.parent.activity.common;

import static com.torreto.lexue.parent.archon.CircleDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.torreto.lexue.parent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** J10: picking photos from the device's media store (a provider of three photos stands in for it). */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickerActivityTest {

    /**
     * Static so the provider instance, which Robolectric constructs, can read the paths the setup
     * wrote. Indexes 0 and 1 are in the Download bucket, index 2 in Camera.
     */
    static final String[] PATHS = new String[3];

    /** The media store: three PNG photos in two buckets. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each added row holds three values: id, path and bucket. MatrixCursor rejects a row
            // whose length differs from the projection, so the picker's query has to name exactly
            // three columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < PATHS.length; i++) {
                String bucket = i == 2 ? "Camera" : "Download";
                // With fewer than three selection arguments every photo is returned. Otherwise the
                // third argument names the bucket to keep, so asking for Camera yields only
                // PATHS[2], with id 3.
                if (args.length < 3 || args[2].equals(bucket)) {
                    cursor.addRow(new Object[]{i + 1, PATHS[i], bucket});
                }
            }
            return cursor;
        }

        /**
         * Apart from query the provider does nothing: onCreate reports success, and getType,
         * insert, delete and update return null or zero.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void mediaStore() throws Exception {
        for (int i = 0; i < PATHS.length; i++) {
            File file = File.createTempFile("photo", ".png");
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
            PATHS[i] = file.getPath();
        }
        // Storage is marked mounted before the picker loads. The provider is registered last,
        // after PATHS holds all three files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    private static Intent picker(int max) {
        // Mode 1 with the camera off and the preview on; the limit travels in EXTRA_MAX_MUNBER.
        return new Intent(RuntimeEnvironment.getApplication(), AlbumPickerActivity.class)
                .putExtra("EXTRA_MODE", 1).putExtra("EXTRA_MAX_MUNBER", max)
                .putExtra("EXTRA_SHOW_CAMERA", false).putExtra("EXTRA_PREVIEW_ENABLE", true);
    }

    @Test
    public void picksUpToTheLimitAndReturnsThePaths() throws Exception {
        final AlbumPickerActivity picker = Robolectric.buildActivity(AlbumPickerActivity.class, picker(2)).setup().get();
        final GridView grid = (GridView) picker.findViewById(R.id.gridPhotoPicker);
        settle(() -> grid.getAdapter() != null);
        assertEquals("所有图片", ((TextView) picker.findViewById(R.id.textPhotoPickerFolderName)).getText().toString());
        // Three taps against a limit of 2. The first two select; the third is refused with a
        // toast, and the done button stays at 2 of 2.
        for (int i = 0; i < 3; i++) {
            row(grid, i).findViewById(R.id.imageListItemPhotoPickerPhotoSelect).performClick();
        }
        assertEquals("最多只能选择这么多张图片了", toast());
        assertEquals("确定(2/2)", ((TextView) picker.findViewById(R.id.buttonPhotoPickerDone)).getText().toString());
        picker.findViewById(R.id.buttonPhotoPickerDone).performClick();
        ArrayList<String> result = shadowOf(picker).getResultIntent().getStringArrayListExtra("EXTRA_RESULT");
        // Joined with commas, the result must be the first two paths, in tapping order.
        assertEquals(PATHS[0] + "," + PATHS[1], String.join(",", result));
    }

    @Test
    public void aFolderShowsItsPhotosAndThePreviewMarksAndReturnsOne() throws Exception {
        final AlbumPickerActivity picker = Robolectric.buildActivity(AlbumPickerActivity.class, picker(9)).setup().get();
        final GridView grid = (GridView) picker.findViewById(R.id.gridPhotoPicker);
        settle(() -> grid.getAdapter() != null);
        picker.findViewById(R.id.textPhotoPickerFolderName).performClick();
        ((android.widget.ListView) picker.findViewById(R.id.listPhotoPickerFolder)).performItemClick(null, 2, 0);
        assertEquals(1, grid.getAdapter().getCount());
        // Tapping the photo body, not its select mark, starts the preview for a result with that
        // photo's path as EXTRA_CURRENT.
        row(grid, 0).findViewById(R.id.layoutListItemPhotoPickerPhoto).performClick();
        Intent open = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(PATHS[2], open.getStringExtra("EXTRA_CURRENT"));

        final AlbumPreviewActivity preview = Robolectric.buildActivity(AlbumPreviewActivity.class, open).setup().get();
        settle(() -> ((android.support.v4.view.ViewPager) preview.findViewById(R.id.pagerPhotoPreview)).getAdapter() != null);
        ((CheckBox) preview.findViewById(R.id.checkPhotoPreviewSelect)).setChecked(true);
        preview.findViewById(R.id.buttonPhotoPreviewDone).performClick();
        // The preview's result code and intent are handed to the picker by hand, since the two
        // activities are built separately. The picker then finishes with RESULT_OK and the one
        // marked path.
        shadowOf(picker).receiveResult(open, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(PATHS[2], shadowOf(picker).getResultIntent().getStringArrayListExtra("EXTRA_RESULT").get(0));
    }
}
