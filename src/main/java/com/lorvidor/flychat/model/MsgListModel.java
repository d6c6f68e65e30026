/*
 * Wrapper for a list of MsgInfoItemGroupModel entries, null until setMsgs stores the caller's
 * reference.
 */
package com.lorvidor.flychat.model;

import java.util.List;

public class MsgListModel {

    private List<MsgInfoItemGroupModel> msgs;

    public List<MsgInfoItemGroupModel> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<MsgInfoItemGroupModel> msgs) {
        this.msgs = msgs;
    }
}
