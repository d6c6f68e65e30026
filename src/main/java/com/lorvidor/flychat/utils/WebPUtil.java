package com.lorvidor.flychat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.lorvidor.flychat.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Converts JPEG and PNG pictures to WebP (quality 80) before they are uploaded.
 */
public class WebPUtil {
    private static final String TAG = "WebPUtil";
    private static final int QUALITY = 80;

    public interface WebpCompassCall {
        void compassBack(String webpPath);
    }

    /**
     * True for an existing .jpg, .jpeg or .png file; GIFs (animation) and WebP files are sent as
     * they are.
     */
    public static boolean isCanCompressToWebP(String path) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        String lower = path.toLowerCase(Locale.US);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
    }

    /**
     * Writes the WebP copy to the app cache on a background thread and reports its path on the
     * main thread, or "" when the picture could not be converted.
     */
    public static void compress(final String path, final WebpCompassCall call) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result = "";
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                File dir = new File(App.getInstance().getCacheDir(), "webp");
                String name = new File(path).getName();
                int dot = name.lastIndexOf('.');
                File out = new File(dir, System.currentTimeMillis() + "_" + (dot > 0 ? name.substring(0, dot) : name) + ".webp");
                if (dir.mkdirs() || dir.isDirectory()) { // mkdirs answers false for a folder another compress has just made
                    try (OutputStream os = new FileOutputStream(out)) {
                        if (bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, QUALITY, os)) {
                            result = out.getAbsolutePath();
                        }
                    } catch (IOException e) {
                        ItalkLog.e(TAG, "compress " + path + ": " + e);
                    }
                }
            }
            final String webp = result;
            main.post(() -> call.compassBack(webp));
        }, "WebPUtil").start();
    }
}
