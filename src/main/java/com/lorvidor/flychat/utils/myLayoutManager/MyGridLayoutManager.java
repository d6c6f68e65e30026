/*
 * Grid layout manager built with a context and a column count, whose only change is a layout pass
 * wrapped to catch IndexOutOfBoundsException and log its message under TAG.
 */
package com.lorvidor.flychat.utils.myLayoutManager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.utils.ItalkLog;

/**
 * GridLayoutManager that logs the "Inconsistency detected" IndexOutOfBoundsException of a layout
 * pass instead of crashing.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    private static final String TAG = "MyGridLayoutManager";

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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
