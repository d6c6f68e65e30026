package com.lorvidor.flychat.view.recycleleftandright;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One menu button. The setters the app chains return this type, so a chain ends in a
 * SwipeMenuItem of this package.
 */
public class SwipeMenuItem extends com.yanzhenjie.recyclerview.SwipeMenuItem {

    private final Context context;

    public SwipeMenuItem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public SwipeMenuItem setBackground(int resId) {
        super.setBackground(resId);
        return this;
    }

    /**
     * Sets the icon; autoMirrored says whether it is flipped in right-to-left layouts.
     */
    public SwipeMenuItem setImage(int resId, boolean autoMirrored) {
        Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable = drawable.mutate();
            drawable.setAutoMirrored(autoMirrored);
        }
        super.setImage(drawable);
        return this;
    }

    @Override
    public SwipeMenuItem setText(String title) {
        super.setText(title);
        return this;
    }

    @Override
    public SwipeMenuItem setTextColor(int color) {
        super.setTextColor(color);
        return this;
    }

    @Override
    public SwipeMenuItem setTextSize(int size) {
        super.setTextSize(size);
        return this;
    }

    @Override
    public SwipeMenuItem setWidth(int width) {
        super.setWidth(width);
        return this;
    }

    @Override
    public SwipeMenuItem setHeight(int height) {
        super.setHeight(height);
        return this;
    }
}
