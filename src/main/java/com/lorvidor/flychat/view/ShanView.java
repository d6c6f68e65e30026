/*
 * Keeps a copy of the data, a sector limit, an optional radius and a centre text. Each setter
 * stores its value and invalidates the view. onDraw works out the sums and sweep angles afresh
 * from these values on every draw.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvidor.flychat.model.ShanData;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie ("shan", sector) chart of storage use: each ShanData value gets a sector in proportion to
 * the total, at most maxNum sectors, with the given text (a percentage) in the centre.
 */
public class ShanView extends View {

    /**
     * Sector colours by position; a fifth sector reuses the first colour.
     */
    private static final int[] COLORS = {Color.parseColor("#F5C342"), Color.parseColor("#34C759"),
            Color.parseColor("#3377FF"), Color.parseColor("#EA4A35")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final List<ShanData> data = new ArrayList<>();
    /**
     * No limit applies until setMaxNum is called.
     */
    private int maxNum = Integer.MAX_VALUE;
    /**
     * A value of 0 or less makes the pie take half the smaller side of the view.
     */
    private float radius;
    private String centerText = "";

    public ShanView(Context context) {
        this(context, null);
    }

    public ShanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setData(List<ShanData> list, String text) {
        // Copies the elements into its own list, so later changes to the caller's list show only
        // after another setData.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        centerText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius > 0 ? radius : Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        // Only the first count entries take part, both in the total and in the sectors, so the
        // share of any entry cut off goes to the others.
        int count = Math.min(maxNum, data.size());
        long total = 0;
        for (int i = 0; i < count; i++) {
            // Negative values count as zero.
            total += Math.max(0, data.get(i).getData());
        }
        // -90 degrees is twelve o'clock, and sectors follow clockwise in list order. Example:
        // values 30 and 10 give a total of 40 and sweeps of 270 and 90 degrees.
        float start = -90;
        // With a total of 0 no sector is drawn, but the centre text still is.
        for (int i = 0; i < count && total > 0; i++) {
            float sweep = 360f * Math.max(0, data.get(i).getData()) / total;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(rect, start, sweep, true, paint);
            start += sweep;
        }
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the text is centred vertically on cy.
        canvas.drawText(centerText, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
