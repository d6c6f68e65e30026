package com.lorvidor.flychat.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;

/**
 * Device-specific settings.
 */
public class RomUtils {

    /**
     * The "draw over other apps" permission that the floating call and video windows need.
     */
    public static class FloatWindowManager {
        private static FloatWindowManager instance;
        /**
         * The open permission dialog, if any; screens dismiss it when they go away.
         */
        public CommonDialog dialog;

        private FloatWindowManager() {
        }

        public static synchronized FloatWindowManager getInstance() {
            if (instance == null) {
                instance = new FloatWindowManager();
            }
            return instance;
        }

        public boolean isApplyShowFolatWindow(Context context) {
            return Settings.canDrawOverlays(context);
        }

        /**
         * Asks for the permission (once at a time) when it is missing.
         */
        public void applyOrShowFloatWindow(Activity activity) {
            if (!isApplyShowFolatWindow(activity)) {
                showConfirmDialog(activity);
            }
        }

        /**
         * Explains the permission; "sure" opens the system page where it is granted.
         */
        public void showConfirmDialog(final Activity activity) {
            if (activity == null || activity.isFinishing() || (dialog != null && dialog.isShowing())) {
                return;
            }
            dialog = new CommonDialog(activity, activity.getString(R.string.permission),
                    activity.getString(R.string.setting_permission_open), state -> {
                if (state == CommonDialog.COMMON_DIALOG_SURE) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName()));
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        RomUtil.PermissionSetting(activity);
                    }
                }
                dialog = null;
            });
            dialog.show();
        }
    }
}
