package com.lorvidor.flychat.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Small view animations shared by the chat input bar, the main title bar and the wallet screens.
 */
public class ChatAnimHelper {
    private static final long DURATION = 300L;

    /**
     * Turns the title bar's end icon to 45 degrees while its menu is open and back when closed.
     */
    public static void rightImageAnima(View view, boolean open) {
        if (view == null) {
            return;
        }
        view.animate().rotation(open ? 45f : 0f).setDuration(200L).start();
    }

    /**
     * Chat input bar: hides the "open" button and slides the picture menu in.
     */
    public static void showBarPicMenu(Activity activity, LinearLayout llBarOpen, LinearLayout llBarPic) {
        if (activity == null || activity.isFinishing() || llBarPic.getVisibility() == View.VISIBLE) {
            return;
        }
        llBarOpen.setVisibility(View.GONE);
        llBarPic.setVisibility(View.VISIBLE);
        llBarPic.setAlpha(0f);
        llBarPic.setTranslationX(-llBarPic.getWidth() / 2f);
        llBarPic.animate().alpha(1f).translationX(0f).setDuration(200L).setListener(null).start();
    }

    /**
     * Chat input bar: hides the picture menu and shows the "open" button again.
     */
    public static void hiddenBarPicMenu(Activity activity, LinearLayout llBarOpen, LinearLayout llBarPic) {
        if (activity == null || activity.isFinishing() || llBarPic.getVisibility() != View.VISIBLE) {
            return;
        }
        llBarPic.animate().cancel();
        llBarPic.setVisibility(View.GONE);
        llBarOpen.setVisibility(View.VISIBLE);
        llBarOpen.setAlpha(0f);
        llBarOpen.animate().alpha(1f).setDuration(200L).setListener(null).start();
    }

    /**
     * Wallet: fades the wallet pages and bottom bar in and hides the placeholder list.
     */
    public static void visibleBgAnim(FrameLayout fragmentContainer, LinearLayout llBottom, SmartRefreshLayout smartRefreshLayout) {
        fadeIn(fragmentContainer, DURATION);
        fadeIn(llBottom, DURATION);
        fadeOut(smartRefreshLayout, DURATION);
    }

    /**
     * Wallet: the reverse of visibleBgAnim.
     */
    public static void goneBgAnim(FrameLayout fragmentContainer, LinearLayout llBottom, SmartRefreshLayout smartRefreshLayout) {
        fadeOut(fragmentContainer, DURATION);
        fadeOut(llBottom, DURATION);
        fadeIn(smartRefreshLayout, DURATION);
    }

    /**
     * Fades the view out over duration ms and then sets it GONE.
     */
    public static void startBgAnim(View view, long duration) {
        fadeOut(view, duration);
    }

    /**
     * Animates the view's alpha from one value to another; the view stays visible.
     */
    public static void startBgAnim(View view, float fromAlpha, float toAlpha, long duration) {
        view.animate().cancel();
        view.setAlpha(fromAlpha);
        view.animate().alpha(toAlpha).setDuration(duration).setListener(null).start();
    }

    /**
     * Cross-fades from one view to the other: hide is faded out and GONE, show faded in.
     */
    public static void startBgAnim(View hide, View show) {
        fadeOut(hide, DURATION);
        fadeIn(show, DURATION);
    }

    private static void fadeIn(View view, long duration) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).setListener(null).start();
    }

    private static void fadeOut(final View view, long duration) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
                view.animate().setListener(null);
            }
        }).start();
    }
}
