/*
 * Wraps a batch of SystemMessageItem entries. The list reference is stored and returned as it is,
 * and it is null until set.
 */
package com.lorvidor.flychat.entity.msg;

import java.util.List;

public class MsgSystem {
    private List<SystemMessageItem> msgs;

    public List<SystemMessageItem> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<SystemMessageItem> msgs) {
        this.msgs = msgs;
    }
}
