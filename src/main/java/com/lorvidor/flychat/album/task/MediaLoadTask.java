/*
 * Queries MediaStore's external image and video collections, drops rows whose file is gone, and
 * maps each row to a MediaFile carrying its folder name, milliseconds added, MIME type, gif flag,
 * duration and content URI. run merges both kinds into one newest-first list and builds the
 * folders in a fixed order before calling callback.loadMediaSuccess once, on whichever thread runs
 * it. queryImages, queryVideos and groupByFolder have package access so the image-only and
 * video-only tasks share the same query and grouping.
 */
package com.lorvidor.flychat.album.task;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorvidor.flychat.album.data.MediaFile;
import com.lorvidor.flychat.album.data.MediaFolder;
import com.lorvidor.flychat.album.listener.MediaLoadCallback;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Scans the media store for images and videos and reports them grouped by folder: first all
 * media, then all videos, then each folder, newest first.
 */
public class MediaLoadTask implements Runnable {
    private final Context context;
    private final MediaLoadCallback callback;

    public MediaLoadTask(Context context, MediaLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<MediaFile> images = queryImages(context);
        List<MediaFile> videos = queryVideos(context);
        List<MediaFile> all = new ArrayList<>(images);
        all.addAll(videos);
        // Each query is already newest first, but appending videos after images breaks that order,
        // so the merged list is sorted again by milliseconds, descending; a video added at 3000000
        // ms comes before an image added at 2000000 ms. The sort is stable, so equal times keep
        // images ahead of videos.
        Collections.sort(all, (a, b) -> Long.compare(b.getAddDate(), a.getAddDate()));
        List<MediaFolder> folders = new ArrayList<>();
        if (!all.isEmpty()) {
            folders.add(new MediaFolder(context.getString(R.string.picker_all_media), all));
            // The all-videos entry appears only when there is at least one video, so the folder at
            // index 1 is a video list only in that case.
            if (!videos.isEmpty()) {
                folders.add(new MediaFolder(context.getString(R.string.picker_all_video), videos));
            }
            // Grouping the sorted list puts folders in order of their newest file, and each folder
            // mixes images and videos.
            folders.addAll(groupByFolder(all));
        }
        callback.loadMediaSuccess(folders);
    }

    static List<MediaFile> queryImages(Context context) {
        return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaFile.TYPE_IMAGE);
    }

    static List<MediaFile> queryVideos(Context context) {
        return query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaFile.TYPE_VIDEO);
    }

    /**
     * Reads the rows whose file still exists; a video's duration is in milliseconds.
     */
    private static List<MediaFile> query(Context context, Uri uri, int type) {
        List<MediaFile> files = new ArrayList<>();
        // DURATION is projected only for videos, the one branch that reads it below.
        String[] projection = type == MediaFile.TYPE_VIDEO
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // A null cursor yields an empty list instead of an error.
        if (cursor == null) {
            return files;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                // Rows whose DATA path is null or whose file no longer exists on disk are skipped.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
                // DATE_ADDED is in seconds; MediaFile keeps milliseconds, as the preview (DateUtil.getTime) reads them
                long addDate = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)) * 1000;
                String folder = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));
                if (folder == null) {
                    // Without a bucket name the parent directory's name is used, e.g. Camera for
                    // /sdcard/DCIM/Camera/a.jpg.
                    folder = new File(path).getParentFile().getName();
                }
                long duration = type == MediaFile.TYPE_VIDEO
                        ? cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)) : 0;
                boolean gif = "image/gif".equals(mimeType);
                // The content URI is the collection URI with the row id appended, so a row with
                // _ID 42 becomes .../42 under that collection.
                files.add(new MediaFile(folder, duration, addDate, path, mimeType, gif, type,
                        ContentUris.withAppendedId(uri, id)));
            }
        } finally {
            // Closing in finally also covers getColumnIndexOrThrow throwing for a column the
            // provider lacks.
            cursor.close();
        }
        return files;
    }

    /** One folder per directory name, in the order of the files. */
    static List<MediaFolder> groupByFolder(List<MediaFile> files) {
        // Keys are folder names alone, so two directories both named Camera end up in one folder;
        // the LinkedHashMap keeps first-seen order.
        Map<String, List<MediaFile>> byFolder = new LinkedHashMap<>();
        for (MediaFile file : files) {
            List<MediaFile> list = byFolder.get(file.getFolderName());
            if (list == null) {
                list = new ArrayList<>();
                byFolder.put(file.getFolderName(), list);
            }
            list.add(file);
        }
        List<MediaFolder> folders = new ArrayList<>();
        for (Map.Entry<String, List<MediaFile>> entry : byFolder.entrySet()) {
            folders.add(new MediaFolder(entry.getKey(), entry.getValue()));
        }
        return folders;
    }
}
