/*
 * Draws its drawable through drawMatrix, built as fitMatrix, which centres the whole picture in
 * the view, followed by userMatrix, which holds the user's zoom and pan. Pinch, drag and double
 * tap edit userMatrix and then call apply, which rebuilds drawMatrix and shifts both so the
 * picture is centred on any axis where it is smaller than the view. A new drawable resets
 * userMatrix; a size change recomputes only fitMatrix.
 */
package com.lorvidor.flychat.album.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its picture and lets the user zoom it with two fingers (or a double
 * tap) and move it while zoomed.
 */
public class PinchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix fitMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        super(context);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Without MATRIX scale type the view would ignore setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                // Clamps the step so the userMatrix scale stays in 1..4: at scale 3 a factor of 2
                // becomes 4/3, and at 1.5 a factor of 0.5 becomes 2/3.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging moves the picture only when zoomed; the distance is previous minus
                // current position, hence the negation.
                if (currentScale() > 1f) {
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: a zoomed picture returns to the fitted view, otherwise it
                // doubles around the tapped point.
                if (currentScale() > 1f) {
                    userMatrix.reset();
                } else {
                    userMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed single taps, which exclude the first tap of a double tap, run the
                // view's click listener.
                return performClick();
            }
        });
    }

    /**
     * Reads userMatrix only, so 1 means the fitted size; scaling is uniform, so the x scale stands
     * for both.
     */
    private float currentScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        userMatrix.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable drawable = getDrawable();
        // Before layout the size is zero; onSizeChanged calls fit again once it is known.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // A 1000x500 picture in a 500x500 view scales by 0.5 to 500x250 and moves down by 125.
        fitMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        apply();
    }

    /** Keeps a zoomed picture covering the view where it is larger than it. */
    private void apply() {
        Drawable drawable = getDrawable();
        drawMatrix.set(fitMatrix);
        drawMatrix.postConcat(userMatrix);
        if (drawable != null) {
            RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float dx = 0;
            float dy = 0;
            if (bounds.width() > getWidth()) {
                // When wider than the view, a gap on the left is closed by moving left, a gap on
                // the right by moving right: with a 500 px view and bounds 20..1020, dx is -20.
                dx = bounds.left > 0 ? -bounds.left : Math.max(0, getWidth() - bounds.right);
            } else {
                // Narrower than the view: centre it, e.g. a 300 px width at left 50 in a 500 px
                // view moves by 50.
                dx = (getWidth() - bounds.width()) / 2 - bounds.left;
            }
            if (bounds.height() > getHeight()) {
                dy = bounds.top > 0 ? -bounds.top : Math.max(0, getHeight() - bounds.bottom);
            } else {
                dy = (getHeight() - bounds.height()) / 2 - bounds.top;
            }
            // The correction goes into userMatrix too, so the next gesture starts from the
            // corrected position.
            userMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the view receiving the rest of each gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
