/*
 * Holds one background choice: an int resource id, a gallery flag with its file path, a checked
 * flag and a current selection index. All are plain mutable fields with no checks.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class SettingChatBgModel implements Serializable {

    private int resId;
    private int currentSelect;
    /**
     * gallery and galleryPath are separate fields, and nothing here keeps them in step, so a true
     * flag can sit beside a null path.
     */
    private boolean gallery;
    private boolean check;
    private String galleryPath;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getCurrentSelect() {
        return currentSelect;
    }

    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
    }

    public boolean isGallery() {
        return gallery;
    }

    public void setGallery(boolean gallery) {
        this.gallery = gallery;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getGalleryPath() {
        return galleryPath;
    }

    public void setGalleryPath(String galleryPath) {
        this.galleryPath = galleryPath;
    }
}
