/*
 * A text view that always reports itself as focused and passes on only focus gains, never focus
 * losses, so focus-dependent behaviour such as marquee scrolling keeps running while other views
 * hold focus.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ScrollingTextView extends AppCompatTextView {

    public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingTextView(Context context){
        super(context);
    }

    /**
     * Returning true on every call makes TextView treat this view as focused even when another
     * view actually has focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // Losing window focus is swallowed, so the view is never told it went out of focus.
        if (focused)
            super.onWindowFocusChanged(focused);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        // Focus losses inside the window are dropped in the same way as window focus losses.
        if (focused)
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

}
