package com.lorvidor.flychat.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** TextView on a rounded background whose colour is set with setWithBackgroundColor (tab switches). */
public class WithBackgroundTextView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public WithBackgroundTextView(Context context) {
        this(context, null);
    }

    public WithBackgroundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public WithBackgroundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background.setCornerRadius(6 * context.getResources().getDisplayMetrics().density);
    }

    /** The background colour as a colour value (not a resource id). */
    public void setWithBackgroundColor(int color) {
        background.setColor(color);
        setBackground(background);
    }
}
