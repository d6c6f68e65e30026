/*
 * Callback passing one ConversationModel back to whoever registered it.
 */
package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.litepalmodel.ConversationModel;

public interface ConversationCallBack {
    void callback(ConversationModel conversationModel );
}
