/*
 * Callback that hands back one WalletMnemonicInfoModel result.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletMnemonicInfoModel;

public interface WalletMnemonicModelCallBack {
    public void callBack(WalletMnemonicInfoModel walletMnemonicInfoModel);
}
