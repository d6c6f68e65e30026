/*
 * Callback handing one GroupProfile back through its callback method.
 */
package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.litepalmodel.GroupProfile;

public interface GroupProfileCallBack {
    public void callback(GroupProfile groupProfile);
}
