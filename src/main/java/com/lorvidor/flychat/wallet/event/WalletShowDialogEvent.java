/*
 * Event carrying flags for wallet-related states plus an int value. Three constructors share the
 * first three flags, and each adds at most one extra field.
 */
package com.lorvidor.flychat.wallet.event;

public class WalletShowDialogEvent {
    /**
     * jumpWalletAssociated stays false unless the four-boolean constructor is used.
     */
    private boolean noWallet, noPaypwdSet,noWalletInfoModelList,jumpWalletAssociated;
    /**
     * Stays 0 unless the int constructor is used.
     */
    private int noPaypwdSetGetList;
    /**
     * A receiver cannot tell an explicit false or 0 from a field this constructor never set.
     */
    public WalletShowDialogEvent(boolean noWallet, boolean noPaypwdSet, boolean noWalletInfoModelList) {
        setNoWallet(noWallet);
        setNoPaypwdSet(noPaypwdSet);
        setNoWalletInfoModelList(noWalletInfoModelList);
    }

    public WalletShowDialogEvent(boolean noWallet, boolean noPaypwdSet, boolean noWalletInfoModelList, boolean jumpWalletAssociated) {
        setNoWallet(noWallet);
        setNoPaypwdSet(noPaypwdSet);
        setNoWalletInfoModelList(noWalletInfoModelList);
        setJumpWalletAssociated(jumpWalletAssociated);
    }

    public WalletShowDialogEvent(boolean noWallet, boolean noPaypwdSet, boolean noWalletInfoModelList, int noPaypwdSetGetList) {
        setNoWallet(noWallet);
        setNoPaypwdSet(noPaypwdSet);
        setNoWalletInfoModelList(noWalletInfoModelList);
        setNoPaypwdSetGetList(noPaypwdSetGetList);
    }

    public boolean isNoWallet() {
        return noWallet;
    }

    public void setNoWallet(boolean noWallet) {
        this.noWallet = noWallet;
    }

    public boolean isNoPaypwdSet() {
        return noPaypwdSet;
    }

    public void setNoPaypwdSet(boolean noPaypwdSet) {
        this.noPaypwdSet = noPaypwdSet;
    }

    public boolean isNoWalletInfoModelList() {
        return noWalletInfoModelList;
    }

    public void setNoWalletInfoModelList(boolean noWalletInfoModelList) {
        this.noWalletInfoModelList = noWalletInfoModelList;
    }

    public boolean isJumpWalletAssociated() {
        return jumpWalletAssociated;
    }

    public void setJumpWalletAssociated(boolean jumpWalletAssociated) {
        this.jumpWalletAssociated = jumpWalletAssociated;
    }

    public int getNoPaypwdSetGetList() {
        return noPaypwdSetGetList;
    }

    public void setNoPaypwdSetGetList(int noPaypwdSetGetList) {
        this.noPaypwdSetGetList = noPaypwdSetGetList;
    }

}
