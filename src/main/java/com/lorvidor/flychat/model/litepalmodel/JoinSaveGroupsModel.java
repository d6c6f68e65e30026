/*
 * Pairs a uid with a groupId as one LitePal row. Both are longs that default to 0 and are stored
 * without checks, and no unique constraint is declared, so the same pair can be saved more than
 * once.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class JoinSaveGroupsModel extends LitePalSupport implements Serializable {

    private long uid;
    private long groupId;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
