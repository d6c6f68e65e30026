/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so Retrofit builds the implementation
 * and callers only pass URLs, tokens and bodies. Every read method but one takes a full URL the
 * caller has already built, and returns a Call whose JSON is converted straight into a model,
 * usually wrapped in BaseResponse. Most write methods return Flowable<ResponseBody>, so the caller
 * parses the raw body itself, and put the session token in a tokenId query or in the body. Every
 * method has an optional act_name header. Retrofit omits that header when the value is null.
 */
package com.lorvidor.flychat.https.http;

import com.lorvidor.flychat.entity.MindFileInfo;
import com.lorvidor.flychat.entity.OssAuthentication;
import com.lorvidor.flychat.entity.friend.DestroyTime;
import com.lorvidor.flychat.entity.friend.FriendStatus;
import com.lorvidor.flychat.entity.msg.MsgSystem;
import com.lorvidor.flychat.entity.settings.VersionEntity;
import com.lorvidor.flychat.model.AccountOfflineModel;
import com.lorvidor.flychat.model.AdminListModel;
import com.lorvidor.flychat.model.CodeTimeModel;
import com.lorvidor.flychat.model.ContactCommonGroup;
import com.lorvidor.flychat.model.DeleteOtherMsgParams;
import com.lorvidor.flychat.model.DeviceRootModel;
import com.lorvidor.flychat.model.Domains;
import com.lorvidor.flychat.model.ExchangeRateModel;
import com.lorvidor.flychat.model.FetchJoinGroupModel;
import com.lorvidor.flychat.model.FetchMsgids;
import com.lorvidor.flychat.model.FriendOnlineModel;
import com.lorvidor.flychat.model.GroupBlackListModel;
import com.lorvidor.flychat.model.GroupCallState;
import com.lorvidor.flychat.model.GroupReadRootModel;
import com.lorvidor.flychat.model.IsAccountNameExist;
import com.lorvidor.flychat.model.LiveModel;
import com.lorvidor.flychat.model.MiniCategoryList;
import com.lorvidor.flychat.model.MiniList;
import com.lorvidor.flychat.model.MiniProgramList;
import com.lorvidor.flychat.model.MiniShow;
import com.lorvidor.flychat.model.MsgInfoItemGroupModel;
import com.lorvidor.flychat.model.RecommendContactModel;
import com.lorvidor.flychat.model.RequestStickerModel;
import com.lorvidor.flychat.model.RequestSystemServiceMsgModel;
import com.lorvidor.flychat.model.ResetMaxMsgIdModel;
import com.lorvidor.flychat.model.RightsListModel;
import com.lorvidor.flychat.model.RightsModel;
import com.lorvidor.flychat.model.SearchMembers;
import com.lorvidor.flychat.model.ShareMessageModel;
import com.lorvidor.flychat.model.ShowTabsModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;
import com.lorvidor.flychat.model.litepalmodel.PrivacySettingsModel;
import com.lorvidor.flychat.model.litepalmodel.StickMessageModel;
import com.lorvidor.flychat.wallet.model.Cryptocurrency_Detail;
import com.lorvidor.flychat.wallet.model.WalletChainModel;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletDynamicFunctionsModel;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.flychat.wallet.model.WalletMnemonicInfoModel;
import com.lorvidor.flychat.wallet.model.WalletSwapApproveQuoteModel;
import com.lorvidor.flychat.wallet.model.WalletSwapPools;
import com.lorvidor.flychat.wallet.model.WalletSwapQuoteModel;
import com.lorvidor.flychat.wallet.model.WalletSwapThorchainQuote;
import com.lorvidor.flychat.wallet.model.WalletTokenBalanceModel;
import com.lorvidor.flychat.wallet.model.WalletTokenModel;
import com.lorvidor.flychat.wallet.model.WalletTradeModel;
import com.lorvidor.flychat.wallet.model.WalletWithdrawlimitInfo;
import com.lorvidor.flychat.wallet.model.isNeedApproveModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletFetchAccountModel;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 2类方法都需要在参数中传token 不要在header中传token
 * 1第一类请求 post 上传数据 put delete 添加或修改
 * 2第二类请求 get 请求有返回值响应
 */

public interface HttpService {

//GET

    @GET()
    Call<BaseResponse<RecommendContactModel>> getRecommendContacts(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<Domains>> getDomains(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<RightsListModel>> getExceptionalUsers(@Url String url, @Nullable @Header("act_name") String actName);

    /**
     * The same URL-only pattern holds for every GET below. Only the generic type changes, and it
     * tells the converter which model to build from the response.
     */
    @GET
    Call<BaseResponse<GroupAdminModel>> doGetInfoInGroup(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<StickMessageModel>> doGetStickMessage(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<AdminListModel>> getAdminList(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<GroupBlackListModel>> getBlackList(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<GroupRightsModel>> getGroupRights(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<FetchJoinGroupModel>> fetchJoinGroups(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<RequestStickerModel>> getStickers(@Url String url, @Nullable @Header("act_name") String actName);

    /**
     * getGroupQrCodeTime and getPersionalQrCodeTime share CodeTimeModel. Only the URL the caller
     * passes decides which endpoint is hit.
     */
    @GET
    Call<BaseResponse<CodeTimeModel>> getGroupQrCodeTime(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<CodeTimeModel>> getPersionalQrCodeTime(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<AccountOfflineModel>> getAccountOffline(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<DeviceRootModel>> getDevices(@Url String url, @Nullable @Header("act_name") String actName);

    /**
     * This GET is the only one that takes a path rather than a URL. Because encoded is true,
     * slashes and escapes in path are kept as given, so "a/b" becomes two path segments instead of
     * "a%2Fb". The response is converted directly into OssAuthentication, with no BaseResponse
     * wrapper.
     */
    @GET("{path}")
    Call<OssAuthentication> get(@Path(encoded = true, value = "path") String path, @Nullable @Header("act_name") String actName);

    @GET
    @Streaming
    Call<ResponseBody> getFile(@Url String url, @Nullable @Header("act_name") String actName);

    /**
     * getBreakPoint returns a MindFileInfo for the URL it is given. The shown code does not say
     * how callers use it.
     */
    @GET
    Call<BaseResponse<MindFileInfo>> getBreakPoint(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<FriendStatus>> getFriendStatus(@Url String url, @Nullable @Header("act_name") String actName);

    /**
     * 发现模块
     */

    @GET
    Call<BaseResponse<MiniProgramList>> getMiniProgram(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<MiniCategoryList>> getMiniCategory(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<MiniShow>> getShowPrograms(@Url String url, @Nullable @Header("act_name") String actName);


    /**
     * 小程序
     */
    @GET
    Call<BaseResponse<MiniShow>> showWallet(@Url String url, @Nullable @Header("act_name") String actName);

    /**
     * getMini returns one MiniLocalModel, while getMinis below returns a MiniList. Both take only
     * a caller-built URL.
     */
    @GET
    Call<BaseResponse<MiniLocalModel>> getMini(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<MiniList>> getMinis(@Url String url, @Nullable @Header("act_name") String actName);

    /**
     * Here the payload is a plain List inside BaseResponse, so the converter needs the full
     * generic type to build MobileContactModel items rather than untyped maps.
     */
    @GET
    Call<BaseResponse<List<MobileContactModel>>> getMobileContacts(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<ContactCommonGroup>> fetchJoinSaveGroup(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<MsgInfoItemGroupModel>> getCloudDisk(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<GroupProfile>> getgroupinfor(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<SearchMembers>> getSearchMembers(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<ContactModel>> getContactSearchResult(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<FetchMsgids>> getMsgid(@Url String url, @Nullable @Header("act_name") String actName);

    /**
     * getHasUploadContacts has the same list type as getMobileContacts. Only the URL tells the two
     * requests apart.
     */
    @GET
    Call<BaseResponse<List<MobileContactModel>>> getHasUploadContacts(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<GroupReadRootModel>> getGroupReadList(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<RequestSystemServiceMsgModel>> getPublicAccountMessageFetchLatestMessage(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<VersionEntity>> getVersionUpdate(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<DestroyTime>> getDestroyTime(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<ResetMaxMsgIdModel>> getResetMaxMsgId(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<LiveModel>> getLiveCloud(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<FriendOnlineModel>> getFriendOnline(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<IsAccountNameExist>> getIsAccountNameExist(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<PrivacySettingsModel>> getPrivacySettings(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<MsgSystem>> getSystemMessage(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<ShowTabsModel>> getShowTabs(@Url String url, @Nullable @Header("act_name") String actName);

    /**
     * getWalletCoinPrice and getWalletToken return one WalletCoinInfosModel. getWalletTokens and
     * getWalletCoinPrices return a list of the same type.
     */
    @GET
    Call<BaseResponse<WalletCoinInfosModel>> getWalletCoinPrice(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<ExchangeRateModel>> getExchangeRateModel(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<List<WalletInfoModel>>> getWalletList(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<WalletMnemonicInfoModel>> getFetchMnemonic(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<WalletFetchAccountModel>> getFetchAccount(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<List<WalletTokenModel>>> getSupportedTokens(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<List<WalletCoinInfosModel>>> getWalletTokens(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<WalletCoinInfosModel>> getWalletToken(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<List<WalletCoinInfosModel>>> getWalletCoinPrices(@Url String url, @Nullable @Header("act_name") String actName);

    /**
     * The balance methods come in a list form and a single form of WalletTokenBalanceModel. The
     * caller's URL decides which shape the server should send.
     */
    @GET
    Call<BaseResponse<List<WalletTokenBalanceModel>>> getWalletTokenBalances(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<WalletTokenBalanceModel>> getWalletTokenBalance(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<WalletDynamicFunctionsModel>> getWalletDynamicFunctions(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<List<WalletTradeModel>>> getTradeList(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<WalletSwapQuoteModel>> getWalletSwapQuote(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<WalletSwapApproveQuoteModel>> getWalletSwapApproveQuote(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<isNeedApproveModel>> walletIsNeedApprove(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<WalletWithdrawlimitInfo>> getWalletWithdrawLimitInfo(@Url String url, @Nullable @Header("act_name") String actName);

    /**
     * The payload type is Object, so the converter keeps whatever structure the JSON has and
     * callers must inspect or re-read it themselves.
     */
    @GET
    Call<BaseResponse<Object>> getSupportedExchangeRate(@Url String url, @Nullable @Header("act_name") String actName);

    /**
     * This and the next two methods read the response body directly as the model, with no
     * BaseResponse wrapper. That fits endpoints whose JSON lacks that envelope.
     */
    @GET
    Call<List<WalletSwapPools>> getSwapThorchainPools(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<WalletSwapThorchainQuote> getWalletSwapThorchainQuote(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<Cryptocurrency_Detail> getCionCryptocurrencyDetail(@Url String url, @Nullable @Header("act_name") String actName);

    /**
     * getSupportedChains returns BaseResponse wrapping a List of WalletChainModel, the same
     * envelope as the other wallet list calls.
     */
    @GET
    Call<BaseResponse<List<WalletChainModel>>> getSupportedChains(@Url String url, @Nullable @Header("act_name") String actName);

    @GET
    Call<BaseResponse<GroupCallState>> getGroupCallInfo(@Url String url, @Nullable @Header("act_name") String actName);

//POST

    @POST("{path}")
    Flowable<ResponseBody> post(@Path(encoded = true, value = "path") String path, @Body Object json, @Nullable @Header("act_name") String actName);

    /**
     * Sends a multipart request made of the named text parts in parameters plus one file part.
     * Retrofit requires a MultipartBody.Part parameter to carry no part name, so the name and
     * filename come from the Part itself. A null value inside parameters makes Retrofit throw.
     */
    @Multipart
    @POST("{path}")
    Flowable<ResponseBody> upload(@Path(encoded = true, value = "path") String path, @PartMap Map<String, RequestBody> parameters, @Part MultipartBody.Part file, @Nullable @Header("act_name") String actName);

    /**
     * Fields are form URL-encoded by Retrofit, so callers pass raw strings. A null key or value in
     * the map makes Retrofit throw instead of sending.
     */
    @FormUrlEncoded
    @POST("{path}")
    Flowable<ResponseBody> postForm(@Path(encoded = true, value = "path") String path, @FieldMap Map<String, String> parameters, @Nullable @Header("act_name") String actName);

    /**
     * putForm is the PUT form of postForm, with the same path and field rules.
     */
    @FormUrlEncoded
    @PUT("{path}")
    Flowable<ResponseBody> putForm(@Path(encoded = true, value = "path") String path, @FieldMap Map<String, String> parameters, @Nullable @Header("act_name") String actName);

    /**
     * postUploadContacts and putUploadContacts hit the same contacts path with the same body. Only
     * the HTTP method differs. A null tokenId makes Retrofit leave the query parameter out.
     */
    @POST("contacts")
    Flowable<ResponseBody> postUploadContacts(@Query("tokenId") String tokenId, @Body List<MobileContactModel> mobileContactModels, @Nullable @Header("act_name") String actName);

    @PUT("contacts")
    Flowable<ResponseBody> putUploadContacts(@Query("tokenId") String tokenId, @Body List<MobileContactModel> mobileContactModels, @Nullable @Header("act_name") String actName);

    /**
     * The String in mobileContactModel fills {ids} and is URL-encoded as one path segment, so a
     * slash in it is sent as %2F. Several ids must be joined by the caller into that one string.
     */
    @DELETE("contacts/{ids}")
    Flowable<ResponseBody> deleteUploadContacts(@Path("ids") String mobileContactModel, @Query("tokenId") String tokenId, @Nullable @Header("act_name") String actName);

    /**
     * Despite the method name, this sends a converter-serialized JSON body, not a form. uid and
     * tokenId go in the query string.
     */
    @POST("privacySettings/updateSettings")
    Flowable<ResponseBody> postForm2(@Query("tokenId") String tokenId, @Query("uid") String uid, @Body PrivacySettingsModel privacySettingsModel, @Nullable @Header("act_name") String actName);

    /**
     * offlineMonths is a primitive int, so it is always sent, for example offlineMonths=6. It
     * cannot be omitted the way a null String query can.
     */
    @POST("safety/updateOfflineMonths")
    Flowable<ResponseBody> postFormAccountOffline(@Query("tokenId") String tokenId, @Query("uid") String uid, @Query("offlineMonths") int offlineMonths, @Nullable @Header("act_name") String actName);

    /**
     * Only the mini program id is sent, as a decimal query value. This request has no tokenId
     * query.
     */
    @POST("miniProgram/auth")
    Flowable<ResponseBody> miniAuth(@Query("id") long id, @Nullable @Header("act_name") String actName);

    /**
     * A List query is repeated once per element, so ["a","b"] becomes imageUrls=a&imageUrls=b, and
     * an empty list adds nothing. The text goes in the body.
     */
    @POST("feedback/addComplain")
    Flowable<ResponseBody> postFeedBack(@Query("tokenId") String tokenId, @Query("imageUrls") List<String> imageUrls, @Body Object text, @Nullable @Header("act_name") String actName);

    @POST("feedback/addBug")
    Flowable<ResponseBody> postBugReport(@Query("tokenId") String tokenId, @Body Object text, @Nullable @Header("act_name") String actName);

    /**
     * cleanCloudDisk sends a DELETE with only the token and no id, unlike deleteCloudDisk below,
     * which names the messages.
     */
    @DELETE("cloudDisk/data/clean")
    Flowable<ResponseBody> cleanCloudDisk(@Query("tokenId") String tokenId, @Nullable @Header("act_name") String actName);

    /**
     * msgIds is one query value, so the caller joins several ids into a single string before the
     * call.
     */
    @DELETE("cloudDisk/data")
    Flowable<ResponseBody> deleteCloudDisk(@Query("msgIds") String msgIds, @Query("tokenId") String tokenId, @Nullable @Header("act_name") String actName);

    /**
     * The group id here is a long query value, while the group admin and rights methods below take
     * it as a String path segment.
     */
    @POST("group/delGroup")
    Flowable<ResponseBody> postGroupDelGroup(@Query("tokenId") String tokenId, @Query("gid") long gid, @Nullable @Header("act_name") String actName);

    /**
     * Adding and editing an admin share the group admins path and a RightsModel body. POST here
     * and PUT in the next method choose the action, and removal below uses the admin's uid in the
     * path.
     */
    @POST("group/{gid}/admins")
    Flowable<ResponseBody> postGroupAdmin(@Path("gid") String gid, @Query("tokenId") String tokenId,
                                          @Body RightsModel data, @Nullable @Header("act_name") String actName);

    @PUT("group/{gid}/admins")
    Flowable<ResponseBody> postEditGroupAdmin(@Path("gid") String gid, @Query("tokenId") String tokenId,
                                              @Body RightsModel data, @Nullable @Header("act_name") String actName);

    @DELETE("group/{gid}/admins/{uid}")
    Flowable<ResponseBody> postDeleteAdmin(@Path("gid") String gid, @Path("uid") String uid, @Query("tokenId") String tokenId, @Nullable @Header("act_name") String actName);

    /**
     * Exceptional users follow the same pattern: POST to the collection adds one, while PUT and
     * DELETE address one entry through {uid}.
     */
    @POST("group/{gid}/rights/exceptionalUsers")
    Flowable<ResponseBody> postExceptionalUsers(@Path("gid") String gid, @Query("tokenId") String tokenId,
                                                @Body RightsModel data, @Nullable @Header("act_name") String actName);

    @PUT("group/{gid}/rights/exceptionalUsers/{uid}")
    Flowable<ResponseBody> postEditExceptionalUsers(@Path("gid") String gid, @Path("uid") String uid, @Query("tokenId") String tokenId,
                                                    @Body RightsModel data, @Nullable @Header("act_name") String actName);

    @DELETE("group/{gid}/rights/exceptionalUsers/{uid}")
    Flowable<ResponseBody> postDelExceptionalUsers(@Path("gid") String gid, @Path("uid") String uid, @Query("tokenId") String tokenId, @Nullable @Header("act_name") String actName);

    /**
     * Replaces the group's rights with the GroupRightsModel sent as the body.
     */
    @PUT("group/{gid}/rights")
    Flowable<ResponseBody> postEditGroupRights(@Path("gid") String gid, @Query("tokenId") String tokenId, @Body GroupRightsModel data, @Nullable @Header("act_name") String actName);

    /**
     * The same blacklist path adds a member with POST and removes one with DELETE. Neither request
     * has a body.
     */
    @POST("group/{gid}/blacklist/{uid}")
    Flowable<ResponseBody> postToBlack(@Path("gid") String gid, @Path("uid") String uid, @Query("tokenId") String tokenId, @Nullable @Header("act_name") String actName);

    @DELETE("group/{gid}/blacklist/{uid}")
    Flowable<ResponseBody> removeFromBlack(@Path("gid") String gid, @Path("uid") String uid, @Query("tokenId") String tokenId, @Nullable @Header("act_name") String actName);

    /**
     * These user lookups use POST so the list of uids can travel in the JSON body instead of the
     * URL, for example [1,2] as a JSON array.
     */
    @POST("user/fetchUserSummaryList")
    Flowable<ResponseBody> postFetchUseSummarys(@Query("tokenId") String tokenId, @Body List<Long> uids, @Nullable @Header("act_name") String actName);

    @POST("user/fetchAvatars")
    Flowable<ResponseBody> postFetchAavatars(@Query("tokenId") String tokenId, @Body List<Long> uids, @Nullable @Header("act_name") String actName);

    /**
     * postFetchKeys sends usernames rather than uids and takes no tokenId query.
     */
    @POST("user/fetchKeys")
    Flowable<ResponseBody> postFetchKeys(@Body List<String> usernames, @Nullable @Header("act_name") String actName);

    @POST("user/fetchSignatureList")
    Flowable<ResponseBody> postFetchSignatures(@Query("tokenId") String tokenId, @Body List<Long> uids, @Nullable @Header("act_name") String actName);

    @DELETE("user/deleteAvatar")
    Flowable<ResponseBody> deleteAvatar(@Query("tokenId") String tokenId, @Nullable @Header("act_name") String actName);

    /**
     * Pinning sends the message id as a query value. Unpinning with deleteStickMessage names only
     * the group.
     */
    @POST("group/{gid}/stickMessage")
    Flowable<ResponseBody> postStickMessage(@Path("gid") String gid, @Query("tokenId") String tokenId, @Query("msgId") String msgId, @Nullable @Header("act_name") String actName);

    @DELETE("group/{gid}/stickMessage")
    Flowable<ResponseBody> deleteStickMessage(@Path("gid") String gid, @Query("tokenId") String tokenId, @Nullable @Header("act_name") String actName);

    /**
     * ids fills one encoded path segment, so several sticker ids must be joined by the caller.
     * topSticker below takes a single id.
     */
    @DELETE("stickers/{ids}")
    Flowable<ResponseBody> deleteSticker(@Path("ids") String ids, @Query("tokenId") String tokenId, @Nullable @Header("act_name") String actName);

    @PUT("stickers/topSticker/{id}")
    Flowable<ResponseBody> topSticker(@Path("id") String id, @Query("tokenId") String tokenId, @Nullable @Header("act_name") String actName);

    /**
     * deleteDevices removes all other devices using only the token, while deleteDevice targets one
     * device by its numeric id.
     */
    @DELETE("user/deleteAllOtherDevices")
    Flowable<ResponseBody> deleteDevices(@Query("tokenId") String tokenId, @Nullable @Header("act_name") String actName);

    /**
     * The long id is written into the path as a decimal string, so 42 becomes user/devices/42.
     */
    @DELETE("user/devices/{id}")
    Flowable<ResponseBody> deleteDevice(@Path("id") long id, @Query("tokenId") String tokenId, @Nullable @Header("act_name") String actName);

    /**
     * pushable is a String query, so the caller chooses its exact text form.
     */
    @POST("group/{gid}/updatePushable")
    Flowable<ResponseBody> postUpdatepushable(@Path("gid") String gid, @Query("tokenId") String tokenId, @Query("pushable") String pushable, @Nullable @Header("act_name") String actName);

    /**
     * Unlike most write methods, this returns a Call, which must be executed or enqueued to send
     * the request. It takes no tokenId query, so any other parameters can only travel as parts in
     * resultMap.
     */
    @Multipart
    @POST("group/editAvatar")
    Call<ResponseBody> uploadGroupAvatar(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> resultMap, @Nullable @Header("act_name") String actName);

    /**
     * uploadAvatar works the same way as uploadGroupAvatar, but posts to the user avatar path.
     */
    @Multipart
    @POST("user/editAvatar")
    Call<ResponseBody> uploadAvatar(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> resultMap, @Nullable @Header("act_name") String actName);

    /**
     * Sends the DeleteOtherMsgParams as a JSON body, with the token in the query.
     */
    @POST("message/delOtherUserMsg")
    Flowable<ResponseBody> postFormDelOther(@Query("tokenId") String mTokenId, @Body DeleteOtherMsgParams deleteOtherMsgParams, @Nullable @Header("act_name") String actName);

    /**
     * The ShareMessageModel goes as a JSON body, and the raw response is returned for the caller
     * to parse.
     */
    @POST("share/shareMessage")
    Flowable<ResponseBody> postSendShareMessage(@Query("tokenId") String mTokenId, @Body ShareMessageModel shareMessageModel, @Nullable @Header("act_name") String actName);

    /**
     * The body is typed as Object, so any serializable live model can be sent. What JSON results
     * depends on the configured converter.
     */
    @POST("live/startLive")
    Flowable<ResponseBody> postStartLive(@Query("tokenId") String mTokenId, @Body Object liveModel, @Nullable @Header("act_name") String actName);

}
