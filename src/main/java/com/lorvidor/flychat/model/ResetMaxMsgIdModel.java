/*
 * Carries one int, resetMaxMsgId, which defaults to 0 until set.
 */
package com.lorvidor.flychat.model;

public class ResetMaxMsgIdModel {
    private int resetMaxMsgId;

    public int getResetMaxMsgId() {
        return resetMaxMsgId;
    }

    public void setResetMaxMsgId(int resetMaxMsgId) {
        this.resetMaxMsgId = resetMaxMsgId;
    }
}
