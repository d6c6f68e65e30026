/*
 * Event carrying a list of MsgTemporaryModel entries, which the constructor sets through the
 * setter and holds by reference.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.model.MsgTemporaryModel;

import java.util.List;

/**
 * 阅后即焚
 */
public class DestroyMsgEvent {
    /**
     * Package-private, so code in the same package can reach it without the accessors.
     */
    List<MsgTemporaryModel> desMsgs;

    public List<MsgTemporaryModel> getDesMsgs() {
        return desMsgs;
    }

    public void setDesMsgs(List<MsgTemporaryModel> desMsgs) {
        this.desMsgs = desMsgs;
    }

    public DestroyMsgEvent(List<MsgTemporaryModel> desMsgs) {
        this.setDesMsgs(desMsgs);
    }
}
