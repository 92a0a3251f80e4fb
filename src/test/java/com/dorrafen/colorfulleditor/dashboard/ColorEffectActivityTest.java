/*
 * Robolectric tests that drive the colour editor through real touch events and pixel reads. Each
 * test opens the editor on a 400x200 JPEG passed through the cropped-image extra and waits until
 * Done is enabled. It then brushes, erases, zooms or taps buttons on the container. Results are
 * read back by screenshotting the container and cropping to the image view, and each pixel is
 * classed as grey or red within tolerances. The checks cover the saved file and the screen opened
 * after it, undo/redo state, a blocked output folder, resizing, the stroke-size slider and the
 * exit dialog.
 */
package com.dorrafen.colorfulleditor.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.ColorFilter.CustomView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColorEffectActivityTest {

    private ColorEffectActivity editor;

    @Before
    public void openEditor() throws Exception {
        // The 400x200 source has a 2:1 ratio, which the first test expects the on-screen image
        // view to keep.
        File photo = TestUtil.writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.jpg"), 400, 200);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorEffectActivity.class)
                .putExtra(StringUtil.CROPPED_IMAGE_PATH, Parcels.wrap(photo.getPath()));
        editor = Robolectric.buildActivity(ColorEffectActivity.class, intent).setup().get();
        // Done becoming enabled is the signal that the photo has loaded. The extra idle then
        // drains any main-looper work still queued, so layout and pixels are settled before a test
        // reads them.
        TestUtil.idleUntil(() -> editor.imgBtnDone.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The image area as the Done button reads it. */
    private Bitmap image() {
        View image = editor.imgColorImage;
        // The crop rectangle comes from the image view's layout bounds, so pixel (0,0) of the
        // result is the image's top-left corner and coordinates match the saved file's.
        return editor.cropBitmap(editor.screenShot(editor.mContainer), new Rect(image.getLeft(), image.getTop(), image.getRight(), image.getBottom()));
    }

    private static boolean isGrey(int pixel) {
        // Grey means red is within 12 of both green and blue. For example (128,120,130) passes and
        // (200,40,40) fails. The tolerance absorbs small channel drift, such as JPEG noise in the
        // saved file.
        return Math.abs(Color.red(pixel) - Color.blue(pixel)) < 12 && Math.abs(Color.red(pixel) - Color.green(pixel)) < 12;
    }

    private static boolean isRed(int pixel) {
        // Red needs a strong red channel with weak green and blue, so a grey of any brightness
        // never counts as red.
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    /** A one-finger drag along y in the container's coordinates, as a finger on the screen. */
    private void stroke(float y, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        View container = editor.mContainer;
        // Coordinates are in the container's own space and meta state is 0. Every event shares one
        // timestamp, which keeps the gesture deterministic.
        container.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // Moves are sent every 10 px from fromX up to toX inclusive, so 20 to 140 sends 13 moves
        // before the up at 140.
        for (float x = fromX; x <= toX; x += 10) {
            container.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        container.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, toX, y, 0));
    }

    private static MotionEvent twoFingers(int action, float x0, float x1, float y) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids 0 and 1 let the receiver track each finger separately across the down,
            // pointer-down and move events.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = y;
        }
        long time = SystemClock.uptimeMillis();
        // The trailing arguments are meta state 0, button state 0, x and y precision 1, device 0,
        // edge flags 0, source 0 and flags 0. The pointer count is 2, which matches the two
        // arrays.
        return MotionEvent.obtain(time, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    // The image is 320x160 on screen, its top at 95 in the container: y 175 is its middle line,
    // x 20 to 140 lies in its red left half.
    private static final float STROKE_Y = 175;

    @Test
    public void colourBrushedInIsSavedAsJpegAndOpensSaveScreen() throws Exception {
        View image = editor.imgColorImage;
        assertEquals(image.getWidth(), 2 * image.getHeight());
        assertTrue(editor.findViewById(R.id.rl_color_container).isEnabled());
        // Before any stroke the whole image reads grey, so colour appears only where it is brushed
        // in.
        assertTrue(isGrey(image().getPixel(80, 80)));

        // The stroke runs along image row 80 (175 minus the top at 95) inside the left half.
        stroke(STROKE_Y, 20, 140);
        assertTrue(isRed(image().getPixel(80, 80)));
        // Row 20 lies well away from the stroke line and must stay grey, which shows colour is
        // revealed only near the brush path.
        assertTrue(isGrey(image().getPixel(80, 20)));

        TestUtil.click(editor.imgBtnDone);
        Intent save = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        String path = Parcels.unwrap(save.getParcelableExtra("saved_path"));
        // The saved file must land under the app's external output directory.
        assertTrue(path.startsWith(Util.getExternalDirectoryPath(editor)));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved size matches the on-screen view (320x160), not the 400x200 source, because the
        // saved bitmap is cut from the screenshot.
        assertEquals(image.getWidth(), saved.getWidth());
        assertEquals(image.getHeight(), saved.getHeight());
        assertTrue(isRed(saved.getPixel(80, 80)));
        assertTrue(isGrey(saved.getPixel(80, 20)));
        // Pixel (240,80) in the unbrushed right half checks that the save did not colour the rest
        // of the image.
        assertTrue(isGrey(saved.getPixel(240, 80)));
    }

    @Test
    public void undoAndRedoFollowTheStrokeHistory() {
        // The history starts empty, so both buttons start disabled.
        assertFalse(editor.imgBtnUndo.isEnabled());
        assertFalse(editor.imgBtnRedo.isEnabled());
        stroke(STROKE_Y, 20, 140);
        assertTrue(editor.imgBtnUndo.isEnabled());
        assertFalse(editor.imgBtnRedo.isEnabled());

        // After one stroke, undo returns the image to grey, and since that empties the undo side,
        // only redo stays enabled.
        TestUtil.click(editor.imgBtnUndo);
        assertTrue(isGrey(image().getPixel(80, 80)));
        assertFalse(editor.imgBtnUndo.isEnabled());
        assertTrue(editor.imgBtnRedo.isEnabled());

        TestUtil.click(editor.imgBtnRedo);
        assertTrue(isRed(image().getPixel(80, 80)));
        assertTrue(editor.imgBtnUndo.isEnabled());
        assertFalse(editor.imgBtnRedo.isEnabled());
    }

    @Test
    public void unwritableCreationsFolderLetsDoneBeTappedAgain() throws Exception {
        // The pictures folder is replaced by a plain file of the same name, so nothing can be
        // saved into it. createNewFile returning true confirms the swap happened.
        File folder = editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        folder.delete();
        assertTrue(folder.createNewFile());

        TestUtil.click(editor.imgBtnDone);
        // No next screen may open when the save fails, and Done must be enabled again so the user
        // can retry. The toast names the folder.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(editor.imgBtnDone.isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(folder.getName()));
    }

    @Test
    public void resizeAfterAStrokeKeepsTheGreyLayer() {
        stroke(STROKE_Y, 20, 140);
        CustomView paint = editor.mPaintView;
        // Making the paint view 2 px taller forces a new layout size after a stroke has been
        // drawn.
        paint.layout(paint.getLeft(), paint.getTop(), paint.getRight(), paint.getBottom() + 2);
        // The unbrushed right half must still read grey after the resize.
        assertTrue(isGrey(image().getPixel(240, 80)));
    }

    @Test
    public void blackAndWhiteToolPaintsGreyBack() {
        stroke(STROKE_Y, 20, 140);
        // The eraser button switches the brush so that the same stroke paints grey back over the
        // colour.
        TestUtil.click(editor.imgBtnEraser);
        stroke(STROKE_Y, 20, 140);
        assertTrue(isGrey(image().getPixel(80, 80)));
    }

    @Test
    public void settingShowsTheSizeSliderWhichSetsTheStrokeSize() {
        View setting = editor.findViewById(R.id.imgBtnSetting);
        TestUtil.click(setting);
        assertEquals(View.VISIBLE, editor.strokSeekBar.getVisibility());
        // Progress maps one to one onto the paint view's stroke size, so 40 gives exactly 40 with
        // zero tolerance.
        editor.strokSeekBar.setProgress(40);
        assertEquals(40f, editor.mPaintView.strokeSize, 0);
        // A second tap on Setting hides the slider again (GONE, not INVISIBLE).
        TestUtil.click(setting);
        assertEquals(View.GONE, editor.strokSeekBar.getVisibility());
    }

    @Test
    public void zoomModePinchesWithoutDrawingAndDoneResetsTheZoom() {
        TestUtil.click(editor.imgBtnZoom);
        View container = editor.mContainer;
        // The first finger goes down at x 60. The pointer-down event below adds a second finger at
        // x 260, and the action carries pointer index 1 in its index bits.
        container.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 60, STROKE_Y, 0));
        container.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 260, STROKE_Y));
        // Moves at x 40, 20 and 0 spread the fingers to spans of 240, 280 and 320 from a start of
        // 200. That is an overall 1.6x pinch, comfortably above the 1.2 that is checked.
        for (float x = 40; x >= 0; x -= 20) {
            container.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, x, 320 - x, STROKE_Y));
        }
        assertTrue(editor.mPaintView.getScaleX() > 1.2f);
        // The image view must scale exactly with the paint view so colour and photo stay aligned.
        assertEquals(editor.mPaintView.getScaleX(), editor.imgColorImage.getScaleX(), 0);

        stroke(STROKE_Y, 20, 140);
        // While zoom mode is on, a one-finger drag must record no paint path.
        assertTrue(editor.mPaintView.paths.isEmpty());

        // Done puts scale back to 1 and translation to 0 before saving.
        TestUtil.click(editor.imgBtnDone);
        assertEquals(1f, editor.mPaintView.getScaleX(), 0);
        assertEquals(0f, editor.mPaintView.getTranslationX(), 0);
    }

    @Test
    public void backShowsExitDialogWhoseNoStaysAndExitFinishes() {
        // Back opens the exit dialog rather than closing at once. No dismisses it and the activity
        // keeps running.
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        // The toolbar back button shows the same dialog object again, which is why the earlier
        // reference is checked.
        editor.imgBtnBack.performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_exit).performClick();
        assertTrue(editor.isFinishing());
    }
}
