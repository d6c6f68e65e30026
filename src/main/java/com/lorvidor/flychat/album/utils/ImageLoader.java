package com.lorvidor.flychat.album.utils;

import android.widget.ImageView;

/**
 * How the picker draws thumbnails and previews; the caller supplies it.
 */
public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
