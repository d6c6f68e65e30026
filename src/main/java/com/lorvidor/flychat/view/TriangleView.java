/*
 * Fills the whole view bounds with a triangle. Its direction is read from the view's id resource
 * name at every draw.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The caret of a popup: a filled triangle pointing up, or down when the view's id name contains
 * "down" (caret_down_left, caret_down_right in dialog_appletweb.xml).
 */
public class TriangleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * A view with no id, or with an id that has no resource entry, such as one generated at
     * runtime, points up.
     */
    private boolean pointsDown() {
        if (getId() == View.NO_ID) {
            return false;
        }
        try {
            return getResources().getResourceEntryName(getId()).contains("down");
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        path.reset();
        // Pointing down, the base runs along the top edge and the tip sits at the bottom centre.
        // Pointing up, the tip is at the top centre and the base runs along the bottom edge.
        if (pointsDown()) {
            path.moveTo(0, 0);
            path.lineTo(w, 0);
            path.lineTo(w / 2, h);
        } else {
            path.moveTo(w / 2, 0);
            path.lineTo(w, h);
            path.lineTo(0, h);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
