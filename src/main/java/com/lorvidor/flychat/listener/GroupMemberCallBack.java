/*
 * Callback passing a single GroupMemberModel to its implementer in one call.
 */
package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;

public interface GroupMemberCallBack {
    public void callback(GroupMemberModel groupMemberModel);
}
