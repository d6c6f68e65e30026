package com.lorvidor.flychat.utils.myLayoutManager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that smooth-scrolls an item to the middle of the list (used for the
 * thumbnail strip of a group call).
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Scrolls so that the item at position is centred. lastPosition is the item centred before;
     * when it is the same item and that item is on screen, nothing moves.
     */
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int lastPosition, int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        if (lastPosition == position && findViewByPosition(position) != null) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
