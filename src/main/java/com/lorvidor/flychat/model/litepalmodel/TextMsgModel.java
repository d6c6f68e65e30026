/*
 * Stores the text of one chat message as a LitePal row, next to the chat type, an int privacy flag
 * and three long ids: clientMsgId, localId and msgId.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class TextMsgModel extends LitePalSupport implements Serializable {

    private long clientMsgId;
    private int chatType;
    /**
     * This is an int flag rather than a boolean, and any value is accepted.
     */
    private int isPrivate;
    /**
     * The text is stored as given, and both null and empty text are accepted.
     */
    private String text;
    private long localId;
    private long msgId;

    public long getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(long clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }
}
