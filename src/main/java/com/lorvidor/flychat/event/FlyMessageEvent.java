/*
 * Carries a string message key plus whatever payload the chosen constructor fills in; fields a
 * constructor does not touch keep Java defaults (0, false or null). The EVENT_* constants are
 * ready-made values for that message key. Every constructor routes its arguments through the
 * public setters, so construction and later mutation store values the same way. Instances are
 * plain mutable holders with no shared or static state.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.model.litepalmodel.ConversationModel;

import java.util.List;

public class FlyMessageEvent {

    /**
     * Set only by the eight-argument constructor or its setter, and kept apart from the int type
     * field, which only the (int, String) constructors set.
     */
    private int msgType;
    private String name;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 消息
     */
    private String message;
    /**
     * 消息类型（可能有一些显示特征）
     */
    private int type;
    /**
     * 未读条数
     */
    private int unReadCount;
    /**
     * 是否读通讯录
     */
    private boolean getContacts;
    /**
     * 本地id
     */
    private long localId;
    /**
     * An int flag, not a boolean; the local-id constructors store whatever int they receive with
     * no range check.
     */
    private int isPtivate;
    /**
     * 是群聊还是好友
     */
    private int chatType;

    /**
     * 是否删除会话
     */
    private boolean delConversation;
    /**
     * 是否删除所有会话
     */
    private boolean delAllConversation;

    /**
     * Stores the caller's list reference as is, and the getter hands back that same reference, so
     * later changes to the list by either side are seen by both.
     */
    private List<ConversationModel> conversationModels;
    /**
     * Stays 0 when a constructor without a uid parameter is used, so a receiver sees the same
     * value for "not set" and for an explicit 0.
     */
    private long uid;
    private boolean add;
    private boolean refreshMsg;

    /**
     * 是否实时同步本地数据
     */
    private boolean realTime;

    /**
     * 操作人ID
     */
    private long oprId;

    /**
     * Each value is a distinct string, so a receiver can tell them apart by the message text;
     * EVENT_UPDATE_CONVERSATIONS maps to the singular "event_update_conversation", and the two
     * CKECK keys differ only by the trailing "_update".
     */
    public final static String EVENT_UPDATE_CONVERSATIONS = "event_update_conversation";
    public final static String EVENT_UPDATE_CONVERSATIONS_CKECK = "event_update_conversation_check";
    public final static String EVENT_UPDATE_CONVERSATIONS_CKECK_UPDATE = "event_update_conversation_check_update";
    public final static String EVENT_UPDATE_CONVERSATIONS_NONAME = "event_update_conversation_noName";
    public final static String EVENT_UPDATE_CONTACT = "event_update_contact";
    public final static String EVENT_UPDATE_SETTING = "event_update_setting";
    public final static String EVENT_UPDATE_TABBAR = "event_update_tabbar";
    public final static String EVENT_CHAT_CONTACTMODEL = "event_chat_contactmodel";
    public final static String EVENT_UPDATE_LINKCONVERSATIONS = "event_update_LINK_conversation";
    public final static String EVENT_CLERA_CALL = "event_clear_call";

    /**
     * Leaves message and conversationModels null, every number 0 and every flag false.
     */
    public FlyMessageEvent() {
    }
    /**
     * Sets only message, uid and add; localId, chatType and the list stay at defaults.
     */
    public FlyMessageEvent(String message, long uid, boolean add) {
        setMessage(message);
        setUid(uid);
        setAdd(add);
    }

    public FlyMessageEvent(String message, boolean getContacts) {
        setMessage(message);
        setGetContacts(getContacts);
    }

    /**
     * Same as the next constructor but leaves realTime false.
     */
    public FlyMessageEvent(String message, long localId, int isPtivate, int chatType) {
        setMessage(message);
        setLocalId(localId);
        setIsPtivate(isPtivate);
        setChatType(chatType);
    }
    public FlyMessageEvent(String message, long localId, int isPtivate, int chatType,boolean realTime ) {
        setMessage(message);
        setLocalId(localId);
        setIsPtivate(isPtivate);
        setChatType(chatType);
        setRealTime(realTime);
    }

    /**
     * Differs from the following constructor only in leaving uid at 0.
     */
    public FlyMessageEvent(String message, List<ConversationModel> conversationModels,boolean refreshMsg) {
        setMessage(message);
        setConversationModels(conversationModels);
        setRefreshMsg(refreshMsg);
    }

    public FlyMessageEvent(String message, long uid, List<ConversationModel> conversationModels,boolean refreshMsg) {
        setMessage(message);
        setConversationModels(conversationModels);
        setRefreshMsg(refreshMsg);
        setUid(uid);
    }
    public FlyMessageEvent(String message) {
        setMessage(message);
    }


    /**
     * Does not set chatType, so it stays 0; the next overload adds realTime.
     */
    public FlyMessageEvent(String message, long localId, int isPtivate, boolean delConversation, boolean delAllConversation) {
        setMessage(message);
        setLocalId(localId);
        setIsPtivate(isPtivate);
        setDelConversation(delConversation);
        setDelAllConversation(delAllConversation);
    }

    public FlyMessageEvent(String message, long localId, int isPtivate, boolean delConversation, boolean delAllConversation,boolean realTime) {
        setMessage(message);
        setLocalId(localId);
        setIsPtivate(isPtivate);
        setDelConversation(delConversation);
        setDelAllConversation(delAllConversation);
        setRealTime(realTime);
    }

    /**
     * The only constructor that fills msgType, name and oprId; it still leaves chatType and
     * realTime at their defaults.
     */
    public FlyMessageEvent(String message, long localId, int isPtivate, int msgType, String name, boolean delConversation, boolean delAllConversation, long oprId) {
        setMessage(message);
        setLocalId(localId);
        setIsPtivate(isPtivate);
        setDelConversation(delConversation);
        setDelAllConversation(delAllConversation);
        setMsgType(msgType);
        setName(name);
        setOprId(oprId);
    }

    /**
     * Takes the int type first, which keeps it distinct from the (String, ...) overloads.
     */
    public FlyMessageEvent(int type, String message) {
        setType(type);
        setMessage(message);
    }

    /**
     * Like the two-argument int constructor, with uid added.
     */
    public FlyMessageEvent(int type, String message, long uid) {
        setType(type);
        setMessage(message);
        setUid(uid);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public boolean isGetContacts() {
        return getContacts;
    }

    public void setGetContacts(boolean getContacts) {
        this.getContacts = getContacts;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public int getIsPtivate() {
        return isPtivate;
    }

    public void setIsPtivate(int isPtivate) {
        this.isPtivate = isPtivate;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public boolean isDelConversation() {
        return delConversation;
    }

    public void setDelConversation(boolean delConversation) {
        this.delConversation = delConversation;
    }

    public boolean isDelAllConversation() {
        return delAllConversation;
    }

    public void setDelAllConversation(boolean delAllConversation) {
        this.delAllConversation = delAllConversation;
    }

    public List<ConversationModel> getConversationModels() {
        return conversationModels;
    }

    public void setConversationModels(List<ConversationModel> conversationModels) {
        this.conversationModels = conversationModels;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isRefreshMsg() {
        return refreshMsg;
    }

    public void setRefreshMsg(boolean refreshMsg) {
        this.refreshMsg = refreshMsg;
    }

    public long getOprId() {
        return oprId;
    }

    public void setOprId(long oprId) {
        this.oprId = oprId;
    }

    public boolean isRealTime() {
        return realTime;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }
}
