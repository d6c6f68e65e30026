/*
 * Represents one chat message as a LitePal row. It flattens the payload of a MsgContentModel into
 * its own columns so that text, media, location, card, forwarded-from and call details can be
 * stored and queried. setMsgContent is the bridge: it keeps the content object and copies its
 * values into those columns, and after a save and reload only the columns remain. Fields marked
 * ignore hold list-screen state such as search highlighting, selection, avatar display and merged
 * media lists, which LitePal does not store. Set msgType before calling setMsgContent, because two
 * of its branches read it.
 */
package com.lorvidor.flychat.model.litepalmodel;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class PrivateMsgItemModel extends LitePalSupport implements Serializable {


    /**
     * Fixed stream version for Java serialization of message rows; change it only when old
     * serialized instances should no longer load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 会话类型
     */
    private int chatType;
    /**
     * 是否群组消息 true-是
     */
    private boolean isGroup;
    /**
     * 是否隐私会话
     */
    private int isPrivate;
    /**
     * 用于消息按顺序排列
     * 发送时相当于id(纳秒),撤回后是毫秒
     */
    private long localId;
    /**
     * 服务器毫秒时间戳
     */
    private long timestamp;
    /**
     * 消息唯一ID
     */
    private long msgId;
    /**
     * 客户端消息ID
     */
    @Column(index = true)
    private long clientMsgId;
    /**
     * 消息顺序
     */
    private long orderId;
    /**
     * 消息类型
     */
    private int msgType;
    /**
     * 收到或发出消息
     */
    private int directType;
    /**
     * 已读状态
     */
    private int readStatus;
    /**
     * 消息状态
     */
    private int status;
    /**
     * 发送人
     */
    private long sendUid;
    /**
     * 是否是未读消息
     */
    private boolean unread;
    /**
     * 阅后即焚时间
     */
    private long destroyTime;
    /**
     * 销毁秒数
     */
    private long destroySeconds;
    /**
     * 创建的时候和接收到的消息没什么区别就不创建新的了,和MsgContentModel中重合了，以MsgContentModel中为准
     */
    @Column(ignore = true)
    private MsgContentModel msgContent;
    /**
     * --------以下这个是MsgContent的内容，-----
     */

    private String url;

    /**
     * 文件大小
     */
    private int size;

    /**
     * 消息内容
     */
    private String text;

    /**
     * 对方Id
     */
    private long jid;
    /**
     * 时长
     */
    private int second;

    /**
     * 文件名
     */
    private String filename;
    /**
     * 文件类型
     */
    private long type;

    /**
     * 本地位置
     */
    private String localpath;
    /**
     * 是否已听
     */
    private boolean islisten;

    /**
     * at的uid
     */
    private String atList;

    /**
     * 小视频的封面图 imageWidth
     */
    private int width;
    /**
     * 小视频的封面图 imageHeight
     */
    private int height;
    /**
     * 小视频的缩略图 远程
     */
    private String thumburl;
    /**
     * 小视频的缩略图 本地
     */
    private String localthumburl;

    /**
     * 小视频 本地
     */
    private String localurl;

    /**
     * 阅后即焚选择的秒数
     */
    private int oprType;
    /**
     * 判断是否撤回 后消息体的真实类型
     */
    private int cmdType31;

    /**
     * Search flag and keyword live only in memory because LitePal skips them, so a row loaded from
     * the database starts with isSearch false and searchStr null.
     */
    @Column(ignore = true)
    private boolean isSearch = false;// 是否搜索

    @Column(ignore = true)
    private String searchStr; // 搜索关键字

    /** 输入状态 */
    private int inputType;
    /** 输入状态 */
    private int inputStatus;
    /** 回执状态判断 */
    private int singleReadStatus;
    /** 发送失败的状态类型1:7天重传次数末达上限 2:超过7天不再重传 */
    private int sendFailType;

    /** 是否选中 */
    @Column(ignore = true)
    private boolean isSelect = false;
    /** 引用消息时自己回复的内容 */
    private String textContent;
    /** 消息编辑状态 */
    private boolean isEditStatus = false;
    /**
     * Copied from the content's title by setMsgContent; otherwise written only through setTitle.
     */
    private String title;
    /** 混合消息List<MixMsgModel.class> */
    private List<MixMsgModel> msgList;

    /** 名片或文章群Id */
    private long cardId;
    /** 名片或文章类型 */
    private int cardType;

    /** 定位的纬度 */
    private String latitude;
    /** 定位的经度 */
    private String longitude;
    /**
     * 地址
     */
    private String address;
    /**
     * setMsgContent fills fromId and turns an empty id string into 0. fromName has no counterpart
     * there and is written only by setFromName.
     */
    private long fromId;
    private String fromName;

    /**
     * These three are overwritten on every setMsgContent call. content has no getter or setter in
     * this class; setMsgContent assigns it directly.
     */
    private long oprId;
    private List<Long> uids;
    private String content;

    /**
     * 是否显示头像
     *	<p>0-不显示</p>
     *	<p>1-显示</p>
     */
    @Column(ignore = true)
    private int isShowAvatar;
    /** 回执消息的rec_id */
    private long recId;
    /** html的数据信息*/
    @Column(ignore = true)
    private HtmlCacheModel htmlCacheModel;
    /**
     * Plain stored string with only a getter and setter here; setMsgContent does not touch it.
     */
    private String sessionId;
    private int videoType;//大小类型

    /**
     * groupReadCount is a stored column. The list below is ignored by LitePal and is therefore not
     * restored when a row is loaded.
     */
    private int groupReadCount;//合并消息设置已读回执
    @Column(ignore = true)
    private List<GroupImageVideoModel> groupImageVideoModels;//合并消息的列表
    /**
     * Starts at -1, so an unset value can be told apart from 0.
     */
    private int GroupImageVideoModelpoition = -1;

    /**
     * Filled by setMsgContent from the content's reply id through Long.valueOf, replacing any
     * earlier value on each call.
     */
    private long referenceMsgId;
    /**
     * Public with a default of 0, so code can write it directly as well as through setProgress.
     * Unlike the in-memory fields above, it carries no ignore annotation.
     */
    public int progress = 0;

    /**
     * Not filled by setMsgContent; only setAccountId writes it.
     */
    private long accountId; //用于判断消息是不是属于这个用户

    private String playbackUrl;//直播 回放路径
    private String liveId;//直播id

    /**
     * Apart from timestampend, setMsgContent refreshes these call fields from the content object;
     * timestampend changes only through its own setter.
     */
    private long timestampend;//通话 结束时间
    private long initiatorId;//发起人
    private String roomId;//视频通话房间号
    private String roomName;//视频通话房间名称
    private boolean videoChat;//通话是否结束 true 正在通话 false 结束通话
    private int callType;//通话状态 0-audio single;1-video single;2-video group; 3-audio group
    private int callState;//通话结果

    /**
     * 云存储key
     */
    private String cloud;

    /**
     * The cloud key is copied last in setMsgContent and can also be set directly.
     */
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
     * The setter for roomId under this name. setMsgContent calls it, so a rename must update that
     * call too.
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

    /**
     * msgContent is not a column, so a message read back from the database returns null here until
     * setMsgContent is called again. The flattened getters are what survive a reload.
     */
    public MsgContentModel getMsgContent() {
        return msgContent;
    }

    /**
     * Copies the content object's values onto this row's columns. A null argument clears only the
     * held reference and leaves every column as it was. localpath, localurl, localthumburl, jid,
     * fromName and accountId are not touched, so local file paths set earlier survive when server
     * content is applied again.
     */
    public void setMsgContent(MsgContentModel msgContent) {
        this.msgContent = msgContent;
        if (msgContent == null) {
            return;
        }
        // Every non-null call replaces the quoted-message reference with the reply id converted
        // through Long.valueOf.
        this.referenceMsgId = Long.valueOf(msgContent.getReplyId());
        // The url is decided in up to three steps: raw remote path first, then remotepath if it is
        // non-empty, then the avatar for type 45. Example: raw "a" with remotepath "" gives "a";
        // remotepath "b" gives "b"; with msgType 45 the avatar wins over both.
        this.setUrl(msgContent.getRawRemotePath());
        this.setThumburl(msgContent.getThumbRemotePath());
        this.setHeight(msgContent.getHeight());
        this.setWidth(msgContent.getWidth());
        // The content's duration lands in the second column.
        this.setSecond(msgContent.getDuration());

        if (!TextUtils.isEmpty(msgContent.getRemotepath())) {
            this.setUrl(msgContent.getRemotepath());
        }
        this.setSize(msgContent.getSize());
        // An empty or null text in the content leaves the row's existing text in place instead of
        // blanking it.
        if (!TextUtils.isEmpty(msgContent.getTextMsg())) {
            this.setText(msgContent.getTextMsg());
        }

        // Filename, oprType and type are copied unconditionally, so a payload lacking them
        // overwrites earlier values.
        this.setFilename(msgContent.getFilename());
        this.setOprType(msgContent.getOprType());
        this.setType(msgContent.getType());

        this.setTextContent(msgContent.getTextContent());
        this.setTitle(msgContent.getTitle());
        this.setMsgList(msgContent.getMsgList());
        this.setCardId(msgContent.getCardId());
        this.setCardType(msgContent.getCardType());
        // Reads the row's own msgType, so that type must already be set; otherwise the avatar is
        // not taken as the url.
        if (getMsgType() == 45) {
            url = msgContent.getAvatar();
        }
        // 表情消息用cardType记录是否为贴纸
        if (getMsgType() == 2) {
            // Runs after setCardType above, so for type 2 the copied card type is replaced by the
            // sticker flag.
            cardType = msgContent.getIsSticker();
        }

        this.setLatitude(msgContent.getLatitude());
        this.setLongitude(msgContent.getLongitude());
        this.setAddress(msgContent.getAddress());

        // An empty string maps to 0; any other value goes through Long.valueOf. A forwarded-from
        // id of "123" becomes 123L, and oprId on the next line is handled the same way.
        this.setFromId("".equals(msgContent.getFromId()) ? 0 : Long.valueOf(msgContent.getFromId()));
        this.setOprId("".equals(msgContent.getOprId()) ? 0 : Long.valueOf(msgContent.getOprId()));
        // The list object is assigned as returned; no copy is made here.
        this.setUids(msgContent.getUids());
        this.content = msgContent.getContent();
        this.setInitiatorId(msgContent.getInitiatorId());
        this.setRoomIdl(msgContent.getRoomId());
        this.setRoomName(msgContent.getRoomName());
        this.setVideoChat(msgContent.isVideoChat());
        this.setCallType(msgContent.getCallType());
        this.setCallState(msgContent.getCallState());
        this.setPlaybackUrl(msgContent.getPlaybackUrl());
        this.setLiveId(msgContent.getLiveId());
        // Last step; every column copied above has already been updated.
        this.setCloud(msgContent.getCloud());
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

    public long getDestroyTime() {
        return destroyTime;
    }
    public void setDestroyTime(long destroyTime) {
        this.destroyTime = destroyTime;
    }
    public long getDestroySeconds() {
        return destroySeconds;
    }
    public void setDestroySeconds(long destroySeconds) {
        this.destroySeconds = destroySeconds;
    }
    /**
     * @return the width
     */
    public int getWidth() {
        return width;
    }
    /**
     * @param width
     *      the width to set
     */
    public void setWidth(int width) {
        this.width = width;
    }
    /**
     * @return the height
     */
    public int getHeight() {
        return height;
    }
    /**
     * @param height
     *      the height to set
     */
    public void setHeight(int height) {
        this.height = height;
    }
    /**
     * @return the thumburl
     */
    public String getThumburl() {
        return thumburl;
    }
    /**
     * @param thumburl
     *      the thumburl to set
     */
    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }
    /**
     * @return the localthumburl
     */
    public String getLocalthumburl() {
        return localthumburl;
    }
    /**
     * @param localthumburl
     *      the localthumburl to set
     */
    public void setLocalthumburl(String localthumburl) {
        this.localthumburl = localthumburl;
    }
    /**
     * @return the localurl
     */
    public String getLocalurl() {
        return localurl;
    }
    /**
     * @param localurl
     *      the localurl to set
     */
    public void setLocalurl(String localurl) {
        this.localurl = localurl;
    }
    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }
    /**
     * @param url
     *      the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }
    /**
     * @return the second
     */
    public int getSecond() {
        return second;
    }
    /**
     * @param second
     *      the second to set
     */
    public void setSecond(int second) {
        this.second = second;
    }
    /**
     * @return the filename
     */
    public String getFilename() {
        return filename;
    }
    /**
     * @param filename
     *      the filename to set
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }
    /**
     * @return the size
     */
    public int getSize() {
        return size;
    }
    /**
     * @param size
     *      the size to set
     */
    public void setSize(int size) {
        this.size = size;
    }
    /**
     * @return the localpath
     */
    public String getLocalpath() {
        return localpath;
    }
    /**
     * @param localpath
     *      the localpath to set
     */
    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }
    /**
     * @return the islisten
     */
    public boolean getIslisten() {
        return islisten;
    }
    /**
     * @param islisten
     *      the islisten to set
     */
    public void setIslisten(boolean islisten) {
        this.islisten = islisten;
    }
    /**
     * @return the progress
     */
    public int getProgress() {
        return progress;
    }
    /**
     * @param progress
     *      the progress to set
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }
    /**
     * In-memory only; false on any row freshly read from the database.
     */
    public boolean isSearch() {
        return isSearch;
    }
    public void setSearch(boolean isSearch) {
        this.isSearch = isSearch;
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
    /**
     * A long column, wider than msgType, copied from the content's type by setMsgContent.
     */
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
     * Selection is ignored by LitePal, so it does not persist across a reload.
     */
    public boolean getIsSelect() {
        return isSelect;
    }
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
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
    /**
     * For msgType 2 this holds the sticker flag written by setMsgContent, not a card type.
     */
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
    /**
     * In-memory only, with the 0/1 meaning given on the field; a loaded row starts at 0.
     */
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
    /**
     * Ignored by LitePal, so this returns null on a freshly loaded row until it is set.
     */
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
    /**
     * Ignored by LitePal like the HTML cache; a loaded row returns null until the list is
     * assigned.
     */
    public List<GroupImageVideoModel> getGroupImageVideoModels() {
        return groupImageVideoModels;
    }
    public void setGroupImageVideoModels(List<GroupImageVideoModel> groupImageVideoModels) {
        this.groupImageVideoModels = groupImageVideoModels;
    }
    /**
     * Returns -1 until set, since that is the field's initial value.
     */
    public int getGroupImageVideoModelpoition() {
        return GroupImageVideoModelpoition;
    }
    public void setGroupImageVideoModelpoition(int GroupImageVideoModelpoition) {
        this.GroupImageVideoModelpoition = GroupImageVideoModelpoition;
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
    public void setUids(List<Long> uids) {
        this.uids = uids;
    }
    public String getSessionId() {
        return sessionId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public int getIsPrivate() {
        return isPrivate;
    }
    /**
     * An int flag here, while isGroup is a boolean; setMsgContent does not write it.
     */
    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

}
