/*
 * Shows the chat-detail screens' dialogs and popups and turns each choice into an action or a
 * callback: copy, link sharing, audio or video call, multi-message delete, forwarding, phone
 * dialing, removal from the blacklist and blocking alerts. Each dialog is kept in a static field,
 * so a second request while one is still showing is ignored. dissDialog closes and clears all of
 * them except the limited dialog, which dissShowBlackDialog handles. Forwarding runs through
 * showForwardDialog, which picks either the per-photo dialog, the forward dialog or a direct start
 * of ForwardMsgsActivity. Dialing runs through phoneCall, which first asks for CALL_PHONE when it
 * has not been granted.
 */
package com.lorvidor.flychat.manager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.ForwardMsgsActivity;
import com.lorvidor.flychat.activity.MixedMessageDetailsActivity;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.https.http.AppConfig;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.BottomDialog;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.DeleteMsgDialog;
import com.lorvidor.flychat.view.dialog.DialogClickCallback;
import com.lorvidor.flychat.view.dialog.ForwardDialog;
import com.lorvidor.flychat.view.dialog.ShareLinkDialog;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailsActivityDialogHelper {

    /**
     * Each static holds the last instance built by its method, so that method can return early
     * while it is showing and dissDialog can dismiss it. These fields are shared across all
     * callers and activities.
     */
    private static CommonDialog errorAlertDialog;
    private static CommonDialog moveBlackDialog;
    private static BottomDialog popupCallDialog;
    private static BottomDialog showCallVideoDialog, potohsForwardDialog;
    private static CommonDialog showBlackDialog;
    private static PopupWindow showCopyPop;
    private static ShareLinkDialog shareLinkDialog;
    private static DeleteMsgDialog showMoreMsgsDeleteDialog;
    private static ForwardDialog forwardDialog;


    /**
     * Shows a small copy popup above rootView and passes 1 to callBack when the copy item is
     * tapped. It does nothing if the popup is already showing or rootView is null.
     */
    public static void showCopyPop(Context context, View rootView, final IntegerCallBack callBack) {
        if (showCopyPop != null && showCopyPop.isShowing()) {
            return;
        }
        if (rootView == null) {
            return;
        }
        View view = View.inflate(context, R.layout.popup_copy_common, null);
        TextView tvCopyMobile = view.findViewById(R.id.tvCopyMobile);

        showCopyPop = new PopupWindow(view, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        tvCopyMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.callback(1);
                }
                showCopyPop.dismiss();
            }
        });
        // Measuring with UNSPECIFIED gives the popup's natural height before it is shown, and yoff
        // needs that height to place the popup above rootView.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.getMeasuredWidth();
        int tvTextHeight = view.getMeasuredHeight();
        int[] location = new int[2];
        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        showCopyPop.setBackgroundDrawable(new ColorDrawable(0));
        showCopyPop.setOutsideTouchable(true);
        showCopyPop.setFocusable(true);
        showCopyPop.setTouchable(true);
        rootView.getLocationOnScreen(location);
        // For example, a view at screen x = 100 with width 400 gives xoff = (100 + 200) / 2 = 150.
        // yoff is the view's top minus the popup height minus 32dp.
        int xoff = (location[0] + rootView.getWidth() / 2) / 2;
        int yoff = location[1] - tvTextHeight - DensityUtil.dip2px(context, 32);

        showCopyPop.showAtLocation(rootView, Gravity.NO_GRAVITY, xoff, yoff);

    }

    public static void showLinkDialog(FragmentActivity fragment, String url) {
        if (shareLinkDialog != null && shareLinkDialog.isShowing()) {
            return;
        }
        shareLinkDialog = new ShareLinkDialog(fragment, url);
        shareLinkDialog.show();

    }


    /**
     * Offers audio or video calling. The first item reports 0 and the second reports 1; any other
     * result reports nothing.
     */
    public static void showCallVideoDialog(Context context, final IntegerCallBack integerCallBack) {
        if (showCallVideoDialog != null && showCallVideoDialog.isShowing()) {
            return;
        }
        showCallVideoDialog = new BottomDialog(context, context.getString(R.string.chat_tools_audio), context.getString(R.string.chat_tools_video),
                "", new BottomDialog.ComommonItemClick() {
            @Override
            public void callback(int result) {
                if (result == BottomDialog.COMMON_DIALOG_ONE) {
                    if (integerCallBack != null) {
                        integerCallBack.callback(0);
                    }
                } else if (result == BottomDialog.COMMON_DIALOG_TOW) {
                    if (integerCallBack != null) {
                        integerCallBack.callback(1);
                    }
                }
            }
        });
        showCallVideoDialog.show();
    }


    /**
     * Confirms deletion of the checked messages. Result 1 runs
     * ChatRequestHelper.deleteOtherRequest and calls commonCallBack only after that request calls
     * back. Result 2 calls commonCallBack at once, and failure does nothing.
     */
    public static void showMoreMsgsDeleteDialog(Activity activity, String actName, List<MsgTemporaryModel> checkLists, ConversationModel conversationModel, GroupAdminModel groupAdminModel, final CommonCallBack commonCallBack) {
        if (showMoreMsgsDeleteDialog != null && showMoreMsgsDeleteDialog.isShowing()) {
            return;
        }
        showMoreMsgsDeleteDialog = new DeleteMsgDialog(activity, checkLists, conversationModel, groupAdminModel);
        showMoreMsgsDeleteDialog.setmOnResultListener(new DeleteMsgDialog.OnResultListener() {
            @Override
            public void onSuccess(int result) {
                if (result == 1) {
                    ChatRequestHelper.deleteOtherRequest(activity, actName, conversationModel, checkLists, new CommonCallBack() {
                        @Override
                        public void callback() {
                            if (commonCallBack != null) {
                                commonCallBack.callback();
                            }
                        }
                    });

                } else if (result == 2) {
                    if (commonCallBack != null) {
                        commonCallBack.callback();
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
        showMoreMsgsDeleteDialog.show();

    }

    /**
     * Decides how the selected messages are forwarded. mediaDisShow stays true only when there is
     * more than one message, none of them has one of the listed excluded types, and every type 2,
     * 3 or 6 message has a raw remote path containing AppConfig.FILE_DOMAIN. An empty list skips
     * the loop and reaches forwardDialog with mediaDisShow true.
     */
    public static void showForwardDialog(Activity activity, List<MsgTemporaryModel> groupLists, CommonCallBack callBack) {
        boolean mediaDisShow = true;
        for (MsgTemporaryModel model : groupLists) {
            if (model.getMsgType() == 45 || model.getMsgType() == 4
                    || model.getMsgType() == 21 || model.getMsgType() == 60 ||
                    model.getMsgType() == 20 || model.getMsgType() == 67) {
                mediaDisShow = false;
                break;
            }

            // media messages can only be merged when their file is already on the file server
            if ((model.getMsgType() == 2 || model.getMsgType() == 3 || model.getMsgType() == 6) &&
                    ((model.getMediaMsgModel() == null || TextUtils.isEmpty(model.getMediaMsgModel().getRawRemotePath())) ||
                            !model.getMediaMsgModel().getRawRemotePath().contains(AppConfig.FILE_DOMAIN))) {
                mediaDisShow = false;
                break;
            }

        }
        // A single message never enables the media option.
        if (groupLists.size() == 1) {
            mediaDisShow = false;
        }
        // A single message of type 60 gets the per-photo choice. Any other single message goes
        // straight to ForwardMsgsActivity in mode 0, and callBack runs right after the activity is
        // started.
        if (groupLists.size() == 1) {
            if (msgHasPhonos(groupLists)) {
                potohsForwardDialog(activity, groupLists, callBack);
            } else {
                ForwardMsgsActivity.startForwardActivity(activity, 0, groupLists);
                if (callBack != null) {
                    callBack.callback();
                }
            }
        } else {
            forwardDialog(activity, mediaDisShow, groupLists, callBack);
        }
    }

    /**
     * Lets the user forward the first message's photos one by one or forward the whole list
     * unchanged in mode 0. Only forwardMsgs.get(0) is read for the one-by-one option, so the list
     * must not be empty.
     */
    public static void potohsForwardDialog(Activity activity, List<MsgTemporaryModel> forwardMsgs, final CommonCallBack commonCallBack) {
        if (potohsForwardDialog != null && potohsForwardDialog.isShowing()) {
            return;
        }

        potohsForwardDialog = new BottomDialog(activity,
                activity.getResources().getString(R.string.forward_one_by_one),
                activity.getResources().getString(R.string.forward_group_diagram),
                "", new BottomDialog.ComommonItemClick() {
            @Override
            public void callback(int result) {
                if (result == BottomDialog.COMMON_DIALOG_ONE) {
                    // Builds one new temporary message per entry of getPhotos(). Each one copies
                    // the ids, privacy, chat type, sender and timestamp of the first message, so a
                    // message with three photos yields three forwards.
                    List<MsgTemporaryModel> onebyOneList = new ArrayList<>();
                    for (MediaMsgModel model : forwardMsgs.get(0).getPhotos()) {

                        MsgTemporaryModel msgTemporaryModel = MsgHelper.newSendTemporaryMsg(forwardMsgs.get(0).getLocalId(), forwardMsgs.get(0).getIsPrivate(),
                                forwardMsgs.get(0).getChatType(), forwardMsgs.get(0).getReferenceMsgId(), forwardMsgs.get(0).getMsgId(),
                                forwardMsgs.get(0).getClientMsgId(), 0, forwardMsgs.get(0).getSendUid(),
                                forwardMsgs.get(0).getTimesTamp());
                        // A video type of 3 builds a type-3 video media model that carries the
                        // duration. Anything else builds a type-2 image model with width and
                        // height. Both branches set the message type to the entry's video type.
                        if (model.getVideoType() == 3) {
                            MediaMsgModel mediaMsgModel = MsgHelper.newMediaMsgModel(model.getMsgId(), model.getClientMsgId(),
                                    model.getLocalId(), model.getIsPrivate(),
                                    model.getChatType(), 3, model.getSendUid(), model.getTimesTamp(), 0);
                            MsgHelper.newSendVideoMsg(mediaMsgModel, model.getLocalPath(), model.getLocalThumbPath(), 0, 0, model.getDuration());
                            // Copying the remote paths keeps a reference to the already uploaded
                            // file on the forwarded message.
                            mediaMsgModel.setRawRemotePath(model.getRawRemotePath());
                            mediaMsgModel.setThumbRemotePath(model.getThumbRemotePath());
                            msgTemporaryModel.setMediaMsgModel(mediaMsgModel);
                            msgTemporaryModel.setMsgType(model.getVideoType());
                        } else {
                            MediaMsgModel mediaMsgModel = MsgHelper.newMediaMsgModel(model.getMsgId(), model.getClientMsgId(),
                                    model.getLocalId(), model.getIsPrivate(),
                                    model.getChatType(), 2, model.getSendUid(), model.getTimesTamp(), 0);
                            MsgHelper.newSendImageMsg(mediaMsgModel, model.getLocalPath(), model.getLocalThumbPath(), model.getWidth(), model.getHeight());
                            mediaMsgModel.setRawRemotePath(model.getRawRemotePath());
                            mediaMsgModel.setThumbRemotePath(model.getThumbRemotePath());
                            msgTemporaryModel.setMediaMsgModel(mediaMsgModel);
                            msgTemporaryModel.setMsgType(model.getVideoType());
                        }
                        onebyOneList.add(msgTemporaryModel);
                    }
                    ForwardMsgsActivity.startForwardActivity(activity, 0, onebyOneList);
                    if (commonCallBack != null) {
                        commonCallBack.callback();
                    }
                } else if (result == BottomDialog.COMMON_DIALOG_TOW) {
                    ForwardMsgsActivity.startForwardActivity(activity, 0, forwardMsgs);
                    if (commonCallBack != null) {
                        commonCallBack.callback();
                    }
                }

            }
        });
        potohsForwardDialog.show();
    }

    /**
     * Returns true only when every message has type 60. It returns true for an empty list and
     * false as soon as one message differs.
     */
    private static boolean msgHasPhonos(List<MsgTemporaryModel> forwardMsgs) {
        for (MsgTemporaryModel model : forwardMsgs) {
            if (model.getMsgType() != 60) {
                return false;
            }
        }
        return true;
    }

    /**
     * Before forwarding, messages of type 4 are removed from the list. Result 2 forwards in mode 1
     * and result 1 in mode 0. commonCallBack runs for every result, even one that starts nothing.
     */
    public static void forwardDialog(Activity activity, boolean mediaDisShow, List<MsgTemporaryModel> groupLists, CommonCallBack commonCallBack) {
        if (forwardDialog != null && forwardDialog.isShowing()) {
            return;
        }

        forwardDialog = new ForwardDialog(activity, mediaDisShow, new DialogClickCallback() {
            @Override
            public void callback(int result) {
                List<MsgTemporaryModel> newGroupLists = new ArrayList<>();
                for (MsgTemporaryModel modell : groupLists) {
                    if (modell.getMsgType() != 4) {
                        newGroupLists.add(modell);
                    }
                }
                if (result == 2) {
                    ForwardMsgsActivity.startForwardActivity(activity, 1, newGroupLists);
                } else if (result == 1) {
                    ForwardMsgsActivity.startForwardActivity(activity, 0, newGroupLists);
                }

                if (commonCallBack != null) {
                    commonCallBack.callback();
                }

            }
        });
        forwardDialog.show();
    }


    /**
     * Asks the user to confirm before dialing. The message shows "+", the area code, a space and
     * the number, and the positive button hands the same values to the three-argument phoneCall.
     */
    public static void sureToPhoneCall(final Activity activity, final String areaCode, final String mobile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setTitle(activity.getString(R.string.sure_to_call));
        builder.setMessage("+" + areaCode + " " + mobile);
        builder.setNegativeButton(activity.getString(R.string.commondialog_btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(activity.getString(R.string.commondialog_btn_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                phoneCall(activity, areaCode, String.valueOf(mobile));
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Dials areaCode plus mobile when CALL_PHONE is granted. Otherwise it only requests the
     * permission with code 106 and dials nothing, so the caller has to retry after the grant. An
     * empty mobile does nothing.
     */
    public static void phoneCall(Activity activity, String areaCode, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 106);
        } else {
            StringBuffer sb = new StringBuffer();
            // A "+" is added only when areaCode is non-empty and lacks one. For example, "44" and
            // "12345" give "tel:+4412345", and "+44" gives the same result.
            if (!TextUtils.isEmpty(areaCode)) {
                if (!areaCode.startsWith("+")) {
                    sb.append("+");
                }
                sb.append(areaCode);
            }
            sb.append(mobile);
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + sb.toString());
            intent.setData(data);
            activity.startActivity(intent);
        }

    }

    /**
     * Dials mobile as given, with no area code. It does nothing for an empty number or a destroyed
     * activity.
     */
    public static void phoneCall(Activity activity, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        if (Utils.isDestroy(activity)) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // remember the number so the calling screen can dial it once permission is granted
            String activityName = activity.getLocalClassName();
            // The check matches on the activity's class name relative to the package, and each
            // cast is reached only after its name check. Activities of any other kind still get
            // the permission request but store no number.
            if (activityName.contains("ChatActivity")) {
                ChatActivity chatActivity = (ChatActivity) activity;
                if (chatActivity != null) {
                    chatActivity.setAutoLinkNum(mobile);
                }
            } else if (activityName.contains("MixedMessageDetailsActivity")) {
                MixedMessageDetailsActivity chatActivity = (MixedMessageDetailsActivity) activity;
                if (chatActivity != null) {
                    chatActivity.setAutoLinkNum(mobile);
                }
            }
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 106);
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append(mobile);
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + sb.toString());
            intent.setData(data);
            activity.startActivity(intent);
        }
    }

    /**
     * Shows a two-item sheet with num as the title and areaCode as the second item. With no
     * callback and no area code, the title gets the call label as a prefix and the first item
     * dials num through phoneCall. With a callback, the items report 1 and 2, and without one the
     * second item does nothing.
     */
    public static void popupCallDialog(Activity activity, String num, String areaCode, final IntegerCallBack integerCallBack) {
        if (popupCallDialog != null && popupCallDialog.isShowing()) {
            return;
        }
        String title = num;
        String desc = areaCode;
        if (integerCallBack == null && TextUtils.isEmpty(areaCode)) {
            title = activity.getString(R.string.app_call_num_phone) + ":" + num;
        }
        popupCallDialog = new BottomDialog(activity, title, desc,
                "", new BottomDialog.ComommonItemClick() {
            @Override
            public void callback(int result) {
                if (result == BottomDialog.COMMON_DIALOG_ONE) {
                    if (integerCallBack != null) {
                        integerCallBack.callback(1);
                    } else {
                        phoneCall(activity, num);
                    }

                } else if (result == BottomDialog.COMMON_DIALOG_TOW) {
                    if (integerCallBack != null) {
                        integerCallBack.callback(2);
                    }
                }
            }
        });
        popupCallDialog.show();
    }


    /**
     * Confirms removal of uid from the blacklist. Cancelling passes 0 to callBack, and confirming
     * passes on the code returned by BlackUserHelper. callBack is called without a null check.
     */
    public static void moveBlack(final Activity mContext, final String actName, final String uid, final IntegerCallBack callBack) {
        if (moveBlackDialog != null && moveBlackDialog.isShowing()) {
            return;
        }

        moveBlackDialog = new CommonDialog(mContext, mContext.getResources().getString(R.string.commondialog_title),
                mContext.getResources().getString(R.string.alert_remove_blacklist), new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int result) {
                if (result == CommonDialog.COMMON_DIALOG_SURE) {
                    BlackUserHelper.getInstance().removeBlackFriend(mContext, actName, uid, new IntegerCallBack() {
                        @Override
                        public void callback(int code) {
                            // Code 1 means the server removal succeeded, and the local contact is
                            // then moved out of the blacklist. Re-reading the contact after that
                            // update lets the code post event_update_contact only when the stored
                            // contact is not marked as a stranger.
                            if (code == 1) {
                                ContactModel contactModel = DbHelper.getInstance().getContactById(uid);
                                DbHelper.getInstance().shiftOutBlackFriend(contactModel);

                                // Long.valueOf throws NumberFormatException if uid is not numeric.
                                ContactModel contactModel2 = DbHelper.getInstance().getContactById(uid);
                                if (contactModel2 != null && contactModel2.getStranger() == 0) {
                                    EventBus.getDefault().post(new FlyMessageEvent("event_update_contact", Long.valueOf(uid).longValue(), true));
                                }
                            }
                            callBack.callback(code);
                        }
                    });

                } else {
                    callBack.callback(0);
                }
            }
        });
        moveBlackDialog.show();
    }


    /**
     * Shows a one-button alert. Dismissing it finishes the activity and clears the conversation
     * for localId. When no conversation is stored, a stand-alone model with chat type 2 and
     * isPrivate 0 is built so that clearGroup still gets a model.
     */
    public static void showErrorAlertDialog(final Activity activity, String desc, final String localId) {

        if (errorAlertDialog != null && errorAlertDialog.isShowing()) {
            return;
        }
        ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(localId, 0);
        if (conversationModel == null) {
            conversationModel = new ConversationModel();
            conversationModel.setLocalId(localId);
            conversationModel.setChatType(2);
            conversationModel.setIsPrivate(0);
        }
        errorAlertDialog = new CommonDialog(activity,
                activity.getResources().getString(R.string.commondialog_title), desc, activity.getResources().getString(R.string.i_know),
                "hide",
                false, new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int result) {

            }
        });
        // The dialog is already stored in the static field here, but a destroyed activity means it
        // is never shown and no dismiss listener is attached.
        if (Utils.isDestroy(activity)) {
            return;
        }
        errorAlertDialog.show();
        // The lambda needs an effectively final copy because conversationModel may be reassigned
        // above.
        ConversationModel finalConversationModel = conversationModel;
        errorAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.finish();
                DbHelper.getInstance().clearGroup(localId, finalConversationModel, true);
            }
        });

    }


    /**
     * Dismisses each tracked dialog that is currently showing and clears its field. Dialogs that
     * are not showing keep their references, and showBlackDialog is left for dissShowBlackDialog.
     */
    public static void dissDialog() {
        if (shareLinkDialog != null && shareLinkDialog.isShowing()) {
            shareLinkDialog.dismiss();
            shareLinkDialog = null;
        }
        if (showCopyPop != null && showCopyPop.isShowing()) {
            showCopyPop.dismiss();
            showCopyPop = null;
        }
        if (showCallVideoDialog != null && showCallVideoDialog.isShowing()) {
            showCallVideoDialog.dismiss();
            showCallVideoDialog = null;
        }
        if (popupCallDialog != null && popupCallDialog.isShowing()) {
            popupCallDialog.dismiss();
            popupCallDialog = null;
        }
        if (showMoreMsgsDeleteDialog != null && showMoreMsgsDeleteDialog.isShowing()) {
            showMoreMsgsDeleteDialog.dismiss();
            showMoreMsgsDeleteDialog = null;
        }
        if (potohsForwardDialog != null && potohsForwardDialog.isShowing()) {
            potohsForwardDialog.dismiss();
            potohsForwardDialog = null;
        }
        if (forwardDialog != null && forwardDialog.isShowing()) {
            forwardDialog.dismiss();
            forwardDialog = null;
        }
        if (moveBlackDialog != null && moveBlackDialog.isShowing()) {
            moveBlackDialog.dismiss();
            moveBlackDialog = null;
        }
        if (errorAlertDialog != null && errorAlertDialog.isShowing()) {
            errorAlertDialog.dismiss();
            errorAlertDialog = null;
        }
    }

    /**
     * Shows a dismissible alert with the given text. It reuses the open one if it is still
     * showing, so new content is ignored until that alert closes.
     */
    public static void showLimitedDialog(Activity context, String content) {
        if (showBlackDialog != null && showBlackDialog.isShowing()) {
            return;
        }
        showBlackDialog = new CommonDialog(context,
                context.getResources().getString(R.string.commondialog_title),
                content, "", "hide", true, new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int result) {
            }
        });
        showBlackDialog.show();
    }


    /**
     * Closes the limited dialog only if it is showing and clears its field.
     */
    public static void dissShowBlackDialog() {
        if (showBlackDialog != null && showBlackDialog.isShowing()) {
            showBlackDialog.dismiss();
            showBlackDialog = null;
        }
    }

}
