/*
 * Turns an incoming chat message into user alerts: a floating head toast over the screen and a
 * system notification in the status bar. notifyByMsg is the entry point. On the current activity's
 * UI thread it loads or creates the conversation and drops muted, pulled, offline-sync and
 * self-sent messages. It may show the head toast, then picks a title and avatar and hands them to
 * showNotifition. Both alert paths read the user's VoiceSettingModel to decide whether the message
 * text is previewed or replaced by a generic notice string. getDefaultContentByLocale supplies a
 * fallback push text from the saved language index.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.framework.common.RecMsgManager;
import com.lorvidor.flychat.model.AtMenberModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.VoiceSettingModel;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.RomUtils.FloatWindowManager;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.languagelib.CommSharedUtil;
import com.lorvidor.flychat.view.WindowHeadToast;
import com.lorvidor.italk.R;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class LocalNorificationManager {

    /**
     * Entry point for one received message; pullmsg is true for messages fetched in a pull, which
     * update the UI but raise no pop-up.
     */
    public static void notifyByMsg(MsgTemporaryModel msgItem, boolean pullmsg){
        // The fields are copied into effectively-final locals so the Runnable and the Glide
        // callbacks below can read them after this method has returned.
        long mlocalId = msgItem.getLocalId();
        int isPrivate = msgItem.getIsPrivate();
        int chatType = msgItem.getChatType();
        int msgType = msgItem.getMsgType();
        long oprId = msgItem.getOprId();
        // Nothing is posted when Utils.isDestroy reports the current activity, because its
        // runOnUiThread is the only route into the alert logic.
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        if(Utils.isDestroy(activity)){
            ItalkLog.e("Debug","activity=null");
            return;
        }
        ItalkLog.e("Debug",Utils.getActivityName(activity));
        // All lookups, filtering and posting below happen on the UI thread; a return inside run()
        // skips both the head toast and the system notification.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConversationModel conversationModel = null;
                try {
                    String receiver = String.valueOf(mlocalId);
                    // The conversation is keyed by the chat's local id as a string plus the
                    // private flag.
                    conversationModel = DbHelper.getInstance().getConversationByLocalId(receiver, isPrivate);
                    if (conversationModel == null) {
                        String currActName = UCManager.getInstance().getFlyMainActivityName();
                        // A message for an unknown chat creates its conversation here, so the
                        // checks below always work with a stored record when creation succeeds.
                        conversationModel = RecMsgManager.getInstance().createConversation(currActName, receiver, isPrivate, chatType);
                    }
                    // A muted (disturb) conversation only has its unread state updated and then
                    // ends the whole flow, so neither a toast nor a notification appears.
                    if (conversationModel != null && conversationModel.isDisturb()) {
                        ItalkLog.sysOut("关闭当前用户消息通知");
                        try {
                            DbHelper.getInstance().updateConversationUnread(receiver, isPrivate, chatType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed lookup or creation is printed above and leaves conversationModel null,
                // which stops the flow here.
                if (conversationModel == null)
                    return;
                //判断如果源不是当前用户（多终端消息同步）APP处于background
                if (!App.getInstance2().isActive() && !Utils.isLockScreen(App.getInstance())) {
                    // While an HTTP pull of offline messages is running, the flow ends here, so no
                    // system notification is posted either.
                    if (RecMsgManager.hasHttpPullMsgInProgress)//离线消息不弹窗
                        return;
                    //拉取的消息不弹窗，只显示在界面上
                    if (pullmsg)
                        return;
                    // In a group (chat type 2) the sender is oprId; in other chats it is the local
                    // id. A match with the logged-in user means the message came from this account
                    // on another device.
                    if (chatType == 2) {
                        if (oprId == UCManager.getInstance().getUserId())// 自己不弹窗
                            return;
                    } else {
                        if (mlocalId == UCManager.getInstance().getUserId())// 自己不弹窗
                            return;
                    }
                    // After the head toast, control falls through to the title and avatar
                    // resolution, so the system notification is posted as well.
                    LocalNorificationManager.showWindowHeadToast(msgItem, conversationModel);
                }
                //判断前端台是当前页面
                if (App.getInstance2().isActive() && !Utils.isLockScreen(App.getInstance())) {
                    if (RecMsgManager.hasHttpPullMsgInProgress)
                        return;
                    //拉取的消息不弹窗，只显示在界面上
                    if (pullmsg)
                        return;
                    if (chatType == 2) {
                        if (oprId == UCManager.getInstance().getUserId())// 自己不弹窗
                            return;
                    } else {
                        if (mlocalId == UCManager.getInstance().getUserId())// 自己不弹窗
                            return;
                    }

                    // Re-read at this point because the foreground activity may have changed since
                    // the outer lookup.
                    Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                    String name = "";
                    if (activity != null)
                        name = activity.getLocalClassName();
                    // Matching is by substring of the activity's local class name, so any activity
                    // whose name contains these fragments is treated the same way.
                    if (name.contains("MultiCallActivity") && msgType == 61)//正在群视频通话中，收到群视频的话，不弹消息通知栏
                        return;
                    if (name.contains("LiveAvtivity") && msgType == 63)//正在直播中，收到群直播的话，不弹消息通知栏
                        return;
                    if (name.contains("ChatActivity")) {
                        try {
                            // A ChatActivity showing the same chat (same private flag and local
                            // id) gets no pop-up; if the cast throws, the exception is printed and
                            // the toast still shows.
                            if (isPrivate == ((ChatActivity) activity).getIsPrivate() && mlocalId == ((ChatActivity) activity).getLocalId())
                                return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    LocalNorificationManager.showWindowHeadToast(msgItem, conversationModel);
                }
                // The conversation's username is the fallback title when no group profile or
                // contact record exists.
                String titleStr = conversationModel.getUsername();
                if (msgItem.getChatType() == 2) {
                    // Groups are titled by their profile name. With an avatar URL the notification
                    // waits for Glide; without one a bitmap is drawn from the conversation's
                    // username and local id.
                    GroupProfile groupModel = DbHelper.getInstance().getGroupProfile(String.valueOf(mlocalId));
                    if (groupModel != null) {
                        String finalTitleStr = groupModel.getName();
                        if (!TextUtils.isEmpty(groupModel.getAvatar())) {
                            // The notification is posted from the Glide callback, so it appears
                            // after the image has loaded. If the load fails, it is posted with
                            // the default logo instead.
                            Glide.with(App.getInstance()).asBitmap().load(groupModel.getAvatar()).into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    showNotifition(msgItem, finalTitleStr, resource, true, pullmsg);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    showNotifition(msgItem, finalTitleStr, null, true, pullmsg);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                        } else {
                            showNotifition(msgItem, finalTitleStr, ImageUtils.createBitmapByName(App.getInstance(), conversationModel.getUsername(), conversationModel.getLocalId()), true, pullmsg);
                        }
                    } else {
                        showNotifition(msgItem, titleStr, ImageUtils.createBitmapByName(App.getInstance(), conversationModel.getUsername(), conversationModel.getLocalId()), true, pullmsg);
                    }
                } else {
                    // For non-group chats the contact is looked up by the chat's local id and
                    // titled via ShowNameUtils. For example, a contact with an empty avatar gets
                    // the generated name bitmap instead of a network load.
                    ContactModel friend = DbHelper.getInstance().getContactById(String.valueOf(mlocalId));
                    if (friend != null) {
                        String finalTitleStr = ShowNameUtils.showName(friend);
                        if (!TextUtils.isEmpty(friend.getAvatar())) {
                            // Same asynchronous pattern as the group branch: the notification is
                            // posted from onResourceReady, or with a null bitmap from
                            // onLoadFailed, which showNotifition replaces with the app logo.
                            Glide.with(App.getInstance()).asBitmap().load(friend.getAvatar()).into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    showNotifition(msgItem, finalTitleStr, resource, true, pullmsg);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    showNotifition(msgItem, finalTitleStr, null, true, pullmsg);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                        } else {
                            showNotifition(msgItem, finalTitleStr, ImageUtils.createBitmapByName(App.getInstance(), conversationModel.getUsername(), conversationModel.getLocalId()), true, pullmsg);
                        }
                    } else {
                        ItalkLog.sysOut("friend==null");
                        // No contact record: the conversation username and a generated bitmap are
                        // used, so the notification is still posted.
                        showNotifition(msgItem, titleStr, ImageUtils.createBitmapByName(App.getInstance(), conversationModel.getUsername(), conversationModel.getLocalId()), true, pullmsg);
                    }
                }
            }
        });
    }

    /**
     * Builds and posts one status-bar notification; isMessage selects a per-conversation tag and
     * tap action, while false uses the fixed tag "call" with no tap intent.
     */
    public static void showNotifition(MsgTemporaryModel msgItem, String titleStr, Bitmap bitmap, boolean isMessage, boolean pullmsg) {
        // Messages sent by the current user (multi-device sync) are never posted; this guard also
        // protects the direct callers that bypass notifyByMsg.
        if(msgItem.getSendUid()==UCManager.getInstance().getUserId()){
            ItalkLog.d("msg-pull","showNotifition同步消息：");
            return;
        }
        ItalkLog.sysOut("发送消息通知");
        // A null bitmap, as passed from a failed avatar load, becomes the bundled logo.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(App.getInstance().getResources(), R.drawable.logo);
        }
        // Preview is on unless the user's setting for that chat kind is exactly "NO": Preview
        // governs chat type 1 and GroupPreview governs chat type 2. A missing settings row keeps
        // preview on.
        VoiceSettingModel voiceSettingModel = DbHelper.getInstance().getVoiceSetting(UCManager.getInstance().getUserId());
        boolean isSetPreview = true;
        if (voiceSettingModel != null) {
            if (msgItem.getChatType() == 1 && "NO".equals(voiceSettingModel.getPreview())) {
                isSetPreview = false;
            }
            if (msgItem.getChatType() == 2 && "NO".equals(voiceSettingModel.getGroupPreview())) {
                isSetPreview = false;
            }
        } else {
            isSetPreview = true;
        }
        // The switch writes the display text back into msgItem, so the caller's model is changed.
        // Message types not listed keep their existing text.
        if (isSetPreview) {
            switch (msgItem.getMsgType()) {
                case 1:
                    msgItem.setText(Utils.getStringByRes(R.string.location_recv));
                    break;
                case 2:
                    msgItem.setText(Utils.getStringByRes(R.string.picture));
                    break;
                case 4:
                    msgItem.setText(Utils.getStringByRes(R.string.voice_msg));
                    break;
                case 6:
                    msgItem.setText(Utils.getStringByRes(R.string.file));
                    break;
                case 45:
                    msgItem.setText(Utils.getStringByRes(R.string.card_message));
                    break;
                case 0:
                    // Edited messages show their text content instead of the original text. If
                    // @-mentions are found, the mention string from ChatAltHelper replaces the
                    // whole text.
                    String content = msgItem.isEditStatus() ? msgItem.getTextContent() : msgItem.getText();
                    List<AtMenberModel> atMenberModels = ChatAltHelper.getInstance().matchAtContent(content);
                    if (atMenberModels.size() > 0) {
                        msgItem.setText(ChatAltHelper.getInstance().atString(atMenberModels));
                    } else {
                        msgItem.setText(content);
                    }
                    break;
                case 9:
                case 10:
                case 29:
                case 30:
                    // These types produce their digest from the message's type, text, text content
                    // and the current activity.
                    msgItem.setText(ChatGroupInfo.getDigest(msgItem.getMsgType(), msgItem.getType(), msgItem.getText(), msgItem.getTextContent(),MyActivityManager.getInstance().getCurrentActivity()));
                    break;
                case 25:
                    msgItem.setText(ChatGroupInfo.getDigest(msgItem.getMsgType(), msgItem.getType(), msgItem.getText(), msgItem.getTextContent(),MyActivityManager.getInstance().getCurrentActivity()));
                    break;
                case 3:
                    msgItem.setText(Utils.getStringByRes(R.string.video));
                    break;
                case 100://单聊 音视频
                    if (msgItem.getMsgContent().isVideoChat()) {
                        msgItem.setText(Utils.getStringByRes(R.string.chat_tools_video));
                    } else {
                        msgItem.setText(Utils.getStringByRes(R.string.chat_tools_audio));
                    }
                    break;
                case 61://群视频通话呼叫
                    if (!msgItem.getMsgContent().isVideoChat() && msgItem.getMsgContent().getCallState() == 1) {
                        // Voice and video group calls differ by isVideoChat. Call state 1 selects
                        // the "opened" string and 2 the "ended" string; any other state leaves the
                        // text as it was.
                        msgItem.setText(MyActivityManager.getInstance().getCurrentActivity().getResources().getString(R.string.group_open_group_voice_call, ""));
                    } else if (!msgItem.getMsgContent().isVideoChat() && msgItem.getMsgContent().getCallState() == 2) {
                        msgItem.setText(Utils.getStringByRes(R.string.group_call_ended));
                    } else if (msgItem.getMsgContent().isVideoChat() && msgItem.getMsgContent().getCallState() == 1) {
                        msgItem.setText(MyActivityManager.getInstance().getCurrentActivity().getResources().getString(R.string.group_open_group_voice_call2, ""));
                    } else if (msgItem.getMsgContent().isVideoChat() && msgItem.getMsgContent().getCallState() == 2) {
                        msgItem.setText(Utils.getStringByRes(R.string.group_call_ended2));
                    }
                    break;
                case 60:
                    msgItem.setText(Utils.getStringByRes(R.string.group_message));
                    break;
                case 63:
                    if (msgItem.getMsgContent().getCallState() == 1) {
                        msgItem.setText(Utils.getStringByRes(R.string.group_live_start));
                    } else {
                        msgItem.setText(Utils.getStringByRes(R.string.group_live_end));
                    }
                    break;
            }
        } else {
            // With preview off every message shows the same generic new-notice string, whatever
            // its type.
            msgItem.setText(Utils.getStringByRes(R.string.Melon_newnotice));
        }
        // The id string chosen here keys the notification tag, the tap extras and the unread count
        // lookup. Because of the early return above, it is the local id.
        String uniqueTapMsgIdStr = msgItem.getSendUid()==UCManager.getInstance().getUserId()?""+msgItem.getRecId():""+msgItem.getLocalId();
        int isPrivate = msgItem.getIsPrivate();
        int chatType = msgItem.getChatType();
        // The tag, with the fixed id 4000 used in notify below, identifies the notification, so a
        // newer alert with the same tag replaces the older one instead of stacking.
        String tag = isMessage ? UnreadNotificationHelper.tagFor(uniqueTapMsgIdStr, isPrivate) : "call";
        PendingIntent tapPending = null;
        if (isMessage) {
            // The tap intent is built from the same tag and the conversation identity and title,
            // so a tap can open the matching chat.
            PendingIntent intent = UnreadNotificationHelper.tapIntent(App.getInstance(), tag,
                    UnreadNotificationHelper.tapExtras(uniqueTapMsgIdStr, isPrivate, chatType, titleStr));
            tapPending = intent;
        }
        NotificationManager notificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getInstance(), "chat_message");

        //设置角标未读数
        int unreadCount = 0;
        if (isMessage) {
            // Unread count for this conversation drives both setNumber and the launcher badge; it
            // stays 0 for non-message alerts.
            unreadCount = DbHelper.getInstance().getConversationUnreadCount(uniqueTapMsgIdStr, isPrivate,chatType);
        }
        // Devices whose manufacturer is "google" use the launcher mipmap as the small icon; all
        // others use the logo drawable.
        int smallIcon = "google".equalsIgnoreCase(Build.MANUFACTURER) ? R.mipmap.ic_launcher : R.drawable.logo;
        Notification notification;
        // From Android 8.0 every notification needs a channel, and sound and vibration come from
        // the channel; older versions set the ringtone on the builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android8.0以上
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            // Channel id "chat_message" must match the id given to the Builder and setChannelId,
            // or the notification would land in a channel that was never configured.
            NotificationChannel channel = new NotificationChannel("chat_message", "新消息通知", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.shouldShowLights();
            channel.canBypassDnd();
            channel.enableLights(true);//闪光
            channel.enableVibration(true);//振动
            channel.setShowBadge(true);//角标
            // Called on every post. Creating a channel that already exists keeps the user's
            // changes to its settings, so this only takes effect the first time.
            notificationManager.createNotificationChannel(channel);
            // setOnlyAlertOnce keeps an updated notification with the same tag from sounding or
            // vibrating again; the empty BigTextStyle text leaves the collapsed content text as
            // the visible line.
            notification = builder.setChannelId("chat_message")
                    .setLargeIcon(bitmap)
                    .setSmallIcon(smallIcon)
                    .setColor(App.getInstance().getColor(R.color.color_3377FF))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(""))
                    .setOnlyAlertOnce(true)// 通知只在第一次出现时提醒声音但不会通过重复性通知使声音和震动不停发出
                    .setContentTitle(titleStr)
                    .setContentText(msgItem.getText())
                    .setWhen(System.currentTimeMillis())// 设置时间发生变化
                    .setShowWhen(true)// 设置是否显示时间
                    .setOngoing(false)
                    .setAutoCancel(true)// 点击通知后自动取消
                    .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setNumber(unreadCount)//红色的消息数量
                    .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                    .setContentIntent(tapPending)
                    .build();
        } else {
            // Pre-8.0 path: the default notification ringtone is set explicitly, plus a ticker
            // line.
            Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notification = builder
                    .setLargeIcon(bitmap)
                    .setSmallIcon(smallIcon)
                    .setColor(App.getInstance().getColor(R.color.color_3377FF))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(""))
                    .setContentTitle(titleStr)
                    .setContentText(msgItem.getText())
                    .setWhen(System.currentTimeMillis())// 设置时间发生变化
                    .setShowWhen(true)// 设置是否显示时间
                    .setTicker("收到新消息")
                    .setSound(defaultRingtoneUri)
                    .setOngoing(false)
                    .setAutoCancel(true)// 点击通知后自动取消
                    .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setNumber(unreadCount)//红色的消息数量
                    .setContentIntent(tapPending)
                    .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                    .build();
        }
        // The unread count is also passed to ShortcutBadger for the launcher icon badge.
        ShortcutBadger.applyNotification(App.getInstance(), notification, unreadCount);
        // Posting uses the tag built above with the fixed id 4000.
        notificationManager.notify(tag, 4000, notification);

        // Wakes the screen after each post so the alert is visible.
        Utils.wakeUpScreen(App.getInstance());//点亮屏幕
    }


    /**
     * 前台后台浮窗头像显示
     */
    public static void showWindowHeadToast(MsgTemporaryModel msgItem, ConversationModel conversationModel) {
        //没有开启悬浮窗权限
        if (!FloatWindowManager.getInstance().isApplyShowFolatWindow(App.getInstance())) {
            ItalkLog.d("msg-pull","没有开启悬浮窗权限：");
            return;
        }
        //同步消息不弹窗
        if(msgItem.getSendUid()==UCManager.getInstance().getUserId()){
            return;
        }
        // Shows the floating head toast for one message, which needs the overlay permission and a
        // message not sent by this account. The current activity is the source of every string
        // below, so it must be non-null here.
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        long sendUId = msgItem.getSendUid();
        // The contact is looked up by the sender's uid, not by the chat's local id as in
        // notifyByMsg, so in non-group chats the title is the sender's display name.
        ContactModel friendModel = DbHelper.getInstance().getContactById(String.valueOf(sendUId));
        String userName = conversationModel.getUsername();
        // The generic notice is the default text and is what remains when preview is off.
        String content = activity.getString(R.string.Melon_newnotice);
        int isPrivate = conversationModel.getIsPrivate();

        String heardUrl = "";
        // Groups take the profile's name and avatar; other chats take the contact's display name
        // and avatar. Either falls back to the conversation username and an empty URL when the
        // record or avatar is missing.
        if (msgItem.getChatType() == 2) {
            GroupProfile groupProfileModel = DbHelper.getInstance().getGroupProfile(String.valueOf(msgItem.getLocalId()));
            if (groupProfileModel != null) {
                // 群聊
                userName = groupProfileModel.getName();
                if (!TextUtils.isEmpty(groupProfileModel.getAvatar())) {
                    heardUrl = groupProfileModel.getAvatar();
                }
            }
        }else{
            if (friendModel != null) {
                // 联系人
                userName = ShowNameUtils.showName(friendModel);
                if (!TextUtils.isEmpty(friendModel.getAvatar())) {
                    heardUrl = friendModel.getAvatar();
                }
            }
        }
        // The message's type field is passed to the digest builder as its second argument.
        long msgId = msgItem.getType();
        int type = msgItem.getMsgType();
        String forward_details = msgItem.getTextContent();
        String contentType = msgItem.getText();
        boolean isEdit = msgItem.isEditStatus();
        // Same preview rule as in showNotifition: "NO" for the matching chat kind disables
        // type-specific text.
        VoiceSettingModel voiceSettingModel = DbHelper.getInstance().getVoiceSetting(UCManager.getInstance().getUserId());
        boolean isSetPreview = true;
        if (voiceSettingModel != null) {
            if (msgItem.getChatType() == 1 && "NO".equals(voiceSettingModel.getPreview())) {
                isSetPreview = false;
            }
            if (msgItem.getChatType() == 2 && "NO".equals(voiceSettingModel.getGroupPreview())) {
                isSetPreview = false;
            }
        } else {
            isSetPreview = true;
        }
        // Unlike showNotifition, this switch only computes a local string and leaves msgItem
        // unchanged. Types 11, 21 and 67 are also handled here.
        if (isSetPreview) {
            switch (type) {
                case 1:
                    content = activity.getString(R.string.location_recv);
                    break;
                case 2:
                    content = activity.getString(R.string.picture);
                    break;
                case 4:
                    content = activity.getString(R.string.voice_msg);
                    break;
                case 6:
                    content = activity.getString(R.string.file);
                    break;
                case 21:
                    content = forward_details;
                    break;
                case 45:
                    content = activity.getString(R.string.card_message);
                    break;
                case 0:
                    // For edited messages the text content is shown instead of the original text.
                    // When mentions are found, the mention string replaces it.
                    content = isEdit ? forward_details : contentType;
                    List<AtMenberModel> atMenberModels = ChatAltHelper.getInstance().matchAtContent(content);
                    if (atMenberModels.size() > 0) {
                        content = ChatAltHelper.getInstance().atString(atMenberModels);
                    }
                    break;
                case 9:
                case 10:
                case 11:
                case 29:
                case 30:
                    // Digest types build their text from the message fields with the current
                    // activity passed along.
                    content = ChatGroupInfo.getDigest(type, msgId, contentType, forward_details,activity);
                    break;
                case 25:
                    content = ChatGroupInfo.getDigest(type, msgId, contentType, forward_details,activity);
                    break;
                case 3:
                    content = activity.getString(R.string.video);
                    break;
                case 60:
                    content = activity.getString(R.string.group_message);
                    break;
                case 67:
                    content = activity.getString(R.string.applet);
                    break;
                case 61://群视频通话呼叫
                    // Each matched call state breaks out early. A state other than 1 or 2 falls
                    // through to the group-live case below.
                    if (!msgItem.getMsgContent().isVideoChat() && msgItem.getMsgContent().getCallState() == 1) {
                        content = activity.getString(R.string.group_open_group_voice_call, "");
                        break;
                    }
                    if (!msgItem.getMsgContent().isVideoChat() && msgItem.getMsgContent().getCallState() == 2) {
                        content = activity.getString(R.string.group_call_ended);
                        break;
                    }
                    if (msgItem.getMsgContent().isVideoChat() && msgItem.getMsgContent().getCallState() == 1) {
                        content = activity.getString(R.string.group_open_group_voice_call2, "");
                        break;
                    }
                    if (msgItem.getMsgContent().isVideoChat() && msgItem.getMsgContent().getCallState() == 2) {
                        content = activity.getString(R.string.group_call_ended2);
                        break;
                    }
                    // 其他通话状态按群直播提示处理
                case 63:
                    // The live start and end strings apply only when the conversation's isPrivate
                    // is 0; otherwise the generic notice is shown. For example, a voice call with
                    // state 3 in a conversation whose isPrivate is 0 falls through from case 61
                    // and, since 3 is not 1, shows group_live_end.
                    if (isPrivate == 0) {
                        if (msgItem.getMsgContent().getCallState() == 1) {
                            content = activity.getString(R.string.group_live_start);
                        } else {
                            content = activity.getString(R.string.group_live_end);
                        }
                    } else {
                        content = activity.getString(R.string.Melon_newnotice);
                    }
                    break;
            }
        }
        // A new WindowHeadToast is created for each message and gets the URL, title, text,
        // message, conversation and a group flag.
        WindowHeadToast alertStr = new WindowHeadToast(App.getInstance());
        alertStr.showCustomToast(heardUrl, userName, content, msgItem, conversationModel, msgItem.getChatType() == 2);
    }

    /**
     * Variant driven by an Intent rather than a message model. It shows only the generic notice,
     * with no avatar, title, message or conversation.
     */
    public static void showWindowHeadToast(WindowHeadToast alertStr, Intent intent) {
        // Suppressed during an HTTP pull of offline messages, as in notifyByMsg.
        if (RecMsgManager.hasHttpPullMsgInProgress)
            return;
        //没有开启悬浮窗权限
        if (!FloatWindowManager.getInstance().isApplyShowFolatWindow(App.getInstance())) {
            return;
        }
        // App-level switch; when it is off the toast is dropped and a log entry is written.
        if (!App.isShowWindowHeadToast()) {
            ItalkLog.e("firebase", "isShowWindowHeadToast");
            return;
        }
        // The toast is registered with App before it is shown, so App holds a reference to the
        // current instance.
        App.setWindowHeadToast(alertStr);
        String myself = App.getInstance().getString(R.string.Melon_newnotice);
        alertStr.showCustomToast("", "", myself, null, null, false,intent);
    }


    private void setNotifiaction() {

    }

    //根据语言获取默认消息推送消息
    public static String getDefaultContentByLocale(Context context) {
        // save_language defaults to 0.
        int language = CommSharedUtil.getInstance(context).getInt("save_language",0);
        // Reads the saved language index from shared preferences, defaulting to 0.
        ItalkLog.d("firebase-newmsg","language:"+language);
        // Preset to the resource string so any index outside 0 to 5 also gets it.
        String str = context.getString(R.string.notify_default_content);
        // Indices 1 and 4 return hard-coded literals; every other listed index resolves
        // notify_default_content through the context's current resources. For example, index 1
        // returns "New Message" whatever the device locale is.
        switch (language) {
            case 0:
                str = context.getString(R.string.notify_default_content);
                break;
            case 1:
                str = "New Message";
                break;
            case 2:
                str = context.getString(R.string.notify_default_content);
                break;
            case 3:
                str = context.getString(R.string.notify_default_content);
                break;
            case 4:
                str = "Tin tức mới";
                break;
            case 5:
                str = context.getString(R.string.notify_default_content);
                break;
        }
        return str;
    }
}
