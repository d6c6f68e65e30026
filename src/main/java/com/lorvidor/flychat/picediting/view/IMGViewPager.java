/*
 * A ViewPager whose swiping can be switched off. While noScroll is set, both touch hooks return
 * false before reaching super, so the pager neither intercepts a page's gestures nor scrolls.
 */
package com.lorvidor.flychat.picediting.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The editor's pager; swiping is turned off while a page is edited.
 */
public class IMGViewPager extends ViewPager {
    /**
     * False by default, so the pager swipes normally until setNoScroll(true).
     */
    private boolean noScroll;

    public IMGViewPager(Context context) {
        super(context);
    }

    public IMGViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
