/*
 * Draws a faint full ring and a white arc whose sweep is proportional to progress; setProgress
 * clamps the value and invalidates, so onDraw repaints with the new sweep.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Ring progress of an upload or download, 0 to 100. */
public class CircularProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both rings share a 3dp stroke.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        // White with partial alpha, so the track shows faintly under the arc.
        backPaint.setColor(0x66FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        // Values outside 0 to 100 are clamped; for example, 120 becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the ring's outer edge inside the view.
        float half = backPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // The oval is the largest centred square: a 200 by 100 view with a 6px stroke gives size
        // 100 and the rect 53, 3, 147, 97.
        rect.set(half + (getWidth() - size) / 2, half + (getHeight() - size) / 2,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        canvas.drawOval(rect, backPaint);
        // The arc starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives 90
        // degrees.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, progressPaint);
    }
}
