package com.lorvidor.flychat.view.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the image and video browser. Pinch-zooming a page can hand the pager pointer
 * events it has lost track of ("pointerIndex out of range"); those events are dropped instead of
 * crashing.
 */
public class FlyViewPager extends ViewPager {

    public FlyViewPager(Context context) {
        super(context);
    }

    public FlyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
