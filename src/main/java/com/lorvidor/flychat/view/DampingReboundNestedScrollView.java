/*
 * Moves the first child with translationY during a drag at the scroll edges, and lets the base
 * class scroll otherwise. lastY and pulling carry the gesture state from one move to the next; a
 * lift or cancel animates the translation back to zero and ends the pull.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that, at its top or bottom, lets the content be pulled further with damping
 * (a third of the finger's move) and springs it back when the finger is lifted.
 */
public class DampingReboundNestedScrollView extends NestedScrollView {

    /**
     * At 0.33, a 30px finger move shifts the content by about 10px.
     */
    private static final float DAMPING = 0.33f;
    private static final long REBOUND_MS = 250;

    private float lastY;
    /**
     * True while the content is displaced from rest; kept across moves so a pull can be reduced
     * again.
     */
    private boolean pulling;

    public DampingReboundNestedScrollView(Context context) {
        super(context);
    }

    public DampingReboundNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DampingReboundNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // canScrollVertically(-1) is false at the top edge, so atTop means nothing more
                // can scroll upward.
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                float translation = content.getTranslationY();
                // Once pulling, every move passes through the damping in either direction, so
                // moving the finger back shrinks the offset.
                if (pulling || (atTop && dy > 0) || (atBottom && dy < 0)) {
                    float next = translation + dy * DAMPING;
                    // Crossing zero stops at zero: with translation 5 and dy -30, next is -4.9 and
                    // becomes 0, so a pull down cannot turn into a pull up in one step.
                    if ((translation > 0 && next < 0) || (translation < 0 && next > 0)) {
                        next = 0;
                    }
                    content.setTranslationY(next);
                    pulling = next != 0;
                    // While the content is displaced, the event is consumed so the view does not
                    // also scroll; at zero it falls through and normal scrolling resumes.
                    if (pulling) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content.getTranslationY() != 0) {
                    content.animate().translationY(0).setDuration(REBOUND_MS).start();
                }
                pulling = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
