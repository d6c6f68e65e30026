package com.lorvidor.flychat.event;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Result of the picture selector. type names the purpose, activityName the screen that asked for
 * it (subscribers check it), and the picture comes as a path, a Uri and/or a Bitmap (the Bitmap is not kept).
 */
public class PictureSelectorEvent {
    private String type;
    private String activityName;
    private String path;
    private Uri fileUri;

    public PictureSelectorEvent(String type, String activityName, Uri fileUri) {
        this.type = type;
        this.activityName = activityName;
        this.fileUri = fileUri;
    }

    public PictureSelectorEvent(String type, String activityName, String path) {
        this.type = type;
        this.activityName = activityName;
        this.path = path;
    }

    public PictureSelectorEvent(String type, String activityName, String path, Uri fileUri, Bitmap bitmap) {
        this.type = type;
        this.activityName = activityName;
        this.path = path;
        this.fileUri = fileUri;
    }

    public String getType() {
        return type;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getPath() {
        return path;
    }

    public Uri getFileUri() {
        return fileUri;
    }
}
