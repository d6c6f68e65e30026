/*
 * A lazily created singleton that loads the loading_dialog animation once and hands the same
 * Animation object to every caller. clearAnimation stops an ImageView's animation only when one is
 * attached.
 */
package com.lorvidor.flychat.manager;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lorvidor.italk.R;

public class AnimationHelper {

    private static AnimationHelper instance;
    private Animation animation;

    private AnimationHelper() {

    }

    public synchronized static AnimationHelper getInstance() {
        if (instance == null) {
            instance = new AnimationHelper();
        }
        return instance;
    }


    /**
     * The Context is used only on the first call; later calls return the cached Animation and
     * ignore the argument.
     */
    public Animation getAnimation(Context context) {
        if (animation == null) {
            return animation = AnimationUtils.loadAnimation(context, R.anim.loading_dialog);
        }
        return animation;
    }

    public void clearAnimation(ImageView iv) {
        if (iv != null && iv.getAnimation() != null) {
            iv.clearAnimation();
        }
    }

}
