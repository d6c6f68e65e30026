/*
 * Stores one entry of an add-friend list as a LitePal row: uid, avatar, username, info text, an
 * int status, a timestamp, followAuthId and jid. Every field except jid has a getter and setter.
 * jid has only a getter, so callers of this class can read it but not assign it.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class AddFriendItemModel extends LitePalSupport implements Serializable {

    private long uid;
    private long timestamp;
    /**
     * An int with no named constants here, so the meaning of each value lives with the code that
     * sets it.
     */
    private int status;
    private String avatar;
    private String username;
    private String info;
    private String followAuthId;
    private long jid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getFollowAuthId() {
        return followAuthId;
    }

    public void setFollowAuthId(String followAuthId) {
        this.followAuthId = followAuthId;
    }

    public long getJid() {
        return jid;
    }
}
