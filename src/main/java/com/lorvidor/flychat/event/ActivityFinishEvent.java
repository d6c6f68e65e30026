package com.lorvidor.flychat.event;

/**
 * Posted when a group is gone, so that open screens of that group close.
 */
public class ActivityFinishEvent {
    private long gid;

    public ActivityFinishEvent(long gid) {
        this.gid = gid;
    }

    public long getGid() {
        return gid;
    }
}
