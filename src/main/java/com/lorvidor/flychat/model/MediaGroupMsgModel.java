/*
 * Serializable row that wraps one MediaMsgModel together with int codes for message type, type and
 * id, a count, and a time kept as a string.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import java.io.Serializable;

public class MediaGroupMsgModel implements Serializable {

    private int msgType;
    private int num;
    private MediaMsgModel mediaMsgModel;
    /**
     * Held as a String, not a number, so any formatting or parsing of the time happens outside
     * this class.
     */
    private String time;
    private int type;
    /**
     * An int here, unlike the long ids in sibling models such as GroupBlackModel.
     */
    private int id;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public MediaMsgModel getMediaMsgModel() {
        return mediaMsgModel;
    }

    public void setMediaMsgModel(MediaMsgModel mediaMsgModel) {
        this.mediaMsgModel = mediaMsgModel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
