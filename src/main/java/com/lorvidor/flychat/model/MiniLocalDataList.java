/*
 * Serializable group of MiniLocalModel entries under one category. It carries the category's name
 * and id, an int type and position, and two boolean flags.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import java.io.Serializable;
import java.util.List;

public class MiniLocalDataList implements Serializable {

    private String categoryName;
    /**
     * Stored and returned as the same list reference, so edits made through the getter change this
     * object's contents.
     */
    private List<MiniLocalModel> miniLocalDatas;
    private long categoryId;
    /**
     * Defaults to 0 until set.
     */
    private int type;
    private int position;
    /**
     * Both flags default to false; showNum is read through getShowNum rather than an is-prefixed
     * getter, unlike showMroeTitp.
     */
    private boolean showNum;
    private boolean showMroeTitp;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<MiniLocalModel> getMiniLocalDatas() {
        return miniLocalDatas;
    }

    public void setMiniLocalDatas(List<MiniLocalModel> miniLocalDatas) {
        this.miniLocalDatas = miniLocalDatas;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getShowNum() {
        return showNum;
    }

    public void setShowNum(boolean showNum) {
        this.showNum = showNum;
    }

    public boolean isShowMroeTitp() {
        return showMroeTitp;
    }

    public void setShowMroeTitp(boolean showMroeTitp) {
        this.showMroeTitp = showMroeTitp;
    }
}
