/*
 * Fits a bitmap into the view and lets the user zoom and pan it. Two matrices split the transform:
 * baseMatrix is the centre-fit that fitImage computes from drawable and view size, and drawMatrix
 * holds the user's zoom and pan on top. applyMatrix combines them, pulls the image back onto the
 * view and sets the image matrix. Touches feed a ScaleGestureDetector for pinch and a
 * GestureDetector for double tap, drag and long press, each ending in zoomBy or a translation plus
 * applyMatrix. scale mirrors the zoom held in drawMatrix and decides whether dragging pans.
 */
package com.lorvidor.flychat.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image viewer: the bitmap is fitted to the view, can be zoomed by pinching (1x to 4x) or by a
 * double tap (1x/2x), and dragged while zoomed. A long press reports how many fingers were down.
 */
public class ZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    /**
     * Fit-to-view transform; only fitImage changes it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan applied after baseMatrix; reset to identity whenever zoom returns to 1x.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Current zoom relative to the fitted size, kept within 1 to MAX_SCALE by zoomBy.
     */
    private float scale = 1f;
    /**
     * Pointer count at the latest down, handed to the long-press callback.
     */
    private int downPointerCount;
    private ZoomImageLongClick zoomImageLongClick;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX scale type makes the ImageView draw through setImageMatrix, which every transform
        // here relies on.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above 1x the factor 1/scale returns to 1x; otherwise it doubles. The 1.01 margin
                // absorbs float error left by repeated pinches.
                zoomBy(scale > 1.01f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning is ignored at 1x, where applyMatrix centres the image anyway. dx and dy
                // are the scroll distance since the last event, negated so the image follows the
                // finger.
                if (scale > 1.01f) {
                    drawMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (zoomImageLongClick != null) {
                    zoomImageLongClick.zoomLongClick(downPointerCount);
                }
            }
        });
    }

    /** Shows the bitmap fitted to the view, zoom reset. */
    public void setImageBitmap(Bitmap bitmap, Activity activity) {
        super.setImageBitmap(bitmap);
        scale = 1f;
        // Deferred so fitImage runs after layout; with no size yet it would return early.
        post(this::fitImage);
    }

    public void setZoomImageLongClick(ZoomImageLongClick zoomImageLongClick) {
        this.zoomImageLongClick = zoomImageLongClick;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits on every resize, which also drops any zoom.
        fitImage();
    }

    private void fitImage() {
        // Nothing can be fitted until there is a drawable and a measured size.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF src = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        drawMatrix.reset();
        scale = 1f;
        applyMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the target, then recomputes the factor actually applied. Example: at 3x a pinch
        // of 2 aims at 6x, clamps to 4x, so factor becomes 4/3.
        float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = next / scale;
        scale = next;
        drawMatrix.postScale(factor, factor, focusX, focusY);
        // Near 1x the pan is dropped as well, so zooming out always lands on the plain fitted
        // image.
        if (scale <= 1.01f) {
            drawMatrix.reset();
        }
        applyMatrix();
    }

    /** Keeps the zoomed image covering the view where it can. */
    private void applyMatrix() {
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(drawMatrix);
        if (getDrawable() != null) {
            // Maps the drawable's rectangle through the combined matrix to find where it lands on
            // screen.
            bounds.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            m.mapRect(bounds);
            float dx = 0;
            float dy = 0;
            // A dimension smaller than the view is centred; a larger one is shifted so no gap
            // shows at either edge. Example: in a 1000 px wide view, an image spanning 100..900
            // gets dx = 100 - 100 = 0. One spanning 200..2200 has left > 0, so dx = -200.
            if (bounds.width() <= getWidth()) {
                dx = (getWidth() - bounds.width()) / 2 - bounds.left;
            } else if (bounds.left > 0) {
                dx = -bounds.left;
            } else if (bounds.right < getWidth()) {
                dx = getWidth() - bounds.right;
            }
            if (bounds.height() <= getHeight()) {
                dy = (getHeight() - bounds.height()) / 2 - bounds.top;
            } else if (bounds.top > 0) {
                dy = -bounds.top;
            } else if (bounds.bottom < getHeight()) {
                dy = getHeight() - bounds.bottom;
            }
            // The correction is stored in drawMatrix too, so the next gesture starts from the
            // clamped position.
            drawMatrix.postTranslate(dx, dy);
            m.postTranslate(dx, dy);
        }
        setImageMatrix(m);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Counted on the first finger and on each additional one.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            downPointerCount = event.getPointerCount();
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the parent is told not to intercept, so the drag stays here.
        if (scale > 1.01f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Always consumes, so both detectors see the whole gesture.
        return true;
    }

    public interface ZoomImageLongClick {
        void zoomLongClick(int downPointerCount);
    }
}
