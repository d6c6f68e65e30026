package com.lorvidor.flychat.model.litepalmodel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * Group counterpart of PullMsgReverseOrderPersonalMode: for one sender (sendId, sendType) the
 * msgId ranges of a history pull that still have older messages to fetch.
 */
public class PullMsgReverseOrderModel extends LitePalSupport {

    private long sendId;
    private int sendType;
    private List<Long> toMsgIds = new ArrayList<Long>();
    private List<Long> fromMsgIds = new ArrayList<Long>();

    public long getSendId() {
        return sendId;
    }

    public void setSendId(long sendId) {
        this.sendId = sendId;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public List<Long> getToMsgIds() {
        return toMsgIds;
    }

    public void setToMsgIds(List<Long> toMsgIds) {
        this.toMsgIds = toMsgIds;
    }

    public List<Long> getFromMsgIds() {
        return fromMsgIds;
    }

    public void setFromMsgIds(List<Long> fromMsgIds) {
        this.fromMsgIds = fromMsgIds;
    }
}
