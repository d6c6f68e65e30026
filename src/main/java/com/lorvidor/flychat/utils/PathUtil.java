/*
 * Lazily created singleton that owns the image and voice directories. initDirs rebuilds both from
 * a type and uid and creates them on disk, and each getter first falls back to the "default"/"0"
 * root when initDirs has not run yet. The public methods that read or write the two fields
 * synchronize on the one instance.
 */
package com.lorvidor.flychat.utils;

import android.content.Context;
import android.net.Uri;

import com.lorvidor.flychat.base.App;

import java.io.File;

/**
 * The user's media folders: &lt;app files&gt;/&lt;type&gt;/&lt;uid&gt;/image and .../voice. initDirs
 * (called at login) points them at the logged-in user; before that they lie under
 * &lt;app files&gt;/default.
 */
public class PathUtil {
    private static PathUtil instance;
    private File imagePath;
    private File voicePath;

    private PathUtil() {
    }

    public static synchronized PathUtil getInstance() {
        if (instance == null) {
            instance = new PathUtil();
        }
        return instance;
    }

    public synchronized void initDirs(String type, String uid, Context context) {
        // getExternalFilesDir answers null when shared storage is unavailable, so the internal
        // files directory is used then.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File root = new File(new File(base, type), uid);
        imagePath = new File(root, "image");
        voicePath = new File(root, "voice");
        imagePath.mkdirs();
        voicePath.mkdirs();
    }

    /**
     * Runs under the caller's lock, since only the synchronized getters call it.
     */
    private void ensure() {
        if (imagePath == null || voicePath == null) {
            initDirs("default", "0", App.getInstance());
        }
    }

    public synchronized File getImagePath() {
        ensure();
        return imagePath;
    }

    public synchronized File getVoicePath() {
        ensure();
        return voicePath;
    }

    public static String getImageAbsolutePath(Context context, Uri uri) {
        return PathToUriUtil.getFileAbsolutePath(context, uri);
    }
}
