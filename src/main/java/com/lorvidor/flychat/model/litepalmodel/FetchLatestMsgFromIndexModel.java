/*
 * Stores a jid, held here as a long, together with an int fromIndex as a LitePal row, through
 * plain accessors with no logic.
 */
package com.lorvidor.flychat.model.litepalmodel;

import org.litepal.crud.LitePalSupport;

public class FetchLatestMsgFromIndexModel extends LitePalSupport {


    private int fromIndex;

    private long jid;

    public int getFromIndex() {
        return fromIndex;
    }

    public void setFromIndex(int fromIndex) {
        this.fromIndex = fromIndex;
    }

    public long getJid() {
        return jid;
    }

    public void setJid(long jid) {
        this.jid = jid;
    }
}
