/*
 * Holds one locally kept program entry as a LitePal row. It holds the entry's id, name, local
 * path, icon, url, category, version strings, auth values, timestamps and several display flags.
 * Accessors only read or write fields. The getter isUpdate returns the int update rather than a
 * boolean, so callers compare it against whatever codes they store.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class MiniLocalModel extends LitePalSupport implements Serializable {

    private long programId;
    private String programName;
    private String localPath;
    private int type;
    private String icon;
    private String description;
    private int size;
    private int noDataHight;
    private String url;
    private int loadType;
    /**
     * requireAuth is a boxed Integer, so unlike the int fields it can be null. Unboxing it into an
     * int while unset throws NullPointerException.
     */
    private Integer requireAuth;
    /**
     * timesTamp and updateTime are longs that default to 0, while createTiem is a String. The
     * class neither converts between them nor checks their order.
     */
    private long timesTamp;
    /**
     * accessKey and openId are ordinary text columns, written with the rest of the row on save.
     */
    private String accessKey;
    private String openId;
    private long categoryId;
    /**
     * backColor, empty, show and edit are booleans whose default false is skipped by LitePal's
     * update(). Turning one off on a saved row needs setToDefault.
     */
    private boolean backColor;
    /**
     * glide, loadType, size, noDataHight and type are plain ints with no range checks, and each
     * reads 0 until set.
     */
    private int glide;
    private String positipon;
    private String createTiem;
    private long updateTime;
    private boolean empty;
    private boolean show;
    private boolean edit;
    private String versionName;
    /**
     * versionName and versionCode are both Strings, so comparing them is textual:
     * "10".compareTo("9") is negative, placing 10 before 9.
     */
    private String versionCode;
    /**
     * update is an int exposed through isUpdate. Its default 0 is also the value LitePal's
     * update() skips, so resetting it to 0 on a saved row needs setToDefault("update").
     */
    private int update;

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getNoDataHight() {
        return noDataHight;
    }

    public void setNoDataHight(int noDataHight) {
        this.noDataHight = noDataHight;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public Integer getRequireAuth() {
        return requireAuth;
    }

    public void setRequireAuth(Integer requireAuth) {
        this.requireAuth = requireAuth;
    }

    public long getTimesTamp() {
        return timesTamp;
    }

    public void setTimesTamp(long timesTamp) {
        this.timesTamp = timesTamp;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isBackColor() {
        return backColor;
    }

    public void setBackColor(boolean backColor) {
        this.backColor = backColor;
    }

    public int getGlide() {
        return glide;
    }

    public void setGlide(int glide) {
        this.glide = glide;
    }

    public String getPositipon() {
        return positipon;
    }

    public void setPositipon(String positipon) {
        this.positipon = positipon;
    }

    public String getCreateTiem() {
        return createTiem;
    }

    public void setCreateTiem(String createTiem) {
        this.createTiem = createTiem;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public int isUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }
}
