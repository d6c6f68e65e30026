/*
 * The radio button's drawable and background are dropped and replaced by custom drawing. onMeasure
 * asks for a 32dp square, and onDraw paints a filled dot of the stored colour with a larger white
 * disc behind it while checked.
 */
package com.lorvidor.flychat.picediting.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A pen colour to pick, drawn as a dot ringed in white when picked. Its colour is its
 * android:buttonTint, red when none is set.
 */
public class IMGColorRadio extends AppCompatRadioButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;

    public IMGColorRadio(Context context) {
        this(context, null);
    }

    public IMGColorRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        ColorStateList tint = getButtonTintList();
        // The tint is read once, after the super constructor has applied the XML attributes, so
        // later tint changes do not change the colour.
        color = tint != null ? tint.getDefaultColor() : Color.RED;
        setButtonDrawable(null);
        setBackground(null);
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 60% of the shorter half-side, and the white ring at 1.4 times reaches 84%.
        // A 32-pixel box gives 9.6 and 13.44 pixels, so the ring stays inside the view.
        float radius = Math.min(cx, cy) * 0.6f;
        if (isChecked()) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * 1.4f, paint);
        }
        paint.setColor(color);
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
