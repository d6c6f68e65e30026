/*
 * General-purpose event made of a message string plus optional parameters, with the string
 * constants below as message keys. Each constructor fills the message and one or two of paramLong,
 * param, paramInt, isPrivate and eventConversations, and leaves the rest at 0 or null. uid and
 * oprId are set only through their setters.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.model.litepalmodel.ConversationModel;

import java.util.List;

public class CommentEvent {
    /**
     * All thirty values are distinct strings. Keys that differ only by a suffix, such as
     * REFRESH_ADD_GROUP, REFRESH_ADD_GROUP_2 and REFRESH_ADD_GROUP_, are separate keys under
     * equals.
     */
    public static final String SHOW_ERROR_TOAST = "show_error_toast";
    public static final String REFRESH_CONTACT_LIST = "refresh_contact_list";
    public static final String REFRESH_CONTACT_STATUS = "refresh_contact_status";
    public static final String REFRESH_FRAGMENT_MSG = "refresh_fragment_msg";
    public static final String REFRESH_ADD_GROUP = "refresh_add_group";
    public static final String REFRESH_ADD_GROUP_2 = "refresh_add_group_2";
    public static final String REFRESH_ADD_GROUP_ = "refresh_add_group_";
    public static final String SHOW_NEW_FRIEND = "show_new_friend";
    public static final String UPDATE_FRIEND_INFO = "update_friend_info";
    public static final String NOTIFY_DISBAND = "notify_disband";
    public static final String NOTIFY_DELETE_FRIEND = "notify_delete_friend";
    public static final String NOTIFY_GROUP_DISSOLUTION="notify_group_dissolution";//群解散通知
    public static final String UPDATE_GROUP_INFO = "update_group_info";
    public static final String REFRESH_GROUP_MEMBER = "refresh_group_member";
    public static final String NOTIFY_REMOVE = "notify_remove";
    public static final String CLEAR_MESSAGE = "clear_message";
    public static final String REQUEST_FRIEND_INFO = "request_friend_info";
    public static final String CHANGE_GROUP_MEMBER_SIZE="change_group_member_size";//改变群人数
    public static final String DEL_GROUP_="DEL_group_";//通知群成员删除群
    public static final String GROUP_EXCEPTIONAL_USERS="group_exceptional_users";//获取群异常用户
    public static final String GET_SYSTEM_MESSAGE="get_system_message";//获取系统消息
    public static final String NET_CHAGE_EVENT="net_chage_event";//网络状态改变
    public static final String START_BIND_SERVICE="start_bind_service";//开启通信服务
    public static final String REFRESH_PRIVATE_TIME="refresh_private_time";//刷新阅后即焚
    public static final String HANDLE_AUDIO_SCALE="handle_audio_scale";
    public static final String HANDLE_AUDIO_EXIT="handle_audio_exit";//退出视频
    public static final String GROUP_BLACK_REFRESH="group_black_refresh";//刷新群禁言黑名单
    public static final String EDIT_GROUP_REMARK="edit_group_remark";//编辑群备注
    public static final String CHANGE_LANGUAGE="change_language";//语言改变
    public static final String REFRESH_PRIVACY="refresh_privacy";//刷新隐私设置


    private String message;
    private long paramLong;
    private String param;
    private int paramInt;
    /**
     * Set only by the three-argument constructor or by setIsPrivate; otherwise it stays 0.
     */
    private int isPrivate = 0;

    public CommentEvent(String message){
        this.message = message;
    }
    public CommentEvent(String message,String param){
        this.message = message;
        this.param = param;
    }
    /**
     * The overload is chosen by the argument's static type. new CommentEvent(key, 5) picks the int
     * constructor and leaves paramLong 0, while new CommentEvent(key, 5L) fills paramLong.
     */
    public CommentEvent(String message,long paramLong){
        this.message = message;
        this.paramLong = paramLong;
    }
    public CommentEvent(String message,int paramInt){
        this.message = message;
        this.paramInt = paramInt;
    }
    /**
     * Here the int third argument goes to isPrivate, not paramInt. For example, (key, 7L, 1) gives
     * paramLong 7, isPrivate 1 and paramInt 0.
     */
    public CommentEvent(String message,long paramLong,int isPrivate){
        this.message = message;
        this.paramLong = paramLong;
        this.isPrivate = isPrivate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public long getParamLong() {
        return paramLong;
    }

    public int getParamInt() {
        return paramInt;
    }

    public void setParamInt(int paramInt) {
        this.paramInt = paramInt;
    }

    public void setParamLong(long paramLong) {
        this.paramLong = paramLong;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    /**
     * No constructor sets this, so it stays 0 until setUid is called.
     */
    private long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Package-private, so classes in this package can read or replace it without the accessors. It
     * is null unless the last constructor or the setter fills it.
     */
    List<ConversationModel> eventConversations;

    public List<ConversationModel> getEventConversations() {
        return eventConversations;
    }

    public void setEventConversations(List<ConversationModel> eventConversations) {
        this.eventConversations = eventConversations;
    }

    /**
     * Stores the list through the setter by reference, so later changes to the caller's list are
     * seen through this event.
     */
    public CommentEvent(String message, long paramLong, List<ConversationModel> eventConversations) {
        this.message = message;
        this.paramLong = paramLong;
        this.setEventConversations(eventConversations);
    }
    /**
     * Like uid, this is set only through its setter and is 0 by default.
     */
    private long oprId;

    public long getOprId() {
        return oprId;
    }

    public void setOprId(long oprId) {
        this.oprId = oprId;
    }
}
