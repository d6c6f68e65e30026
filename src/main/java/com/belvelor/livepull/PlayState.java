package com.belvelor.livepull;

/**
 * Player-independent states that both pull kits map their own callbacks onto.
 */
public enum PlayState {
    BUFFERING,
    PLAYING,
    READY,
    IDLE,
    /**
     * Ended state occurs when the video is over
     */
    ENDED
}
