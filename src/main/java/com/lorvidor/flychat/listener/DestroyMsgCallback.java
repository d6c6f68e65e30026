/*
 * Callback that hands over a list of MsgTemporaryModel entries through destroyMsg.
 */
package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.MsgTemporaryModel;

import java.util.List;

public interface DestroyMsgCallback {
    public void destroyMsg(List<MsgTemporaryModel> destroyList);
}
