/*
 * Carries one update about a multi-party call to whoever receives it, such as a member joining or
 * leaving, a local or remote video track to render, a network drop or restore, a message to show,
 * or the call starting or ending. The type string selects the case. Each constructor fills only
 * the fields that case uses and leaves the rest null or false, so a receiver should read only the
 * fields that match the type. Setters let a sender change any field after construction.
 */
package com.lorvidor.flychat.event;

import android.util.ArrayMap;

import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;

import org.webrtc.SurfaceViewRenderer;

public class MultiCallEvent {
    /**
     * Values for the type field, which the constructors take as a plain String without checking it
     * against this set.
     */
    public static final String TYPE_ADD_MENBER = "add_menber";
    public static final String TYPE_REMOVE_MENBER = "remove_menber";
    /**
     * The local-track types and the remote-track types each come in three forms: a plain one, a
     * viewpager one and a horizontal one.
     */
    public static final String TYPE_CREATE_LOCAL_VIDEOTRACK = "create_localvideotrack";
    public static final String TYPE_CREATE_LOCAL_VIDEOTRACK_VIEWPAGER = "create_localvideotrack_viewpager";
    public static final String TYPE_CREATE_LOCAL_VIDEOTRACK_HORIZONTAL = "create_localvideotrack_horizontal";

    public static final String TYPE_CREATE_REMOTE_VIDEOTRACK = "create_RemoteVideoTrack";
    public static final String TYPE_CREATE_REMOTE_VIDEOTRACK_VIEWPAGER = "create_RemoteVideoTrack_viewpager";
    public static final String TYPE_CREATE_REMOTE_VIDEOTRACK_HORIZONTAL = "create_RemoteVideoTrack_horizontal";

    public static final String TYPE_NETWORK_DISCONNECTION = "network_disconnection";
    public static final String TYPE_RESTORE_NETWORK = "restore_network";
    public static final String TYPE_SHOW_MESSAGE = "show_message";
    public static final String TYPE_CALL_START = "call_start";
    public static final String TYPE_CALL_END = "call_end";

    private String roomId;
    private String type;
    private String uid;
    private ContactModel contactModel;
    private String localId;
    private CallMsgModel callMsgModel;

    private String message;
    private boolean isvideoChat;
    private boolean isSwitch;

    /**
     * Package-private, unlike the other fields. The constructor and the setter store the caller's
     * map reference itself, so later changes to that map show through this event.
     */
    ArrayMap<String, SurfaceViewRenderer> surfaceViewRendererList;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ContactModel getContactModel() {
        return contactModel;
    }

    public void setContactModel(ContactModel contactModel) {
        this.contactModel = contactModel;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isIsvideoChat() {
        return isvideoChat;
    }

    public void setIsvideoChat(boolean isvideoChat) {
        this.isvideoChat = isvideoChat;
    }

    public ArrayMap<String, SurfaceViewRenderer> getSurfaceViewRendererList() {
        return surfaceViewRendererList;
    }

    public void setSurfaceViewRendererList(ArrayMap<String, SurfaceViewRenderer> surfaceViewRendererList) {
        this.surfaceViewRendererList = surfaceViewRendererList;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public CallMsgModel getCallMsgModel() {
        return callMsgModel;
    }

    public void setCallMsgModel(CallMsgModel callMsgModel) {
        this.callMsgModel = callMsgModel;
    }

    /**
     * 初始化在线用户
     *
     * @param type  类型 在线用户
     */
    public MultiCallEvent(String id, String rid, String type) {
        // Only uid, roomId and type are set here; localId, callMsgModel and the renderer map stay
        // null.
        this.uid = id;
        this.roomId = rid;
        this.type = type;
    }

    /**
     * 初始化在线用户
     *
     * @param type  类型 在线用户
     */
    public MultiCallEvent(String id, String rid, String lid,String type, CallMsgModel callMsgModel) {
        // Type is the fourth argument here but the last in the other multi-argument constructors,
        // so argument order matters when choosing an overload.
        this.uid = id;
        this.roomId = rid;
        this.localId = lid;
        this.type = type;
        this.callMsgModel = callMsgModel;
    }



    /**
     * 移除成员和添加成员
     */
    public MultiCallEvent(String id, String rid, String lid, String type) {
        this.uid = id;
        this.roomId = rid;
        this.localId = lid;
        this.type = type;
    }

    /**
     * 添加本地渲染和远端渲染
     */
    public MultiCallEvent(String id, String rid, String lid, boolean isvideoChat, String type) {
        // The boolean in fourth position tells this overload apart from the four-String one, which
        // leaves isvideoChat false.
        this.uid = id;
        this.roomId = rid;
        this.localId = lid;
        this.type = type;
        this.isvideoChat = isvideoChat;
    }

    /**
     * 添加本地渲染和远端渲染 viewpager
     */
    public MultiCallEvent(String id, String rid, boolean isSwitch, ArrayMap<String, SurfaceViewRenderer> surfaceViewRendererList,String type) {
        // localId stays null here; this is the only constructor that sets isSwitch or the renderer
        // map.
        this.uid = id;
        this.roomId = rid;
        this.isSwitch = isSwitch;
        this.surfaceViewRendererList = surfaceViewRendererList;
        this.type = type;
    }


    /**
     * 弹出信息Toast
     */
    public MultiCallEvent(String type) {
        // Only type is set; message text has to be supplied afterwards through setMessage.
        this.type = type;
    }



}
