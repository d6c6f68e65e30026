/*
 * Stores an int rights value against a String gid as a LitePal row. jid has no setter, so code
 * that builds one can set only gid and rights.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class GroupRightsModel extends LitePalSupport implements Serializable {

    private String gid;
    private int rights;
    private long jid;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getRights() {
        return rights;
    }

    public void setRights(int rights) {
        this.rights = rights;
    }

    public long getJid() {
        return jid;
    }
}
