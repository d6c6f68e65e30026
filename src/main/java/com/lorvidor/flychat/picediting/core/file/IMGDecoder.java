package com.lorvidor.flychat.picediting.core.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Reads a picture from where its uri points.
 */
public abstract class IMGDecoder {
    private final Uri uri;

    protected IMGDecoder(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** Returns null when the picture cannot be read; with inJustDecodeBounds only fills options. */
    public abstract Bitmap decode(BitmapFactory.Options options);
}
