/*
 * Holds one chat message as a LitePal-persisted row. The plain fields become table columns. Fields
 * marked ignore hold parsed content (text, media, photos, card, location, call, mini-program), UI
 * flags and search state in memory only. Each method reads or writes one field with no checks, so
 * callers keep msgType, the read flags and the filled content object consistent with each other.
 * Because the class is Serializable, whole instances can be passed as objects. chatType starts at
 * 1 here, while the group model in the same package starts at 2.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * Extending LitePalSupport gives each instance LitePal's save, update and delete calls, with the
 * table built from every field not marked ignore.
 */
public class MsgDefaultModel extends LitePalSupport implements Serializable {

    /**
     * Keeping this fixed lets instances serialized earlier still deserialize after compatible
     * field changes. Changing it makes those old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;// 序列化对象不变的一个验证处理

    private long msgId;// IM分配的唯一ID
    /**
     * LitePal creates this index when it builds or upgrades the table, so queries that filter on
     * clientMsgId do not scan every message row.
     */
    @Column(index = true)
    private long clientMsgId;//服务端返回的客户端消息id

    private long sendUid;// 发件人UID

    private long timesTamp;// 消息创建时间

    private long orderId;// 消息序号:服务端的序列号

    private int msgType;// 消息类型：每种类型自己定义：0-100:通用类型 101开始表情消息 其他定义ID则根据消息类型自己定义

    private long localId; // 本地ID

    private int status;// 发送状态

    private int directType;// 消息方向：发送和接收

    /**
     * This flag is kept apart from readStatus and msgReadStatus, and no method here keeps the
     * three in step. Code that marks a message read must update each one it later checks.
     */
    private boolean unread;// 阅读状态，(true)未读, (false)已读

    private long accountId;// 账户id

    /**
     * An ignore field gets no column. After a LitePal query it is null, 0 or false until a caller
     * fills it. Java serialization still writes it, because it is not transient.
     */
    @Column(ignore = true)
    private HtmlCacheModel htmlCacheModel;//消息缓存内容

    @Column(ignore = true) //忽略文本消息实体先将content做为text消息
    private TextMsgModel textMsgModel;

    @Column(ignore = true)
    private MediaMsgModel mediaMsgModel;

    @Column(ignore = true) //忽略图片集合消息实体先将content做为text消息
    private List<MediaMsgModel> photos;

    @Column(ignore = true) //忽略聊天卡片消息实体先将content做为text消息
    private CardMsgModel cadeMsgModel;

    @Column(ignore = true)
    private PositionMsgModel positionMsgModel;  //位置消息

    /**
     * Only a getter is declared for this field, so code using this class cannot assign it through
     * this class's methods.
     */
    @Column(ignore = true)
    private MsgContentModel msgContent;

    @Column(ignore = true) //忽略音视频消息实体先将content做为text消息
    private CallMsgModel callMsgModel;

    private int oprType;// 消息操作类型

    private int inputType;// 消息操作类型

    private int inputStatus;// 正在输入的状态

    private long referenceMsgId;//被引用消息ID

    private long fromId;//被引用消息发送者的id(单聊)

    private String fromName;//被引用消息发送者的name(单聊)

    private long destroyTime;// 销毁时间

    private long destroySeconds;// 销毁时间

    private int readStatus;// 0 未读，1 (本地)已读

    /**
     * The selection flag lives only in memory, so selecting a row in a list never changes the
     * stored record.
     */
    @Column(ignore = true)
    private boolean isSelect;// 是否选中

    private int msgReadStatus;// 该消息发送成功后接收方的阅读状态  0:未读 1:已读

    private int sendFailType; // 消息发送失败的类型  0默认表示正常

    /**
     * No setter is declared, so code using this class cannot change it. A new instance holds 0,
     * which the field comment maps to single chat.
     */
    private int isPrivate;//是单聊或者群聊的标记（0:单聊 1:群聊）

    private long recId; //根据情况进行关联的ID(编辑消息)

    private boolean isEditStatus;//是否处于编辑状态（是否编辑过）

    @Column(ignore = true)
    private int isShowAvatar;   //合并消息 是否显示头像 0不显示  非0显示

    private String title;//会话title

    /**
     * New instances start at 1, while the group model starts at 2, so this initializer is what
     * tells a fresh single-chat object apart.
     */
    private int chatType = 1;//群聊/单聊

    private int cmdType31;//消息扩展类型

    /**
     * Search positioning state is in memory only and is lost on reload, so it must be set again
     * after each query.
     */
    @Column(ignore = true)
    private boolean isSearch;//搜索聊天内容时定位用
    @Column(ignore = true)
    private String searchStr;// 检索关键词

    private String text;// 话题文本（纯消息文本信息）

    private String textContent;// 显示文本

    private int referenceMsgType;//附件类型（0:文本 1:文件 2:图片 3:视频 4:语音 5:compose 6:名片、7:位置）

    /**
     * Box messages stay in memory only. A reloaded message has a null list until the caller
     * rebuilds it.
     */
    @Column(ignore = true)
    private List<MixMsgModel> msgList;//消息盒集合

    private String caption; //描述（图片文件的文件名不为空是描述）

    @Column(ignore = true)
    private MiniProgramModel miniProgramModel;//小程序卡片数据

    /**
     * Leaves each field at its declared default: numbers 0, booleans false, references null, and
     * chatType 1.
     */
    public MsgDefaultModel() {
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

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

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

    /**
     * A LitePal update skips fields that hold their Java default. Setting unread to false and then
     * calling update leaves the column as it was, unless setToDefault is used for that column.
     */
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

    public boolean isSearch() {
        return isSearch;
    }

    /**
     * The field is named isSearch, so the accessor pair is isSearch and setSearch, not isIsSearch.
     */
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

    /**
     * The accessor uses a get prefix even though it returns a boolean. Bean-style tools that
     * expect isSelect will not find it.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this message's list.
     */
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

    /**
     * Returns the same list that was passed to setPhotos, so later edits by either side are
     * shared.
     */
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

    public int getIsPrivate() {
        return isPrivate;
    }

    public int getChatType() {
        return chatType;
    }

    /**
     * Any int is accepted. Nothing checks the value against the single-chat or group-chat codes.
     */
    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getReferenceMsgType() {
        return referenceMsgType;
    }

    public void setReferenceMsgType(int referenceMsgType) {
        this.referenceMsgType = referenceMsgType;
    }

    public int getCmdType31() {
        return cmdType31;
    }

    public void setCmdType31(int cmdType31) {
        this.cmdType31 = cmdType31;
    }

    public MiniProgramModel getMiniProgramModel() {
        return miniProgramModel;
    }

    /**
     * The value is held in memory only, so after a reload from the database it is null until
     * assigned again.
     */
    public void setMiniProgramModel(MiniProgramModel miniProgramModel) {
        this.miniProgramModel = miniProgramModel;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * The caption is stored as given, including null or empty, with no trimming.
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }
}
