/*
 * Bundles an activity name, a program id, a category id and an int glide value. The single
 * constructor requires all four and passes each one through its setter.
 */
package com.lorvidor.flychat.event;

/**
 * 小程序事件
 */

public class MiniGlideEvent {
    private String activityName;
    private long programId;
    private long categoryId;
    /**
     * Stored exactly as given; nothing limits its range.
     */
    private int glide;

    public MiniGlideEvent(String activityName, long programId, long categoryId, int glide) {
        setActivityName(activityName);
        setProgramId(programId);
        setCategoryId(categoryId);
        setGlide(glide);
    }


    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public int getGlide() {
        return glide;
    }

    public void setGlide(int glide) {
        this.glide = glide;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
}
