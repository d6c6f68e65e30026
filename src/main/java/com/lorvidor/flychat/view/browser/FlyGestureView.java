/*
 * Turns a single-finger downward drag into translation and shrinking of the container.
 * onInterceptTouchEvent watches gestures meant for children and claims the stream once the move is
 * clearly downward. From then on, onTouchEvent moves and scales the view, reports progress, and on
 * release chooses between closing and springing back. downX, downY, moved and swiping are shared
 * by both paths and reset on each ACTION_DOWN.
 */
package com.lorvidor.flychat.view.browser;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Container of the image/video browser that can be dragged down to close. While dragged it
 * follows the finger and shrinks, and reports a background alpha (1 at rest, less as it moves
 * away) to onSwiping. Released past a quarter of its height it reports overSwipe with the
 * centre of where it now is; otherwise it springs back and reports reduction. A tap without
 * moving reports onTouchClick.
 */
public class FlyGestureView extends FrameLayout {

    /**
     * Released with a translation beyond this fraction of the height, the drag counts as a close.
     */
    private static final float CLOSE_FRACTION = 0.25f;
    /**
     * Lower bound of the shrink during a drag.
     */
    private static final float MIN_SCALE = 0.4f;

    /**
     * Platform slop distance in pixels that a finger may move before a touch counts as moving.
     */
    private final int touchSlop;
    private boolean canSwipe = true;
    /**
     * True from the moment a downward drag is recognised until release; set by either the
     * intercept path or the touch path.
     */
    private boolean swiping;
    /**
     * Whether the finger ever left the slop area; a release without that is a tap.
     */
    private boolean moved;
    private float downX;
    private float downY;
    private OnSwipeListener onSwipeListener;
    private OnTouchUpclick onTouchUpclick;
    private onReductionListener onReductionListener;

    public FlyGestureView(Context context) {
        this(context, null);
    }

    public FlyGestureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public void setOnTouchUpclick(OnTouchUpclick onTouchUpclick) {
        this.onTouchUpclick = onTouchUpclick;
    }

    public void setOnReductionListener(onReductionListener onReductionListener) {
        this.onReductionListener = onReductionListener;
    }

    /** Whether dragging down closes the view. */
    public void setcanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    /** true: transparent, so the page's own dimmed background shows; false: black. */
    public void setBackgroundColor(boolean transparent) {
        setBackgroundColor(transparent ? Color.TRANSPARENT : Color.BLACK);
    }

    /** Puts the view back at rest: no offset, full size. */
    public void setViewDefault() {
        // Cancels a spring-back still running, so it does not overwrite the reset values.
        animate().cancel();
        setTranslationX(0);
        setTranslationY(0);
        setScaleX(1);
        setScaleY(1);
        swiping = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view itself is translated during the drag,
                // which would shift view-local coordinates.
                downX = ev.getRawX();
                downY = ev.getRawY();
                moved = false;
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    moved = true;
                }
                // A drag is claimed only with one finger, downward past the slop, and steeper than
                // 1.5 times its horizontal move, so horizontal paging and pinches stay with the
                // children. Example: slop 16, dx 20, dy 40 gives 40 > 16 and 40 > 30, so it
                // swipes.
                if (canSwipe && ev.getPointerCount() == 1 && dy > touchSlop && dy > Math.abs(dx) * 1.5f) {
                    swiping = true;
                    if (onSwipeListener != null) {
                        onSwipeListener.downSwipe();
                    }
                    // Returning true takes the rest of the gesture from the children; it continues
                    // in onTouchEvent.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on a child is reported here as the up event passes through; the child
                // still gets the event because false is returned.
                if (!moved && onTouchUpclick != null) {
                    onTouchUpclick.onTouchClick();
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Reached when no child consumed the down; returning true keeps the remaining events
            // coming here.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                // Upward motion counts as 0, so the view never rises above its rest position,
                // while horizontal offset is followed freely.
                float dy = Math.max(0, ev.getRawY() - downY);
                if (!swiping) {
                    if (Math.abs(dx) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop) {
                        moved = true;
                    }
                    // Same test as the intercept path, for touches that no child took.
                    if (!(canSwipe && ev.getPointerCount() == 1 && dy > touchSlop && dy > Math.abs(dx) * 1.5f)) {
                        return true;
                    }
                    swiping = true;
                    if (onSwipeListener != null) {
                        onSwipeListener.downSwipe();
                    }
                }
                // Progress is the fraction of the height dragged, capped at 1. Example: with
                // height 2000 and dy 500, progress is 0.25, giving scale 0.75 and alpha 0.75. At
                // dy 1400, scale stops at MIN_SCALE 0.4 while alpha reaches 0.3.
                float progress = getHeight() == 0 ? 0 : Math.min(1f, dy / getHeight());
                float scale = Math.max(MIN_SCALE, 1 - progress);
                setTranslationX(dx);
                setTranslationY(dy);
                setScaleX(scale);
                setScaleY(scale);
                if (onSwipeListener != null) {
                    onSwipeListener.onSwiping(1 - progress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    // A cancel never counts as a tap.
                    if (!moved && ev.getActionMasked() == MotionEvent.ACTION_UP && onTouchUpclick != null) {
                        onTouchUpclick.onTouchClick();
                    }
                    return true;
                }
                swiping = false;
                // Judged by the translation from the last move. The view stays where it is, and
                // overSwipe gets its centre relative to the view's laid-out top-left; scaling
                // about the default pivot leaves that centre unchanged.
                if (getTranslationY() > getHeight() * CLOSE_FRACTION) {
                    if (onSwipeListener != null) {
                        onSwipeListener.overSwipe((int) (getWidth() / 2f + getTranslationX()),
                                (int) (getHeight() / 2f + getTranslationY()));
                    }
                } else {
                    // Animates back to rest over 200 ms and only then reports reduction.
                    animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200)
                            .withEndAction(() -> {
                                if (onReductionListener != null) {
                                    onReductionListener.reduction();
                                }
                            }).start();
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnSwipeListener {
        void downSwipe();

        void onSwiping(float alpha);

        void overSwipe(int x, int y);
    }

    public interface OnTouchUpclick {
        void onTouchClick();
    }

    public interface onReductionListener {
        void reduction();
    }
}
