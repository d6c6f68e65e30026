/*
 * Holds a friend's line status string next to the ONLINE and OFFLINE constants. The field starts
 * null, and any string can be set.
 */
package com.lorvidor.flychat.entity.friend;

public class FriendStatus {
    public static final String STATUS_ONLINE = "ONLINE";
    public static final String STATUS_OFFLINE = "OFFLINE";
    private String lineStatus;

    public String getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(String lineStatus) {
        this.lineStatus = lineStatus;
    }
}
