/*
 * Holds one destroy interval in seconds. It is 0 until set, and the setter stores any int
 * unchecked.
 */
package com.lorvidor.flychat.entity.friend;

public class DestroyTime {
    private int destroySeconds;
    public int getDestroySeconds() {
        return destroySeconds;
    }

    public void setDestroySeconds(int destroySeconds) {
        this.destroySeconds = destroySeconds;
    }
}
