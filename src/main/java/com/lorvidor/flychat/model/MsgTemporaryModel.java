/*
 * Holds one chat message in memory as a flat, Serializable object. It combines server and client
 * identity, ordering and timing fields with content fields and UI state such as selection, search,
 * scrolling and display flags. Nearly every member is a plain getter or setter with no checks.
 * setMsgContent is the only method with logic: it copies and parses values out of a
 * MsgContentModel into the flat fields. Because that copy overwrites text, title, msgList,
 * oprType, type and others, setting one of those fields individually only sticks if it happens
 * after setMsgContent.
 */
package com.lorvidor.flychat.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;
import com.lorvidor.flychat.model.litepalmodel.CardMsgModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.HtmlCacheModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MiniProgramModel;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MsgContentModel;
import com.lorvidor.flychat.model.litepalmodel.MsgDefaultModel;
import com.lorvidor.flychat.model.litepalmodel.MsgGroupModel;
import com.lorvidor.flychat.model.litepalmodel.MsgPrivateModel;
import com.lorvidor.flychat.model.litepalmodel.PositionMsgModel;
import com.lorvidor.flychat.model.litepalmodel.TextMsgModel;

import java.io.Serializable;
import java.util.List;

/**
 * 消息临时类
 */
public class MsgTemporaryModel implements Serializable {

    /**
     * Raw content object stored by setMsgContent. The primitive fields copied from it are taken at
     * the time of that call, so later changes to this object are not reflected until setMsgContent
     * runs again.
     */
    private MsgContentModel msgContent;
    /**
     * Replaced by the content's list on every non-null setMsgContent, even when that list is null.
     */
    private List<MixMsgModel> msgList;
    private long msgId = 0;      //服务端消息ID
    private long clientMsgId = 0;    //客户端消息ID
    private long sendUid = 0;      //发送者ID	long	消息发送者账号ID
    /**
     * Gson writes this field under the key timestamp and, when reading, accepts either timestamp
     * or timesTamp.
     */
    @SerializedName(value = "timestamp", alternate = {"timesTamp"})
    private long timesTamp = 0;    //10位时间戳
    private long orderId = 0;     //消息顺序ID 10 位时间戳
    private int msgType = 0;     //消息类型
    private long localId = 0;   //本地ID
    private long recId = 0;   //接受者
    private int status = 0;    //消息状态
    private int readStatus = 0;  // 阅读状态
    /**
     * Kept separately from readStatus and msgReadStatus; nothing in this class keeps the three in
     * step.
     */
    private boolean unread;  // 阅读状态
    private int directType = 0;   //消息方向类型  1.向服务器发消息 2.从服务器接收消息
    /**
     * setMsgContent only overwrites this when the content's textMsg is non-empty, so an earlier
     * value survives content whose text is empty or null.
     */
    private String text; //消息内容（不要加群成员后缀）
    private String textContent; //消息正文含@功能正文
    private String title;
    private boolean isEditStatus = false;//是否是编辑状态
    private int oprType = 0;    //操作类型 消息msgTy 1 文字，2 图片，3 语音，4 小视频，5 红包 ，6 转账，7 名片，8 群名片， 9 ... ， 10.视频消息，  11.混合消息 , 12位置消息, 40 提示 ,80 群提示  ,90 撤回  91阅后即焚模式 92转发消息    96 撤回 98（已读回执）
    private int inputType = 0;      //小视频，语音输入状态 5 表示视频在录制 1 表示录制完成 2 表示在录制中取消了
    private int inputStatus = 0;   //小视频，语音输入状态 5 表示取消 1 表示在输入中
    private int msgReadStatus = 0;  //消息已读状态 1 表示已读未回执  2 表示已回执  0 表示未读
    private int sendFailType = 0; //1.发送成功   2.发送失败   3.发送中
    private int groupReadCount; //已读数量
    /**
     * Copied unconditionally from the content's getType() in setMsgContent.
     */
    private long type = 0;    //消息类型（群通知等命令类型）
    /**
     * Derived in setMsgContent by parsing the content's string oprId, and 0 when that string is
     * empty or null.
     */
    private long oprId;
    /**
     * Taken from msgContent.getUids() in setMsgContent; no copy is made here.
     */
    private List<Long> uids;
    private int cmdType31 = 0;
    /**
     * Set either directly or by setMsgContent, which parses it from a string.
     */
    private long fromId = 0; // 消息发出是哪个群产生的
    private String fromName;
    /**
     * Overwritten from the content's replyId on every non-null setMsgContent.
     */
    private long referenceMsgId = 0;      //服务端消息ID  reply_id 回复引用的msgId
    /**
     * Unlike referenceMsgId, not derived in setMsgContent, so it only changes through its setter.
     */
    private int referenceMsgType = 0;      //回复引用消息的类型
    /**
     * Copied from the content in setMsgContent; destroyTime below is not and only changes through
     * its own setter.
     */
    private long destroySeconds = 0; //阅后即焚时间
    private long destroyTime = 0;
    private long accountId = 0;
    private int isPrivate;
    private int chatType = 0;
    private boolean isSearch = false;
    private TextMsgModel textMsgModel;
    private MediaMsgModel mediaMsgModel;
    private CardMsgModel cadeMsgModel;
    private CallMsgModel callMsgModel;
    private PositionMsgModel positionMsgModel;
    private List<MediaMsgModel> photos;
    private String searchStr;
    private boolean isSelect;
    private int isShowAvatar;//进行消息分组用的
    private HtmlCacheModel htmlCacheModel;
    private MsgDefaultModel msgDefaultModel;
    private MsgPrivateModel msgPrivateModel;
    private MsgGroupModel msgGroupModel;
    private String atList;//@用户列表
    private boolean showNewMsgTip;//进入时有新消息提示
    private boolean showTowLine;//进入时有新消息提示时是否显示2条分割线
    private boolean smoothScrollToPosition;//列表是否平滑滚动
    private boolean isEdit;//是否弹出键盘进行编辑
    private int groupMembers = 0;//群内人数，在引用消息中显示
    private int isShowName;//是否显示消息发送人的名字（引用消息中）
    private boolean showTime = false;//是否显示时间（隔多久）用于消息列表显示
    private int isStranger;//是否显示添加陌生人（群内人）
    /**
     * Package-private, unlike the other fields, so classes in this package can read or replace the
     * list without the accessors.
     */
    List<GroupMemberModel> members;
    private MiniProgramModel miniProgramModel;
    /**
     * The only field whose initial value is true; objects built through the no-argument
     * constructor start with it set.
     */
    private boolean showGroupLink = true;//判断群聊是否隐藏
    private boolean referenceMsgDel = false;//过滤被引用消息是否被删除并不在本地
    private int httpShowName;//是否显示群昵称
    private String caption;//图片附带的文本说明，单张时候有值
    private boolean code_80006;//入群时没有提示加入群聊，错误码80006需要重新拉取一次群消息

    /**
     * Leaves every field at its initialiser value. Gson uses a no-argument constructor when one
     * exists, so fields absent from the JSON keep these defaults, for example showGroupLink stays
     * true.
     */
    public MsgTemporaryModel() {
    }

    public List<MixMsgModel> getMsgList() {
        return msgList;
    }

    /**
     * A later non-null setMsgContent replaces whatever list is set here.
     */
    public void setMsgList(List<MixMsgModel> msgList) {
        this.msgList = msgList;
    }

    public MsgContentModel getMsgContent() {
        return msgContent;
    }

    /**
     * Stores the content and then flattens it into this object's fields. With null, it only clears
     * msgContent and leaves every derived field as it was.
     */
    public void setMsgContent(MsgContentModel msgContent) {
        // Assigned before the null check, so passing null does clear the stored content.
        this.msgContent = msgContent;
        if (msgContent == null) {
            return;
        }

        if (!TextUtils.isEmpty(msgContent.getTextMsg())) {
        }
        referenceMsgId = msgContent.getReplyId();
        // Empty or null textMsg keeps the previous text instead of blanking it.
        if (!TextUtils.isEmpty(msgContent.getTextMsg())) {
            text = msgContent.getTextMsg();
        }
        // The copies from here on are unconditional, so null lists or strings from the content
        // replace existing values.
        oprType = msgContent.getOprType();
        type = msgContent.getType();
        textContent = msgContent.getTextContent();
        title = msgContent.getTitle();
        msgList = msgContent.getMsgList();
        destroySeconds = msgContent.getDestroySeconds();
        // TextUtils.isEmpty is true for both null and "", either of which gives 0, while "1001"
        // gives 1001. A non-numeric string makes Long.valueOf throw NumberFormatException, which
        // leaves oprId and uids unchanged even though the earlier fields were already overwritten.
        fromId = TextUtils.isEmpty(msgContent.getFromId())?0:Long.valueOf(msgContent.getFromId());
        // Same parsing as fromId with the condition inverted: "42" gives 42, and null or "" gives
        // 0.
        oprId = !TextUtils.isEmpty(msgContent.getOprId())?Long.valueOf(msgContent.getOprId()):0;
        uids = msgContent.getUids();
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

    public long getRecId() {
        return recId;
    }

    public void setRecId(long recId) {
        this.recId = recId;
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

    public String getText() {
        return text;
    }

    /**
     * A later setMsgContent whose textMsg is non-empty replaces this value.
     */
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

    /**
     * A later non-null setMsgContent overwrites this, even with a null title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
    }

    public int getOprType() {
        return oprType;
    }

    /**
     * A later non-null setMsgContent overwrites this with the content's oprType.
     */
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

    public int getGroupReadCount() {
        return groupReadCount;
    }

    public void setGroupReadCount(int groupReadCount) {
        this.groupReadCount = groupReadCount;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public long getOprId() {
        return oprId;
    }

    public void setOprId(long oprId) {
        this.oprId = oprId;
    }

    public List<Long> getUids() {
        return uids;
    }

    /**
     * A later non-null setMsgContent replaces this list with the content's uids.
     */
    public void setUids(List<Long> uids) {
        this.uids = uids;
    }

    public int getCmdType31() {
        return cmdType31;
    }

    public void setCmdType31(int cmdType31) {
        this.cmdType31 = cmdType31;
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

    public int getReferenceMsgType() {
        return referenceMsgType;
    }

    public void setReferenceMsgType(int referenceMsgType) {
        this.referenceMsgType = referenceMsgType;
    }

    public long getDestroySeconds() {
        return destroySeconds;
    }

    /**
     * A later non-null setMsgContent overwrites this with the content's value.
     */
    public void setDestroySeconds(long destroySeconds) {
        this.destroySeconds = destroySeconds;
    }

    public long getDestroyTime() {
        return destroyTime;
    }

    public void setDestroyTime(long destroyTime) {
        this.destroyTime = destroyTime;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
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

    public CardMsgModel getCadeMsgModel() {
        return cadeMsgModel;
    }

    public void setCadeMsgModel(CardMsgModel cadeMsgModel) {
        this.cadeMsgModel = cadeMsgModel;
    }

    public CallMsgModel getCallMsgModel() {
        return callMsgModel;
    }

    public void setCallMsgModel(CallMsgModel callMsgModel) {
        this.callMsgModel = callMsgModel;
    }

    public PositionMsgModel getPositionMsgModel() {
        return positionMsgModel;
    }

    public void setPositionMsgModel(PositionMsgModel positionMsgModel) {
        this.positionMsgModel = positionMsgModel;
    }

    public List<MediaMsgModel> getPhotos() {
        return photos;
    }

    public void setPhotos(List<MediaMsgModel> photos) {
        this.photos = photos;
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

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getIsShowAvatar() {
        return isShowAvatar;
    }

    public void setIsShowAvatar(int isShowAvatar) {
        this.isShowAvatar = isShowAvatar;
    }

    public HtmlCacheModel getHtmlCacheModel() {
        return htmlCacheModel;
    }

    public void setHtmlCacheModel(HtmlCacheModel htmlCache) {
        this.htmlCacheModel = htmlCache;
    }

    public MsgDefaultModel getMsgDefaultModel() {
        return msgDefaultModel;
    }

    public void setMsgDefaultModel(MsgDefaultModel msgDefaultModel) {
        this.msgDefaultModel = msgDefaultModel;
    }

    public MsgPrivateModel getMsgPrivateModel() {
        return msgPrivateModel;
    }

    public void setMsgPrivateModel(MsgPrivateModel msgPrivateModel) {
        this.msgPrivateModel = msgPrivateModel;
    }

    public MsgGroupModel getMsgGroupModel() {
        return msgGroupModel;
    }

    public void setMsgGroupModel(MsgGroupModel msgGroupModel) {
        this.msgGroupModel = msgGroupModel;
    }

    public String getAtList() {
        return atList;
    }

    public void setAtList(String atList) {
        this.atList = atList;
    }

    public boolean isShowNewMsgTip() {
        return showNewMsgTip;
    }

    public void setShowNewMsgTip(boolean showNewMsgTip) {
        this.showNewMsgTip = showNewMsgTip;
    }

    public boolean isShowTowLine() {
        return showTowLine;
    }

    public void setShowTowLine(boolean showTowLine) {
        this.showTowLine = showTowLine;
    }

    public boolean isSmoothScrollToPosition() {
        return smoothScrollToPosition;
    }

    public void setSmoothScrollToPosition(boolean smoothScrollToPosition) {
        this.smoothScrollToPosition = smoothScrollToPosition;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public int getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(int groupMembers) {
        this.groupMembers = groupMembers;
    }

    public int getIsShowName() {
        return isShowName;
    }

    public void setIsShowName(int isShowName) {
        this.isShowName = isShowName;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public int getIsStranger() {
        return isStranger;
    }

    public void setIsStranger(int isStranger) {
        this.isStranger = isStranger;
    }

    public List<GroupMemberModel> getMembers() {
        return members;
    }

    public void setMembers(List<GroupMemberModel> members) {
        this.members = members;
    }

    public MiniProgramModel getMiniProgramModel() {
        return miniProgramModel;
    }

    public void setMiniProgramModel(MiniProgramModel miniProgramModel) {
        this.miniProgramModel = miniProgramModel;
    }

    public boolean isShowGroupLink() {
        return showGroupLink;
    }

    public void setShowGroupLink(boolean showGroupLink) {
        this.showGroupLink = showGroupLink;
    }

    public boolean isReferenceMsgDel() {
        return referenceMsgDel;
    }

    public void setReferenceMsgDel(boolean referenceMsgDel) {
        this.referenceMsgDel = referenceMsgDel;
    }

    public int getHttpShowName() {
        return httpShowName;
    }

    public void setHttpShowName(int httpShowName) {
        this.httpShowName = httpShowName;
    }

    public boolean isCode_80006() {
        return code_80006;
    }

    public void setCode_80006(boolean code_80006) {
        this.code_80006 = code_80006;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
