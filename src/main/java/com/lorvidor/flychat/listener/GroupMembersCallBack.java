/*
 * Callback passing a whole list of GroupMemberModel entries to its implementer.
 */
package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;

import java.util.List;

public interface GroupMembersCallBack {
    public void callback(List<GroupMemberModel> groupMemberModel);
}
