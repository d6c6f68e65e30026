/*
 * Holds two independent boolean flags, miniProgram and wallet, both false until set, with plain
 * accessors.
 */
package com.lorvidor.flychat.model;

public class ShowTabsModel {

    private boolean miniProgram;
    private boolean wallet;

    public boolean isMiniProgram() {
        return miniProgram;
    }

    public void setMiniProgram(boolean miniProgram) {
        this.miniProgram = miniProgram;
    }

    public boolean isWallet() {
        return wallet;
    }

    public void setWallet(boolean wallet) {
        this.wallet = wallet;
    }
}
