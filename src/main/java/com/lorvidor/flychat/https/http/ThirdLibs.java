/*
 * Builds the OkHttp client and Retrofit service that the app's API requests use, and wraps each
 * GET endpoint in a method that forms its url, tags the call with an act name and enqueues it.
 * Every request passes CommonInterceptor, which registers the call with HttpCallCancelHelper under
 * the act_name header, strips that header, adds device headers and appends a tokenId query
 * parameter when the url has none. Gson parses answers into BaseResponse envelopes, which are
 * delivered on the main thread; enqueue drops failures that HttpCallCancelHelper recognises as
 * cancels. The multipart helpers at the end build text parts and file parts that report progress
 * while they are written, and FileTransferManager reuses them along with the client.
 */
package com.lorvidor.flychat.https.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.lorvidor.flychat.entity.friend.DestroyTime;
import com.lorvidor.flychat.entity.friend.FriendStatus;
import com.lorvidor.flychat.entity.msg.MsgSystem;
import com.lorvidor.flychat.entity.settings.VersionEntity;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.QrCodeTimestampManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.AccountOfflineModel;
import com.lorvidor.flychat.model.AdminListModel;
import com.lorvidor.flychat.model.CodeTimeModel;
import com.lorvidor.flychat.model.ContactCommonGroup;
import com.lorvidor.flychat.model.DeviceRootModel;
import com.lorvidor.flychat.model.Domains;
import com.lorvidor.flychat.model.ExchangeRateModel;
import com.lorvidor.flychat.model.FetchJoinGroupModel;
import com.lorvidor.flychat.model.FetchMsgids;
import com.lorvidor.flychat.model.GroupBlackListModel;
import com.lorvidor.flychat.model.GroupCallState;
import com.lorvidor.flychat.model.GroupReadRootModel;
import com.lorvidor.flychat.model.IsAccountNameExist;
import com.lorvidor.flychat.model.MiniCategoryList;
import com.lorvidor.flychat.model.MiniList;
import com.lorvidor.flychat.model.MiniProgramList;
import com.lorvidor.flychat.model.MsgInfoItemGroupModel;
import com.lorvidor.flychat.model.RecommendContactModel;
import com.lorvidor.flychat.model.RequestStickerModel;
import com.lorvidor.flychat.model.RequestSystemServiceMsgModel;
import com.lorvidor.flychat.model.ResetMaxMsgIdModel;
import com.lorvidor.flychat.model.RightsListModel;
import com.lorvidor.flychat.model.ShowTabsModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;
import com.lorvidor.flychat.model.litepalmodel.PrivacySettingsModel;
import com.lorvidor.flychat.model.litepalmodel.StickMessageModel;
import com.lorvidor.flychat.utils.CommonUtils;
import com.lorvidor.flychat.wallet.model.WalletChainModel;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletDynamicFunctionsModel;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.flychat.wallet.model.WalletMnemonicInfoModel;
import com.lorvidor.flychat.wallet.model.WalletSwapApproveQuoteModel;
import com.lorvidor.flychat.wallet.model.WalletSwapQuoteModel;
import com.lorvidor.flychat.wallet.model.WalletTokenBalanceModel;
import com.lorvidor.flychat.wallet.model.WalletTokenModel;
import com.lorvidor.flychat.wallet.model.WalletTradeModel;
import com.lorvidor.flychat.wallet.model.WalletWithdrawlimitInfo;
import com.lorvidor.flychat.wallet.model.isNeedApproveModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletFetchAccountModel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit/OkHttp clients of the app's API (AppConfig.DOMAIN), and the GET requests with
 * their callbacks. The token travels as the tokenId parameter, never as a header; a request without
 * one gets the current user's (or the given) token added.
 */
public class ThirdLibs {
    /**
     * A value in seconds, used for the connect, read and write timeouts alike, so a transfer that
     * makes no progress for 30 seconds fails.
     */
    private static final long MAX_CONNECT_TIME = 30;
    /**
     * Two lazily built clients with the same setup and no fixed token: sInstance serves the
     * instance methods and sInstanceGet the static helpers. Each builds its own OkHttpClient, and
     * so its own connection pool and dispatcher.
     */
    private static ThirdLibs sInstance;
    private static ThirdLibs sInstanceGet;

    private final HttpService mHttpService;
    private final OkHttpClient client;

    /**
     * @param token the token to add to requests without a tokenId; null for the current user's
     */
    private ThirdLibs(final String token) {
        // Added with addInterceptor, CommonInterceptor runs once per call, before OkHttp's own
        // retry and redirect handling.
        client = new OkHttpClient.Builder()
                .addInterceptor(new CommonInterceptor(token))
                .connectTimeout(MAX_CONNECT_TIME, TimeUnit.SECONDS)
                .readTimeout(MAX_CONNECT_TIME, TimeUnit.SECONDS)
                .writeTimeout(MAX_CONNECT_TIME, TimeUnit.SECONDS)
                .build();
        // Gson turns JSON answers into the BaseResponse types the service declares, and the
        // RxJava2 adapter lets service methods return Rx types besides Call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.DOMAIN + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // answers reach the screens on the main thread, as Retrofit does on a device
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
        mHttpService = retrofit.create(HttpService.class);
    }

    public static synchronized ThirdLibs getInstance() {
        if (sInstance == null) {
            sInstance = new ThirdLibs(null);
        }
        return sInstance;
    }

    /**
     * Same setup as getInstance but a separate object with its own client; the static request
     * helpers below use it.
     */
    public static synchronized ThirdLibs getInstanceGet() {
        if (sInstanceGet == null) {
            sInstanceGet = new ThirdLibs(null);
        }
        return sInstanceGet;
    }

    /**
     * A client for requests made with a token that is not (yet) the current user's.
     */
    public static ThirdLibs getInstanceToken(String token) {
        // The result is not cached: each call builds a new OkHttpClient and Retrofit. The given
        // token is added only to requests that carry no tokenId, and null makes it behave like
        // getInstance.
        return new ThirdLibs(token);
    }

    public HttpService getHttpService() {
        return mHttpService;
    }

    /**
     * Package-private so FileTransferManager can send its transfers through the same interceptor
     * and timeouts.
     */
    OkHttpClient getClient() {
        return client;
    }

    /**
     * Registers the call under its act_name (for cancelling), strips that header, adds the device
     * headers and a missing tokenId.
     */
    private static final class CommonInterceptor implements Interceptor {
        /**
         * When null, the current user's token is read fresh for each request.
         */
        private final String token;

        CommonInterceptor(String token) {
            this.token = token;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String actName = request.header("act_name");
            // A call whose act name HttpCallCancelHelper already marks as cancelled is cancelled
            // here, before its request goes out. OkHttp then fails it inside chain.proceed instead
            // of returning a response.
            if (!TextUtils.isEmpty(actName) && HttpCallCancelHelper.getInstance().isCallCancel(actName)) {
                chain.call().cancel();
            }
            // Every call is registered, even one without an act_name, and the finally block below
            // unregisters it whether proceed returns or throws, so the helper only tracks calls in
            // flight.
            HttpCallCancelHelper.getInstance().addHttpCalls(actName, chain.call());
            // act_name is only for the app and never reaches the server. With Accept-Encoding set
            // to identity, OkHttp does not add its own gzip handling and asks for an uncompressed
            // body, so Content-Length matches the bytes writeBody counts.
            Request.Builder builder = request.newBuilder()
                    .removeHeader("act_name")
                    .header("Accept-Encoding", "identity");
            // The header is left out when the device id is null.
            String uniqueId = CommonUtils.getInstallIMEI();
            if (uniqueId != null) {
                builder.header("uniqueId", uniqueId);
            }
            // A token passed to getInstanceToken wins; otherwise the current user's is read on
            // each request, so a new login takes effect without rebuilding the client.
            String tokenId = token != null ? token : UCManager.getInstance().getTokenId();
            HttpUrl url = request.url();
            // The token is added only when the url has no tokenId: api/v2/user/devices with token
            // T goes out as api/v2/user/devices?tokenId=T, while a url from withToken is left
            // alone. Multipart uploads get it as well, next to the tokenId part in their body.
            if (!TextUtils.isEmpty(tokenId) && url.queryParameter("tokenId") == null) {
                builder.url(url.newBuilder().addQueryParameter("tokenId", tokenId).build());
            }
            try {
                return chain.proceed(builder.build());
            } finally {
                HttpCallCancelHelper.getInstance().removeHttpCalls(chain.call());
            }
        }
    }

    /**
     * Hands the answer on; a call cancelled through HttpCallCancelHelper reports nothing.
     */
    private static <T> void enqueue(Call<T> call, final Callback<T> callback) {
        // Responses pass straight through, so the caller sees non-2xx answers too, unless it is a
        // RetrofitCallback that maps them to onFailure.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A failure whose message HttpCallCancelHelper recognises as a cancel is dropped,
                // so a page that is gone gets no onFailure. Any other failure, including one with
                // a null Throwable, reaches the callback.
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * The helper gets the url so the act name it returns can be tied to this request.
     */
    private static String act(String actName, String url) {
        return HttpCallCancelHelper.getInstance().getHeaderActName(actName, url);
    }

    private static String withToken(String path) {
        // The separator depends on whether a query already exists: api/v2/user/fetchName?uid=7
        // becomes api/v2/user/fetchName?uid=7&tokenId=T. The token is read when the url is built,
        // and the interceptor then adds no second one.
        return path + (path.contains("?") ? "&" : "?") + "tokenId=" + UCManager.getInstance().getTokenId();
    }

    // ---------------------------------------------------------------- user, contacts

    public void getDevices(String actName, Callback<BaseResponse<DeviceRootModel>> callback) {
        String url = withToken("api/v2/user/devices");
        enqueue(mHttpService.getDevices(url, act(actName, url)), callback);
    }

    public void getAccountOffline(String actName, Map<String, String> params, Callback<BaseResponse<AccountOfflineModel>> callback) {
        String url = HttpUtils.getUrlByParams(params, "api/v2/safety/fetchOfflineMonths");
        enqueue(mHttpService.getAccountOffline(url, act(actName, url)), callback);
    }

    public void getPrivacySettings(Context context, String actName, Map<String, String> params, boolean isShowNoNetError,
                                   Callback<BaseResponse<PrivacySettingsModel>> callback) {
        String url = HttpUtils.getUrlByParams(params, "api/v2/privacySettings/fetchSettings");
        enqueue(mHttpService.getPrivacySettings(url, act(actName, url)), callback);
    }

    public void getIsAccountNameExist(String url, String actName, Callback<BaseResponse<IsAccountNameExist>> callback) {
        enqueue(mHttpService.getIsAccountNameExist(url, act(actName, url)), callback);
    }

    public void getFriendStatus(String url, String actName, Callback<BaseResponse<FriendStatus>> callback) {
        enqueue(mHttpService.getFriendStatus(url, act(actName, url)), callback);
    }

    public void fetchName(String actName, long fuid, Callback<BaseResponse<ContactModel>> callback) {
        // The uid goes into the query before withToken, which appends the token with &.
        String url = withToken("api/v2/user/fetchName?uid=" + fuid);
        enqueue(mHttpService.getContactSearchResult(url, act(actName, url)), callback);
    }

    public void getContactSearchResult(Context context, String actName, String path, Map<String, String> params,
                                       Callback<BaseResponse<ContactModel>> callback) {
        String url = HttpUtils.getUrlByParams(params, path);
        enqueue(mHttpService.getContactSearchResult(url, act(actName, url)), callback);
    }

    public void getRecommendContacts(String actName, String tokenId, Callback<BaseResponse<RecommendContactModel>> callback) {
        // The caller's tokenId is used rather than the current user's; because the url already
        // carries one, the interceptor leaves it as it is.
        String url = "api/v2/contacts/recommend?tokenId=" + tokenId;
        enqueue(mHttpService.getRecommendContacts(url, act(actName, url)), callback);
    }

    public static void getUploadContacts(Context context, String actName, Map<String, String> params, String path,
                                         Callback<BaseResponse<List<MobileContactModel>>> callback) {
        String url = HttpUtils.getUrlByParams(params, path);
        // The static helpers send their calls through the sInstanceGet client, not the one behind
        // instance methods.
        enqueue(getInstanceGet().mHttpService.getHasUploadContacts(url, act(actName, url)), callback);
    }

    public void getQRCodeTimestampByType(Context context, String actName, String url, int type, Callback<BaseResponse<CodeTimeModel>> callback) {
        // GROUP_TIMESTAMP selects the group endpoint; any other type selects the personal one,
        // with the same caller-built url either way.
        Call<BaseResponse<CodeTimeModel>> call = type == QrCodeTimestampManager.GROUP_TIMESTAMP
                ? mHttpService.getGroupQrCodeTime(url, act(actName, url))
                : mHttpService.getPersionalQrCodeTime(url, act(actName, url));
        enqueue(call, callback);
    }

    public static void getStickers(Context context, String actName, Map<String, String> params,
                                   RetrofitCallback<BaseResponse<RequestStickerModel>> callback) {
        String url = HttpUtils.getUrlByParams(params, "api/v2/stickers");
        enqueue(getInstanceGet().mHttpService.getStickers(url, act(actName, url)), callback);
    }

    public void uploadAvatar(Context context, String actName, File file, String tokenId, RetrofitCallback<ResponseBody> callback) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("tokenId", textPart(tokenId));
        // No url is built here, so the act name comes from the fixed string user/editAvatar.
        // Upload progress reaches callback through filePart, and RetrofitCallback reports a
        // non-2xx answer as onFailure.
        enqueue(mHttpService.uploadAvatar(filePart(file, callback), map, act(actName, "user/editAvatar")), callback);
    }

    public void uploadGroupAvatar(String actName, File file, String gid, String tokenId, RetrofitCallback<ResponseBody> callback) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("tokenId", textPart(tokenId));
        map.put("gid", textPart(gid));
        // gid is sent as a text part next to tokenId; the act name comes from the fixed string
        // group/editAvatar.
        enqueue(mHttpService.uploadGroupAvatar(filePart(file, callback), map, act(actName, "group/editAvatar")), callback);
    }

    // ---------------------------------------------------------------- groups

    public void fetchJoinGroups(String actName, HashMap<String, String> params, Callback<BaseResponse<FetchJoinGroupModel>> callback) {
        String url = HttpUtils.getUrlByParams(params, "api/v2/group/fetchJoinGroups");
        enqueue(mHttpService.fetchJoinGroups(url, act(actName, url)), callback);
    }

    public void fetchJoinSaveGroups(String actName, HashMap<String, String> params, Callback<BaseResponse<ContactCommonGroup>> callback) {
        String url = HttpUtils.getUrlByParams(params, "api/v2/group/fetchJoinSaveGroups");
        enqueue(mHttpService.fetchJoinSaveGroup(url, act(actName, url)), callback);
    }

    public void getgroupinfor(Context context, String actName, String url, boolean isShow, Callback<BaseResponse<GroupProfile>> callback) {
        enqueue(mHttpService.getgroupinfor(url, act(actName, url)), callback);
    }

    public void getAdminList(Context context, String actName, String path, String gid, HashMap<String, String> params, boolean isAnim,
                             Callback<BaseResponse<AdminListModel>> callback) {
        // Unlike getUrlByParams, this builder takes the group id separately from params.
        String url = HttpUtils.getGroupInfoUrlByParams(params, path, gid);
        enqueue(mHttpService.getAdminList(url, act(actName, url)), callback);
    }

    public void getBlackList(Context context, String actName, String path, String gid, HashMap<String, String> params,
                             Callback<BaseResponse<GroupBlackListModel>> callback) {
        String url = HttpUtils.getGroupInfoUrlByParams(params, path, gid);
        enqueue(mHttpService.getBlackList(url, act(actName, url)), callback);
    }

    public void getGroupRights(Context context, String actName, String path, String gid, HashMap<String, String> params,
                               Callback<BaseResponse<GroupRightsModel>> callback) {
        String url = HttpUtils.getGroupInfoUrlByParams(params, path, gid);
        enqueue(mHttpService.getGroupRights(url, act(actName, url)), callback);
    }

    public void getExceptionalUsers(Context context, String actName, String path, String gid, HashMap<String, String> params,
                                    Callback<BaseResponse<RightsListModel>> callback) {
        String url = HttpUtils.getGroupInfoUrlByParams(params, path, gid);
        enqueue(mHttpService.getExceptionalUsers(url, act(actName, url)), callback);
    }

    public void doGetInfoInGroup(Context context, String actName, String path, String gid, HashMap<String, String> params,
                                 Callback<BaseResponse<GroupAdminModel>> callback) {
        String url = HttpUtils.getGroupInfoUrlByParams(params, path, gid);
        enqueue(mHttpService.doGetInfoInGroup(url, act(actName, url)), callback);
    }

    public void doGetStickMessage(Context context, String actName, String path, String gid, HashMap<String, String> params,
                                  Callback<BaseResponse<StickMessageModel>> callback) {
        String url = HttpUtils.getGroupInfoUrlByParams(params, path, gid);
        enqueue(mHttpService.doGetStickMessage(url, act(actName, url)), callback);
    }

    public static void getGroupReadList(Context context, String actName, String path, HashMap<String, String> params,
                                        Callback<BaseResponse<GroupReadRootModel>> callback) {
        String url = HttpUtils.getUrlByParams(params, path);
        enqueue(getInstanceGet().mHttpService.getGroupReadList(url, act(actName, url)), callback);
    }

    public static void getGroupCallInfo(Context context, String actName, String path, HashMap<String, String> params,
                                        Callback<BaseResponse<GroupCallState>> callback) {
        String url = HttpUtils.getUrlByParams(params, path);
        enqueue(getInstanceGet().mHttpService.getGroupCallInfo(url, act(actName, url)), callback);
    }

    // ---------------------------------------------------------------- messages

    public void getSystemMessage(Context context, String actName, String path, Map<String, String> params,
                                 Callback<BaseResponse<MsgSystem>> callback) {
        String url = HttpUtils.getUrlByParams(params, path);
        // The caller supplies path, so one method serves any system-message endpoint that answers
        // with MsgSystem.
        enqueue(mHttpService.getSystemMessage(url, act(actName, url)), callback);
    }

    public void getPublicAccountMessageFetchLatestMessage(Context context, String actName, boolean isShow, String url,
                                                          Callback<BaseResponse<RequestSystemServiceMsgModel>> callback) {
        enqueue(mHttpService.getPublicAccountMessageFetchLatestMessage(url, act(actName, url)), callback);
    }

    public void getCloudDisk(Context context, String actName, Map<String, String> params, boolean isAnim,
                             Callback<BaseResponse<MsgInfoItemGroupModel>> callback) {
        String url = HttpUtils.getUrlByParams(params, "api/v2/cloudDisk/data");
        enqueue(mHttpService.getCloudDisk(url, act(actName, url)), callback);
    }

    /**
     * Self-destroy time of a chat: type 1 the private (secret) chat, otherwise the normal one.
     */
    public static void doGetChatDestroy(Context context, String actName, int type, Map<String, String> params,
                                        Callback<BaseResponse<DestroyTime>> callback) {
        // Type 1 reads the private chat's setting; any other value, 2 for example, reads the
        // normal chat's. Both answer with DestroyTime.
        String url = HttpUtils.getUrlByParams(params, type == 1 ? "api/v2/friend/fetchPrivateChatSetting" : "api/v2/friend/fetchNormalChatSetting");
        enqueue(getInstanceGet().mHttpService.getDestroyTime(url, act(actName, url)), callback);
    }

    public void getMsgidbyClietmsgid(String actName, String url, Callback<BaseResponse<FetchMsgids>> callback) {
        enqueue(mHttpService.getMsgid(url, act(actName, url)), callback);
    }

    public void getResetMaxMsgId(String actName, Callback<BaseResponse<ResetMaxMsgIdModel>> callback) {
        String url = withToken("api/v2/message/resetMaxMsgId");
        enqueue(mHttpService.getResetMaxMsgId(url, act(actName, url)), callback);
    }

    // ---------------------------------------------------------------- app

    public void getDomains(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<Domains>> callback) {
        // From here on the caller builds the url; the interceptor still appends tokenId when it is
        // missing.
        enqueue(mHttpService.getDomains(url, act(actName, url)), callback);
    }

    public void getShowTabs(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<ShowTabsModel>> callback) {
        enqueue(mHttpService.getShowTabs(url, act(actName, url)), callback);
    }

    public void getVersionEntity(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<VersionEntity>> callback) {
        enqueue(mHttpService.getVersionUpdate(url, act(actName, url)), callback);
    }

    // ---------------------------------------------------------------- mini-programs

    public void getMiniCategory(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<MiniCategoryList>> callback) {
        enqueue(mHttpService.getMiniCategory(url, act(actName, url)), callback);
    }

    public void getMiniProgram(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<MiniProgramList>> callback) {
        enqueue(mHttpService.getMiniProgram(url, act(actName, url)), callback);
    }

    public void getMinis(Context context, String actName, String fragmentName, boolean isShow, String url, Callback<BaseResponse<MiniList>> callback) {
        enqueue(mHttpService.getMinis(url, act(actName, url)), callback);
    }

    public void getMini(Context context, String actName, String userId, boolean cache, String url, Callback<BaseResponse<MiniLocalModel>> callback) {
        enqueue(mHttpService.getMini(url, act(actName, url)), callback);
    }

    // ---------------------------------------------------------------- wallet

    public void getWalletList(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<List<WalletInfoModel>>> callback) {
        // Like the other wallet calls, this one enqueues the caller's url on this client, and its
        // answer is parsed as the BaseResponse type in the callback.
        enqueue(mHttpService.getWalletList(url, act(actName, url)), callback);
    }

    public void getWalletTokens(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<List<WalletCoinInfosModel>>> callback) {
        enqueue(mHttpService.getWalletTokens(url, act(actName, url)), callback);
    }

    public void getSupportedTokens(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<List<WalletTokenModel>>> callback) {
        enqueue(mHttpService.getSupportedTokens(url, act(actName, url)), callback);
    }

    public void getSupportedChains(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<List<WalletChainModel>>> callback) {
        enqueue(mHttpService.getSupportedChains(url, act(actName, url)), callback);
    }

    public void getFetchAccount(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<WalletFetchAccountModel>> callback) {
        enqueue(mHttpService.getFetchAccount(url, act(actName, url)), callback);
    }

    public void getFetchMnemonic(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<WalletMnemonicInfoModel>> callback) {
        enqueue(mHttpService.getFetchMnemonic(url, act(actName, url)), callback);
    }

    public void getTradeList(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<List<WalletTradeModel>>> callback) {
        enqueue(mHttpService.getTradeList(url, act(actName, url)), callback);
    }

    public void getWalletTokenBalances(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<List<WalletTokenBalanceModel>>> callback) {
        enqueue(mHttpService.getWalletTokenBalances(url, act(actName, url)), callback);
    }

    public void getWalletTokenBalance(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<WalletTokenBalanceModel>> callback) {
        enqueue(mHttpService.getWalletTokenBalance(url, act(actName, url)), callback);
    }

    public void getWalletDynamicFunctions(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<WalletDynamicFunctionsModel>> callback) {
        enqueue(mHttpService.getWalletDynamicFunctions(url, act(actName, url)), callback);
    }

    public void getWalletSwapQuote(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<WalletSwapQuoteModel>> callback) {
        enqueue(mHttpService.getWalletSwapQuote(url, act(actName, url)), callback);
    }

    public void getWalletSwapApproveQuote(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<WalletSwapApproveQuoteModel>> callback) {
        enqueue(mHttpService.getWalletSwapApproveQuote(url, act(actName, url)), callback);
    }

    public void walletIsNeedApprove(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<isNeedApproveModel>> callback) {
        enqueue(mHttpService.walletIsNeedApprove(url, act(actName, url)), callback);
    }

    public void getWalletWithdrawLimitInfo(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<WalletWithdrawlimitInfo>> callback) {
        enqueue(mHttpService.getWalletWithdrawLimitInfo(url, act(actName, url)), callback);
    }

    public void getExchangeRateModel(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<ExchangeRateModel>> callback) {
        enqueue(mHttpService.getExchangeRateModel(url, act(actName, url)), callback);
    }

    public void getSupportedExchangeRate(Context context, String actName, boolean isShow, String url, Callback<BaseResponse<Object>> callback) {
        enqueue(mHttpService.getSupportedExchangeRate(url, act(actName, url)), callback);
    }

    // ---------------------------------------------------------------- multipart helpers

    static RequestBody textPart(String value) {
        // A null value becomes an empty string, so the part is still sent, with an empty
        // text/plain body.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    /**
     * The file part of an upload whose progress goes to callback.onLoading on the main thread.
     */
    static MultipartBody.Part filePart(File file, final RetrofitCallback<?> callback) {
        // Each progress event is posted to the main thread as onLoading(total, written), the
        // argument order RetrofitCallback declares.
        return filePart(file, new ProgressListener() {
            @Override
            public void onProgress(final long total, final long written) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoading(total, written);
                    }
                });
            }
        });
    }

    static MultipartBody.Part filePart(File file, ProgressListener listener) {
        // The form field is always file and the file name is the one on disk. The media type is
        // octet-stream whatever the content, and the length is the file's length.
        RequestBody body = new ProgressRequestBody(RequestBody.create(MediaType.parse("application/octet-stream"), file), listener);
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }

    /**
     * total is the length of the file part and written the running count of bytes sent so far.
     */
    interface ProgressListener {
        void onProgress(long total, long written);
    }

    /**
     * A request body that reports its progress (total, written so far) as it is written.
     */
    static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressListener listener;

        ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            // This is the length of the file part alone, not of the whole multipart body, so
            // progress ends at the file's size.
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // total is read once per write. The counter lives in a ForwardingSink made for this
            // call, so if OkHttp writes the body again, on a retry for example, progress starts
            // from 0 again.
            final long total = contentLength();
            // Okio.buffer sits on top of the counting sink, so progress is reported as buffered
            // chunks pass down rather than per byte: a 20000-byte file may report a few events,
            // the last with written 20000.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // Bytes are counted only after super.write returns, so a write that throws is
                    // not counted.
                    written += byteCount;
                    if (listener != null) {
                        listener.onProgress(total, written);
                    }
                }
            });
            delegate.writeTo(counting);
            // Without this flush, bytes still held in the outer buffer would neither reach sink
            // nor be counted, and the last progress event would never be reported.
            counting.flush();
        }
    }
}
