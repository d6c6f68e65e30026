package com.lorvidor.flychat.wallet.model.litepalmodel;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.LitePalSupport;

/**
 * The user's wallet account (api/v2/wallet/accounts/fetchAccount), kept per uid in a LitePal
 * table. id is the server's account id (0: no account); paypwdSet says whether a payment
 * password has been set. code carries the error code when the fetch failed.
 */
public class WalletFetchAccountModel extends LitePalSupport {

    /** Named apart from LitePal's own row id; read from the answer's "id". */
    @SerializedName("id")
    private long accountId;
    private boolean paypwdSet;
    private long uid;
    private int code;

    public long getId() {
        return accountId;
    }

    public boolean isPaypwdSet() {
        return paypwdSet;
    }

    public void setPaypwdSet(boolean paypwdSet) {
        this.paypwdSet = paypwdSet;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
