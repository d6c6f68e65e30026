/*
 * Holds one one-to-one chat message as a LitePal row, storing ids, ordering, status, read and
 * destroy timing, sender, reply and caption data as flat columns. The typed payloads (text, media,
 * photo list, card, position, call, mini-program, mix list and content) are all marked ignored.
 * They exist only in memory and are null again on any instance reloaded from the table, and
 * nothing in this class copies them into columns. isPrivate and chatType start at 1 and have
 * getters but no setters. UI flags for selection, search and avatar display are also kept out of
 * the table.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class MsgPrivateModel extends LitePalSupport implements Serializable {

    /**
     * Static, so LitePal does not map it. Changing it breaks deserialization of instances written
     * earlier.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Starts at 0 and changes only through setCmdType31.
     */
    private int cmdType31=0;
    public int getCmdType31() {
        return cmdType31;
    }

    public void setCmdType31(int cmdType31) {
        this.cmdType31 = cmdType31;
    }

    @Column(ignore = true)
    private  HtmlCacheModel htmlCacheModel;
    private long msgId;
    /**
     * Indexed for faster lookup by clientMsgId, but not unique, so duplicate values can be stored.
     */
    @Column(index = true)
    private long clientMsgId;
    private long sendUid;
    /**
     * Spelled timesTamp, so the accessors are getTimesTamp and setTimesTamp, unlike getTimestamp
     * in MsgItemModel.
     */
    private long timesTamp;//时间戳
    private long orderId;//消息排序使用
    private int msgType;//消息类型
    private long localId;//客户端存储唯一id
    private int status;
    private int readStatus;
    /* 单条消息提示红点*/
    private boolean unread;
    private int directType;
    private long destroySeconds;
    private long fromId;
    private String fromName;
    private String title;

    /**
     * The reply target's id is stored next to its message type, both as plain columns.
     */
    private long referenceMsgId;
    private int referenceMsgType;
    /*群消息已读（群聊用）*/
    private int  msgReadStatus;
    //单聊
    private int isPrivate = 1;
    //双人聊天
    private int chatType = 1;

    /**
     * Neither this field nor the payload fields below are columns, so save() writes none of them.
     */
    @Column(ignore = true)
    private TextMsgModel textMsgModel;
    @Column(ignore = true)
    private MediaMsgModel mediaMsgModel;
    /**
     * An in-memory list only; a reloaded message has photos set to null.
     */
    @Column(ignore = true)
    private List<MediaMsgModel> photos;
    @Column(ignore = true)
    private CardMsgModel cadeMsgModel;
    @Column(ignore = true)
    private PositionMsgModel positionMsgModel;
    @Column(ignore = true)
    private CallMsgModel callMsgModel;

    //正在输入
    private int inputType;
    private int inputStatus;//0不在输入1正在输入
    /**
     * A plain persisted int, set only through setOprType.
     */
    private int oprType;
    //消息是否为编辑状态，主页面消息删除
    private boolean isEditStatus;
    /**
     * Stored separately from destroySeconds; each field has its own setter, and nothing here keeps
     * them in step.
     */
    private long destroyTime;
    private String text;
    private String textContent;
    /**
     * This and isSearch are in-memory search state and reset to null and false after a reload.
     */
    @Column(ignore = true)
    private String searchStr;
    @Column(ignore = true)
    private boolean isSearch;
    //发送失败类型1失败
    private int sendFailType;
    @Column(ignore = true)
    private List<MixMsgModel> msgList;
    /**
     * The selection flag is not persisted, so a reloaded message starts unselected.
     */
    @Column(ignore = true)
    private boolean isSelect;
    /**
     * Not persisted, so it reads 0 on any reloaded instance.
     */
    @Column(ignore = true)
    private int isShowAvatar;
    private long recId;
    //自建应用消息
    @Column(ignore = true)
    private MiniProgramModel miniProgramModel;
    /**
     * Unlike miniProgramModel above it, caption is a persisted column.
     */
    private String caption;
    /**
     * Excluded from the table. This class has a getter for it but no setter.
     */
    @Column(ignore = true)
    private MsgContentModel msgContent;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(long clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public long getSendUid() {
        return sendUid;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public long getTimesTamp() {
        return timesTamp;
    }

    public void setTimesTamp(long timesTamp) {
        this.timesTamp = timesTamp;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public int getDirectType() {
        return directType;
    }

    public void setDirectType(int directType) {
        this.directType = directType;
    }

    public MsgContentModel getMsgContent() {
        return msgContent;
    }

    public long getDestroySeconds() {
        return destroySeconds;
    }

    public void setDestroySeconds(long destroySeconds) {
        this.destroySeconds = destroySeconds;
    }

    public long getFromId() {
        return fromId;
    }

    public void setFromId(long fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public long getReferenceMsgId() {
        return referenceMsgId;
    }

    public void setReferenceMsgId(long referenceMsgId) {
        this.referenceMsgId = referenceMsgId;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public long getDestroyTime() {
        return destroyTime;
    }

    public void setDestroyTime(long destroyTime) {
        this.destroyTime = destroyTime;
    }

    public int getOprType() {
        return oprType;
    }

    public void setOprType(int oprType) {
        this.oprType = oprType;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public int getInputStatus() {
        return inputStatus;
    }

    public void setInputStatus(int inputStatus) {
        this.inputStatus = inputStatus;
    }

    public int getMsgReadStatus() {
        return msgReadStatus;
    }

    public void setMsgReadStatus(int msgReadStatus) {
        this.msgReadStatus = msgReadStatus;
    }

    public int getSendFailType() {
        return sendFailType;
    }

    public void setSendFailType(int sendFailType) {
        this.sendFailType = sendFailType;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public List<MixMsgModel> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MixMsgModel> msgList) {
        this.msgList = msgList;
    }

    public int getIsShowAvatar() {
        return isShowAvatar;
    }

    public void setIsShowAvatar(int isShowAvatar) {
        this.isShowAvatar = isShowAvatar;
    }

    public long getRecId() {
        return recId;
    }

    public void setRecId(long recId) {
        this.recId = recId;
    }

    public HtmlCacheModel getHtmlCacheModel() {
        return htmlCacheModel;
    }

    public void setHtmlCacheModel(HtmlCacheModel htmlCacheModel) {
        this.htmlCacheModel = htmlCacheModel;
    }

    public TextMsgModel getTextMsgModel() {
        return textMsgModel;
    }

    public void setTextMsgModel(TextMsgModel textMsgModel) {
        this.textMsgModel = textMsgModel;
    }

    public MediaMsgModel getMediaMsgModel() {
        return mediaMsgModel;
    }

    public void setMediaMsgModel(MediaMsgModel mediaMsgModel) {
        this.mediaMsgModel = mediaMsgModel;
    }

    public List<MediaMsgModel> getPhotos() {
        return photos;
    }

    public void setPhotos(List<MediaMsgModel> photos) {
        this.photos = photos;
    }

    public CardMsgModel getCadeMsgModel() {
        return cadeMsgModel;
    }

    public void setCadeMsgModel(CardMsgModel cadeMsgModel) {
        this.cadeMsgModel = cadeMsgModel;
    }

    public PositionMsgModel getPositionMsgModel() {
        return positionMsgModel;
    }

    public void setPositionMsgModel(PositionMsgModel positionMsgModel) {
        this.positionMsgModel = positionMsgModel;
    }

    public CallMsgModel getCallMsgModel() {
        return callMsgModel;
    }

    public void setCallMsgModel(CallMsgModel callMsgModel) {
        this.callMsgModel = callMsgModel;
    }

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * No setter exists here, so instances built through this class's API report 1.
     */
    public int getIsPrivate() {
        return isPrivate;
    }

    /**
     * Like isPrivate, this has only a getter and starts at 1.
     */
    public int getChatType() {
        return chatType;
    }

    public int getReferenceMsgType() {
        return referenceMsgType;
    }

    public void setReferenceMsgType(int referenceMsgType) {
        this.referenceMsgType = referenceMsgType;
    }

    public MiniProgramModel getMiniProgramModel() {
        return miniProgramModel;
    }

    public void setMiniProgramModel(MiniProgramModel miniProgramModel) {
        this.miniProgramModel = miniProgramModel;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
