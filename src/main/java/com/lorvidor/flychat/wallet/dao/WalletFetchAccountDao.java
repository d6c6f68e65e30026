/*
 * Stores WalletFetchAccountModel rows through LitePal and finds them by their uid column. The DAO
 * is a single instance that is built on first use.
 */
package com.lorvidor.flychat.wallet.dao;

import com.lorvidor.flychat.wallet.model.litepalmodel.WalletFetchAccountModel;

import org.litepal.LitePal;

public class WalletFetchAccountDao {
    private static WalletFetchAccountDao instance;

    private WalletFetchAccountDao() {
    }

    public static WalletFetchAccountDao getInstance() {
        if (instance == null) {
            instance = new WalletFetchAccountDao();
        }
        return instance;
    }

    public void save(WalletFetchAccountModel walletKeyModel) {
        walletKeyModel.save();
    }

    public WalletFetchAccountModel getWalletFetchAccount(String uid) {
        // Returns the last row whose uid matches, or null when none does.
        return LitePal.where(" uid = ?", uid).findLast(WalletFetchAccountModel.class);
    }

    public void saveOrUpdate(WalletFetchAccountModel walletKeyModel) {
        // Updates the rows whose uid matches the model's uid, or inserts the model if no row
        // matches.
        walletKeyModel.saveOrUpdate(" uid = ?", String.valueOf(walletKeyModel.getUid()));
    }

}
