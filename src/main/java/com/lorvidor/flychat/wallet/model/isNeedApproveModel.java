/*
 * Holds one flag saying whether an approval is needed; needApprove is false until set.
 */
package com.lorvidor.flychat.wallet.model;

public class isNeedApproveModel {
    private boolean needApprove;

    public boolean isNeedApprove() {
        return needApprove;
    }

    public void setNeedApprove(boolean needApprove) {
        this.needApprove = needApprove;
    }
}
