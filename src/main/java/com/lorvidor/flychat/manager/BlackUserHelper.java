/*
 * Keeps the blacklist and the blackFriend flag on stored conversations in step with the server.
 * The shared instance can fetch the whole blacklist, block or unblock one user through form posts,
 * and apply server-pushed block notices. Each path ends by writing the flag (1 blocked, 0 not) on
 * matching conversations through DbHelper and posting BlackUserEvent or FlyMessageEvent on
 * EventBus so screens can refresh. Response handlers capture the tokenId before sending and drop
 * the result if the activity is destroyed or the token has changed, so a reply for a previous
 * login writes nothing.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.entity.friend.AddToBlackList;
import com.lorvidor.flychat.event.BlackUserEvent;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.BlackFriendRequestCallBack;
import com.lorvidor.flychat.listener.ContactCallBcak;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.model.BlackFriendRequest;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.listener.CallBack;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BlackUserHelper {

    private static BlackUserHelper instance;

    private BlackUserHelper() {

    }

    /**
     * Synchronized so two threads making the first call at once still end up sharing one instance.
     */
    public synchronized static BlackUserHelper getInstance() {
        if (instance == null) {
            instance = new BlackUserHelper();
        }

        return instance;
    }


    /**
     * Errors are ignored silently. With a callback, the fetched list goes to the caller and is not
     * stored here; without one, it replaces the stored blacklist and BlackUserEvent(true) is
     * posted. In both cases the conversation flags are then reconciled against the list.
     */
    public void getBlackFriendList(BlackFriendRequestCallBack blackFriendRequestCallBack) {
        // Captured at call time so the response handler can tell whether the user logged out or
        // switched accounts while the request was in flight.
        final String tokenId = UCManager.getInstance().getTokenId();
        final Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        Map<String, String> map = new HashMap<>();

        map.put("tokenId", UCManager.getInstance().getTokenId());

        HttpUtils.doPostFormMap(activity, UCManager.getInstance().getFlyMainActivityName(),
                "api/v2/blacklist/blackList", map, false, 13,
                new Response<BlackFriendRequest>() {
                    @Override
                    public void next(BlackFriendRequest blackFriendRequest, int i) throws IOException {
                        if (Utils.isDestroy(activity)) return;
                        if (!tokenId.equals(UCManager.getInstance().getTokenId())) return;

                        // A null response or null list changes nothing. Only an empty, non-null
                        // list reaches the branch of updateConversationModel that clears every
                        // flag.
                        if (blackFriendRequest != null && blackFriendRequest.getBlackUsers() != null) {

                            List<ContactModel> blackFriends = blackFriendRequest.getBlackUsers();

                            if (blackFriendRequestCallBack != null) {
                                blackFriendRequestCallBack.callback(blackFriendRequest);
                            } else {
                                DbHelper.getInstance().setBlackFriends(blackFriends);
                                EventBus.getDefault().post(new BlackUserEvent(true));
                            }

                            //更新设置黑名单的消息
                            updateConversationModel(blackFriends);
                        }
                    }

                    @Override
                    public Type getTypeToken(int i) {
                        return new TypeToken<BaseResponse<BlackFriendRequest>>() {
                        }.getType();
                    }

                    @Override
                    public void error(ResponseErrorException e, int i) {

                    }
                });

    }

    /**
     * Reconciles the flag on every conversation with a complete blacklist, which must be non-null.
     * Only conversations whose flag actually changes are saved, and the two events are posted
     * once, only if something changed. Example: list holds uid 7; conversation "7" (chatType 1,
     * flag 0) becomes 1, conversation "8" (flag 1) becomes 0, and the events fire.
     */
    public void updateConversationModel(List<ContactModel> blackFriends) {
        boolean flag = false;

        // An empty list means nobody is blocked, so only conversations already flagged need
        // loading and clearing.
        if (blackFriends.size() == 0) {
            List<ConversationModel> conversationModels = DbHelper.getInstance().getAllBlackConversations();
            if (conversationModels != null && conversationModels.size() > 0) {
                for (ConversationModel conversationModel : conversationModels) {
                    conversationModel.setBlackFriend(0);
                    DbHelper.getInstance().saveConversation(conversationModel);
                    flag = true;
                }
            }
        } else {
            List<ConversationModel> conversationModelList = DbHelper.getInstance().getAllConversations();
            if (conversationModelList != null && conversationModelList.size() > 0) {
                for (ConversationModel conversationModel : conversationModelList) {
                    if (hasBlack(blackFriends, conversationModel) && conversationModel.getBlackFriend() == 0) {
                        conversationModel.setBlackFriend(1);
                        DbHelper.getInstance().saveConversation(conversationModel);
                        flag = true;
                    }
                    // After the first check sets a flag to 1, this check is false for the same
                    // conversation, so a conversation never flips twice in one pass.
                    if (!hasBlack(blackFriends, conversationModel) && conversationModel.getBlackFriend() == 1) {
                        conversationModel.setBlackFriend(0);
                        DbHelper.getInstance().saveConversation(conversationModel);
                        flag = true;
                    }
                }
            }
        }

        if (flag) {
            // The (0, 0) arguments mark a bulk change, unlike the per-user (type, uid) event
            // posted by the single-user overload.
            EventBus.getDefault().post(new BlackUserEvent(0, 0));
            EventBus.getDefault().post(new FlyMessageEvent("event_update_contact", 0, true));
        }
    }

    /**
     * Only chatType 1 conversations can match, by comparing localId with the uid as a decimal
     * string. Any other chat type returns false, so the reconciliation above resets its flag to 0
     * if it was 1.
     */
    private boolean hasBlack(List<ContactModel> blackFriends, ConversationModel conversationModel) {
        if (conversationModel.getChatType() == 1) {
            for (ContactModel contactModel : blackFriends) {
                if (conversationModel.getLocalId().equals(String.valueOf(contactModel.getUid()))) {
                    return true;
                }
            }
        }

        return false;
    }


    //处理服务器推送的拉黑消息：1拉黑，2取消拉黑，其他重新拉取黑名单
    public void handleBlockUser(int chatType, long uid) {
        if (chatType == 1) {
            // A contact already stored locally is marked directly. Without a local record there is
            // nothing to mark, so the whole list is refetched instead.
            ContactModel contactModel = DbHelper.getInstance().getContactById(uid + "");
            if (contactModel != null) {
                DbHelper.getInstance().setBlackFriend(contactModel);
                EventBus.getDefault().post(new FlyMessageEvent("event_update_contact", contactModel.getUid(), false));
                //更新设置黑名单的消息
                updateConversationModel(String.valueOf(uid), true);
            } else {
                getBlackFriendList(null);
            }
            EventBus.getDefault().post(new BlackUserEvent(true));
        } else if (chatType == 2) {
            // Unblock: refresh the user's profile from the server, then restore its friend or
            // stranger standing before clearing the conversation flag.
            EventBus.getDefault().post(new FlyMessageEvent("event_update_contact", uid, true));
            FriendManager.getUserInfo(UCManager.getInstance().getFlyMainActivityName(), String.valueOf(uid), false,
                    new ContactCallBcak() {
                        @Override
                        public void callback(ConversationModel conversationModel, ContactModel contactModel) {
                            if (contactModel == null) return;

                            // This code tells userNotExist to handle a deleted account, and
                            // nothing is saved for it.
                            if (contactModel.isCode_80006()) {
                                HttpErrorManager.userNotExist(uid);
                                return;
                            }

                            ContactModel model = DbHelper.getInstance().getContactById(String.valueOf(uid));
                            if (model != null) {
                                // Friend status comes from the local record, not the fetched
                                // profile. A friend gets stranger 0 and friend true. With no local
                                // record the user is saved as a stranger (1).
                                contactModel.setStranger(model.isFriend() ? 0 : 1);
                                contactModel.setFriend(model.isFriend());
                            } else {
                                contactModel.setStranger(1);
                            }

                            DbHelper.getInstance().saveOrUpdateContact(contactModel);
                            //更新设置黑名单的消息
                            updateConversationModel(String.valueOf(uid), false);
                            EventBus.getDefault().post(new BlackUserEvent(true));
                        }
                    });
        } else {
            getBlackFriendList(null);
        }

        // This fires for every chatType above 1, including values other than 2 that took the
        // refetch branch. chatType 1 posts within its own branch.
        if (chatType > 1) {
            EventBus.getDefault().post(new BlackUserEvent(true));
        }
    }


    /**
     * Blocks fuid on the server. On success the caller's callback runs, then fuid's conversations
     * are flagged 1. The contact record is not touched here. On failure only a toast is shown, and
     * the callback is not invoked.
     */
    public void addToBlackFriend(final Activity activity, String FlyMainActivity, final String fuid, final CallBack callBack) {

        final String tokenId = UCManager.getInstance().getTokenId();

        Map<String, String> map = new HashMap<>();
        map.put("tokenId", tokenId);
        map.put("fuid", fuid);

        HttpUtils.doPostFormMap(activity, FlyMainActivity,
                "api/v2/blacklist/addToBlackList", map, true, 12,
                new Response<AddToBlackList>() {
                    @Override
                    public void next(AddToBlackList addToBlackList, int i) throws IOException {
                        if (Utils.isDestroy(activity)) return;
                        if (!tokenId.equals(UCManager.getInstance().getTokenId())) return;

                        if (callBack != null) {
                            callBack.callBack();
                        }

                        //更新设置黑名单的消息
                        updateConversationModel(fuid, true);
                    }

                    @Override
                    public void error(ResponseErrorException e, int i) {
                        HttpErrorManager.showErrorToast(e);
                    }

                    @Override
                    public Type getTypeToken(int i) {
                        return new TypeToken<BaseResponse<AddToBlackList>>() {
                        }.getType();
                    }
                });
    }

    /**
     * Unblocks fuid on the server. The callback gets 1 on success and 0 after the error toast, so
     * callers can tell the two outcomes apart. Success also clears the flag on fuid's
     * conversations.
     */
    public void removeBlackFriend(final Activity activity, String FlyMainActivity, final String fuid, final IntegerCallBack callBack) {
        final String tokenId = UCManager.getInstance().getTokenId();

        Map<String, String> map = new HashMap<>();
        map.put("tokenId", tokenId);
        map.put("fuid", fuid);

        HttpUtils.doPostFormMap(activity, FlyMainActivity,
                "api/v2/blacklist/delBlackList", map, true, 15,
                new Response<AddToBlackList>() {
                    @Override
                    public void next(AddToBlackList addToBlackList, int i) throws IOException {
                        if (Utils.isDestroy(activity)) return;
                        if (!tokenId.equals(UCManager.getInstance().getTokenId())) return;

                        if (callBack != null) {
                            callBack.callback(1);
                        }

                        //更新设置黑名单的消息
                        updateConversationModel(fuid, false);
                    }

                    @Override
                    public void error(ResponseErrorException e, int i) {
                        HttpErrorManager.showErrorToast(e);
                        if (callBack != null) {
                            callBack.callback(0);
                        }
                    }

                    @Override
                    public Type getTypeToken(int i) {
                        return new TypeToken<BaseResponse<AddToBlackList>>() {
                        }.getType();
                    }
                });
    }

    /**
     * Sets the flag on every conversation whose localId equals fuid. The event type is 1 for block
     * and 2 for unblock, and it is posted only if at least one conversation matched. In that case
     * fuid must be a decimal number, because Long.valueOf parses it and throws
     * NumberFormatException otherwise.
     */
    public void updateConversationModel(String fuid, boolean isBlack) {
        boolean flag = false;

        List<ConversationModel> conversationModels = DbHelper.getInstance().getConversationsByLocalId(fuid);
        if (conversationModels != null && conversationModels.size() > 0) {
            for (ConversationModel conversationModel : conversationModels) {
                conversationModel.setBlackFriend(isBlack ? 1 : 0);
                DbHelper.getInstance().saveConversation(conversationModel);
                flag = true;
            }
        }

        if (flag) {
            int type = isBlack ? 1 : 2;
            EventBus.getDefault().post(new BlackUserEvent(type, Long.valueOf(fuid)));
        }
    }

    /**
     * Callback of getBlackFriendList under the name ContactFragment implements: the fetched list
     * arrives in refreshBlackList.
     */
    public interface BlackFriendCallBack extends BlackFriendRequestCallBack {
        void refreshBlackList(BlackFriendRequest request);

        @Override
        default void callback(BlackFriendRequest blackFriendRequest) {
            refreshBlackList(blackFriendRequest);
        }
    }
}
