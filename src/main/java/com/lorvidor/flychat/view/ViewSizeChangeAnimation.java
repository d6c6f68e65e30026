package com.lorvidor.flychat.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's height from its current height to targetHeight and its width from its
 * current width to targetWidth (the search bars folding their title away).
 */
public class ViewSizeChangeAnimation extends Animation {

    private final View view;
    private final int startHeight;
    private final int targetHeight;
    private final int startWidth;
    private final int targetWidth;

    public ViewSizeChangeAnimation(View view, int targetHeight, int targetWidth) {
        this.view = view;
        this.startHeight = view.getHeight();
        this.targetHeight = targetHeight;
        this.startWidth = view.getWidth();
        this.targetWidth = targetWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = startHeight + (int) ((targetHeight - startHeight) * interpolatedTime);
        params.width = startWidth + (int) ((targetWidth - startWidth) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
