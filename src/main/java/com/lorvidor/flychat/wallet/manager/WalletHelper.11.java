package com.lorvidor.flychat.wallet.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.dao.DbHelper;
import com.lorvidor.flychat.wallet.listener.WalletSwapPoolsCallBck;
import com.lorvidor.flychat.wallet.listener.WalletSwapThorchainQuoteCallBack;
import com.lorvidor.flychat.wallet.model.Cryptocurrency_Detail;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletSwapPools;
import com.lorvidor.flychat.wallet.model.WalletSwapThorchainQuote;
import com.lorvidor.flychat.wallet.model.WalletTokenModel;
import com.lorvidor.flychat.wallet.model.isNeedApproveModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletSwapModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description：Wallet auxiliary classes
 */
public class WalletHelper {
    List<WalletCoinInfosModel> localInfoList;

    /**
     * Builds a swap model and saves it only when isWriteDB is true. A decimals value of 2 from
     * getDecimals is stored as 8; any other value is kept, so a token reporting 2 is saved with 8.
     */
    public WalletSwapModel newWalletSwapModel(long walletId, String swapType, String aliasName, String chainName, String iconUrl,
                                              double balance, String tokenType, String chainType, boolean isWriteDB) {
        WalletSwapModel walletSwapModel = new WalletSwapModel();
        walletSwapModel.setWalletId(walletId);
        walletSwapModel.setSwapType(swapType);
        walletSwapModel.setAliasName(aliasName);
        walletSwapModel.setChainName(chainName);
        walletSwapModel.setIconUrl(iconUrl);
        walletSwapModel.setBalance(balance);
        walletSwapModel.setTokenType(tokenType);
        walletSwapModel.setChainType(chainType);
        int decimal = getDecimals(tokenType);
        if (decimal == 2) {
            decimal = 8;
        }
        walletSwapModel.setDecimals(decimal);
        if (isWriteDB)
            DbHelper.getInstance().saveWalletSwapModel(walletSwapModel);
        return walletSwapModel;
    }

    /**
     * Copies field by field, including decimals as they are; the 2-to-8 remap in the other
     * overload is not applied. A null model returns null and nothing is written.
     */
    public WalletSwapModel newWalletSwapModel(WalletSwapModel model, boolean isWriteDB) {
        if (model == null)
            return null;
        WalletSwapModel walletSwapModel = new WalletSwapModel();
        walletSwapModel.setWalletId(model.getWalletId());
        walletSwapModel.setSwapType(model.getSwapType());
        walletSwapModel.setAliasName(model.getAliasName());
        walletSwapModel.setChainName(model.getChainName());
        walletSwapModel.setIconUrl(model.getIconUrl());
        walletSwapModel.setBalance(model.getBalance());
        walletSwapModel.setTokenType(model.getTokenType());
        walletSwapModel.setChainType(model.getChainType());
        walletSwapModel.setDecimals(model.getDecimals());

        if (isWriteDB)
            DbHelper.getInstance().saveWalletSwapModel(walletSwapModel);
        return walletSwapModel;
    }

    /**
     * Looks only in localInfoList. The first match wins, and "" is returned for an empty
     * tokenType, an absent or empty list, or no match.
     */
    public String getChainNameByTokenType(String tokenType) {
        if (TextUtils.isEmpty(tokenType)) {
            return "";
        }
        if (localInfoList != null && localInfoList.size() != 0)
            for (WalletCoinInfosModel walletCoinInfo : localInfoList) {
                if (tokenType.equals(walletCoinInfo.getTokenType())) {
                    return walletCoinInfo.getChainName();
                }
            }
        return "";
    }

    /**
     * Requests a swap quote and reports through callBack: code 0 with the quote, or a null quote
     * with an error code. With no network it reports 60002 and sends no request.
     */
    public void getWalletSwapThorchainQuote(Activity activity, String tag, String from_asset, String to_asset, String destination, String amount, WalletSwapThorchainQuoteCallBack callBack) {
        if (NetUtils.checkNoNet(activity, false)) {
            if (null != callBack) callBack.callBack(null, 60002);
            return;
        }

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("from_asset", from_asset);
        parameters.put("to_asset", to_asset);
        parameters.put("amount", amount);
        parameters.put("destination", destination);

        String url = HttpUtils.getUrlByParams(parameters, ThirdLibSwap.THORCHAIN_QUOTE_SWAP);
        ThirdLibSwap.getInstanceSwap(ThirdLibSwap.DOMAIN_DOMAIN_THORNODE_NINEREALMS).getWalletSwapThorchainQuote(activity, tag, url, new Callback<WalletSwapThorchainQuote>() {
            @Override
            public void onResponse(Call<WalletSwapThorchainQuote> call, Response<WalletSwapThorchainQuote> response) {
                // Once the activity is destroyed the callback is never invoked, so callers cannot
                // rely on always hearing back.
                if (Utils.isDestroy(activity)) return;
                WalletSwapThorchainQuote mcByToKen = response.body();
                if (mcByToKen != null) {
                    if (null != callBack) {
                        callBack.callBack(mcByToKen, 0);
                    }
                } else {
                    // Code 90000001 is used only when the error body has content; an empty or
                    // missing error body gives 90000000.
                    if (null != response.errorBody() && response.errorBody().contentLength() > 0) {
                        if (null != callBack) callBack.callBack(null, 90000001);
                    } else {
                        if (null != callBack) callBack.callBack(null, 90000000);
                    }
                }
            }

            @Override
            public void onFailure(Call<WalletSwapThorchainQuote> call, Throwable t) {
                // Cancelled calls, as judged by HttpCallCancelHelper from the message, report
                // nothing.
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                if (null != callBack) {
                    callBack.callBack(null, 90000000);
                }
            }
        });


    }

    public void getSwapThorchainPools(Activity activity, String tag, WalletSwapPoolsCallBck callBck) {
        if (NetUtils.checkNoNet(activity, false)) {
            if (null != callBck) callBck.callBack(null, 60002);
            return;
        }

        HashMap<String, String> parameters = new HashMap<>();

        String url = HttpUtils.getUrlByParams(parameters, ThirdLibSwap.THORCHAIN_POOLS);
        ThirdLibSwap.getInstanceSwap(ThirdLibSwap.DOMAIN_DOMAIN_THORNODE_NINEREALMS).getSwapThorchainPools(activity, tag, url, new Callback<List<WalletSwapPools>>() {
            @Override
            public void onResponse(Call<List<WalletSwapPools>> call, Response<List<WalletSwapPools>> response) {
                if (Utils.isDestroy(activity)) return;
                List<WalletSwapPools> mcByToKen = response.body();
                // An empty pool list is treated like a failure, so callers never receive code 0
                // with an empty list.
                if (mcByToKen != null && mcByToKen.size() > 0) {
                    if (null != callBck) {
                        callBck.callBack(mcByToKen, 0);
                    }
                } else {
                    if (null != callBck) callBck.callBack(null, 60002);
                }
            }

            @Override
            public void onFailure(Call<List<WalletSwapPools>> call, Throwable t) {
                // Unlike the quote request, cancellation is not filtered here; every failure
                // reports 60002.
                if (null != callBck) callBck.callBack(null, 60002);
            }
        });

    }

    /**
     * Cryptocurrency/market
     */
    public void getCionCryptocurrencyDetail(Activity activity, String tag, String apiKey, String secretKey, long id,
                                            ThirdLibSwap.CryptocurrencyDetailCallBack callBack) {

        HashMap<String, String> params = new HashMap<>();
        params.put("range", "1D"); //Time range
        params.put("id", id + "");

        String url = HttpUtils.getUrlByParams(params, ThirdLibSwap.CRYPTOCURRENCY_DETAIL);
        ThirdLibSwap.getInstanceSwap(ThirdLibSwap.DOMAIN_DOMAIN_COINMARKETCAP, apiKey, secretKey, callBack)
                .getCionCryptocurrencyDetail(activity, tag, url, new Callback<Cryptocurrency_Detail>() {
                    @Override
                    public void onResponse(Call<Cryptocurrency_Detail> call, Response<Cryptocurrency_Detail> response) {
                        if (Utils.isDestroy(activity)) return;
                    }

                    @Override
                    public void onFailure(Call<Cryptocurrency_Detail> call, Throwable t) {

                    }
                });
    }

    /**
     * whether contract approve
     */
    public void walletIsNeedApprove(Activity activity, String tag, String walletId, String fromToken, String toToken,
                                    String amount, String router, IntegerCallBack callBack) {
        if (NetUtils.checkNoNet(activity, false)) {
            if (null != callBack) callBack.callback(60002);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("walletId", walletId);
        params.put("fromToken", fromToken);
        params.put("toToken", toToken);
        params.put("amount", amount);
        params.put("router", router);

        String url = HttpUtils.getUrlByParams(params, "wallet/swap/isNeedApprove");
        ThirdLibs.getInstanceGet().walletIsNeedApprove(activity, tag, false, url, new Callback<BaseResponse<isNeedApproveModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<isNeedApproveModel>> call, Response<BaseResponse<isNeedApproveModel>> response) {
                if (Utils.isDestroy(activity)) return;
                BaseResponse<isNeedApproveModel> data = response.body();
                if (data == null) {
                    // A missing body reports the same 60002 as having no network.
                    if (null != callBack) callBack.callback(60002);
                } else if (data.getCode() == 0 && data.getData() != null) {
                    isNeedApproveModel isNeedApproveModel = data.getData();
                    if (null != callBack) callBack.callback(isNeedApproveModel.isNeedApprove() ? -1 : -2);
                } else {
                    if (null != callBack) callBack.callback(data.getCode());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<isNeedApproveModel>> call, Throwable t) {
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                if (null != callBack) callBack.callback(60002);
            }
        });

    }

    /**
     * The first token with an equal tokenType decides. Returns -1 for an empty tokenType, an empty
     * list or no match.
     */
    public int getSwapChooseType(List<WalletTokenModel> walletTokenModelList, String tokenType) {
        if (TextUtils.isEmpty(tokenType)) return -1;
        if (walletTokenModelList == null || walletTokenModelList.size() == 0) return -1;
        for (WalletTokenModel walletToken : walletTokenModelList) {
            if (walletToken.getTokenType().equals(tokenType)) {
                return walletToken.getSwapType();
            }
        }
        return -1;
    }

    public String getAssetByTokenType(String tokenType) {
        if (TextUtils.isEmpty(tokenType)) return "";
        List<WalletTokenModel> walletTokenModelList = WalletTempDataHelper.getInstance().getWalletTokenModelList();
        if (walletTokenModelList == null || walletTokenModelList.size() == 0) return "";
        for (WalletTokenModel walletToken : walletTokenModelList) {
            if (tokenType.equals(walletToken.getTokenType())) {
                return walletToken.getAsset();
            }
        }
        return "";
    }

    /**
     * Only the first pool with this asset is checked, and its status must equal AVAILABLE. Later
     * entries for the same asset are ignored.
     */
    public boolean isSwapStatusByAsset(String assetName) {
        if (TextUtils.isEmpty(assetName)) return false;
        List<WalletSwapPools> walletSwapPoolsList = WalletTempDataHelper.getInstance().getWalletSwapPools();
        if (walletSwapPoolsList == null || walletSwapPoolsList.size() == 0) return false;
        for (WalletSwapPools walletSwapPools : walletSwapPoolsList) {
            if (assetName.equals(walletSwapPools.getAsset())) {
                if (WalletSwapPools.AVAILABLE.equals(walletSwapPools.getStatus())) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Matches only the process whose name equals the package name, so other processes of the app
     * are not counted. A null process list counts as not in the foreground.
     */
    public boolean isAppOnForeground(Activity context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public boolean is_BNBOrBNB_BC(String tokenType) {
        if (tokenType.equals("BNB"))
            return true;
        if (tokenType.equals("BNB_BC"))
            return true;
        return false;
    }

    /**
     * Copies by serializing and reading back, so the list and every element must be Serializable.
     * Any failure gives an empty list rather than null, so callers cannot tell a failed copy from
     * an empty source.
     */
    @SuppressWarnings("unchecked")
    public static <E> List<E> deepCopy(List<E> src) {
        ByteArrayOutputStream byteOut = null;
        ObjectOutputStream objOut = null;
        ObjectInputStream objIn = null;
        ByteArrayInputStream byteIn = null;
        try {
            byteOut = new ByteArrayOutputStream();
            objOut = new ObjectOutputStream(byteOut);
            objOut.writeObject(src);
            byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            objIn = new ObjectInputStream(byteIn);
            return (List<E>) objIn.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // streams are only closed when the copy failed
        try {
            if (objOut != null) {
                objOut.close();
            }
            if (objIn != null) {
                objIn.close();
            }
            if (byteOut != null) {
                byteOut.close();
            }
            if (byteIn != null) {
                byteIn.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ArrayList<E>();
    }

    /**
     * Same lookup as getChainNameByTokenType, returning the address of the first match.
     */
    public String getAddressByTokenType(String tokenType) {
        if (TextUtils.isEmpty(tokenType)) {
            return "";
        }
        if (hasWalletCoinInfoModelList()) {
            for (WalletCoinInfosModel walletCoinInfo : localInfoList) {
                if (tokenType.equals(walletCoinInfo.getTokenType())) {
                    return walletCoinInfo.getAddress();
                }
            }
        }
        return "";
    }

    /**
     * Uses a 24-hour clock in the device's default time zone. A new formatter is created on each
     * call because SimpleDateFormat is not thread-safe.
     */
    public String getTime(long timeStamp) {
        Date date = new Date(timeStamp);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    public boolean isSwap(String tokenType) {
        if (TextUtils.isEmpty(tokenType)) {
            return false;
        }
        boolean isSwap = false;
        // Iterating a copy keeps changes to the shared list from disturbing the loop.
        List<WalletTokenModel> walletTokenModelList = new ArrayList<>(WalletTempDataHelper.getInstance().getWalletTokenModelList());
        if (walletTokenModelList.size() > 0) {
            for (WalletTokenModel walletTokenModel : walletTokenModelList) {
                if (tokenType.equals(walletTokenModel.getTokenType())) {
                    // the last matching token decides
                    isSwap = walletTokenModel.getSwapType() > 0;
                }
            }
        }
        return isSwap;
    }

    // Determine if activity walletProperty exists
    public boolean hasWalletPropertyActivity() {
        List<Activity> activityList = MyActivityManager.getInstance().getActivities();
        if (activityList != null && activityList.size() > 0) {
            for (Activity taskActivity : activityList) {
                // This is a substring match on the class name, so any activity whose name contains
                // "WalletProperty" counts.
                if (taskActivity != null && taskActivity.getLocalClassName().contains("WalletProperty")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The first matching token gives the market id; -1 means an empty tokenType or no match.
     */
    public long getMarketIdByTokenType(String tokenType) {
        if (TextUtils.isEmpty(tokenType)) {
            return -1;
        }
        if (WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
            for (WalletTokenModel walletToken : WalletTempDataHelper.getInstance().getWalletTokenModelList()) {
                if (tokenType.equals(walletToken.getTokenType())) {
                    return walletToken.getMarketId();
                }
            }
        }
        return -1;
    }

    /**
     * Returns the other token types that share the market id, skipping token_Type itself, without
     * duplicates and in first-seen order. For example, with A(5), B(5), B(5) and C(7), a call with
     * (5, "A") gives ["B"]. token_Type must not be null.
     */
    public List<String> getTokenTypeByMarketId(long mind_id, String token_Type) {
        List<String> marketIdList = new ArrayList<>();
        if (WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
            for (WalletTokenModel walletToken : WalletTempDataHelper.getInstance().getWalletTokenModelList()) {
                String tokenType = walletToken.getTokenType();
                long tokenType_id = walletToken.getMarketId();
                if (mind_id == tokenType_id && !token_Type.equals(tokenType)) {
                    if (marketIdList.size() == 0) {
                        marketIdList.add(tokenType);
                        continue;
                    }

                    boolean isSame = false;
                    for (String s : marketIdList) {
                        if (s.equals(tokenType)) {
                            isSame = true;
                            break;
                        }
                    }
                    if (!isSame) {
                        marketIdList.add(tokenType);
                    }
                }
            }
        }
        return marketIdList;
    }

    public boolean isNativeCoinByTokenType(String tokenType) {
        if (TextUtils.isEmpty(tokenType)) {
            return false;
        }
        boolean isNativeCoin = false;
        if (WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
            for (WalletTokenModel walletToken : WalletTempDataHelper.getInstance().getWalletTokenModelList()) {
                // As in isSwap, the last matching token decides; no match leaves false.
                if (tokenType.equals(walletToken.getTokenType())) {
                    isNativeCoin = walletToken.isNativeCoin();
                }
            }
        }
        return isNativeCoin;
    }

    public String getChainTypeByTokenType(String tokenType) {
        if (TextUtils.isEmpty(tokenType)) {
            return "";
        }
        if (WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
            for (WalletTokenModel walletToken : WalletTempDataHelper.getInstance().getWalletTokenModelList()) {
                if (tokenType.equals(walletToken.getTokenType())) {
                    return walletToken.getChainType();
                }
            }
        }
        return "";
    }

    public String getNativeCoinTokenTypeByChainType(String chainType) {
        if (TextUtils.isEmpty(chainType)) {
            return "";
        }
        if (WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
            for (WalletTokenModel walletToken : WalletTempDataHelper.getInstance().getWalletTokenModelList()) {
                // Returns the first native coin found on the chain, or "" if the chain has none in
                // the list.
                if (chainType.equals(walletToken.getChainType()) && walletToken.isNativeCoin()) {
                    return walletToken.getTokenType();
                }
            }
        }
        return "";
    }

    /**
     * Matches on asset, not tokenType; the first match wins.
     */
    public String getAliasNameByAsset(String asset) {
        if (TextUtils.isEmpty(asset)) {
            return "";
        }
        if (WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
            for (WalletTokenModel walletToken : WalletTempDataHelper.getInstance().getWalletTokenModelList()) {
                if (asset.equals(walletToken.getAsset())) {
                    return walletToken.getAliasName();
                }
            }
        }
        return "";
    }


}
