/*
 * Lays child 1 over child 0 at full size and slides it horizontally with a ViewDragHelper.
 * onInterceptTouchEvent decides when a rightward drag begins and captures the page explicitly,
 * since tryCaptureView always refuses; onTouchEvent then feeds the helper, and computeScroll
 * drives the settle animation after release. The drag callback turns the page's left edge into
 * slideOffset, which onLayout, the fade in drawChild and the listener all read, and it reports
 * open or closed once the helper goes idle.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Swipe-back pane of every page: child 0 is the view behind, child 1 the page. The page can be
 * dragged to the right; released past half way (or flung right) it slides fully open and the
 * listener's onPanelOpened finishes the activity, otherwise it slides back (onPanelClosed).
 * A drag does not start while a view under the finger can still scroll to the left.
 * mOverhangSize is the part of the page that stays on screen when fully open (set by reflection
 * in BaseActivity).
 */
public class MySlidingPaneLayout extends ViewGroup {

    /**
     * Converted to pixels with the screen density before it is passed to the drag helper.
     */
    private static final int MIN_FLING_VELOCITY = 400; // dp per second

    /**
     * Width kept uncovered at full open, 32dp by default; slideRange is the view width minus this.
     */
    private int mOverhangSize;
    /**
     * ARGB tint drawn over the back view; its alpha falls linearly as the page opens.
     */
    private int sliderFadeColor = 0xCCCCCCCC;
    /**
     * 0 with the page at rest, 1 when fully open: the page's left edge divided by slideRange.
     */
    private float slideOffset;
    private boolean wasOpened;
    /**
     * Set by any movement and cleared only on coming back closed, so the helper going idle without
     * movement fires no callback.
     */
    private boolean panelMoved;
    private float downX;
    private float downY;
    private final int touchSlop;
    private final ViewDragHelper dragHelper;
    private PanelSlideListener panelSlideListener;

    public MySlidingPaneLayout(Context context) {
        this(context, null);
    }

    public MySlidingPaneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        mOverhangSize = (int) (32 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragCallback());
        dragHelper.setMinVelocity(MIN_FLING_VELOCITY * density);
        setWillNotDraw(false);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.panelSlideListener = listener;
    }

    public int getSliderFadeColor() {
        return sliderFadeColor;
    }

    public void setSliderFadeColor(int color) {
        this.sliderFadeColor = color;
        invalidate();
    }

    private View slideable() {
        // Null until a second child exists; onInterceptTouchEvent then returns early and nothing
        // gets captured.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int slideRange() {
        // Clamped at 0 so a view narrower than the overhang cannot give a negative range;
        // onViewPositionChanged treats 0 as offset 0.
        return Math.max(0, getWidth() - mOverhangSize);
    }

    /** Whether a drag may start at all; subclasses refine it. */
    protected boolean canStartSlide(MotionEvent ev, float dx) {
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both children take this layout's full size regardless of their own layout params.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The page keeps its dragged position across layout passes; with width 1080 px,
            // overhang 96 px and offset 0.5, left is (1080 - 96) * 0.5 = 492.
            int left = child == slideable() ? (int) (slideOffset * slideRange()) : 0;
            child.layout(left, 0, left + width, height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View panel = slideable();
        if (panel == null || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The helper sees the down so it knows the pointer's start when a later move
                // captures the page.
                dragHelper.processTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Starts a drag only for a rightward move past the touch slop that is more than
                // twice as horizontal as vertical: dx 30 with dy 10 passes, dx 30 with dy 20 does
                // not.
                if (dx > touchSlop && dx > Math.abs(dy) * 2
                        && !canScroll(panel, (int) ev.getX(), (int) ev.getY())
                        && canStartSlide(ev, dx)) {
                    // Capturing here bypasses tryCaptureView; returning true sends the rest of the
                    // gesture to onTouchEvent.
                    dragHelper.captureChildView(panel, ev.getPointerId(0));
                    return true;
                }
                return false;
            default:
                // Any other action seen before a capture resets the helper.
                dragHelper.cancel();
                return false;
        }
    }

    /** Whether some view under (x, y) can still scroll its content to the left. */
    private boolean canScroll(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int scrollX = view.getScrollX();
            int scrollY = view.getScrollY();
            // Children are scanned topmost first, and the point is moved into each child's
            // coordinates, including this group's scroll.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int cx = x + scrollX - child.getLeft();
                int cy = y + scrollY - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cx < child.getWidth()
                        && cy >= 0 && cy < child.getHeight() && canScroll(child, cx, cy)) {
                    return true;
                }
            }
        }
        // Direction -1 asks whether the view can still scroll back toward its start, as a
        // horizontally scrolled list can.
        return view.canScrollHorizontally(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that reach this view without a captured page are declined.
        if (dragHelper.getCapturedView() == null) {
            return false;
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps posting frames until the settle started in onViewReleased finishes.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // Only the back view is tinted, and only while the page is at least partly open.
        if (child != slideable() && slideOffset > 0 && sliderFadeColor != Color.TRANSPARENT) {
            // With color 0xCCCCCCCC the base alpha is 204; at offset 0.25 the drawn alpha is 204 *
            // 0.75 = 153 over RGB 0xCCCCCC.
            int baseAlpha = (sliderFadeColor & 0xff000000) >>> 24;
            int alpha = (int) (baseAlpha * (1 - slideOffset));
            canvas.drawColor((alpha << 24) | (sliderFadeColor & 0xffffff));
        }
        return result;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return false;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return slideRange();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the page between closed (0) and fully open (slideRange).
            return Math.max(0, Math.min(slideRange(), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Vertical moves are pinned to the current top.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int range = slideRange();
            slideOffset = range == 0 ? 0 : (float) left / range;
            panelMoved = true;
            if (panelSlideListener != null) {
                panelSlideListener.onPanelSlide(changedView, slideOffset);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward velocity opens and any leftward one closes; only at zero velocity does
            // the half-way offset decide. The helper reports speeds below its minimum velocity as
            // 0.
            boolean open = xvel > 0 || (xvel == 0 && slideOffset > 0.5f);
            dragHelper.settleCapturedViewAt(open ? slideRange() : 0, releasedChild.getTop());
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Acts only when a drag or settle comes to rest after the page actually moved.
            if (state != ViewDragHelper.STATE_IDLE || !panelMoved) {
                return;
            }
            View panel = slideable();
            // wasOpened limits onPanelOpened to one call per opening; panelMoved stays set, so
            // later idle states while open fire nothing.
            if (slideOffset >= 1f && !wasOpened) {
                wasOpened = true;
                if (panelSlideListener != null) {
                    panelSlideListener.onPanelOpened(panel);
                }
            } else if (slideOffset <= 0f) {
                wasOpened = false;
                panelMoved = false;
                if (panelSlideListener != null) {
                    panelSlideListener.onPanelClosed(panel);
                }
            }
        }
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelOpened(View panel);

        void onPanelClosed(View panel);
    }
}
