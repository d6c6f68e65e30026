/*
 * Serializable category record: an int position, a long categoryId and two strings, i18n and
 * categoryName, with plain accessors.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class MiniCategory implements Serializable {

    /**
     * Int and long fields default to 0 and strings to null, so an unset category reports position
     * 0 and categoryId 0.
     */
    private int position;
    private long categoryId;
    private String i18n;
    private String categoryName;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getI18n() {
        return i18n;
    }

    public void setI18n(String i18n) {
        this.i18n = i18n;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
