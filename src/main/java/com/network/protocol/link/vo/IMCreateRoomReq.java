/*
 * Collects what is needed to create a call room (ID, name, invited uids, video flag, call type and
 * target) and sends it as a CallCreateRoomReq body in a raw message with command code 100. The
 * single-chat flag is not stored; toMessage derives it from callType.
 */
package com.network.protocol.link.vo;

import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.utils.ClientTools;

import java.util.List;

/**
 * 创建房间
 */
public class IMCreateRoomReq extends ReqMsg {
    /**
     * 房间ID
     */
    private String roomId;
    /**
     * 房间名
     */
    private String roomName;
    /**
     * 邀请的成员
     */
    private List<String> uids;
    /**
     * 是否是视频会议
     */
    private boolean videoChat;
    /**
     * 呼叫类型
     */
    private int callType;
    /**
     * 目标ID
     */
    private String targetId;

    public IMCreateRoomReq(String roomId, String roomName, List<String> uids, boolean videoChat, int isPrivate, int callType, String targetId) {
        this.roomId = roomId;
        this.roomName = roomName;
        // The caller's list is kept by reference, so changes the caller makes to it before
        // toMessage runs appear in the request.
        this.uids = uids;
        this.videoChat = videoChat;

        this.callType = callType;
        this.targetId = targetId;
        this.setIsPrivate(isPrivate);
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public List<String> getUids() {
        return uids;
    }

    public boolean isVideoChat() {
        return videoChat;
    }


    public int getCallType() {
        return callType;
    }

    public String getTargetId() {
        return targetId;
    }

    @Override
    public ItalkMindMessage toMessage() {
        CallMessage.CallCreateRoomReq reqMessage = CallMessage.CallCreateRoomReq.newBuilder()
                .setRoomId(roomId)
                .setRoomName(roomName)
                .setVideoChat(videoChat)
                .setSingleChat(callType == 0)
                .setCallType(callType)
                .setTargetId(targetId)
                .addAllUids(uids)
                .build();


        // Code 100 selects the create-room command.
        ItalkMindMessage italkMindMessage = ClientTools.fetchRawMessage(ClientTools.getId(), 100, getIsPrivate());
        italkMindMessage.setBody(reqMessage);
        return italkMindMessage;
    }
}
