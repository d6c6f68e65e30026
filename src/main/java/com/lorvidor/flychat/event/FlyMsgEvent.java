/*
 * Describes one message-state update: a string type key, normally one of the constants below, plus
 * a payload whose shape depends on the constructor used. Five constructors derive isPrivate from
 * the payload model they receive, and two take it as a direct argument. Fields a constructor does
 * not set keep Java defaults, except groupInfoType, which starts at -1, and groupInfoContent,
 * which starts as a non-null empty string. Setters can change any field afterward, but replacing a
 * model through a setter does not recompute isPrivate.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;

import java.util.List;

/**
 * 消息状态更新
 */

public class FlyMsgEvent {
    /**
     * EVENT_UPDATE_CHAT_ differs from EVENT_UPDATE_CHAT only by a trailing underscore in both name
     * and value, so they are two separate keys.
     */
    public final static String EVENT_UPDATE_CHAT = "event_update_chat";
    public final static String EVENT_UPDATE_CHAT_ = "event_update_chat_";
    public final static String EVENT_UPDATE_CHAT_REVOKE = "event_update_chat_revoke";
    public final static String EVENT_UPDATE_CHAT_REVOKE_REPLY = "event_update_chat_revoke_reply";
    public final static String EVENT_UPDATE_MSG_STATUS = "event_update_msg_status";
    public final static String EVENT_UPDATE_MSG_REMOTE = "event_update_msg_remote";
    /**
     * The value "event_update_chat_goup" is shared in spelling with the GOUP_INFO key below, while
     * the GROUP_INFO key spells "group"; these are three separate keys, and sender and receiver
     * must use the same constant.
     */
    public final static String EVENT_UPDATE_CHAT_GROUP = "event_update_chat_goup";
    public final static String EVENT_UPDATE_CHAT_GOUP_INFO = "event_update_chat_goup_info";
    public final static String EVENT_UPDATE_CHAT_GROUP_INFO = "event_update_chat_group_info";
    public final static String EVENT_UPDATE_IMAGE_VIDEO_BROWSER = "event_update_image_video_browser";
    public final static String EVENT_UPDATE_PICTURE = "event_update_picture";
    public final static String EVENT_UPDATE_CONVERSATION_COUNT = "event_update_conversation_count";
    public final static String EVENT_VOICE_LISTEN = "event_voice_listen";
    public final static String EVENT_DELETE_OTHER = "event_delete_other";

    /**
     * 映射TYPE
     */
    public final static String TYPE_CHAT_FARWORD = "type_chat_forward";
    public final static String TYPE_CHAT_REVOKE = "type_chat_revoke";
    public final static String TYPE_CHAT_DELETE = "type_chat_delete";
    public final static String TYPE_CHAT_COPY = "type_chat_copy";
    public final static String TYPE_CHAT_REVOKE_DELETE = "type_chat_revoke_delete";

    /**
     * The remaining keys are separate from the EVENT_ and TYPE_ groups but go in the same type
     * field.
     */
    public final static String UPDATE_DESTROY_TIME = "update_destroy_time";
    //切换阅读时所用
    public final static String CHANGE_READ_STATUS = "change_read_status";
    //IMDOWNLOADMANAGER更新消息读取特征
    public final static String IMDOWNLOADMANAGER_UPDATE_MSG = "imdownloadmanager_update_msg";
    //IMDOWNLOADMANAGER更新消息读取特征
    public final static String IMDOWNLOADMANAGER_UPDATE_MSGS = "imdownloadmanager_update_msgS";

    /**
     * 聊天的附件刷新时调用
     */
    public final static String CHAT_FILE_REFRESH = "chat_file_refresh";
    /**
     * 聊天页面什么效果都不需要
     */
    public final static String CHAT_NO_EVEN = "chat_no_even";

    /**
     * The key a receiver branches on; it is null only when the no-argument constructor is used and
     * no setter is called.
     */
    private String type;
    private MediaMsgModel mediaMsgModel;
    /**
     * Set only by the (String, long, int) constructor or its setter; paramType has no constructor
     * and is set only through its setter.
     */
    private long paramLong;
    private int paramType;
    private MsgTemporaryModel msgTemporaryModel;
    private boolean isLinkMsg;
    private boolean isCalling;
    private List<Long> msgIds;
    private CallMsgModel callMsgModel;
    /**
     * Copied from the payload at construction in five constructors; a later setMsgTemporaryModel
     * or setMediaMsgModel leaves it unchanged, so it can drift from the current model.
     */
    private int isPrivate;
    private List<MsgTemporaryModel> msgTemporaryModels;
    /**
     * 是否是预览
     */
    private boolean isPhotos;
    private List<MediaMsgModel> photos;
    /**
     * update信息
     */
    private long groupInfoType = -1;
    /**
     * Along with groupInfoType these are the only fields with non-default initial values; only the
     * four-argument MsgTemporaryModel constructor or the setters replace them.
     */
    private String groupInfoContent = "";

    /**
     * Declared without a modifier, so classes in this package can read and write it directly,
     * bypassing the accessors.
     */
    List<MediaMsgModel> mediaMsgModels;
    /**
     * 视频合并单线程时是否已经存在本地路径
     */
    private boolean isLoaclPath;
    /**
     * 资源信息更新请求
     */
    private boolean pullmsg;
    /**
     * 是否是群聊转发传进来的文件类型message
     */
    private boolean isShare;

    /**
     * Leaves type null and every other field at its default, apart from the two group-info fields.
     */
    public FlyMsgEvent() {
    }

    public FlyMsgEvent(String type) {
        this.type = type;
    }

    public FlyMsgEvent(String type, long paramLong, int isPrivate) {
        this.type = type;
        this.paramLong = paramLong;
        this.isPrivate = isPrivate;
    }

    /**
     * Calls msgTemporaryModel.getIsPrivate() at once, so passing null throws NullPointerException.
     */
    public FlyMsgEvent(String type, MsgTemporaryModel msgTemporaryModel) {
        this.type = type;
        this.msgTemporaryModel = msgTemporaryModel;
        this.isPrivate = msgTemporaryModel.getIsPrivate();
    }

    /**
     * Like the two-argument MsgTemporaryModel constructor, but it also replaces the -1 and
     * empty-string group-info defaults.
     */
    public FlyMsgEvent(String type, MsgTemporaryModel msgTemporaryModel, long groupInfoType, String groupInfoContent) {
        this.type = type;
        this.msgTemporaryModel = msgTemporaryModel;
        this.isPrivate = msgTemporaryModel.getIsPrivate();
        this.groupInfoType = groupInfoType;
        this.groupInfoContent = groupInfoContent;
    }

    /**
     * Also dereferences the model immediately; isLinkMsg is otherwise false.
     */
    public FlyMsgEvent(String type, MsgTemporaryModel msgTemporaryModel, boolean isLinkMsg) {
        this.type = type;
        this.msgTemporaryModel = msgTemporaryModel;
        this.isLinkMsg = isLinkMsg;
        this.isPrivate = msgTemporaryModel.getIsPrivate();
    }

    /**
     * Reads isPrivate from the media model, so a null model throws NullPointerException.
     */
    public FlyMsgEvent(String type, MediaMsgModel mediaMsgModel) {
        this.type = type;
        this.mediaMsgModel = mediaMsgModel;
        this.isPrivate = mediaMsgModel.getIsPrivate();
    }

    /**
     * Both this and the (String, List, int) constructor take a List; because generic types are
     * erased, the compiler tells them apart by argument count.
     */
    public FlyMsgEvent(String type, List<Long> msgIds) {
        this.type = type;
        this.msgIds = msgIds;
    }

    /**
     * isPrivate comes from the argument here, not from the list's elements.
     */
    public FlyMsgEvent(String type, List<MediaMsgModel> mediaMsgModels, int isPrivate) {
        this.type = type;
        this.mediaMsgModels = mediaMsgModels;
        this.isPrivate = isPrivate;
    }

    /**
     * Sets only type and isCalling.
     */
    public FlyMsgEvent(String type, boolean isCalling) {
        this.type = type;
        this.isCalling = isCalling;
    }

    /**
     * Takes isPrivate from the first photo only; with two photos whose flags are 1 and 0 it stores
     * 1. An empty list throws IndexOutOfBoundsException and a null list throws
     * NullPointerException.
     */
    public FlyMsgEvent(String type, boolean isPhotos, List<MediaMsgModel> photos) {
        this.type = type;
        this.photos = photos;
        this.isPhotos = isPhotos;
        this.isPrivate = photos.get(0).getIsPrivate();
    }

    public List<Long> getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(List<Long> msgIds) {
        this.msgIds = msgIds;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getParamType() {
        return paramType;
    }

    public void setParamType(int paramType) {
        this.paramType = paramType;
    }

    public boolean isLinkMsg() {
        return isLinkMsg;
    }

    public void setLinkMsg(boolean linkMsg) {
        isLinkMsg = linkMsg;
    }

    public long getParamLong() {
        return paramLong;
    }

    public void setParamLong(long paramLong) {
        this.paramLong = paramLong;
    }

    public boolean isCalling() {
        return isCalling;
    }

    public void setCalling(boolean calling) {
        isCalling = calling;
    }

    public MediaMsgModel getMediaMsgModel() {
        return mediaMsgModel;
    }

    public void setMediaMsgModel(MediaMsgModel mediaMsgModel) {
        this.mediaMsgModel = mediaMsgModel;
    }

    public MsgTemporaryModel getMsgTemporaryModel() {
        return msgTemporaryModel;
    }

    public void setMsgTemporaryModel(MsgTemporaryModel msgTemporaryModel) {
        this.msgTemporaryModel = msgTemporaryModel;
    }

    public List<MsgTemporaryModel> getMsgTemporaryModels() {
        return msgTemporaryModels;
    }

    public void setMsgTemporaryModels(List<MsgTemporaryModel> msgTemporaryModels) {
        this.msgTemporaryModels = msgTemporaryModels;
    }

    public CallMsgModel getCallMsgModel() {
        return callMsgModel;
    }

    public void setCallMsgModel(CallMsgModel callMsgModel) {
        this.callMsgModel = callMsgModel;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public List<MediaMsgModel> getPhotos() {
        return photos;
    }

    /**
     * Overloaded with setPhotos(boolean): a List argument replaces the photo list, while a boolean
     * argument sets only the isPhotos flag.
     */
    public void setPhotos(List<MediaMsgModel> photos) {
        this.photos = photos;
    }

    public boolean isPhotos() {
        return isPhotos;
    }

    public void setPhotos(boolean photos) {
        isPhotos = photos;
    }

    public long getGroupInfoType() {
        return groupInfoType;
    }

    public void setGroupInfoType(long groupInfoType) {
        this.groupInfoType = groupInfoType;
    }

    public String getGroupInfoContent() {
        return groupInfoContent;
    }

    public void setGroupInfoContent(String groupInfoContent) {
        this.groupInfoContent = groupInfoContent;
    }

    public List<MediaMsgModel> getMediaMsgModels() {
        return mediaMsgModels;
    }

    public void setMediaMsgModels(List<MediaMsgModel> mediaMsgModels) {
        this.mediaMsgModels = mediaMsgModels;
    }

    /**
     * Default false; only its setter changes it.
     */
    public boolean isLoaclPath() {
        return isLoaclPath;
    }

    public void setLoaclPath(boolean loaclPath) {
        isLoaclPath = loaclPath;
    }

    public boolean isPullmsg() {
        return pullmsg;
    }

    public void setPullmsg(boolean pullmsg) {
        this.pullmsg = pullmsg;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }
}
