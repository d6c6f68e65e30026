/*
 * Same GroupProfile hand-off as GroupProfileCallBack, but its method is named back.
 */
package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.litepalmodel.GroupProfile;

public interface GroupProfileCallBakc {
    public void back(GroupProfile groupProfile);
}
