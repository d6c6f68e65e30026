/*
 * Sends the chat screen's network requests through HttpUtils and handles the results in Response
 * callbacks. Each request carries the current token id. Several success handlers compare the token
 * they captured with the current one and drop the result if it has changed, and most also drop it
 * once the Activity is destroyed. Successful results update the local database through DbHelper,
 * change views or pass the parsed model to a caller's callback, while errors are shown as toasts.
 * getTypeToken tells HttpUtils which BaseResponse payload type to parse.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.entity.friend.AddFriend;
import com.lorvidor.flychat.entity.friend.SetDestroyTimerData;
import com.lorvidor.flychat.entity.user.SetProfile;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.listener.LongCallBack;
import com.lorvidor.flychat.model.DeleteOtherMsgParams;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.AddFriendItemModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRequestHelper {

    /**
     * Fetches the contact profile for the conversation's local id and stores it locally. Nothing
     * is sent when no user is logged in. On success the contact gets its letter, owner jid and
     * stranger value, and is saved unless it is the current user. The name and avatar of the
     * matching conversations for both second arguments, 0 and 1, are refreshed before the callback
     * receives the contact.
     */
    public static void getFriendInfoByConversation(final Activity context, final String url, final ConversationModel conversationModel, final boolean isStranger, final ContactRequestCall commonCallBack) {
        if (UCManager.getInstance().getUserInfo() == null) {
            return;
        }
        final String uid = conversationModel.getLocalId();

        final String tokenId = UCManager.getInstance().getTokenId();


        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tokenId", tokenId);
        params.put("uid", uid);

        HttpUtils.doPostFormMap(context, url, "api/v2/user/userInfo", params, false, 5, new Response<Object>() {


            @Override
            public void next(Object object, int what) {
                // A different token means the reply belongs to an earlier session, so it is
                // discarded.
                if (!tokenId.equals(UCManager.getInstance().getTokenId())) {
                    return;
                }
                ItalkLog.sysOut("聊天界面获取好友信息成功，是否陌生人" + isStranger);
                final ContactModel userInfo = (ContactModel) object;
                if (userInfo != null) {
                    SetLeeterHelper.setContactLetter(userInfo);


                    userInfo.setJid(String.valueOf(UCManager.getInstance().getUserId()));
                    // For a non-stranger, the stranger column is reset to its default before
                    // setStranger writes the final 0 or 1 below.
                    if (isStranger) {
                        userInfo.setStranger(1);
                    } else {
                        userInfo.setToDefault("stranger");
                        userInfo.setFriend(true);
                    }
                    userInfo.setStranger(isStranger ? 1 : 0);
                    // The current user's own profile is not saved as a contact.
                    if (userInfo.getUid() != UCManager.getInstance().getUserId()){
                        DbHelper.getInstance().saveOrUpdateContact(userInfo);
                    }
                    ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(userInfo.getUid() + "", 0);
                    if (conversationModel != null) {
                        conversationModel.setUsername(ShowNameUtils.showName(userInfo));
                        conversationModel.setImgurl(userInfo.getAvatar());

                        DbHelper.getInstance().updateConversation(conversationModel);
                    }
                    ConversationModel conversationModel1 = DbHelper.getInstance().getConversationByLocalId(userInfo.getUid() + "", 1);
                    if (conversationModel1 != null) {
                        conversationModel1.setUsername(ShowNameUtils.showName(userInfo));
                        conversationModel1.setImgurl(userInfo.getAvatar());

                        DbHelper.getInstance().updateConversation(conversationModel1);
                    }
                    if (commonCallBack != null) {
                        commonCallBack.callback(userInfo);
                    }

                }


            }

            @Override
            public void error(final ResponseErrorException errorCode, int what) {
                HttpErrorManager.showErrorToast(errorCode);
                // For error code 80006, after a one-second delay following the toast, the code and
                // uid go to HttpErrorManager.handleUserNotExist and the Activity is closed. The
                // Handler runs on the looper of the thread that delivered this callback, and uid
                // must parse as a long.
                if (errorCode.getErrorCode() == 80006) {
                    Handler handler = new Handler(Looper.myLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HttpErrorManager.handleUserNotExist(errorCode.getErrorCode(),Long.valueOf(uid));
                            context.finish();
                        }
                    }, 1000);
                }


            }

            @Override
            public Type getTypeToken(int what) {
                return new TypeToken<BaseResponse<ContactModel>>() {
                }.getType();
            }
        });

    }

    /**
     * Posts a delete request for the given messages with delete type 1, the conversation's private
     * flag, its user id as receiver and receiver type 2 for chat type 2 or 1 for any other chat
     * type. The callback runs only on success while the context is still alive.
     */
    public static void deleteOtherRequest(Context context, String url, final ConversationModel conversationModel, List<MsgTemporaryModel> objects, final CommonCallBack commonCallBack) {

        DeleteOtherMsgParams msgIds = new DeleteOtherMsgParams();
        msgIds.setDelType(1);
        msgIds.setIsPrivate(conversationModel.getIsPrivate());
        // getUserId() must be a numeric string, because Long.valueOf throws otherwise.
        msgIds.setRecId(Long.valueOf(conversationModel.getUserId()));
        msgIds.setRecType(conversationModel.getChatType() == 2 ? 2 : 1);
        msgIds.setDeleteMsgs(objects);
        msgIds.setTokenId(UCManager.getInstance().getTokenId());

        HttpUtils.doPostFromMapDelOther(context, url, msgIds, true, 117, new Response<Object>() {


            @Override
            public void next(Object object, int what) {
                if (Utils.isDestroy(context)) {
                    return;
                }
                ItalkLog.sysOut("删除成功");

                if (commonCallBack != null) {
                    commonCallBack.callback();
                }
            }

            @Override
            public void error(ResponseErrorException errorCode, int what) {
                if (Utils.isDestroy(context)) {
                    return;
                }
                HttpErrorManager.showErrorToast(errorCode);

            }

            @Override
            public Type getTypeToken(int what) {

                return new TypeToken<BaseResponse<SetProfile>>() {
                }.getType();
            }
        });
    }

    /**
     * Sends a friend request for a conversation; chat type 2 returns at once. conversationModel
     * must be non-null, because its fields are read without a check below. On success it either
     * refreshes the timestamp of an existing status-1 add-friend record or creates a new one, then
     * shows a toast and hides the stranger bar.
     */
    public static void addStrangerToContact(final Activity activity, String url, final ConversationModel conversationModel, final RelativeLayout rlStranger) {
        if (conversationModel != null) {
            if (conversationModel.getChatType() == 2) {
                return;
            }
        }

        final String tokenId = UCManager.getInstance().getTokenId();

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("tokenId", UCManager.getInstance().getTokenId());
        paramMap.put("uid", conversationModel.getLocalId());
        paramMap.put("info", conversationModel.getUsername());

        HttpUtils.doPostFormMap(activity, url, "api/v2/friend/addFriend", paramMap, true, 7, new Response<Object>() {


            @Override
            public void next(Object object, int what) throws IOException {
                if (Utils.isDestroy(activity)) {
                    return;
                }
                if (!tokenId.equals(UCManager.getInstance().getTokenId())) {
                    return;
                }

                AddFriendItemModel addFriendItemDB = DbHelper.getInstance().getAddFriendItem(Long.valueOf(conversationModel.getLocalId()), "followAuthId");
                if (addFriendItemDB != null) {
                    if (addFriendItemDB.getStatus() == 1) {
                        // Stored timestamps are in seconds: currentTimeMillis()/1000 turns 1234567
                        // ms into 1234.
                        addFriendItemDB.setTimestamp(System.currentTimeMillis() / 1000);
                        DbHelper.getInstance().saveOrUpdateAddFriendItem(addFriendItemDB);
                        Utils.showLongToast(activity, activity.getString(R.string.toast_verification_send_success));
                        rlStranger.setVisibility(View.GONE);
                        // Returning here keeps the existing status-1 record instead of saving a
                        // second one for the same uid.
                        return;
                    }
                }

                AddFriendItemModel addFriendItemModel = new AddFriendItemModel();
                addFriendItemModel.setAvatar(conversationModel.getImgurl());
                addFriendItemModel.setUsername(conversationModel.getUsername());
                addFriendItemModel.setInfo(conversationModel.getUsername());
                addFriendItemModel.setUid(Long.valueOf(conversationModel.getLocalId()));
                addFriendItemModel.setStatus(1);
                addFriendItemModel.setFollowAuthId("followAuthId");
                addFriendItemModel.setTimestamp(System.currentTimeMillis() / 1000);

                DbHelper.getInstance().saveAddFriendItem(addFriendItemModel);
                Utils.showLongToast(activity, activity.getString(R.string.toast_verification_send_success));
                rlStranger.setVisibility(View.GONE);

            }

            @Override
            public void error(ResponseErrorException errorCode, int what) {
                HttpErrorManager.showErrorToast(errorCode);

            }

            @Override
            public Type getTypeToken(int what) {

                return new TypeToken<BaseResponse<AddFriend>>() {
                }.getType();
            }
        });
    }

    /**
     * Sends destroyNum as the destroySeconds setting for the conversation's peer. It posts to the
     * private setting path when getIsPrivate() is 1 and to the normal path otherwise. The callback
     * receives the message id from the response, and only when the response parsed to a non-null
     * object.
     */
    public static void setDestroySeconds(Activity context, String url, final String destroyNum, ConversationModel conversationModel, final LongCallBack commonCallBack) {

        final String tokenId = UCManager.getInstance().getTokenId();
        Map<String, String> params = new HashMap<>();
        params.put("tokenId", tokenId);
        params.put("fuid", conversationModel.getUserId());
        params.put("destroySeconds", destroyNum);
        HttpUtils.doPostFormMap(context, url, conversationModel.getIsPrivate() == 1 ? "api/v2/friend/setPrivateChatSetting" : "api/v2/friend/setNormalChatSetting", params, true, 108, new Response<Object>() {

            @Override
            public void next(Object object, int what) {
                if (Utils.isDestroy(context)) {
                    return;
                }
                if (!tokenId.equals(UCManager.getInstance().getTokenId())) {
                    return;
                }

                SetDestroyTimerData setConfigInfo = (SetDestroyTimerData) object;
                if (setConfigInfo != null) {
                    if (commonCallBack != null) {
                        commonCallBack.callback(setConfigInfo.getMsgId());
                    }
                }

            }

            @Override
            public void error(ResponseErrorException errorCode, int what) {
                // Shows the exception's localized message directly, instead of going through
                // HttpErrorManager as the other requests do.
                Utils.showShortToast(context, errorCode.getLocalizedMessage());


            }

            @Override
            public Type getTypeToken(int what) {
                return new TypeToken<BaseResponse<SetDestroyTimerData>>() {
                }.getType();
            }
        });
    }

    /**
     * Passes the same arguments straight to HttpsGetRequestHelper.
     */
    public static void getChatDestroyTime(Activity context, String url, String uid, int chatType, IntegerCallBack commonCallBack) {

        HttpsGetRequestHelper.getChatDestroyTime(context, url, uid, chatType, commonCallBack);
    }


    /**
     * Receives the contact from getFriendInfoByConversation, and only when the response carried
     * one.
     */
    public interface ContactRequestCall {
        void callback(ContactModel contactModel);
    }
}
