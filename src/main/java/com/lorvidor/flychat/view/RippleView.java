/*
 * Runs its own animation loop from onDraw. Each frame adds a ring when needed, draws and grows
 * every ring, drops the rings that reached the edge, and schedules the next frame 16 ms later. The
 * loop stops once the view is hidden or has no size, and starts again at the next draw.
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
 * Ripple shown while recording a voice message: rings grow from the centre and fade out. mSpeed
 * is how many pixels a ring grows per frame; it may be set from any thread.
 */
public class RippleView extends View {

    private static final int FRAME_MS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radii of the live rings, oldest first; only onDraw touches this list.
     */
    private final List<Float> rings = new ArrayList<>();
    private volatile int mSpeed = 10;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#EA4A35"));
    }

    public void setmSpeed(int speed) {
        this.mSpeed = Math.max(1, speed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        if (maxRadius <= 0 || getVisibility() != VISIBLE) {
            return;
        }
        // A new ring starts when none exists or when the newest has passed a third of the largest
        // radius, so rings are spaced just over a third of that radius apart.
        if (rings.isEmpty() || rings.get(rings.size() - 1) > maxRadius / 3) {
            rings.add(0f);
        }
        // Walking backwards lets remove(i) run without skipping the ring that follows it.
        for (int i = rings.size() - 1; i >= 0; i--) {
            float radius = rings.get(i);
            if (radius >= maxRadius) {
                rings.remove(i);
                continue;
            }
            // Opacity falls linearly from 120 at the centre to 0 at the edge. Example: with
            // maxRadius 150 and mSpeed 10, a ring grows 2 px per frame and is drawn at alpha 60
            // when its radius is 75.
            paint.setAlpha((int) (120 * (1 - radius / maxRadius)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
            rings.set(i, radius + mSpeed * 0.2f);
        }
        postInvalidateDelayed(FRAME_MS);
    }
}
