/*
 * Robolectric tests for the screen shown after saving. Setup writes a 40x20 JPEG to the app's
 * output file name and passes its path under "saved_path". The tests check the saved toast and the
 * loaded preview. The app buttons share through a chooser whose send intent is aimed at that app's
 * package, while "more" leaves the package unset. An app that is not installed gets a "Please
 * Install" toast instead. Home restarts the home screen as a fresh task.
 */
package com.dorrafen.colorfulleditor.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.ImageView;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.TestUtil;
import com.dorrafen.colorfulleditor.utils.StringUtil;
import com.dorrafen.colorfulleditor.utils.Util;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {
    /**
     * The expected share text is the fixed text, a space, then the store URL with the package
     * name.
     */
    private static final String SHARE_TEXT = StringUtil.SHARE_TEXT + " " + StringUtil.PLAY_STORE_BASE_URL + "com.dorrafen.colorfulleditor";

    private SaveActivity save;

    @Before
    public void openSaveScreen() throws Exception {
        TestUtil.resetFileProvider();
        File saved = TestUtil.writeJpeg(new File(Util.getExternalOutputFileName(RuntimeEnvironment.getApplication())), 40, 20);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class)
                .putExtra("saved_path", Parcels.wrap(saved.getPath()));
        save = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
    }

    private Intent click(int id) {
        TestUtil.click(save.findViewById(id));
        // The result is null when the click started nothing.
        return shadowOf(save).getNextStartedActivity();
    }

    /** Checks a share chooser's inner intent: the saved file's content uri and the share text. */
    private Intent shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.dorrafen.colorfulleditor.provider", stream.getAuthority());
        assertEquals(SHARE_TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
        return send;
    }

    /**
     * The fake app gets both package info and a launcher activity with a MAIN/LAUNCHER filter. The
     * screen sees it as installed whichever of the two it looks up.
     */
    private static void install(String packageName) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        packages.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void showsTheSavedImageAndSharesIt() throws Exception {
        assertEquals(save.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
        // The preview is decoded asynchronously, so the test waits for a drawable.
        TestUtil.idleUntil(() -> ((ImageView) save.findViewById(R.id.iv_image_view)).getDrawable() != null);

        install("com.whatsapp");
        assertEquals("com.whatsapp", shared(click(R.id.rv_whatsapp)).getPackage());
        // "More" leaves the package unset so the chooser can offer every app that handles the
        // share.
        assertNull(shared(click(R.id.rv_more)).getPackage());
    }

    @Test
    public void shareToAnAppThatIsNotInstalledAsksToInstallIt() {
        String[][] apps = {{"WhatsApp", "com.whatsapp"}, {"Facebook", "com.facebook.katana"}, {"Instagram", "com.instagram.android"}};
        int[] buttons = {R.id.rv_whatsapp, R.id.rv_fb, R.id.rv_instagram};
        for (int i = 0; i < buttons.length; i++) {
            // Before installing, the tap starts nothing and the toast uses the display name.
            assertNull(click(buttons[i]));
            assertEquals("Please Install " + apps[i][0], ShadowToast.getTextOfLatestToast());
            install(apps[i][1]);
            // After installing, the same button targets that package.
            assertEquals(apps[i][1], shared(click(buttons[i])).getPackage());
        }
    }

    @Test
    public void homeClearsTheStackAndBackCloses() {
        Intent home = click(R.id.ib_home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The flags must equal exactly clear-top, clear-task and new-task, with nothing else set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        click(R.id.ib_back);
        assertTrue(save.isFinishing());
    }
}
