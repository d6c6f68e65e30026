/*
 * Groups a batch of message ids and their text contents as a LitePal row. The batch sits under one
 * localId, message type, chat type and privacy flag.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import java.util.List;
import org.litepal.crud.LitePalSupport;

public class ChatPullHistoricalMessages extends LitePalSupport implements Serializable {

    private long localId;
    private int msgType;
    private int isPrivate;
    private int chatType;
    /**
     * msgIds and textContents are separate lists, and nothing here links them. Pairing them by
     * index works only if callers keep them the same length and order.
     */
    private List<Long> msgIds;
    /**
     * Both lists are held by reference and stay null until set.
     */
    private List<String> textContents;

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public List<Long> getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(List<Long> msgIds) {
        this.msgIds = msgIds;
    }

    public List<String> getTextContents() {
        return textContents;
    }

    public void setTextContents(List<String> textContents) {
        this.textContents = textContents;
    }
}
