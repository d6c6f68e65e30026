/*
 * Keeps wallet session state in memory in one lazily created instance: the fetched account, the
 * wallet list, chain and token lists, the selected wallet id, swap pools and per-wallet coin info
 * lists. The wallet list passes through WalletHelper whenever it is set or extended. Marking the
 * pay password as set is the only change here that is written back through DbHelper. The two clear
 * methods reset parts of this state, and one of them keeps the account.
 */
package com.lorvidor.flychat.wallet.manager;

import android.content.Context;

import com.lorvidor.flychat.wallet.dao.DbHelper;
import com.lorvidor.flychat.wallet.model.WalletChainModel;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.flychat.wallet.model.WalletSwapPools;
import com.lorvidor.flychat.wallet.model.WalletTokenModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletFetchAccountModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletTempDataHelper {
    private static WalletTempDataHelper instance;

    private WalletFetchAccountModel fetchAccountModel;
    private List<WalletInfoModel> walletInfoModelList;
    List<WalletChainModel> walletChainModelList;
    private long walletId;
    /**
     * Coin info lists keyed by wallet id.
     */
    private Map<Long, List<WalletCoinInfosModel>> walletToCoinInfos = new HashMap<>();
    private List<WalletTokenModel> walletTokenModelList;
    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_ = -1;

    public static final String ICONURL = "https://static.example/app_icon_256.png";

    private List<String> strList;
    private List<WalletSwapPools> walletSwapPools;

    /**
     * Being synchronized makes concurrent first calls still create only one instance.
     */
    public static synchronized WalletTempDataHelper getInstance() {
        if (instance == null) {
            instance = new WalletTempDataHelper();
        }
        return instance;
    }

    private WalletTempDataHelper(){}

    public WalletFetchAccountModel getFetchAccountModel() {
        return fetchAccountModel;
    }

    public void setFetchAccountModel(WalletFetchAccountModel fetchAccountModel) {
        this.fetchAccountModel = fetchAccountModel;
    }

    public List<WalletInfoModel> getWalletInfoModelList() {
        return walletInfoModelList;
    }

    /**
     * Appends the model, then stores whatever WalletHelper returns for the whole combined list,
     * not the appended list itself.
     */
    public void addWalletInfoModel(Context mContext, WalletInfoModel walletInfoModel) {
        if(walletInfoModelList == null)
            walletInfoModelList = new ArrayList<>();
        List<WalletInfoModel> walletInfoModels = new ArrayList<>();
        walletInfoModels.add(walletInfoModel);
        walletInfoModelList.addAll(walletInfoModels);
        walletInfoModelList = WalletHelper.getInstance().getWalletInfoModelList(mContext,walletInfoModelList);
    }

    public void setWalletInfoModelList(Context mContext, List<WalletInfoModel> walletInfoModelList) {
        // A null list clears the field without calling WalletHelper, which is why the clear
        // methods can pass a null context.
        if(walletInfoModelList == null){
            this.walletInfoModelList = null;
            return;
        }
        this.walletInfoModelList = WalletHelper.getInstance().getWalletInfoModelList(mContext,walletInfoModelList);
    }

    /**
     * Returns false for both a null list and an empty one.
     */
    public boolean hsaWalletInfoModelList(){
        return walletInfoModelList != null && walletInfoModelList.size() > 0;
    }

    public List<WalletChainModel> getWalletChainModelList() {
        return walletChainModelList;
    }

    public void setWalletChainModelList(List<WalletChainModel> walletChainModelList) {
        this.walletChainModelList = walletChainModelList;
    }

    public long getWalletId() {
        return walletId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public boolean hasWalletAccount(){
        return fetchAccountModel != null;
    }

    /**
     * Returns 0 when no account has been fetched.
     */
    public long getWalletAccountId(){
        if(fetchAccountModel == null){
            return 0L;
        }
        return fetchAccountModel.getId();
    }

    public boolean isPaypwdSet(){
        if(fetchAccountModel == null)
            return false;
        return fetchAccountModel.isPaypwdSet();
    }

    /**
     * Marks the pay password as set and persists the account through DbHelper; it does nothing
     * while no account is held.
     */
    public void setPaypwd(){
        if(fetchAccountModel != null){
            fetchAccountModel.setPaypwdSet(true);
            DbHelper.getInstance().saveOrUpdateWalletFetchAccount(fetchAccountModel);
        }
    }

    private void cleraWalletToCoinInfos(){
        walletToCoinInfos.clear();
    }

    /**
     * put replaces any earlier list for the same id; storing a null list makes hasWalletCoinInfos
     * report false for that id.
     */
    public void addWalletToCoinInfos(long walletId, List<WalletCoinInfosModel> coinInfosModelList) {
        walletToCoinInfos.put(walletId, coinInfosModelList);
    }

    public void removeWalletToCoinInfos(long walletId) {
        walletToCoinInfos.remove(walletId);
    }

    /**
     * An id that is missing and an id mapped to null both count as absent.
     */
    public boolean hasWalletCoinInfos(long walletId) {
        if(walletToCoinInfos.size() == 0){
            return false;
        }
        List<WalletCoinInfosModel> walletCoinInfosModelList = walletToCoinInfos.get(walletId);
        return walletCoinInfosModelList != null;
    }

    /**
     * Returns null both when the map is empty and when the id has no entry.
     */
    public List<WalletCoinInfosModel> getWalletCoinInfosById(long walletId) {
        if(walletToCoinInfos.size() == 0){
            return null;
        }
        return walletToCoinInfos.get(walletId);
    }

    public List<WalletTokenModel> getWalletTokenModelList() {
        return walletTokenModelList;
    }

    public void setWalletTokenModelList(List<WalletTokenModel> walletTokenModelList) {
        this.walletTokenModelList = walletTokenModelList;
    }

    public boolean hasWalletTokenModelList(){
        return walletTokenModelList != null && walletTokenModelList.size() != 0;
    }

    public List<String> getStrList() {
        return strList;
    }

    public void setStrList(List<String> strList) {
        this.strList = strList;
    }

    public List<WalletSwapPools> getWalletSwapPools() {
        return walletSwapPools;
    }

    public void setWalletSwapPools(List<WalletSwapPools> walletSwapPools) {
        this.walletSwapPools = walletSwapPools;
    }

    /**
     * Resets the account, wallet list, swap pools and wallet id after WalletHelper resets its coin
     * info list; the chain, token and string lists and walletToCoinInfos are left unchanged.
     */
    public void cleraData(){
        WalletHelper.getInstance().setWalletCoinInfosModelList();
        setFetchAccountModel(null);
        setWalletInfoModelList(null,null);
        setWalletSwapPools(null);
        setWalletId(0L);
    }

    /**
     * Same as cleraData except that it keeps the fetched account and the swap pools.
     */
    public void cleraDataExceptFetchAccountModel(){
        WalletHelper.getInstance().setWalletCoinInfosModelList();
        setWalletInfoModelList(null,null);
        setWalletId(0L);
    }
}
