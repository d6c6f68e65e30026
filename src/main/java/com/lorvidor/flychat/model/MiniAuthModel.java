/*
 * Holds three values, an access key, a numeric program id and an open id, set and read through
 * plain accessors; programId defaults to 0 and the two strings to null.
 */
package com.lorvidor.flychat.model;

public class MiniAuthModel {

    private String accessKey;
    private long programId;
    private String openId;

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

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }
}
