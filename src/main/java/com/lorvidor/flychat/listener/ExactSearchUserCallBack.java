/*
 * Callback that passes two keyword strings to its implementer in one call.
 */
package com.lorvidor.flychat.listener;

public interface ExactSearchUserCallBack {
    public void callback(String keyWord1, String keyWord2);
}
