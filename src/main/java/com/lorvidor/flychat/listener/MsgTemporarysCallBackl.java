package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.MsgTemporaryModel;
import java.util.List;

/**
 * Hands back the chat rows that were built.
 */
public interface MsgTemporarysCallBackl {
    void callback(List<MsgTemporaryModel> msgTemporaryModels);
}
