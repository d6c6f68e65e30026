/*
 * Callbacks from a pull kit: PlayState changes and player errors.
 */
package com.belvelor.livepull;

public interface PullEvent {
    void onStateChanged(PlayState state);
    void pullError(Exception exception);
}
