/*
 * Robolectric tests for the home screen. On start it requests both storage permissions with
 * request code 200 and shows its space view while the banner stays hidden. Once permissions are
 * granted, each tile opens its own screen: the gallery picker, the creations list, a store page
 * for rating, and the app store screen. Without permissions, the gallery and creations tiles
 * re-request them instead of opening anything. An offline "more apps" tap only shows a toast, and
 * back goes through an exit dialog.
 */
package com.dorrafen.colorfulleditor.dashboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.TestUtil;
import com.dorrafen.colorfulleditor.utils.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * assertArrayEquals compares order, so requests must list write before read.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private HomeActivity home;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Clicks a view and returns the screen it opened, leaving out permission requests. */
    private Intent click(int id) {
        // Permission requests appear in the started-activity queue with the request-permissions
        // action, so they are skipped. The result is null when nothing else was started.
        TestUtil.click(home.findViewById(id));
        Intent started = shadowOf(home).getNextStartedActivity();
        while (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
            started = shadowOf(home).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void homeAsksForStorageThenOpensEachScreen() {
        // This request was made during setup, before any click.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertEquals(200, request.requestCode);
        assertEquals(View.GONE, home.findViewById(R.id.rl_banner).getVisibility());
        assertTrue(home.findViewById(R.id.iv_space).isShown());

        // Granting both permissions lets the gallery and creations tiles open their screens
        // instead of asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        assertEquals(ImageSelectionActivity.class.getName(), click(R.id.rl_gallery).getComponent().getClassName());
        assertEquals(MyCreationActivity.class.getName(), click(R.id.rl_creation).getComponent().getClassName());
        Intent rate = click(R.id.rl_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate tile views the store base URL followed by the app's package name.
        assertEquals(StringUtil.PLAY_STORE_BASE_URL + "com.dorrafen.colorfulleditor", rate.getDataString());
        assertEquals(AppStoreActivity.class.getName(), click(R.id.rl_more).getComponent().getClassName());
    }

    @Test
    public void withoutStorageGalleryAndCreationsAskAgainAndOpenNothing() {
        for (int id : new int[]{R.id.rl_gallery, R.id.rl_creation}) {
            // The request recorded before each click is kept so the check below can prove a new
            // one was made. The one from setup alone would not count.
            ShadowActivity.PermissionsRequest before = shadowOf(home).getLastRequestedPermission();
            assertNull(click(id));
            assertNotSame(before, shadowOf(home).getLastRequestedPermission());
            assertArrayEquals(STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        }
    }

    @Test
    public void moreAppsOfflineShowsToastAndOpensNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the offline case is set up here.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(click(R.id.rl_more));
        assertEquals(home.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsExitDialogWhoseNoStaysAndExitFinishes() {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // A second back reuses the dialog. Exit both finishes the activity and dismisses the
        // dialog.
        home.onBackPressed();
        dialog.findViewById(R.id.btn_exit).performClick();
        assertTrue(home.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
