package com.eltaria;

import java.util.List;

/**
 * One audio/video call session: the room, the parties and how the call was started.
 */
public class IMCall {
    public String roomId;
    public String roomName;
    /** 1 for a private (secret) chat, 0 otherwise. */
    public int isPrivate;
    public boolean isVideoCall;
    /** The peer of a one-to-one call, or the group id of a group call. */
    public String targetId;
    public boolean isIncomingCall;
    public String initatorId;
    public String localUid;
    /** 0 one-to-one, 1 group, up to 3. */
    public int callType;
    public List<String> uids;
    public long msgId;
}
