package com.lorvidor.flychat.event;

import java.util.List;

/**
 * Tells screens that the given users became friends (friend true) or strangers. type names the receiver ("type_conversation", "type_chat").
 */
public class FriendOrStrangerEvent {
    private String type;
    private List<String> uids;
    private boolean friend;

    public FriendOrStrangerEvent(String type, List<String> uids, boolean friend) {
        this.type = type;
        this.uids = uids;
        this.friend = friend;
    }

    public String getType() {
        return type;
    }

    public List<String> getUids() {
        return uids;
    }

    public boolean isFriend() {
        return friend;
    }
}
