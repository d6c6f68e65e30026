/*
 * Holds one group-chat message as a LitePal-persisted row. It has the same layout as the
 * single-chat model plus group data: an operator id and affected uids, a read count, a separate
 * type code and an @-mention string. Fields marked ignore keep parsed content, UI flags and search
 * state in memory only, so they are empty after a query until a caller fills them. Each method
 * reads or writes one field with no checks. chatType starts at 2 and no method here assigns it.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 群消息实体
 */
public class MsgGroupModel extends LitePalSupport implements Serializable {

    /**
     * Keeping this fixed lets instances serialized earlier still deserialize after compatible
     * field changes. Changing it makes those old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;// 序列化对象不变的一个验证处理

    /**
     * This field is kept apart from unread, msgReadStatus and groupReadCount, and no method syncs
     * them. Each must be set on its own.
     */
    private int readStatus;// 0 未读，1(本地)已读

    private long msgId;// IM分配的唯一ID

    /**
     * LitePal creates this index with the table, so queries that filter on clientMsgId do not scan
     * every group message.
     */
    @Column(index = true)
    private long clientMsgId;//服务端返回的客户端消息id

    private long sendUid;// 发件人UID

    private long timesTamp;// 消息创建时间

    private long orderId;// 消息序号:服务端的序列号

    private int msgType;// 消息类型：每种类型自己定义：0-100:通用类型 101开始表情消息 其他定义ID则根据消息类型自己定义

    private int status;// 发送状态

    private boolean unread;// 阅读状态(true)未读, (false)已读

    private int directType;// 消息方向(发送和接收)

    private int oprType;// 消息操作类型

    private long localId;// 数据库自标识ID

    private long oprId;// 操作者id

    /**
     * Unlike the other lists here, this one has no ignore annotation, so LitePal persists it with
     * the message instead of keeping it only in memory.
     */
    private List<Long> uids;//被操作者列表

    private int inputType;// 消息操作类型

    private int inputStatus;// 正在输入的状态

    private long referenceMsgId;//被引用消息ID

    private long fromId;//被引用消息发送者的id

    private String fromName;//被引用消息发送者的name

    private int msgReadStatus;// 该消息发送成功后接收方的阅读状态  0:未读 1:已读

    private int sendFailType; // 消息发送失败的类型  0默认表示正常

    /**
     * No setter is declared, so code using this class cannot change it. A new instance holds 0.
     */
    private int isPrivate;//是单聊或者群聊的标记（0:单聊 1:群聊）

    private long recId; //根据情况进行关联的ID（撤销等操作）,撤回失败原因ID

    private boolean isEditStatus;//是否处于编辑状态（是否编辑过）

    /**
     * An ignore field gets no column. After a LitePal query it is null, 0 or false until filled.
     * Java serialization still writes it, because it is not transient.
     */
    @Column(ignore = true)
    private int isShowAvatar;   //合并消息 是否显示头像 0不显示  非0显示

    @Column(ignore = true)
    private TextMsgModel textMsgModel;

    @Column(ignore = true)
    private MediaMsgModel mediaMsgModel;

    @Column(ignore = true)
    private List<MediaMsgModel> photos;

    @Column(ignore = true)
    private CardMsgModel cadeMsgModel;

    @Column(ignore = true)
    private PositionMsgModel positionMsgModel;  //位置消息

    @Column(ignore = true)
    private CallMsgModel callMsgModel;

    /**
     * Only a getter is declared, so code using this class cannot assign it through this class's
     * methods.
     */
    @Column(ignore = true)
    private MsgContentModel msgContent;

    private int cmdType31;//消息扩展类型

    @Column(ignore = true)
    private HtmlCacheModel htmlCacheModel;//消息缓存内容

    @Column(ignore = true)
    private String searchStr;// 检索关键词

    @Column(ignore = true)
    private boolean isSearch;//搜索聊天内容时定位用

    /**
     * A plain int set by the caller. Nothing here increments it or limits it to the group's size.
     */
    private int groupReadCount;//群消息已读未读人数,群消息有人读了就已读

    private String text;// 话题文本（纯消息文本信息）

    private String textContent;// 显示文本

    /**
     * This code is separate from msgType and is a long rather than an int. Neither code is derived
     * from the other here.
     */
    private long type;// C 4 : 群审核消息提醒用户(C1) 消息类型

    /**
     * The selection flag lives only in memory, so selecting a row never changes the stored record.
     */
    @Column(ignore = true)
    private boolean isSelect;// 是否选中

    private String title;//会话title

    /**
     * No method assigns chatType, so an object built in code reports 2, against 1 for the
     * single-chat model.
     */
    private int chatType = 2;//群聊/单聊

    @Column(ignore = true)
    private List<MixMsgModel> msgList;//消息盒集合

    /**
     * Mentions are held as one String rather than a list, so how several ids are joined is decided
     * by the code that sets it.
     */
    private String atList;//@到了自己

    private int referenceMsgType;//附件类型（0:文本 1:文件 2:图片 3:视频 4:语音 5:compose 6:名片、7:位置）

    @Column(ignore = true)
    private MiniProgramModel miniProgramModel;//小程序卡片数据

    private String caption; //描述（图片文件的文件名不为空是描述）

    /**
     * Leaves each field at its declared default: numbers 0, booleans false, references null, and
     * chatType 2.
     */
    public MsgGroupModel() {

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

    public int getCmdType31() {
        return cmdType31;
    }

    public void setCmdType31(int cmdType31) {
        this.cmdType31 = cmdType31;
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
     * calling update leaves the column unchanged unless setToDefault is used.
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

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
    }

    /**
     * The field is named isSearch, so the accessors are isSearch and setSearch.
     */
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

    public int getSendFailType() {
        return sendFailType;
    }

    public void setSendFailType(int sendFailType) {
        this.sendFailType = sendFailType;
    }

    /**
     * The accessor uses a get prefix for a boolean, so tools that look for isSelect will not find
     * it.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns the stored list itself, so caller edits change this message's in-memory box list.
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

    public int getGroupReadCount() {
        return groupReadCount;
    }

    public void setGroupReadCount(int groupReadCount) {
        this.groupReadCount = groupReadCount;
    }

    public long getOprId() {
        return oprId;
    }

    public void setOprId(long oprId) {
        this.oprId = oprId;
    }

    /**
     * Returns the persisted list itself, not a copy. Edits show up in the next save of this
     * message.
     */
    public List<Long> getUids() {
        return uids;
    }

    public void setUids(List<Long> uids) {
        this.uids = uids;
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

    public long getType() {
        return type;
    }

    /**
     * Any long is accepted. Nothing ties it to msgType or checks it against known codes.
     */
    public void setType(long type) {
        this.type = type;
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

    public int getMsgReadStatus() {
        return msgReadStatus;
    }

    public void setMsgReadStatus(int msgReadStatus) {
        this.msgReadStatus = msgReadStatus;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    /**
     * An object created in code returns 2 here, because nothing in this class writes chatType.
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

    public String getAtList() {
        return atList;
    }

    /**
     * Any string, including null, is stored as given. Nothing here parses or validates the mention
     * format.
     */
    public void setAtList(String atList) {
        this.atList = atList;
    }

    public MiniProgramModel getMiniProgramModel() {
        return miniProgramModel;
    }

    public void setMiniProgramModel(MiniProgramModel miniProgramModel) {
        // The value is held in memory only, so it is null after a reload until assigned again.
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
