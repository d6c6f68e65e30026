package com.lorvidor.flychat.album.data;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * One image or video of the device's media store, with the edited copy the picker may make of it.
 */
public class MediaFile {
    /** Type of an image. */
    public static final int TYPE_IMAGE = 2;
    /** Type of a video. */
    public static final int TYPE_VIDEO = 3;

    private final String folderName;
    private final long duration;
    private final long addDate;
    private final String path;
    private final String mimeType;
    private final boolean gif;
    private final int type;
    private Uri uri;
    private Bitmap bitmap;
    private Bitmap eitBitmap;
    private String eitPath;

    public MediaFile(String folderName, long duration, long addDate, String path, String mimeType, boolean gif, int type) {
        this.folderName = folderName;
        this.duration = duration;
        this.addDate = addDate;
        this.path = path;
        this.mimeType = mimeType;
        this.gif = gif;
        this.type = type;
    }

    public MediaFile(String folderName, long duration, long addDate, String path, String mimeType, boolean gif, int type, Uri uri) {
        this(folderName, duration, addDate, path, mimeType, gif, type);
        this.uri = uri;
    }

    public String getFolderName() {
        return folderName;
    }

    /** Length of a video in milliseconds; 0 for an image. */
    public long getDuration() {
        return duration;
    }

    /** Milliseconds since the epoch when the file was added. */
    public long getAddDate() {
        return addDate;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isGif() {
        return gif;
    }

    public int getType() {
        return type;
    }

    /** The content uri from the media store, or the file's uri. */
    public Uri getUri() {
        return uri != null ? uri : Uri.fromFile(new File(path));
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setEitBitmap(Bitmap eitBitmap) {
        this.eitBitmap = eitBitmap;
    }

    public String getEitPath() {
        return eitPath;
    }

    public void setEitPath(String eitPath) {
        this.eitPath = eitPath;
    }
}
