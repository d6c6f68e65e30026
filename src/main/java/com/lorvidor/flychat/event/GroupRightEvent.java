/*
 * Pairs a group id string with an int rights value. Both are set once in the constructor, and no
 * setters exist to change them later.
 */
package com.lorvidor.flychat.event;

/**
 * New rights value of a group.
 */
public class GroupRightEvent {
    private String groupId;
    private int rights;

    public GroupRightEvent(String groupId, int rights) {
        this.groupId = groupId;
        this.rights = rights;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getRights() {
        return rights;
    }
}
