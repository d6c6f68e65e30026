/*
 * Decodes a bitmap straight from the file named by the uri's path.
 */
package com.lorvidor.flychat.picediting.core.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Reads a picture from a file:// uri.
 */
public class IMGFileDecoder extends IMGDecoder {

    public IMGFileDecoder(Uri uri) {
        super(uri);
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        String path = getUri().getPath();
        // decodeFile returns null instead of throwing when a file is missing or cannot be decoded,
        // so null covers both a missing path and a failed read.
        return path == null ? null : BitmapFactory.decodeFile(path, options);
    }
}
