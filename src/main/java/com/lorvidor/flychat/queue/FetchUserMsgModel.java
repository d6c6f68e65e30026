package com.lorvidor.flychat.queue;

import com.lorvidor.flychat.model.MsgTemporaryModel;

import java.util.List;

/**
 * One queued batch of pulled messages for FetchUserMsgPicker. taskNo identifies it in the queue,
 * planNo is the page that queued it (its batches can be dropped together), uid the account the
 * messages belong to and index the sequence number that decides whether the batch is delayed.
 */
public class FetchUserMsgModel {
    public String taskNo;
    public String planNo;
    private List<MsgTemporaryModel> eventMsgTemporaryModels;
    private long uid;
    private int index;

    public List<MsgTemporaryModel> getEventMsgTemporaryModels() {
        return eventMsgTemporaryModels;
    }

    public void setEventMsgTemporaryModels(List<MsgTemporaryModel> eventMsgTemporaryModels) {
        this.eventMsgTemporaryModels = eventMsgTemporaryModels;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
