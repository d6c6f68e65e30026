package com.lorvidor.flychat.picediting.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import com.lorvidor.flychat.picediting.core.util.IMGUtils;

import java.io.File;
import java.util.Locale;

/**
 * File helpers of the picture editor.
 */
public class FilesUtils {
    private static final int MAX_SIDE = 2048;

    /**
     * Reads a picture from storage, shrunk so no side passes 2048 pixels; null when the file is
     * missing or not a picture.
     */
    public static Bitmap getSDCardImg(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = longest > MAX_SIDE ? IMGUtils.inSampleSize((longest + MAX_SIDE - 1) / MAX_SIDE) : 1;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** "mm:ss" for a length in seconds. */
    public static String getTimeDuration(int seconds) {
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A frame of the video, fitted into width x height; kind is a MediaStore thumbnail kind.
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
