/*
 * A read-only view of a mixed-message list entry as a LitePal row: every field has a getter and
 * none has a setter. Values come in only when LitePal loads a row or an instance is deserialized.
 * Its columns repeat most of MixMsgModel's but leave out chatType, localId, localThumbPath,
 * address, latitude and longitude. It has no nested list or content object.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class MixedMsgListItemModel extends LitePalSupport implements Serializable {

    /**
     * Nothing here can set these fields. An instance built with new and saved therefore stores 0
     * for parentClientMsgId and every other numeric column, and null for the strings.
     */
    private long parentClientMsgId;
    private long clientMsgId;
    private long msgId;
    private long sendUid;
    private String sendName;
    private int msgType;
    private long timestamp;
    private String textBody;
    private String thumbRemotePath;
    private String rawRemotePath;
    private int width;
    private int height;
    private String filename;
    private int duration;
    private int size;
    private String remotepath;
    private String localpath;
    private String title;
    private int isPrivate;

    public long getParentClientMsgId() {
        return parentClientMsgId;
    }

    public long getClientMsgId() {
        return clientMsgId;
    }

    public long getMsgId() {
        return msgId;
    }

    public long getSendUid() {
        return sendUid;
    }

    public String getSendName() {
        return sendName;
    }

    public int getMsgType() {
        return msgType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTextBody() {
        return textBody;
    }

    public String getThumbRemotePath() {
        return thumbRemotePath;
    }

    public String getRawRemotePath() {
        return rawRemotePath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getFilename() {
        return filename;
    }

    public int getDuration() {
        return duration;
    }

    public int getSize() {
        return size;
    }

    public String getRemotepath() {
        return remotepath;
    }

    public String getLocalpath() {
        return localpath;
    }

    public String getTitle() {
        return title;
    }

    public int getIsPrivate() {
        return isPrivate;
    }
}
