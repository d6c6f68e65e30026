/*
 * Argument-free callback; implementers run their code when callBack() is invoked.
 */
package com.lorvidor.flychat.listener;

public interface CallBack {
    public void callBack();
}
