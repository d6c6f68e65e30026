/*
 * Linear layout manager with a vertical-scroll flag that canScrollVertically combines with the
 * base class's answer, plus a layout pass that catches IndexOutOfBoundsException and logs it under
 * TAG.
 */
package com.lorvidor.flychat.utils.myLayoutManager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.utils.ItalkLog;

/**
 * LinearLayoutManager whose vertical scrolling can be switched off (setCanVerticalScroll), and
 * which logs the "Inconsistency detected" IndexOutOfBoundsException of a layout pass instead of
 * crashing.
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "ScrollLinearLayoutManager";

    /**
     * True by default, so the manager scrolls like a plain LinearLayoutManager until
     * setCanVerticalScroll(false) is called.
     */
    private boolean canVerticalScroll = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setCanVerticalScroll(boolean canVerticalScroll) {
        this.canVerticalScroll = canVerticalScroll;
    }

    @Override
    public boolean canScrollVertically() {
        // The AND means the flag can only block scrolling: a horizontal manager still answers
        // false even when the flag is true.
        return canVerticalScroll && super.canScrollVertically();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            ItalkLog.e(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }
}
