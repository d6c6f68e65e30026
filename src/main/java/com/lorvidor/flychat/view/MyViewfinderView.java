/*
 * Draws a scan overlay: onDraw recomputes a square frame from the current size, shades the four
 * strips around it, paints L-shaped corners and a line that steps down inside the frame, then
 * schedules another draw 20 ms later, so the line keeps moving for as long as the view is drawn.
 * setTiptext changes the caption under the frame and redraws.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scan overlay: darkens all but a centred square frame, draws the frame's corners and a moving
 * scan line, and shows a tip text under the frame.
 */
public class MyViewfinderView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final float density;
    /**
     * Never null, since setTiptext maps null to empty, so drawText always gets a string.
     */
    private String tipText = "";
    /**
     * Scan line's distance below the frame top in pixels, carried from one draw to the next.
     */
    private int lineOffset;

    public MyViewfinderView(Context context) {
        this(context, null);
    }

    public MyViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        maskPaint.setColor(0x60000000);
        cornerPaint.setColor(Color.parseColor("#3377FF"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTiptext(String tipText) {
        this.tipText = tipText == null ? "" : tipText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A square two thirds of the width, centred horizontally and placed a third of the
        // leftover height down; a 1080×1920 view gives size 720, left 180, top 400.
        int size = width * 2 / 3;
        int left = (width - size) / 2;
        int top = (height - size) / 3;
        frame.set(left, top, left + size, top + size);
        // Four rectangles cover everything outside the frame without overlapping, so the
        // translucent mask has the same shade everywhere.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        // Each corner is two bars, len long and w thick, meeting at the frame's corner point.
        float len = 20 * density;
        float w = 4 * density;
        canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + w, cornerPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + w, frame.top + len, cornerPaint);
        canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + w, cornerPaint);
        canvas.drawRect(frame.right - w, frame.top, frame.right, frame.top + len, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - w, frame.left + len, frame.bottom, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - len, frame.left + w, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - len, frame.bottom - w, frame.right, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - w, frame.bottom - len, frame.right, frame.bottom, cornerPaint);
        // A zero-size frame skips the line and the redraw scheduling, which also avoids a modulo
        // by zero.
        if (size > 0) {
            // Advances 3dp per draw and wraps to the top; at density 3 and size 720 that is 9 px
            // per step, 80 steps per sweep.
            lineOffset = (lineOffset + (int) (3 * density)) % size;
            canvas.drawRect(frame.left + w, frame.top + lineOffset, frame.right - w,
                    frame.top + lineOffset + density * 2, cornerPaint);
            // Asks for a redraw of the frame area after 20 ms; since each onDraw schedules the
            // next one, the line keeps moving.
            postInvalidateDelayed(20, frame.left, frame.top, frame.right, frame.bottom);
        }
        // With centre alignment, x is the text's centre and y its baseline, 32dp below the frame.
        canvas.drawText(tipText, width / 2f, frame.bottom + 32 * density, textPaint);
    }
}
