/*
 * Summarises a group of call-record messages for one entry. It holds counts, id lists, the latest
 * MsgTemporaryModel and display flags such as showDel and showLine. Every accessor is a plain get
 * or set with no validation, and nothing ties count to the sizes of the id lists.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.ContactModel;

import java.util.List;

public class PhoneCallRecordsMsg {
    /**
     * These fields have no access modifier, so classes in this package can read or change them
     * directly, bypassing the setters.
     */
    int isPrivate;
    int count;
    int directType;
    long type;
    long timestamp;
    long localId;
    List<Long> clientMsgIds;
    /**
     * A list of ids despite the singular name; the setter stores the caller's list reference.
     */
    List<Long> msgId;
    /**
     * Holds a reference to a full message object, so changes made to that object elsewhere show
     * through here.
     */
    MsgTemporaryModel lastMsg;
    private int blackType;
    private boolean showDel;
    private long id;
    private boolean showLine;
    private ContactModel contactModel;
    private String digest;

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public int getDirectType() {
        return directType;
    }

    public void setDirectType(int directType) {
        this.directType = directType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public List<Long> getClientMsgIds() {
        return clientMsgIds;
    }

    public void setClientMsgIds(List<Long> clientMsgIds) {
        this.clientMsgIds = clientMsgIds;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MsgTemporaryModel getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(MsgTemporaryModel lastMsg) {
        this.lastMsg = lastMsg;
    }

    public List<Long> getMsgId() {
        return msgId;
    }

    public void setMsgId(List<Long> msgId) {
        this.msgId = msgId;
    }

    public int getBlackType() {
        return blackType;
    }

    public void setBlackType(int blackType) {
        this.blackType = blackType;
    }

    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public ContactModel getContactModel() {
        return contactModel;
    }

    public void setContactModel(ContactModel contactModel) {
        this.contactModel = contactModel;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }
}
