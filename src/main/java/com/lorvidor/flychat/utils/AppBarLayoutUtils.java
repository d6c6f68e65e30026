/*
 * Sets whether the app bar can be dragged. It installs a drag callback whose canDrag returns the
 * given flag on the bar's AppBarLayout.Behavior, reusing the existing behavior or making a new
 * one. It does nothing when the bar is null or its parent is not a CoordinatorLayout.
 */
package com.lorvidor.flychat.utils;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Allows (true) or stops (false) collapsing the app bar by dragging it, for example while a header
 * animation runs.
 */
public class AppBarLayoutUtils {

    public static void banAppBarScroll(AppBarLayout appBarLayout, final boolean canScroll) {
        if (appBarLayout == null || !(appBarLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams)) {
            return;
        }
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = params.getBehavior() instanceof AppBarLayout.Behavior
                ? (AppBarLayout.Behavior) params.getBehavior() : new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout layout) {
                return canScroll;
            }
        });
        // Setting the behavior and re-applying the params attaches a newly made behavior. Each
        // call replaces the previous drag callback.
        params.setBehavior(behavior);
        appBarLayout.setLayoutParams(params);
    }
}
