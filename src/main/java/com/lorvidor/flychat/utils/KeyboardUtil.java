package com.lorvidor.flychat.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's visible area: when more than a quarter of the screen height is covered
 * the soft keyboard counts as shown (onKeyboardShow gets its height in px), otherwise as hidden.
 * Each change is reported once.
 */
public class KeyboardUtil {

    public interface KeyboardChangeListener {
        void onKeyboardShow(int height);

        void onKeyboardHide();
    }

    private final View rootView;
    private KeyboardChangeListener listener;
    private boolean shown;

    public KeyboardUtil(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                int screenHeight = rootView.getRootView().getHeight();
                int covered = screenHeight - visible.bottom;
                boolean nowShown = covered > screenHeight / 4;
                if (nowShown == shown || listener == null) {
                    return;
                }
                shown = nowShown;
                if (nowShown) {
                    listener.onKeyboardShow(covered);
                } else {
                    listener.onKeyboardHide();
                }
            }
        });
    }

    public void setOnKeyboardChangeListener(KeyboardChangeListener listener) {
        this.listener = listener;
    }
}
