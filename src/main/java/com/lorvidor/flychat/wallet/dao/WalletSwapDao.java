/*
 * Saves and looks up WalletSwapModel rows through LitePal. A row is keyed by the pair of walletId
 * and swapType, and both the update condition and the lookup use that same pair. The DAO is a
 * single instance that is built on first use.
 */
package com.lorvidor.flychat.wallet.dao;

import com.lorvidor.flychat.wallet.model.litepalmodel.WalletSwapModel;

import org.litepal.LitePal;

public class WalletSwapDao {
    private static WalletSwapDao instance;

    private WalletSwapDao() {
    }

    public static WalletSwapDao getInstance() {
        if (instance == null) {
            instance = new WalletSwapDao();
        }
        return instance;
    }

    public void save(WalletSwapModel walletSwapModel) {
        walletSwapModel.save();
    }

    public void saveOrUpdate(WalletSwapModel walletSwapModel) {
        // The condition matches both columns, so a model updates only the row for its own wallet
        // and swap type. A model with no such row is inserted.
        walletSwapModel.saveOrUpdate(" walletId = ? and  swapType = ?", String.valueOf(walletSwapModel.getWalletId()), String.valueOf(walletSwapModel.getSwapType()));
    }

    public WalletSwapModel getSwapModel(String walletId, String type) {
        // Returns the last row that matches both arguments, or null when none does.
        return LitePal.where(" walletId = ? and  swapType = ?", walletId, type).findLast(WalletSwapModel.class);
    }


}
