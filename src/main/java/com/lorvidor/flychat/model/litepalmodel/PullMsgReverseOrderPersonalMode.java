/*
 * Keeps, for one sendId, four lists of message ids as a LitePal model: to and from lists plus a
 * last-to and a last-from pair. Each list starts as an empty ArrayList, so a new object returns
 * empty lists, not null. The setters store the given list object itself, so passing null replaces
 * the empty default.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class PullMsgReverseOrderPersonalMode extends LitePalSupport{

    private List<Long> toMsgIds = new ArrayList<Long>();
    private List<Long> fromMsgIds = new ArrayList<Long>();

    private long sendId;
    private List<Long> lastToMsgIds = new ArrayList<Long>();
    private List<Long> lastFromMsgIds = new ArrayList<Long>();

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

    public long getSendId() {
        return sendId;
    }
    public void setSendId(long sendId) {
        this.sendId = sendId;
    }
    public List<Long> getLastToMsgIds() {
        return lastToMsgIds;
    }
    public void setLastToMsgIds(List<Long> lastToMsgIds) {
        this.lastToMsgIds = lastToMsgIds;
    }
    public List<Long> getLastFromMsgIds() {
        return lastFromMsgIds;
    }
    public void setLastFromMsgIds(List<Long> lastFromMsgIds) {
        this.lastFromMsgIds = lastFromMsgIds;
    }
}
