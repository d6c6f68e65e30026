/*
 * Opens the wallet screen and loads its data: the wallet account, the list of wallets and the
 * token list of the default wallet, each fetched asynchronously and reported through a
 * caller-supplied callback. On no network, a failed call, an empty body or a non-zero code, the
 * callback usually gets null (and false flags for tokens), and a dialog is shown in most of those
 * cases. Results are also kept in WalletTempDataHelper and WalletHelper. getWalletTokens reads
 * back from both, so it depends on WalletHelper already having a default wallet. Every public
 * method returns or acts on one shared instance.
 */
package com.lorvidor.flychat.wallet;

import android.app.Activity;

import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.activity.WalletActivity;
import com.lorvidor.flychat.wallet.event.WalletSwapFragmentEvent;
import com.lorvidor.flychat.wallet.listener.WalletCallBack;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfosListAnd90147CallBack;
import com.lorvidor.flychat.wallet.listener.WalletFetchAccountModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletInfoListCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletFetchAccountModel;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletPicker {

    private WalletPicker(){

    }

    /**
     * Volatile so that a thread reading this field without the lock never sees a half-built object
     * under double-checked locking.
     */
    private static volatile WalletPicker instance = null;

    /**
     * The unlocked first check skips synchronization once the instance exists. The second check
     * inside the lock stops two threads that both passed the first check from each creating an
     * instance.
     */
    public static WalletPicker getInstance(){
        if(null==instance){
            synchronized (WalletPicker.class){
                if(null==instance) {
                    instance = new WalletPicker();
                }
            }
        }
        return instance;
    }

    /**
     * 直接调用Activity
     * @param activity
     */
    public WalletPicker startWalletActivity(Activity activity){
        WalletActivity.startWalletActivity(activity);
        // Returns the shared instance for chaining. It is the same object as this, because the
        // private constructor means a caller can only reach here through getInstance.
        return instance;
    }

    /**
     * 调用查询账号Model方法
     * 注意：结果有可能为空；页面已销毁时不回调
     * @param activity
     * @param callBack
     */
    public WalletPicker start(final Activity activity, final String startActionId, final WalletFetchAccountModelCallBack callBack){
        // Drops cached wallet data from any earlier start before the account is looked up again.
        WalletTempDataHelper.getInstance().cleraData();

        // The lookup is asynchronous, so start returns before the inner callback runs.
        WalletHelper.getInstance().getFetchAccount(activity, startActionId, false, new WalletFetchAccountModelCallBack() {
            @Override
            public void callBack(WalletFetchAccountModel walletFetchAccountModel) {

                ItalkLog.sysOut("WalletHelper：currentTabIndex:查询钱包账号");

                // If the activity was destroyed while the lookup was running, the caller's
                // callback is never invoked. Callers cannot count on always getting a call.
                if (Utils.isDestroy(activity)) {
                    return;
                }


                // The model may be null and is passed on unchanged.
                if(null!=callBack){
                    callBack.callBack(walletFetchAccountModel);
                }

            }
        });

        return instance;
    }

    /**
     * 获取钱包列表信息
     * @param activity
     * @param startActionId
     * @param callBack
     */
    public void getWalletList(final Activity activity, final String startActionId, final WalletInfoListCallBack callBack){

        // A destroyed activity ends the call with no callback and no dialog.
        if (Utils.isDestroy(activity)) {
            return;
        }

        // With no network no request is sent. The callback gets null first, then a network-problem
        // dialog is shown.
        if(NetUtils.checkNoNet(activity, false)){
            if(null!=callBack){
                callBack.callBack(null);
            }
            WalletHelper.getInstance().showDialog(activity, activity.getString(R.string.code_networkProblem), true);
            return;
        }

        ThirdLibs.getInstanceGet().getWalletList(activity, startActionId, false, "api/v2/wallet/walletList", new Callback<BaseResponse<List<WalletInfoModel>>>() {
            @Override
            public void onFailure(Call<BaseResponse<List<WalletInfoModel>>> call, Throwable e) {

                // A cancelled call is recognized from its exception message and ends silently,
                // with no callback and no dialog.
                if(null != e){
                    if(HttpCallCancelHelper.getInstance().callCancelString(e.getMessage())){
                        return;
                    }
                }

                if(null!=callBack){
                    callBack.callBack(null);
                }

                WalletHelper.getInstance().showDialog(activity, activity.getString(R.string.code_networkProblem), true);

            }

            @Override
            public void onResponse(Call<BaseResponse<List<WalletInfoModel>>> call, Response<BaseResponse<List<WalletInfoModel>>> response) {

                if (Utils.isDestroy(activity)) {
                    return;
                }

                // Retrofit returns a null body for non-2xx responses, so that case is handled here
                // like a network failure.
                BaseResponse<List<WalletInfoModel>> baseResponse = response.body();

                if (baseResponse == null) {
                    if(null!=callBack){
                        callBack.callBack(null);
                    }
                    WalletHelper.getInstance().showDialog(activity, activity.getString(R.string.code_networkProblem), true);
                } else {
                    // Code 0 means success. The list, which may itself be null, is cached in
                    // WalletTempDataHelper before the callback runs, so the callback can already
                    // read it back from the cache.
                    if (baseResponse.getCode() == 0) {
                        final List<WalletInfoModel> walletInfoModelList = baseResponse.getData();
                        WalletTempDataHelper.getInstance().setWalletInfoModelList(activity,walletInfoModelList);
                        if(null!=callBack){
                            callBack.callBack(walletInfoModelList);
                        }
                    } else {
                        // Any non-zero code gives the callback null, and the dialog is chosen from
                        // that code.
                        if(null!=callBack){
                            callBack.callBack(null);
                        }
                        WalletHelper.getInstance().getLimitInfoErrorDialog(activity,baseResponse.getCode());
                    }
                }

            }
        });

    }

    /**
     * 获取币种列表
     * @param activity
     * @param startActionId
     * @param callBack
     */
    public void getWalletTokens(final Activity activity, final String startActionId,  final WalletCoinInfosListAnd90147CallBack callBack){

        // The three callback arguments are the coin list, whether cached coins were already
        // delivered, and whether the 91047 code came back. Every failure path passes null, false,
        // false.
        if(NetUtils.checkNoNet(activity, true)){
            if(null!=callBack){
                callBack.callBack(null,false,false);
            }
            WalletHelper.getInstance().showDialog(activity, activity.getString(R.string.code_networkProblem), true);
            return;
        }

        boolean hasLocalInfoList = false;

        // Without a default wallet no request can be built, so the method stops with a dialog.
        final WalletInfoModel walletInfo = WalletHelper.getInstance().getDefaultInfo();
        if(null==walletInfo){
            if(null!=callBack){
                callBack.callBack(null,false,false);
            }
            WalletHelper.getInstance().showDialog(activity, activity.getString(R.string.net_work_none), true);
            return;
        }else{
            ((WalletActivity)activity).setWalletInfoModel(walletInfo);
            EventBus.getDefault().post(new WalletSwapFragmentEvent(startActionId, "firstDefault"));
        }

        // Cache first: if coins are cached for this wallet id, only those whose type equals
        // WalletHelper.CON_TYPE are kept, stored and delivered at once with the second flag true.
        // For example, if 3 coins are cached and 2 match, the callback gets those 2 now and is
        // called again when the network result arrives.
        if(WalletTempDataHelper.getInstance().hasWalletCoinInfos(walletInfo.getId())){
            hasLocalInfoList = true;
            List<WalletCoinInfosModel> localCoinInfosList = new ArrayList<>();
            List<WalletCoinInfosModel> coinInfosList = WalletTempDataHelper.getInstance().getWalletCoinInfosById(walletInfo.getId());
            for(WalletCoinInfosModel model : coinInfosList){
                if(model.getType() == WalletHelper.CON_TYPE){
                    localCoinInfosList.add(model);
                }
            }

            WalletHelper.getInstance().setLocalInfoList(localCoinInfosList);
            if(null!=callBack){
                callBack.callBack(localCoinInfosList,true,false);
            }
        }

        // The wallet id becomes a query parameter; an id of 7 gives walletId=7 on the walletTokens
        // path.
        HashMap<String,String> params = new HashMap<>();
        params.put("walletId",String.valueOf(walletInfo.getId()));

        String tokenUrl = HttpUtils.getUrlByParams(params, "api/v2/wallet/walletTokens");

        // A final copy is needed so the anonymous callback can read whether cached coins were
        // shown.
        final boolean finalHasLocalInfoList = hasLocalInfoList;
        ThirdLibs.getInstanceGet().getWalletTokens(activity, startActionId, false, tokenUrl, new Callback<BaseResponse<List<WalletCoinInfosModel>>>() {

            @Override
            public void onFailure(Call<BaseResponse<List<WalletCoinInfosModel>>> call, Throwable e) {
                // A cancelled call ends silently here too.
                if(null != e){
                    if(HttpCallCancelHelper.getInstance().callCancelString(e.getMessage())){
                        return;
                    }
                }

                WalletHelper.getInstance().showDialog(activity, activity.getString(R.string.code_networkProblem), true);
                if(null!=callBack){
                    callBack.callBack(null,false,false);
                }

            }

            @Override
            public void onResponse(Call<BaseResponse<List<WalletCoinInfosModel>>> call, Response<BaseResponse<List<WalletCoinInfosModel>>> response) {

                // A destroyed activity ignores the response entirely.
                if (Utils.isDestroy(activity)) {
                    return;
                }

                BaseResponse<List<WalletCoinInfosModel>> baseResponse = response.body();

                if (baseResponse == null) {
                    if(null!=callBack){
                        callBack.callBack(null,false,false);
                    }
                    WalletHelper.getInstance().showDialog(activity, activity.getString(R.string.code_networkProblem), true);
                } else {
                    if (baseResponse.getCode() == 0) {

                        final List<WalletCoinInfosModel> coinInfosList = baseResponse.getData();

                        // If WalletHelper reports it already has wallet data, the server list is
                        // merged with the local list through refreshCoinInfos, and the merged
                        // result is used. Otherwise the server list is used as is. Either way,
                        // balances are processed, the list becomes the new local list, and it is
                        // delivered with the earlier cache flag.
                        boolean hasLocalCoinInfosList = WalletHelper.getInstance().hasGetWallet();
                        if(hasLocalCoinInfosList){
                            WalletHelper.getInstance().refreshCoinInfos(coinInfosList, WalletHelper.getInstance().getLocalInfoList(), false, new WalletCallBack() {
                                @Override
                                public void callBack(boolean isSuccess, List<WalletCoinInfosModel> walletCoinInfosModelList, String message) {
                                    WalletHelper.getInstance().testBalances(walletCoinInfosModelList);
                                    WalletHelper.getInstance().setLocalInfoList(walletCoinInfosModelList);
                                    if(null!=callBack){
                                        callBack.callBack(walletCoinInfosModelList,finalHasLocalInfoList,false);
                                    }
                                }
                            });
                        }else{
                            WalletHelper.getInstance().testBalances(coinInfosList);
                            WalletHelper.getInstance().setLocalInfoList(coinInfosList);
                            if(null!=callBack){
                                callBack.callBack(coinInfosList, finalHasLocalInfoList,false);
                            }
                        }
                    } else if(baseResponse.getCode() == 91047){
                        if(null!=callBack){
                            callBack.callBack(null,false,true);
                        }
                    }else {
                        if(null!=callBack){
                            callBack.callBack(null,false,false);
                        }
                        // Any other code gives the callback null, and WalletHelper shows a message
                        // for that code.
                        WalletHelper.getInstance().errorCodeMessage(activity, baseResponse.getCode(), true);
                    }
                }

            }

        });

    }

}
