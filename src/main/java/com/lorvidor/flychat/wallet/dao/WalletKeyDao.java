/*
 * Saves WalletKeyModel rows through LitePal and reads them back by their walletId column. The DAO
 * is a single instance that is built on first use.
 */
package com.lorvidor.flychat.wallet.dao;

import com.lorvidor.flychat.wallet.model.litepalmodel.WalletKeyModel;

import org.litepal.LitePal;

public class WalletKeyDao {
    private static WalletKeyDao instance;

    private WalletKeyDao() {
    }

    public static WalletKeyDao getInstance() {
        if (instance == null) {
            instance = new WalletKeyDao();
        }
        return instance;
    }

    public void save(WalletKeyModel walletKeyModel) {
        walletKeyModel.save();
    }

    public WalletKeyModel getModelByWalletId(String walletid){
        // Returns the last matching row, or null if no key has been stored for this wallet id.
        return LitePal.where(" walletId = ?", walletid).findLast(WalletKeyModel.class);
    }


}
