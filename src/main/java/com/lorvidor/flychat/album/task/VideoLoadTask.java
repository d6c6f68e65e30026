/*
 * Builds the video-only folder list for the picker: MediaLoadTask's video query gives existing
 * videos newest first with durations in milliseconds; the list starts with one entry of every
 * video, labelled by picker_all_video, followed by one entry per folder name.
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
 * Scans the media store for videos only: first all of them, then each folder.
 */
public class VideoLoadTask implements Runnable {
    private final Context context;
    private final MediaLoadCallback callback;

    public VideoLoadTask(Context context, MediaLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<MediaFile> videos = MediaLoadTask.queryVideos(context);
        List<MediaFolder> folders = new ArrayList<>();
        // No videos means an empty list, still delivered to the callback.
        if (!videos.isEmpty()) {
            folders.add(new MediaFolder(context.getString(R.string.picker_all_video), videos));
            folders.addAll(MediaLoadTask.groupByFolder(videos));
        }
        callback.loadMediaSuccess(folders);
    }
}
