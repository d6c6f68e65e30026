/*
 * Serializable snapshot of a call: a video flag, two int codes, a room id and name, the
 * initiator's id and a list of user ids. Every field except uids is written through a plain setter
 * with no checks.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;
import java.util.List;

public class GroupCallState implements Serializable {

    private boolean videoChat;
    private int callType;
    private int callState;
    private String roomId;
    private String roomName;
    private long initiatorId;
    /**
     * Only a getter exists, so no method of this class assigns the list; the getter returns the
     * stored reference, so changes a caller makes to it show in this object.
     */
    private List<Long> uids; // those in the call

    public boolean isVideoChat() {
        return videoChat;
    }

    public void setVideoChat(boolean videoChat) {
        this.videoChat = videoChat;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getCallState() {
        return callState;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getInitiatorId() {
        return initiatorId;
    }

    public void setInitiatorId(long initiatorId) {
        this.initiatorId = initiatorId;
    }

    public List<Long> getUids() {
        return uids;
    }
}
