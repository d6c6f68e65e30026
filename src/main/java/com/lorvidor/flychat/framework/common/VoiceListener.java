/*
 * Receives incoming-call offers, voice connection details and results of voice message sends.
 */
package com.lorvidor.flychat.framework.common;

public interface VoiceListener {
    boolean friendCallIn(long fromId, String roomId);

    void voiceConnectInfo(String ip, int port, String role, String token);

    void voiceReturn(long localMsgId, int type, String msg);
}
