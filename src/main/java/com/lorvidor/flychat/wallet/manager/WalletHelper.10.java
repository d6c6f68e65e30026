package com.lorvidor.flychat.wallet.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.ErrorMessageCallBack;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.activity.WalletReflect;
import com.lorvidor.flychat.wallet.activity.WalletTransfeAccountsActivity;
import com.lorvidor.flychat.wallet.dao.DbHelper;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfosListCallBack;
import com.lorvidor.flychat.wallet.listener.WalletDynamicFunctionsCallBack;
import com.lorvidor.flychat.wallet.listener.WalletMnemonicModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletSwapApproveQuoteModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletSwapQuoteModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletTokenBalanceModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletTokenBalanceModelListCallBack;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletDynamicFunctionsModel;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.flychat.wallet.model.WalletMnemonicInfoModel;
import com.lorvidor.flychat.wallet.model.WalletSwapApproveQuoteModel;
import com.lorvidor.flychat.wallet.model.WalletSwapQuoteModel;
import com.lorvidor.flychat.wallet.model.WalletTokenBalanceModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletKeyModel;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletHelper {

    /**
     * 根据错误码获取提示并弹框
     */
    public void errorCodeMessage(final Activity context, int code, final boolean finish) {
        HttpErrorManager.getMessage(context, code, new ErrorMessageCallBack() {
            @Override
            public void callBack(boolean success, String message) {
                showDialog(context, message, finish);
            }
        });
    }

    /**
     * 默认钱包名称，按已有同名钱包的个数加上编号
     */
    public String getWalletNameByMULTI(Context context) {
        String name = context.getString(R.string.wallet_tip7);
        List<WalletInfoModel> walletInfoModelList = WalletTempDataHelper.getInstance().getWalletInfoModelList();
        if (walletInfoModelList != null && walletInfoModelList.size() != 0) {
            int count = 0;
            for (WalletInfoModel model : walletInfoModelList) {
                if (model.getWalletName().contains(name)) {
                    count++;
                }
            }
            if (count != 0) {
                name = name + count;
            }
        }
        return name;
    }

    public void newAndSaveWalletKey(long walletId, String secretData, String secretType, String privKey, String walletType) {
        WalletKeyModel model = new WalletKeyModel();
        model.setWalletId(walletId);
        model.setSecretData(secretData);
        model.setSecretType(secretType);
        model.setPrivKey(privKey);
        model.setWalletType(walletType);
        DbHelper.getInstance().saveWalletKeyModel(model);
    }

    /**
     * 获取Mnemonic
     */
    public void getFetchMnemonic(final Activity context, String actName, String payPswMd5, String walletId, boolean isShowLoading, final WalletMnemonicModelCallBack fetchMnemonicCallBack) {

        if (NetUtils.checkNoNet(context, false)) {
            if (fetchMnemonicCallBack != null) {
                fetchMnemonicCallBack.callBack(null);
            }
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("walletId", walletId);
        map.put("paypwd", ClientTools.hashMd5(payPswMd5));

        String url = HttpUtils.getUrlByParams(map, "api/v2/wallet/mnemonic/fetchMnemonic");
        ThirdLibs.getInstanceGet().getFetchMnemonic(context, actName, isShowLoading, url, new Callback<BaseResponse<WalletMnemonicInfoModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<WalletMnemonicInfoModel>> call, Response<BaseResponse<WalletMnemonicInfoModel>> response) {
                if (Utils.isDestroy(context)) {
                    return;
                }
                BaseResponse<WalletMnemonicInfoModel> result = response.body();
                if (result != null && result.getCode() == 0 && result.getData() != null) {
                    WalletMnemonicInfoModel data = result.getData();
                    data.setCode(result.getCode());
                    if (fetchMnemonicCallBack != null) {
                        fetchMnemonicCallBack.callBack(data);
                    }
                } else if (result != null) {
                    if (result.getCode() == 91047) {
                        errorCodeMessage(context, 91047, false);
                    } else {
                        if (result.getCode() == 91012) {
                            WalletMnemonicInfoModel data = result.getData();
                            data.setCode(result.getCode());
                            if (fetchMnemonicCallBack != null) {
                                fetchMnemonicCallBack.callBack(data);
                            }
                        } else {
                            WalletMnemonicInfoModel data = new WalletMnemonicInfoModel();
                            data.setCode(result.getCode());
                            if (fetchMnemonicCallBack != null) {
                                fetchMnemonicCallBack.callBack(data);
                            }
                        }
                    }
                } else {
                    if (fetchMnemonicCallBack != null) {
                        fetchMnemonicCallBack.callBack(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<WalletMnemonicInfoModel>> call, Throwable t) {
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                if (fetchMnemonicCallBack != null) {
                    fetchMnemonicCallBack.callBack(null);
                }
            }
        });
    }

    public boolean isWalletOpen(Activity context) {
        Boolean defaultValue = false;
        return SharedPreferencesUtils.getParam(context, "Show_Wallet_Panel", defaultValue) != null
                ? ((Boolean) SharedPreferencesUtils.getParam(context, "Show_Wallet_Panel", defaultValue)).booleanValue() : false;
    }

    public void startWalletByScanCode(final Activity context, final String walletId, final boolean scanCode, final String money,
                                      final String tradeType, final String uid, final String iconUrl,
                                      final WalletCoinInfosModel walletCoinInfosModel) {

        if (Utils.isDestroy(context)) {
            return;
        }

        getWalletTokens(context, String.valueOf(walletId), true, new WalletCoinInfosListCallBack() {
            @Override
            public void callBack(List<WalletCoinInfosModel> list) {
                if (Utils.isDestroy(context)) {
                    return;
                }
                if (list == null) {
                    String message = context.getString(R.string.code_networkProblem);
                    showDialog(context, message, false);
                    return;
                }

                setLocalInfoList(list);

                if (hasScanCodeCoinInfo(list, walletCoinInfosModel)) {
                    WalletTempDataHelper.getInstance().setWalletId(Long.valueOf(walletId));

                    if (tradeType.equals("RECHARGE")) {
                        if (!isWalletOpen(context)) {
                            return;
                        }
                        WalletReflect.startWalletReflect(context, scanCode, true, walletCoinInfosModel, tradeType);
                    } else {
                        if (!isWalletOpen(context)) {
                            return;
                        }
                        WalletTransfeAccountsActivity.startTransfeAccounts(context, scanCode, money, tradeType, uid, iconUrl, walletCoinInfosModel);
                    }
                } else {
                    String message = null;

                    if (tradeType.equals("RECHARGE")) {
                        message = context.getString(R.string.wallet_tip18);
                    } else {
                        message = context.getString(R.string.wallet_tip17);
                    }
                    showDialog(context, message, false);
                }
            }
        });
    }

    /**
     * 返回任务栈中位于给定页面之前的那个页面
     */
    public Activity upActivity(Activity context) {
        if (Utils.isDestroy(context)) {
            return null;
        }
        List<Activity> activities = MyActivityManager.getInstance().getActivities();
        if (activities != null && activities.size() > 0) {
            int index = 0;
            for (Activity item : activities) {
                if (item != null && context.getLocalClassName().equals(item.getLocalClassName()) && index > 0) {
                    index--;
                    return activities.get(index);
                }
                index++;
            }
        }
        return null;
    }

    public boolean hasScanCodeCoinInfo(List<WalletCoinInfosModel> list, WalletCoinInfosModel infosModel) {
        if (list == null || list.size() == 0) {
            return false;
        }

        String walletTokenType = TextUtils.isEmpty(infosModel.getTokenType()) ? "" : infosModel.getTokenType();
        for (WalletCoinInfosModel model : list) {
            if (walletTokenType.equals(model.getTokenType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * walletTokenBalances
     */
    public void getWalletTokenBalances(final Activity context, String actName, long walletId, boolean isShowLoading, final WalletTokenBalanceModelListCallBack walletTokenBalanceModelListCallBack) {
        if (NetUtils.checkNoNet(context, true)) {
            if (walletTokenBalanceModelListCallBack != null) {
                walletTokenBalanceModelListCallBack.callBack(null);
            }
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("walletId", String.valueOf(walletId));
        String url = HttpUtils.getUrlByParams(map, "api/v2/wallet/walletTokenBalances");
        ThirdLibs.getInstanceGet().getWalletTokenBalances(context, actName, isShowLoading, url, new Callback<BaseResponse<List<WalletTokenBalanceModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<WalletTokenBalanceModel>>> call, Response<BaseResponse<List<WalletTokenBalanceModel>>> response) {
                if (Utils.isDestroy(context)) {
                    return;
                }
                BaseResponse<List<WalletTokenBalanceModel>> result = response.body();
                if (result != null && result.getCode() == 0 && result.getData() != null) {
                    if (walletTokenBalanceModelListCallBack != null) {
                        walletTokenBalanceModelListCallBack.callBack(result.getData());
                    }
                } else {
                    if (result != null && result.getCode() == 91047) {
                        errorCodeMessage(context, 91047, false);
                    } else {
                        if (walletTokenBalanceModelListCallBack != null) {
                            walletTokenBalanceModelListCallBack.callBack(null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<WalletTokenBalanceModel>>> call, Throwable t) {
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                if (walletTokenBalanceModelListCallBack != null) {
                    walletTokenBalanceModelListCallBack.callBack(null);
                }
            }
        });
    }

    /**
     * walletTokenBalance
     */
    public void getWalletTokenBalance(final Activity context, final String actName, String walletId, String type, boolean isShowLoading, final WalletTokenBalanceModelCallBack walletTokenBalanceModelCallBack) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }

        ItalkLog.sysOut("WalletHelper：获取一个币种的可用数量和确认数量和小数点位数");

        HashMap<String, String> map = new HashMap<>();
        map.put("walletId", walletId);
        map.put("tokenType", type);
        String url = HttpUtils.getUrlByParams(map, "api/v2/wallet/walletTokenBalance");
        ThirdLibs.getInstanceGet().getWalletTokenBalance(context, actName, isShowLoading, url, new Callback<BaseResponse<WalletTokenBalanceModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<WalletTokenBalanceModel>> call, Response<BaseResponse<WalletTokenBalanceModel>> response) {
                if (Utils.isDestroy(context)) {
                    return;
                }
                BaseResponse<WalletTokenBalanceModel> result = response.body();

                if (result != null && result.getCode() == 0 && result.getData() != null) {
                    WalletTokenBalanceModel data = result.getData();

                    if (walletTokenBalanceModelCallBack != null) {
                        walletTokenBalanceModelCallBack.callBack(result.getData(), diffCoinInfo(data, actName));
                    }
                } else {
                    if (result != null && result.getCode() == 91047) {
                        errorCodeMessage(context, 91047, false);
                    } else {
                        if (walletTokenBalanceModelCallBack != null) {
                            walletTokenBalanceModelCallBack.callBack(null, false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<WalletTokenBalanceModel>> call, Throwable t) {
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                if (walletTokenBalanceModelCallBack != null) {
                    walletTokenBalanceModelCallBack.callBack(null, false);
                }
            }
        });
    }

    /**
     * 币币交易：动态函数
     */
    public void getWalletDynamicFunctions(final Activity context, String actName, final WalletDynamicFunctionsCallBack dynamicFunctionsCallBack) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        String url = HttpUtils.getUrlByParams(map, "api/v2/wallet/dynamic/functions");
        ThirdLibs.getInstanceGet().getWalletDynamicFunctions(context, actName, false, url, new Callback<BaseResponse<WalletDynamicFunctionsModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<WalletDynamicFunctionsModel>> call, Response<BaseResponse<WalletDynamicFunctionsModel>> response) {
                if (Utils.isDestroy(context)) {
                    return;
                }

                BaseResponse<WalletDynamicFunctionsModel> result = response.body();
                if (result != null && result.getCode() == 0 && result.getData() != null) {
                    WalletDynamicFunctionsModel data = result.getData();

                    if (dynamicFunctionsCallBack != null) {
                        dynamicFunctionsCallBack.callBack(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<WalletDynamicFunctionsModel>> call, Throwable t) {
                if (t != null) {
                    HttpCallCancelHelper.getInstance().callCancelString(t.getMessage());
                }
            }
        });
    }

    /**
     * walletSwapQuote
     * 币币交换：
     */
    public void getWalletSwapQuote(final Activity context, String actName, long walletId, String fromToken, String toToken, String amount, final WalletSwapQuoteModelCallBack callBack) {
        if (NetUtils.checkNoNet(context, false)) {
            if (callBack != null) {
                callBack.callBack(null, 60002);
            }
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("walletId", String.valueOf(walletId));
        map.put("fromToken", fromToken);
        map.put("toToken", toToken);
        map.put("amount", amount);
        String url = HttpUtils.getUrlByParams(map, "api/v2/wallet/swap/quote");
        ThirdLibs.getInstanceGet().getWalletSwapQuote(context, actName, false, url, new Callback<BaseResponse<WalletSwapQuoteModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<WalletSwapQuoteModel>> call, Response<BaseResponse<WalletSwapQuoteModel>> response) {
                if (Utils.isDestroy(context)) {
                    return;
                }

                BaseResponse<WalletSwapQuoteModel> result = response.body();
                if (result == null) {
                    if (callBack != null) {
                        callBack.callBack(null, 60002);
                    }
                } else if (result.getCode() == 0 && result.getData() != null) {
                    WalletSwapQuoteModel data = result.getData();

                    if (callBack != null) {
                        callBack.callBack(data, 0);
                    }
                } else {
                    if (callBack != null) {
                        callBack.callBack(null, result.getCode());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<WalletSwapQuoteModel>> call, Throwable t) {
                if (callBack != null) {
                    callBack.callBack(null, 60002);
                }
            }
        });
    }

    /**
     * walletSwapApproveQuote
     * 币币交换： 查询授权
     */
    public void getWalletSwapApproveQuote(final Activity context, String actName, long walletId, String fromToken, String toToken, String amount, final WalletSwapApproveQuoteModelCallBack callBack) {
        if (NetUtils.checkNoNet(context, false)) {
            if (callBack != null) {
                callBack.callBack(null, 60002);
            }
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("walletId", String.valueOf(walletId));
        map.put("fromToken", fromToken);
        map.put("toToken", toToken);
        map.put("amount", amount);
        String url = HttpUtils.getUrlByParams(map, "api/v2/wallet/swap/approveQuote");
        ThirdLibs.getInstanceGet().getWalletSwapApproveQuote(context, actName, false, url, new Callback<BaseResponse<WalletSwapApproveQuoteModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<WalletSwapApproveQuoteModel>> call, Response<BaseResponse<WalletSwapApproveQuoteModel>> response) {
                if (Utils.isDestroy(context)) {
                    return;
                }

                BaseResponse<WalletSwapApproveQuoteModel> result = response.body();
                if (result == null) {
                    if (callBack != null) {
                        callBack.callBack(null, 60002);
                    }
                } else if (result.getCode() == 0 && result.getData() != null) {
                    WalletSwapApproveQuoteModel data = result.getData();

                    if (callBack != null) {
                        callBack.callBack(data, 0);
                    }
                } else {
                    if (callBack != null) {
                        callBack.callBack(null, result.getCode());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<WalletSwapApproveQuoteModel>> call, Throwable t) {
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                if (callBack != null) {
                    callBack.callBack(null, 60002);
                }
            }
        });
    }

    /**
     * approve
     * 币币交换：授权
     */
    public void getWalletSwapApprove(final Activity context, String actName, String router, String walletId, String fromToken, String toToken, String amount, final IntegerCallBack callBack) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("walletId", walletId);
        map.put("fromToken", fromToken);
        map.put("toToken", toToken);
        if (!TextUtils.isEmpty(router)) {
            map.put("router", router);
        }
        map.put("amount", amount);

        HttpUtils.doPostFormMap(context, actName, "api/v2/wallet/swap/approve", map,
                true, true, 7, new com.lorvidor.flychat.https.http.Response<Object>() {
            @Override
            public void next(Object orgResponse, int requestCode) throws IOException {

                if (Utils.isDestroy(context)) {
                    return;
                }

                callBack.callback(0);
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (Utils.isDestroy(context)) {
                    return;
                }
                if (e != null && HttpCallCancelHelper.getInstance().callCancelString(e.getMessage())) {
                    return;
                }

                if (e == null) {
                    WalletHelper.getInstance().getLimitInfoErrorDialog(context, 70000);
                } else {
                    errorCodeMessage(context, e.getErrorCode(), false);
                }
            }

            @Override
            public Type getTypeToken(int requestCode) {

                Type type = new TypeToken<BaseResponse<WalletInfoModel>>() {
                }.getType();
                return type;
            }

        });
    }

    /**
     * swap
     * 币币兑换
     */
    public void getWalletSwap(final Activity context, String actName, String walletId, String fromToken, String toToken, String amount, final IntegerCallBack callBack) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("walletId", walletId);
        map.put("fromToken", fromToken);
        map.put("toToken", toToken);
        map.put("amount", amount);

        HttpUtils.doPostFormMap(context, actName, "api/v2/wallet/swap", map,
                true, true, 7, new com.lorvidor.flychat.https.http.Response<Object>() {
                    @Override
                    public void next(Object orgResponse, int requestCode) throws IOException {

                        if (Utils.isDestroy(context)) {
                            return;
                        }

                        callBack.callback(0);
                    }

                    @Override
                    public void error(ResponseErrorException e, int requestCode) {
                        if (Utils.isDestroy(context)) {
                            return;
                        }
                        if (e != null && HttpCallCancelHelper.getInstance().callCancelString(e.getMessage())) {
                            return;
                        }

                        if (e == null) {
                            WalletHelper.getInstance().getLimitInfoErrorDialog(context, 70000);
                        } else {
                            errorCodeMessage(context, e.getErrorCode(), false);
                        }
                    }

                    @Override
                    public Type getTypeToken(int requestCode) {

                        Type type = new TypeToken<BaseResponse<WalletInfoModel>>() {
                        }.getType();
                        return type;
                    }

                });
    }

    public void testBalances(List<WalletCoinInfosModel> listLocalInfo) {
        if (listLocalInfo != null) {
            listLocalInfo.size();
        }
    }
}
