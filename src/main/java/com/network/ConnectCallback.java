/*
 * Callbacks for a connection's lifecycle: connecting, connected, login check result, received
 * messages and disconnection.
 */
package com.network;

import com.network.protocol.ItalkMindMessage;

public interface ConnectCallback {
    void onConnecting();
    void connected(); //连接成功
    void authSuccess(); //登录验证成功
    void authFailure(); //登录验证失败
    void receiveData(ItalkMindMessage msg);
    void disConnected();
}
