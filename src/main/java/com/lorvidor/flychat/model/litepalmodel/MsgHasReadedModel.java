/*
 * Records, for each user and chat kind, the id of the last message read, as a LitePal row that can
 * also be serialized.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 消息已读未读状态类
 */
public class MsgHasReadedModel extends LitePalSupport implements Serializable {

    private static final long serialVersionUID = 1L;// 序列化对象不变的一个验证处理

    private long jid;// 加密的JID

    private long uid;// 用户uid

    private int isPrivate;//是单聊或者群聊的标记（0:单聊 1:群聊）

    private long indexMsgId;//记录最后已读好友消息id；

    /**
     * jid is not a parameter here, so it stays 0 until setJid is called. Code that needs a jid
     * must set it before saving.
     */
    public MsgHasReadedModel(long uid, long indexMsgId,int isPrivate) {
        this.uid = uid;
        this.indexMsgId = indexMsgId;
        this.isPrivate = isPrivate;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getIndexMsgId() {
        return indexMsgId;
    }

    /**
     * Any value is accepted. Nothing here stops the marker from moving back to an older message
     * id.
     */
    public void setIndexMsgId(long indexMsgId) {
        this.indexMsgId = indexMsgId;
    }

    public long getJid() {
        return jid;
    }

    public void setJid(long jid) {
        this.jid = jid;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
