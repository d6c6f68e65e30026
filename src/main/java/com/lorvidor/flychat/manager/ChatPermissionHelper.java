/*
 * Checks runtime permissions for an Activity. When any are missing, it starts the system request
 * and returns false, so the caller waits for the permission result. The camera and voice checks
 * choose both the permission set and the request code from PermissionUtil.androdi13, so the result
 * handler can tell from the code which set was requested.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.lorvidor.flychat.album.utils.PermissionUtil;

public class ChatPermissionHelper {

    /**
     * Returns true only when PermissionUtil reports the photo and video permissions as granted.
     * Otherwise it starts the request and returns false straight away, before the user answers.
     */
    public static boolean takePicVideoPermission(Activity context) {

        if (PermissionUtil.getInstance().checkPermissionTakePhotoAndVideo(context)) {

            return true;

        } else {

            if (PermissionUtil.getInstance().androdi13(context)) {
                PictureSelectorHelper.getInstance();
                ActivityCompat.requestPermissions(context, PermissionUtil.TAKEPHOTOVIDEO_PERMS13, PictureSelectorHelper.REQUEST_PERMISSION_TAKEPHOTO);
            } else {

                PictureSelectorHelper.getInstance();
                ActivityCompat.requestPermissions(context, PermissionUtil.TAKEPHOTOVIDEO_PERMS, PictureSelectorHelper.REQUEST_PERMISSION_TAKEPHOTO2);

            }


            return false;
        }
    }

    /**
     * Follows the same pattern for the photo and audio permissions, with its own pair of request
     * codes.
     */
    public static boolean voiceCheckPermission(Activity context) {

        if (PermissionUtil.getInstance().checkPermissionTakePhotoAndAudio(context)) {

            return true;

        } else {

            if (PermissionUtil.getInstance().androdi13(context)) {
                PictureSelectorHelper.getInstance();
                ActivityCompat.requestPermissions(context, PermissionUtil.TAKEPHOTOAUDIO_PERMS13, PictureSelectorHelper.REQUEST_PERMISSION_TAKEAUDIO);
            } else {

                PictureSelectorHelper.getInstance();
                ActivityCompat.requestPermissions(context, PermissionUtil.TAKEPHOTOAUDIO_PERMS, PictureSelectorHelper.REQUEST_PERMISSION_TAKEAUDIO2);

            }


            return false;
        }
    }

    /**
     * The same array serves both as the list that is checked and as the list that is requested.
     */
    public static boolean albumPermission(Activity context, String[] ALBUM_PERMS, int requestPermissionAudio) {

        return checkPermission(ALBUM_PERMS, context, ALBUM_PERMS, requestPermissionAudio);

    }

    /**
     * Stops at the first permission that is not granted, requests the whole permissions array with
     * requestCode and returns false. An empty permission array returns true without making any
     * request.
     */
    public static boolean checkPermission(String permission[], Activity context, String[] permissions, int requestCode) {
        boolean result = true;
        for (int i = 0; i < permission.length; i++) {
            boolean flag = true;
            if (context.checkCallingOrSelfPermission(permission[i]) != PackageManager.PERMISSION_GRANTED) {
                flag = false;

            }

            if (!flag) {
                ActivityCompat.requestPermissions(context, permissions, requestCode);
                return false;
            }


        }

        return result;
    }

    /**
     * Query-only variant that returns false at the first missing permission and never prompts.
     */
    public static boolean checkPermission(String permission[], Activity context) {
        boolean result = true;
        for (int i = 0; i < permission.length; i++) {
            if (context.checkCallingOrSelfPermission(permission[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return result;
    }
}
