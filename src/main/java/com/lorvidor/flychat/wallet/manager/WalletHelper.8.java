package com.lorvidor.flychat.wallet.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.activity.WalletActivity;
import com.lorvidor.flychat.wallet.activity.WalletSetPassword;
import com.lorvidor.flychat.wallet.dao.DbHelper;
import com.lorvidor.flychat.wallet.event.WalletShowDialogEvent;
import com.lorvidor.flychat.wallet.listener.CallBack;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfosListCallBack;
import com.lorvidor.flychat.wallet.listener.WalletInfoListAndCodeCallBack;
import com.lorvidor.flychat.wallet.listener.WalletTokenListCallBack;
import com.lorvidor.flychat.wallet.listener.intCallBack;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.flychat.wallet.model.WalletTokenModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletFetchAccountModel;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletHelper {
    public static int TOP_TYPE = 0, CON_TYPE = 1, BOTTOM_TYPE = 2;
    List<WalletCoinInfosModel> localInfoList;

    public void startWalletActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WalletActivity.class));
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

    public void startWalletSetPassword(Activity activity, boolean isFinish) {
        Intent intent = new Intent(activity, WalletSetPassword.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 创建账号
     */
    public void createAccount(final Activity activity,
                              String payPasswordMD5, String password) {
        if (NetUtils.checkNoNet(activity, true)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("paypwd", ClientTools.hashMd5(password));
        HttpUtils.doPostFormMap(activity, payPasswordMD5,
                "api/v2/wallet/accounts/createAccount", map, true, true, 7,
                new com.lorvidor.flychat.https.http.Response<Object>() {

                    @Override
                    public void next(Object responseData, int responseCode) throws IOException {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        ItalkLog.sysOut("WalletHelper：创建账号成功");
                        WalletFetchAccountModel fetchAccountModel = ((WalletFetchAccountModel) responseData);
                        if (fetchAccountModel == null) {
                            Utils.finish(activity);
                            WalletHelper.getInstance()
                                    .getLimitInfoErrorDialog(activity, 70000);
                            return;
                        }
                        /** 保存主账号 */
                        fetchAccountModel.setUid(UCManager.getInstance().getUserId());
                        // 保存账号
                        DbHelper.getInstance().saveWalletFetchAccount(fetchAccountModel);
                        Utils.finish(activity);
                        WalletTempDataHelper.getInstance().setFetchAccountModel(fetchAccountModel);
                        /** 发送事件跳转创建钱包 */
                        EventBus.getDefault().post(
                                new WalletShowDialogEvent(false, false,true, true));
                    }

                    @Override
                    public void error(ResponseErrorException jsonException,
                                      int responseCode) {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        if(jsonException == null){
                            WalletHelper.getInstance()
                                    .getLimitInfoErrorDialog(activity, 70000);
                        }else{
                            /** 错误码 91042 时不结束页面 */
                            WalletHelper.this.errorCodeMessage(activity, jsonException.getErrorCode(),
                                    91042 != jsonException.getErrorCode());
                            ItalkLog.sysOut("WalletHelper：创建账号返回" + "t.getErrorCode():" + jsonException.getErrorCode());
                        }
                    }

                    @Override
                    public Type getTypeToken(int responseCode) {
                        return new TypeToken<BaseResponse<WalletFetchAccountModel>>() {
                        }.getType();
                    }
                });
    }


    /**
     * 获取钱包列表
     */
    public void getWalletList(final Activity activity, String payPassword,
                              final boolean isLoad, final WalletInfoListAndCodeCallBack walletInfoListAndCodeCallBack) {
        if (NetUtils.checkNoNet(activity, true)) {
            return;
        }
        ThirdLibs.getInstanceGet().getWalletList(activity, payPassword,
                isLoad, "api/v2/wallet/walletList", new Callback<BaseResponse<List<WalletInfoModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<WalletInfoModel>>> call,
                                           Response<BaseResponse<List<WalletInfoModel>>> response) {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        BaseResponse<List<WalletInfoModel>> baseResponse = response.body();
                        if (baseResponse != null) {
                            List<WalletInfoModel> walletInfoList = baseResponse.getData();
                            if (baseResponse.getCode() == 0) {
                                if (walletInfoList == null || walletInfoList.size() == 0) {
                                    // 数据为空或0，跳转创建钱包
                                    WalletTempDataHelper.getInstance().cleraDataExceptFetchAccountModel();
                                    WalletActivity.startWalletActivity(activity);
                                    EventBus.getDefault().post(
                                            new WalletShowDialogEvent(false, false,true, true));
                                } else {
                                    if (walletInfoListAndCodeCallBack != null) {
                                        walletInfoListAndCodeCallBack.callBack(walletInfoList,baseResponse.getCode());
                                    }
                                }
                            } else {
                                WalletHelper.this
                                        .getLimitInfoErrorDialog(activity, baseResponse.getCode());
                            }
                        } else {
                            if (walletInfoListAndCodeCallBack != null)
                                walletInfoListAndCodeCallBack.callBack(null,-1);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<WalletInfoModel>>> call, Throwable t) {
                        if (t != null) {
                            if (HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                                return;
                            }
                        }
                        Utils.showShortToast(activity, t.getMessage());
                    }
                });
    }

    public void getWalletTokens(final Activity activity, String id, final boolean isLoad,
                                final WalletCoinInfosListCallBack walletCoinInfosListCallBack) {
        if (NetUtils.checkNoNet(activity, true)) {
            if (walletCoinInfosListCallBack != null) {
                walletCoinInfosListCallBack.callBack(null);
            }
            return;
        }
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("walletId", id);
        String url = HttpUtils.getUrlByParams(map2, "api/v2/wallet/walletTokens");
        ThirdLibs.getInstanceGet().getWalletTokens(activity,
                "", isLoad,
                url, new Callback<BaseResponse<List<WalletCoinInfosModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<WalletCoinInfosModel>>> call,
                                           Response<BaseResponse<List<WalletCoinInfosModel>>> response) {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        BaseResponse<List<WalletCoinInfosModel>> baseResponse = response.body();
                        if (baseResponse != null && baseResponse.getCode() == 0) {
                            List<WalletCoinInfosModel> data = baseResponse.getData();
                            WalletHelper.getInstance().testBalances(data);
                            if (walletCoinInfosListCallBack != null) {
                                walletCoinInfosListCallBack.callBack(data);
                            }
                        } else if (baseResponse != null && baseResponse.getCode() == 91047) {
                            WalletHelper.this.errorCodeMessage(activity,
                                    91047, false);
                        } else {
                            if (walletCoinInfosListCallBack != null) {
                                walletCoinInfosListCallBack.callBack(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<WalletCoinInfosModel>>> call, Throwable t) {
                        if (t != null) {
                            if (HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                                return;
                            }
                        }
                        if (walletCoinInfosListCallBack != null) {
                            walletCoinInfosListCallBack.callBack(null);
                        }
                    }
                });
    }

    public void getSupportedTokens(final Activity activity, String password,
                                   String chainType, final long position, final boolean isLoad, final boolean isWeb, final boolean finish, final WalletTokenListCallBack walletTokenListCallBack) {
        if (NetUtils.checkNoNet(activity, !isWeb)) {
            if (isWeb)
                walletTokenListCallBack.callBack(null, position);
            return;
        }
        String url;
        if (TextUtils.isEmpty(chainType)) {
            url = "api/v2/wallet/supportedTokens";
        } else {
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("chainType", chainType);
            url = HttpUtils.getUrlByParams(map2, "api/v2/wallet/supportedTokens");
        }
        ThirdLibs.getInstanceGet().getSupportedTokens(activity, password, isLoad,
                url, new Callback<BaseResponse<List<WalletTokenModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<WalletTokenModel>>> call,
                                           Response<BaseResponse<List<WalletTokenModel>>> response) {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        BaseResponse<List<WalletTokenModel>> baseResponse = response.body();
                        if (baseResponse != null && baseResponse.getCode() == 0 && baseResponse.getData() != null) {
                            List<WalletTokenModel> data = baseResponse.getData();
                            if (walletTokenListCallBack != null) {
                                walletTokenListCallBack.callBack(data, position);
                            }
                        } else {
                            if (isWeb) {
                                walletTokenListCallBack.callBack(null, position);
                                return;
                            }else{
                                if(baseResponse != null){
                                    WalletHelper.this.errorCodeMessage(activity,
                                            baseResponse.getCode(), finish);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<WalletTokenModel>>> call, Throwable t) {
                        if (t != null) {
                            if (HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                                return;
                            }
                        }
                        if (isWeb) {
                            walletTokenListCallBack.callBack(null, position);
                        }
                    }
                });
    }

    /**
     * 获取主钱包
     */
    public WalletInfoModel getDefaultInfo() {
        long positonWalletId = walletPositionId();
        List<WalletInfoModel> walletInfoModelList = WalletTempDataHelper.getInstance().getWalletInfoModelList();
        if (walletInfoModelList == null || walletInfoModelList.size() == 0)
            return null;
        if (positonWalletId == 0) {
            return walletInfoModelList.get(0);
        }else {
            int position = -1;
            for (int i = 0; i < walletInfoModelList.size(); i++) {
                WalletInfoModel walletInfoModel = walletInfoModelList.get(i);
                if (walletInfoModel.getId() == positonWalletId) {
                    position = i;
                    break;
                }
            }
            if (position == -1) {
                position = 0;
            }
            return walletInfoModelList.get(position);
        }
    }

    /** 生成 WalletTokenModel 集合 */
    public List<WalletTokenModel> getAddTokensByCoinInfosModels(List<WalletCoinInfosModel> coinInfosModels) {
        if (coinInfosModels == null || coinInfosModels.size() == 0)
            return new ArrayList<>();
        List<WalletTokenModel> tokenModels = new ArrayList<>();
        for (WalletCoinInfosModel infosModel : coinInfosModels) {
            WalletTokenModel walletTokenModel = new WalletTokenModel();
            walletTokenModel.setTokenType(infosModel.getTokenType());
            walletTokenModel.setChainType(infosModel.getChainType());
            walletTokenModel.setIconUrl(infosModel.getIconUrl());
            walletTokenModel.setAliasName(infosModel.getAliasName());
            walletTokenModel.setStableCoin(infosModel.isStableCoin());
            tokenModels.add(walletTokenModel);
        }
        return tokenModels;
    }

    /**
     * 过滤 chainType
     */
    public List<WalletTokenModel> getWalleTokensByChainType(List<WalletTokenModel> walletTokenModels,
                                                               String chainType) {
        if (walletTokenModels == null || walletTokenModels.size() == 0) {
            return new ArrayList<>();
        }else{
            if(TextUtils.isEmpty(chainType)){
                return walletTokenModels;
            }else{
                List<WalletTokenModel> walletTokenModelArr = new ArrayList<>();
                for (WalletTokenModel walletTokenModel : walletTokenModels) {
                    if (chainType.equals(walletTokenModel.getChainType())) {
                        walletTokenModelArr.add(walletTokenModel);
                    }
                }
                return walletTokenModelArr;
            }
        }
    }

    /**
     * 过滤集合是否存在指定 TokenType
     */
    public boolean hasLocalInfoListByTokenType(String tokenType){
        boolean ishas = false;
        if (TextUtils.isEmpty(tokenType))
            return ishas;
        if (hasWalletCoinInfoModelList()) {
            for(WalletCoinInfosModel localInfos: localInfoList) {
                if (tokenType.equals(localInfos.getTokenType())) {
                    ishas = true;
                    break;
                }
            }
        }
        return ishas;
    }

    /**
     * 只保留本地币种列表中存在的 TokenType
     */
    public List<WalletTokenModel> getWalleTokensByLocalInfoList(List<WalletTokenModel> walletTokenModels) {
        if (walletTokenModels == null || walletTokenModels.size() == 0) {
            return new ArrayList<>();
        }else{
            if (localInfoListSize0()) {
                return new ArrayList<>();
            }else{
                List<WalletTokenModel> walletTokenModelArr = new ArrayList<>();
                for (WalletTokenModel walletTokenModel : walletTokenModels) {
                    for(WalletCoinInfosModel localInfos: localInfoList) {
                        if (walletTokenModel.getTokenType().equals(localInfos.getTokenType()) &&
                                !walletTokenModelArr.contains(walletTokenModel)) {
                            walletTokenModelArr.add(walletTokenModel);
                        }
                    }
                }
                return walletTokenModelArr;
            }
        }
    }

    /**
     * type: 0 : T 头部
     *       1 : C 内容
     *       2 : F 尾部
     */
    public List<WalletTokenModel> getWalleTokenModels (List<WalletTokenModel> listAll, List<WalletTokenModel> localInfoList, boolean isReset) {
        List<WalletTokenModel> walletModels = new ArrayList<>();
        int bottomId = 0;
        int id = 0;
        for (WalletTokenModel walletTokenModel : listAll) {
            if (isReset) {
                walletTokenModel.setType(BOTTOM_TYPE);
                if (!hasAddToken(walletTokenModel, localInfoList)) {
                    walletModels.add(walletTokenModel);
                }
            } else {
                walletTokenModel.setType(CON_TYPE);
                if (hasAddToken(walletTokenModel, localInfoList)) {
                    //开启状态
                    walletTokenModel.setSwitchStatus(true);
                } else {
                    walletTokenModel.setSwitchStatus(false);
                }
                if (id == listAll.size() - 1) {
                    walletTokenModel.setLine(false);
                } else {
                    walletTokenModel.setLine(true);
                }
                walletTokenModel.setId(id);
                walletModels.add(walletTokenModel);
                id ++;
            }
        }

        if (isReset) {
            for (WalletTokenModel walletTokenModel : walletModels) {
                if (bottomId == walletModels.size() - 1) {
                    walletTokenModel.setLine(false);
                } else {
                    walletTokenModel.setLine(true);
                }
                walletTokenModel.setId(bottomId);
                bottomId ++;
            }
        }
        return walletModels;
    }

    /**
     * 是否添加了
     */
    public boolean hasAddToken(WalletTokenModel walletTokenModel, List<WalletTokenModel> localInfoList) {
        if (localInfoList == null || localInfoList.size() == 0) {
            return false;
        }
        boolean isHasAdd = false;
        String tokenType = TextUtils.isEmpty(walletTokenModel.getTokenType()) ? "" : walletTokenModel.getTokenType();
        for (WalletTokenModel model : localInfoList) {
            if (tokenType.equals(model.getTokenType())) {
                isHasAdd = true;
                break;
            }
        }
        return isHasAdd;
    }

    public void addTokenTop(List<WalletTokenModel> walletTokenModels) {
        if (!hasTokenTop(walletTokenModels)) {
            WalletTokenModel walletTokenModel = new WalletTokenModel();
            walletTokenModel.setType(WalletHelper.TOP_TYPE);
            walletTokenModel.setId(-1);
            walletTokenModels.add(0,walletTokenModel);
        }
    }

    public void removeTokenTop(List<WalletTokenModel> walletTokenModels) {
        if (hasTokenTop(walletTokenModels)) {
            WalletTokenModel walletTokenModel = new WalletTokenModel();
            walletTokenModel.setType(WalletHelper.TOP_TYPE);
            walletTokenModels.remove(tokenTopPosition(walletTokenModels));
        }
    }

    public boolean hasTokenTop(List<WalletTokenModel> walletTokenModels) {
        boolean isHas = false;
        for (WalletTokenModel walletTokenModel : walletTokenModels) {
            if (walletTokenModel.getType() == WalletHelper.TOP_TYPE) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    public int tokenTopPosition(List<WalletTokenModel> walletTokenModels) {
        int position = 0;
        for (int i = 0; i < walletTokenModels.size(); i++) {
            WalletTokenModel walletTokenModel = walletTokenModels.get(i);
            if (walletTokenModel.getType() == WalletHelper.TOP_TYPE) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 更新指定数据 ivLoading =  isLoading
     */
    public void upDateIvLoadingWalletToken(List<WalletTokenModel> walletTokenModels, WalletTokenModel walletModel, boolean isLoading,  CallBack callBack) {
        int position = -1;
        WalletTokenModel walletTokenModel = null;
        for (int i = 0; i < walletTokenModels.size(); i++) {
            walletTokenModel = walletTokenModels.get(i);
            if(walletTokenModel.getType() == WalletHelper.CON_TYPE
                    && walletTokenModel.getTokenType().equals(walletModel.getTokenType())){
                position = i;
                break;
            }
        }
        if (position != -1) {
            WalletTokenModel newWalletModel = newWalletTokenModel(walletTokenModel, walletTokenModel.isSwitchStatus());
            newWalletModel.setIvLoading(isLoading);
            ChatHelper.replaceAll(walletTokenModels, position,newWalletModel);
            if (callBack != null) {
                callBack.callBack();
            }
        }
    }

    /**
     * 更新指定数据 stableCoin
     */
    public void upDateWalletToken(List<WalletTokenModel> walletTokenModels, WalletTokenModel walletModel, boolean stableCoin, CallBack callBack) {
        // 更新本地缓存中的 stableCoin
        List<WalletTokenModel> localTokenModelList = WalletTempDataHelper.getInstance().getWalletTokenModelList();
        for (WalletTokenModel localTokenModel : localTokenModelList) {
            if (localTokenModel.getTokenType().equals(walletModel.getTokenType())) {
                localTokenModel.setStableCoin(stableCoin);
                break;
            }
        }
        int position = -1;
        WalletTokenModel walletTokenModel = null;
        for (int i = 0; i < walletTokenModels.size(); i++) {
            walletTokenModel = walletTokenModels.get(i);
            if(walletTokenModel.getType() == WalletHelper.CON_TYPE
                    && walletTokenModel.getTokenType().equals(walletModel.getTokenType())){
                position = i;
                break;
            }
        }
        if (position != -1) {
            ChatHelper.replaceAll(walletTokenModels, position,newWalletTokenModel(walletModel,stableCoin));
            if (callBack != null) {
                callBack.callBack();
            }
        }
    }

    /** 生成新的 WalletTokenModel */
    public WalletTokenModel newWalletTokenModel(WalletTokenModel oldWalletTokenModel, boolean isSwitchStatus) {
        WalletTokenModel newWalletModel = new WalletTokenModel();
        newWalletModel.setTokenType(oldWalletTokenModel.getTokenType());
        newWalletModel.setAliasName(oldWalletTokenModel.getAliasName());
        newWalletModel.setChainType(oldWalletTokenModel.getChainType());
        newWalletModel.setId(oldWalletTokenModel.getId());
        newWalletModel.setLine(oldWalletTokenModel.isLine());
        newWalletModel.setIconUrl(oldWalletTokenModel.getIconUrl());
        newWalletModel.setType(oldWalletTokenModel.getType());
        newWalletModel.setStableCoin(oldWalletTokenModel.isStableCoin());
        newWalletModel.setIvLoading(false);
        newWalletModel.setSwitchStatus(isSwitchStatus);
        return newWalletModel;
    }

    /**
     * 设置钱包名称
     * @param id 钱包 id
     * @param wallet_name 新名称
     * @param callBack 成功回调 1，失败回调 0
     */
    public void updateWallet(final Activity activity, String payPassword, String id, final String wallet_name,
                             final intCallBack callBack) {
        if (Utils.isDestroy(activity)) {
            return;
        }
        if (NetUtils.checkNoNet(activity, true)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("walletId", id);
        map.put("walletName", wallet_name);
        HttpUtils.doPostFormMap(activity, payPassword,
                "api/v2/wallet/updateWallet", map, true, true, 7,
                new com.lorvidor.flychat.https.http.Response<Object>() {
                    @Override
                    public void next(Object responseData, int responseCode) throws IOException {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        Utils.showShortToast(activity, activity.getString(R.string.wallet_name_tip));
                        ItalkLog.sysOut("WalletHelper：修改名称成功");
                        if (callBack != null) {
                            callBack.callBack(1);
                        }
                    }

                    @Override
                    public void error(ResponseErrorException jsonException,
                                      int responseCode) {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        if(jsonException == null){
                            WalletHelper.getInstance()
                                    .getLimitInfoErrorDialog(activity, 70000);
                        }else{
                            if (callBack != null) {
                                callBack.callBack(0);
                            }
                            WalletHelper.this.errorCodeMessage(activity, jsonException.getErrorCode(),  false);
                            ItalkLog.sysOut("WalletHelper：修改钱包" + ".getErrorCode():" + jsonException.getErrorCode());
                        }
                    }

                    @Override
                    public Type getTypeToken(int responseCode) {
                        return new TypeToken<BaseResponse<WalletFetchAccountModel>>() {
                        }.getType();
                    }
                });
    }

    /**
     * 对比更新数据
     */
    public void updateWalletList(Activity activity, List<WalletInfoModel> walletRoomInfoList, List<WalletInfoModel> remoteInfoList,WalletInfoListAndCodeCallBack walletInfoListAndCodeCallBack) {
        // 只保留 CON_TYPE 的本地数据
        List<WalletInfoModel> walletLocalInfoList = new ArrayList<>();
        for (WalletInfoModel model : walletRoomInfoList) {
            if (model.getType() == WalletHelper.CON_TYPE) {
                WalletInfoModel walletInfoModel = newWalletInfoModel(model);
                walletLocalInfoList.add(walletInfoModel);
            }
        }

        List<WalletInfoModel> addList = new ArrayList<>();
        List<WalletInfoModel> subtractList = new ArrayList<>();
        boolean isUpdate = false;
        // 远程存在本地不存在，需要添加
        for(WalletInfoModel remoteModel: remoteInfoList) {
            if (!changeWalletInfo(remoteModel.getId(), walletLocalInfoList)) {
                WalletInfoModel walletInfoModel = newWalletInfoModel(remoteModel);
                addList.add(walletInfoModel);
            }
        }
        // 本地存在远程不存在，需要删除
        for (WalletInfoModel localModel: walletLocalInfoList) {
            if (!changeWalletInfo(localModel.getId(), remoteInfoList)) {
                subtractList.add(localModel);
            }
        }

        if (addList.size() > 0) {
            walletLocalInfoList.addAll(addList);
            isUpdate = true;
        }
        if (subtractList.size() > 0) {
            walletLocalInfoList.removeAll(subtractList);
            isUpdate = true;
        }
        int position = 0;
        for (WalletInfoModel walletInfoModel : walletLocalInfoList) {
            String walletName = TextUtils.isEmpty(walletInfoModel.getWalletName()) ? "" : walletInfoModel.getWalletName();
            long walletId = walletInfoModel.getId();
            for (WalletInfoModel remoteModel : remoteInfoList) {
                /** walletId相同，walletName不同 */
                if (remoteModel.getId() == walletId && !walletName.equals(remoteModel.getWalletName())) {
                    WalletInfoModel newModel = newWalletInfoModel(walletInfoModel);
                    newModel.setWalletName(remoteModel.getWalletName());
                    ChatHelper.replaceAll(walletLocalInfoList,position, newModel);
                    isUpdate = true;
                }
            }
            position += 1;
        }

        if (isUpdate) {
            /** 有过新增、删除、修改 */
            walletInfoListAndCodeCallBack.callBack(
                    getWalletInfoModelList(activity, walletLocalInfoList), 1);
        } else {
            walletInfoListAndCodeCallBack.callBack(remoteInfoList, 0);
        }
    }

    /**
     * 列表中是否存在该 id
     */
    public boolean changeWalletInfo(long id, List<WalletInfoModel> walletLocalInfoList) {
        for (WalletInfoModel localModel : walletLocalInfoList) {
            if (localModel.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置钱包名称 - 本地 WalletInfoModel
     */
    public void updateWalletName(String wallet_name, long id, List<WalletInfoModel> walletInfoList) {
        int localPosition = 0;
        for (WalletInfoModel walletInfoModel : walletInfoList) {
            if (walletInfoModel.getId() == id) {
                // 是同一钱包
                WalletInfoModel localInfo = newWalletInfoModel(walletInfoModel);
                localInfo.setWalletName(wallet_name);
                ChatHelper.replaceAll(walletInfoList, localPosition, localInfo);
                break;
            }
            localPosition ++;
        }
    }

    /**
     * 设置钱包名称 - 本地储存 WalletTempDataHelper WalletInfoModel
     */
    public void updateLocalWalletName(String wallet_name, long id) {
        // 本地储存 WalletTempDataHelper WalletInfoModel
        List<WalletInfoModel> walletInfoModels = WalletTempDataHelper.getInstance().getWalletInfoModelList();
        for (WalletInfoModel walletInfoModel : walletInfoModels) {
            if (walletInfoModel.getId() == id) {
                // 是同一钱包
                walletInfoModel.setWalletName(wallet_name);
                break;
            }
        }
    }

}
