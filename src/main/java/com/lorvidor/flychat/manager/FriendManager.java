/*
 * Looks up a user's profile by uid and answers through callbacks. Sources are the signed-in user's
 * own data, local database tables, an in-memory list of uids that failed with error code 80006, or
 * a POST to api/v2/user/userInfo. Most request methods follow one pattern: an empty uid returns at
 * once, a uid already in the 80006 list is answered without a request, isFastGetUserInfo drops a
 * repeat of the same uid within a second, and replies are ignored if the token changed after
 * sending. Successful replies go through ContactModelHelper and SetLeeterHelper before the
 * callback runs, and 80006 failures add the uid to the shared list. getQueryFriendInfo builds on
 * these lookups to choose which screen to open for a uid.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatExcessActivity;
import com.lorvidor.flychat.activity.EditUserInfoActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.ContactCallBcak;
import com.lorvidor.flychat.listener.StringCallBack;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.ContactMemberUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 用来请求用户信息的管理者
 * <p>
 * 或者是显示用户姓名的提供者
 */
public class FriendManager {
    /**
     * Shared by every caller: a request for the same uid as the one before it (mUid) within the
     * window is dropped; another uid's request is not.
     */
    private static long lastClickTime;
    /**
     * Window in milliseconds; because the test in isFastGetUserInfo uses <=, a repeat arriving
     * exactly 1000 ms later is still dropped.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Uid of the most recent throttle check, whether or not that request went ahead; with
     * lastClickTime it is the only throttle state, and it is shared by every lookup in this class.
     */
    private static String mUid;

    /* 防止高频短时间多次请求 */
    public static boolean isFastGetUserInfo(String uid) {
        // Compared before it is overwritten: the callers' uid.equals(mUid) always held after it.
        boolean sameUid = uid.equals(mUid);
        mUid = uid;
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Only back-to-back calls for one uid are throttled: A, B, A within 300 ms all pass,
        // because mUid was B when the second A arrived.
        if (sameUid && (curClickTime - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
            // 短时间请求
            flag = true;
        }
        // The time is stamped even for a dropped call, so the window slides: same uid at t=0, 800
        // and 1600 ms drops both later calls (gaps 800 and 800), and a call goes through only
        // after a gap over 1000 ms.
        lastClickTime = curClickTime;
        return flag;
    }

    /* 全局记录错误码80006的UserId */
    public static List<ContactModel> contact_80006 = new ArrayList<>();

    /* 初始化这个集合，为空时返回true */
    private static boolean existContact_80006() {
        // The list is public and can be reassigned, so a null list is recreated; true then means
        // empty, which callers read as no match.
        if (contact_80006 == null) {
            contact_80006 = new ArrayList<>();
            return true;
        }
        if (contact_80006.size() == 0) {
            return true;
        }
        return false;
    }

    /** 查询集合中是否有uid */
    public static ContactModel hasContact_80006(String uid) {
        // An empty list returns before Long.valueOf runs, so a non-numeric uid throws
        // NumberFormatException only once at least one uid is recorded.
        if (existContact_80006()) {
            return null;
        }
        ContactModel outContact = null;
        for (ContactModel contactModel : contact_80006) {
            // Compares numerically, so "007" and "7" match the same entry; the first match wins,
            // and addContact_80006 keeps at most one entry per uid.
            if (contactModel.getUid() == Long.valueOf(uid).longValue()) {
                outContact = contactModel;
                break;
            }
        }
        // Returns the stored instance, flagged with code_80006, so callers that receive it share
        // that object with the list.
        return outContact;
    }

    /** 将UID添加至集合*/
    private static void addContact_80006(String uid) {
        // Besides deduplicating, this call runs existContact_80006, which recreates the list if it
        // is null, so the add below never meets a null list.
        if (hasContact_80006(uid) == null) {
            ContactModel contactModel = new ContactModel();
            contactModel.setUid(Long.valueOf(uid));
            contactModel.setCode_80006(true);
            contact_80006.add(contactModel);
        }
    }

/*==================================  下方为获取用户接口请求 ==================================*/
    public static void getUserInfoShowName(
            final Activity activity, String tag, final String uid, boolean loading,
            final ContactCallBcak callBack) {
        // Resolution order: the signed-in user is answered from UCManager without a request, then
        // the 80006 list, then the throttle, then the network.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        UserInfoModel userInfo = UCManager.getInstance().getUserInfo();
        // Long.valueOf throws NumberFormatException for a non-numeric uid, so callers must pass
        // digits.
        if (userInfo.getUid() == Long.valueOf(uid).longValue()) {
            // 如果是自己
            ContactModel contactModel = new ContactModel();
            // The self model carries names, username and avatar, but no uid and no code_80006
            // flag.
            contactModel.setFirstName(userInfo.getFirstName());
            contactModel.setLastName(userInfo.getLastName());
            contactModel.setUsername(userInfo.getUsername());
            contactModel.setAvatar(userInfo.getAvatar());
            if (callBack != null) {
                callBack.callback(null, contactModel);
            }
            return;
        }
        ContactModel contactModel = hasContact_80006(uid);
        if (contactModel != null) {
            callBack.callback(null, contactModel);
            return;
        }
        // A throttled call returns without calling callBack, so a caller waiting on it gets no
        // reply for that request.
        if (isFastGetUserInfo(uid) && uid.equals(mUid)) {
            ItalkLog.sysOut("getUserInfoShowName请求过于频繁" + "uid:" + uid);
            return;
        }
        // Captured so that next can discard a reply that arrives after the session token has
        // changed.
        final String tokenId = UCManager.getInstance().getTokenId();
        HashMap<String, String> map = new HashMap<>();
        map.put("tokenId", tokenId);
        map.put("uid", uid);
        // getTypeToken asks for BaseResponse<ContactModel>, which is why next casts the payload to
        // ContactModel; the ord argument is ignored by these handlers.
        HttpUtils.doPostFormMap(activity, tag, "api/v2/user/userInfo", map, loading, 3, new Response<Object>() {
            @Override
            public void next(Object model, int ord) {
                if (!tokenId.equals(UCManager.getInstance().getTokenId())) {
                    return;
                }
                ContactModel contactModel = (ContactModel) model;
                if (contactModel != null && callBack != null) {
                    // Stored before the letter is set and before callBack runs; the null check on
                    // callBack also skips this storing when no callback is given.
                    ContactModelHelper.getInstance().upDateContactModel(contactModel);
                    // 设置首字母
                    SetLeeterHelper.setContactLetter(contactModel);
                    callBack.callback(null, contactModel);
                }
            }

            @Override
            public void error(ResponseErrorException e, int ord) {
                // Error 80006 is answered like a success, with a stub holding only the uid and the
                // code_80006 flag, and the uid is recorded so later calls skip the network; other
                // errors only show a toast and callBack is not called.
                if (e.getErrorCode() == 80006) {
                    /* 记录该uid */
                    addContact_80006(uid);
                    ContactModel contactModel = new ContactModel();
                    contactModel.setUid(Long.valueOf(uid));
                    contactModel.setCode_80006(true);
                    if (callBack != null) {
                        callBack.callback(null, contactModel);
                    }
                } else {
                    HttpErrorManager.showErrorToast(e);
                }
            }

            @Override
            public Type getTypeToken(int ord) {
                return new TypeToken<BaseResponse<ContactModel>>() {
                }.getType();
            }
        });
    }

    public static void getLocalCallUserInfo(
            Context context, String tag, final String uid, boolean loading,
            final ContactCallBcak callBack) {
        // Same flow as getUserInfoShowName, but with the caller's Context instead of an Activity
        // and no shortcut for the signed-in user, so one's own uid is fetched from the network.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        ContactModel contactModel = hasContact_80006(uid);
        if (contactModel != null) {
            callBack.callback(null, contactModel);
            return;
        }
        if (isFastGetUserInfo(uid) && uid.equals(mUid)) {
            ItalkLog.sysOut("getUserInfo请求过于频繁" + "uid:" + uid);
            return;
        }
        final String tokenId = UCManager.getInstance().getTokenId();
        HashMap<String, String> map = new HashMap<>();
        map.put("tokenId", tokenId);
        map.put("uid", uid);
        HttpUtils.doPostFormMap(context, tag, "api/v2/user/userInfo", map, loading, 3, new Response<Object>() {
            @Override
            public void next(Object model, int ord) {
                if (!tokenId.equals(UCManager.getInstance().getTokenId())) {
                    return;
                }
                ContactModel contactModel = (ContactModel) model;
                if (contactModel != null && callBack != null) {
                    ContactModelHelper.getInstance().upDateContactModel(contactModel);
                    // 设置首字母
                    SetLeeterHelper.setContactLetter(contactModel);
                    callBack.callback(null, contactModel);
                }
            }

            @Override
            public void error(ResponseErrorException e, int ord) {
                if (e.getErrorCode() == 80006) {
                    /* 记录该uid */
                    addContact_80006(uid);
                    ContactModel contactModel = new ContactModel();
                    contactModel.setUid(Long.valueOf(uid));
                    contactModel.setCode_80006(true);
                    callBack.callback(null, contactModel);
                } else {
                    HttpErrorManager.showErrorToast(e);
                }
            }

            @Override
            public Type getTypeToken(int ord) {
                return new TypeToken<BaseResponse<ContactModel>>() {
                }.getType();
            }
        });
    }

    public static void getUserInfo(String tag, final String uid, boolean loading,
                                   final ContactCallBcak callBack) {
        // Same flow as getLocalCallUserInfo, but it uses the application context from App, so the
        // caller needs no Activity or Context.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        ContactModel contactModel = hasContact_80006(uid);
        if (contactModel != null) {
            callBack.callback(null, contactModel);
            return;
        }
        if (isFastGetUserInfo(uid) && uid.equals(mUid)) {
            ItalkLog.sysOut("getUserInfo请求过于频繁" + "uid:" + uid);
            return;
        }
        final String tokenId = UCManager.getInstance().getTokenId();
        HashMap<String, String> map = new HashMap<>();
        map.put("tokenId", tokenId);
        map.put("uid", uid);
        HttpUtils.doPostFormMap(App.getInstance(), tag, "api/v2/user/userInfo", map, loading, 3, new Response<Object>() {
            @Override
            public void next(Object model, int ord) {
                if (!tokenId.equals(UCManager.getInstance().getTokenId())) {
                    return;
                }
                ContactModel contactModel = (ContactModel) model;
                if (contactModel != null && callBack != null) {
                    ContactModelHelper.getInstance().upDateContactModel(contactModel);
                    SetLeeterHelper.setContactLetter(contactModel);
                    callBack.callback(null, contactModel);
                }
            }

            @Override
            public void error(ResponseErrorException e, int ord) {
                if (e.getErrorCode() == 80006) {
                    addContact_80006(uid);
                    ContactModel contactModel = new ContactModel();
                    contactModel.setUid(Long.valueOf(uid));
                    contactModel.setCode_80006(true);
                    callBack.callback(null, contactModel);
                } else {
                    HttpErrorManager.showErrorToast(e);
                }
            }

            @Override
            public Type getTypeToken(int ord) {
                return new TypeToken<BaseResponse<ContactModel>>() {
                }.getType();
            }
        });
    }

    /**
     * 根据uid请求contact，fromLocal 未使用
     */
    public static void getUserInfo(final Activity activity, String tag, final String uid, boolean loading, final boolean fromLocal,
                                   final ContactCallBcak callBack) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        ContactModel contactModel = hasContact_80006(uid);
        if (contactModel != null) {
            // A cached 80006 uid still goes through HttpErrorManager.handleUserNotExist, so the
            // same handling runs whether 80006 comes from the list or from a fresh error below.
            HttpErrorManager.handleUserNotExist(80006, Long.valueOf(uid));
            if (callBack != null) {
                callBack.callback(null, contactModel);
            }
            return;
        }
        if (isFastGetUserInfo(uid) && uid.equals(mUid)) {
            ItalkLog.sysOut("getUserInfo请求过于频繁" + "uid:" + uid);
            return;
        }
        final String tokenId = UCManager.getInstance().getTokenId();
        HashMap<String, String> map = new HashMap<>();
        map.put("tokenId", tokenId);
        map.put("uid", uid);
        HttpUtils.doPostFormMap(activity, tag, "api/v2/user/userInfo", map, loading, 3, new Response<Object>() {
            @Override
            public void next(Object model, int ord) {
                // A reply that arrives after the Activity is destroyed is dropped before any
                // storing; the error branch has no such check and still records 80006 and runs
                // handleUserNotExist.
                if (Utils.isDestroy(activity)) {
                    return;
                }
                if (!tokenId.equals(UCManager.getInstance().getTokenId())) {
                    return;
                }
                ContactModel contactModel = (ContactModel) model;
                if (contactModel != null && callBack != null) {
                    ContactModelHelper.getInstance().upDateContactModel(contactModel);
                    // 设置首字母
                    SetLeeterHelper.setContactLetter(contactModel);
                    callBack.callback(null, contactModel);
                }
            }

            @Override
            public void error(ResponseErrorException e, int ord) {
                if (e.getErrorCode() == 80006) {
                    /* 记录该uid */
                    addContact_80006(uid);
                    if (callBack != null) {
                        ContactModel contactModel = new ContactModel();
                        contactModel.setUid(Long.valueOf(uid));
                        contactModel.setCode_80006(true);
                        callBack.callback(null, contactModel);
                    }
                    // The stub reaches callBack before handleUserNotExist runs.
                    HttpErrorManager.handleUserNotExist(e.getErrorCode(), Long.valueOf(uid));
                } else {
                    HttpErrorManager.showErrorToast(e);
                }
            }

            @Override
            public Type getTypeToken(int ord) {
                return new TypeToken<BaseResponse<ContactModel>>() {
                }.getType();
            }
        });
    }

    public static void getUserInfo(final Activity activity, String tag, final String uid, boolean loading, final ContactCallBcak callBack) {
        // Unlike the other request methods this one has no throttle, and every not-found outcome
        // reaches callBack as a null model instead of a flagged stub, so callers must test for
        // null.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        ContactModel contactModel = hasContact_80006(uid);
        if (contactModel != null) {
            if (callBack != null) {
                callBack.callback(null, null);
            }
            return;
        }
        final String tokenId = UCManager.getInstance().getTokenId();
        HashMap<String, String> map = new HashMap<>();
        map.put("tokenId", tokenId);
        map.put("uid", uid);
        HttpUtils.doPostFormMap(activity, tag, "api/v2/user/userInfo", map, loading, 3, new Response<Object>() {
            @Override
            public void next(Object model, int ord) {
                if (Utils.isDestroy(activity)) {
                    return;
                }
                if (!tokenId.equals(UCManager.getInstance().getTokenId())) {
                    return;
                }
                ContactModel contactModel = (ContactModel) model;
                // callBack runs even when the payload is null and passes that null on; only a
                // non-null contact is stored, given a letter and passed to
                // DbHelper.setFriendToStranger.
                if (callBack != null) {
                    if (contactModel != null) {
                        ContactModelHelper.getInstance().upDateContactModel(contactModel);
                        SetLeeterHelper.setContactLetter(contactModel);
                        DbHelper.getInstance().setFriendToStranger(contactModel);
                    }
                    callBack.callback(null, contactModel);
                }
            }

            @Override
            public void error(ResponseErrorException e, int ord) {
                // 90016 is recorded in the same list as 80006, so afterwards hasContact_80006
                // matches that uid too, and this method returns null for it without a request.
                if (e.getErrorCode() == 80006
                        || e.getErrorCode() == 90016) {
                    addContact_80006(uid);
                    if (callBack != null) {
                        callBack.callback(null, null);
                    }
                } else {
                    HttpErrorManager.showErrorToast(e);
                }
            }

            @Override
            public Type getTypeToken(int ord) {
                return new TypeToken<BaseResponse<ContactModel>>() {
                }.getType();
            }
        });
    }

/*==================================  下方为获取【操作人名称】 ==================================*/
    /* 获取【操作人名称】 */
    public static void getOprName(String tag, long oprId, final StringCallBack callBack) {
        // oprId is a long, so there is no empty check; its string form is both the list key and
        // the throttle key, so it shares mUid with the uid-based lookups.
        ContactModel contactModel = hasContact_80006(String.valueOf(oprId));
        if (contactModel != null) {
            if (callBack != null) {
                // A recorded uid yields the literal string code_80006 instead of a display name;
                // callers must compare against that string.
                callBack.callback("code_80006");
            }
            return;
        }
        if (isFastGetUserInfo(String.valueOf(oprId)) && String.valueOf(oprId).equals(mUid)) {
            ItalkLog.sysOut("getUserInfo请求过于频繁" + "uid:" + oprId);
            return;
        }

        final String tokenId = UCManager.getInstance().getTokenId();
        HashMap<String, String> map = new HashMap<>();
        map.put("tokenId", tokenId);
        map.put("uid", String.valueOf(oprId));
        // Sent with loading off and the application context, so no Activity is involved.
        HttpUtils.doPostFormMap(App.getInstance(), tag, "api/v2/user/userInfo", map, false, 3, new Response<Object>() {
            @Override
            public void next(Object model, int ord) {
                if (!tokenId.equals(UCManager.getInstance().getTokenId())) {
                    return;
                }
                ContactModel contactModel = (ContactModel) model;
                if (contactModel != null) {
                    ContactModelHelper.getInstance().upDateContactModel(contactModel);
                    SetLeeterHelper.setContactLetter(contactModel);
                    DbHelper.getInstance().setFriendToStranger(contactModel);
                    // The callback receives the display string from ShowNameUtils.showName, not
                    // the contact; the contact itself is stored as in the five-argument
                    // getUserInfo.
                    String showName = ShowNameUtils.showName(contactModel);
                    StringCallBack outback = callBack;
                    if (outback != null) {
                        outback.callback(showName);
                    }
                }
            }

            @Override
            public void error(ResponseErrorException e, int ord) {
                // Only 80006 is handled; any other error code gives no callback and no toast,
                // unlike the other lookups, which show one.
                if (e.getErrorCode() == 80006) {
                    addContact_80006(String.valueOf(oprId));
                    StringCallBack outback = callBack;
                    if (outback != null) {
                        outback.callback("code_80006");
                    }
                }
            }

            @Override
            public Type getTypeToken(int ord) {
                return new TypeToken<BaseResponse<ContactModel>>() {
                }.getType();
            }
        });
    }

/*==================================  下方为获取用户信息名称 ==================================*/
    /* 获取信息姓名 */
    public static void fetchName(String tag, final long fuid, final ContactMemberUtil.FriendInfoCall friendInfoCall) {
        // Answers from the first source that has the uid: the signed-in user, the local contact
        // table, a group member row, the 80006 list, and only then the network.
        UserInfoModel userInfo = UCManager.getInstance().getUserInfo();
        if (userInfo.getUid() == fuid) {
            /* 如果是自己 */
            ContactModel contactModel = new ContactModel();
            // This self model has names and username only, without uid or avatar.
            contactModel.setFirstName(userInfo.getFirstName());
            contactModel.setLastName(userInfo.getLastName());
            contactModel.setUsername(userInfo.getUsername());
            if (friendInfoCall != null) {
                friendInfoCall.friendBack(contactModel);
                return;
            }
        }
        /*如果存在于本地通讯录*/
        ContactModel contactModel = DbHelper.getInstance().getContactById("" + fuid);
        if (contactModel != null) {
            if (friendInfoCall != null) {
                friendInfoCall.friendBack(contactModel);
                return;
            }
        }

        /* 如果存在于群组列表 */
        GroupMemberModel memberByUid = DbHelper.getInstance().getMemberByUid(fuid);
        if (memberByUid != null) {
            if (friendInfoCall != null) {
                // A group member row is copied into a new ContactModel with uid, names and
                // username, because friendInfoCall takes a ContactModel.
                ContactModel outContactModel = new ContactModel();
                outContactModel.setUid(memberByUid.getUid());
                outContactModel.setFirstName(memberByUid.getFirstName());
                outContactModel.setLastName(memberByUid.getLastName());
                outContactModel.setUsername(memberByUid.getUsername());
                friendInfoCall.friendBack(outContactModel);
                return;
            }
        }

        contactModel = hasContact_80006(String.valueOf(fuid));
        if (contactModel != null) {
            if (friendInfoCall != null) {
                friendInfoCall.friendBack(contactModel);
                return;
            }
        }

        // Calls the ThirdLibs Retrofit service directly instead of HttpUtils, so there is no token
        // check, throttle or toast, and the outcome is read from the body's code field.
        ThirdLibs.getInstanceGet().fetchName(tag, fuid, new Callback<BaseResponse<ContactModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<ContactModel>> call, retrofit2.Response<BaseResponse<ContactModel>> response) {
                BaseResponse<ContactModel> body = response.body();
                // Retrofit gives a null body for a non-2xx reply, so such a reply produces no
                // callback.
                if (body != null) {
                    // Both codes record the uid, then the stored flagged instance is read back, so
                    // the caller gets the same object that later cache hits return; the data check
                    // below is separate from this one.
                    if (body.getCode() == 80006 || body.getCode() == 90016) {
                        addContact_80006(String.valueOf(fuid));
                        ContactModel contactModel2 = hasContact_80006(String.valueOf(fuid));
                        if (friendInfoCall != null) {
                            friendInfoCall.friendBack(contactModel2);
                        }
                    }
                    if (body.getData() != null) {
                        ContactModel contactModel = body.getData();
                        if (friendInfoCall != null) {
                            friendInfoCall.friendBack(contactModel);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ContactModel>> call, Throwable t) {

            }
        });
    }

/*==================================  下方为先获取用户信息再跳转 ==================================*/
    public static void getQueryFriendInfo(String tag, final String uid, final Activity activity, final boolean finish) {
        // Chooses the screen for uid in this order: own profile editor, existing chat, local
        // contact through ContactAdapterHelper.converClick, then a network lookup; when finish is
        // set, the calling Activity closes after the chosen screen starts.
        if (Utils.isDestroy(activity)) {
            return;
        }
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // Compared as strings, so uid must be the plain decimal form of getUserId for the self
        // branch to match.
        if (uid.equals(String.valueOf(UCManager.getInstance().getUserId()))) {
            /* 如果是自己 就直接进入个人信息页面*/
            Utils.startActivity(activity, EditUserInfoActivity.class);
            if (finish) {
                activity.finish();
            }
            return;
        }
        /* 检查会话列表是否存在 */
        ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(uid, 0);
        if (conversationModel != null) {
            if (Utils.isDestroy(activity)) {
                return;
            }
            ChatExcessActivity.startChatExcess(activity, uid, 0, 1);
            if (finish) {
                activity.finish();
            }
        } else {
            /* 检查本地联系人库是否存在 */
            final ContactModel contactModel = DbHelper.getInstance().getContactById(uid);
            if (contactModel != null) {
                if (Utils.isDestroy(activity)) {
                    return;
                }
                ContactAdapterHelper.converClick(activity, contactModel, false);
                if (finish) {
                    activity.finish();
                }
            } else {
                /* 从网络获取 */
                FriendManager.getUserInfo(activity, tag, uid, true, false, new ContactCallBcak() {
                    @Override
                    public void callback(ConversationModel conversationModel, ContactModel model) {
                        // This lookup shows loading and may never call back: a throttled request
                        // or a non-80006 error leaves the current screen as it is.
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        if (model == null) {
                            return;
                        }
                        // An 80006 stub, whether from the list or from the error branch, opens
                        // nothing; the Activity is closed only if finish is set.
                        if (model.isCode_80006()) {
                            /* 80006用户 */
                            if (finish) {
                                activity.finish();
                            }
                            return;
                        }
                        // Reached only for a network hit, whose letter was already set inside
                        // getUserInfo; the contact also goes to setFriendToStranger before
                        // converClick opens it.
                        SetLeeterHelper.setContactLetter(model);
                        DbHelper.getInstance().setFriendToStranger(model);

                        ContactAdapterHelper.converClick(activity, model, false);
                        if (finish) {
                            activity.finish();
                        }
                    }
                });
            }
        }
    }
}
