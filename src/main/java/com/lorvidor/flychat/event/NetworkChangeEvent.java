/*
 * Carries one integer network state, set at construction and readable or replaceable through the
 * getter and setter.
 */
package com.lorvidor.flychat.event;

public class NetworkChangeEvent {

    private int netWrokState;

    public int getNetWrokState() {
        return netWrokState;
    }

    public void setNetWrokState(int netWrokState) {
        this.netWrokState = netWrokState;
    }

    public NetworkChangeEvent(int netWrokState) {
        this.netWrokState = netWrokState;
    }
}
