package com.lorvidor.flychat.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays out a shown dialog: centred, four fifths of the screen wide.
 */
public class DialogUtil {

    public static void getDialogWindow(Activity activity, Dialog dialog) {
        if (activity == null || dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.getScreenWidth(activity) * 4 / 5;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
