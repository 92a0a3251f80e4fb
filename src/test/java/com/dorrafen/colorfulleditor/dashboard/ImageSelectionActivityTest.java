/*
 * Robolectric tests for the photo picker and its crop flow. A fake content provider, registered
 * under the authority "media", answers every query with one shared MatrixCursor built fresh before
 * each test. Its rows cover a bucket with no name, two named buckets, a GIF and a row whose file
 * was never written. The tests check the album spinner and grid counts and the newest-first order.
 * They also follow a tapped image through a real crop screen run on the recorded intent, back into
 * the picker, and on to the editor with the cropped path. A cancelled crop opens nothing.
 */
package com.dorrafen.colorfulleditor.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.TestUtil;
import com.dorrafen.colorfulleditor.utils.StringUtil;
import com.dorrafen.colorfulleditor.utils.Util;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectionActivityTest {

    /** The device's photos: the rows that ImageFetcher asks MediaStore for. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The field is static because Robolectric creates the provider instance itself. Tests fill
         * it before the provider is registered.
         */
        static MatrixCursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Arguments are ignored, so every query, whatever its projection or sort order, gets
            // the same rows in insertion order.
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // The provider only serves queries. Type, insert, delete and update all return nothing
            // or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private File dir;
    private ImageSelectionActivity gallery;

    /**
     * With write false the file does not exist, so its length and the size column are 0.
     */
    private void addRow(String name, String bucket, long added, boolean write) throws Exception {
        File file = new File(dir, name);
        if (write) {
            TestUtil.writeJpeg(file, 200, 100);
        }
        // Values follow the column order set up in openGallery, with latitude and longitude 0.
        MediaProvider.rows.addRow(new Object[]{file.getPath(), bucket, "image/jpeg", added, 0f, 0f, file.length()});
    }

    @Before
    public void openGallery() throws Exception {
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photos");
        MediaProvider.rows = new MatrixCursor(new String[]{"_data", "bucket_display_name", "mime_type", "date_added", "latitude", "longitude", "_size"});
        // By date_added, newest first, the rows run missing (500), d.gif (400), b (300), c (200),
        // a (100), unnamed (50). With the GIF and missing file dropped, "all images" has 4 entries
        // and b is first.
        addRow("unnamed.jpg", null, 50, true);
        addRow("a.jpg", "Camera", 100, true);
        addRow("b.jpg", "Trips", 300, true);
        addRow("c.jpg", "Camera", 200, true);
        addRow("d.gif", "Camera", 400, true);
        addRow("missing.jpg", "Trips", 500, false);
        // The provider is registered before the activity is built, so its first query reaches
        // these rows.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        gallery = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        // The 100 ms idle lets the photo list load and bind before tests read the spinner or grid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private RecyclerView grid() {
        RecyclerView grid = gallery.findViewById(R.id.rv_image_list);
        // Raw ints passed to measure are measure specs. UNSPECIFIED mode is zero, so 480 and 800
        // mean unspecified with those sizes. The layout call then creates the child cells that
        // getChildAt reads.
        grid.measure(480, 800);
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    private Spinner spinner() {
        return gallery.findViewById(R.id.sp_album_name);
    }

    private void select(String folder) {
        for (int i = 0; i < spinner().getCount(); i++) {
            // Spinner items are compared by their label text. No match fails the test with the
            // folder name.
            if (folder.equals(spinner().getItemAtPosition(i))) {
                spinner().setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return;
            }
        }
        throw new AssertionError("no folder " + folder);
    }

    private ShadowActivity.IntentForResult tapFirstImage() {
        grid().getChildAt(0).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(gallery).getNextStartedActivityForResult();
        // Clearing the started queue means a later getNextStartedActivity sees only what the crop
        // result triggers.
        shadowOf(gallery).clearNextStartedActivities();
        return crop;
    }

    @Test
    public void pickedPhotoIsCroppedAndOpensTheEditor() throws Exception {
        ShadowActivity.IntentForResult crop = tapFirstImage();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The first grid cell is the newest image, b.jpg.
        assertEquals(new File(dir, "b.jpg").getPath(), ((Uri) crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath());
        String destination = ((Uri) crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).getPath();
        // The crop output is placed in the app's cache directory.
        assertTrue(destination.startsWith(Util.getCacheDirectoryPath(gallery)));

        // The crop screen itself, run on that intent.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        ImageView cropView = cropScreen.findViewById(com.yalantis.ucrop.R.id.image_view_crop);
        // The crop view loads its image asynchronously, and the crop menu only works on a loaded
        // image.
        TestUtil.idleUntil(() -> cropView.getDrawable() != null);
        shadowOf(cropScreen).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        // Cropping writes the output off the main thread. The screen finishes when done, so
        // finishing is the wait condition.
        TestUtil.idleUntil(cropScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        Intent result = shadowOf(cropScreen).getResultIntent();
        assertEquals(destination, UCrop.getOutput(result).getPath());
        assertTrue(BitmapFactory.decodeFile(destination).getWidth() > 0);

        // The crop screen's result is handed back to the picker, which is what opens the editor.
        shadowOf(gallery).receiveResult(crop.intent, Activity.RESULT_OK, result);
        Intent editor = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ColorEffectActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(destination, Parcels.unwrap(editor.getParcelableExtra(StringUtil.CROPPED_IMAGE_PATH)));
    }

    @Test
    public void foldersGroupPhotosByBucketNewestFirstWithoutGifsOrMissingFiles() {
        // A folder with no name is left out of the spinner; the named ones still show their own.
        Spinner spinner = spinner();
        // The three entries are "all images", Camera and Trips.
        assertEquals(3, spinner.getCount());
        assertEquals(gallery.getString(R.string.album_all_images), spinner.getItemAtPosition(0));
        assertEquals(4, grid().getAdapter().getItemCount());

        select("Camera");
        assertEquals(2, grid().getAdapter().getItemCount());
        // Within Camera, c (200) is newer than a (100), so it comes first.
        assertEquals(new File(dir, "c.jpg").getPath(), ((Uri) tapFirstImage().intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath());

        select("Trips");
        // Trips has only b, because its other row points at a file that does not exist.
        assertEquals(1, grid().getAdapter().getItemCount());
    }

    @Test
    public void cancelledCropOpensNothingAndBackCloses() {
        ShadowActivity.IntentForResult crop = tapFirstImage();
        // A cancelled crop carries no data intent, and the picker must not open the editor.
        shadowOf(gallery).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(gallery).getNextStartedActivity());

        TestUtil.click(gallery.findViewById(R.id.ib_back));
        assertTrue(gallery.isFinishing());
    }
}
