/*
 * Records an index value for a gid and uid pair as a LitePal row. gid, uid and index are settable,
 * while jid has only a getter.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class GroupReadModel extends LitePalSupport implements Serializable {

    private long gid;
    private long uid;
    private long jid;
    /**
     * index defaults to 0 until setIndex is called, and no ordering or range is enforced here.
     */
    private long index;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getJid() {
        return jid;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }
}
