/*
 * Callback contract that receives a batch of MsgTemporaryModel updates in one call.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.model.MsgTemporaryModel;

import java.util.List;

public interface FlyMsgUpdateListen {
    void updateTemporaryMsgs(List<MsgTemporaryModel> msgTemporaryModels);

}
