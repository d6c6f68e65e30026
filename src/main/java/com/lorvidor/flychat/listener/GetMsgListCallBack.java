/*
 * Callback reporting a success flag together with an int size.
 */
package com.lorvidor.flychat.listener;

public interface GetMsgListCallBack {
    public void callback(boolean isSuccess,int size);
}
