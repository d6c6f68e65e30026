/*
 * Gathers the fields of a message-delete request: a receiver id and type, privacy and delete-type
 * codes, a token string and a list of message ids. Each of the three setDelete helpers builds a
 * new ArrayList and hands it to setMsgIds, so every call replaces the previous id list instead of
 * adding to it.
 */
package com.lorvidor.flychat.model;

import java.util.ArrayList;
import java.util.List;

public class DeleteOtherMsgParams {
    private long recId;
    private int recType;
    private int isPrivate;//是否私有方式
    private int delType;//删除消息的类型
    private List<Long> msgIds;//msgId集合
    private String tokenId;

    public long getRecId() {
        return recId;
    }

    public void setRecId(long recId) {
        this.recId = recId;
    }

    public int getRecType() {
        return recType;
    }

    public void setRecType(int recType) {
        this.recType = recType;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getDelType() {
        return delType;
    }

    public void setDelType(int delType) {
        this.delType = delType;
    }

    public List<Long> getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(List<Long> msgIds) {
        this.msgIds = msgIds;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    /**
     * Copies each model's msgId in input order, so duplicates are kept. An empty input gives an
     * empty list, and a null list throws NullPointerException.
     */
    public void setDeleteMsgs(List<MsgTemporaryModel> models) {
        List<Long> msgIds = new ArrayList<>();
        for (MsgTemporaryModel model : models) {
            msgIds.add(model.getMsgId());
        }
        setMsgIds(msgIds);
    }

    /**
     * Produces a list of exactly one id.
     */
    public void setDeleteMsg(MsgTemporaryModel model){
        List<Long> msgIds = new ArrayList<>();
        msgIds.add(model.getMsgId());
        setMsgIds(msgIds);
    }

    /**
     * Copies the ids into a fresh list, so later changes to the caller's list do not alter msgIds.
     */
    public void setDeleteMsgId(List<Long> ids){
        List<Long> msgIds = new ArrayList<>();
        msgIds.addAll(ids);
        setMsgIds(msgIds);
    }
}
