package com.lorvidor.flychat.wallet.model;

import java.io.Serializable;

/**
 * A wallet carried by a WalletEvent: its id, name and type (MULTI or SINGLE).
 */
public class WalletModel implements Serializable {

    private long id;
    private String walletName;
    private String walletType;
}
