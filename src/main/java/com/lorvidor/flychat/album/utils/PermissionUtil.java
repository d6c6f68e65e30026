/*
 * Groups the permissions requested for media picking, photo or video capture, audio capture, calls
 * and location, with separate arrays for newer releases that replace broad storage access with
 * per-kind media permissions or add Bluetooth. Each check method picks one array for the running
 * SDK and reports true only when every entry in it is granted. The singleton holds no state.
 */
package com.lorvidor.flychat.album.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * The permission sets the media and call features ask for, before and from Android 13, and
 * checks whether they are all granted.
 */
public class PermissionUtil {
    /**
     * Created eagerly; the class has no instance fields, so getInstance only gives callers an
     * object to call.
     */
    private static final PermissionUtil INSTANCE = new PermissionUtil();

    public static final String[] PIC_PERMS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * From API 33 storage reads are granted per kind, so images and videos each need their own
     * permission.
     */
    public static final String[] PIC_PERMS13 = {
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    public static final String[] TAKEPHOTOVIDEO_PERMS = {
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] TAKEPHOTOVIDEO_PERMS13 = {
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    public static final String[] TAKEPHOTOAUDIO_PERMS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The API 33 audio set holds audio reading and the microphone, with no storage write.
     */
    public static final String[] TAKEPHOTOAUDIO_PERMS13 = {
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO};
    /** A call needs the microphone, the camera and audio routing. */
    public static final String[] MANDATORY_PERMISSIONS = {
            Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    /** From Android 12 a call also asks to reach Bluetooth headsets. */
    public static final String[] MANDATORY_PERMISSIONS31 = {
            Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_CONNECT};
    /**
     * Location requires both fine and coarse to be granted.
     */
    public static final String[] MANDATORY_PERMISSIONS_LOCAL = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private PermissionUtil() {
    }

    public static PermissionUtil getInstance() {
        return INSTANCE;
    }

    /** True from Android 13, where media permissions are asked per kind. */
    public boolean androdi13(Activity activity) {
        // TIRAMISU is API 33; the decision rests on SDK_INT alone.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public boolean checkPermissionPic(Activity activity) {
        return granted(activity, androdi13(activity) ? PIC_PERMS13 : PIC_PERMS);
    }

    public boolean checkPermissionTakePhotoAndVideo(Activity activity) {
        return granted(activity, androdi13(activity) ? TAKEPHOTOVIDEO_PERMS13 : TAKEPHOTOVIDEO_PERMS);
    }

    public boolean checkPermissionTakePhotoAndAudio(Activity activity) {
        return granted(activity, androdi13(activity) ? TAKEPHOTOAUDIO_PERMS13 : TAKEPHOTOAUDIO_PERMS);
    }

    public boolean checkPermissionTakeCall(Activity activity) {
        // Calls switch sets at API 31 (S), not at 33 as the media checks do.
        return granted(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? MANDATORY_PERMISSIONS31 : MANDATORY_PERMISSIONS);
    }

    public boolean checkPermissionLocal(Activity activity) {
        return granted(activity, MANDATORY_PERMISSIONS_LOCAL);
    }

    /**
     * Stops at the first missing permission; an empty array would return true. With CAMERA granted
     * and RECORD_AUDIO denied, the video check returns false on its second entry.
     */
    private static boolean granted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
