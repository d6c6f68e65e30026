/*
 * Builds, shows and dismisses the dialogs and popups of the chat screens: notices, blacklist
 * prompts, pinned-message prompts, forward and delete choices, call pickers, avatar options, copy
 * popups and link sharing. Each kind of dialog is kept in its own static field. A show method
 * returns early while that instance is showing, and otherwise builds a new one bound to the
 * context it was given. The diss* methods dismiss these instances and clear the fields. The user's
 * choice goes back to the caller through CommonCallBack or IntegerCallBack, using small integer
 * codes. Several flows also update DbHelper records, post EventBus events or start
 * ForwardMsgsActivity.
 */
package com.lorvidor.flychat.manager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ForwardMsgsActivity;
import com.lorvidor.flychat.activity.LoginRegisterActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.AppConfig;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.model.litepalmodel.StickMessageModel;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.GMSettingUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.CustomDatePickerDialogFragment;
import com.lorvidor.flychat.view.dialog.BottomDialog;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.DeleteMsgDialog;
import com.lorvidor.flychat.view.dialog.DialogClickCallback;
import com.lorvidor.flychat.view.dialog.ForwardDialog;
import com.lorvidor.flychat.view.dialog.ShareLinkDialog;
import com.lorvidor.flychat.wallet.listener.CallBack;
import com.lorvidor.italk.R;
import com.network.link.LinkClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * All members are static, so the dialog fields below are shared by every activity that calls in. A
 * dialog opened from one screen can block the same dialog on another screen until it is dismissed
 * or cleared.
 */
public class ChatDialogHelper {
    /**
     * Each field holds the last dialog built by its show method. The isShowing guard reads it to
     * drop repeat calls, and dissChatDialog and dissDialog read it to close that dialog.
     */
    private static ForwardDialog forwardDialog;
    private static BottomDialog potohsForwardDialog;
    private static DeleteMsgDialog showMoreMsgsDeleteDialog;
    private static CommonDialog addStrangerToBlackDialog;
    private static CommonDialog moveBlackDialog;
    private static CommonDialog errorAlertDialog;
    private static CommonDialog showBlackDialog;
    private static CommonDialog showOtherDeleleYouDialog;

    /**
     * Shows a notice with the given text and an empty-bodied click handler, so every button only
     * closes it. If an earlier copy is still on screen, the call is ignored.
     */
    public static void showLimitedDialog(Activity mContext, String content) {
        // The field is copied to a local first so the null and isShowing checks both see the same
        // instance.
        CommonDialog showBlackDialog = ChatDialogHelper.showBlackDialog;
        if (showBlackDialog != null && showBlackDialog.isShowing()) {
            return;
        }
        // The empty third argument and the "hide" fourth argument are passed straight to
        // CommonDialog, which decides from them how its two buttons look.
        ChatDialogHelper.showBlackDialog = new CommonDialog(mContext, mContext.getResources().getString(R.string.commondialog_title),
                content, "", "hide", true, new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int position) {

            }
        });
        ChatDialogHelper.showBlackDialog.show();
    }

    /**
     * Shows an error notice for the conversation localId. Closing it in any way finishes the
     * activity and clears that group's local data, so the screen cannot stay open on a
     * conversation it has just been told is unusable.
     */
    public static void showErrorAlertDialog(Activity mContext, String content, String localId) {
        CommonDialog errorAlertDialog = ChatDialogHelper.errorAlertDialog;
        if (errorAlertDialog != null && errorAlertDialog.isShowing()) {
            return;
        }
        // The second argument 0 is passed as is to the lookup. When nothing is found, a
        // placeholder model is built so that clearGroup below always gets a non-null conversation.
        ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(localId, 0);
        if (conversationModel == null) {
            conversationModel = new ConversationModel();
            conversationModel.setLocalId(localId);
            // The placeholder gets chat type 2 and private flag 0, and these are the only fields
            // it carries besides localId.
            conversationModel.setChatType(2);
            conversationModel.setIsPrivate(0);
        }
        ChatDialogHelper.errorAlertDialog = new CommonDialog(mContext, mContext.getResources().getString(R.string.commondialog_title),
                content, mContext.getResources().getString(R.string.i_know), "hide", false, new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int position) {

            }
        });
        // If the activity is already destroyed, the dialog is built but never shown and no dismiss
        // listener is attached. Its isShowing stays false, so the next call builds a fresh one.
        if (Utils.isDestroy(mContext)) return;
        ChatDialogHelper.errorAlertDialog.show();
        ConversationModel finalConversationModel = conversationModel;
        // The listener is attached after show(). It fires on any dismissal, including the button,
        // a cancel and dismissal from dissChatDialog or dissDialog, and each of these also
        // triggers the finish-and-clear steps.
        ChatDialogHelper.errorAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The activity finishes before the group is cleared. The third argument true is
                // passed through to clearGroup unchanged.
                mContext.finish();
                DbHelper.getInstance().clearGroup(localId, finalConversationModel, true);
            }
        });
    }

    /**
     * Tells the user the other side removed the conversation. Dismissing the dialog in any way,
     * including through dissChatDialog or dissDialog, finishes the activity that showed it.
     */
    public static void showOtherDeleleYou(Activity mContext) {
        CommonDialog showOtherDeleleYouDialog = ChatDialogHelper.showOtherDeleleYouDialog;
        if (showOtherDeleleYouDialog != null && showOtherDeleleYouDialog.isShowing()) {
            return;
        }
        ChatDialogHelper.showOtherDeleleYouDialog = new CommonDialog(mContext, mContext.getResources().getString(R.string.commondialog_title),
                mContext.getString(R.string.other_del_conversation_dialog), "", "", false, new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int position) {

            }
        });
        ChatDialogHelper.showOtherDeleleYouDialog.show();
        // As in showErrorAlertDialog, the dismiss listener is set after show(), and the click
        // handler is empty, so the only effect of closing the dialog is finish().
        ChatDialogHelper.showOtherDeleleYouDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mContext.finish();
            }
        });
    }

    /**
     * Holds the pin prompt built by showStickMsgDialog, which reuses one field for both of its
     * texts.
     */
    private static CommonDialog showStickMsgDialog;
    /**
     * Chooses one of two prompts based on the caller's group role. If groupAdminModel is null,
     * nothing is shown and commonCallBack is never called.
     */
    public static void showStickMsgDialog(Activity activity, String actName, String localId, GroupAdminModel groupAdminModel, CommonCallBack commonCallBack) {

        CommonDialog showStickMsgDialog = ChatDialogHelper.showStickMsgDialog;
        if (showStickMsgDialog != null && showStickMsgDialog.isShowing()) {
            return;
        }
        if(groupAdminModel == null){
            return;
        }
        // Role level 0, or role level 2 when GMSettingUtil reports right 8 as not set, gets the
        // alert_never_top_msg prompt. On confirm, this prompt only hides the pinned message
        // locally.
        if(groupAdminModel.getRoleLevel() == 0){
            ChatDialogHelper.showStickMsgDialog = new CommonDialog(activity,  activity.getResources().getString(R.string.commondialog_title),
                    activity.getString(R.string.alert_never_top_msg), "", "", false, new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int position) {
                    if(position == CommonDialog.COMMON_DIALOG_SURE){
                        if(commonCallBack != null){
                            commonCallBack.callback();
                        }
                        // The local hide is stored by setting hasDismiss on the stored
                        // StickMessageModel. If there is no stored row for localId, nothing is
                        // written, but commonCallBack has already run.
                        StickMessageModel stickMessageModel = DbHelper.getInstance().getStickMessage( localId);
                        if(stickMessageModel != null){
                            stickMessageModel.setHasDismiss(true);
                            DbHelper.getInstance().saveStickMessage(stickMessageModel);
                        }
                    }
                }
            });
            ChatDialogHelper.showStickMsgDialog.show();
        }else if(groupAdminModel.getRoleLevel() == 2 && !GMSettingUtil.getBoolByRight(8, groupAdminModel.getRoleRights())){
            ChatDialogHelper.showStickMsgDialog = new CommonDialog(activity,  activity.getResources().getString(R.string.commondialog_title),
                    activity.getString(R.string.alert_never_top_msg), "", "", false, new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int position) {
                    if(position == CommonDialog.COMMON_DIALOG_SURE){
                        if(commonCallBack != null){
                            commonCallBack.callback();
                        }
                        StickMessageModel stickMessageModel = DbHelper.getInstance().getStickMessage( localId);
                        if(stickMessageModel != null){
                            stickMessageModel.setHasDismiss(true);
                            DbHelper.getInstance().saveStickMessage(stickMessageModel);
                        }
                    }
                }
            });
            ChatDialogHelper.showStickMsgDialog.show();
        }else{
            // Every other role level, including level 2 with right 8 set, gets the
            // alert_cancel_top_msg prompt. On confirm it removes the pin through StickMsgHelper.
            ChatDialogHelper.showStickMsgDialog = new CommonDialog(activity,  activity.getResources().getString(R.string.commondialog_title),
                    activity.getString(R.string.alert_cancel_top_msg), "", "", false, new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int position) {
                    if(position == CommonDialog.COMMON_DIALOG_SURE){
                        // Here commonCallBack runs only from the callback of deletestickMessage,
                        // so the caller is told after that helper reports back, not when the
                        // button is pressed.
                        StickMsgHelper.deletestickMessage(activity,actName,localId, new CommonCallBack() {
                            @Override
                            public void callback() {
                                if(commonCallBack != null){
                                    commonCallBack.callback();
                                }
                            }
                        });
                    }
                }
            });
            ChatDialogHelper.showStickMsgDialog.show();
        }

    }

    /**
     * Opens the date picker with today's midnight as its start value. The earliest selectable day
     * is 30 days before that, and the latest is today.
     */
    public static void showDatePickDialog(BaseActivity context, CustomDatePickerDialogFragment.OnSelectedDateListener listener) {
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(System.currentTimeMillis());
        // Truncating to local midnight makes every bound land on a day boundary, so subtracting
        // whole days below gives whole days.
        cl.set(Calendar.HOUR_OF_DAY, 0);
        cl.set(Calendar.MINUTE, 0);
        cl.set(Calendar.SECOND, 0);
        cl.set(Calendar.MILLISECOND, 0);

        // With midnight at T ms, the lower bound is T minus 2,592,000,000 ms (30 days × 86,400,000
        // ms). The one-day value computed next is not passed to the picker.
        long monthAgoTimestamp = cl.getTimeInMillis() - 1000L * 60 * 60 * 24 * 30;
        long yesterdayTimestamp = cl.getTimeInMillis() - 1000L * 60 * 60 * 24;

        Calendar monthAgoCalendar = Calendar.getInstance();
        monthAgoCalendar.setTimeInMillis(monthAgoTimestamp);

        Calendar yesterdayCalendar = Calendar.getInstance();
        yesterdayCalendar.setTimeInMillis(yesterdayTimestamp);
        // The constructor gets the current value, the minimum and the maximum. cl appears twice,
        // so the picker starts on the last day it allows.
        CustomDatePickerDialogFragment customDatePicker1 = new CustomDatePickerDialogFragment(cl,monthAgoCalendar, cl);
        customDatePicker1.setOnSelectedDateListener(listener);
        customDatePicker1.show(context.getSupportFragmentManager(), "CustomDatePickerDialogFragment");
    }
    /**
     * Turns picker output into a timestamp. month is zero-based, as in Calendar, so 1 is added.
     * Month and day are padded to two digits, and the text is joined as year-MM-dd.
     */
    public static long getSearchTimestampByDate(int year, int month, int day) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(year));
        sb.append("-");
        // The padding check uses month + 1. Month 8 becomes "09", and month 10 becomes "11" with
        // no padding. Day is padded as given, so day 7 becomes "07".
        if(month + 1 < 10){
            sb.append("0");sb.append(String.valueOf(month+1));
        }else{
            sb.append(String.valueOf(month+1));
        }
        sb.append("-");
        if(day < 10){
            sb.append("0");sb.append(String.valueOf(day));
        }else{
            sb.append(String.valueOf(day));
        }

        // The parsing and the time zone used come from DateUtils.timeToStamp. This method only
        // builds the text.
        return DateUtils.timeToStamp(sb.toString());
    }

    /**
     * Confirms blacklisting a stranger. When the server call succeeds, it updates the stored
     * contact, the in-memory conversation and the two banners the caller passed in.
     */
    public static void addStrangerToBlack(Activity activity, String actName, ConversationModel conversationModel, RelativeLayout rlStranger, RelativeLayout rlMoveBalck) {
        CommonDialog addStrangerToBlackDialog = ChatDialogHelper.addStrangerToBlackDialog;
        if (addStrangerToBlackDialog != null && addStrangerToBlackDialog.isShowing()) {
            return;
        }
        ChatDialogHelper.addStrangerToBlackDialog = new CommonDialog(activity, activity.getString(R.string.commondialog_title),
                activity.getString(R.string.dialog_add_black_content),
                new CommonDialog.ComommonItemClick() {
                    @Override
                    public void callback(int position) {
                        UCManager.getInstance().getTokenId();
                        if (position == CommonDialog.COMMON_DIALOG_SURE) {//移入黑名单
                            // The blacklist request is keyed by the conversation's localId, while
                            // the contact update below is keyed by its userId.
                            BlackUserHelper.getInstance().addToBlackFriend(activity, actName, conversationModel.getLocalId(), new CallBack() {
                                @Override
                                public void callBack() {
                                    // The stored contact is updated only if it exists. The
                                    // conversation object passed in is updated in place, so the
                                    // caller's copy shows blackFriend 1 without reloading it.
                                    ContactModel contactModel = DbHelper.getInstance().getContactById(conversationModel.getUserId());
                                    if(contactModel != null) {
                                        contactModel.setBlackFriend(1);
                                        DbHelper.getInstance().updateContact(contactModel);
                                    }
                                    if(conversationModel != null) {
                                        conversationModel.setBlackFriend(1);
                                    }
                                    // userId is parsed with Long.valueOf, which throws
                                    // NumberFormatException if it is not numeric. The false flag
                                    // is passed to FlyMessageEvent as is.
                                    EventBus.getDefault().post(new FlyMessageEvent("event_update_contact",Long.valueOf(conversationModel.getUserId()).longValue(),false));
                                    Utils.showLongToast(activity,activity.getString(R.string.black_add_success));
                                    // The stranger banner is hidden and the remove-from-blacklist
                                    // banner is shown. The two views are expected to be mutually
                                    // exclusive parts of the same chat header.
                                    rlStranger.setVisibility(View.GONE);
                                    rlMoveBalck.setVisibility(View.VISIBLE);

                                }
                            });
                        }
                    }
                });
        ChatDialogHelper.addStrangerToBlackDialog.show();
    }

    /**
     * Confirms removing a user from the blacklist. callBack always gets a code: the server's code
     * after a confirmed request, or 0 when the user picks anything other than confirm.
     */
    public static void moveBlack(Activity mContext, String actName, ConversationModel conversationModel, IntegerCallBack callBack) {
        CommonDialog moveBlackDialog = ChatDialogHelper.moveBlackDialog;
        if (moveBlackDialog != null && moveBlackDialog.isShowing()) {
            return;
        }
        ChatDialogHelper.moveBlackDialog = new CommonDialog(mContext, mContext.getResources().getString(R.string.commondialog_title),
                mContext.getResources().getString(R.string.alert_remove_blacklist),
                new CommonDialog.ComommonItemClick() {
                    @Override
                    public void callback(int position) {
                        // The conversation's localId is used both as the server uid and as the
                        // contact id in DbHelper.
                        String uid = conversationModel.getLocalId();
                        if (position == CommonDialog.COMMON_DIALOG_SURE) {//从黑名单移出
                            BlackUserHelper.getInstance().removeBlackFriend(mContext, actName, uid, new IntegerCallBack() {
                                @Override
                                public void callback(int code) {
                                    // Code 1 is the only value treated as success. Any other code
                                    // skips the local updates but is still forwarded to callBack
                                    // below.
                                    if(code == 1)
                                    {
                                        if(conversationModel != null) {
                                            conversationModel.setBlackFriend(0);
                                        }
                                        // The contact is loaded, passed to shiftOutBlackFriend and
                                        // then loaded again. The re-read sees the state after the
                                        // shift before it is checked.
                                        ContactModel contactModel = DbHelper.getInstance().getContactById(uid);
                                        DbHelper.getInstance().shiftOutBlackFriend(contactModel);
                                        contactModel = DbHelper.getInstance().getContactById(uid);
                                        // The update event is posted only when the re-read contact
                                        // exists and its stranger flag is 0. Removing a stranger
                                        // from the blacklist therefore posts no event.
                                        if(contactModel != null && contactModel.getStranger() == 0){
                                            EventBus.getDefault().post(new FlyMessageEvent("event_update_contact",Long.valueOf(uid).longValue(),true));
                                        }
                                    }
                                    // This runs for every server result, not only success, so the
                                    // caller can reset its UI either way.
                                    callBack.callback(code);
                                }
                            });

                        } else {
                            // Choosing anything other than confirm reports 0 without contacting
                            // the server.
                            callBack.callback(0);
                        }

                    }
                });
        ChatDialogHelper.moveBlackDialog.show();
    }

    /**
     * Picks how to forward the checked messages. A single message either opens ForwardMsgsActivity
     * directly or offers the one-by-one choice. Any other count, including zero, opens
     * ForwardDialog with a flag that decides whether its extra option is offered.
     */
    public static void showForwardDialog(Activity mContext, List<MsgTemporaryModel> checkLists, boolean isSingle, CommonCallBack commonCallBack) {

        boolean showSelfExtract = true;
        // The scan stops at the first message that turns the flag off. Types 45, 4, 21, 60, 20 and
        // 67 always turn it off. Types 2, 3 and 6 turn it off when their media remote path is
        // missing or does not contain AppConfig.FILE_DOMAIN.
        for (MsgTemporaryModel item : checkLists) {
            if (item.getMsgType() == 45 || item.getMsgType() == 4 || item.getMsgType() == 21
                    || item.getMsgType() == 60 || item.getMsgType() == 20 || item.getMsgType() == 67) {
                showSelfExtract = false;
                break;
            } else if (item.getMsgType() == 2 || item.getMsgType() == 3 || item.getMsgType() == 6) {
                // For example, for two type-2 messages where the second has a remote path outside
                // FILE_DOMAIN, the first passes, the second sets the flag to false and the loop
                // breaks.
                if(item.getMediaMsgModel() == null || TextUtils.isEmpty(item.getMediaMsgModel().getRawRemotePath())){
                    showSelfExtract = false;
                    break;
                }else if(!item.getMediaMsgModel().getRawRemotePath().contains(AppConfig.FILE_DOMAIN)){
                    showSelfExtract = false;
                    break;
                }
            }
        }
        // A single-message list never gets the flag. This does not matter in practice, because
        // single messages do not reach forwardDialog below.
        if (checkLists.size() == 1) {
            showSelfExtract = false;
        }
        if (checkLists.size() == 1) {
            // msgHasPhonos is true here only when the one message has type 60. With isSingle the
            // message is forwarded as is; otherwise the user chooses between one-by-one and
            // grouped forwarding.
            if (msgHasPhonos(checkLists)) {
                if (isSingle) {
                    ForwardMsgsActivity.startForwardActivity(mContext, 0, checkLists);
                    if (commonCallBack != null) {
                        commonCallBack.callback();
                    }
                } else {
                    potohsForwardDialog(mContext, checkLists, commonCallBack);
                }
            } else {
                ForwardMsgsActivity.startForwardActivity(mContext, 0, checkLists);
                if (commonCallBack != null) {
                    commonCallBack.callback();
                }
            }
        } else {
            // An empty list also comes here, with the flag still true, because the loop did not
            // run.
            forwardDialog(mContext, showSelfExtract, checkLists, commonCallBack);
        }

    }

    /**
     * Returns true only if every message has type 60, so an empty list also returns true.
     */
    private static boolean msgHasPhonos(List<MsgTemporaryModel> checkLists) {
        for (MsgTemporaryModel item : checkLists) {
            if (item.getMsgType() != 60) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the forward choice sheet. Type-4 messages are always dropped from what is forwarded,
     * whichever option is picked.
     */
    public static void forwardDialog(Activity mContext, boolean showSelfExtract, List<MsgTemporaryModel> checkLists, CommonCallBack commonCallBack) {
        ForwardDialog forwardDialog = ChatDialogHelper.forwardDialog;
        if (forwardDialog != null && forwardDialog.isShowing()) {
            return;
        }
        ChatDialogHelper.forwardDialog = new ForwardDialog(mContext, showSelfExtract, new DialogClickCallback() {
            @Override
            public void callback(int position) {
                // The filtered list is built on every click, after the dialog closes, so the
                // caller's list is read at click time and not when the dialog opens.
                List<MsgTemporaryModel> msgLists = new ArrayList<>();
                for (MsgTemporaryModel item : checkLists) {
                    if (item.getMsgType() != 4) {
                        msgLists.add(item);
                    }
                }
                // Option 2 opens ForwardMsgsActivity in mode 1 and option 1 opens it in mode 0.
                // Any other position starts nothing, but commonCallBack still runs below.
                if (position == 2) {
                    ForwardMsgsActivity.startForwardActivity(mContext, 1, msgLists);
                } else if (position == 1) {
                    ForwardMsgsActivity.startForwardActivity(mContext, 0, msgLists);
                }

                if (commonCallBack != null) {
                    commonCallBack.callback();
                }
            }
        });
        ChatDialogHelper.forwardDialog.show();
    }

    /**
     * Offers forwarding a single multi-item message either item by item or as the original
     * message. Only the first entry of forwardMsgs is read.
     */
    public static void potohsForwardDialog(Activity mContext, List<MsgTemporaryModel> forwardMsgs, CommonCallBack commonCallBack) {
        BottomDialog potohsForwardDialog = ChatDialogHelper.potohsForwardDialog;
        if (potohsForwardDialog != null && potohsForwardDialog.isShowing()) {
            return;
        }
        ChatDialogHelper.potohsForwardDialog = new BottomDialog(mContext, mContext.getResources().getString(R.string.forward_one_by_one), mContext.getResources().getString(R.string.forward_group_diagram),
                "", new BottomDialog.ComommonItemClick() {
            @Override
            public void callback(int position) {
                if (position == BottomDialog.COMMON_DIALOG_ONE) {//逐张转发
                    List<MsgTemporaryModel> modelList = new ArrayList<>();
                    // Option one creates one new outgoing message for each MediaMsgModel returned
                    // by getPhotos() of the first message. Three items give three forwarded
                    // messages.
                    for (MediaMsgModel item : forwardMsgs.get(0).getPhotos()) {
                        // Each new message copies the conversation, reference, ids, sender and
                        // timestamp of the original. The seventh argument 0 is passed to
                        // newSendTemporaryMsg as is.
                        MsgTemporaryModel model = MsgHelper.newSendTemporaryMsg(forwardMsgs.get(0).getLocalId(), forwardMsgs.get(0).getIsPrivate(), forwardMsgs.get(0).getChatType(),
                                forwardMsgs.get(0).getReferenceMsgId(), forwardMsgs.get(0).getMsgId(),forwardMsgs.get(0).getClientMsgId(),0, forwardMsgs.get(0).getSendUid(),
                                forwardMsgs.get(0).getTimesTamp());
                        // Items with video type 3 are rebuilt as media type 3 with their duration,
                        // and all others as media type 2 with their width and height. In both
                        // branches the message type is taken from the item's video type.
                        if(item.getVideoType() == 3){
                            MediaMsgModel mediaMsgModel = MsgHelper.newMediaMsgModel(item.getMsgId(),item.getClientMsgId(),item.getLocalId(), item.getIsPrivate(), item.getChatType(),3, item.getSendUid(), item.getTimesTamp(),0);
                            MsgHelper.newSendVideoMsg(mediaMsgModel,item.getLocalPath(), item.getLocalThumbPath(),0,0,item.getDuration());
                            mediaMsgModel.setRawRemotePath(item.getRawRemotePath());
                            mediaMsgModel.setThumbRemotePath(item.getThumbRemotePath());
                            model.setMediaMsgModel(mediaMsgModel);
                            model.setMsgType(item.getVideoType());
                        }else{
                            MediaMsgModel mediaMsgModel = MsgHelper.newMediaMsgModel(item.getMsgId(),item.getClientMsgId(),item.getLocalId(), item.getIsPrivate(), item.getChatType(),2, item.getSendUid(), item.getTimesTamp(),0);
                            MsgHelper.newSendImageMsg(mediaMsgModel, item.getLocalPath(), item.getLocalThumbPath(), item.getWidth(), item.getHeight());
                            mediaMsgModel.setRawRemotePath(item.getRawRemotePath());
                            mediaMsgModel.setThumbRemotePath(item.getThumbRemotePath());
                            model.setMediaMsgModel(mediaMsgModel);
                            // The existing remote and thumbnail paths are copied onto each new
                            // media model, so each one points at the same remote file as the
                            // source item.
                            model.setMsgType(item.getVideoType());
                        }
                        modelList.add(model);
                    }
                    ForwardMsgsActivity.startForwardActivity(mContext, 0, modelList);
                    if (commonCallBack != null) {
                        commonCallBack.callback();
                    }
                } else if (position == BottomDialog.COMMON_DIALOG_TOW) {//分组转发
                    // Option two forwards the list exactly as it was passed in, without splitting
                    // it.
                    ForwardMsgsActivity.startForwardActivity(mContext, 0, forwardMsgs);
                    if (commonCallBack != null) {
                        commonCallBack.callback();
                    }
                }
            }
        });
        ChatDialogHelper.potohsForwardDialog.show();
    }

    /**
     * Shows the multi-message delete dialog. The dialog's result code decides whether a server
     * request is made before the caller is told.
     */
    public static void showMoreMsgsDeleteDialog(Activity mContext, String actName, List<MsgTemporaryModel> checkList, ConversationModel conversationModel, GroupAdminModel groupAdminModel,CommonCallBack commonCallBack) {

        DeleteMsgDialog showMoreMsgsDeleteDialog = ChatDialogHelper.showMoreMsgsDeleteDialog;
        if (showMoreMsgsDeleteDialog != null && showMoreMsgsDeleteDialog.isShowing()) {
            return;
        }
        ChatDialogHelper.showMoreMsgsDeleteDialog = new DeleteMsgDialog(mContext, checkList, conversationModel, groupAdminModel);
        ChatDialogHelper.showMoreMsgsDeleteDialog.setmOnResultListener(new DeleteMsgDialog.OnResultListener() {
            @Override
            public void onSuccess(int position) {
                // Result 1 sends deleteOtherRequest and calls back only when that request reports
                // back. Result 2 calls back at once with no request. onFail and other codes never
                // reach the caller.
                if(position == 1){
                    ChatRequestHelper.deleteOtherRequest(mContext, actName, conversationModel, checkList, new CommonCallBack() {
                        @Override
                        public void callback() {
                            if(commonCallBack != null){
                                commonCallBack.callback();
                            }
                        }
                    });
                }else if(position == 2){
                    if(commonCallBack != null){
                        commonCallBack.callback();
                    }
                }


            }

            @Override
            public void onFail() {
            }
        });
        ChatDialogHelper.showMoreMsgsDeleteDialog.show();
    }

    /**
     * Holds the file-size notice. dissMoreThanMaxDialog and dissDialog close it.
     */
    private static Dialog showFileMaxDialog;

    /**
     * Shows a cancelable notice whose single button only closes it. No callback reports that it
     * was seen.
     */
    public static void showFileMaxDialog(Context context) {
        Dialog showFileMaxDialog = ChatDialogHelper.showFileMaxDialog;
        if (showFileMaxDialog != null && showFileMaxDialog.isShowing()) {
            return;
        }
        ChatDialogHelper.showFileMaxDialog = new AlertDialog.Builder(context).setCancelable(true).setTitle(context.getString(R.string.commondialog_title)).setMessage(context.getString(R.string.file_morethan_max))
                .setPositiveButton(context.getString(R.string.commondialog_btn_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        ChatDialogHelper.showFileMaxDialog.show();
    }

    /**
     * Holds the maintenance notice. Only hiddenSystemMaintainDialog and dissDialog close it,
     * because the dialog has no button and cannot be cancelled.
     */
    private static Dialog systemMaintainDialog;

    /**
     * 显示系统维护弹框
     *
     */
    public static void showSystemMaintainDialog() {
        // The guard checks the field when the call is made, but the dialog is only assigned inside
        // the delayed task below.
        Dialog systemMaintainDialog = ChatDialogHelper.systemMaintainDialog;
        if (systemMaintainDialog != null && systemMaintainDialog.isShowing()) {
            return;
        }
        // Handler(Looper.myLooper()) ties the task to the calling thread's looper, so this method
        // must be called from a thread that has one. The 50 ms delay means the dialog appears
        // after the logout step below.
        final Handler hand = new Handler(Looper.myLooper());
        hand.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The target activity is read when the task runs, not when it is posted. Any
                    // failure here, such as no current activity, is swallowed and no dialog
                    // appears.
                    Activity context = MyActivityManager.getInstance().getCurrentActivity();
                    ChatDialogHelper.systemMaintainDialog = new AlertDialog.Builder(context).setCancelable(false).setTitle(context.getString(R.string.commondialog_title)).setMessage(context.getString(R.string.system_maintain_hint))
                            .create();
                    ChatDialogHelper.systemMaintainDialog.show();

                } catch (Exception e) {

                }
            }
        }, 50);
        // The connection is logged out at once if it reports connected. Failures here are printed
        // and the method returns normally.
        try {
            if(LinkClient.getInstance().getConnectStatus()){
                LinkClient.getInstance().logout();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 隐藏系统维护弹框
     *
     */
    public static void hiddenSystemMaintainDialog() {
        // Closes the maintenance dialog if one was ever stored, then clears it. Only in that case
        // does it ask the main activity to check its token with false.
        try {
            if (systemMaintainDialog != null) {
                if (systemMaintainDialog.isShowing()) {
                    systemMaintainDialog.dismiss();
                }
                // The field is cleared even when the dialog was no longer showing, so the next
                // showSystemMaintainDialog builds a fresh one.
                systemMaintainDialog = null;
                if(App.getInstance2().getMainActivity() != null){
                    App.getInstance2().getMainActivity().checkToken(false);
                }
            }
        } catch (Exception e) {

        }
    }

    private static BottomDialog popupCallDialog;

    /**
     * Shows a two-option call sheet. Option one reports 1 and option two reports 2. Other
     * positions, such as cancel, report nothing.
     */
    public static void popupCallDialog(Context context, IntegerCallBack uploadCallBack) {
        BottomDialog popupCallDialog = ChatDialogHelper.popupCallDialog;
        if (popupCallDialog != null && popupCallDialog.isShowing()) {
            return;
        }

        ChatDialogHelper.popupCallDialog = new BottomDialog(context, context.getString(R.string.app_call_num_melon), context.getString(R.string.app_call_num_phone),
                "", new BottomDialog.ComommonItemClick() {
            @Override
            public void callback(int position) {
                if (position == BottomDialog.COMMON_DIALOG_ONE) {
                    if (uploadCallBack != null) {
                        uploadCallBack.callback(1);
                    }
                } else if (position == BottomDialog.COMMON_DIALOG_TOW) {
                    if (uploadCallBack != null) {
                        uploadCallBack.callback(2);
                    }

                }
            }
        });
        ChatDialogHelper.popupCallDialog.show();

    }

    private static Dialog showCallNumDialog;

    /**
     * Asks to confirm calling num. Confirm reports 1 and then closes the dialog. Cancel, the back
     * key or tapping outside close it without any callback.
     */
    public static void showCallNumDialog(Context context, String num, IntegerCallBack callBack) {
        Dialog showCallNumDialog = ChatDialogHelper.showCallNumDialog;
        if (showCallNumDialog != null && showCallNumDialog.isShowing()) {
            return;
        }
        ChatDialogHelper.showCallNumDialog = new AlertDialog.Builder(context).setCancelable(true).setTitle(context.getString(R.string.sure_to_call)).setMessage(num)
                .setNegativeButton(context.getString(R.string.commondialog_btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(context.getString(R.string.commondialog_btn_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.callback(1);
                        }
                        dialog.dismiss();
                    }
                }).create();
        ChatDialogHelper.showCallNumDialog.show();

    }

    /**
     * Places a call right away when CALL_PHONE is granted. Otherwise it only requests the
     * permission with request code 106 and returns, so the caller has to call again after the
     * grant. An empty number does nothing.
     */
    public static void phoneCall(Activity activity, String countryCode, String number) {
        if(TextUtils.isEmpty(number)){
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 106);
        } else {
            StringBuffer sb = new StringBuffer();
            // A country code without a leading plus gets one. For example, code 49 and number 1234
            // dial "tel:+491234", and code "+49" is used unchanged. An empty code dials the number
            // alone.
            if(!TextUtils.isEmpty(countryCode)){
                if(!countryCode.startsWith("+")){
                    sb.append("+");
                }
                sb.append(countryCode);
            }
            sb.append(number);
            // ACTION_CALL starts the call without a confirmation screen, which is why the
            // CALL_PHONE check above is required.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + sb.toString()));
            activity.startActivity(intent);
        }
    }

    private static BottomDialog showCallVideoDialog;

    /**
     * Shows the audio or video choice. Option one reports 0 and option two reports 1. Cancel
     * reports nothing.
     */
    public static void showCallVideoDialog(Context context, IntegerCallBack uploadCallBack) {
        BottomDialog showCallVideoDialog = ChatDialogHelper.showCallVideoDialog;
        if (showCallVideoDialog != null && showCallVideoDialog.isShowing()) {
            return;
        }

        ChatDialogHelper.showCallVideoDialog = new BottomDialog(context, context.getString(R.string.chat_tools_audio), context.getString(R.string.chat_tools_video),
                "", new BottomDialog.ComommonItemClick() {
            @Override
            public void callback(int position) {
                if (position == BottomDialog.COMMON_DIALOG_ONE) {//语音
                    if (uploadCallBack != null) {
                        uploadCallBack.callback(0);
                    }
                } else if (position == BottomDialog.COMMON_DIALOG_TOW) {//视频
                    if (uploadCallBack != null) {
                        uploadCallBack.callback(1);
                    }

                }
            }
        });
        ChatDialogHelper.showCallVideoDialog.show();

    }

    private static BottomDialog showChangeAvatarDialog;

    /**
     * Shows the avatar options: option one reports 1, option two reports 2, option three reports 3
     * (only listed when hasDeleteOption) and the cancel entry reports 0. Without the delete
     * option, a back-key or outside cancel also reports 0 once.
     */
    public static void showChangeAvatarDialog(Context context, boolean hasDeleteOption, IntegerCallBack uploadCallBack) {
        BottomDialog showChangeAvatarDialog = ChatDialogHelper.showChangeAvatarDialog;
        if (showChangeAvatarDialog != null && showChangeAvatarDialog.isShowing()) {
            return;
        }
        // A one-element array is used so the anonymous listener can set the flag. Only options one
        // and two set it, which keeps the cancel listener from reporting 0 after a real pick.
        final boolean[] clickCancel = new boolean[]{false};
        // This assigns the parameter-named local, not the static field. The field is set only
        // after construction.
        showChangeAvatarDialog = new BottomDialog(context, context.getString(R.string.header_take_photo), context.getString(R.string.header_take_file),
                hasDeleteOption? context.getString(R.string.remove_avatar) : "", ContextCompat.getColor(context, R.color.tint_007ce6), ContextCompat.getColor(context, R.color.tint_007ce6),
                ContextCompat.getColor(context, R.color.red), new BottomDialog.ComommonItemClick() {
            @Override
            public void callback(int position) {
                if (position == BottomDialog.COMMON_DIALOG_ONE) {//TO_TAKE_PHOTO
                    clickCancel[0] = true;
                    if (uploadCallBack != null) {
                        uploadCallBack.callback(1);
                    }
                } else if (position == BottomDialog.COMMON_DIALOG_TOW) {//TAKE_FROM_FILE
                    clickCancel[0] = true;
                    if (uploadCallBack != null) {
                        uploadCallBack.callback(2);
                    }
                }else if (position == BottomDialog.COMMON_DIALOG_THREE) {//DELETE Avatar
                    if (uploadCallBack != null) {
                        uploadCallBack.callback(3);
                    }
                }else if(position == BottomDialog.COMMON_DIALOG_CANCEL){
                    if (uploadCallBack != null) {
                        uploadCallBack.callback(0);
                    }
                }
            }
        });
        // The field is set before show(), so dissDialog can reach the dialog as soon as it is
        // visible.
        ChatDialogHelper.showChangeAvatarDialog = showChangeAvatarDialog;
        showChangeAvatarDialog.show();
        // The cancel listener is attached only when there is no delete option. With the delete
        // option, a back-key or outside cancel reports nothing.
        if(!hasDeleteOption){
            ChatDialogHelper.showChangeAvatarDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (uploadCallBack != null && !clickCancel[0]) {
                        uploadCallBack.callback(0);
                    }
                }
            });
        }


    }

    /**
     * Holds the copy popup. dissShowCopyPop and dissDialog close it.
     */
    private static PopupWindow showCopyPop;

    /**
     * Shows a one-item copy popup above anchorView. Tapping the item reports 1 and closes the
     * popup. A null anchor shows nothing.
     */
    public static void showCopyPop(Context context, View anchorView, IntegerCallBack uploadCallBack) {
        PopupWindow showCopyPop = ChatDialogHelper.showCopyPop;
        if (showCopyPop != null && showCopyPop.isShowing()) {
            return;
        }
        View contentView = null;

        // This check comes after the isShowing guard but before anything is inflated, so a null
        // anchor leaves the stored popup untouched.
        if (anchorView == null) {
            return;
        }
        contentView = View.inflate(context, R.layout.popup_copy_common, null);
        TextView tvCopyMobile = contentView.findViewById(R.id.tvCopyMobile);
        // WRAP_CONTENT sizing is why the content is measured below. The popup's own size is not
        // known until after it is laid out.
        ChatDialogHelper.showCopyPop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvCopyMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploadCallBack != null) {
                    uploadCallBack.callback(1);
                }
                ChatDialogHelper.showCopyPop.dismiss();
            }
        });
        // Measuring with UNSPECIFIED gives the content's natural size, which the x and y math
        // below depends on.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        contentView.getMeasuredWidth();
        // contentView is measured first, so popHeight holds the popup's own height.
        int popHeight = contentView.getMeasuredHeight();

        int[] location = new int[2];
        // A background drawable is set along with outside-touchable and focusable, so taps outside
        // the popup and the back key close it.
        ChatDialogHelper.showCopyPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ChatDialogHelper.showCopyPop.setOutsideTouchable(true);
        ChatDialogHelper.showCopyPop.setFocusable(true);
        ChatDialogHelper.showCopyPop.setTouchable(true);
        // x centres the popup on the anchor's horizontal centre. y is the anchor's top minus
        // popHeight minus 32dp.
        anchorView.getLocationOnScreen(location);

        // Show the popup above the anchor view
        ChatDialogHelper.showCopyPop.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + anchorView.getWidth() / 2 - contentView.getMeasuredWidth() / 2, location[1] - popHeight - DensityUtil.dip2px(context, 32.0F));

    }

    /**
     * Holds the link dialog opened from HTML text. It is separate from showLinkDialog below, so
     * each overload has its own guard.
     */
    private static ShareLinkDialog shareLinkDialog;

    /**
     * Shows the share dialog for the given HTML text. dissShowLinkDialog does not close this one;
     * dissDialog does.
     */
    public static void showLinkDialog(FragmentActivity mContext,String html) {
        ShareLinkDialog shareLinkDialog = ChatDialogHelper.shareLinkDialog;
        if (shareLinkDialog != null && shareLinkDialog.isShowing()) {
            return;
        }
        ChatDialogHelper.shareLinkDialog = new ShareLinkDialog(mContext,html);

        ChatDialogHelper.shareLinkDialog.show();
    }

    /**
     * Holds the link dialog opened from a MiniLocalModel. Both dissShowLinkDialog and dissDialog
     * close it.
     */
    private static ShareLinkDialog showLinkDialog;

    /**
     * The local is named shareLinkDialog but reads the showLinkDialog field, so this overload is
     * blocked only by its own earlier dialog.
     */
    public static void showLinkDialog(Activity mContext, MiniLocalModel miniLocalModel) {
        ShareLinkDialog shareLinkDialog = ChatDialogHelper.showLinkDialog;
        if (shareLinkDialog != null && shareLinkDialog.isShowing()) {
            return;
        }
        ChatDialogHelper.showLinkDialog = new ShareLinkDialog(mContext,miniLocalModel);

        ChatDialogHelper.showLinkDialog.show();
    }
    /**
     * Closes only the MiniLocalModel link dialog. The field is cleared only when the dialog was
     * still showing.
     */
    public static void dissShowLinkDialog() {
        ShareLinkDialog shareLinkDialog = ChatDialogHelper.showLinkDialog;
        if (shareLinkDialog != null && shareLinkDialog.isShowing()) {
            shareLinkDialog.dismiss();
            showLinkDialog = null;
        }
    }
    /**
     * Closes the file-size notice if it is showing. A closed one stays in the field until it is
     * replaced.
     */
    public static void dissMoreThanMaxDialog() {
        Dialog showFileMaxDialog = ChatDialogHelper.showFileMaxDialog;
        if (showFileMaxDialog != null && showFileMaxDialog.isShowing()) {
            showFileMaxDialog.dismiss();
            ChatDialogHelper.showFileMaxDialog = null;
        }
    }

    /**
     * Closes the copy popup if it is showing and clears the field, so the next showCopyPop builds
     * a new one.
     */
    public static void dissShowCopyPop() {
        PopupWindow showCopyPop = ChatDialogHelper.showCopyPop;
        if (showCopyPop != null && showCopyPop.isShowing()) {
            showCopyPop.dismiss();
            ChatDialogHelper.showCopyPop = null;
        }
    }

    /**
     * Closes the chat-screen dialogs and the call-number dialog. Each field is cleared only if its
     * dialog was showing. Dialogs already closed stay referenced until replaced.
     */
    public static void dissChatDialog(){
        if(forwardDialog != null && forwardDialog.isShowing()){
            forwardDialog.dismiss();
            forwardDialog = null;
        }
        if(potohsForwardDialog != null && potohsForwardDialog.isShowing()){
            potohsForwardDialog.dismiss();
            potohsForwardDialog = null;
        }
        if(showMoreMsgsDeleteDialog != null && showMoreMsgsDeleteDialog.isShowing()){
            showMoreMsgsDeleteDialog.dismiss();
            showMoreMsgsDeleteDialog = null;
        }
        if (showStickMsgDialog != null && showStickMsgDialog.isShowing()) {
            showStickMsgDialog.dismiss();
            showStickMsgDialog = null;
        }
        if (addStrangerToBlackDialog != null && addStrangerToBlackDialog.isShowing()) {
            addStrangerToBlackDialog.dismiss();
            addStrangerToBlackDialog = null;
        }
        if (moveBlackDialog != null && moveBlackDialog.isShowing()) {
            moveBlackDialog.dismiss();
            moveBlackDialog = null;
        }
        // Dismissing errorAlertDialog and showOtherDeleleYouDialog here runs their dismiss
        // listeners, which finish the activity and, for the error alert, clear the group data.
        if (errorAlertDialog != null && errorAlertDialog.isShowing()) {
            errorAlertDialog.dismiss();
            errorAlertDialog = null;
        }
        if(showBlackDialog != null && showBlackDialog.isShowing()){
            showBlackDialog.dismiss();
            showBlackDialog = null;
        }
        if(showOtherDeleleYouDialog != null && showOtherDeleleYouDialog.isShowing()){
            showOtherDeleleYouDialog.dismiss();
            showOtherDeleleYouDialog = null;
        }
        if (showCallNumDialog != null && showCallNumDialog.isShowing()) {
            showCallNumDialog.dismiss();
            showCallNumDialog = null;
        }

    }

    /**
     * Closes every dialog field in this class except permissiondialog. Each field is cleared only
     * when its dialog was showing.
     */
    public static void dissDialog() {
        if (showLinkDialog != null && showLinkDialog.isShowing()) {
            showLinkDialog.dismiss();
            showLinkDialog = null;
        }
        if (shareLinkDialog != null && shareLinkDialog.isShowing()) {
            shareLinkDialog.dismiss();
            shareLinkDialog = null;
        }
        if (showCopyPop != null && showCopyPop.isShowing()) {
            showCopyPop.dismiss();
            showCopyPop = null;
        }
        if (showChangeAvatarDialog != null && showChangeAvatarDialog.isShowing()) {
            showChangeAvatarDialog.dismiss();
            showChangeAvatarDialog = null;
        }
        if (showCallVideoDialog != null && showCallVideoDialog.isShowing()) {
            showCallVideoDialog.dismiss();
            showCallVideoDialog = null;
        }
        if (showCallNumDialog != null && showCallNumDialog.isShowing()) {
            showCallNumDialog.dismiss();
            showCallNumDialog = null;
        }
        if (popupCallDialog != null && popupCallDialog.isShowing()) {
            popupCallDialog.dismiss();
            popupCallDialog = null;
        }
        // The maintenance dialog is cleared here without the token check that
        // hiddenSystemMaintainDialog performs.
        if (systemMaintainDialog != null && systemMaintainDialog.isShowing()) {
            systemMaintainDialog.dismiss();
            systemMaintainDialog = null;
        }
        if (showFileMaxDialog != null && showFileMaxDialog.isShowing()) {
            showFileMaxDialog.dismiss();
            showFileMaxDialog = null;
        }
        if(showMoreMsgsDeleteDialog != null && showMoreMsgsDeleteDialog.isShowing()){
            showMoreMsgsDeleteDialog.dismiss();
            showMoreMsgsDeleteDialog = null;
        }
        if(potohsForwardDialog  != null && potohsForwardDialog .isShowing()){
            potohsForwardDialog .dismiss();
            potohsForwardDialog  = null;
        }
        if(forwardDialog  != null && forwardDialog .isShowing()){
            forwardDialog .dismiss();
            forwardDialog  = null;
        }
        if (moveBlackDialog != null && moveBlackDialog.isShowing()) {
            moveBlackDialog.dismiss();
            moveBlackDialog = null;
        }
        if (addStrangerToBlackDialog != null && addStrangerToBlackDialog.isShowing()) {
            addStrangerToBlackDialog.dismiss();
            addStrangerToBlackDialog = null;
        }
        if (showStickMsgDialog != null && showStickMsgDialog.isShowing()) {
            showStickMsgDialog.dismiss();
            showStickMsgDialog = null;
        }
        if(showOtherDeleleYouDialog != null && showOtherDeleleYouDialog.isShowing()){
            showOtherDeleleYouDialog.dismiss();
            showOtherDeleleYouDialog = null;
        }
        if(showBlackDialog != null && showBlackDialog.isShowing()){
            showBlackDialog.dismiss();
            showBlackDialog = null;
        }
        // As in dissChatDialog, dismissing this dialog runs its dismiss listener, so the owning
        // activity is finished and its group data is cleared.
        if (errorAlertDialog != null && errorAlertDialog.isShowing()) {
            errorAlertDialog.dismiss();
            errorAlertDialog = null;
        }
    }

    /**
     * Holds the 71000 notice. Unlike the other fields, it is cleared by show71000 itself and is
     * not touched by dissDialog or dissChatDialog.
     */
    private static CommonDialog permissiondialog;

    /**
     * Shows the 71000 notice once. Confirming it switches the account token, logs the account out,
     * finishes the activity and opens the login screen. Nothing is shown while the activity is
     * destroyed or the main activity is null.
     */
    public static void show71000(final Activity mContext) {

        // Both early exits clear the field, so a later call from a live activity always builds the
        // dialog from scratch.
        if (Utils.isDestroy(mContext)) {
            permissiondialog = null;
            return;
        }
        if (App.getInstance2().getMainActivity() == null) {
            permissiondialog = null;
            return;
        }
        // Built once; while it is showing later calls leave it, otherwise a new dialog is built
        // for the calling activity.
        if (permissiondialog == null) {
            // This repeats the destroyed check right before construction, so no dialog is bound to
            // an activity that is already gone.
            if (Utils.isDestroy(mContext)) return;
            permissiondialog = new CommonDialog(mContext, mContext.getString(R.string.commondialog_title),
                    mContext.getString(R.string.code_71000), mContext.getString(R.string.well), "hide", false, new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int position) {
                    if (position == CommonDialog.COMMON_DIALOG_SURE) {
                        // The token for the current user id is changed before exitAccount runs,
                        // and both use the same user id.
                        UCManager.getInstance().changAccountToken(UCManager.getInstance().getUserId());
                        UCManager.getInstance().exitAccount(mContext, UCManager.getInstance().getUserId());
                        Utils.finish(mContext);
                        boolean loginByMobile = UCManager.getInstance().getLoginTypeByPhono(mContext);
                        LoginRegisterActivity.startLoginActivity(mContext, loginByMobile ? 0 : 1);
                        // The field is cleared only on confirm. Closing the dialog any other way
                        // leaves it stored but not showing, and the next call handles that case
                        // below.
                        permissiondialog = null;
                    }
                }
            });
            // If the activity was destroyed between construction and show, the unshown dialog is
            // dropped so it is not kept in the field.
            if (!Utils.isDestroy(mContext)) {
                permissiondialog.show();
            } else {
                permissiondialog = null;
            }
        } else {
            if (Utils.isDestroy(mContext)) return;
            // A stored dialog that is no longer showing is dropped, and the method calls itself
            // once. The field is now null, so that call takes the build branch and shows a new
            // dialog.
            if (!permissiondialog.isShowing()) {
                permissiondialog = null;
                show71000(mContext);
            }
        }
    }
}
