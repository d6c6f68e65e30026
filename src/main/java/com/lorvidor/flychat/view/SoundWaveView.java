/*
 * Keeps a bounded list of levels, which addDataEnd trims as it appends. onDraw paints the list
 * from the newest bar at the right edge towards the left, and stops at the view's left edge.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Voice level bars: each addDataEnd appends a level (a decibel reading, 0 to about 100) at the
 * right end; bars that no longer fit scroll out on the left. clear removes them all.
 */
public class SoundWaveView extends View {

    private static final float MAX_LEVEL = 100f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> levels = new ArrayList<>();
    private final float barWidth;
    private final float gap;

    public SoundWaveView(Context context) {
        this(context, null);
    }

    public SoundWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        barWidth = 2 * density;
        gap = 2 * density;
        paint.setColor(Color.parseColor("#3377FF"));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(barWidth);
    }

    public void addDataEnd(float level) {
        // The cap of 100 keeps a bar within the full view height, apart from its round caps. The
        // floor of 1 keeps every stored level positive.
        levels.add(Math.max(1f, Math.min(MAX_LEVEL, level)));
        // Keeps only as many levels as there are bars that fit across the width. Example: density
        // 2 gives a 4 px bar plus a 4 px gap, so a 400 px wide view keeps 50. Before layout, when
        // the width is 0, up to 200 are kept.
        int capacity = getWidth() > 0 ? (int) (getWidth() / (barWidth + gap)) : 200;
        // At least one level always stays, even in a view narrower than one bar.
        while (levels.size() > Math.max(1, capacity)) {
            levels.remove(0);
        }
        invalidate();
    }

    public void clear() {
        levels.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float x = getWidth() - barWidth / 2;
        for (int i = levels.size() - 1; i >= 0 && x > 0; i--) {
            // Half the bar height is the level's share of half the view height. It is at least
            // half the bar width, so the round caps still draw a dot. Example: level 50 in a 100
            // px high view gives a bar from 25 to 75.
            float half = Math.max(barWidth / 2, levels.get(i) / MAX_LEVEL * centerY);
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
            x -= barWidth + gap;
        }
    }
}
