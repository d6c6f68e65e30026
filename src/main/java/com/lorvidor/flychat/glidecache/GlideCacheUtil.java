package com.lorvidor.flychat.glidecache;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Finds the file Glide keeps on disk for a remote picture it loaded, so a picture already shown
 * can be reused before (or instead of) downloading it again.
 *
 * The app uses Glide's default disk cache (the cache dir's "image_manager_disk_cache"). Glide
 * stores the original data of a url under the SHA-256 hex of that url (the GlideUrl cache key;
 * the request headers are not part of it) as the entry's first file, "&lt;key&gt;.0".
 */
public final class GlideCacheUtil {

    private GlideCacheUtil() {
    }

    /** The cached original of url, or null when Glide has not stored it. */
    public static File getCacheFile(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        File dir = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        File file = new File(dir, sha256Hex(url) + ".0");
        return file.isFile() && file.length() > 0 ? file : null;
    }

    private static String sha256Hex(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
