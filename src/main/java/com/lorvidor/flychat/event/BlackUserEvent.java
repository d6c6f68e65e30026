/*
 * Event built in one of two ways: with a refresh flag alone, or with an operation code and a
 * blackUid.
 */
package com.lorvidor.flychat.event;

/**
 * 刷新黑名单
 */

public class BlackUserEvent {
    private boolean updateblacklist;
    private int oprType;
    private long blackUid;

    /**
     * Leaves oprType and blackUid at 0, so only the flag carries information.
     */
    public BlackUserEvent(boolean updateblacklist) {
        this.setUpdateblacklist(updateblacklist);
    }

    /**
     * Leaves updateblacklist false. For example, new BlackUserEvent(1, 42L) gives oprType 1,
     * blackUid 42 and the flag false.
     */
    public BlackUserEvent(int oprType, long blackUid) {
        this.oprType = oprType;
        this.blackUid = blackUid;
    }

    public int getOprType() {
        return oprType;
    }

    public void setOprType(int oprType) {
        this.oprType = oprType;
    }

    public long getBlackUid() {
        return blackUid;
    }

    public void setBlackUid(long blackUid) {
        this.blackUid = blackUid;
    }

    public boolean isUpdateblacklist() {
        return updateblacklist;
    }

    public void setUpdateblacklist(boolean updateblacklist) {
        this.updateblacklist = updateblacklist;
    }
}
