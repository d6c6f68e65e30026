/*
 * Holds the fields of a pushed call or message notification, parsed from the string extras of an
 * `Intent` or a `Bundle`. Each missing or empty extra becomes 0, false or an empty string. Only
 * the `Intent` constructor adds the object to the app-wide list, and only when sender, receiver
 * and message id are all non-zero. A parse error is caught, so fields read before the bad value
 * keep their parsed values and the rest keep their defaults.
 */
package com.lorvidor.flychat.service.call;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.utils.ItalkLog;

import java.io.Serializable;

public class FireNotifyParam implements Serializable {
    private long sendUid;
    private long recUid;
    private int recType;
    private int isPrivate;
    private boolean isVideoChat;
    private long msgId;
    /**
     * String fields start as empty strings, so an instance that is never parsed still returns ""
     * rather than null.
     */
    private String msgContent ="";
    private String roomId ="";
    private int msgType;
    private long timestamp;
    private String userName ="";

    public FireNotifyParam() {
    }

    /**
     * Builds the object from `Intent` extras; a null intent leaves every field at its default.
     */
    public FireNotifyParam(Intent intent) {
        if (intent != null) {
            try {
                String sendUidStr = intent.getStringExtra("sendUid");
                String recUidStr = intent.getStringExtra("recUid");
                String recTypeStr = intent.getStringExtra("recType");
                String isPrivateStr = intent.getStringExtra("isPrivate");
                String isVideoChatStr = intent.getStringExtra("isVideoChat");
                String msgContent = intent.getStringExtra("msgContent");
                String msgTypeStr = intent.getStringExtra("msgType");
                String timestampStr = intent.getStringExtra("timestamp");
                String msgIdStr = intent.getStringExtra("msgId");
                String roomIdStr = intent.getStringExtra("roomId");
                String userNameStr = intent.getStringExtra("userName");

                // For example, "42" becomes 42, but "abc" throws NumberFormatException; the catch
                // below then skips all later fields and the registration.
                sendUid = TextUtils.isEmpty(sendUidStr)?0:Long.parseLong(sendUidStr);
                recUid = TextUtils.isEmpty(recUidStr)?0:Long.parseLong(recUidStr);
                recType = TextUtils.isEmpty(recTypeStr)?0:Integer.parseInt(recTypeStr);
                isPrivate = TextUtils.isEmpty(isPrivateStr)?0:Integer.parseInt(isPrivateStr);
                // Only "true" in any letter case gives true, so a value like "1" gives false.
                isVideoChat = TextUtils.isEmpty(isVideoChatStr)?false:Boolean.parseBoolean(isVideoChatStr);
                this.msgContent = TextUtils.isEmpty(msgContent) ? "" : msgContent;
                msgType = TextUtils.isEmpty(msgTypeStr)?0:Integer.parseInt(msgTypeStr);
                timestamp = TextUtils.isEmpty(timestampStr)?0:Long.parseLong(timestampStr);
                msgId = TextUtils.isEmpty(msgIdStr)?0:Long.parseLong(msgIdStr);
                this.userName = TextUtils.isEmpty(userNameStr) ? "" : userNameStr;
                this.roomId = TextUtils.isEmpty(roomIdStr) ? "" : roomIdStr;
                // Registration needs all three ids to be non-zero, so a notification missing any
                // of them is parsed but not added to the list.
                if (sendUid != 0 && recUid != 0 && msgId != 0){
                    App.getInstance2().AddFireNotifyParamlist(this);
                }
                // The tag "1" marks the `Intent` path in the log; the `Bundle` constructor uses
                // "2".
                printParam("1");
            } catch(Exception e){
                e.printStackTrace();
            }
        } else {
            this.msgContent = "";
            this.userName = "";
            this.roomId = "";
        }
    }

    public FireNotifyParam(Bundle bundleExtra) {
        // Same parsing as the `Intent` constructor, but the result is never added to the app-wide
        // list.
        if (bundleExtra != null) {
            try {
                String sendUidStr = bundleExtra.getString("sendUid");
                String recUidStr = bundleExtra.getString("recUid");
                String recTypeStr = bundleExtra.getString("recType");
                String isPrivateStr = bundleExtra.getString("isPrivate");
                String isVideoChatStr = bundleExtra.getString("isVideoChat");
                String msgContent = bundleExtra.getString("msgContent");
                String msgTypeStr = bundleExtra.getString("msgType");
                String timestampStr = bundleExtra.getString("timestamp");
                String msgIdStr = bundleExtra.getString("msgId");
                String roomIdStr = bundleExtra.getString("roomId");
                String userNameStr = bundleExtra.getString("userName");

                sendUid = TextUtils.isEmpty(sendUidStr)?0:Long.parseLong(sendUidStr);
                recUid = TextUtils.isEmpty(recUidStr)?0:Long.parseLong(recUidStr);
                recType = TextUtils.isEmpty(recTypeStr)?0:Integer.parseInt(recTypeStr);
                isPrivate = TextUtils.isEmpty(isPrivateStr)?0:Integer.parseInt(isPrivateStr);
                isVideoChat = TextUtils.isEmpty(isVideoChatStr)?false:Boolean.parseBoolean(isVideoChatStr);
                this.msgContent = TextUtils.isEmpty(msgContent) ? "" : msgContent;
                msgType = TextUtils.isEmpty(msgTypeStr)?0:Integer.parseInt(msgTypeStr);
                timestamp = TextUtils.isEmpty(timestampStr)?0:Long.parseLong(timestampStr);
                msgId = TextUtils.isEmpty(msgIdStr)?0:Long.parseLong(msgIdStr);
                this.userName = TextUtils.isEmpty(userNameStr) ? "" : userNameStr;
                this.roomId = TextUtils.isEmpty(roomIdStr) ? "" : roomIdStr;
                printParam("2");
            } catch(Exception e){
                e.printStackTrace();
            }
        } else {
            this.msgContent = "";
            this.userName = "";
            this.roomId = "";
        }
    }

    /**
     * Logs every field under the "firebase-param" tag, prefixed by the caller's path marker.
     */
    private void printParam(String str){
        ItalkLog.d("firebase-param","str:" + str + "sendUid:" + sendUid + " recUid:" + recUid
                + " recType:" + recType + " isPrivate:" + isPrivate + " isVideoChat:" + isVideoChat
                + " msgContent:" + msgContent + " msgType:" + msgType
                + " msgId:" + msgId + " roomId:" + roomId + " timestamp:" + timestamp + " userName:" + userName);
    }

    public long getSendUid() {
        return sendUid;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public long getRecUid() {
        return recUid;
    }

    public void setRecUid(long recUid) {
        this.recUid = recUid;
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

    public boolean isVideoChat() {
        return isVideoChat;
    }

    public void setVideoChat(boolean videoChat) {
        isVideoChat = videoChat;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    /**
     * Only the constructors set `userName`; there is no setter for it.
     */
    public String getUserName() {
        return userName;
    }


    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
