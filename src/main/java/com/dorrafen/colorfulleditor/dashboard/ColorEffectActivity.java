/*
 * Lets the user paint colour onto, or grey over, a cropped image, then saves the result as a JPEG
 * and opens SaveActivity. onCreate wires the toolbar, reads the image path from the intent and has
 * Glide load a downsized bitmap. That bitmap is fitted to imgColorImage and also handed to
 * mPaintView as its background. The colour, black-and-white and zoom buttons switch touch handling
 * between mPaintView and mContainer, calling clearSelection before highlighting themselves.
 * mPaintView reports undo/redo availability through setUndo/setRedo and edits through
 * onDrawChanged. The done button captures mContainer, crops it to the image bounds, writes the
 * file after a delay and navigates once the interstitial closes.
 */
package com.dorrafen.colorfulleditor.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.ColorFilter.CustomView;
import com.dorrafen.colorfulleditor.ColorFilter.OnDrawChangedListener;
import com.dorrafen.colorfulleditor.ColorFilter.ZoomLayout;
import com.dorrafen.colorfulleditor.adView.Utils.AdmobBannerUtil;
import com.dorrafen.colorfulleditor.adView.Utils.AdmobInterstitialAdUtil;
import com.dorrafen.colorfulleditor.utils.StringUtil;
import com.dorrafen.colorfulleditor.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.parceler.Parcels;

public class ColorEffectActivity extends BaseActivity implements OnDrawChangedListener, CustomView.UndoRedoListener {
    private static final String TAG = "ColorEffectActivity";

    // interstitial ad
    AdmobInterstitialAdUtil admobInterstitialAdUtil;

    public ImageButton imgBtnDone, imgBtnRedo, imgBtnUndo, imgBtnBack;

    public Uri imageUri; //For getting URIfrom CropActivity
    /**
     * Replaced in the post runnable by a scaled copy sized to fit imgColorImage; from then on it
     * is the bitmap both views show.
     */
    public Bitmap mBitmap; //Initialize the bitmap to manipulate

    public ZoomLayout mContainer;  //Layout that holds imgColorImage and mPaintView
    public CustomView mPaintView; //View for Draw. Must be above the imageview. Bind bitmap into it.
    public ImageView imgColorImage; //View showing the scaled image

    public ImageView imgBtnEraser, imgBtnZoom;
    public ImageView imgBtnColor;
    @BindView(R.id.rl_color_container)
    RelativeLayout colorcontainer;
    @BindView(R.id.rl_black_white_container)
    RelativeLayout blackWhitecontainer;
    @BindView(R.id.rl_scale_container)
    RelativeLayout scalecontainer;

    public SeekBar strokSeekBar;

    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    Dialog exitDialog;

    Handler adHandler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on adHandler, so none of them
        // run after this point.
        adHandler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onPause() {
        super.onPause();
        adHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_effect);
        ButterKnife.bind(this);


        // The dialog must exist before the back button or a back press can call show() on it.
        loadExitDialog();

        // banner variables
        AdmobBannerUtil.loadBanner(this, rlBanner);

        admobInterstitialAdUtil = new AdmobInterstitialAdUtil(this);


        imgBtnDone = findViewById(R.id.imgBtnDone);
        mContainer = findViewById(R.id.container);
        mPaintView = findViewById(R.id.paintview);
        imgColorImage = findViewById(R.id.colorImage);
        imgBtnZoom = findViewById(R.id.imgBtnZoom);
        imgBtnEraser = findViewById(R.id.imgBtnErase);
        imgBtnColor = findViewById(R.id.imgBtnColor);
        imgBtnRedo = findViewById(R.id.imgBtnRedo);
        imgBtnUndo = findViewById(R.id.imgBtnUndo);
        imgBtnBack = findViewById(R.id.imgBtnBack);


        strokSeekBar = findViewById(R.id.sb_seek_bar);

        // Back button Operation
        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.show();
            }
        });

        imgBtnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the container and enabling mPaintView sends touches to drawing rather
                // than zooming. The Color button erases the grey layer.
                mContainer.setEnabled(false);
                mPaintView.setEnabled(true);
                mPaintView.setVisibility(View.VISIBLE);
                mPaintView.setMode(CustomView.MODE_ERASER);
                // clearSelection first resets all three containers, so only this one ends up
                // highlighted.
                clearSelection();
                colorcontainer.setBackgroundColor(getResources().getColor(R.color.colorGray));
                imgBtnColor.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.MULTIPLY);
            }

        });

        imgBtnEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContainer.setEnabled(false);
                mPaintView.setEnabled(true);

                // The black-and-white button paints the grey layer back.
                mPaintView.setMode(CustomView.MODE_FILL);
                mPaintView.setSize(50, 0);

                clearSelection();
                blackWhitecontainer.setBackgroundColor(getResources().getColor(R.color.colorGray));
                imgBtnEraser.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.MULTIPLY);
                Drawable drawable = imgBtnEraser.getDrawable();
                Drawable wrapDrawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_OVER);

            }
        });

        // done button click event
        imgBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing happens unless checkClickValidation(), which is not declared in this
                // class, returns true.
                if (checkClickValidation()) {

                    // to stop multiple clicking we have to disable button
                    imgBtnDone.setEnabled(false);

                    // Runs before the capture, so whatever state removeZoom leaves the container
                    // in is what screenShot draws.
                    mContainer.removeZoom();

                    if (strokSeekBar.getVisibility() == View.VISIBLE) {
                        strokSeekBar.setVisibility(View.GONE);
                    }

                    // The whole container is drawn and then cut to imgColorImage's bounds, which
                    // are in the container's coordinates because the image view sits inside it.
                    // For example, bounds (100, 50, 1100, 550) give a 1000 x 500 result.
                    Bitmap bitmapFinal = screenShot(mContainer);
                    final Bitmap cropBitmap = cropBitmap(bitmapFinal, new Rect(imgColorImage.getLeft(), imgColorImage.getTop(), imgColorImage.getRight(), imgColorImage.getBottom()));

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                    // compress the cropped bitmap into memory
                    cropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    final String outputPath = Util.getExternalOutputFileName(ColorEffectActivity.this);

                    // The file write runs 200 ms later on this thread's looper. The done button
                    // stays disabled until then, so repeated taps cannot queue more writes.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // runs after a 200ms delay and writes the bitmap to the output path
                            try {
                                FileOutputStream fos = new FileOutputStream(outputPath);
                                cropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.close();
                                // SaveActivity is started only from the ad callback, whatever
                                // isFail is, so navigation waits for the interstitial's callback.
                                admobInterstitialAdUtil.showInterstitial(new AdmobInterstitialAdUtil.Callback() {
                                    @Override
                                    public void OnClose(boolean isFail) {
                                        Intent intent = new Intent(ColorEffectActivity.this, SaveActivity.class);
                                        intent.putExtra("saved_path", Parcels.wrap(outputPath));
                                        startActivity(intent);
                                    }
                                });
                                // after it will enable it again
                                imgBtnDone.setEnabled(true);
                                Util.broadcastForFileSave(ColorEffectActivity.this, new File(outputPath));
                            } catch (FileNotFoundException e) {
                                Log.d("MainActivity", "File not found: " + e.getMessage());
                                // Each failure path re-enables the done button so the user can
                                // retry the save.
                                imgBtnDone.setEnabled(true);
                                Toast.makeText(ColorEffectActivity.this, "File not found: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                Log.d("MainActivity", "Error accessing file: " + e.getMessage());
                                imgBtnDone.setEnabled(true);
                                Toast.makeText(ColorEffectActivity.this, "Error accessing file: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 200);
                }
            }

        });


        imgBtnZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zoom mode hands touches to the container and disables the paint view, which also
                // turns the undo and redo buttons' actions into no-ops.
                mContainer.setEnabled(true);
                mPaintView.setEnabled(false);
                mPaintView.invalidate();
                mPaintView.setIs_zoom(true);
                clearSelection();
                scalecontainer.setBackgroundColor(getResources().getColor(R.color.colorGray));
                imgBtnZoom.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.MULTIPLY);
            }

        });

        // undo button click event
        imgBtnUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Undo only applies while the paint view is enabled, that is, in colour or
                // black-and-white mode and not in zoom mode.
                if (mPaintView.isEnabled()) {
                    mPaintView.undo();
                }
                if (strokSeekBar.getVisibility() == View.VISIBLE) {
                    strokSeekBar.setVisibility(View.GONE);
                }
            }
        });

        imgBtnRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPaintView.isEnabled()) {
                    mPaintView.redo();
                }
                if (strokSeekBar.getVisibility() == View.VISIBLE) {
                    strokSeekBar.setVisibility(View.GONE);
                }
            }
        });

        // Drawing is the starting mode: the container begins disabled and mPaintView is enabled
        // further down.
        mContainer.setEnabled(false);

        mPaintView.setUndoRedoListener(this);

        // Both start disabled; only the setUndo/setRedo callbacks, invoked by mPaintView, turn
        // them back on.
        imgBtnUndo.setEnabled(false);
        imgBtnRedo.setEnabled(false);


        // getting the uri of cropped image here
        String imagePath = Parcels.unwrap(getIntent().getParcelableExtra(StringUtil.CROPPED_IMAGE_PATH));
        // Uri.fromFile treats the unwrapped value as a local file path.
        imageUri = Uri.fromFile(new File(imagePath));


        // add a callback to get when bitmap is ready we do that because image size is too large we want only screen size bitmap
        disableEnableControls(false, findViewById(R.id.menu_view));
        // Done is disabled here and is explicitly re-enabled only inside the post runnable, after
        // the bitmap has been fitted.
        imgBtnDone.setEnabled(false);

        Glide.with(this)
                .asDrawable()
                .load(imageUri)
                .override(1200)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        // This cast relies on Glide delivering a BitmapDrawable for this source.
                        mBitmap = ((BitmapDrawable) resource).getBitmap();
                        Log.d(TAG, "onCreate: w " + mBitmap.getWidth() + " " + Resources.getSystem().getDisplayMetrics().widthPixels);
                        Log.d(TAG, "onCreate: h" + mBitmap.getHeight() + " " + Resources.getSystem().getDisplayMetrics().heightPixels);
                        disableEnableControls(true, findViewById(R.id.menu_view));

                        // Posting defers the sizing to a later turn of the message queue, after
                        // layout has had a chance to give imgColorImage a measured width and
                        // height.
                        mContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                imgBtnDone.setEnabled(true);

                                Log.d(TAG, "run: " + mBitmap.getWidth() + " - " + mContainer.getWidth());
                                Log.d(TAG, "run: h " + mBitmap.getHeight() + " - " + mContainer.getHeight());

                                // fit the bitmap into the image view while keeping its aspect ratio
                                Point point = new Point();
                                int containerHeight = imgColorImage.getHeight();
                                int containerWidth = imgColorImage.getWidth();
                                int imgHeight = mBitmap.getHeight();
                                int imgWidth = mBitmap.getWidth();
                                int containerHeightTimesImgWidth = containerHeight * imgWidth;
                                int containerWidthTimesImgHeight = containerWidth * imgHeight;
                                // Compares the two aspect ratios by cross-multiplying. For a
                                // 1000x800 view and a 1200x600 bitmap, 800*1200=960000 exceeds
                                // 1000*600=600000, so the height becomes 600000/1200=500, giving
                                // 1000x500. A 600x1200 bitmap instead gives width 480000/1200=400,
                                // so 400x800.
                                if (containerHeightTimesImgWidth <= containerWidthTimesImgHeight) {
                                    containerWidth = containerHeightTimesImgWidth / imgHeight;
                                } else {
                                    containerHeight = containerWidthTimesImgHeight / imgWidth;
                                }
                                point.set(containerWidth, containerHeight);
                                mBitmap = Bitmap.createScaledBitmap(mBitmap, point.x, point.y, true);

                                // The image view is resized to exactly the scaled bitmap and
                                // centred, so its bounds later frame only the picture when the
                                // done button crops.
                                RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(mBitmap.getWidth(), mBitmap.getHeight());
                                relParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                imgColorImage.setLayoutParams(relParams);
                                imgColorImage.setImageBitmap(mBitmap);
                                imgColorImage.setBackgroundColor(Color.WHITE);
                                imgColorImage.setAdjustViewBounds(true);
                                // mPaintView receives the same scaled bitmap that imgColorImage
                                // shows.
                                mPaintView.setBackgroundBitmap(mBitmap);
                            }
                        });

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        // Drawing is enabled at once, although the background bitmap only arrives later in the
        // post runnable.
        mPaintView.setEnabled(true);
        mPaintView.setMode(1);
        mPaintView.setVisibility(View.VISIBLE);

        // bringToFront keeps the seek bar drawn above its sibling views whenever it is shown.
        strokSeekBar.bringToFront();
        strokSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                // One slider drives both sizes, so each move sets the eraser and stroke sizes to
                // the same value.
                mPaintView.eraserSize = progress;
                mPaintView.strokeSize = progress;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }


    /**
     * Builds the untitled confirmation dialog once. No only dismisses it; Exit dismisses it and
     * finishes the activity.
     */
    void loadExitDialog() {
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_exit_confirmation);

        Button noBtn = exitDialog.findViewById(R.id.btn_no);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        Button yesBtn = exitDialog.findViewById(R.id.btn_exit);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });
    }


    /**
     * Any drawing change hides the size slider; has_draw_object is not consulted.
     */
    public void onDrawChanged(boolean has_draw_object) {
        if (strokSeekBar.getVisibility() == View.VISIBLE) {
            strokSeekBar.setVisibility(View.GONE);
        }
    }

    /**
     * Resets all three mode containers to colorPrimary; each mode button then re-highlights its
     * own container in colorGray.
     */
    void clearSelection() {
        colorcontainer.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        blackWhitecontainer.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        scalecontainer.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        imgBtnColor.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.MULTIPLY);
        imgBtnEraser.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.MULTIPLY);
        imgBtnZoom.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.MULTIPLY);
    }


    /**
     * Builds a new bitmap the size of the rect and draws the source shifted by (-left, -top) into
     * it. Any part of the rect outside the source stays unfilled.
     */
    public Bitmap cropBitmap(Bitmap bitmap, Rect rect) {

        int w = rect.right - rect.left;
        int h = rect.bottom - rect.top;
        Bitmap ret = Bitmap.createBitmap(w, h, bitmap.getConfig());
        Canvas canvas = new Canvas(ret);
        canvas.drawBitmap(bitmap, -rect.left, -rect.top, null);
        return ret;
    }


    /**
     * Sets the enabled state on every descendant of vg, depth first; vg itself is left unchanged.
     */
    public final void disableEnableControls(boolean enable, ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A back press goes through the exit dialog rather than finishing directly.
        exitDialog.show();

    }

    /**
     * Renders the view at its current size into a new ARGB_8888 bitmap. The background colour set
     * first stays on the view afterwards and fills any area its children leave uncovered.
     */
    public Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void setRedo(boolean flag) {
        if (!flag) {
            imgBtnRedo.setImageResource(R.drawable.ic_action_redo);
            imgBtnRedo.setEnabled(false);
        } else {
            imgBtnRedo.setImageResource(R.drawable.ic_action_redo);
            imgBtnRedo.setEnabled(true);
        }
    }

    @Override
    public void setUndo(boolean flag) {
        if (!flag) {
            imgBtnUndo.setImageResource(R.drawable.ic_action_undo);
            imgBtnUndo.setEnabled(false);
        } else {
            imgBtnUndo.setImageResource(R.drawable.ic_action_undo);
            imgBtnUndo.setEnabled(true);
        }
    }

    /**
     * ButterKnife binds this to the setting button; each tap shows or hides the size slider.
     */
    @OnClick(R.id.imgBtnSetting)
    void onClickSetting() {
        if (strokSeekBar.getVisibility() == View.VISIBLE) {
            strokSeekBar.setVisibility(View.GONE);
        } else {
            strokSeekBar.setVisibility(View.VISIBLE);
        }
    }
}
