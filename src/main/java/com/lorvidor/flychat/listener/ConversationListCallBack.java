/*
 * Callback passing one list of ConversationModel records in a single call.
 */
package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.litepalmodel.ConversationModel;

import java.util.List;

public interface ConversationListCallBack {
    void callback(List<ConversationModel> list);
}
