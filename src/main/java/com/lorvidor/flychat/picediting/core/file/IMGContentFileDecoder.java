/*
 * Decodes a bitmap from a content uri through the context's ContentResolver, returning null when
 * the stream cannot be opened or read.
 */
package com.lorvidor.flychat.picediting.core.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picture from a content:// uri through the content resolver.
 */
public class IMGContentFileDecoder extends IMGDecoder {
    private final Context context;

    public IMGContentFileDecoder(Context context, Uri uri) {
        super(uri);
        this.context = context;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(getUri())) {
            // openInputStream can return null, hence the guard, and try-with-resources does not
            // call close on a null resource.
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            Log.e("IMGContentFileDecoder", "Cannot read " + getUri(), e);
            return null;
        }
    }
}
