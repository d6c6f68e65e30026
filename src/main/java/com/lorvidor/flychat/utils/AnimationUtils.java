package com.lorvidor.flychat.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Slide-in/slide-out of bars and a small "spring back" press effect.
 */
public class AnimationUtils {

    /**
     * Shows the view by sliding it up from below its own height.
     */
    public static void showBottomAnimation(View view, long duration) {
        view.setVisibility(View.VISIBLE);
        slide(view, 1f, 0f, duration, null);
    }

    /**
     * Slides the view down out of sight and then sets it GONE.
     */
    public static void hideBottomAnimation(final View view, long duration) {
        slide(view, 0f, 1f, duration, () -> view.setVisibility(View.GONE));
    }

    /**
     * Shows the view by sliding it down from above.
     */
    public static void showTopAnimation(View view, long duration) {
        view.setVisibility(View.VISIBLE);
        slide(view, -1f, 0f, duration, null);
    }

    /**
     * Shrinks the view a little and lets it spring back.
     */
    public static void starSpringbackAnimation(View view) {
        ScaleAnimation animation = new ScaleAnimation(0.95f, 1f, 0.95f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new OvershootInterpolator());
        view.startAnimation(animation);
    }

    private static void slide(View view, float fromY, float toY, long duration, final Runnable end) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        if (end != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    end.run();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        view.startAnimation(animation);
    }
}
