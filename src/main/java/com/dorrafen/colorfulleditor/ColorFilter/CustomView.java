/*
 * Draws a picture into a view-sized bitmap through a zero-saturation colour filter, so the bitmap
 * holds a grayscale copy, and lets touch strokes either clear pixels (eraser) or repaint them from
 * that bitmap through a shader (fill). setBackgroundBitmap and onSizeChanged both draw the picture
 * into mBitmap via mCanvas, so it arrives whether it is set before or after the view is sized.
 * onTouch turns each press-move-release gesture into a smoothed Path, and on release stores it
 * with a copy of its Paint in paths, which onDraw replays above the bitmap. undo and redo move
 * pairs between paths and undonePaths and report the new button states through UndoRedoListener.
 */
package com.dorrafen.colorfulleditor.ColorFilter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint({"DrawAllocation", "ViewConstructor"})
public class CustomView extends AppCompatImageView implements View.OnTouchListener{
    // Only these two values are accepted by setMode; any other value leaves the mode unchanged.
    public static final int MODE_FILL = 0;
    public static final int MODE_ERASER = 1;

    public String TAG = "PaintView";
    // mPaint is the grayscale paint used to draw the picture into mBitmap; in eraser mode
    // touch_start also gives it the CLEAR transfer mode and the eraser width.
    public Paint mPaint, circlePaint, circlePaintFill;
    // Stroke paint for fill mode that samples mBitmap through a shader; while it is null, onDraw
    // skips the live fill stroke.
    public Paint fillPaint;
    public Path mPath;
    public Canvas mCanvas;
    public Context mContext;
    // Subtracted from every touch y in onTouch, so with a value of 50 a touch at y=400 draws at
    // y=350, above the finger.
    public int circleSpace = 0;

    //setting erazer
    public int mode = MODE_FILL;
    // Finished strokes in drawing order, each kept with its own Paint copy; undo removes from the
    // end.
    public ArrayList<Pair<Path, Paint>> paths = new ArrayList<Pair<Path, Paint>>();
    // Strokes taken off by undo, with the most recent at the end so redo restores it first;
    // touch_start empties it.
    public ArrayList<Pair<Path, Paint>> undonePaths = new ArrayList<Pair<Path, Paint>>();
    public int strokeColor = Color.BLACK;
    // strokeSize is the fill-stroke width and eraserSize the eraser width; setSize sets both.
    public float strokeSize = 20.0f;
    public float eraserSize = 20.0f;

    public BitmapShader fillBMPshader;
    //setting images
    public boolean is_zoom = false;
    // View-sized ARGB_8888 bitmap that holds the grayscale picture and is the source for the fill
    // shader; it is created in onSizeChanged if it does not exist yet.
    public Bitmap mBitmap = null;
    // Mutable copy of the picture passed to setBackgroundBitmap.
    public Bitmap oBitmap;

    //setting zooming images
    public ScaleGestureDetector mScaleDetector;
    // Running product of pinch factors, clamped to 0.1–10 by ScaleListener.
    public float mScaleFactor = 1.f;
    // Last touch point, used as the control point of the next curve segment; until the first touch
    // it holds half the screen width and a third of the screen height.
    public float mX = 0.0f, mY = 0.0f;
    public OnDrawChangedListener onDrawChangedListener;



    public CustomView(Context context) {
        super(context);
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        onDrawChangedListener = (OnDrawChangedListener) mContext;
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundColor(Color.TRANSPARENT);
        setOnTouchListener(this);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.0f);  // 0 is gray scale and 1 is full color
        mPaint.setColorFilter(new ColorMatrixColorFilter(cm));

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(strokeSize);
        mPath = new Path();

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.TRANSPARENT);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setStrokeWidth(8f);

        circlePaintFill = new Paint();
        circlePaintFill.setAntiAlias(true);
        circlePaintFill.setColor(Color.BLACK);
        circlePaintFill.setStyle(Paint.Style.STROKE);
        circlePaintFill.setStrokeJoin(Paint.Join.ROUND);
        circlePaintFill.setStrokeCap(Paint.Cap.ROUND);
        circlePaintFill.setStrokeWidth(2.0f);

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The division is done on ints, so on a 1081-pixel-wide screen mX becomes 540, not 540.5.
        mX = metrics.widthPixels / 2;
        mY = metrics.heightPixels / 3;

        // A software layer gives the view its own offscreen buffer, so the CLEAR eraser strokes
        // make only this view's pixels transparent.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());

    }

    // Copies mBitmap into a new mutable bitmap and replays every stored stroke onto it, so eraser
    // strokes clear pixels in the copy itself. The live, unfinished stroke is left out. mBitmap
    // must already exist, so the view must have been sized first.
    public Bitmap getBitmapTransparent() {

        Bitmap myNewBitmap = mBitmap.copy(
                mBitmap.getConfig(), true);
        Canvas myCanvas = new Canvas(myNewBitmap);
        myCanvas.drawColor(Color.TRANSPARENT);

        Iterator<Pair<Path, Paint>> iterator = paths.iterator();
        while (iterator.hasNext()) {
            Pair<Path, Paint> currentPair = iterator.next();
            Path path = currentPair.first;
            Paint paint = currentPair.second;

            myCanvas.drawPath(path, paint);

        }
        return myNewBitmap;
    }

    public int getCircleSpace() {
        return circleSpace;
    }

    public int getMode() {
        return mode;
    }

    public ArrayList<Pair<Path, Paint>> getPaths() {
        return paths;

    }

    public int getRedoCount() {
        return undonePaths.size();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    // Rounds to the nearest pixel: a width of 20.4 reports 20, and 20.5 reports 21.
    public int getStrokeSize() {
        return Math.round(strokeSize);
    }

    public int getUndoCount() {
        return paths.size();
    }

    public ArrayList<Pair<Path, Paint>> getUndonePaths() {
        return undonePaths;
    }

    // Paints in layers: the bitmap first, then the stored strokes in order, then the live stroke
    // with the paint of the current mode. Stored CLEAR strokes therefore erase the bitmap pixels
    // already drawn beneath them in the layer.
    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        if (mBitmap != null) {
            Matrix matrix = new Matrix();
            canvas.drawBitmap(mBitmap, matrix, null);
        }
        // Draw the strokes saved in the paths array.

        for (Pair<Path, Paint> pair : paths) {
            canvas.drawPath(pair.first, pair.second);
        }
        if (mode == MODE_ERASER) {
            canvas.drawPath(mPath, mPaint);
        } else if (fillPaint != null) {
            canvas.drawPath(mPath, fillPaint);
        }

        if (oBitmap != null && mode == MODE_FILL && !is_zoom) {
            Paint paint = new Paint();
            paint.setAlpha(0);
            canvas.drawBitmap(mBitmap, new Matrix(), paint);
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e("TAG", "onSizeChanged");
        if (mBitmap == null) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        this.mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(Color.TRANSPARENT);
        if (oBitmap != null) {
            // Centers the background: a 1080-wide canvas and an 800-wide image give a left edge of
            // 140. An eraser stroke leaves CLEAR on mPaint, so a copy without it draws the image.
            Paint backgroundPaint = new Paint(mPaint);
            backgroundPaint.setXfermode(null);
            mCanvas.drawBitmap(oBitmap, (w / 2) - (oBitmap.getWidth() / 2), (h / 2) - (oBitmap.getHeight() / 2), backgroundPaint);
        }
        // The shader is anchored at the canvas origin and not scaled, so a fill stroke at (x, y)
        // shows the mBitmap pixel at that same (x, y).
        fillBMPshader = new BitmapShader(mBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // fillPaint is built again in touch_start, so these settings last only until the next fill
        // stroke begins.
        if (fillPaint != null) {

            fillPaint.setColor(Color.WHITE);
            fillPaint.setShader(fillBMPshader);
            fillPaint.setShadowLayer(10.0f, strokeSize, strokeSize, Color.TRANSPARENT);

            fillPaint.setColor(Color.TRANSPARENT);
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setShader(fillBMPshader);
            fillPaint.setStrokeJoin(Paint.Join.ROUND);
            fillPaint.setStrokeCap(Paint.Cap.ROUND);
            fillPaint.setStrokeWidth(strokeSize);
            fillPaint.setAntiAlias(true);
            fillPaint.setFilterBitmap(true);
            fillPaint.setDither(true);

        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Every event goes to the scale detector first, and each event is still handled as a
        // drawing stroke.
        mScaleDetector.onTouchEvent(motionEvent);

        float x = motionEvent.getX();
        float y = motionEvent.getY() - circleSpace;

        // The mask removes the pointer index, so a second finger going down (0x105) becomes 5,
        // ACTION_POINTER_DOWN, which none of the branches handle.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            onDrawChangedListener.onDrawChanged(true);
            mListener.setUndo(true);

            touch_start(x, y);
            invalidate();
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Curves toward the midpoint, with the previous point as the control point: from
            // (100,200), a move to (120,210) ends the segment at (110,205).
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;


            invalidate();
        } else if (action == MotionEvent.ACTION_UP) {
            onDrawChangedListener.onDrawChanged(false);
            // Extends the path to the last reported point, which the midpoint curves stop short
            // of.
            mPath.lineTo(mX, mY);
            if (motionEvent.getPointerCount() != 2) {
                if (motionEvent.getPointerCount() == 1) {
                    // An eraser stroke is dropped when there is no stored stroke and no picture,
                    // because there is nothing to erase.
                    if (paths.size() != 0 || mode != MODE_ERASER || oBitmap != null) {
                        if (!this.mPath.isEmpty()) {
                            if (mode == MODE_ERASER) {
                                // The Paint is copied so that later changes to mPaint or fillPaint
                                // do not restyle this stroke. The Path is kept as is, because
                                // mPath is replaced by a new object right after.
                                this.paths.add(new Pair(this.mPath, new Paint(this.mPaint)));
                            } else {
                                this.paths.add(new Pair(this.mPath, new Paint(this.fillPaint)));
                            }
                        }
                    }
                }
            }
            // Restart the path, so we don't re-draw the same lines over and
            // over.
            mPath = new Path();
            invalidate();
        }
        // Returning true keeps the move and release events of this gesture coming to this
        // listener.
        return true;
    }

    // Moves the most recently undone stroke back onto paths. mListener must be set before this
    // call, before undo, and before any touch, because all three call it directly.
    public void redo() {
        if (this.undonePaths.size() > 0) {
            paths.add(undonePaths.remove(undonePaths.size() - 1));
            mListener.setUndo(true);
            invalidate();
        }
        if (this.undonePaths.size() == 0) {
            mListener.setRedo(false);
        }
    }

    // Scales to oBitmap's current width and height, whatever maxImageSize is. setBackgroundBitmap
    // passes oBitmap itself, so its size stays the same.
    public Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                            boolean filter) {
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());
        int heightPixels = mContext.getResources().getDisplayMetrics().heightPixels;
        return Bitmap.createScaledBitmap(realImage,
                oBitmap.getWidth(), oBitmap.getHeight(), filter);
    }

    // Takes a mutable copy of an immutable input, using ARGB_8888 when its config is null, and
    // scales it. If the view already has a canvas, the picture is drawn in grayscale at once,
    // centred on the canvas. Stored strokes are kept.
    public void setBackgroundBitmap(Bitmap bitmap) {
        if (!bitmap.isMutable()) {
            Bitmap.Config config = bitmap.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            bitmap = bitmap.copy(config, true);
        }
        this.oBitmap = bitmap;
        oBitmap = scaleDown(oBitmap, oBitmap.getWidth(), true);
        if (mCanvas != null) {
            Log.d(TAG, "setBackgroundBitmap: ");
            // mPaint is rebuilt so a CLEAR mode left by an earlier eraser stroke does not blank
            // the picture as it is drawn; any live stroke is discarded along with the old path.
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setAntiAlias(true);
            mPaint.setFilterBitmap(true);
            mPaint.setDither(true);
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0.0f);  // 0 is gray scale and 1 is full color
            mPaint.setColorFilter(new ColorMatrixColorFilter(cm));

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(strokeSize);
            mPath = new Path();
            mCanvas.drawBitmap(oBitmap, (mCanvas.getWidth() / 2) - (oBitmap.getWidth() / 2), (mCanvas.getHeight() / 2) - (oBitmap.getHeight() / 2), mPaint);
            invalidate();
        }

        // A non-null fillPaint lets onDraw draw the live fill stroke and onSizeChanged configure
        // it.
        fillPaint = new Paint();
    }

    public void setCircleSpace(int circleSpace) {
        this.circleSpace = circleSpace;
        invalidate();
    }

    public void setIs_zoom(boolean isZoom) {
        this.is_zoom = isZoom;
    }


    // An invalid mode is ignored, but the view still redraws.
    public void setMode(int mode) {
        if (mode == MODE_ERASER || mode == MODE_FILL) {
            this.mode = mode;
        }
        invalidate();
    }

    public void setOnDrawChangedListener(OnDrawChangedListener onDrawChangedListener) {
        this.onDrawChangedListener = onDrawChangedListener;
    }

    // Keeps the caller's list itself; later undo, redo and new strokes change that same list.
    public void setPaths(ArrayList<Pair<Path, Paint>> paths) {
        this.paths = paths;

    }

    // Element 0 sets both widths and switches to fill, element 1 sets only the eraser width and
    // switches to eraser, and anything else is only logged: setSize(30, 1) leaves strokeSize at
    // its old value.
    public void setSize(int size, int element) {
        if (element == 0) {
            eraserSize = size;
            strokeSize = size;
            setMode(MODE_FILL);
        } else if (element != 1) {
            Log.e(TAG, "Wrong element choosen: " + element);
        } else {
            eraserSize = size;
            setMode(MODE_ERASER);
        }

    }

    // Takes effect on the eraser paint at the next eraser touch_start.
    public void setStrokeColor(int color) {
        strokeColor = color;
    }


    public void setUndonePaths(ArrayList<Pair<Path, Paint>> undonePaths) {
        this.undonePaths = undonePaths;
    }

    // Begins a stroke: any stroke waiting to be redone is discarded, and the paint for the current
    // mode is prepared before the path moves to the touch point.
    public final void touch_start(float x, float y) {
        undonePaths.clear();
        // The eraser clears pixels; the other mode paints from the bitmap through a shader.
        if (mode == MODE_ERASER) {
            mPaint.setColor(strokeColor);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mPaint.setStrokeWidth(eraserSize);
        } else {
            // The shader reads from the current mBitmap, so mBitmap must exist, which means the
            // view must have been sized.
            fillBMPshader = new BitmapShader(mBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
            fillPaint = new Paint();
            fillPaint.setColor(Color.WHITE);
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setShader(fillBMPshader);
            fillPaint.setStrokeJoin(Paint.Join.ROUND);
            fillPaint.setStrokeCap(Paint.Cap.ROUND);
            fillPaint.setStrokeWidth(strokeSize);
            fillPaint.setAntiAlias(true);
            fillPaint.setFilterBitmap(true);
            fillPaint.setDither(true);

            Log.e("Repaire", "touch_start Repaire");
        }

        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    // Moves the last stored stroke to undonePaths and turns redo on; undo is turned off once no
    // strokes remain, even when nothing was removed.
    public void undo() {
        if (this.paths.size() >= 1) {
            undonePaths.add(paths.remove(paths.size() - 1));
            mListener.setRedo(true);
            invalidate();
        }

        if (this.paths.size() == 0) {
            mListener.setUndo(false);

        }
    }

    // Gets the undo and redo enabled states after touches, undo and redo.
    public UndoRedoListener mListener;

    public interface UndoRedoListener {
        void setRedo(boolean enabled);

        void setUndo(boolean enabled);
    }

    public void setUndoRedoListener(UndoRedoListener undoRedoListener) {
        this.mListener = undoRedoListener;
    }

    // Each pinch step multiplies the factor: 8 × 1.5 gives 12, which is clamped to 10.
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            CustomView.this.mScaleFactor = CustomView.this.mScaleFactor * scaleGestureDetector.getScaleFactor();
            CustomView.this.mScaleFactor = Math.max(0.1f, Math.min(CustomView.this.mScaleFactor, 10.0f));
            CustomView.this.invalidate();
            return true;
        }
    }

}
