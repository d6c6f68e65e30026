/*
 * Holds what one queued task carries: identifiers that ConversationFragmentQueueHelp reads, plus
 * payloads for the task's handler. The queue reads only taskNo (removal and completion), planNo
 * (bulk removal), and notifyDataStr with localId (replacing duplicates). taskNo and planNo are
 * public fields compared with equals, so they must be non-null on every task the queue scans.
 */
package com.lorvidor.flychat.queue;

import com.lorvidor.flychat.event.ChatMsgReadEvent;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.FileProgressEvent;
import com.lorvidor.flychat.event.FriendOrStrangerEvent;
import com.lorvidor.flychat.event.InputEvent;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;

import java.util.List;

public class ConversationFragmentQueueModel {
    /**
     * Paired with localId to detect duplicates: a new task with the same value and localId
     * replaces the queued one.
     */
    private String notifyDataStr;
    /**
     * Groups tasks so deletePlanNoAll can remove all of them in one call.
     */
    public String planNo;
    /**
     * Key for deleteTask, deleteTaskNo and exOk; each call removes only the first queued task with
     * this value.
     */
    public String taskNo;
    /**任务自己的ID*/
    private long localId;
    /**
     * This and the fields below are payloads for the listener's handler; the queue never reads
     * them, and each has a plain getter and setter.
     */
    private boolean realTime;
    private boolean isEit;
    private boolean notift;
    private int chatType;
    private int netType;
    private int isPrivate;
    private int oprType;
    private long blackUid;
    private ConversationModel conversationModel;
    private List<ConversationModel> conversationModels;
    private FriendOrStrangerEvent friendOrStrangerEvent;
    private CommentEvent commentEvent;
    private ChatMsgReadEvent chatMsgReadEvent;
    private FileProgressEvent fileProgressEvent;
    private InputEvent inputEvent;
    public String getNotifyDataStr() {
        return notifyDataStr;
    }

    public void setNotifyDataStr(String notifyDataStr) {
        this.notifyDataStr = notifyDataStr;
    }

    public ConversationModel getConversationModel() {
        return conversationModel;
    }

    public void setConversationModel(ConversationModel conversationModel) {
        this.conversationModel = conversationModel;
    }

    public List<ConversationModel> getConversationModels() {
        return conversationModels;
    }

    public void setConversationModels(List<ConversationModel> conversationModels) {
        this.conversationModels = conversationModels;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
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

    public FriendOrStrangerEvent getFriendOrStrangerEvent() {
        return friendOrStrangerEvent;
    }

    public void setFriendOrStrangerEvent(FriendOrStrangerEvent friendOrStrangerEvent) {
        this.friendOrStrangerEvent = friendOrStrangerEvent;
    }

    public int getNetType() {
        return netType;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public boolean isRealTime() {
        return realTime;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    public int getOprType() {
        return oprType;
    }

    public void setOprType(int oprType) {
        this.oprType = oprType;
    }

    public long getBlackUid() {
        return blackUid;
    }

    public void setBlackUid(long blackUid) {
        this.blackUid = blackUid;
    }

    public CommentEvent getCommentEvent() {
        return commentEvent;
    }

    public void setCommentEvent(CommentEvent commentEvent) {
        this.commentEvent = commentEvent;
    }

    public ChatMsgReadEvent getChatMsgReadEvent() {
        return chatMsgReadEvent;
    }

    public void setChatMsgReadEvent(ChatMsgReadEvent chatMsgReadEvent) {
        this.chatMsgReadEvent = chatMsgReadEvent;
    }

    public FileProgressEvent getFileProgressEvent() {
        return fileProgressEvent;
    }

    public void setFileProgressEvent(FileProgressEvent fileProgressEvent) {
        this.fileProgressEvent = fileProgressEvent;
    }

    public InputEvent getInputEvent() {
        return inputEvent;
    }

    public void setInputEvent(InputEvent inputEvent) {
        this.inputEvent = inputEvent;
    }

    public boolean isNotift() {
        return notift;
    }

    public void setNotift(boolean notift) {
        this.notift = notift;
    }

    public boolean isEit() {
        return isEit;
    }

    /**
     * The field is named isEit, and its getter is isEit().
     */
    public void setEit(boolean eit) {
        isEit = eit;
    }

}
