/*
 * A plain mutable bean holds the state of one pager page: the source path, an optional edited file
 * path and uri, a decoded bitmap, its index, a checked flag, whether it is a video with its
 * duration, and whether it has been edited. The first static factory sets the fields known when
 * the page is created and leaves newPath, bitmap and eit at their defaults. The second copies all
 * nine fields from another model.
 */
package com.lorvidor.flychat.picediting.model;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One page of the editor's pager: the original file, its edited copy if any, and the page's state.
 */
public class ViewPagerModel {
    private String path;
    private String newPath;
    /**
     * Written by the factory and setNewUri; the class offers no getter for it.
     */
    private Uri newUri;
    private Bitmap bitmap;
    private int pageIndex;
    private boolean check;
    private boolean video;
    private boolean eit;
    private int videoDuration;

    public static ViewPagerModel newViewPagerModel(String path, Uri newUri, int pageIndex, boolean check,
                                                   boolean video, int videoDuration) {
        ViewPagerModel model = new ViewPagerModel();
        model.path = path;
        model.newUri = newUri;
        model.pageIndex = pageIndex;
        model.check = check;
        model.video = video;
        model.videoDuration = videoDuration;
        return model;
    }

    /** A copy of the page. */
    public static ViewPagerModel newViewPagerModel(ViewPagerModel other) {
        // The copy is shallow: both models share the same Bitmap and Uri objects, so recycling the
        // bitmap through one model affects the other.
        ViewPagerModel model = newViewPagerModel(other.path, other.newUri, other.pageIndex, other.check,
                other.video, other.videoDuration);
        model.newPath = other.newPath;
        model.bitmap = other.bitmap;
        model.eit = other.eit;
        return model;
    }

    public String getPath() {
        return path;
    }

    public String getNewPath() {
        return newPath;
    }

    public void setNewPath(String newPath) {
        this.newPath = newPath;
    }

    public void setNewUri(Uri newUri) {
        this.newUri = newUri;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isEit() {
        return eit;
    }

    public void setEit(boolean eit) {
        this.eit = eit;
    }

    /** Seconds. */
    public int getVideoDuration() {
        return videoDuration;
    }
}
