package com.lorvidor.flychat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Six boxes for a six-digit payment password, filled from an on-screen number pad: addPwd adds one
 * digit, deletePwd removes the last one. Each entered digit shows as a dot. When the sixth digit
 * is added the listener gets the six digits; further digits are ignored until reSetView clears
 * the entry.
 */
public class InputSixPwdView extends View {

    public static final int PWD_LENGTH = 6;

    private final StringBuilder pwd = new StringBuilder();
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnFinishListener onFinishListener;

    public InputSixPwdView(Context context) {
        this(context, null);
    }

    public InputSixPwdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputSixPwdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /** Adds one digit; ignored once six digits are entered. */
    public void addPwd(String num) {
        if (num == null || num.isEmpty() || pwd.length() >= PWD_LENGTH) {
            return;
        }
        pwd.append(num.charAt(0));
        invalidate();
        if (pwd.length() == PWD_LENGTH && onFinishListener != null) {
            onFinishListener.setOnPasswordFinished(pwd.toString());
        }
    }

    /** Removes the last digit, if any. */
    public void deletePwd() {
        if (pwd.length() > 0) {
            pwd.deleteCharAt(pwd.length() - 1);
            invalidate();
        }
    }

    /** Clears the entry. */
    public void reSetView() {
        pwd.setLength(0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getWidth() / PWD_LENGTH;
        float half = boxPaint.getStrokeWidth() / 2;
        for (int i = 0; i < PWD_LENGTH; i++) {
            rect.set(i * cell + half, half, (i + 1) * cell - half, getHeight() - half);
            canvas.drawRect(rect, boxPaint);
            if (i < pwd.length()) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(cell, getHeight()) / 8f, dotPaint);
            }
        }
    }

    public interface OnFinishListener {
        void setOnPasswordFinished(String strNum);
    }
}
