/*
 * Animates between two IMGHoming states with accelerate-decelerate easing, using an
 * IMGHomingEvaluator for interpolation. setHomingValues sets the start and end, installs the
 * evaluator and stores IMGHoming.isRotate(start, end), which callers read back through isRotate.
 */
package com.lorvidor.flychat.picediting.core.anim;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lorvidor.flychat.picediting.core.homing.IMGHoming;
import com.lorvidor.flychat.picediting.core.homing.IMGHomingEvaluator;

/**
 * 依靠IMGHomingEvaluator去插值
 */
public class IMGHomingAnimator extends ValueAnimator {

    private boolean isRotate = false;

    private IMGHomingEvaluator mEvaluator;

    public IMGHomingAnimator() {
        setInterpolator(new AccelerateDecelerateInterpolator());
    }


    @Override
    public void setObjectValues(Object... values) {
        super.setObjectValues(values);

        // The evaluator is created once and reused for every later setObjectValues call.
        if (mEvaluator == null) {
            mEvaluator = new IMGHomingEvaluator();
        }

        setEvaluator(mEvaluator);
    }

    public void setHomingValues(IMGHoming start, IMGHoming end) {
        setObjectValues(start, end);

        isRotate = IMGHoming.isRotate(start, end);
    }

    public boolean isRotate() {
        return isRotate;
    }
}
