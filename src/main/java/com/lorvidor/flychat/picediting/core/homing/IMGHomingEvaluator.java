package com.lorvidor.flychat.picediting.core.homing;

import android.animation.TypeEvaluator;

/**
 * Moves each of offset, scale and rotation evenly from the start to the end position.
 */
public class IMGHomingEvaluator implements TypeEvaluator<IMGHoming> {

    @Override
    public IMGHoming evaluate(float fraction, IMGHoming start, IMGHoming end) {
        return new IMGHoming(
                start.x + fraction * (end.x - start.x),
                start.y + fraction * (end.y - start.y),
                start.scale + fraction * (end.scale - start.scale),
                start.rotate + fraction * (end.rotate - start.rotate));
    }
}
