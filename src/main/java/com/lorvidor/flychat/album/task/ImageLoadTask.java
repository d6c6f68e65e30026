/*
 * Builds the image-only folder list for the picker: it reuses MediaLoadTask's image query, which
 * yields existing files newest first, puts one entry holding every image first, then one entry per
 * folder name from groupByFolder, and passes the list to callback.loadMediaSuccess.
 */
package com.lorvidor.flychat.album.task;

import android.content.Context;

import com.lorvidor.flychat.album.data.MediaFile;
import com.lorvidor.flychat.album.data.MediaFolder;
import com.lorvidor.flychat.album.listener.MediaLoadCallback;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans the media store for images only: first all of them, then each folder.
 */
public class ImageLoadTask implements Runnable {
    private final Context context;
    private final MediaLoadCallback callback;

    public ImageLoadTask(Context context, MediaLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<MediaFile> images = MediaLoadTask.queryImages(context);
        List<MediaFolder> folders = new ArrayList<>();
        // With no images the callback still runs, with an empty list.
        if (!images.isEmpty()) {
            folders.add(new MediaFolder(context.getString(R.string.picker_all_media), images));
            folders.addAll(MediaLoadTask.groupByFolder(images));
        }
        callback.loadMediaSuccess(folders);
    }
}
