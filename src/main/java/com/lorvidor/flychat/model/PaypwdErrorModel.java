/*
 * Carries a remaining count, leftTimes, and a waitDuration, with plain accessors and no range
 * checks.
 */
package com.lorvidor.flychat.model;

public class PaypwdErrorModel {

    private int leftTimes;
    private long waitDuration;

    public int getLeftTimes() {
        return leftTimes;
    }

    public void setLeftTimes(int leftTimes) {
        this.leftTimes = leftTimes;
    }

    public long getWaitDuration() {
        return waitDuration;
    }

    public void setWaitDuration(long waitDuration) {
        this.waitDuration = waitDuration;
    }
}
