/*
 * Decodes a bitmap from the app's assets, taking the asset name from the uri's path and returning
 * null on any failure.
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
 * Reads a picture from the app's assets, named by an asset:///path uri.
 */
public class IMGAssetFileDecoder extends IMGDecoder {
    private final Context context;

    public IMGAssetFileDecoder(Context context, Uri uri) {
        super(uri);
        this.context = context;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        String path = getUri().getPath();
        // A uri with no path gives null, the same result as a failed read.
        if (path == null) {
            return null;
        }
        // AssetManager names carry no leading slash, so "/img/a.png" becomes "img/a.png".
        // try-with-resources closes the stream on every path.
        try (InputStream in = context.getAssets().open(path.startsWith("/") ? path.substring(1) : path)) {
            // This can also return null when the data is not a decodable image or when options
            // asks only for bounds.
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            Log.e("IMGAssetFileDecoder", "Cannot read " + getUri(), e);
            return null;
        }
    }
}
