package com.lorvidor.flychat.wallet.manager;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.activity.WalletAddToken;
import com.lorvidor.flychat.wallet.activity.WalletSwapAddToken;
import com.lorvidor.flychat.wallet.dao.DbHelper;
import com.lorvidor.flychat.wallet.listener.WalletInfoModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletMnemonicModelCallBack;
import com.lorvidor.flychat.wallet.listener.intCallBack;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.flychat.wallet.model.WalletMnemonicInfoModel;
import com.lorvidor.flychat.wallet.model.WalletTokenModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletKeyModel;
import com.lorvidor.italk.R;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class WalletHelper {
    public static int BOTTOM_TYPE = 2;
    public static int CON_TYPE = 1;
    public static int ITEM_TYPE = 3;
    /**
     * Left at the default 0, so header rows sort ahead of CON_TYPE (1), BOTTOM_TYPE (2) and
     * ITEM_TYPE (3) in sort().
     */
    public static int TOP_TYPE;

    /**
     * Copies only the fields listed here; any other field keeps the new object's default. This
     * lets a rebuilt list avoid sharing row objects with the old one.
     */
    public WalletInfoModel newWalletInfoModel(WalletInfoModel model) {

        WalletInfoModel walletInfoModel = new WalletInfoModel();
        walletInfoModel.setWalletType(model.getWalletType());
        walletInfoModel.setWalletName(model.getWalletName());
        walletInfoModel.setTitle(model.getTitle());
        walletInfoModel.setLine(model.isLine());

        walletInfoModel.setType(model.getType());
        walletInfoModel.setBackType(model.getBackType());
        walletInfoModel.setChainType(model.getChainType());
        walletInfoModel.setId(model.getId());
        walletInfoModel.setIconUrl(model.getIconUrl());
        walletInfoModel.setSecretType(model.getSecretType());
        walletInfoModel.setShowTitle(model.isShowTitle());
        walletInfoModel.setSelected(model.isSelected());
        return walletInfoModel;
    }

    /**
     * Sets type, title and showTitle on the passed models themselves. Only the first model of each
     * group gets showTitle. Wallets that are neither MULTI nor SINGLE are left out. All MULTI
     * wallets come before all SINGLE ones, so an input of [S1, M1, S2] returns [M1, S1, S2].
     */
    public List<WalletInfoModel> getWalletInfoModelList(Context context, List<WalletInfoModel> walletInfoModels) {

        List<WalletInfoModel> newWalletInfoModels1 = new ArrayList<>();
        List<WalletInfoModel> newWalletInfoModels2 = new ArrayList<>();
        List<WalletInfoModel> newWalletInfoModels = new ArrayList<>();
        for (WalletInfoModel model : walletInfoModels) {
            model.setType(CON_TYPE);

            if (model.getWalletType().equals("MULTI")) {
                model.setTitle(context.getString(R.string.walletimport_tip1));

                if (newWalletInfoModels1.size() == 0) {
                    model.setShowTitle(true);
                }
                newWalletInfoModels1.add(model);
            }
            if (model.getWalletType().equals("SINGLE")) {
                model.setTitle(context.getString(R.string.wallet));

                if (newWalletInfoModels2.size() == 0) {
                    model.setShowTitle(true);
                }
                newWalletInfoModels2.add(model);
            }
        }
        newWalletInfoModels.addAll(setLineAndBackType(newWalletInfoModels1));
        newWalletInfoModels.addAll(setLineAndBackType(newWalletInfoModels2));

        return newWalletInfoModels;
    }

    /**
     * 设置是否显示线和背景位置
     */
    public List<WalletInfoModel> setLineAndBackType(List<WalletInfoModel> newWalletInfoModels) {
        List<WalletInfoModel> newWalletInfoModels1 = new ArrayList<>();
        int mySize = newWalletInfoModels.size();
        if (mySize > 0) {
            if (mySize == 1) {
                newWalletInfoModels.get(0).setBackType(ITEM_TYPE);
                newWalletInfoModels.get(0).setLine(false);
            } else {
                for (int i = 0; i < mySize; i++) {
                    if (i == 0) {
                        newWalletInfoModels.get(i).setBackType(TOP_TYPE);
                        newWalletInfoModels.get(i).setLine(true);
                    } else if (i == mySize - 1) { //判断是最后一条
                        newWalletInfoModels.get(i).setBackType(BOTTOM_TYPE);
                        newWalletInfoModels.get(i).setLine(false);
                    } else {
                        newWalletInfoModels.get(i).setBackType(CON_TYPE);
                        newWalletInfoModels.get(i).setLine(true);
                    }
                }
            }
            newWalletInfoModels1.addAll(newWalletInfoModels);
        }
        return newWalletInfoModels1;
    }

    /**
     * 钱包添加Token代币
     */
    public void addWalletToken(Activity activity, final String url, final boolean isLoading, String walletId, String tokenType, final intCallBack callBack) {
        if (Utils.isDestroy(activity)) {
            return;
        }
        // With no network the callback gets 0 (failure); 1 means the token change went through.
        if (NetUtils.checkNoNet(activity, true)) {
            if (callBack != null) callBack.callBack(0);
            return;
        }
        final HashMap<String, String> options = new HashMap<>();
        options.put("walletId", walletId);
        options.put("tokenType", tokenType);
        HttpUtils.doPostFormMap(activity, url, "api/v2/wallet/addWalletToken", options, isLoading, true, 7, new com.lorvidor.flychat.https.http.Response<Object>() {
            @Override
            public void next(Object object, int requestCode) throws IOException {
                if (Utils.isDestroy(activity)) {
                    return;
                }
                ItalkLog.sysOut("WalletHelper：钱包添加Token代币成功");
                if (callBack != null) callBack.callBack(1);
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (Utils.isDestroy(activity)) {
                    return;
                }
                // A null error shows the 70000 dialog and never calls the callback. A destroyed
                // activity also gets no callback.
                if (e == null) {
                    getInstance().getLimitInfoErrorDialog(activity, 70000);
                    return;
                }
                // Error 91039 is reported to the caller as success (1), the same as a normal
                // response.
                if (e.getErrorCode() == 91039) {
                    if (callBack != null) callBack.callBack(1);
                    return;
                }
                if (callBack != null) callBack.callBack(0);
                WalletHelper.this.errorCodeMessage(activity, e.getErrorCode(), false);
                ItalkLog.sysOut("WalletHelper：钱包添加Token代币.getErrorCode():" + e.getErrorCode());
            }

            @Override
            public Type getTypeToken(int requestCode) {
                return new TypeToken<BaseResponse<WalletTokenModel>>() {
                }.getType();
            }
        });

    }

    /**
     * 钱包移除Token代币
     */
    public void removeWalletToken(Activity activity, final String url, String walletId, String tokenType, final intCallBack callBack) {
        if (Utils.isDestroy(activity)) {
            return;
        }
        if (NetUtils.checkNoNet(activity, true)) {
            if (callBack != null) callBack.callBack(0);
            return;
        }
        final HashMap<String, String> options = new HashMap<>();
        options.put("walletId", walletId);
        options.put("tokenType", tokenType);
        HttpUtils.doPostFormMap(activity, url, "api/v2/wallet/removeWalletToken", options, false, true, 7, new com.lorvidor.flychat.https.http.Response<Object>() {
            @Override
            public void next(Object object, int requestCode) throws IOException {
                if (Utils.isDestroy(activity)) {
                    return;
                }
                if (callBack != null) callBack.callBack(1);
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (Utils.isDestroy(activity)) {
                    return;
                }
                if (e == null) {
                    getInstance().getLimitInfoErrorDialog(activity, 70000);
                    return;
                }
                if (callBack != null) callBack.callBack(0);
                WalletHelper.this.errorCodeMessage(activity, e.getErrorCode(), false);
                ItalkLog.sysOut("WalletHelper：钱包移除Token代币.getErrorCode():" + e.getErrorCode());
            }

            @Override
            public Type getTypeToken(int requestCode) {
                return new TypeToken<BaseResponse<WalletTokenModel>>() {
                }.getType();
            }
        });

    }

    /**
     * True only for a non-empty list where every entry is false; null or empty gives false.
     */
    public boolean delCoin(List<Boolean> isExisted) {
        if (isExisted == null || isExisted.size() == 0) {
            return false;
        }
        for (boolean bl : isExisted) {
            if (bl) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only for a non-empty list where every entry is true; null or empty gives false.
     */
    public boolean addCoin(List<Boolean> isExisted) {
        if (isExisted == null || isExisted.size() == 0) {
            return false;
        }
        for (boolean bl : isExisted) {
            if (!bl) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the coin models whose token type appears in tokens, in walletCoinInfos order. A
     * token listed twice adds the same model twice. tokens must be non-null when there are coin
     * infos.
     */
    public List<WalletCoinInfosModel> delCoin(List<WalletCoinInfosModel> walletCoinInfos, List<String> tokens) {
        if (walletCoinInfos == null || walletCoinInfos.size() == 0) {
            return new ArrayList<>();
        }
        List<WalletCoinInfosModel> coinModels = new ArrayList<>();
        for (WalletCoinInfosModel model : walletCoinInfos) {
            for (String token : tokens) {
                if (token.equals(model.getTokenType())) {
                    coinModels.add(model);
                }
            }
        }
        return coinModels;
    }

    /**
     * True when any entry is a CON_TYPE row; header-only, null or empty lists give false.
     */
    public boolean hasCoinInfo(List<WalletCoinInfosModel> infosModels) {
        if (infosModels == null || infosModels.size() == 0) {
            return false;
        }

        boolean hasConType = false;
        for (WalletCoinInfosModel infosModel : infosModels) {
            if (infosModel.getType() == CON_TYPE) {
                hasConType = true;
                break;
            }
        }
        return hasConType;
    }

    /**
     * tokens and isBooleans are read in parallel, so isBooleans must be at least as long as
     * tokens. Returns true when any token's wanted state differs from the list: present but
     * flagged false (remove), or absent but flagged true (add). With no coin infos, any non-empty
     * tokens count as a change whatever the flags.
     */
    public boolean changeCoinInfos(List<WalletCoinInfosModel> walletCoinInfos, List<String> tokens, List<Boolean> isBooleans) {
        boolean isChange = false;
        if (walletCoinInfos == null || walletCoinInfos.size() == 0) {
            if (tokens.size() > 0) {
                return true;
            }
            return false;
        }
        int p = 0;
        for (String token : tokens) {
            boolean has = changeCoinInfosByToken(token, walletCoinInfos);
            if (has) {
                boolean changeBool = isBooleans.get(p);//false移除
                if (!changeBool) {
                    isChange = true;
                }
            } else {//true 新增
                boolean changeBool = isBooleans.get(p);
                if (changeBool) {
                    isChange = true;
                }
            }

            p++;
        }
        return isChange;
    }

    public boolean changeCoinInfosByToken(String token, List<WalletCoinInfosModel> coinInfosModels) {
        for (WalletCoinInfosModel coinInfosModel : coinInfosModels) {
            if (token.equals(coinInfosModel.getTokenType())) {
                return true;
            }
        }
        return false;
    }

    public void startWalletAddToken(Activity activity, String url, List<WalletCoinInfosModel> coinInfosModels, WalletInfoModel walletInfoModel) {

        // MULTI wallets pass an empty chain type; other wallets pass their own.
        String chainType = "MULTI".equals(walletInfoModel.getWalletType()) ? "" : walletInfoModel.getChainType();

        List<WalletTokenModel> walletTokenModels = WalletHelper.getInstance().getAddTokensByCoinInfosModels(coinInfosModels);
        WalletAddToken.startWalletAddToken(activity, url, walletTokenModels, chainType, walletInfoModel.getId());
    }

    public void startWalletSwapAddToken(Activity activity, String url, List<WalletTokenModel> walletTokenModels, WalletInfoModel walletInfoModel, String chainType, String fromTokenAddress, String toTokenAddress) {

        String newChainType = "MULTI".equals(walletInfoModel.getWalletType()) ? "" : walletInfoModel.getChainType();

        WalletSwapAddToken.startWalletSwapAddToken(activity, url, walletTokenModels, newChainType, chainType, walletInfoModel.getId(), fromTokenAddress, toTokenAddress);
    }

    public static void sort(List<WalletCoinInfosModel> coinInfosModels) {
        // Collections.sort is stable, so models with equal type keep their relative order.
        Collections.sort(coinInfosModels, new Comparator<WalletCoinInfosModel>() {
            @Override
            public int compare(WalletCoinInfosModel p1, WalletCoinInfosModel p2) {
                if (p1.getType() > p2.getType())
                    return 1;
                else if (p1.getType() == p2.getType())
                    return 0;
                else
                    return -1;
            }
        });
    }

    public static void sortPosition(List<WalletCoinInfosModel> coinInfosModels) {
        // Orders by ascending position; equal positions keep their relative order.
        Collections.sort(coinInfosModels, new Comparator<WalletCoinInfosModel>() {
            @Override
            public int compare(WalletCoinInfosModel p1, WalletCoinInfosModel p2) {
                if (p1.getPosition() > p2.getPosition())
                    return 1;
                else if (p1.getPosition() == p2.getPosition())
                    return 0;
                else
                    return -1;
            }
        });
    }

    /**
     * 设置钱包选中标识
     */
    public List<WalletInfoModel> addWalletListHeart(Context context, long walletId) {
        // The copy keeps inserted header rows out of the cached list. The model objects are still
        // shared, so their selection flags change in the cache too.
        List<WalletInfoModel> walletInfoModelList = WalletTempDataHelper.getInstance().getWalletInfoModelList();
        List<WalletInfoModel> walletInfoModels = new ArrayList<>(walletInfoModelList);
        walletInfoModels = showWalletList(context, walletId, walletInfoModels);
        return walletInfoModels;
    }

    /**
     * 设置钱包选中标识
     */
    public List<WalletInfoModel> addWalletListHeart(Context context, List<WalletInfoModel> walletInfoModels, long walletId) {
        walletInfoModels = showWalletList(context, walletId, walletInfoModels);
        return walletInfoModels;
    }

    /**
     * 设置钱包选中标识并显示标题头
     */
    public List<WalletInfoModel> showWalletList(Context context, long walletId, List<WalletInfoModel> walletInfoLists) {
        int n = -1;
        int i = 0;
        for (WalletInfoModel model : walletInfoLists) {

            if (model.getId() == walletId) {
                model.setSelected(true);
            } else {
                model.setSelected(false);
            }

            boolean title = model.getWalletType().equals("MULTI");
            if (title) {
                // If several MULTI rows have showTitle set, the last one wins.
                if (model.isShowTitle())
                    n = i;
            }
            i++;

        }

        if (n != -1) {
            WalletInfoModel walletInfoModel = new WalletInfoModel();

            walletInfoModel.setType(TOP_TYPE);
            walletInfoModel.setWalletType("MULTI");
            walletInfoModel.setTitle(context.getString(R.string.walletimport_tip1_));

            walletInfoLists.add(n, walletInfoModel);
        }

        // This second pass uses fresh indexes because the MULTI header insert shifted every later
        // row by one. The inserted header has its walletType set, so the equals check below also
        // holds for it.
        int m = -1;
        int j = 0;
        for (WalletInfoModel model : walletInfoLists) {
            if (model.getId() == walletId) {
                model.setSelected(true);
            } else {
                model.setSelected(false);
            }

            boolean title = model.getWalletType().equals("SINGLE");
            if (title) {
                if (model.isShowTitle())
                    m = j;
            }
            j++;
        }

        if (m != -1) {
            WalletInfoModel infoModel = new WalletInfoModel();
            infoModel.setType(TOP_TYPE);
            infoModel.setWalletType("SINGLE");
            infoModel.setTitle(context.getString(R.string.wallet_));
            walletInfoLists.add(m, infoModel);
        }

        return walletInfoLists;
    }

    /**
     * 删除local列表钱包数据
     */
    public void delWalletLocalList(Context context, long walletId) {
        List<WalletInfoModel> walletInfoLists = WalletTempDataHelper.getInstance().getWalletInfoModelList();
        if (walletInfoLists == null || walletInfoLists.size() == 0) {
            return;
        }
        int p = -1;
        int i = 0;
        for (WalletInfoModel model : walletInfoLists) {
            if (model.getId() == walletId) {
                p = i;
            }
            i++;
        }

        // p is the last matching index; the key record is deleted only when the wallet was found
        // in the cache.
        if (p > -1) {
            //删除钱包数据
            walletInfoLists.remove(p);
            //删除钱包 密钥信息
            WalletKeyModel walletKeyModel = DbHelper.getInstance().getWalletKeyModelByWalletId(walletId);
            if (walletKeyModel != null) {
                walletKeyModel.delete();
            }
        }
        // The result is discarded; the call is made so that the remaining cached models get their
        // type, title and line/background values recomputed. An empty or missing cache returns
        // early, before the key record is touched.
        getWalletInfoModelList(context, walletInfoLists);
    }

    /**
     * 删除钱包数据
     */
    public void delWalletList(long walletId, List<WalletInfoModel> listData, boolean isChange) {
        int n = -1;
        int i = 0;
        for (WalletInfoModel model : listData) {
            if (model.getId() == walletId) {
                n = i;
            }
            i++;
        }
        if (n > -1) {
            listData.remove(n);//删除钱包数据
        }
        int t1 = getMULTITopPosition(listData);
        WalletInfoModel mulTopModel = null;
        if (!hasMULTI(listData)) {
            if (t1 > -1) {
                listData.remove(t1);
            }
        } else {
            if (t1 > -1) {
                mulTopModel = newWalletInfoModel(listData.get(t1));
            }
        }
        WalletInfoModel sinTopModel = null;
        // This is measured after any MULTI header removal, so the index matches the list as it is
        // now.
        int t2 = getSINGLETopPosition(listData);
        if (!hasSINGLE(listData)) {
            if (t2 > -1) {
                listData.remove(t2);
            }
        } else {
            if (t2 > -1) {
                sinTopModel = newWalletInfoModel(listData.get(t2));
            }
        }
        List<WalletInfoModel> newListData = new ArrayList<>();

        if (listData.size() > 0) {

            List<WalletInfoModel> newListData1 = new ArrayList<>();
            List<WalletInfoModel> newListData2 = new ArrayList<>();

            for (WalletInfoModel model : listData) {

                if (model.getType() == CON_TYPE && model.getWalletType().equals("MULTI")) {
                    newListData1.add(newWalletInfoModel(model));
                }
                if (model.getType() == CON_TYPE && model.getWalletType().equals("SINGLE")) {
                    newListData2.add(newWalletInfoModel(model));
                }
            }
            // With isChange set, the first MULTI wallet is marked selected, or the first SINGLE
            // wallet if there are no MULTI wallets. Selection flags copied from the old rows are
            // kept as they were.
            if (isChange && newListData1.size() > 0) {
                newListData1.get(0).setSelected(true);
            }
            if (isChange && newListData1.size() == 0 && newListData2.size() > 0) {
                newListData2.get(0).setSelected(true);
            }
            List<WalletInfoModel> listData1 = setLineAndBackType(newListData1);
            List<WalletInfoModel> listData2 = setLineAndBackType(newListData2);
            newListData.addAll(listData1);
            newListData.addAll(listData2);
            // The MULTI header goes back first, at its old index, because t2 was measured with
            // that header still in the list. For example, deleting M2 from [Mhdr, M1, M2, Shdr,
            // S1] gives t1 = 0 and t2 = 2. [M1, S1] then becomes [Mhdr, M1, S1] and finally [Mhdr,
            // M1, Shdr, S1].
            if (mulTopModel != null)
                newListData.add(t1, mulTopModel);
            if (sinTopModel != null)
                newListData.add(t2, sinTopModel);

        }

        listData.clear();
        listData.addAll(newListData);
    }

    /**
     * Header rows are not counted, so a group that has only its header left reports false.
     */
    public boolean hasMULTI(List<WalletInfoModel> listData) {
        for (WalletInfoModel model : listData) {
            if (model.getWalletType().equals("MULTI") && model.getType() == CON_TYPE) {
                return true;
            }
        }
        return false;
    }

    // TOP_TYPE
    public int getMULTITopPosition(List<WalletInfoModel> listData) {
        // Returns the index of the last MULTI header, or -1 when there is none.
        int i = 0, n = -1;
        for (WalletInfoModel model : listData) {
            if (model.getWalletType().equals("MULTI") && model.getType() == TOP_TYPE) {
                n = i;
            }
            i++;
        }
        return n;
    }

    public boolean hasSINGLE(List<WalletInfoModel> listData) {
        for (WalletInfoModel model : listData) {
            if (model.getWalletType().equals("SINGLE") && model.getType() == CON_TYPE) {
                return true;
            }
        }
        return false;
    }

    // TOP_TYPE
    public int getSINGLETopPosition(List<WalletInfoModel> listData) {
        // Returns the index of the last SINGLE header, or -1 when there is none.
        int i = 0, n = -1;
        for (WalletInfoModel model : listData) {
            if (model.getWalletType().equals("SINGLE") && model.getType() == TOP_TYPE) {
                n = i;
            }
            i++;
        }
        return n;
    }

    /**
     * Returns an empty string when the cache is missing or has no wallet with this id.
     */
    public String getWalletNameById(long walletId) {
        List<WalletInfoModel> walletInfoLists = WalletTempDataHelper.getInstance().getWalletInfoModelList();
        if (walletInfoLists == null) {
            return "";
        }
        for (WalletInfoModel model : walletInfoLists) {
            if (model.getId() == walletId) {
                return model.getWalletName();
            }
        }
        return "";
    }

    /**
     * Returns the cached object itself, so changes to it show up in the cached list; returns null
     * when no wallet matches.
     */
    public WalletInfoModel getWalletById(long walletId) {
        List<WalletInfoModel> walletInfoLists = WalletTempDataHelper.getInstance().getWalletInfoModelList();
        if (walletInfoLists == null) {
            return null;
        }
        for (WalletInfoModel model : walletInfoLists) {
            if (model.getId() == walletId) {
                return model;
            }
        }
        return null;
    }

    public boolean hasWalletAboutActivity() {
        List<Activity> activities = MyActivityManager.getInstance().getActivities();
        if (activities != null && activities.size() > 0) {
            for (Activity activity : activities) {
                // Matches any activity whose class name contains "Wallet", case-sensitive,
                // including names inside packages.
                if (activity != null && activity.getLocalClassName().contains("Wallet")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 生成助记词
     */
    public void createMnemonic(Activity activity, final String url, final WalletMnemonicModelCallBack callBack) {
        // With no network this returns without calling the callback. The callback runs only for a
        // non-null model; server errors only show a message.
        if (NetUtils.checkNoNet(activity, true)) {
            return;
        }
        final HashMap<String, String> options = new HashMap<>();
        options.put("tokenId", UCManager.getInstance().getTokenId());

        HttpUtils.doPostFormMap(activity, url, "api/v2/wallet/mnemonic/createMnemonic", options, true, true, 7, new com.lorvidor.flychat.https.http.Response<Object>() {
            @Override
            public void next(Object object, int requestCode) throws IOException {
                if (Utils.isDestroy(activity)) {
                    return;
                }

                WalletMnemonicInfoModel model = (WalletMnemonicInfoModel) object;
                ItalkLog.sysOut("WalletHelper：钱包生成主记词成功");
                if (callBack != null) {
                    if (model != null)
                        callBack.callBack(model);
                }
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (Utils.isDestroy(activity)) {
                    return;
                }
                if (e == null) {
                    getInstance().getLimitInfoErrorDialog(activity, 70000);
                    return;
                }

                WalletHelper.this.errorCodeMessage(activity, e.getErrorCode(), false);
                ItalkLog.sysOut("WalletHelper：创建助记词.getErrorCode():" + e.getErrorCode());
            }

            @Override
            public Type getTypeToken(int requestCode) {
                return new TypeToken<BaseResponse<WalletMnemonicInfoModel>>() {
                }.getType();
            }
        });
    }

    /**
     * 创建钱包
     */
    public void createWallet(Activity activity, final String url, String walletType, String walletName, String secretType, String secretData, String chainType, final WalletInfoModelCallBack callBack) {
        // With no network this returns without calling the callback. The callback runs only when a
        // non-null wallet comes back; server errors only show a message.
        if (NetUtils.checkNoNet(activity, true)) {
            return;
        }
        final HashMap<String, String> options = new HashMap<>();
        options.put("walletType", walletType);
        options.put("walletName", walletName);
        options.put("secretType", secretType);
        options.put("secretData", secretData);
        options.put("chainType", chainType);
        HttpUtils.doPostFormMap(activity, url, "api/v2/wallet/createWallet", options, true, true, 7, new com.lorvidor.flychat.https.http.Response<Object>() {
            @Override
            public void next(Object object, int requestCode) throws IOException {
                if (Utils.isDestroy(activity)) {
                    return;
                }

                WalletInfoModel model = (WalletInfoModel) object;
                ItalkLog.sysOut("WalletHelper：创建钱包成功");
                if (callBack != null) {
                    if (model != null)
                        callBack.callBack(model);
                }
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (Utils.isDestroy(activity)) {
                    return;
                }
                if (e == null) {
                    getInstance().getLimitInfoErrorDialog(activity, 70000);
                    return;
                }

                WalletHelper.this.errorCodeMessage(activity, e.getErrorCode(), false);
                ItalkLog.sysOut("WalletHelper：创建钱包.getErrorCode():" + e.getErrorCode());
            }

            @Override
            public Type getTypeToken(int requestCode) {
                return new TypeToken<BaseResponse<WalletInfoModel>>() {
                }.getType();
            }
        });
    }

}
