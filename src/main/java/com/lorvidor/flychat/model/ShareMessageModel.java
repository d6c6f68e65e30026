/*
 * Describes one shared message: sender and receiver ids, receiver type, message type, a privacy
 * flag, a session id, and a ShareMsgContentModel holding the body. Every field is a plain value
 * with a getter and setter and no checks.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class ShareMessageModel implements Serializable {

    /**
     * An int rather than a boolean, and this class accepts any value.
     */
    private int isPrivate;
    private int recType;
    private long recId;
    private int msgType;
    private long sendId;
    private String sessionId;
    /**
     * Held by reference. It serializes along with this object, because ShareMsgContentModel is
     * Serializable too.
     */
    private ShareMsgContentModel content;

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getRecType() {
        return recType;
    }

    public void setRecType(int recType) {
        this.recType = recType;
    }

    public long getRecId() {
        return recId;
    }

    public void setRecId(long recId) {
        this.recId = recId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getSendId() {
        return sendId;
    }

    public void setSendId(long sendId) {
        this.sendId = sendId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ShareMsgContentModel getContent() {
        return content;
    }

    public void setContent(ShareMsgContentModel content) {
        this.content = content;
    }
}
