/*
 * Callback that receives a success flag and a MsgInfoItemGroupModel.
 */
package com.lorvidor.flychat.listener.HttpsGetRequestListener;

import com.lorvidor.flychat.model.MsgInfoItemGroupModel;

public interface MsgInfoItemGroupCallBcak {
    void callBack(boolean isSuccess, MsgInfoItemGroupModel msgInfoItemGroupModel);
}
