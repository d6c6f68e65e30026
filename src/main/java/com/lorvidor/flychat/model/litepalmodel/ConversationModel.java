/*
 * Stores one conversation's entry as a LitePal row. The row holds its ids, name, avatar,
 * timestamps, unread count, and mute and pin settings. It also carries runtime state that is never
 * written to the table: input fields, temporary messages, group members and selection flags. The
 * static found looks a row up through DbHelper and falls back to a blank instance, so callers get
 * a non-null model either way. All other methods are plain accessors, except getMsgCount, which
 * sizes the temporary message list.
 */
package com.lorvidor.flychat.model.litepalmodel;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;

import java.io.Serializable;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class ConversationModel  extends LitePalSupport implements Serializable {


    private String localId;
    private int chatType;


    /**
     * Returns the stored conversation when DbHelper finds one for this localId and chatType.
     * Otherwise it returns a new object whose localId and chatType are still unset, so a caller
     * that saves it must set both first, or the same lookup will not find the row later.
     */
    public static ConversationModel found(String localId, int chatType) {
        ConversationModel model = DbHelper.getInstance().getConversationByLocalId(localId, chatType);
        if (model == null) {
            model = new ConversationModel();
        }
        return model;
    }

    public boolean isCheckConversationList() {
        return checkConversationList;
    }

    public void setCheckConversationList(boolean checkConversationList) {
        this.checkConversationList = checkConversationList;
    }

    @Column(ignore = true)
    private boolean checkConversationList;

    @Column(ignore = true)
    private int pecent;

    public int getPecent() {
        return pecent;
    }

    public void setPecent(int pecent) {
        this.pecent = pecent;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }





    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

                 /**消息未读数**/
    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }





    /**
     *聊天对象的用户名**/
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

               /**是否是群聊**/
    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }


    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }


                  /**消息时间戳**/
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

                  /**置顶时间戳**/
    public String getSetTopTimestamp() {
        return setTopTimestamp;
    }

    public void setSetTopTimestamp(String setTopTimestamp) {
        this.setTopTimestamp = setTopTimestamp;
    }

                               /**会话头像**/
    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

                    /**是否开启消息免打扰**/
    public boolean isDisturb() {
        return disturb;
    }

    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }

                   /**是否置顶**/
    public boolean isMsgsettop() {
        return msgsettop;
    }

    public void setMsgsettop(boolean msgsettop) {
        this.msgsettop = msgsettop;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

                   /**会话类型**/
    public int getConType() {
        return conType;
    }

    public void setConType(int conType) {
        this.conType = conType;
    }

    public long getDestroyTime() {
        return destroyTime;
    }

    public void setDestroyTime(long destroyTime) {
        this.destroyTime = destroyTime;
    }

    private String userId;

    private String jid;

    private String members;
    /**
     * Both timestamps are kept as String columns rather than numbers, so any numeric use needs
     * parsing by the caller.
     */
    private String timestamp;
    private String setTopTimestamp;
    private int start;

    /**
     * Not stored; it defaults to 1 on every new or loaded object.
     */
    @Column(ignore = true)
    private int type= 1;
    private String username;
    private String imgurl;

    private  int isPrivate;

    private int unreadMsgCount;
    private  boolean disturb;
    private boolean msgsettop;
    private int conType;

    private int stranger;

    @Column(ignore = true)
    private int conNum;

    /**
     * No initializer, so this is null until set; check it before iterating.
     */
    @Column(ignore = true)
    private List<GroupMemberModel> groupMembers;

    public int getStranger() {
        return stranger;
    }

    public void setStranger(int stranger) {
        this.stranger = stranger;
    }

    public boolean isNetwork() {
        return network;
    }

    public void setNetwork(boolean network) {
        this.network = network;
    }

    @Column(ignore = true)
    private boolean network;

    private boolean isGroup;

    @Column(ignore = true)
    private  boolean isCheck;

    @Column(ignore = true)
    private  MsgTemporaryModel msgTemporaryModel;

    private int blackFriend;






    /**
     * A stored long; nothing in this class reads it or acts on it.
     */
    private long destroyTime;




    /**
     * Not stored and null until set; getMsgCount treats null as empty.
     */
    @Column(ignore = true)
    private List<MsgTemporaryModel> msgTemporaryModels;

    public List<GroupMemberModel> getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(List<GroupMemberModel> groupMembers) {
        this.groupMembers = groupMembers;
    }



    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    /**
     * inputType, inputStatus and inputStr are kept only in memory, so the conversation's input
     * state is gone after a reload through found.
     */
    @Column(ignore = true)
    private int inputType;

    public int getConNum() {
        return conNum;
    }

    public void setConNum(int conNum) {
        this.conNum = conNum;
    }


    public int getInputStatus() {
        return inputStatus;
    }

    public void setInputStatus(int inputStatus) {
        this.inputStatus = inputStatus;
    }

    @Column(ignore = true)
    private int inputStatus;

    public int getMarkStatus() {
        return markStatus;
    }

    public void setMarkStatus(int markStatus) {
        this.markStatus = markStatus;
    }

    /**
     * Unlike the input fields around it, markStatus has no ignore annotation, so it is a table
     * column.
     */
    private int markStatus;

    public List<MsgTemporaryModel> getMsgTemporaryModels() {
        return msgTemporaryModels;
    }

    public void setMsgTemporaryModels(List<MsgTemporaryModel> msgTemporaryModels) {
        this.msgTemporaryModels = msgTemporaryModels;
    }

    /**
     * Counts the temporary messages without risking a NullPointerException: a null list gives 0,
     * and a list of three entries gives 3.
     */
    public int getMsgCount(){
        int count=msgTemporaryModels==null?0:msgTemporaryModels.size();
        return count;
    }

    public MsgTemporaryModel getMsgTemporaryModel() {
        return msgTemporaryModel;
    }

    public void setMsgTemporaryModel(MsgTemporaryModel msgTemporaryModel) {
        this.msgTemporaryModel = msgTemporaryModel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    @Column(ignore = true)
    private boolean isEit;

    public boolean isEit() {
        return isEit;
    }

    public void setEit(boolean eit) {
        isEit = eit;
    }


    public String getInputStr() {
        return inputStr;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }

    @Column(ignore = true)
    private String inputStr;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getBlackFriend() {
        return blackFriend;
    }

    public void setBlackFriend(int blackFriend) {
        this.blackFriend = blackFriend;
    }

    public String getStrComment() {
        return strComment;
    }

    public void setStrComment(String strComment) {
        this.strComment = strComment;
    }

    /**
     * Runtime only, so text set here is lost when the conversation is reloaded from the database.
     */
    @Column(ignore = true)
    private String strComment;
}
