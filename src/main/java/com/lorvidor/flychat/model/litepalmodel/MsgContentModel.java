/*
 * Holds the body of one chat message as a flat record that LitePal can persist and Java can
 * serialize. It has fields for every kind of content side by side: text, media paths and sizes,
 * cards, places, mini-programs, calls, live rooms, deletions, key data, mentions and replies. A
 * message fills only the fields its kind needs and leaves the rest at null, zero or false. No
 * field is checked or converted: each getter returns the field as it is, and each setter stores
 * its argument unchanged, lists included by reference.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import com.lorvidor.flychat.model.KeyInfoModel;

import java.util.List;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * LitePalSupport gives this object save, update and delete. Because it is Serializable, it can
 * travel in an Intent or Bundle, but Java serialization then needs each non-null field value, list
 * elements included, to be serializable too.
 */
public class MsgContentModel extends LitePalSupport implements Serializable {

    private String title;
    private String textContent;
    /**
     * LitePal leaves this list out of the table, so save() does not write it and a query does not
     * fill it; it exists only on the object in memory.
     */
    @Column(ignore = true)
    private List<MixMsgModel> msgList;
    /**
     * As a primitive int, an unset value reads as 0 and cannot be told apart from an explicit 0.
     * LitePal's update calls also skip fields that hold their default value unless setToDefault
     * names them, so writing 0 back to this or any other primitive field needs that call.
     */
    private int delType;
    /**
     * LitePal stores a list of a basic type such as Long in a separate generic table tied to this
     * row, not as a column here. This differs from the three lists marked ignore.
     */
    private List<Long> msgIds;
    private String code;
    private String keyId;
    /**
     * Unlike msgList, images and videos, this list has no ignore mark, so LitePal treats it as
     * part of the record.
     */
    private List<KeyInfoModel> keyInfoList;
    private String useForId;
    private long gid;
    /**
     * Ids here are Long, while the single uid field below is a String, so moving an id between
     * them needs a conversion.
     */
    private List<Long> uids;
    private String oprId;
    private String textMsg;
    private String caption;
    private long msgId;
    /**
     * This is a long, while cardType, callType and oprType are int, so reading it into an int
     * narrows the value.
     */
    private long type;
    private String uid;
    /**
     * Defaults to false on a new object or when never set.
     */
    private boolean videoChat;
    private int callState;
    /**
     * The media fields from rawRemotePath to filename store paths and numbers exactly as given.
     * Width, height, duration and size are int, so a value above Integer.MAX_VALUE cannot be held.
     */
    private String rawRemotePath;
    private String thumbRemotePath;
    private int width;
    private int height;
    private int duration;
    /**
     * It is spelled with a lower-case p, unlike rawRemotePath and thumbRemotePath. The getter, the
     * setter and LitePal's column name, which comes from the field name, all follow this spelling.
     */
    private String remotepath;
    private int size;
    private String filename;
    private int cardType;
    private long cardId;
    private String avatar;
    private String address;
    /**
     * Latitude and longitude are kept as text and never parsed here, so a caller that needs
     * numbers must parse them and handle null or malformed strings itself.
     */
    private String latitude;
    private String longitude;
    private String programLogo;
    private String programUrl;
    private String programName;
    private long programId;
    /**
     * Like msgList, images and videos are left out of the table and must be set again on each
     * loaded object that needs them.
     */
    @Column(ignore = true)
    private List<MediaMsgModel> images;
    @Column(ignore = true)
    private List<MediaMsgModel> videos;
    private long initiatorId;
    private String roomId;
    private String roomName;
    private String playbackUrl;
    private String liveId;
    private String cloud;
    private int callType;
    /**
     * Mentions are kept as Strings, while uids holds Long values.
     */
    private List<String> atList;
    private int oprType;
    private int rights;
    /**
     * The value is a long count of seconds, and 0 is also what an unset record reads.
     */
    private long destroySeconds;
    private String followAuthId;
    private String username;
    private String info;
    private long fuid;
    private boolean agreed;
    private String delOther;
    private String content;
    private long replyId;
    private String fromId;
    /**
     * This is an int rather than a boolean, and the class does not limit it to 0 or 1.
     */
    private int isSticker;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    /**
     * Returns the live list, not a copy, so changes made through it show on this record. On an
     * object loaded by LitePal it is null unless code sets it, because the field is not stored.
     */
    public List<MixMsgModel> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MixMsgModel> msgList) {
        this.msgList = msgList;
    }

    public int getDelType() {
        return delType;
    }

    public void setDelType(int delType) {
        this.delType = delType;
    }

    public List<Long> getMsgIds() {
        return msgIds;
    }

    /**
     * Keeps the caller's list object, so the caller's later changes show here, and they reach the
     * database only on the next save.
     */
    public void setMsgIds(List<Long> msgIds) {
        this.msgIds = msgIds;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public List<KeyInfoModel> getKeyInfoList() {
        return keyInfoList;
    }

    public void setKeyInfoList(List<KeyInfoModel> keyInfoList) {
        this.keyInfoList = keyInfoList;
    }

    public String getUseForId() {
        return useForId;
    }

    public void setUseForId(String useForId) {
        this.useForId = useForId;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public List<Long> getUids() {
        return uids;
    }

    public void setUids(List<Long> uids) {
        this.uids = uids;
    }

    public String getOprId() {
        return oprId;
    }

    public void setOprId(String oprId) {
        this.oprId = oprId;
    }

    public String getTextMsg() {
        return textMsg;
    }

    public void setTextMsg(String textMsg) {
        this.textMsg = textMsg;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isVideoChat() {
        return videoChat;
    }

    public void setVideoChat(boolean videoChat) {
        this.videoChat = videoChat;
    }

    public int getCallState() {
        return callState;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    public String getRawRemotePath() {
        return rawRemotePath;
    }

    public void setRawRemotePath(String rawRemotePath) {
        this.rawRemotePath = rawRemotePath;
    }

    public String getThumbRemotePath() {
        return thumbRemotePath;
    }

    public void setThumbRemotePath(String thumbRemotePath) {
        this.thumbRemotePath = thumbRemotePath;
    }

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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getRemotepath() {
        return remotepath;
    }

    public void setRemotepath(String remotepath) {
        this.remotepath = remotepath;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getProgramLogo() {
        return programLogo;
    }

    public void setProgramLogo(String programLogo) {
        this.programLogo = programLogo;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public void setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    /**
     * Returns null on a loaded object until setImages is called, as this field is not stored.
     */
    public List<MediaMsgModel> getImages() {
        return images;
    }

    public void setImages(List<MediaMsgModel> images) {
        this.images = images;
    }

    public List<MediaMsgModel> getVideos() {
        return videos;
    }

    public void setVideos(List<MediaMsgModel> videos) {
        this.videos = videos;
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

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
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

    public String getCloud() {
        return cloud;
    }

    public void setCloud(String cloud) {
        this.cloud = cloud;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public List<String> getAtList() {
        return atList;
    }

    public void setAtList(List<String> atList) {
        this.atList = atList;
    }

    public int getOprType() {
        return oprType;
    }

    public void setOprType(int oprType) {
        this.oprType = oprType;
    }

    public int getRights() {
        return rights;
    }

    public void setRights(int rights) {
        this.rights = rights;
    }

    public long getDestroySeconds() {
        return destroySeconds;
    }

    public void setDestroySeconds(long destroySeconds) {
        this.destroySeconds = destroySeconds;
    }

    public String getFollowAuthId() {
        return followAuthId;
    }

    public void setFollowAuthId(String followAuthId) {
        this.followAuthId = followAuthId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public long getFuid() {
        return fuid;
    }

    public void setFuid(long fuid) {
        this.fuid = fuid;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public String getDelOther() {
        return delOther;
    }

    public void setDelOther(String delOther) {
        this.delOther = delOther;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getReplyId() {
        return replyId;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    /**
     * Returns the raw int; the class gives no meaning to particular values.
     */
    public int getIsSticker() {
        return isSticker;
    }

    public void setIsSticker(int isSticker) {
        this.isSticker = isSticker;
    }
}
