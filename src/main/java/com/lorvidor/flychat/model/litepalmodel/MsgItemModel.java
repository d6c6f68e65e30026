/*
 * Holds one chat message as a LitePal-backed row, with flat columns for text, media, file, card,
 * location, call and live-stream data, plus in-memory UI state such as selection, search
 * highlighting and edit mode. setMsgContent is the bridge between the two. It keeps the
 * MsgContentModel, which is not persisted, and copies its values into the persisted flat fields,
 * so a message reloaded from the table can be shown without the content object. Because
 * setMsgContent branches on getMsgType(), callers must set the message type before attaching
 * content. Fields marked @Column(ignore = true) stay out of the table and come back as their
 * defaults after a reload.
 */
package com.lorvidor.flychat.model.litepalmodel;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * Extending LitePalSupport lets an instance save or delete itself as a table row. Every non-static
 * field without ignore = true becomes a column named after the field, so renaming a field changes
 * the stored schema.
 */
public class MsgItemModel extends LitePalSupport implements Serializable {

    /**
     * Static, so LitePal does not map it. Changing it makes previously serialized instances fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private long accountId;
    @Column
    private boolean isGroup;
    private int chatType;
    private long jid;
    //消息实体
    @Column(ignore = true)
    private MsgContentModel msgContent;
    //群组消息文本
    private String text;
    //群组消息艾特列表
    private String atList;
    //群消息销毁时间
    private long destroySeconds;
    private int directType;
    private int isPrivate;
    private int status;
    private int readStatus;

    private int singleReadStatus;//类微信单聊已读状态 0发送中1发送成功已阅读2发送失败(对方不是好友)
    private long localId;//客户端存储唯一id
    private long msgId;//服务器消息id
    /**
     * The index speeds up lookups by clientMsgId but does not make it unique, so two rows may
     * carry the same value.
     */
    @Column(index = true)
    private long clientMsgId;//服务器消息clientMsgId
    private long  sendUid;//发送消息uid
    private long timestamp;//时间戳
    private long orderId;//消息排序使用
    private int msgType;//消息类型
    /* 单条消息提示红点*/
    private boolean unread;
    /*文字群公告内容*/
    private String content;
    /**
     * Overwritten from the content object on every setMsgContent call with non-null content.
     */
    private long initiatorId;
    /*视频通话房间id*/
    private String roomId;
    /*视频通话房间名*/
    private String roomName;
    /*视频通话类型*/
    private int videoType;
    /*视频通话类型*/
    private int callType;
    /*视频通话状态*/
    private int callState;
    /*是否是视频通话*/
    private boolean videoChat;

    private String playbackUrl;

    private String liveId;

    private String cloud;

    public String getCloud() {
        return cloud;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setCloud(String cloud) {
        this.cloud = cloud;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * setMsgContent does not touch this field; only setTimestampend assigns it.
     */
    private long timestampend;
    public long getTimestampend() {
        return timestampend;
    }

    public void setTimestampend(long timestampend) {
        this.timestampend = timestampend;
    }

    public long getInitiatorId() {
        return initiatorId;
    }

    public void setInitiatorId(long initiatorId) {
        this.initiatorId = initiatorId;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Despite its name, this is the setter for roomId. setMsgContent writes roomId directly, so a
     * value set here is replaced whenever non-null content is attached afterwards.
     */
    public void setRoomIdl(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isVideoChat() {
        return videoChat;
    }

    public void setVideoChat(boolean videoChat) {
        this.videoChat = videoChat;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getCallState() {
        return callState;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    public int getCmdType31() {
        return cmdType31;
    }

    public void setCmdType31(int cmdType31) {
        this.cmdType31 = cmdType31;
    }

    /**
     * Starts at 0 and changes only through setCmdType31. setMsgContent leaves it alone.
     */
    private int cmdType31=0;
    /*截屏类型=1*/
    private long type;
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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getDirectType() {
        return directType;
    }

    public void setDirectType(int directType) {
        this.directType = directType;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public MsgContentModel getMsgContent() {
        return msgContent;
    }

    /**
     * Stores the content object and mirrors its values into this row's persisted columns, because
     * msgContent itself is excluded from the table. Each call overwrites every copied field from
     * the new content, except text, which is replaced only by a non-empty text message, and url,
     * which is chosen in steps.
     */
    public void setMsgContent(MsgContentModel msgContent) {
        this.msgContent = msgContent;
        // A null argument only clears the reference. The flat fields keep whatever an earlier call
        // or setter put there.
        if (msgContent == null)
            return;
        this.referenceMsgId = msgContent.getReplyId();
        // url is chosen in up to three steps, and the last one that applies wins: the raw remote
        // path, then remotepath if non-empty, then the avatar when msgType is 45. Example: raw
        // "a", remotepath "b" and type 0 give "b". Raw "a", empty remotepath and type 45 with
        // avatar "c" give "c".
        this.url = msgContent.getRawRemotePath();
        this.thumburl = msgContent.getThumbRemotePath();
        this.height = msgContent.getHeight();
        this.width = msgContent.getWidth();
        // The content's duration is stored in second.
        this.second = msgContent.getDuration();
        if (!TextUtils.isEmpty(msgContent.getRemotepath()))
            this.url = msgContent.getRemotepath();
        this.size = msgContent.getSize();
        // TextUtils.isEmpty is true for both null and "". Content without text therefore leaves an
        // existing text, such as one set through setText, in place.
        if (!TextUtils.isEmpty(msgContent.getTextMsg()))
            this.text = msgContent.getTextMsg();
        this.filename = msgContent.getFilename();
        this.oprType = msgContent.getOprType();
        this.type = msgContent.getType();
        this.textContent = msgContent.getTextContent();
        this.title = msgContent.getTitle();
        this.msgList = msgContent.getMsgList();
        this.cardId = msgContent.getCardId();
        this.cardType = msgContent.getCardType();
        // Reads the type already stored on this object. setMsgType must run before setMsgContent
        // for this override and the one below to apply; with msgType 0 neither branch runs.
        if(getMsgType() == 45) {
            this.url = msgContent.getAvatar();
        }
        //0普通 1表情
        if(getMsgType() == 2) {
            // For msgType 2, cardType is reused to hold the sticker flag instead of the card type
            // copied just above. Example: card type 1 and sticker flag 0 with msgType 2 leave
            // cardType at 0.
            this.cardType = msgContent.getIsSticker();
        }
        this.latitude = msgContent.getLatitude();
        this.longitude = msgContent.getLongitude();
        this.address = msgContent.getAddress();
        // An empty value maps to 0. Any other value goes through Long.valueOf and is unboxed, so
        // text that does not parse as a long throws and leaves this field and every later field
        // unassigned, while the earlier fields are already overwritten.
        this.fromId = "".equals(msgContent.getFromId()) ? 0 : Long.valueOf(msgContent.getFromId());
        // Converted the same way as fromId: empty becomes 0, anything else must parse as a long.
        this.oprId = "".equals(msgContent.getOprId()) ? 0: Long.valueOf(msgContent.getOprId());
        this.uids = msgContent.getUids();
        // Holds the group announcement text, kept apart from text, which carries the message body.
        this.content = msgContent.getContent();
        this.initiatorId  = msgContent.getInitiatorId();
        // roomId and the call fields after it are assigned directly, bypassing setRoomIdl and the
        // other setters.
        this.roomId = msgContent.getRoomId();
        this.roomName = msgContent.getRoomName();
        this.videoChat = msgContent.isVideoChat();
        this.callType = msgContent.getCallType();
        this.callState = msgContent.getCallState();
        this.playbackUrl = msgContent.getPlaybackUrl();
        this.liveId = msgContent.getLiveId();
        this.cloud  = msgContent.getCloud();
    }

    public long getJid() {
        return jid;
    }

    public void setJid(long jid) {
        this.jid = jid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAtList() {
        return atList;
    }

    public void setAtList(String atList) {
        this.atList = atList;
    }

    public long getDestroySeconds() {
        return destroySeconds;
    }

    public void setDestroySeconds(long destroySeconds) {
        this.destroySeconds = destroySeconds;
    }

    /**
     * Starts at -1 rather than 0, so a stored 0 can be told apart from a value never set.
     * setMsgContent does not touch it.
     */
    private int GroupImageVideoModelpoition=-1;
    /*主页面群聊该群图片视频信息*/
    @Column(ignore = true)
    private List<GroupImageVideoModel> groupImageVideoModels;
    /*群聊已读消息数目*/
    private int groupReadCount;
    private long fromId;
    private String fromName;
    private boolean islisten;
    private String filename;//文件名
    private String url;//文件路径
    @Column(ignore = true)
    private boolean isSearch;
    @Column(ignore = true)
    private String searchStr;
    /**
     * Public, so callers can change it directly as well as through setProgress. setMsgContent
     * never sets it.
     */
    public int progress = 0;//下载进度
    private int size;
    private long destroyTime;
    /**
     * The local paths (localpath, localthumburl, localurl) are never copied from content.
     * setMsgContent fills only the remote url and thumburl, so local paths survive a content
     * update.
     */
    private String localpath;//本地路径
    private int second;//语音多少秒
    /**
     * Copied from the content's oprType on every setMsgContent call.
     */
    private int oprType;//撤销
    private int inputType;
    private int inputStatus;//正在输入
    //发送失败类型1失败
    private int sendFailType;
    //消息是否选中
    @Column(ignore = true)
    private boolean isSelect;
    /*表情使用*/
    private int width;
    private int height;
    private String thumburl;//缩略图路径
    private String localthumburl;//本地缩略图路径
    private String localurl;
    /**
     * Filled from the content's reply id by setMsgContent.
     */
    private long referenceMsgId;
    private String textContent;
    //消息是否为编辑状态，主页面消息删除
    private boolean isEditStatus;
    private String title;
    @Column(ignore = true)
    private List<MixMsgModel> msgList;
    //名片id
    private long cardId;
    //0普通 1官方
    private int cardType;
    /*定位经纬度地址*/
    private String latitude;
    private String longitude;
    private String address;
    @Column(ignore = true)
    private  HtmlCacheModel htmlCacheModel;
    /*群邀请确认消息未读状态使用*/
    @Column(ignore = true)
    private int isShowAvatar;
    /**
     * Assigned by reference from the content object by setMsgContent, with no copy made in this
     * class.
     */
    private List<Long> uids;
    /**
     * Not set by setMsgContent; only setRecId assigns it.
     */
    private long recId;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public String getLocalthumburl() {
        return localthumburl;
    }

    public void setLocalthumburl(String localthumburl) {
        this.localthumburl = localthumburl;
    }

    public String getLocalurl() {
        return localurl;
    }

    public void setLocalurl(String localurl) {
        this.localurl = localurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }

    /**
     * The boolean getter uses the get prefix, so the accessor name is getIslisten rather than
     * isIslisten.
     */
    public boolean getIslisten() {
        return islisten;
    }

    public void setIslisten(boolean islisten) {
        this.islisten = islisten;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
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

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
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

    public int getSingleReadStatus() {
        return singleReadStatus;
    }

    public void setSingleReadStatus(int singleReadStatus) {
        this.singleReadStatus = singleReadStatus;
    }

    public int getSendFailType() {
        return sendFailType;
    }

    public void setSendFailType(int sendFailType) {
        this.sendFailType = sendFailType;
    }

    /**
     * Reads the in-memory selection flag, which is not persisted and is false on any reloaded
     * instance.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public long getReferenceMsgId() {
        return referenceMsgId;
    }

    public void setReferenceMsgId(long referenceMsgId) {
        this.referenceMsgId = referenceMsgId;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MixMsgModel> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MixMsgModel> msgList) {
        this.msgList = msgList;
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getGroupReadCount() {
        return groupReadCount;
    }

    public void setGroupReadCount(int groupReadCount) {
        this.groupReadCount = groupReadCount;
    }

    public List<GroupImageVideoModel> getGroupImageVideoModels() {
        return groupImageVideoModels;
    }

    public void setGroupImageVideoModels(List<GroupImageVideoModel> groupImageVideoModels) {
        this.groupImageVideoModels = groupImageVideoModels;
    }

    public int getGroupImageVideoModelpoition() {
        return GroupImageVideoModelpoition;
    }

    public void setGroupImageVideoModelpoition(int groupImageVideoModelpoition) {
        GroupImageVideoModelpoition = groupImageVideoModelpoition;
    }

    public long getOprId() {
        return oprId;
    }

    public void setOprId(long oprId) {
        this.oprId = oprId;
    }

    /**
     * Declared after its accessors. Field order does not affect the class, and setMsgContent fills
     * it the same way as fromId.
     */
    private long oprId;

    public List<Long> getUids() {
        return uids;
    }

    public void setUids(List<Long> uids) {
        this.uids = uids;
    }
}
