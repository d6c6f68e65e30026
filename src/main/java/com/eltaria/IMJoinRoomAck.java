/*
 * Immutable reply to a join-room request that carries the room's id and name, a result string,
 * whether this client is the initiator, the signalling messages and member uids already in the
 * room, the ICE servers to use and a message id. Each value is set once in the constructor and
 * read back through a getter.
 */
package com.eltaria;

import java.util.List;

/**
 * The server's answer to a join-room request, with the signalling messages stored for the room,
 * its members and the ICE servers to use.
 */
public class IMJoinRoomAck {
    private final String roomId;
    private final String roomName;
    private final String result;
    private final boolean isInitiator;
    private final List<String> messages;
    private final List<String> uids;
    private final List<IceServerInfo> iceServers;
    private final long msgId;

    /**
     * The three lists are stored as passed, not copied, so the getters return the caller's own
     * list objects and any later change to those lists shows through.
     */
    public IMJoinRoomAck(String roomId, String roomName, String result, boolean isInitiator,
                         List<String> messages, List<String> uids, List<IceServerInfo> iceServers, long msgId) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.result = result;
        this.isInitiator = isInitiator;
        this.messages = messages;
        this.uids = uids;
        this.iceServers = iceServers;
        this.msgId = msgId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getResult() {
        return result;
    }

    public boolean isInitiator() {
        return isInitiator;
    }

    public List<String> getMessages() {
        return messages;
    }

    public List<String> getUids() {
        return uids;
    }

    public List<IceServerInfo> getIceServers() {
        return iceServers;
    }

    public long getMsgId() {
        return msgId;
    }

    /**
     * One STUN/TURN server as the server sends it.
     */
    public static class IceServerInfo {
        /**
         * IceServerInfo has public mutable fields and no constructor, so it is filled by assigning
         * its fields after creation.
         */
        public List<String> urls;
        public String userName;
        public String credential;
    }
}
