/*
 * Static helpers that send GET requests to the chat server and hand back parsed results through
 * listener callbacks. Each method puts the session token from UCManager into a path or parameter
 * map, passes it with a caller-supplied tag to a ThirdLibs request method, and gives it an
 * anonymous callback. That callback unwraps the Response, then the BaseResponse body, then its
 * data, and forwards the inner value to the caller's listener. Cancelled calls are recognised
 * through HttpCallCancelHelper in several handlers, and failures elsewhere are toasted or reported
 * as null or false. A few methods also update local storage through DbHelper or show a
 * GetRequestProgress dialog while the request runs.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.entity.friend.DestroyTime;
import com.lorvidor.flychat.entity.friend.FriendStatus;
import com.lorvidor.flychat.entity.msg.MsgSystem;
import com.lorvidor.flychat.entity.msg.SystemMessageItem;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.RetrofitCallback;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.AdminListCallBack;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.ContactCallBack;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.DomainsCallBsck;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.GroupAdminCallBack;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.GroupBlackListCallBack;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.GroupCallStateCallBack;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.GroupReadRootCallBack;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.GroupRightsCallBack;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.MobileContactCallBack;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.MsgInfoItemGroupCallBcak;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.RequestStickerCallBcak;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.RightsListCallBack;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.StickMessageCallBack;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.SystemMessageCallBack;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.model.AdminListModel;
import com.lorvidor.flychat.model.Domains;
import com.lorvidor.flychat.model.GroupBlackListModel;
import com.lorvidor.flychat.model.GroupCallState;
import com.lorvidor.flychat.model.GroupReadRootModel;
import com.lorvidor.flychat.model.MsgInfoItemGroupModel;
import com.lorvidor.flychat.model.RequestStickerModel;
import com.lorvidor.flychat.model.RightsListModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;
import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;
import com.lorvidor.flychat.model.litepalmodel.StickMessageModel;
import com.lorvidor.flychat.utils.CheckUpdateUtils;
import com.lorvidor.flychat.utils.ContactStatusUtils;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.GetRequestProgress;
import com.lorvidor.italk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has no fields and only static methods. Every method returns at once, and its result arrives
 * later through the listener passed in, or not at all on some paths. Callers must not expect a
 * return value or exactly one callback per request.
 */
public class HttpsGetRequestHelper {

    /**
     * Requests the domain settings for app type "2" and the installed version code. The callback
     * gets the Domains object only when the response, body and data are all non-null. Any failure
     * that is not a cancellation calls it with null, so callers must handle a null argument.
     * isShow and the context go to ThirdLibs unchanged.
     */
    public static void getDomains(final Context context, String tag, boolean isShow, final DomainsCallBsck callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appType", "2");
        // The integer version code becomes a string by concatenation with "", because the
        // parameter map holds only strings.
        params.put("versionNum", CheckUpdateUtils.getVersionCode(App.getInstance()) + "");
        String request = HttpUtils.getUrlByParams(params, "api/v2/versions/getDomains");

        ThirdLibs.getInstanceGet().getDomains(context, tag, isShow, request, new Callback<BaseResponse<Domains>>() {
            @Override
            public void onResponse(Call<BaseResponse<Domains>> call, Response<BaseResponse<Domains>> response) {
                // If Utils.isDestroy reports the context as destroyed, the result is dropped and
                // callBack is never called. Stale results therefore do not reach a screen that has
                // gone away.
                if (Utils.isDestroy(context)) return;
                if (response == null) {
                    return;
                }
                BaseResponse<Domains> domainBase = response.body();
                if (domainBase == null) {
                    return;
                }
                if (domainBase != null && domainBase.getData() != null) {
                    Domains domain = domainBase.getData();
                    if (domain != null && callBack != null) {
                        callBack.callback(domain);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Domains>> call, Throwable t) {
                if (t != null) {
                    // When HttpCallCancelHelper recognises the throwable's message as a
                    // cancellation, the handler returns without calling back. Only real failures
                    // reach the null callback below.
                    if (HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                        return;
                    }
                }
                if (callBack != null) {
                    callBack.callback(null);
                }
            }
        });
    }

    /**
     * ---------------------------------------------------------联系人信息
     */
    public static void getContactStatus(final Context context, String tag, String uid, final ContactStatusUtils.StatusCallback statusCallback) {
        // When NetUtils.checkNoNet reports no network, the method returns before any request and
        // statusCallback is never called. The false argument is passed through to that check.
        if (NetUtils.checkNoNet(context, false)) return;
        // The query is built by string concatenation, with the token first and then the uid. The
        // fetchUserStatus overloads below build the same path in the same way.
        String request = "api/v2/friend/fetchUserStatus?tokenId=" + UCManager.getInstance().getTokenId()
                + "&uid=" + uid;

        ThirdLibs.getInstanceGet().getFriendStatus(request, tag, new Callback<BaseResponse<FriendStatus>>() {
            @Override
            public void onResponse(Call<BaseResponse<FriendStatus>> call, Response<BaseResponse<FriendStatus>> response) {
                if (response == null) {
                    return;
                }
                BaseResponse<FriendStatus> data = response.body();
                if (data == null) {
                    return;
                }
                FriendStatus status = data.getData();
                if (status == null) {
                    return;
                }
                // The raw lineStatus string goes to ContactStatusUtils, which reports the status
                // through statusCallback. A null response, body or data ends the handler with no
                // callback at all.
                ContactStatusUtils.setContactStatus(status.getLineStatus(), uid, statusCallback);
            }

            @Override
            public void onFailure(Call<BaseResponse<FriendStatus>> call, Throwable t) {
                if (t != null) {
                    if (HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                        return;
                    }
                }
                // On a failure that is not a cancellation, the error text is toasted and the
                // status is reported as 0.
                Utils.showShortToast(context, t.getLocalizedMessage());
                statusCallback.callback(0);
            }
        });
    }

    // 刷新状态
    public static void getContactStatus(final Context context, String tag, String uid, final TextView tvStatus, ContactStatusUtils.StatusCallback statusCallback) {
        // Same request and network check as the overload above. Here the context and tvStatus are
        // passed to ContactStatusUtils together with the status so it can update the label. A
        // failure only logs and reports 0, without a toast.
        if (NetUtils.checkNoNet(context, false)) return;
        String request = "api/v2/friend/fetchUserStatus?tokenId=" + UCManager.getInstance().getTokenId()
                + "&uid=" + uid;

        ThirdLibs.getInstanceGet().getFriendStatus(request, tag, new Callback<BaseResponse<FriendStatus>>() {
            @Override
            public void onResponse(Call<BaseResponse<FriendStatus>> call, Response<BaseResponse<FriendStatus>> response) {
                if (response == null) {
                    return;
                }
                BaseResponse<FriendStatus> data = response.body();
                if (data == null) {
                    return;
                }
                FriendStatus status = data.getData();
                if (status == null) {
                    return;
                }
                ContactStatusUtils.setContactStatus(context, status.getLineStatus(), uid, tvStatus, statusCallback);
            }

            @Override
            public void onFailure(Call<BaseResponse<FriendStatus>> call, Throwable t) {
                if (t != null) {
                    if (HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                        return;
                    }
                }
                Log.d("uidSTATUS_ONLINE", "0");
                statusCallback.callback(0);
            }
        });
    }

    /**
     * Reports 1 when the user is online, otherwise 0.
     */
    public static void getContactStatus(String tag, String uid, final ContactStatusUtils.StatusCallback statusCallback) {
        // Unlike the other two overloads, this one runs no network check and needs no context, so
        // it can be called where no screen is available.
        String request = "api/v2/friend/fetchUserStatus?tokenId=" + UCManager.getInstance().getTokenId()
                + "&uid=" + uid;
        ThirdLibs.getInstanceGet().getFriendStatus(request, tag, new Callback<BaseResponse<FriendStatus>>() {
            @Override
            public void onResponse(Call<BaseResponse<FriendStatus>> call, Response<BaseResponse<FriendStatus>> response) {
                if (response == null) {
                    return;
                }
                BaseResponse<FriendStatus> result = response.body();
                if (result == null) {
                    return;
                }
                FriendStatus data = result.getData();
                // The match is exact and case-sensitive. Missing data, an empty status or any
                // value other than "ONLINE", such as "online" or "OFFLINE", reports 0. A null
                // response or body still returns without any callback.
                if (data != null && !TextUtils.isEmpty(data.getLineStatus()) && data.getLineStatus().equals("ONLINE")) {
                    statusCallback.callback(1);
                } else {
                    statusCallback.callback(0);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<FriendStatus>> call, Throwable t) {
                if (t != null) {
                    if (HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                        return;
                    }
                }
                // Any failure that is not a cancellation reports 0, so callers cannot tell a
                // network error apart from an offline user.
                statusCallback.callback(0);
            }
        });
    }

    /**
     * --------------------------------------------------群聊接口-------------------------------------------------
     */
    public static void getAdminList(final Context context, String tag, String groupId, boolean isAnim, AdminListCallBack adminListCallBack) {
        // The path keeps its {gid} placeholder, and groupId is passed to ThirdLibs separately.
        // This differs from getGroupReadList and getGroupCallInfo, which replace the placeholder
        // here. isAnim is passed through unchanged.
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        ThirdLibs.getInstance().getAdminList(context, tag, "api/v2/group/{gid}/admins", groupId, params, isAnim, new Callback<BaseResponse<AdminListModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<AdminListModel>> call, Response<BaseResponse<AdminListModel>> response) {
                if (response == null) {
                    return;
                }
                BaseResponse<AdminListModel> responseBase = response.body();
                if (responseBase == null) {
                    return;
                }
                AdminListModel data = responseBase.getData();
                // Null data sends nothing to adminListCallBack, so a caller may never hear back
                // for an empty reply.
                if (data != null && adminListCallBack != null) {
                    adminListCallBack.callBack(data);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<AdminListModel>> call, Throwable t) {
                // A failure only shows the throwable's message as a toast and never calls
                // adminListCallBack. No cancellation check runs here.
                Utils.showShortToast(context, t.getLocalizedMessage());
            }
        });
    }

    public static void getBlackList(final Context context, String tag, String groupId, GroupBlackListCallBack groupBlackListCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        // Same pattern as getAdminList, without the animation flag. The {gid} placeholder is again
        // filled inside ThirdLibs from groupId.
        ThirdLibs.getInstance().getBlackList(context, tag, "api/v2/group/{gid}/blacklist", groupId, params, new Callback<BaseResponse<GroupBlackListModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<GroupBlackListModel>> call, Response<BaseResponse<GroupBlackListModel>> response) {
                if (response == null) {
                    return;
                }
                BaseResponse<GroupBlackListModel> responseBase = response.body();
                if (responseBase == null) {
                    return;
                }
                final GroupBlackListModel data = responseBase.getData();
                if (data != null && groupBlackListCallBack != null) {
                    groupBlackListCallBack.callBack(data);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<GroupBlackListModel>> call, Throwable t) {
                // Every failure, cancelled or not, is shown as a toast. groupBlackListCallBack is
                // called only with non-null data.
                Utils.showShortToast(context, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Unlike the admin and blacklist helpers, this one reports null to the callback for a null
     * response, a null body or a failure. The only silent path is a body whose data is null.
     * isToast controls only the failure toast.
     */
    public static void getGroupRights(final Context context, String tag, String groupId, final boolean isToast, GroupRightsCallBack groupRightsCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        ThirdLibs.getInstance().getGroupRights(context, tag, "api/v2/group/{gid}/rights", groupId, params, new Callback<BaseResponse<GroupRightsModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<GroupRightsModel>> call, Response<BaseResponse<GroupRightsModel>> response) {
                if (response == null) {
                    if (groupRightsCallBack != null) {
                        groupRightsCallBack.callBcak(null);
                    }
                    return;
                }
                BaseResponse<GroupRightsModel> responseBase = response.body();
                if (responseBase == null) {
                    if (groupRightsCallBack != null) {
                        groupRightsCallBack.callBcak(null);
                    }
                    return;
                }
                GroupRightsModel data = responseBase.getData();
                if (data != null && groupRightsCallBack != null) {
                    groupRightsCallBack.callBcak(data);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<GroupRightsModel>> call, Throwable t) {
                // The toast depends on isToast, but the null callback below runs in either case.
                if (isToast) {
                    Utils.showShortToast(context, t.getLocalizedMessage());
                }
                if (groupRightsCallBack != null) {
                    groupRightsCallBack.callBcak(null);
                }
            }
        });
    }

    /**
     * Fetches the users listed under the group's rights exceptions. It uses the same placeholder
     * path and token map as the other group helpers. Only non-null data is delivered, and a
     * failure only toasts.
     */
    public static void getExceptionalUsers(final Context context, String tag, String groupId, RightsListCallBack rightsListCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        ThirdLibs.getInstance().getExceptionalUsers(context, tag, "api/v2/group/{gid}/rights/exceptionalUsers", groupId, params, new Callback<BaseResponse<RightsListModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<RightsListModel>> call, Response<BaseResponse<RightsListModel>> response) {
                if (response == null) {
                    return;
                }
                BaseResponse<RightsListModel> body = response.body();
                if (body == null) {
                    return;
                }
                RightsListModel data = body.getData();
                if (data != null && rightsListCallBack != null) {
                    rightsListCallBack.callBcak(data);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<RightsListModel>> call, Throwable t) {
                Utils.showShortToast(context, t.getLocalizedMessage());
            }
        });
    }

    public static void getGroupReadList(final Context context, String tag, String groupId, final GroupReadRootCallBack groupReadRootCallBack) {
        // Here {gid} is replaced before the call, and the finished path goes to a static ThirdLibs
        // method instead of the getInstance() object.
        String request = "api/v2/group/{gid}/fetchGroupUserReadIndexList".replace("{gid}", groupId);
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        ThirdLibs.getGroupReadList(context, tag, request, params, new Callback<BaseResponse<GroupReadRootModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<GroupReadRootModel>> call, Response<BaseResponse<GroupReadRootModel>> response) {
                if (response == null) {
                    return;
                }
                BaseResponse<GroupReadRootModel> body = response.body();
                if (body == null) {
                    return;
                }
                final GroupReadRootModel data = body.getData();
                if (data != null && groupReadRootCallBack != null) {
                    groupReadRootCallBack.callBcak(data);
                }
            }

            // Failures are ignored entirely. groupReadRootCallBack fires only when data is
            // non-null, so callers get nothing on errors.
            @Override
            public void onFailure(Call<BaseResponse<GroupReadRootModel>> call, Throwable t) {
            }
        });
    }

    /**
     * Reports through callBcak(success, throwable, data). A body with no data gives (false, null,
     * null). Any body gives (true, null, data), even when data is null. A failure that is not a
     * cancellation gives (false, t, null).
     */
    public static void getGroupCallInfo(final Context context, String tag, String groupid, final boolean isRequestProgress, final GroupCallStateCallBack groupCallStateCallBack) {
        // A GetRequestProgress is created on every call. The flag only decides whether its dialog
        // is shown, and the same instance is closed later in the callbacks.
        final GetRequestProgress getRequestProgress = new GetRequestProgress(context, true, false);
        if (isRequestProgress && context != null && getRequestProgress.mDialog != null && !getRequestProgress.mDialog.isShowing()) {
            getRequestProgress.mDialog.show();
        }
        String request = "api/v2/group/{gid}/fetchGroupCallInfo".replace("{gid}", groupid);
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        ThirdLibs.getGroupCallInfo(context, tag, request, params, new Callback<BaseResponse<GroupCallState>>() {
            @Override
            public void onResponse(Call<BaseResponse<GroupCallState>> call, Response<BaseResponse<GroupCallState>> response) {
                // The dialog is closed before the other checks, so it is hidden whichever branch
                // follows, including a null response.
                if (isRequestProgress && context != null && getRequestProgress.mDialog != null && getRequestProgress.mDialog.isShowing()) {
                    getRequestProgress.mDialog.dismiss();
                }
                if (response == null) {
                    return;
                }
                final BaseResponse<GroupCallState> body = response.body();
                if (body == null) {
                    if (groupCallStateCallBack != null) {
                        groupCallStateCallBack.callBcak(false, null, null);
                    }
                    return;
                }
                final GroupCallState data = body.getData();
                if (groupCallStateCallBack != null) {
                    // success is true whenever a body arrived, so data may still be null here and
                    // the callback has to check it.
                    groupCallStateCallBack.callBcak(true, null, data);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<GroupCallState>> call, Throwable t) {
                if (t != null) {
                    if (HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                        return;
                    }
                }
                if (groupCallStateCallBack != null) {
                    // The callback runs before the dialog is closed, so a handler that opens UI
                    // sees the progress dialog still showing.
                    groupCallStateCallBack.callBcak(false, t, null);
                }
                if (isRequestProgress && context != null && getRequestProgress.mDialog != null && getRequestProgress.mDialog.isShowing()) {
                    getRequestProgress.mDialog.dismiss();
                }
            }
        });
    }

    /**
     * Loads the current user's member record for a group. Every path except non-null data reports
     * null, including a failure, which shows no toast. When data is null, nothing is called at
     * all.
     */
    public static void getGroupFetchmemberinifo(final Context context, String tag, String groupId, final GroupAdminCallBack groupAdminCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        ThirdLibs.getInstance().doGetInfoInGroup(context, tag, "api/v2/group/{gid}/fetchMemberInfo", groupId, params, new Callback<BaseResponse<GroupAdminModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<GroupAdminModel>> call, Response<BaseResponse<GroupAdminModel>> response) {
                if (response == null) {
                    if (groupAdminCallBack != null) {
                        groupAdminCallBack.callBcak(null);
                    }
                    return;
                }
                BaseResponse<GroupAdminModel> body = response.body();
                if (body == null) {
                    if (groupAdminCallBack != null) {
                        groupAdminCallBack.callBcak(null);
                    }
                    return;
                }
                GroupAdminModel data = body.getData();
                if (data != null && groupAdminCallBack != null) {
                    groupAdminCallBack.callBcak(data);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<GroupAdminModel>> call, Throwable t) {
                if (groupAdminCallBack != null) {
                    groupAdminCallBack.callBcak(null);
                }
            }
        });
    }

    public static void getStickMessage(final Context context, String tag, final String localId, final StickMessageCallBack stickMessageCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        // localId is used as the value of the {gid} placeholder in the stick-message path.
        ThirdLibs.getInstance().doGetStickMessage(context, tag, "api/v2/group/{gid}/stickMessage", localId, params, new Callback<BaseResponse<StickMessageModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<StickMessageModel>> call, Response<BaseResponse<StickMessageModel>> response) {
                if (response == null) {
                    return;
                }
                BaseResponse<StickMessageModel> body = response.body();
                if (body == null) {
                    return;
                }
                StickMessageModel data = body.getData();
                // When the body has no data, the stored stick message for localId is deleted, so
                // the local copy matches the server. The callback is not called in that case.
                if (data == null) {
                    DbHelper.getInstance().deleteStickMessage(localId);
                }
                if (data != null && stickMessageCallBack != null) {
                    stickMessageCallBack.callBack(data);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<StickMessageModel>> call, Throwable t) {
                Utils.showShortToast(context, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Exact user search by type and keyword, sent with the signed-in user's uid and token. A found
     * user is saved to or merged into the local contacts before the callback receives it. An
     * optional progress dialog is shown and closed in the same way as in getGroupCallInfo.
     */
    public static void getContactSearchResult(final Context context, String tag, final boolean isShowProgress, String type, final String keyword, final ContactCallBack contactCallBack) {
        final GetRequestProgress getRequestProgress = new GetRequestProgress(context, true, false);
        if (isShowProgress && context != null && getRequestProgress.mDialog != null && !getRequestProgress.mDialog.isShowing()) {
            getRequestProgress.mDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        params.put("uid", String.valueOf(UCManager.getInstance().getUserId()));
        params.put("type", type);
        params.put("keyword", keyword);
        ThirdLibs.getInstance().getContactSearchResult(context, tag, "api/v2/user/exactSearchUser", params, new Callback<BaseResponse<ContactModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<ContactModel>> call, Response<BaseResponse<ContactModel>> response) {
                // The dialog is closed first, so every later return still leaves it hidden.
                if (isShowProgress && context != null && getRequestProgress.mDialog != null && getRequestProgress.mDialog.isShowing()) {
                    getRequestProgress.mDialog.dismiss();
                }
                if (response == null) {
                    return;
                }
                BaseResponse<ContactModel> responseBase = response.body();
                if (responseBase == null) {
                    return;
                }
                // A body with code 71007 ends handling with no callback and no toast. The check
                // runs before the data is read, so it applies even when data is present.
                if (responseBase.getCode() == 71007) {
                    return;
                }
                ContactModel data = responseBase.getData();

                if (data != null && contactCallBack != null) {
                    // The result is looked up in the local contacts by its uid, turned into a
                    // string to match the stored key.
                    ContactModel friend = DbHelper.getInstance().getContactById(String.valueOf(data.getUid()));
                    if (friend == null) {
                        // A user not stored locally is saved as a stranger, unless it is the
                        // signed-in user. The fresh object from the server is then returned.
                        if (data.getUid() != UCManager.getInstance().getUserId()) {
                            DbHelper.getInstance().setFriendToStranger(data);
                        }
                        contactCallBack.callBAack(true, data);
                    } else {
                        // For a known contact, the stored record is merged with the fresh data,
                        // written back, and that stored object is returned. Callers therefore get
                        // the merged record and not the raw reply.
                        friend.setContact(data, friend);
                        DbHelper.getInstance().updateContact(friend);
                        contactCallBack.callBAack(true, friend);
                    }
                } else {
                    if (responseBase.getCode() == 71007) {
                        return;
                    }
                    // No usable result: the callback reports (false, null) and the search_none
                    // string is shown as a toast.
                    contactCallBack.callBAack(false, null);
                    Utils.showShortToast(context, context.getResources().getString(R.string.search_none));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ContactModel>> call, Throwable t) {
                if (isShowProgress && context != null && getRequestProgress.mDialog != null && getRequestProgress.mDialog.isShowing()) {
                    getRequestProgress.mDialog.dismiss();
                }
                Utils.showShortToast(context, t.getLocalizedMessage());
            }
        });
    }

    public static void getSystemMessage(final Context context, final SystemMessageCallBack systemMessageCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());

        // Uses the main activity name from UCManager as the request tag instead of a
        // caller-supplied tag.
        ThirdLibs.getInstance().getSystemMessage(context, UCManager.getInstance().getFlyMainActivityName(), "api/v2/public_account_msg/fetchPublicAccountMessage", params, new Callback<BaseResponse<MsgSystem>>() {
            @Override
            public void onResponse(Call<BaseResponse<MsgSystem>> call, Response<BaseResponse<MsgSystem>> response) {
                if (response == null) {
                    return;
                }
                BaseResponse<MsgSystem> responseBase = response.body();
                if (responseBase == null) {
                    return;
                }
                if (responseBase != null && responseBase.getData() != null) {
                    MsgSystem msgSystem = responseBase.getData();
                    List<SystemMessageItem> systemMessageItems = msgSystem.getMsgs();
                    // Only a non-empty message list reaches systemMessageCallBack. Null or empty
                    // lists end without a callback.
                    if (systemMessageItems != null && systemMessageItems.size() > 0 && systemMessageCallBack != null) {
                        systemMessageCallBack.callBack(systemMessageItems);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<MsgSystem>> call, Throwable t) {
                Utils.showShortToast(context, t.getLocalizedMessage());
            }
        });
    }

    public static void getCloudDisk(final Activity context, String tag, final long msgIndex, boolean isAnim, final MsgInfoItemGroupCallBcak msgInfoItemGroupCallBcak) {
        Map<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        // The message index goes as its decimal string. For example, 1024L becomes "1024".
        params.put("msgIndex", String.valueOf(msgIndex));
        ThirdLibs.getInstance().getCloudDisk(context, tag, params, isAnim, new Callback<BaseResponse<MsgInfoItemGroupModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<MsgInfoItemGroupModel>> call, Response<BaseResponse<MsgInfoItemGroupModel>> response) {
                BaseResponse<MsgInfoItemGroupModel> responseBase = response.body();
                if (responseBase == null) {
                    return;
                }
                // Present data reports (true, data), and missing data reports (false, null). A
                // null body returns before either, with no callback.
                if (responseBase.getData() != null) {
                    MsgInfoItemGroupModel data = responseBase.getData();
                    if (msgInfoItemGroupCallBcak != null) {
                        if (data != null) {
                            msgInfoItemGroupCallBcak.callBack(true, data);
                        } else {
                            msgInfoItemGroupCallBcak.callBack(false, null);
                        }
                    }
                } else {
                    msgInfoItemGroupCallBcak.callBack(false, null);
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<MsgInfoItemGroupModel>> call, Throwable t) {
                Utils.showShortToast(context, t.getLocalizedMessage());
            }
        });
    }

    public static void getChatDestroyTime(final Context context, String tag, final String fuid, int type, final IntegerCallBack integerCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        params.put("fuid", fuid);
        // type is passed to ThirdLibs next to the parameter map, and fuid carries the other user's
        // id.
        ThirdLibs.doGetChatDestroy(context, tag, type, params, new Callback<BaseResponse<DestroyTime>>() {
            @Override
            public void onResponse(Call<BaseResponse<DestroyTime>> call, Response<BaseResponse<DestroyTime>> response) {
                if (response == null) {
                    return;
                }
                BaseResponse<DestroyTime> responseBase = response.body();
                if (responseBase == null) {
                    return;
                }
                if (responseBase != null) {
                    DestroyTime destroyTime = responseBase.getData();
                    if (destroyTime != null && integerCallBack != null) {
                        // Only the destroySeconds value is forwarded, as an integer. A missing
                        // body or data gives no callback, and a failure only toasts.
                        integerCallBack.callback(destroyTime.getDestroySeconds());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<DestroyTime>> call, Throwable t) {
                Utils.showShortToast(context, t.getLocalizedMessage());
            }
        });
    }

    public static void getStickers(Context context, String tag, final RequestStickerCallBcak requestStickerCallBcak) {
        Map<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        // Uses RetrofitCallback, which reports through onSuccess, onFailure and onLoading. Only
        // onSuccess acts, and failures and progress updates are ignored.
        ThirdLibs.getStickers(context, tag, params, new RetrofitCallback<BaseResponse<RequestStickerModel>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RequestStickerModel>> call, Response<BaseResponse<RequestStickerModel>> response) {
                if (response == null) {
                    return;
                }
                BaseResponse<RequestStickerModel> responseBase = response.body();
                if (responseBase == null) {
                    return;
                }
                if (responseBase != null && responseBase.getData() != null) {
                    RequestStickerModel data = responseBase.getData();
                    // requestStickerCallBcak receives the whole sticker model only when the data
                    // is non-null.
                    if (data != null && requestStickerCallBcak != null) {
                        requestStickerCallBcak.callBack(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<RequestStickerModel>> call, Throwable t) {

            }

            @Override
            public void onLoading(long total, long progress) {

            }
        });
    }

    public static void getUploadContacts(Context context, String tag, final MobileContactCallBack mobileContactCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        // The path is passed as a separate argument, after the parameters.
        ThirdLibs.getUploadContacts(context, tag, params, "api/v2/contacts", new Callback<BaseResponse<List<MobileContactModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<MobileContactModel>>> call, Response<BaseResponse<List<MobileContactModel>>> response) {
                if (response == null) {
                    return;
                }
                BaseResponse<List<MobileContactModel>> responseBase = response.body();
                if (responseBase == null) {
                    return;
                }
                if (responseBase != null && responseBase.getData() != null) {
                    // The list is forwarded as received, so an empty list still reaches the
                    // callback. A null list, a null body or a failure produces no callback.
                    List<MobileContactModel> mobileContactModels = responseBase.getData();
                    if (mobileContactCallBack != null) {
                        mobileContactCallBack.callBack(mobileContactModels);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<MobileContactModel>>> call, Throwable t) {

            }
        });
    }

}
