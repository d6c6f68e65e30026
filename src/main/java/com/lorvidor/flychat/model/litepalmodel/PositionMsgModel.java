/*
 * Stores one location message as a LitePal row: the address text and the coordinates as strings,
 * with three long ids and two int flags that tie it to a chat. Fields are read and written as
 * given, and nothing links the ids to one another or checks the coordinates.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class PositionMsgModel extends LitePalSupport implements Serializable {

    /**
     * clientMsgId, localId and msgId are separate longs, and each reads 0 until set, so a 0 may
     * only mean the id was never assigned.
     */
    private long clientMsgId;
    private int chatType;
    /**
     * This is an int flag rather than a boolean, and any value is accepted.
     */
    private int isPrivate;
    private String address;
    private String latitude;
    private String longitude;
    private long msgId;
    private long localId;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }
}
