/*
 * Runs the start-up requests of a signed-in session: token check, link info, contacts, visible
 * tabs, public-account messages, own user info and joined groups. Most request methods share one
 * pattern over static state. They first return early if the context is destroyed, if there is no
 * network (raising a per-request no-network flag), or if the current activity name is empty or
 * contains "LoginRegisterActivity". A per-request done flag then skips any request that has
 * already succeeded. On success the result goes to the caller's callback and the done flag is set;
 * on failure the same method is re-posted with a delay that moves from 3 to 15 seconds, and
 * login() or setAgainHttps() clear the flags and counters so the requests can run again.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.framework.common.RecMsgManager;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.ContactModelsCallBack;
import com.lorvidor.flychat.listener.FetchJoinGroupModelCallBack;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.listener.ShowTabsCallBack;
import com.lorvidor.flychat.listener.SystemServiceMsgModelsCallBack;
import com.lorvidor.flychat.model.ContactRootModel;
import com.lorvidor.flychat.model.FetchJoinGroupModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.RequestSystemServiceMsgModel;
import com.lorvidor.flychat.model.ShowTabsModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.FetchLatestMsgFromIndexModel;
import com.lorvidor.flychat.model.litepalmodel.LinkInfoModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.CommonUtils;
import com.lorvidor.flychat.utils.ContactMemberUtil;
import com.lorvidor.flychat.utils.DeviceUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * All flags and counters are static, so the single instance from getInstance only gives access to
 * the request methods; any caller sees and changes the same shared state.
 */
public class NecessaryRequestHelper {

    /**
     * Lazily created by getInstance and never cleared.
     */
    private static NecessaryRequestHelper instance;
    /**
     * Done flags: while one is true its request method returns before sending anything. A success
     * sets it, and login, setAgainHttps, a destroyed context, the login screen or error codes
     * 71000/60000 clear it.
     */
    private static boolean getUserInfo;
    private static boolean getContacts;
    private static boolean getShowTabs;
    private static boolean checkToken;
    private static boolean userLinkInfo;
    /**
     * Value passed to IntegerCallBack by CheckToken and userLinkinfo when their request succeeds.
     */
    public static final int SUCCESS = 1;


    /**
     * 是否已获取云盘消息
     */
    private static boolean getCloudDisk;

    /**
     * 是否已获取服务器消息
     */
    private static boolean getPublicAccountMessageFetchLatestMessage;


    public static final int SHOWPROGRAMS = 1;
    public static final int HIDEPROGRAMS = 2;


    private NecessaryRequestHelper() {
    }


    /**
     * synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized NecessaryRequestHelper getInstance() {
        if (instance == null) {
            instance = new NecessaryRequestHelper();
        }
        return instance;
    }


    //最大重连时间
    private static final int MAX_RECONNECT_TIME = 15000;

    //重连基本间隔时间
    private static final int RECONNECT_BASE_INTERVAL = 1000 * 3;

    /**
     * 重连次数
     */
    private static int checkTokenTimes = 1;
    /**
     * Each counter starts at 1 and grows by one per failed attempt until counter * 3000 ms reaches
     * 15000 ms. It is reset to 1 on success, on no network, on a destroyed context, on the login
     * screen and on the two stop error codes.
     */
    private static int userLinkInfoTimes = 1;
    private static int getContactsTimes = 1;
    private static int getShowTabsTimes = 1;
    private static int getPublicAccountMessageFetchLatestMessageTimes = 1;
    private static int getUserInfoTimes = 1;
    private static int getJoinGroupsTimes = 1;
    /**
     * Declared alongside the other counters, but getCloudDisk below never reads or changes it.
     */
    private static int getCloudDiskTimes = 1;

    /**
     * No-network flags: set when a request is skipped or its retry loop stops because NetUtils
     * reports no connection. This class only reads them through the is...NoNetwork getters and
     * clears them in setAgainHttps, login and the setters.
     */
    private static boolean checkTokenNoNetwork;
    private static boolean userLinkinfoNoNetwork;
    private static boolean getContactsNoNetwork;
    private static boolean getShowTabsNoNetwork;
    private static boolean getPublicAccountMessageFetchLatestMessageNoNetwork;
    private static boolean getUserInfoNoNetwork;
    private static boolean getCloudDiskNoNetwork;

    /**
     * Sets the link-info done flag and restarts its retry counter at 1, so a later false value
     * lets userLinkinfo start over with the short 3 s delay.
     */
    public static void setUserLinkInfo(boolean info) {
        userLinkInfo = info;
        userLinkInfoTimes = 1;
    }

    public static boolean isGetCloudDiskNoNetwork() {
        return getCloudDiskNoNetwork;
    }

    public static void setGetCloudDiskNoNetwork(boolean getCloudDiskNoNetwork) {
        NecessaryRequestHelper.getCloudDiskNoNetwork = getCloudDiskNoNetwork;
    }

    public static boolean isGetShowTabsNoNetwork() {
        return getShowTabsNoNetwork;
    }

    public static void setGetShowTabsNoNetwork(boolean getShowTabsNoNetwork) {
        NecessaryRequestHelper.getShowTabsNoNetwork = getShowTabsNoNetwork;
    }

    public static void setCheckTokenNoNetwork(boolean checkTokenNoNetwork) {
        NecessaryRequestHelper.checkTokenNoNetwork = checkTokenNoNetwork;
    }

    public static void setUserLinkinfoNoNetwork(boolean userLinkinfoNoNetwork) {
        NecessaryRequestHelper.userLinkinfoNoNetwork = userLinkinfoNoNetwork;
    }

    public static void setGetPublicAccountMessageFetchLatestMessageNoNetwork(boolean getPublicAccountMessageFetchLatestMessageNoNetwork) {
        NecessaryRequestHelper.getPublicAccountMessageFetchLatestMessageNoNetwork = getPublicAccountMessageFetchLatestMessageNoNetwork;
    }

    public static void setGetContactsNoNetwork(boolean getContactsNoNetwork) {
        NecessaryRequestHelper.getContactsNoNetwork = getContactsNoNetwork;
    }


    public static boolean isCheckTokenNoNetwork() {
        return checkTokenNoNetwork;
    }

    public static boolean isUserLinkinfoNoNetwork() {
        return userLinkinfoNoNetwork;
    }

    public static boolean isGetPublicAccountMessageFetchLatestMessageNoNetwork() {
        return getPublicAccountMessageFetchLatestMessageNoNetwork;
    }

    public static boolean isGetContactsNoNetwork() {
        return getContactsNoNetwork;
    }

    public static boolean isGetUserInfoNoNetwork() {
        return getUserInfoNoNetwork;
    }

    public static void setGetUserInfoNoNetwork(boolean getUserInfoNoNetwork) {
        NecessaryRequestHelper.getUserInfoNoNetwork = getUserInfoNoNetwork;
    }

    /**
     * Unlike setUserLinkInfo, only the flag is cleared and userLinkInfoTimes keeps its current
     * value, so the next retry delay continues from where it was.
     */
    public static void setUserLinkInfo_false() {
        userLinkInfo = false;
    }


    /**
     * Lets the token, link-info and tab requests run again. Contacts, public-account messages and
     * user info keep their done flags, while the no-network flags of contacts and public-account
     * messages are still cleared; getUserInfoNoNetwork and getCloudDiskNoNetwork stay unchanged.
     */
    public static void setAgainHttps() {
        checkToken = false;
        userLinkInfo = false;
        getShowTabs = false;
        checkTokenTimes = 1;
        userLinkInfoTimes = 1;
        getShowTabsTimes = 1;

        checkTokenNoNetwork = false;
        userLinkinfoNoNetwork = false;
        getPublicAccountMessageFetchLatestMessageNoNetwork = false;
        getContactsNoNetwork = false;
        getShowTabsNoNetwork = false;
    }

    /**
     * Resets the session state for a fresh login: every done flag except getCloudDisk, every retry
     * counter except getCloudDiskTimes, and five of the seven no-network flags (user info and
     * cloud disk are not cleared).
     */
    public static void login() {
        checkToken = false;
        userLinkInfo = false;
        getShowTabs = false;
        getPublicAccountMessageFetchLatestMessage = false;
        getUserInfo = false;
        getContacts = false;
        checkTokenTimes = 1;
        getContactsTimes = 1;
        getPublicAccountMessageFetchLatestMessageTimes = 1;
        getUserInfoTimes = 1;
        getJoinGroupsTimes = 1;
        userLinkInfoTimes = 1;
        getShowTabsTimes = 1;

        checkTokenNoNetwork = false;
        userLinkinfoNoNetwork = false;
        getPublicAccountMessageFetchLatestMessageNoNetwork = false;
        getContactsNoNetwork = false;
        getShowTabsNoNetwork = false;

        // These flags live in RecMsgManager but are part of the same per-login state, so they are
        // cleared together with this class's flags.
        RecMsgManager.hasGetJoinGroups = false;
        RecMsgManager.hasHttpPullMsgInProgress = false;
        // Wallet data cached for the previous session is dropped here as well.
        WalletTempDataHelper.getInstance().cleraData();
    }


    /**
     * 验证token
     *
     * @param context
     * @param actName    activityName
     * @param againHttp  再次调用传true
     * @param intCallBack
     */
    public void CheckToken(final Context context, final String actName, final boolean againHttp,
                           final IntegerCallBack intCallBack) {

        // In this method the network check comes before the destroyed-context check, the reverse
        // of the other request methods; with no network the method stops and only raises the flag,
        // without scheduling a retry.
        if (NetUtils.checkNoNet(context, false)) {
            checkTokenNoNetwork = true;
            checkTokenTimes = 1;
            return;
        }

        if (Utils.isDestroy(context)) {
            return;
        }

        // An empty activity name or the login/register screen means no signed-in screen is active,
        // so the flag and counter are reset and nothing is sent.
        String acN = Utils.getActivityName(context);
        if (TextUtils.isEmpty(acN)) {
            checkTokenTimes = 1;
            checkToken = false;
            return;
        }
        if (acN.contains("LoginRegisterActivity")) {
            checkTokenTimes = 1;
            checkToken = false;
            return;
        }

        // A caller that passes againHttp = true forces a fresh verification even after an earlier
        // success.
        if (againHttp) {
            checkToken = false;
        }

        // When already verified, the callback gets SUCCESS at once; no return follows, so the
        // verification request below is still sent.
        if (checkToken) {
            if (null != intCallBack) {
                intCallBack.callback(SUCCESS);
            }
        }
        // The token is captured now and compared in next() to detect a session change while the
        // request was in flight.
        final String tokenId = UCManager.getInstance().getTokenId();

        final Context ctxt = context;
        HashMap<String, String> mapRequest = new HashMap<>();
        mapRequest.put("tokenId", tokenId);
        mapRequest.put("deviceId", CommonUtils.getInstallIMEI());
        mapRequest.put("deviceType", "android");
        mapRequest.put("deviceSubType", DeviceUtils.getDeviceModel());

        // Form POST that sends the token with the install id, platform and device model; the
        // response body is parsed as a LinkInfoModel via getTypeToken.
        HttpUtils.doPostFormMap(context, actName, "api/v2/user/token", mapRequest, false,
                115, new Response<Object>() {
                    @Override
                    public void next(Object t, int requestCode) {
                        // Response arrived after the context was destroyed: the flag and counter
                        // are reset so a later call can verify again.
                        if (Utils.isDestroy(ctxt)) {
                            checkTokenTimes = 1;
                            checkToken = false;
                            return;
                        }
                        final String tId = UCManager.getInstance().getTokenId();
                        // The stored token differs from the one sent, so this answer belongs to an
                        // older session and is dropped without touching any flag.
                        if (!tokenId.equals(tId)) {
                            return;
                        }
                        ItalkLog.sysOut("验证token成功");
                        LinkInfoModel model = (LinkInfoModel) t;
                        if (model != null) {
                            UCManager.getInstance().updateLinkInfo(model);
                        }
                        // The counter is reset and the callback runs before checkToken becomes
                        // true, so during the callback the flag still reads false.
                        checkTokenTimes = 1;
                        if (intCallBack != null) {
                            intCallBack.callback(SUCCESS);
                        }
                        checkToken = true;
                    }

                    @Override
                    public void error(ResponseErrorException e, int requestCode) {
                        if (e != null) {
                            // A cancelled call is recognised by its message through
                            // HttpCallCancelHelper and ends silently, with no retry.
                            if (HttpCallCancelHelper.getInstance().callCancelString(e.getMessage())) {
                                return;
                            }
                            // For these two server error codes retrying stops and the state is
                            // reset, leaving a later explicit call to try again.
                            if (e.getErrorCode() == 71000 ||
                                    e.getErrorCode() == 60000) {
                                checkTokenTimes = 1;
                                checkToken = false;
                                return;
                            }

                        }

                        // Another attempt has already succeeded, so this failure is ignored.
                        if (checkToken) return;


                        // Losing the network ends the retry loop; the no-network flag records that
                        // the check is still outstanding.
                        if (NetUtils.checkNoNet(context, false)) {
                            checkTokenNoNetwork = true;
                            checkTokenTimes = 1;
                            return;
                        }

                        // With the counter starting at 1: 1*3000, 2*3000, 3*3000 and 4*3000 are
                        // all below 15000, so four retries follow 3 s apart while the counter
                        // climbs to 5. From then on 5*3000 = 15000 fails the test and every retry
                        // waits 15 s with the counter held at 5.
                        if (checkTokenTimes * RECONNECT_BASE_INTERVAL < MAX_RECONNECT_TIME) {
                            checkTokenTimes++;
                            // The retry is posted to the looper of the thread running this
                            // callback and calls the method again with the same arguments, so
                            // every guard at its top is checked again.
                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                public void run() {
                                    CheckToken(context, actName, againHttp, intCallBack);
                                }
                            }, RECONNECT_BASE_INTERVAL);
                        } else {
                            // Past the threshold the counter is not increased, so retries continue
                            // every 15 s until one succeeds or a guard stops them.
                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                public void run() {
                                    CheckToken(context, actName, againHttp, intCallBack);
                                }
                            }, MAX_RECONNECT_TIME);
                        }
                    }

                    @Override
                    public Type getTypeToken(int requestCode) {
                        // Tells HttpUtils to decode the body as BaseResponse<LinkInfoModel>;
                        // next() then receives the inner LinkInfoModel as Object.
                        return new TypeToken<BaseResponse<LinkInfoModel>>() {
                        }.getType();
                    }
                });

    }

    /**
     * Same guard, request and retry cycle as CheckToken, but it fetches link info for the current
     * uid and has no force flag: once userLinkInfo is true it sends nothing until the flag is
     * cleared.
     */
    public void userLinkinfo(final Context context, final String mActivityName,
                             final IntegerCallBack implCallBack) {

        if (Utils.isDestroy(context)) {
            return;
        }
        if (NetUtils.checkNoNet(context, false)) {
            userLinkinfoNoNetwork = true;
            userLinkInfoTimes = 1;
            return;
        }

        String acN = Utils.getActivityName(context);
        if (TextUtils.isEmpty(acN)) {
            userLinkInfoTimes = 1;
            userLinkInfo = false;
            return;
        }
        if (acN.contains("LoginRegisterActivity")) {
            userLinkInfoTimes = 1;
            userLinkInfo = false;
            return;
        }

        // Already fetched for this session, so nothing is sent.
        if (userLinkInfo) return;

        final String tokenId = UCManager.getInstance().getTokenId();
        final Context ctxt = context;
        HashMap<String, String> mapRequest = new HashMap<>();
        mapRequest.put("tokenId", tokenId);
        mapRequest.put("uid", "" + UCManager.getInstance().getUserId());
        // Form POST with the token and the user id turned into a string; the resulting
        // LinkInfoModel updates UCManager just as the token check does.
        HttpUtils.doPostFormMap(context, mActivityName, "api/v2/user/linkInfo", mapRequest, false,
                116, new Response<Object>() {
                    @Override
                    public void next(Object t, int requestCode) {
                        // Context gone before the answer came: the state is reset so a later call
                        // can fetch again.
                        if (Utils.isDestroy(ctxt)) {
                            userLinkInfo = false;
                            userLinkInfoTimes = 1;
                            return;
                        }
                        final String tId = UCManager.getInstance().getTokenId();
                        // A token change while in flight means a new session, so the stale result
                        // is discarded.
                        if (!tokenId.equals(tId)) {
                            return;
                        }
                        LinkInfoModel model = (LinkInfoModel) t;
                        if (model != null) {
                            UCManager.getInstance().updateLinkInfo(model);
                        }
                        userLinkInfoTimes = 1;
                        if (implCallBack != null) {
                            implCallBack.callback(SUCCESS);
                        }
                        userLinkInfo = true;


                    }

                    @Override
                    public void error(ResponseErrorException e, int requestCode) {

                        if (e != null) {
                            if (HttpCallCancelHelper.getInstance().callCancelString(e.getMessage())) {
                                return;
                            }
                            if (e.getErrorCode() == 71000 ||
                                    e.getErrorCode() == 60000) {
                                userLinkInfoTimes = 1;
                                userLinkInfo = false;
                                return;
                            }

                        }

                        // A parallel attempt already succeeded; this failure needs no retry.
                        if (userLinkInfo) return;

                        if (NetUtils.checkNoNet(context, false)) {
                            userLinkinfoNoNetwork = true;
                            userLinkInfoTimes = 1;
                            return;
                        }


                        // Same timing as the token retry: four 3 s retries, then every 15 s.
                        if (userLinkInfoTimes * RECONNECT_BASE_INTERVAL < MAX_RECONNECT_TIME) {
                            userLinkInfoTimes++;
                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                public void run() {
                                    userLinkinfo(context, mActivityName, implCallBack);
                                }
                            }, RECONNECT_BASE_INTERVAL);
                        } else {
                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                public void run() {
                                    userLinkinfo(context, mActivityName, implCallBack);
                                }
                            }, MAX_RECONNECT_TIME);
                        }
                    }

                    @Override
                    public Type getTypeToken(int requestCode) {
                        return new TypeToken<BaseResponse<LinkInfoModel>>() {
                        }.getType();
                    }
                });
    }

    /**
     * 获取通讯录
     *
     * @param context
     * @param activityName
     * @param callBack
     */
    public void getContacts(final Context context, final String activityName,
                            final ContactModelsCallBack callBack) {

        // Fetches the friend list and hands the ContactModel list to the callback once per
        // session, guarded and retried like CheckToken.
        if (Utils.isDestroy(context)) {
            return;
        }
        if (NetUtils.checkNoNet(context, false)) {
            getContactsNoNetwork = true;
            getContactsTimes = 1;
            return;
        }

        String acN = Utils.getActivityName(context);
        if (TextUtils.isEmpty(acN)) {
            getContactsTimes = 1;
            getContacts = false;
            return;
        }
        if (acN.contains("LoginRegisterActivity")) {
            getContactsTimes = 1;
            getContacts = false;
            return;
        }

        // Contacts already delivered for this session; the callback is not called again.
        if (getContacts) return;

        final String tokenId = UCManager.getInstance().getTokenId();
        final Context ctxt = context;

        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("tokenId", tokenId);
        // Form POST with only the token; getTypeToken below makes the result a ContactRootModel.
        HttpUtils.doPostFormMap(context, activityName, "api/v2/friend/friendList",
                requestData, false, 11, new Response<Object>() {
                    @Override
                    public void next(Object t, int requestCode) {
                        if (Utils.isDestroy(ctxt)) {
                            getContactsTimes = 1;
                            getContacts = false;
                            return;
                        }
                        final String tId = UCManager.getInstance().getTokenId();
                        if (!tokenId.equals(tId)) {
                            return;
                        }
                        // The cast matches BaseResponse<ContactRootModel> declared in
                        // getTypeToken.
                        ContactRootModel contRoot = (ContactRootModel) t;

                        List<ContactModel> contactsList = contRoot.getFriends();
                        // The counter is reset and the callback runs before getContacts is set, so
                        // during the callback the flag still reads false.
                        getContactsTimes = 1;
                        if (callBack != null) {
                            callBack.callback(contactsList);
                        }
                        getContacts = true;
                    }

                    @Override
                    public void error(ResponseErrorException e, int requestCode) {

                        if (e != null) {
                            if (HttpCallCancelHelper.getInstance().callCancelString(e.getMessage())) {
                                return;
                            }
                            if (e.getErrorCode() == 71000 ||
                                    e.getErrorCode() == 60000) {
                                getContactsTimes = 1;
                                getContacts = false;
                                return;
                            }

                        }

                        // Another attempt already delivered the contacts, so this failure is
                        // ignored.
                        if (getContacts) return;

                        if (NetUtils.checkNoNet(context, false)) {
                            getContactsNoNetwork = true;
                            getContactsTimes = 1;
                            return;
                        }
                        // Four 3 s retries while the counter goes from 1 to 5, then every 15 s.
                        if (getContactsTimes * RECONNECT_BASE_INTERVAL < MAX_RECONNECT_TIME) {
                            getContactsTimes++;
                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                public void run() {
                                    getContacts(context, activityName, callBack);
                                }
                            }, RECONNECT_BASE_INTERVAL);
                        } else {
                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                public void run() {
                                    getContacts(context, activityName, callBack);
                                }
                            }, MAX_RECONNECT_TIME);
                        }
                    }

                    @Override
                    public Type getTypeToken(int requestCode) {
                        // Tells HttpUtils to decode the body as BaseResponse<ContactRootModel>;
                        // next() then receives the inner ContactRootModel as Object.
                        return new TypeToken<BaseResponse<ContactRootModel>>() {
                        }.getType();
                    }
                });

    }


    /**
     * 获取显示的页签
     */
    public void getShowTabs(final Context context, final String activityName, final ShowTabsCallBack callBack) {

        // Loads the ShowTabsModel through ThirdLibs with a retrofit Callback instead of HttpUtils,
        // so HTTP results arrive in onResponse and onFailure rather than next and error.
        if (Utils.isDestroy(context)) {
            return;
        }
        if (NetUtils.checkNoNet(context, false)) {
            getShowTabsNoNetwork = true;
            getShowTabsTimes = 1;
            return;
        }
        String acN = Utils.getActivityName(context);
        if (TextUtils.isEmpty(acN)) {
            getShowTabsTimes = 1;
            getShowTabs = false;
            return;
        }
        if (acN.contains("LoginRegisterActivity")) {
            getShowTabsTimes = 1;
            getShowTabs = false;
            return;
        }

        // Tabs already loaded; a new fetch needs setAgainHttps or login first.
        if (getShowTabs) return;

        HashMap<String, String> requestData = new HashMap<>();

        // The parameter map is empty, so the URL is built from the path alone and carries no token
        // parameter.
        String url = HttpUtils.getUrlByParams(requestData, "api/v2//user/showTabs");
        final Context ctxt = context;
        ThirdLibs.getInstanceGet().getShowTabs(context, activityName, false,
                url, new Callback<BaseResponse<ShowTabsModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<ShowTabsModel>> call, retrofit2.Response<BaseResponse<ShowTabsModel>> response) {
                        // Context gone: reset so a later call can try again.
                        if (Utils.isDestroy(ctxt)) {
                            getShowTabsTimes = 1;
                            getShowTabs = false;
                            return;
                        }
                        BaseResponse<ShowTabsModel> resp = response.body();
                        // Only a body whose data is present counts as success; a null body or null
                        // data falls into the retry branch below.
                        if (null != resp && null != resp.getData()) {
                            ShowTabsModel model = resp.getData();
                            if (callBack != null) {
                                callBack.callBack(model);
                            }
                            getShowTabsTimes = 1;
                            getShowTabs = true;
                        } else {
                            // An empty answer is retried like a failure, but without first
                            // checking getShowTabs.
                            if (NetUtils.checkNoNet(context, false)) {
                                getShowTabsNoNetwork = true;
                                getShowTabsTimes = 1;
                                return;
                            }
                            // Same timing as the other requests: four 3 s retries, then every 15
                            // s.
                            if (getShowTabsTimes * RECONNECT_BASE_INTERVAL < MAX_RECONNECT_TIME) {
                                getShowTabsTimes++;
                                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getShowTabs(context, activityName, callBack);
                                    }
                                }, RECONNECT_BASE_INTERVAL);
                            } else {
                                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getShowTabs(context, activityName, callBack);
                                    }
                                }, MAX_RECONNECT_TIME);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<ShowTabsModel>> call, Throwable t) {
                        // Cancelled calls are recognised by message and end without retry.
                        if (t != null) {
                            if (HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                                return;
                            }
                        }
                        // Only a ResponseErrorException carries a server error code; any other
                        // Throwable goes straight to the retry logic.
                        if (t instanceof ResponseErrorException) {
                            ResponseErrorException e = (ResponseErrorException) t;
                            if (e.getErrorCode() == 71000 ||
                                    e.getErrorCode() == 60000) {
                                getShowTabsTimes = 1;
                                getShowTabs = false;
                                return;
                            }
                        }
                        // A parallel attempt already succeeded, so this failure is dropped.
                        if (getShowTabs) return;
                        if (NetUtils.checkNoNet(context, false)) {
                            getShowTabsNoNetwork = true;
                            getShowTabsTimes = 1;
                            return;
                        }
                        // Four 3 s retries while the counter goes from 1 to 5, then every 15 s.
                        if (getShowTabsTimes * RECONNECT_BASE_INTERVAL < MAX_RECONNECT_TIME) {
                            getShowTabsTimes++;
                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getShowTabs(context, activityName, callBack);
                                }
                            }, RECONNECT_BASE_INTERVAL);
                        } else {
                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getShowTabs(context, activityName, callBack);
                                }
                            }, MAX_RECONNECT_TIME);
                        }
                    }
                });
    }

    /**
     * 获取服务器消息
     */
    public void getPublicAccountMessageFetchLatestMessage(final Context context, final SystemServiceMsgModelsCallBack callBack) {

        // Fetches public-account messages newer than the stored index and passes a non-empty list
        // to the callback, using the same guards and retries.
        if (Utils.isDestroy(context)) {
            return;
        }
        if (NetUtils.checkNoNet(context, false)) {
            getPublicAccountMessageFetchLatestMessageNoNetwork = true;
            getPublicAccountMessageFetchLatestMessageTimes = 1;
            return;
        }
        String acN = Utils.getActivityName(context);
        if (TextUtils.isEmpty(acN)) {
            getPublicAccountMessageFetchLatestMessageTimes = 1;
            getPublicAccountMessageFetchLatestMessage = false;
            return;
        }
        if (acN.contains("LoginRegisterActivity")) {
            getPublicAccountMessageFetchLatestMessageTimes = 1;
            getPublicAccountMessageFetchLatestMessage = false;
            return;
        }

        // Already fetched this session; later messages must come in through another path.
        if (getPublicAccountMessageFetchLatestMessage) return;

        // The starting index comes from the database; with no stored model the request starts at
        // index 0.
        FetchLatestMsgFromIndexModel fetchLatestMsgFromIndexModel = DbHelper.getInstance().getFetchLatestMsgFromIndexModel();
        int fromIndex = 0;
        if (fetchLatestMsgFromIndexModel != null) {
            fromIndex = fetchLatestMsgFromIndexModel.getFromIndex();
        }
        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("tokenId", UCManager.getInstance().getTokenId());
        requestData.put("fromIndex", String.valueOf(fromIndex));
        String url = HttpUtils.getUrlByParams(requestData, "api/v2/publicAccount/message/fetchLatestMessage");
        final Context ctxt = context;
        // The request is tagged with the main activity name from UCManager rather than a
        // caller-supplied one, as this method takes no activity name.
        ThirdLibs.getInstanceGet().getPublicAccountMessageFetchLatestMessage(context, UCManager.getInstance().getFlyMainActivityName(), false,
                url, new Callback<BaseResponse<RequestSystemServiceMsgModel>>() {

                    @Override
                    public void onResponse(Call<BaseResponse<RequestSystemServiceMsgModel>> call, retrofit2.Response<BaseResponse<RequestSystemServiceMsgModel>> response) {
                        // Context gone: reset so the fetch can run again later.
                        if (Utils.isDestroy(ctxt)) {
                            getPublicAccountMessageFetchLatestMessageTimes = 1;
                            getPublicAccountMessageFetchLatestMessage = false;
                            return;
                        }
                        BaseResponse<RequestSystemServiceMsgModel> msgListRoot = response.body();

                        // The callback fires only for a list with at least one entry; a null body,
                        // null data or empty list still counts as success below, so no retry
                        // follows.
                        if (null != msgListRoot) {

                            if (null != msgListRoot.getData() && msgListRoot.getData().getList() != null
                                    && !msgListRoot.getData().getList().isEmpty()) {
                                RequestSystemServiceMsgModel model = msgListRoot.getData();

                                if (model.getList() != null && model.getList().size() > 0) {
                                    if (callBack != null) {
                                        callBack.callback(model.getList());
                                    }
                                }

                            }
                        }
                        // Marked done after any HTTP response, so a second call this session sends
                        // nothing.
                        getPublicAccountMessageFetchLatestMessageTimes = 1;
                        getPublicAccountMessageFetchLatestMessage = true;
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<RequestSystemServiceMsgModel>> call, Throwable t) {
                        if (t != null) {
                            if (HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                                return;
                            }
                        }
                        // Only a ResponseErrorException can carry one of the two stop codes; other
                        // errors are retried.
                        if (t instanceof ResponseErrorException) {
                            ResponseErrorException e = (ResponseErrorException) t;
                            if (e.getErrorCode() == 71000 ||
                                    e.getErrorCode() == 60000) {
                                getPublicAccountMessageFetchLatestMessageTimes = 1;
                                getPublicAccountMessageFetchLatestMessage = false;
                                return;
                            }
                        }
                        // A parallel attempt succeeded; ignore this failure.
                        if (getPublicAccountMessageFetchLatestMessage) return;
                        if (NetUtils.checkNoNet(context, false)) {
                            getPublicAccountMessageFetchLatestMessageNoNetwork = true;
                            getPublicAccountMessageFetchLatestMessageTimes = 1;
                            return;
                        }
                        // Four 3 s retries while the counter goes from 1 to 5, then every 15 s.
                        if (getPublicAccountMessageFetchLatestMessageTimes * RECONNECT_BASE_INTERVAL < MAX_RECONNECT_TIME) {
                            getPublicAccountMessageFetchLatestMessageTimes++;
                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getPublicAccountMessageFetchLatestMessage(context, callBack);
                                }
                            }, RECONNECT_BASE_INTERVAL);
                        } else {
                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getPublicAccountMessageFetchLatestMessage(context, callBack);
                                }
                            }, MAX_RECONNECT_TIME);
                        }
                    }

                });

    }


    /**
     * 获取自己信息
     *
     * @param context      context
     * @param activityName acName
     * @param callBack     回调
     */
    public void getUserInfo(final Context context, final String activityName,
                            final ContactMemberUtil.UserInfoCall callBack) {
        // Fetches the signed-in user's own profile, stores it through UCManager.updateBindAccount
        // and passes it to the callback, guarded and retried like the other requests.
        if (Utils.isDestroy(context)) {
            return;
        }

        if (NetUtils.checkNoNet(context, false)) {
            getUserInfoNoNetwork = true;
            getUserInfoTimes = 1;
            return;
        }

        String acN = Utils.getActivityName(context);
        if (TextUtils.isEmpty(acN)) {
            getUserInfoTimes = 1;
            getUserInfo = false;
            return;
        }
        if (acN.contains("LoginRegisterActivity")) {
            getUserInfoTimes = 1;
            getUserInfo = false;
            return;
        }

        // Profile already loaded this session; nothing is sent.
        if (getUserInfo) return;

        final String tokenId = UCManager.getInstance().getTokenId();
        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("tokenId", tokenId);
        requestData.put("uid", String.valueOf(UCManager.getInstance().getUserId()));

        final android.content.Context ctxt = context;
        HttpUtils.doPostFormMap(context, activityName, "api/v2/user/userInfo", requestData, false,
                5, new Response<Object>() {

                    @Override
                    public void next(Object t, int requestCode) throws IOException {
                        // Unlike the other requests, a destroyed context here returns without
                        // resetting getUserInfo or its counter.
                        if (Utils.isDestroy(ctxt)) {
                            return;
                        }
                        final String tId = UCManager.getInstance().getTokenId();
                        // The token changed while the request was in flight, so the profile
                        // belongs to another session and is ignored.
                        if (!tokenId.equals(tId)) {
                            return;
                        }
                        UserInfoModel model = (UserInfoModel) t;
                        // The profile is written to UCManager before the callback runs, so the
                        // callback can read the updated data from there.
                        if (model != null) {
                            //更新个人信息
                            UCManager.getInstance().updateBindAccount(model.getUid(), model);
                            if (null != callBack) {
                                callBack.userCall(model);
                            }

                        }
                        // Set even when the model is null, so an empty answer is not retried.
                        getUserInfoTimes = 1;
                        getUserInfo = true;
                    }

                    @Override
                    public void error(ResponseErrorException e, int requestCode) {

                        if (e != null) {
                            if (HttpCallCancelHelper.getInstance().callCancelString(e.getMessage())) {
                                return;
                            }
                            if (e.getErrorCode() == 71000 ||
                                    e.getErrorCode() == 60000) {
                                getUserInfoTimes = 1;
                                getUserInfo = false;
                                return;
                            }

                        }

                        // A parallel attempt succeeded; no retry needed.
                        if (getUserInfo) return;

                        if (NetUtils.checkNoNet(context, false)) {
                            getUserInfoNoNetwork = true;
                            getUserInfoTimes = 1;
                            return;
                        }
                        // Four 3 s retries while the counter goes from 1 to 5, then every 15 s.
                        if (getUserInfoTimes * RECONNECT_BASE_INTERVAL < MAX_RECONNECT_TIME) {
                            getUserInfoTimes++;
                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                public void run() {
                                    getUserInfo(context, activityName, callBack);
                                }
                            }, RECONNECT_BASE_INTERVAL);
                        } else {
                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                public void run() {
                                    getUserInfo(context, activityName, callBack);
                                }
                            }, MAX_RECONNECT_TIME);
                        }
                    }

                    @Override
                    public Type getTypeToken(int requestCode) {
                        return new TypeToken<BaseResponse<UserInfoModel>>() {
                        }.getType();
                    }
                });
    }


    /**
     * 获取加入群列表
     *
     * @param curActivityName activityName
     * @param responseCallBack callBack
     */
    public void getJoinGroups(final String curActivityName, final FetchJoinGroupModelCallBack responseCallBack) {

        // Runs only while the App holds a main activity. There is no done flag or no-network
        // check, so every call sends a request, and failures retry without checking the
        // connection.
        if (App.getInstance2().getMainActivity() == null) {
            getJoinGroupsTimes = 1;
            return;
        }

        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("tokenId", UCManager.getInstance().getTokenId());

        // The token map goes to ThirdLibs.fetchJoinGroups, which builds the call itself.
        ThirdLibs.getInstanceGet().fetchJoinGroups(curActivityName, requestData, new Callback<BaseResponse<FetchJoinGroupModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<FetchJoinGroupModel>> call,
                                   retrofit2.Response<BaseResponse<FetchJoinGroupModel>> response) {
                final BaseResponse<FetchJoinGroupModel> resp = response.body();
                // A null body or null data is reported as callback(null), so the caller always
                // gets one answer per response.
                if (resp != null && resp.getData() != null) {
                    FetchJoinGroupModel model = resp.getData();
                    responseCallBack.callback(model);
                } else {
                    responseCallBack.callback(null);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<FetchJoinGroupModel>> call, Throwable t) {
                if (t != null) {
                    if (HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                        return;
                    }
                }

                // For the two stop codes the counter is reset and the callback is not called.
                if (t instanceof ResponseErrorException) {
                    ResponseErrorException e = (ResponseErrorException) t;
                    if (e.getErrorCode() == 71000 ||
                            e.getErrorCode() == 60000) {
                        getJoinGroupsTimes = 1;
                        return;
                    }
                }

                // Four 3 s retries while the counter goes from 1 to 5, then every 15 s; each retry
                // re-checks that the main activity still exists.
                if (getJoinGroupsTimes * RECONNECT_BASE_INTERVAL < MAX_RECONNECT_TIME) {
                    getJoinGroupsTimes++;
                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                        public void run() {
                            getJoinGroups(curActivityName, responseCallBack);
                        }
                    }, RECONNECT_BASE_INTERVAL);
                } else {
                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                        public void run() {
                            getJoinGroups(curActivityName, responseCallBack);
                        }
                    }, MAX_RECONNECT_TIME);
                }
            }
        });

    }

    
    /**
     * Hands the cloud-disk fetch for the given sequence number to CloudMsgHelper, tagged with the
     * main activity name; it touches none of the flags or counters above.
     */
    public void getCloudDisk(Activity activity, long seq) {
        if (Utils.isDestroy(activity)) {
            return;
        }


        // No network means no request and no retry, and the getCloudDiskNoNetwork flag is not set
        // here.
        if (NetUtils.checkNoNet(activity, false)) return;

        CloudMsgHelper.getCloudDisk(activity, UCManager.getInstance().getFlyMainActivityName(),
                seq, false, new CloudMsgHelper.CloudMsgActionCall() {
                    @Override
                    public void cloudActionBack(int action, List<MsgTemporaryModel> list) {


                        if (list != null) {

                            final int size = list.size();

                        }

                    }
                });

    }

    /**
     * Callback of getContacts: update receives the fetched contacts.
     */
    public interface ContactCallback extends ContactModelsCallBack {
        /**
         * Receives the contact list that getContacts delivers.
         */
        void update(List<ContactModel> response);

        /**
         * Forwards ContactModelsCallBack.callback to update, so an implementation only needs to
         * write update to be passed to getContacts.
         */
        @Override
        default void callback(List<ContactModel> models) {
            update(models);
        }
    }
}
