/*
 * Stores the identity of one message as a LitePal row: its type, unique id, ordering localId, chat
 * kind (0 single, 1 group), sender and private flag (0 normal, 1 private). It has no logic beyond
 * getters and setters.
 */
package com.lorvidor.flychat.model.litepalmodel;

import org.litepal.crud.LitePalSupport;

public class SendReadFailedModel extends LitePalSupport {
    /** 此消息类型 */
    private int MsgType;
    /**
     * 消息唯一ID
     */
    private long MsgId;
    /**
     * 用于消息按顺序排列
     * 发送时相当于id(纳秒),撤回后是毫秒
     */
    private long localId;
    /**
     * 是否群组消息:single 0 group 1
     */
    private int chatType;
    /** 发送者 */
    private long sendUid;
    /** 是否隐私会话:0 普通 1隐私 */
    private int isPrivate;

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getMsgType() {
        return MsgType;
    }

    /**
     * The fields are capitalized, so plain assignment reaches them without this. LitePal derives
     * column names from these field names, so a rename changes the table.
     */
    public void setMsgType(int msgType) {
        MsgType = msgType;
    }

    public long getMsgId() {
        return MsgId;
    }

    public void setMsgId(long msgId) {
        MsgId = msgId;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }


    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public long getSendUid() {
        return sendUid;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }
}
