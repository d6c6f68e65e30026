package com.lorvidor.flychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Swipe-back pane for pages with their own horizontal scrolling (pagers, maps, editors): the
 * swipe starts only from the left edge (a tenth of the width), and the page can switch it off
 * with setCancelSlidingPanel(true).
 */
public class PagerEnabledSlidingPaneLayout extends MySlidingPaneLayout {

    private boolean cancelSlidingPanel;
    private float edgeDownX = -1;

    public PagerEnabledSlidingPaneLayout(Context context) {
        super(context);
    }

    public PagerEnabledSlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerEnabledSlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** true: the page cannot be swiped away. */
    public void setCancelSlidingPanel(boolean cancel) {
        this.cancelSlidingPanel = cancel;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            edgeDownX = ev.getX();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected boolean canStartSlide(MotionEvent ev, float dx) {
        return !cancelSlidingPanel && edgeDownX >= 0 && edgeDownX <= getWidth() / 10f;
    }
}
