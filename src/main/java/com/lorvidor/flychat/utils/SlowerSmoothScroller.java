/*
 * Slows RecyclerView smooth scrolling by scaling the time per pixel with screen density, and snaps
 * the target item's top to the list's start.
 */
package com.lorvidor.flychat.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 列表控制滑动速度
 */
public class SlowerSmoothScroller extends LinearSmoothScroller {

    /**
     * Milliseconds to scroll one inch; 50 unless the second constructor sets it.
     */
    private float MILLISECONDS_PER_INCH = 50f;

    public SlowerSmoothScroller(Context context) {
        super(context);
    }

    public SlowerSmoothScroller(Context context, Float time){
        super(context);
        this.MILLISECONDS_PER_INCH = time;
    }

    //每像素滑动耗时，数值越大滑动越慢
    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // For example, 50 at 480 dpi gives about 0.104 ms per pixel, so 1000 pixels take about 104
        // ms.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

    @Override
    protected int getVerticalSnapPreference() {
        // In a vertical list, the target item ends aligned with the top.
        return LinearSmoothScroller.SNAP_TO_START;
    }
}
