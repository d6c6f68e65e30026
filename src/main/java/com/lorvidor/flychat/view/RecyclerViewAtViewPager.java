/*
 * Claims each gesture for the list at the touch down. On every move it then keeps the gesture or
 * hands it back, depending on the dominant axis and on whether the list can still scroll that way.
 * Lifting or cancelling always releases the parents. The super call runs after the decision, so
 * the list still handles every event itself.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView inside a ViewPager: while the finger moves mostly in the list's own scroll
 * direction and the list can still scroll that way, the parents may not take the gesture.
 */
public class RecyclerViewAtViewPager extends RecyclerView {

    /**
     * Coordinates of the last touch down; each move is measured from these, not from the previous
     * move.
     */
    private float startX;
    private float startY;

    public RecyclerViewAtViewPager(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Blocking at the down keeps an ancestor pager from intercepting before the
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - startX;
                float dy = ev.getY() - startY;
                LayoutManager lm = getLayoutManager();
                // Without a layout manager the list is treated as vertical.
                boolean horizontal = lm != null && lm.canScrollHorizontally();
                boolean keep;
                if (horizontal) {
                    // A finger moving right (dx > 0) scrolls the content back, so direction -1 is
                    // checked. Example: at the first item, a move of dx 30, dy 5 gives keep false,
                    // and the pager may take the swipe.
                    keep = Math.abs(dx) > Math.abs(dy) && canScrollHorizontally(dx > 0 ? -1 : 1);
                } else {
                    keep = Math.abs(dy) > Math.abs(dx) && canScrollVertically(dy > 0 ? -1 : 1);
                }
                getParent().requestDisallowInterceptTouchEvent(keep);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
