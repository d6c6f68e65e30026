/*
 * States a push kit reports through PushEvent.liveStateChange.
 */
package com.belvelor.livepush;

public enum LiveState {
    INVALID,
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    ERROR
}
