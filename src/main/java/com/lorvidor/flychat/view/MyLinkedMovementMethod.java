/*
 * Link handling for text views: one shared instance maps each touch-down or touch-up to a
 * character offset under the finger. Only when a clickable span covers that offset does it claim
 * the event and, on up, run that span's click; other actions and touches off a link return false.
 */
package com.lorvidor.flychat.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that consumes a touch only when it lands on a link, so taps and long
 * presses elsewhere on a chat bubble still reach the bubble.
 */
public class MyLinkedMovementMethod extends LinkMovementMethod {

    private static MyLinkedMovementMethod instance;

    /**
     * Created on first call and then reused by every caller.
     */
    public static MyLinkedMovementMethod getInstance() {
        if (instance == null) {
            instance = new MyLinkedMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts the touch point to layout coordinates: padding removed, scroll offset
            // added.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) {
                return false;
            }
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            // getOffsetForHorizontal snaps to the nearest character, so a tap in blank space past
            // a line's end could still land on a link ending that line; the getLineRight check
            // rejects such taps.
            if (links.length == 0 || x > layout.getLineRight(line)) {
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            }
            // Returning true on down as well as up claims the whole tap for the link.
            return true;
        }
        return false;
    }
}
