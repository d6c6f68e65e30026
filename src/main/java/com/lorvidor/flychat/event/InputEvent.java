package com.lorvidor.flychat.event;

/**
 * Typing state of a peer, from the link: sendId types to recId. isPrivate tells the private chat from the normal one.
 */
public class InputEvent {
    private Long recId;
    private Long sendId;
    private int status;
    private int type;
    private int isPrivate;

    public InputEvent() {
    }

    public Long getRecId() {
        return recId;
    }

    public void setRecId(Long recId) {
        this.recId = recId;
    }

    public Long getSendId() {
        return sendId;
    }

    public void setSendId(Long sendId) {
        this.sendId = sendId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }
}
