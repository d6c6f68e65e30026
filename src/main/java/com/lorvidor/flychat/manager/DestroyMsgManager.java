/*
 * Deletes self-destructing chat messages once they fall due, using two java.util.Timer loops that
 * run on background threads. The global loop started by startTimer reads both default and private
 * pending messages from DbHelper every 3 seconds. It deletes each message whose read state and
 * deadline match the rule for its message type, then posts conversation-refresh events on the UI
 * thread, one per distinct local id and private flag. The per-conversation loop from
 * initDestroyTimerByConversation checks one conversation every 1.5 seconds and hands the deleted
 * models to a callback. Each start method cancels its own earlier timer first, so calling it again
 * replaces its loop rather than adding another.
 */
package com.lorvidor.flychat.manager;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.event.RecentCallFragmentEvent;
import com.lorvidor.flychat.listener.DestroyMsgCallback;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.utils.ItalkLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class DestroyMsgManager {

    /**
     * Runs the global sweep; startTimer replaces it and stopTimer cancels it and sets it to null.
     */
    private Timer destroyTimer;
    /**
     * Runs the sweep for a single conversation; initDestroyTimerByConversation replaces it and
     * stopConversationTimer cancels it and sets it to null.
     */
    private Timer destroyConversationTimer;
    private static DestroyMsgManager instance;
    /**
     * Collects the models deleted during one global sweep tick; it is copied and then cleared
     * before the UI post, so each tick starts empty. The conversation loop uses its own local list
     * of the same name, not this field.
     */
    List<MsgTemporaryModel> delMsgTemporaryModels = new ArrayList<>();
    /**
     * Period in milliseconds of the global sweep, which first runs after 500 ms.
     */
    private int TIME_INTERVAL = 3000;
    /**
     * Period in milliseconds of the per-conversation sweep, which first runs after 1000 ms.
     */
    private int TIME_INTERVAL_CONVERSATION = 1500;

    private DestroyMsgManager() {}

    /**
     * Creates the single instance lazily; synchronized so that two threads calling at once cannot
     * each create one.
     */
    public static synchronized DestroyMsgManager getInstance() {
        if (instance == null) {
            instance = new DestroyMsgManager();
        }
        return instance;
    }

    /**
     * Starts the global sweep, cancelling any earlier one first so that two timers never delete
     * the same rows side by side.
     */
    public void startTimer() {
        stopTimer();
        ItalkLog.sysOut("destroy-timer:start");
        destroyTimer = new Timer();
        destroyTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    long user_id = UCManager.getInstance().getUserId();

                    boolean readyUpdateRecentCall = false;
                    // Time is in whole seconds, the same unit as destroy time and destroy seconds.
                    // For example, destroy time 1000 and destroy seconds 10 make the message due
                    // once nowSeconds is 1010 or later.
                    long nowSeconds = System.currentTimeMillis() / 1000;
                    // Either list may be null or empty; only non-empty lists are merged, so an
                    // empty query contributes nothing.
                    List<MsgTemporaryModel> tpMsgsDefault = DbHelper.getInstance().getDestroyDefaultMsgs();
                    List<MsgTemporaryModel> tpMsgsPrivate = DbHelper.getInstance().getDestroyPrivateMsgs();

                    List<MsgTemporaryModel> msgTemporaryModels = new ArrayList<>();
                    if (tpMsgsDefault != null && tpMsgsDefault.size() > 0) {
                        msgTemporaryModels.addAll(tpMsgsDefault);
                    }
                    if (tpMsgsPrivate != null && tpMsgsPrivate.size() > 0) {
                        msgTemporaryModels.addAll(tpMsgsPrivate);
                    }
                    if (msgTemporaryModels.size() > 0) {
                        for (MsgTemporaryModel temporaryModel : msgTemporaryModels) {
                            // Skips every model whose local id equals the signed-in user's id.
                            if (user_id == temporaryModel.getLocalId()) continue;

                            int msgType = temporaryModel.getMsgType();
                            // A destroy-seconds value of zero or less means no timed destruction,
                            // so such messages are never deleted here, whatever their type.
                            if (temporaryModel.getDestroySeconds() > 0) {
                                switch (msgType) {
                                    // Types 2, 6 and 60 need both read flags set to 1 as well as
                                    // the deadline reached.
                                    case 2:
                                    case 6:
                                    case 60:
                                        // 已读 & 设置为自行销毁 & 在阅读后的特定秒数内没阅读完
                                        if (temporaryModel.getMsgReadStatus() == 1 && temporaryModel.getReadStatus() == 1 && (temporaryModel.getDestroyTime() + temporaryModel.getDestroySeconds()) <= nowSeconds) {
                                            delMsgTemporaryModels.add(temporaryModel);
                                            DbHelper.getInstance().deleteMsgByClientId(temporaryModel.getClientMsgId(), temporaryModel.getMsgType(), temporaryModel.getIsPrivate(), temporaryModel.getChatType());
                                        }
                                        break;
                                    // Types 3 and 4 use the media duration instead of destroy
                                    // seconds: destroy time 1000 and duration 15 make the message
                                    // due once nowSeconds reaches 1016.
                                    case 3:
                                    case 4:
                                        // 已读 & 设置为自行销毁 & 在阅读后的特定秒数内没阅读完
                                        if (temporaryModel.getMsgReadStatus() == 1 && temporaryModel.getReadStatus() == 1) {
                                            // 增加1s延迟删除
                                            if (temporaryModel.getMediaMsgModel().getDuration() + 1 + temporaryModel.getDestroyTime() <= nowSeconds) {
                                                delMsgTemporaryModels.add(temporaryModel);
                                                DbHelper.getInstance().deleteMsgByClientId(temporaryModel.getClientMsgId(), temporaryModel.getMsgType(), temporaryModel.getIsPrivate(), temporaryModel.getChatType());
                                            }
                                        }
                                        break;
                                    // These types need only the message read status set to 1
                                    // before the deadline applies; the second read status is not
                                    // checked.
                                    case 0:
                                    case 1:
                                    case 19:
                                    case 21:
                                    case 45:
                                    case 67:
                                        // 已读 & 设置为自行销毁 & 在阅读后的特定秒数内没阅读完
                                        if (temporaryModel.getMsgReadStatus() == 1 && (temporaryModel.getDestroyTime() + temporaryModel.getDestroySeconds()) <= nowSeconds) {
                                            delMsgTemporaryModels.add(temporaryModel);
                                            DbHelper.getInstance().deleteMsgByClientId(temporaryModel.getClientMsgId(), temporaryModel.getMsgType(), temporaryModel.getIsPrivate(), temporaryModel.getChatType());
                                        }
                                        break;
                                    // Types 61, 63 and 100 are deleted on the deadline alone,
                                    // whatever their read state, and they set
                                    // readyUpdateRecentCall so the recent-call list is refreshed.
                                    case 61:
                                    case 63:
                                    case 100:
                                        // 到期即销毁，并刷新通话记录
                                        if ((temporaryModel.getDestroyTime() + temporaryModel.getDestroySeconds()) <= nowSeconds) {
                                            delMsgTemporaryModels.add(temporaryModel);
                                            DbHelper.getInstance().deleteMsgByClientId(temporaryModel.getClientMsgId(), temporaryModel.getMsgType(), temporaryModel.getIsPrivate(), temporaryModel.getChatType());
                                            readyUpdateRecentCall = true;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }

                    // If nothing was deleted this tick, no events are posted.
                    if (delMsgTemporaryModels.size() == 0) return;
                    // The runnable gets a copy while the shared list is cleared here, so the next
                    // tick can refill the field without changing what the runnable iterates.
                    final List<MsgTemporaryModel> deletedModels = new ArrayList<>(delMsgTemporaryModels);
                    delMsgTemporaryModels.clear();
                    // Conversation refreshes are queued onto the UI thread of the current
                    // activity.
                    MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Dedupes by local id and private flag, so several deletions in one
                            // conversation produce a single event. Chat type is not part of the
                            // key; the first model seen for a key supplies the chat type that is
                            // posted.
                            List<MsgTemporaryModel> temp = new ArrayList<>();
                            for (MsgTemporaryModel model : deletedModels) {
                                if (!sameLocalIDAndIsPrivate(model, temp)) {
                                    temp.add(model);
                                }
                            }
                            for (MsgTemporaryModel model : temp) {
                                EventBus.getDefault().post(
                                        new FlyMessageEvent("event_update_conversation", model.getLocalId(),
                                                model.getIsPrivate(), model.getChatType()));
                            }
                        }
                    });
                    // Posted directly from the timer thread rather than through the UI-thread
                    // runnable.
                    if (readyUpdateRecentCall) {
                        EventBus.getDefault().post(new RecentCallFragmentEvent());
                    }
                } catch (Exception e) {
                    // Catching here ends only the current tick; an exception escaping a TimerTask
                    // would kill the Timer thread and stop all later ticks.
                    e.printStackTrace();
                }
            }
        }, 500, TIME_INTERVAL);
    }

    /**
     * Linear scan that returns true when temp already holds a model with the same local id and
     * private flag; temp holds one entry per conversation touched in a tick.
     */
    private boolean sameLocalIDAndIsPrivate(MsgTemporaryModel model, List<MsgTemporaryModel> temp) {
        for (MsgTemporaryModel model_temp : temp) {
            if (model_temp.getLocalId() == model.getLocalId() && model_temp.getIsPrivate() == model.getIsPrivate()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only logs when no timer exists. Setting the field to null matters because a cancelled Timer
     * cannot be scheduled again, so startTimer must build a new one.
     */
    public void stopTimer() {
        ItalkLog.sysOut("destroy-timer:stop");
        try {
            if (destroyTimer != null) {
                destroyTimer.cancel();
                destroyTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a sweep limited to the conversation identified by localId and replaces any earlier
     * conversation sweep. The isPrivate and chatType arguments, not the values on each model, are
     * passed to the delete call.
     */
    public void initDestroyTimerByConversation(String localId, int isPrivate, int chatType, DestroyMsgCallback destroyMsgCallback) {
        stopConversationTimer();
        destroyConversationTimer = new Timer();
        destroyConversationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                List<MsgTemporaryModel> tpMsgs = new ArrayList<>();
                // A fresh list on each tick, unlike the global sweep's shared field, so nothing
                // carries over between ticks.
                List<MsgTemporaryModel> delMsgTemporaryModels = new ArrayList<>();
                boolean readyUpdateRecentCall = false;
                // An isPrivate of 1 selects the private query, and any other value selects the
                // default one; both are given localId and 20.
                if (isPrivate == 1) {
                    tpMsgs.addAll(DbHelper.getInstance().getDestroyPrivateMsgsByOffset(localId, 20));
                } else {
                    tpMsgs.addAll(DbHelper.getInstance().getDestroyDefaultMsgsByOffset(localId, 20));
                }

                if (tpMsgs.size() > 0) {
                    long nowSeconds = System.currentTimeMillis() / 1000;
                    for (MsgTemporaryModel temporaryModel : tpMsgs) {
                        int msgType = temporaryModel.getMsgType();
                        temporaryModel.getDirectType();
                        if (temporaryModel.getDestroySeconds() > 0) {
                            switch (msgType) {
                                // Here type 67 joins the group that needs both read flags, while
                                // the global sweep requires only the message read status for it.
                                case 2:
                                case 6:
                                case 60:
                                case 67:
                                    // 已读 & 阅读后特定秒数内没阅读完
                                    if (temporaryModel.getMsgReadStatus() == 1 && temporaryModel.getReadStatus() == 1 && (temporaryModel.getDestroyTime() + temporaryModel.getDestroySeconds()) <= nowSeconds) {
                                        delMsgTemporaryModels.add(temporaryModel);
                                        DbHelper.getInstance().deleteMsgByClientId(temporaryModel.getClientMsgId(), temporaryModel.getMsgType(), isPrivate, chatType);
                                    }
                                    break;
                                // Same media rule as the global sweep: due once duration plus one
                                // second past destroy time is reached.
                                case 3:
                                case 4:
                                    // 已读 & 阅读后特定秒数内没阅读完
                                    if (temporaryModel.getMsgReadStatus() == 1 && temporaryModel.getReadStatus() == 1) {
                                        // 增加1s延迟删除
                                        if (temporaryModel.getMediaMsgModel().getDuration() + 1 + temporaryModel.getDestroyTime() <= nowSeconds) {
                                            delMsgTemporaryModels.add(temporaryModel);
                                            DbHelper.getInstance().deleteMsgByClientId(temporaryModel.getClientMsgId(), temporaryModel.getMsgType(), isPrivate, chatType);
                                        }
                                    }
                                    break;
                                // Only the message read status is required here, as in the
                                // matching group of the global sweep.
                                case 0:
                                case 1:
                                case 19:
                                case 21:
                                case 45:
                                    // 已读 & 阅读后特定秒数内没阅读完
                                    if (temporaryModel.getMsgReadStatus() == 1 && (temporaryModel.getDestroyTime() + temporaryModel.getDestroySeconds()) <= nowSeconds) {
                                        delMsgTemporaryModels.add(temporaryModel);
                                        DbHelper.getInstance().deleteMsgByClientId(temporaryModel.getClientMsgId(), temporaryModel.getMsgType(), isPrivate, chatType);
                                    }
                                    break;
                                // Only type 100 is deleted on the deadline alone here; types 61
                                // and 63 match no case, so this loop never deletes them.
                                case 100:
                                    if ((temporaryModel.getDestroyTime() + temporaryModel.getDestroySeconds()) <= nowSeconds) {
                                        delMsgTemporaryModels.add(temporaryModel);
                                        DbHelper.getInstance().deleteMsgByClientId(temporaryModel.getClientMsgId(), temporaryModel.getMsgType(), isPrivate, chatType);
                                        readyUpdateRecentCall = true;
                                    }
                                    break;
                            }
                        }
                    }

                    // The callback runs on the timer thread, so any view work it does has to be
                    // posted to the UI thread.
                    if (delMsgTemporaryModels.size() > 0) {
                        if (destroyMsgCallback != null) {
                            destroyMsgCallback.destroyMsg(delMsgTemporaryModels);
                        }
                    }
                    // A recent-call refresh follows when a type 100 message was deleted in this
                    // tick.
                    if (readyUpdateRecentCall) {
                        EventBus.getDefault().post(new RecentCallFragmentEvent());
                    }
                }
            }
        }, 1000, TIME_INTERVAL_CONVERSATION);
    }

    /**
     * Mirrors stopTimer for the conversation sweep and logs the same message; nulling the field
     * lets the next start build a new Timer.
     */
    public void stopConversationTimer() {
        ItalkLog.sysOut("destroy-timer:stop");
        try {
            if (destroyConversationTimer != null) {
                destroyConversationTimer.cancel();
                destroyConversationTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
