/*
 * Draws the ticks beneath the normal seek bar: they are painted first, and the track and thumb are
 * drawn over them.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** SeekBar with a tick mark at every step (the font-size setting). */
public class RulerSeekBar extends AppCompatSeekBar {

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerSeekBar(Context context) {
        this(context, null);
    }

    public RulerSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public RulerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tickPaint.setColor(Color.parseColor("#B6B6B6"));
        tickPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * synchronized matches the ProgressBar method that this overrides.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int max = getMax();
        // A max of 0 would divide by zero in the tick positions, so no ticks are drawn in that
        // case.
        if (max > 0) {
            float left = getPaddingLeft();
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float centerY = getHeight() / 2f;
            // Half of the tick length, 4dp, so each tick is 8dp tall around the centre line.
            float half = 4 * getResources().getDisplayMetrics().density;
            for (int i = 0; i <= max; i++) {
                // Ticks are spread evenly between the paddings. Example: paddings of 20 on a 440
                // px view with max 4 give a content width of 400 and ticks at 20, 120, 220, 320
                // and 420.
                float x = left + width * i / max;
                canvas.drawLine(x, centerY - half, x, centerY + half, tickPaint);
            }
        }
        super.onDraw(canvas);
    }
}
