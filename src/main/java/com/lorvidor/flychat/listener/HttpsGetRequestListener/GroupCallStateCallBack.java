/*
 * Callback that receives a success flag, a Throwable and a GroupCallState.
 */
package com.lorvidor.flychat.listener.HttpsGetRequestListener;

import com.lorvidor.flychat.model.GroupCallState;

public interface GroupCallStateCallBack {

    void callBcak(boolean isSuccess, Throwable t, GroupCallState groupCallState);

}
