package com.lorvidor.flychat.manager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvidor.flychat.utils.ItalkLog;

import java.lang.reflect.Field;

/**
 * ViewPager2 pages on a short sideways move, which steals scrolls from lists inside its pages.
 * setTouchSlop makes the inner RecyclerView's touch slop three times larger.
 */
public class ViewPager2Helper {
    private static final int SLOP_FACTOR = 3;

    public static void setTouchSlop(ViewPager2 viewPager2) {
        try {
            Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(viewPager2);
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            int touchSlop = (int) touchSlopField.get(recyclerView);
            touchSlopField.set(recyclerView, touchSlop * SLOP_FACTOR);
        } catch (NoSuchFieldException | IllegalAccessException | RuntimeException e) {
            ItalkLog.e("ViewPager2Helper", "setTouchSlop: " + e);
        }
    }
}
