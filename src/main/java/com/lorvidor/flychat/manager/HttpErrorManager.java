/*
 * Turns server error codes carried by ResponseErrorException into feedback shown on whatever
 * screen MyActivityManager reports as current. showErrorToast asks getMessage for a localized text
 * and a finish flag. getMessage returns them through a callback that runs synchronously.
 * showErrorToast then posts a toast on the UI thread and may close the screen. Codes that fall to
 * the default text get no toast. handleUserNotExist reacts to two codes by purging the user's
 * local data through userNotExist, which deletes database rows and posts EventBus refresh events,
 * and then picks which screen to leave open. The remaining helpers check connectivity and classify
 * network error codes.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.Context;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.NewFriendsListActivity;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.AddFriendEvent;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.event.RecentCallFragmentEvent;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.ErrorMessageCallBack;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no instance state; the two methods that need a screen fetch it from MyActivityManager at
 * call time instead of keeping a reference.
 */
public class HttpErrorManager {
    public static String defaultErrStr = "No address associated with hostname";

    public static String defaultErrStr2 = "Failed to connect to";

    /**
     * Can be called from any thread: only the toast goes through runOnUiThread, while getMessage
     * and finish run on the caller's thread. A null exception or a destroyed current activity ends
     * it silently. Example: code 80027 queues the code_80027 toast and then finishes the screen.
     * Code 12345 reaches getMessage's default branch, so this returns with no toast and no finish.
     */
    public static void showErrorToast(ResponseErrorException e) {
        if (e == null) {
            return;
        }
        try {
            // The message goes to whichever screen is current when the error is reported, not to a
            // screen passed in by the caller.
            final Activity activity = MyActivityManager.getInstance().getCurrentActivity();
            // Nothing is shown when the current screen is already being torn down.
            if (Utils.isDestroy(activity))
                return;
            // One-element arrays let the anonymous callback below write its results back, because
            // it can only capture effectively final locals. This works only because getMessage
            // calls the callback before it returns.
            final String message[] = new String[]{""};
            final boolean finishActivity[] = new boolean[]{false};
            final int errorCode = e.getErrorCode();
            // Logs the raw code before mapping, including codes that end up producing no toast.
            ItalkLog.sysOut("错误码code：" + errorCode);
            // getMessage skips the callback only for a destroyed activity, which was ruled out
            // just above, so message and finishActivity are filled in by the time the next line
            // runs.
            getMessage(activity, errorCode, new ErrorMessageCallBack() {
                @Override
                public void callBack(boolean finishAc, String errorMessage) {
                    message[0] = errorMessage;
                    finishActivity[0] = finishAc;
                }
            });
            // A literal "timeout" text is folded into the default text, which the check below then
            // treats as silent.
            if ("timeout".equals(message[0])) {
                message[0] = activity.getString(R.string.code_default);
            }
            // 71007 shows no toast
            if (errorCode == 71007) {

            } else {
                // The default text marks a code getMessage does not know. Such errors are dropped
                // without a toast, and this early return also skips the finish step below.
                if (activity.getString(R.string.code_default).equals(message[0])) {
                    return;
                }
                // Copied into a final local so the Runnable captures the text as it is at this
                // point.
                final String finalMessage = message[0];
                // Posted to the UI thread because the error may be reported from a network thread.
                // Off the UI thread the toast appears only after this method has returned.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showShortToast(activity, finalMessage);
                    }
                });
            }
            // Reached for code 71007 too, even though it showed no toast. When set, finishing
            // follows right after the toast request.
            if (finishActivity[0]) {
                activity.finish();
            }
        } catch (Exception catcherr) {
            // Any failure while mapping or showing is printed and swallowed, so reporting an error
            // never throws back into the caller.
            catcherr.printStackTrace();
        }
    }

    /**
     * Maps a server code to a localized string and a finish flag and hands both to callBack once,
     * synchronously, before returning. With a destroyed activity it returns without calling back
     * at all. With a null callBack only the string lookups happen. Several codes share one text;
     * for example, 70004 and 70000 both give code_70000.
     */
    public static void getMessage(Activity activity, int errorCode, ErrorMessageCallBack callBack) {
        String message = "";
        boolean finishActivity = false;
        // Checked before any getString so no resource is read through a destroyed activity.
        if (Utils.isDestroy(activity)) {
            return;
        }
        // Case order has no effect and each code appears once; adding a code means adding one
        // case, and a duplicate label would not compile.
        switch (errorCode) {
            case 91006:
                message = activity.getString(R.string.code_param_error_91006);
                break;
            case 91001:
                message = activity.getString(R.string.code_param_error_91001);
                break;
            case 91000:
                message = activity.getString(R.string.code_param_error_91000);
                break;
            case 90000002:
                message = activity.getString(R.string.code_param_error_90000002);
                break;
            case 90000000:
                message = activity.getString(R.string.code_param_error_90000000);
                break;
            case 60004:
                message = activity.getString(R.string.code_60004);
                break;
            case 60006:
                message = activity.getString(R.string.code_60006);
                break;
            case 60011:
                message = activity.getString(R.string.code_60011);
                break;
            case 60010:
                message = activity.getString(R.string.code_60010);
                break;
            case 60009:
                message = activity.getString(R.string.code_60009);
                break;
            case 60008:
                message = activity.getString(R.string.code_60008);
                break;
            case 60005:
                message = activity.getString(R.string.code_60005);
                break;
            // 60002, 60003, 60007, 70001 to 70003 and 1000 all share the code_networkProblem text.
            // networkProblem at the bottom recognises the first six of them but not 1000.
            case 60002:
            case 60003:
            case 60007:
                message = activity.getString(R.string.code_networkProblem);
                finishActivity = false;
                break;
            case 60001:
                message = activity.getString(R.string.code_60001);
                break;
            case 60000:
                message = activity.getString(R.string.code_60000);
                break;
            case 91016:
                message = activity.getString(R.string.code_param_error_91016);
                break;
            case 70004:
            case 70000:
                message = activity.getString(R.string.code_70000);
                break;
            case 70001:
            case 70002:
            case 70003:
                message = activity.getString(R.string.code_networkProblem);
                finishActivity = false;
                break;
            case 71000:
                message = activity.getString(R.string.code_71000);
                break;
            case 71001:
                message = activity.getString(R.string.code_71001);
                break;
            case 71002:
                message = activity.getString(R.string.code_71002);
                break;
            case 71003:
                message = activity.getString(R.string.code_71003);
                break;
            case 71004:
                message = activity.getString(R.string.code_71004);
                break;
            case 71005:
                message = activity.getString(R.string.code_71005);
                break;
            case 71006:
                message = activity.getString(R.string.code_71006);
                break;
            case 71007:
                message = activity.getString(R.string.code_71007);
                break;
            case 71008:
                message = activity.getString(R.string.code_71008);
                break;
            case 71009:
                message = activity.getString(R.string.code_71009);
                break;
            case 71010:
                message = activity.getString(R.string.code_71010);
                break;
            case 71011:
                message = activity.getString(R.string.code_71011);
                break;
            case 71013:
                message = activity.getString(R.string.code_71013);
                break;
            case 71025:
                message = activity.getString(R.string.code_71025);
                break;
            case 71014:
                message = activity.getString(R.string.code_71014);
                break;
            case 71015:
                message = activity.getString(R.string.code_71015);
                break;
            case 71016:
                message = activity.getString(R.string.code_71016);
                break;
            case 71017:
                message = activity.getString(R.string.code_71017);
                break;
            case 71018:
                message = activity.getString(R.string.code_71018);
                break;
            case 71019:
                message = activity.getString(R.string.code_71019);
                break;
            case 71020:
                message = activity.getString(R.string.code_71020);
                break;
            case 71021:
                message = activity.getString(R.string.code_71021);
                break;
            case 71022:
                message = activity.getString(R.string.code_71022);
                break;
            case 71023:
                message = activity.getString(R.string.code_71023);
                break;
            case 71024:
                message = activity.getString(R.string.code_71024);
                break;
            case 71026:
                message = activity.getString(R.string.code_71026);
                break;
            case 71012:
                message = activity.getString(R.string.code_71012);
                break;
            case 80024:
                message = activity.getString(R.string.code_80024);
                break;
            case 80025:
                message = activity.getString(R.string.code_80025);
                break;
            // 80026 - 80030 are the only codes that also close the current screen
            case 80026:
                message = activity.getString(R.string.code_80026);
                finishActivity = true;
                break;
            case 80027:
                message = activity.getString(R.string.code_80027);
                finishActivity = true;
                break;
            case 80028:
                message = activity.getString(R.string.code_80028);
                finishActivity = true;
                break;
            case 80029:
                message = activity.getString(R.string.code_80029);
                finishActivity = true;
                break;
            case 80030:
                message = activity.getString(R.string.code_80030);
                finishActivity = true;
                break;
            case 80031:
                message = activity.getString(R.string.code_80031);
                break;
            case 80032:
                message = activity.getString(R.string.code_80032);
                break;
            case 80033:
                message = activity.getString(R.string.code_80033);
                break;
            case 80034:
                message = activity.getString(R.string.code_80034);
                break;
            case 80019:
                message = activity.getString(R.string.code_80019);
                break;
            case 80020:
                message = activity.getString(R.string.code_80020);
                break;
            case 80021:
                message = activity.getString(R.string.code_80021);
                break;
            case 80022:
                message = activity.getString(R.string.code_80022);
                break;
            case 80023:
                message = activity.getString(R.string.code_80023);
                break;
            case 80018:
                message = activity.getString(R.string.code_80018);
                break;
            case 80017:
                message = activity.getString(R.string.code_80017);
                break;
            case 80016:
                message = activity.getString(R.string.code_80016);
                break;
            case 80015:
                message = activity.getString(R.string.code_80015);
                break;
            case 80014:
                message = activity.getString(R.string.code_80014);
                break;
            case 80013:
                message = activity.getString(R.string.code_80013);
                break;
            case 80012:
                message = activity.getString(R.string.code_80012);
                break;
            case 80011:
                message = activity.getString(R.string.code_80011);
                break;
            case 80010:
                message = activity.getString(R.string.code_80010);
                break;
            case 80009:
                message = activity.getString(R.string.code_80009);
                break;
            case 80008:
                message = activity.getString(R.string.code_80008);
                break;
            case 80007:
                message = activity.getString(R.string.code_80007);
                break;
            case 80006:
                message = activity.getString(R.string.code_80006);
                break;
            case 80005:
                message = activity.getString(R.string.code_80005);
                break;
            case 80004:
                message = activity.getString(R.string.code_80004);
                break;
            case 80003:
                message = activity.getString(R.string.code_80003);
                break;
            case 80002:
                message = activity.getString(R.string.code_80002);
                break;
            case 80001:
                message = activity.getString(R.string.code_80001);
                break;
            case 80000:
                message = activity.getString(R.string.code_80000);
                break;
            case 71052:
                message = activity.getString(R.string.code_71052);
                break;
            case 71049:
                // 71049 reads qrcode_time_out instead of a code_ named resource.
                message = activity.getString(R.string.qrcode_time_out);
                break;
            case 91003:
                message = activity.getString(R.string.code_param_error_91003);
                break;
            case 91012:
                message = activity.getString(R.string.code_param_error_91012);
                break;
            case 1000:
                message = activity.getString(R.string.code_networkProblem);
                finishActivity = false;
                break;
            case 91009:
                message = activity.getString(R.string.code_param_error_91009);
                break;
            // 91010 and 91031 reuse the 91022 text.
            case 91022:
            case 91010:
            case 91031:
                message = activity.getString(R.string.code_param_error_91022);
                break;
            case 91004:
                message = activity.getString(R.string.code_param_error_91004);
                break;
            case 91013:
                message = activity.getString(R.string.code_param_error_91013);
                break;
            case 91014:
                message = activity.getString(R.string.code_param_error_91014);
                break;
            case 91015:
                message = activity.getString(R.string.code_param_error_91015);
                break;
            case 91032:
                message = activity.getString(R.string.code_param_error_91032);
                break;
            case 91033:
                // 91033 reads walletreflect_tip20 instead of a code_param_error resource.
                message = activity.getString(R.string.walletreflect_tip20);
                break;
            case 91034:
                message = activity.getString(R.string.code_param_error_91034);
                break;
            case 1500:
                message = activity.getString(R.string.code_param_error);
                break;
            case 91024:
                message = activity.getString(R.string.code_param_error_91024);
                break;
            case 91025:
                message = activity.getString(R.string.code_param_error_91025);
                break;
            case 91026:
                message = activity.getString(R.string.code_param_error_91026);
                break;
            case 91027:
                message = activity.getString(R.string.code_param_error_91027);
                break;
            case 91019:
                message = activity.getString(R.string.code_param_error_91019);
                break;
            case 91020:
                message = activity.getString(R.string.code_param_error_91020);
                break;
            case 91021:
                message = activity.getString(R.string.code_param_error_91021);
                break;
            case 91023:
                message = activity.getString(R.string.code_param_error_91023);
                break;
            case 91018:
                message = activity.getString(R.string.code_param_error_91018);
                break;
            case 91028:
                message = activity.getString(R.string.code_param_error_91028);
                break;
            case 91029:
                message = activity.getString(R.string.code_param_error_91029);
                break;
            case 91030:
                message = activity.getString(R.string.code_param_error_91030);
                break;
            case 91035:
                message = activity.getString(R.string.code_param_error_91035);
                break;
            case 91036:
                message = activity.getString(R.string.code_param_error_91036);
                break;
            case 91037:
                message = activity.getString(R.string.code_param_error_91037);
                break;
            case 91038:
                message = activity.getString(R.string.code_param_error_91038);
                break;
            case 91039:
                message = activity.getString(R.string.code_param_error_91039);
                break;
            case 91040:
                message = activity.getString(R.string.code_param_error_91040);
                break;
            case 91041:
                message = activity.getString(R.string.code_param_error_91041);
                break;
            case 91042:
                message = activity.getString(R.string.code_param_error_91042);
                break;
            case 91043:
                message = activity.getString(R.string.code_param_error_91043);
                break;
            case 91044:
                message = activity.getString(R.string.code_param_error_91044);
                break;
            case 91045:
                message = activity.getString(R.string.code_param_error_91045);
                break;
            case 91046:
                message = activity.getString(R.string.code_param_error_91046);
                break;
            case 91047:
                message = activity.getString(R.string.code_param_error_91047);
                break;
            case 91048:
                message = activity.getString(R.string.code_param_error_91048);
                break;
            case 91050:
                message = activity.getString(R.string.code_param_error_91050);
                break;
            case 91051:
                message = activity.getString(R.string.code_param_error_91051);
                break;
            case 91052:
                message = activity.getString(R.string.code_param_error_91052);
                break;
            case 90001:
                message = activity.getString(R.string.code_90001);
                break;
            case 90002:
                message = activity.getString(R.string.code_90002);
                break;
            case 90003:
                message = activity.getString(R.string.code_90003);
                break;
            case 90004:
                message = activity.getString(R.string.code_90004);
                break;
            case 90005:
                message = activity.getString(R.string.code_90005);
                break;
            case 90006:
                message = activity.getString(R.string.code_90006);
                break;
            case 90007:
                message = activity.getString(R.string.code_90007);
                break;
            case 90008:
                message = activity.getString(R.string.code_90008);
                break;
            case 90009:
                message = activity.getString(R.string.code_90009);
                break;
            case 90010:
                message = activity.getString(R.string.code_90010);
                break;
            case 90011:
                message = activity.getString(R.string.code_90011);
                break;
            case 90012:
                message = activity.getString(R.string.code_90012);
                break;
            case 90013:
                message = activity.getString(R.string.code_90013);
                break;
            case 90015:
                message = activity.getString(R.string.code_90015);
                break;
            case 90016:
                message = activity.getString(R.string.code_90016);
                break;
            case 90017:
                message = activity.getString(R.string.code_90017);
                break;
            case 90018:
                message = activity.getString(R.string.code_90018);
                break;
            case 90019:
                message = activity.getString(R.string.code_90019);
                break;
            case 90020:
                message = activity.getString(R.string.code_90020);
                break;
            case 90021:
                // 90021 is the only code given a literal message instead of a resource lookup.
                message = "";
                break;
            default:
                // Any unlisted code lands here, and showErrorToast recognises this exact text and
                // shows nothing.
                message = activity.getString(R.string.code_default);
                break;
        }
        if (callBack != null) {
            // Runs on the caller's thread, inside this call, so the caller can read the results as
            // soon as getMessage returns.
            callBack.callBack(finishActivity, message);
        }
    }

    //用户不存在的情况
    public static void handleUserNotExist(int errorCode, final long notExistUid) {
        // Only codes 80006 and 90016 act, and both show the code_80006 text; any other code
        // returns without doing anything.
        if (errorCode == 80006 || errorCode == 90016) {
            final Activity activity = MyActivityManager.getInstance().getCurrentActivity();
            // With no current screen, the local data is still purged, directly on the caller's
            // thread, but no toast or navigation happens.
            if (activity == null) {
                userNotExist(notExistUid);
                return;
            }
            // The rest runs on the UI thread because it finishes and starts activities and shows a
            // toast.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An open audio screen is closed first, whatever the current screen is.
                    if (MyActivityManager.getInstance().getAudioActivity() != null) {
                        MyActivityManager.getInstance().getAudioActivity().finish();
                    }

                    // The purge runs before the navigation decision, so all its events are posted
                    // before any screen is finished or started.
                    userNotExist(notExistUid);
                    Utils.showShortToast(activity, activity.getResources().getString(R.string.code_80006));
                    // Only two current screens stay as they are: a chat with type 2 and the
                    // new-friends list. A ChatActivity with another chat type, or with no
                    // conversation, falls through to the checks on the screen that upActivity
                    // returns.
                    if (activity instanceof ChatActivity) {
                        // a chat of type 2 stays open
                        if (((ChatActivity) activity).getConversation() != null && ((ChatActivity) activity).getConversation().getChatType() == 2) {
                            return;
                        }
                    } else if (activity instanceof NewFriendsListActivity) {
                        return;
                    }
                    // The screen that MyActivityManager.upActivity returns for the current one
                    // decides the exit route.
                    Activity lastActivity = MyActivityManager.getInstance().upActivity(activity);
                    if (lastActivity instanceof ChatActivity) {
                        // only close this screen when the one below is a chat of type 2
                        if (((ChatActivity) lastActivity).getConversation() != null && ((ChatActivity) lastActivity).getConversation().getChatType() == 2) {
                            activity.finish();
                            return;
                        }
                    } else if (lastActivity instanceof NewFriendsListActivity) {
                        activity.finish();
                        return;
                    }
                    // Otherwise the main screen is started while the current screen is left
                    // unfinished. When the current screen already is FlyMainActivity, nothing more
                    // happens.
                    if (!(activity instanceof FlyMainActivity)) {
                        FlyMainActivity.startMainActivity(activity);
                    }
                }
            });

        }
    }

    /**
     * Removes every local trace of a user: contact, conversations and messages, and friend
     * requests, each followed by its refresh event. When called from handleUserNotExist this runs
     * on the UI thread, or on the caller's thread when no screen is current.
     */
    public static void userNotExist(long uid) {
        //如果用户不存在，把通讯录删除并发送广播刷新
        DbHelper.getInstance().delContactModelByUid(uid);
        // Each deletion is done before its matching event is posted, so a subscriber that reloads
        // from the database finds the rows already gone.
        EventBus.getDefault().post(new FlyMessageEvent("event_update_contact", uid, false));

        //如果用户不存在，把会话删除并发送广播刷新即可
        DbHelper.getInstance().deleteConversationAndMsgs(String.valueOf(uid), 0, 1);
        // The conversation delete runs twice for the same uid. The second argument is 0 and then
        // 1, and the third is 1 both times. One conversation-update event then covers both
        // deletes.
        DbHelper.getInstance().deleteConversationAndMsgs(String.valueOf(uid), 1, 1);
        EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", uid, -1, true, false));
        // These two events carry no uid, so a receiver cannot tell which user was removed and has
        // to reload rather than patch its data.
        EventBus.getDefault().post(new FlyMsgEvent("chat_no_even"));
        EventBus.getDefault().post(new RecentCallFragmentEvent());
        // Friend requests come last, followed by AddFriendEvent, which also carries no uid.
        DbHelper.getInstance().deleteAddFriendIteByUid(uid);
        EventBus.getDefault().post(new AddFriendEvent());
    }

    /**
     * Calls back synchronously with 0 when the network or the link is down and 2 when both are up. No other value
     * is passed, and callback must not be null.
     */
    public static void showNetWorkCallAlert(Context context, NetCallback callback) {
        // checkNetAndLink is evaluated once per call. A true result is reported as 0 and a false
        // one as 2, matching the values NetCallback documents.
        boolean hasNet = NetUtils.checkNetAndLink(context);

        if (hasNet) {
            callback.callResult(0);
        } else {
            callback.callResult(2);
            //没有网络
        }
    }


    /**
     * Receives the connectivity result from showNetWorkCallAlert on the same thread, before that
     * method returns.
     */
    public interface NetCallback {
        /**
         * @param netState 0：正常联网  2：断网
         */
        void callResult(int netState);
    }

    /**
     * True only for 60002, 60003, 60007 and 70001 to 70003, which getMessage maps to the
     * code_networkProblem text. Code 1000 shares that text but gives false here. Example: 70002
     * gives true and 70004 gives false.
     */
    public static boolean networkProblem(int errorCode){
        return errorCode==70001||errorCode==70002||errorCode==70003||errorCode==60002||errorCode==60003||errorCode==60007;
    }
}
