/*
 * Robolectric tests for the full-screen viewer of saved creations. Setup writes three 40x20 JPEGs,
 * a, b and c, into the external output directory. Each test opens the viewer with that path list
 * and a start position passed as extras. They check arrow paging against a one-based "n/total"
 * counter, and sharing a content URI through the file provider with the share text. They also
 * check that deleting removes both the file and the page and that the last delete closes the
 * viewer, and that sharing offline only shows a toast.
 */
package com.dorrafen.colorfulleditor.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.TestUtil;
import com.dorrafen.colorfulleditor.utils.StringUtil;
import com.dorrafen.colorfulleditor.utils.Util;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageDisplayActivityTest {

    /**
     * A new test-class instance per test means this list always holds exactly a, b, c in index
     * order 0 to 2.
     */
    private final ArrayList<String> paths = new ArrayList<>();

    @Before
    public void makeCreations() throws Exception {
        TestUtil.resetFileProvider();
        File folder = new File(Util.getExternalDirectoryPath(RuntimeEnvironment.getApplication()));
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            paths.add(TestUtil.writeJpeg(new File(folder, name), 40, 20).getPath());
        }
    }

    private ImageDisplayActivity open(ArrayList<String> list, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDisplayActivity.class)
                .putExtra(StringUtil.CURRENT_IMAGE_POSITION, position)
                .putExtra(StringUtil.SAVED_IMAGES, Parcels.wrap(new ArrayList<>(list)));
        return Robolectric.buildActivity(ImageDisplayActivity.class, intent).setup().get();
    }

    private static String counter(ImageDisplayActivity viewer) {
        return ((TextView) viewer.findViewById(R.id.countNumber)).getText().toString();
    }

    private static int page(ImageDisplayActivity viewer) {
        return ((ViewPager) viewer.findViewById(R.id.viewPager_imageList)).getCurrentItem();
    }

    private static Uri sharedUri(ImageDisplayActivity viewer) {
        // The share button starts a chooser, and the actual send intent sits inside it as
        // EXTRA_INTENT.
        TestUtil.click(viewer.findViewById(R.id.img_more));
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the fixed text, a space, then the store base URL with the package
        // name.
        assertEquals(StringUtil.SHARE_TEXT + " " + StringUtil.PLAY_STORE_BASE_URL + "com.dorrafen.colorfulleditor", send.getStringExtra(Intent.EXTRA_TEXT));
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void viewerPagesWithArrowsSharesAndCloses() {
        ImageDisplayActivity viewer = open(paths, 1);
        assertEquals(1, page(viewer));
        // Position 1 is shown one-based as "2/3".
        assertEquals("2/3", counter(viewer));

        TestUtil.click(viewer.findViewById(R.id.right_side));
        assertEquals(2, page(viewer));
        assertEquals("3/3", counter(viewer));
        // Two left taps go from page 2 back to page 0.
        TestUtil.click(viewer.findViewById(R.id.left_side));
        TestUtil.click(viewer.findViewById(R.id.left_side));
        assertEquals(0, page(viewer));
        assertEquals("1/3", counter(viewer));

        Uri shared = sharedUri(viewer);
        // The stream must be a file-provider content URI for page 0's file, a.jpg.
        assertEquals("com.dorrafen.colorfulleditor.provider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith("/a.jpg"));

        TestUtil.click(viewer.findViewById(R.id.iv_back));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void deleteRemovesTheFileAndPageAndTheOnlyImageClosesTheViewer() {
        ImageDisplayActivity viewer = open(paths, 1);
        // The insta button acts as delete in this viewer. Opened at position 1, it removes b.jpg
        // from disk.
        TestUtil.click(viewer.findViewById(R.id.img_insta));
        assertFalse(new File(paths.get(1)).exists());
        ViewPager pager = viewer.findViewById(R.id.viewPager_imageList);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager may land on either neighbour after a delete, so the expected counter is built
        // from whichever page is current, over the new total of 2.
        assertEquals(page(viewer) + 1 + "/2", counter(viewer));

        TestUtil.click(viewer.findViewById(R.id.img_insta));
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("1/1", counter(viewer));
        // With one page left, sharing must point at the one remaining file.
        assertTrue(sharedUri(viewer).getPath().endsWith(new File(viewer.imageList.get(0)).getName()));

        TestUtil.click(viewer.findViewById(R.id.img_insta));
        // The third delete empties the folder, and with no page left the viewer finishes.
        assertEquals(0, new File(paths.get(0)).getParentFile().list().length);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void shareOfflineShowsNoInternet() {
        ImageDisplayActivity viewer = open(paths, 0);
        ConnectivityManager connectivity = (ConnectivityManager) viewer.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the share button show the no-internet toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TestUtil.click(viewer.findViewById(R.id.img_more));
        assertEquals(viewer.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }
}
