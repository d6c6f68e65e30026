/*
 * Draws the animation itself in onDraw, working out every frame from the time since construction,
 * then asks for another frame about 16 ms later. It keeps redrawing for as long as draws continue.
 * Each cycle is one jump: the height follows a sine arc, the shadow narrows as the shape rises,
 * and the whole-cycle count picks the shape and colour.
 */
package com.lorvidor.flychat.view.lodingShap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Loading indicator: a shape that jumps up and down and changes from circle to square to
 * triangle at each landing, with its shadow below. It animates only while visible.
 */
public class LodingShapLayout extends FrameLayout {

    /**
     * One jump per cycle; the shape changes at each cycle boundary, when the shape is on the
     * ground.
     */
    private static final long CYCLE_MS = 1000;
    private static final int[] COLORS = {Color.parseColor("#EA4A35"), Color.parseColor("#3377FF"),
            Color.parseColor("#0B9C0B")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Time origin of the animation, so the phase follows the clock even when frames are skipped.
     */
    private final long startTime = System.currentTimeMillis();

    public LodingShapLayout(Context context) {
        this(context, null);
    }

    public LodingShapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LodingShapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default; this turns it on.
        setWillNotDraw(false);
        shadowPaint.setColor(0x33000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here also skips postInvalidateDelayed, which ends the frame loop until some
        // other draw is requested.
        if (getVisibility() != View.VISIBLE || getWidth() == 0) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // Whole cycles elapsed pick the shape: 0 circle, 1 square, 2 triangle, each with its
        // COLORS entry. Example: at 2500 ms it is cycle 2, a triangle, with phase 0.5, at the top.
        int shape = (int) ((elapsed / CYCLE_MS) % 3);
        float phase = (elapsed % CYCLE_MS) / (float) CYCLE_MS;
        float height = (float) Math.sin(Math.PI * phase); // 0 on the ground, 1 at the top
        // All sizes derive from a sixth of the shorter side; the ground sits 1.5 sizes below
        // centre and the jump rises two sizes.
        float size = Math.min(getWidth(), getHeight()) / 6f;
        float cx = getWidth() / 2f;
        float ground = getHeight() / 2f + size * 1.5f;
        float cy = ground - size - height * size * 2;
        // The shadow shrinks to half its width at the top of the jump.
        float shadow = size * (1 - height * 0.5f);
        canvas.drawOval(cx - shadow, ground + size * 0.2f, cx + shadow, ground + size * 0.5f, shadowPaint);
        paint.setColor(COLORS[shape]);
        switch (shape) {
            case 0:
                canvas.drawCircle(cx, cy, size, paint);
                break;
            case 1:
                canvas.drawRect(cx - size, cy - size, cx + size, cy + size, paint);
                break;
            default:
                path.reset();
                path.moveTo(cx, cy - size);
                path.lineTo(cx + size, cy + size);
                path.lineTo(cx - size, cy + size);
                path.close();
                canvas.drawPath(path, paint);
                break;
        }
        // About 60 frames per second.
        postInvalidateDelayed(16);
    }
}
