/*
 * Gives one entry point for the wallet's local records by forwarding each call to the matching DAO
 * singleton: key models, fetch-account models and swap models. The long ids are turned into
 * strings before being used as query arguments. Saving a swap model first looks up and deletes the
 * stored row with the same wallet id and swap type, so the new row takes its place.
 */
package com.lorvidor.flychat.wallet.dao;

import com.lorvidor.flychat.wallet.model.litepalmodel.WalletFetchAccountModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletKeyModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletSwapModel;

public class DbHelper {
    private static DbHelper dbHelper;

    private DbHelper() {
    }

    /**
     * Builds the single instance on first use and returns that same object on later calls.
     */
    public static DbHelper getInstance() {
        if (dbHelper == null) {
            dbHelper = new DbHelper();
        }
        return dbHelper;
    }

    public void saveWalletKeyModel(WalletKeyModel walletKeyModel) {
        WalletKeyDao.getInstance().save(walletKeyModel);
    }

    public WalletKeyModel getWalletKeyModelByWalletId(long accountId) {
        return WalletKeyDao.getInstance().getModelByWalletId(String.valueOf(accountId));
    }

    public void saveWalletFetchAccount(WalletFetchAccountModel walletFetchAccountModel) {
        WalletFetchAccountDao.getInstance().save(walletFetchAccountModel);
    }

    public void saveOrUpdateWalletFetchAccount(WalletFetchAccountModel walletFetchAccountModel) {
        WalletFetchAccountDao.getInstance().saveOrUpdate(walletFetchAccountModel);

    }

    public WalletFetchAccountModel getWalletFetchAccountByUid(long uid) {
        return WalletFetchAccountDao.getInstance().getWalletFetchAccount(String.valueOf(uid));
    }


    public void saveWalletSwapModel(WalletSwapModel walletSwapModel) {
        // findLast is used for the lookup, so only the last matching row is deleted. If several
        // rows share this wallet id and swap type, the older ones stay.
        WalletSwapModel swapModel = getSwapModel(walletSwapModel.getWalletId(), walletSwapModel.getSwapType());
        if (swapModel != null) {
           swapModel.delete();
        }
        WalletSwapDao.getInstance().save(walletSwapModel);
    }

    public WalletSwapModel getSwapModel(long accountId, String type) {
        return WalletSwapDao.getInstance().getSwapModel(String.valueOf(accountId), type);
    }


    public void saveOrUpdateWalletSwapModel(WalletSwapModel walletSwapModel) {
        WalletSwapDao.getInstance().saveOrUpdate(walletSwapModel);
    }

    public void delWalletSwapModel(WalletSwapModel walletSwapModel) {
        // A null model is ignored, so a failed lookup can be passed straight in.
        if (walletSwapModel != null) {
            walletSwapModel.delete();
        }
    }
}
