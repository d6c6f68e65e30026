/*
 * Records one pinned message for a group as a LitePal row: which message, its uid and type, when
 * it was added, and whether it was dismissed.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class StickMessageModel extends LitePalSupport implements Serializable {

    /**
     * Defaults to false, so a new record counts as not dismissed.
     */
    private boolean hasDismiss;
    private long msgId;
    private long uid;
    private long type;
    private long gid;
    private long addtime;
    private String jid;

    public boolean isHasDismiss() {
        return hasDismiss;
    }

    public void setHasDismiss(boolean hasDismiss) {
        this.hasDismiss = hasDismiss;
    }

    /** The group's id: the link's pin notice and the chat set it as id, the store looks it up as gid. */
    public long getId() {
        return gid;
    }

    /**
     * setId writes gid, so getId and getGid always return the same value, and the class has no
     * separate id field.
     */
    public void setId(long id) {
        this.gid = id;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public long getGid() {
        return gid;
    }

    /**
     * addtime and jid have no setters in this class, so code here cannot assign them, and on a new
     * object they stay 0 and null.
     */
    public long getAddtime() {
        return addtime;
    }

    public String getJid() {
        return jid;
    }
}
