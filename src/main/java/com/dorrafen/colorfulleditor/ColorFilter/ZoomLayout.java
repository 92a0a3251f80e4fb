package com.dorrafen.colorfulleditor.ColorFilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * While enabled, a pinch zooms what this layout holds and a one-finger drag pans it; while
 * disabled, touches go to the children.
 */
public class ZoomLayout extends RelativeLayout {
    private static final float MIN_ZOOM = 1.0f;
    private static final float MAX_ZOOM = 4.0f;

    private final ScaleGestureDetector scaleDetector;
    private float scale = MIN_ZOOM;
    private float panX, panY, lastX, lastY;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(MIN_ZOOM, Math.min(scale * detector.getScaleFactor(), MAX_ZOOM));
                applyZoom();
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            panX += event.getX() - lastX;
            panY += event.getY() - lastY;
            applyZoom();
        }
        // After a pinch the remaining finger starts a new pan from where it is.
        int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }

    /**
     * Back to scale 1 with no pan.
     */
    public void removeZoom() {
        scale = MIN_ZOOM;
        panX = 0;
        panY = 0;
        applyZoom();
    }

    // The children scale about their centre; the pan is kept within the zoomed edges.
    private void applyZoom() {
        float maxPanX = getWidth() * (scale - 1) / 2;
        float maxPanY = getHeight() * (scale - 1) / 2;
        panX = Math.max(-maxPanX, Math.min(panX, maxPanX));
        panY = Math.max(-maxPanY, Math.min(panY, maxPanY));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(panX);
            child.setTranslationY(panY);
        }
    }
}
