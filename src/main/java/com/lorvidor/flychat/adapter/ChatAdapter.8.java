package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.event.StickerEvent;
import com.lorvidor.flychat.framework.common.LinkTransportConnector;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ChatSendMsgHelper;
import com.lorvidor.flychat.manager.MsgAdapterDialogHelper;
import com.lorvidor.flychat.manager.MsgHelper;
import com.lorvidor.flychat.manager.StickerManager;
import com.lorvidor.flychat.manager.StringHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.HtmlCacheModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.StickerModel;
import com.lorvidor.flychat.model.litepalmodel.TextMsgModel;
import com.lorvidor.flychat.utils.GMSettingUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.ChatMsgDialog;
import com.lorvidor.flychat.view.dialog.ChatRepeatResendDialog;
import com.lorvidor.italk.R;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Adapter for the chat message list. It also owns the long-press menu and the resend menu. While
 * either menu is open, list scrolling is switched off.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.BaseViewHolder> {
    ChatRepeatResendDialog descDialog;

    private Activity activity;
    private OnChatDialogItemClickListener onChatDialogItemClickListener;
    private OnItemGroupCallListener onItemGroupCallListener;
    private List<GroupMemberModel> members;
    private boolean disableClickItem;
    private long timesTamp;
    private List<Long> uids;
    private boolean TextLongClick;
    private ConversationModel conversation;

    private int sendFailType;
    private String title;
    private boolean isEdit;
    private String actName;
    private int chatType;
    private int status;
    private long msgId;
    private String text;
    private String textContent;
    private HtmlCacheModel htmlCacheModel;
    private boolean isEditStatus;
    private int directType;
    private String searchStr;
    private ChatMsgDialog chatMsgDialogshow;
    private Long showChatDialogMsgid;
    private Activity context;

    /**
     * Shows the resend menu for a failed message. Type 1 deletes it, type 2 resends every failed
     * message in the chat, and type 3 resends only this one.
     */
    private void showRepeatResendDialog(ChatActivity ac, MsgTemporaryModel msgTemporaryModel, int directType, List<MsgTemporaryModel> list, View view,
                                        BaseViewHolder holder) {
        descDialog = new ChatRepeatResendDialog(activity, view, directType, list, new ChatRepeatResendDialog.ItemClickCallBack() {
            @Override
            public void callback(int type) {
                if (type == 1) {
                    // Messages with direct type 1, and all messages in a chat of type 2, are
                    // deleted at once by event. Any other message first goes through the delete
                    // confirmation dialog.
                    if (directType == 1 || chatType == 2) {
                        EventBus.getDefault().post(new FlyMsgEvent("type_chat_delete", msgTemporaryModel));
                    } else {
                        showDeleteDialog(msgTemporaryModel);
                    }
                } else  if (type == 2) {
                    // Resend-all is ignored while item clicks are disabled, or when
                    // checkNetAndLink returns true.
                    if (disableClickItem) {
                        return;
                    }

                    if (NetUtils.checkNetAndLink(activity)) {
                        return;
                    }

                    List<MsgTemporaryModel> diffList = ac.getSendFailMsgs(true);
                    ac.resendFailMsgs(diffList, true);
                } else if (type == 3) {
                    rewireMsg(ac, msgTemporaryModel, holder);
                }
            }
        });
        descDialog.show();
        // Scrolling stays off until the dialog is dismissed, by any route, which restores it in
        // the listener below.
        setRecyclerViewScrollSwitch(false);
        descDialog.setOnDismissListener(dialog2 -> {
            setRecyclerViewScrollSwitch(true);
        });
    }

    /**
     * Resends one message. It first applies the group send rights, then marks the message as
     * sending and dispatches it by message type. Message types with no case below are marked as
     * sending but not dispatched.
     */
    private void rewireMsg(ChatActivity activity, MsgTemporaryModel msgTemporaryModel, BaseViewHolder holder) {
        if (disableClickItem) {
            return;
        }

        if (NetUtils.checkNetAndLink(this.activity)) {
            return;
        }

        int msgtype = msgTemporaryModel.getMsgType();
        long msgid = msgTemporaryModel.getClientMsgId();
        // media messages need the upload right in the group
        boolean needRight = msgtype == 2 ||
                msgtype == 4 ||
                msgtype == 3 ||
                msgtype == 6 ||
                msgtype == 60;
        // Rights are checked only when the group rights are loaded and the group has an owner id.
        // The owner is never blocked.
        if (activity.getCurGroupRights() != null &&
                !TextUtils.isEmpty(activity.mGroupProfile.getOwner_id()) &&
                !activity.mGroupProfile.getOwner_id().equals(String.valueOf(UCManager.getInstance().getUserId()))) {
            // Right 1 governs text and right 62 governs media, both read from the group's rights
            // value.
            boolean isSendText = GMSettingUtil.getBoolByRight(1,
                    activity.getCurGroupRights().getRights());
            boolean isSendMedia = GMSettingUtil.getBoolByRight(62,
                    activity.getCurGroupRights().getRights());
            // When the group allows both, the member's own role rights decide. They count only for
            // role level 0 with a non-zero rights value.
            if (isSendText && isSendMedia) {
                if (activity.myInfo != null &&
                        activity.myInfo.getRoleLevel() == 0 &&
                        activity.myInfo.getRoleRights() != 0) {
                    boolean ro_noSendMedia = GMSettingUtil.getBoolByRight(62,
                            activity.myInfo.getRoleRights());
                    boolean ro_sendText = GMSettingUtil.getBoolByRight(1,
                            activity.myInfo.getRoleRights());
                    // Text allowed but media not: only media messages are blocked.
                    if (ro_sendText && !ro_noSendMedia) {
                        if (needRight) {
                            addNoPermissionTip(null, msgTemporaryModel, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA, activity);
                            return;
                        }
                    } else if (!ro_sendText && !ro_noSendMedia) {
                        if (needRight) {
                            addNoPermissionTip(null, msgTemporaryModel, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA, activity);
                            return;
                        }
                        addNoPermissionTip(null, msgTemporaryModel, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA2, activity);
                        return;
                    }
                }
            } else {
                // Group-level result with the same meaning. A group that allows media but not text
                // blocks nothing here.
                if (isSendText && !isSendMedia) {
                    if (needRight) {
                        addNoPermissionTip(null, msgTemporaryModel, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA, activity);
                        return;
                    }
                } else if (!isSendText && !isSendMedia) {
                    if (needRight) {
                        addNoPermissionTip(null, msgTemporaryModel, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA, activity);
                        return;
                    }
                    addNoPermissionTip(null, msgTemporaryModel, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA2, activity);
                    return;
                }
            }
        }
        // The message is marked as sending before any view or network work, so a re-bind while the
        // upload runs shows it as in progress.
        msgTemporaryModel.setStatus(6);
        msgTemporaryModel.setSendFailType(1);
        if (msgTemporaryModel.isEdit()) {
            holder.gvLoadEdit.setVisibility(View.VISIBLE);
            ((GifDrawable) holder.gvLoadEdit.getDrawable()).setLoopCount(0);
        } else {
            if (holder.llMsgTime != null && holder.llMsgTime.getVisibility() == View.VISIBLE) {
                holder.ivLoadBottom.setVisibility(View.VISIBLE);
                ((GifDrawable) holder.ivLoadBottom.getDrawable()).setLoopCount(0);
            }
        }

        // An edited message is resent as a new type 20 message that points at the original msgId.
        // The original model is not sent again.
        if (msgTemporaryModel.isEditStatus()) {
            //编辑重发的消息，消息的内容不做变更
            MsgTemporaryModel reply = ChatHelper.newMsgTemporaryModel(msgTemporaryModel);
            reply.setMsgType(20);
            reply.setReferenceMsgId(msgTemporaryModel.getMsgId());
            LinkTransportConnector.getInstance().sendMsgItem(reply);
        } else {
            switch (msgtype) {
                case 0:
                    if (holder.staus_iv != null && holder.staus_iv.getVisibility() == View.VISIBLE) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }

                    if (holder.llMsgTime != null && holder.llMsgTime.getVisibility() == View.VISIBLE) {
                        holder.ivLoadBottom.setVisibility(View.VISIBLE);
                        ((GifDrawable) holder.ivLoadBottom.getDrawable()).setLoopCount(0);
                    }
                    LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
                    break;
                case 2:
                    if (holder.uploadLoadLayout != null && holder.uploadLoadLayout.getVisibility() == View.GONE) {
                        showRoundCircle(holder, true);
                    }
                    sendPictureMessage(msgTemporaryModel, msgTemporaryModel.getMediaMsgModel(), msgid, holder);
                    break;
                case 1:
                    handleLocationMessage(msgTemporaryModel, msgid,holder);
                    LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
                    break;
                case 3:
                    if (holder.uploadLoadLayout != null && holder.uploadLoadLayout.getVisibility() == View.GONE) {
                        showRoundCircle(holder, true);
                    }
                    sendVideoMessage(msgTemporaryModel, msgTemporaryModel.getMediaMsgModel(), msgid, holder);
                    break;
                case 4:
                    sendVoiceMessage(msgTemporaryModel, msgTemporaryModel.getMediaMsgModel(), msgid, holder);
                    break;
                case 6:
                    if (holder.uploadLoadLayout != null && holder.uploadLoadLayout.getVisibility() == View.GONE) {
                        showRoundCircle(holder, true);
                    }
                    sendFileInBackground(msgTemporaryModel, msgTemporaryModel.getMediaMsgModel(), msgid, holder);
                    break;
                case 60:
                    if (holder.staus_iv != null && holder.staus_iv.getVisibility() == View.VISIBLE) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    // Every photo in the group is reset to sending, so showPhotos redraws all of
                    // them as in progress, not only the ones that failed.
                    for (MediaMsgModel media : msgTemporaryModel.getPhotos()) {
                        media.setStatus(6);
                    }
                    showPhotos(msgTemporaryModel, msgTemporaryModel.getPhotos(), holder);
                    break;
                case 45:
                    handleCardMessage(msgTemporaryModel, msgid,holder);
                    LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
                    break;
                case 19:
                    handleMixedMessage(msgTemporaryModel, msgid,holder);
                    LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
                    break;
                case 67:
                    handleMiniMessage(msgTemporaryModel, holder);
                    LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
                    break;
            }
        }
    }

    /**
     * Builds a rights tip message from the blocked message and stores it in the conversation. It
     * then refreshes the chat so the tip appears, and returns the tip.
     */
    private MsgTemporaryModel addNoPermissionTip(MsgTemporaryModel msgTemporaryModel, MsgTemporaryModel msgTemporaryModel2, String tip, ChatActivity activity) {
        MsgTemporaryModel msgModel = MsgHelper.getGroupRightsTipMsg(msgTemporaryModel2,
                tip);
        ChatSendMsgHelper.saveGroupRightTipMsg(msgModel, conversation);
        activity.refreshData(false);
        return msgModel;
    }

    /**
     * Entry point for the long-press menu. The message id is stored so dissChatMsgDialogShow can
     * later close the menu for that message only.
     */
    public void showChatDialog(MsgTemporaryModel msgTemporaryModel, BaseViewHolder holder, int position, View view, boolean showGroupCall, boolean hasCall) {
        showChatDialogMsgid = msgTemporaryModel.getMsgId();
        int msgType = msgTemporaryModel.getMsgType();
        MediaMsgModel mediaMsgModel = msgTemporaryModel.getMediaMsgModel();
        // The menu opens only when the context is a ChatActivity. In any other context the id is
        // still recorded, but no menu appears.
        if (context instanceof ChatActivity) {
            ChatActivity activity = (ChatActivity) context;
            if (activity != null) {
                // The emotion keyboard is collapsed first. When liftView() reports true, the menu
                // waits 500 ms, otherwise it is posted with no delay.
                activity.setEmotionKeyboardDefault(false);
                // The handler uses the calling thread's looper, so this must be called from a
                // thread that has one, such as the UI thread.
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showChatDialog(msgTemporaryModel, msgType, mediaMsgModel, holder, position, view, showGroupCall, hasCall);
                    }
                }, (activity.liftView() ? 500L : 0L));
            }
        }
    }

    /**
     * Builds the long-press menu. The callback maps each menu type code to an action: 0 reply, 1
     * copy, 2 forward, 3 delete, 4 revoke, 5 and 6 listener hooks, 7 edit, 8 add to stickers, 10
     * resend, and 11 to 14 group call.
     */
    private void showChatDialog(MsgTemporaryModel msgTemporaryModel, int msgType, MediaMsgModel mediaMsgModel, BaseViewHolder holder, int position,
                                View view, boolean showGroupCall, boolean hasCall) {
        chatMsgDialogshow = new ChatMsgDialog(activity, msgTemporaryModel, view, showGroupCall, hasCall,
                conversation.getConType(), new ChatMsgDialog.ItemClickCallBack() {
            @Override
            public void callback(int type) {
                if (type == 4) {
                    EventBus.getDefault().post(new FlyMsgEvent("type_chat_revoke", msgTemporaryModel));
                } else if (type == 1) {
                    // 复制
                    EventBus.getDefault().post(new FlyMsgEvent("type_chat_copy", msgTemporaryModel));
                } else if (type == 2) {
                    // 转发
                    FlyMsgEvent flyMsgEvent = new FlyMsgEvent();
                    List<MsgTemporaryModel> models = new ArrayList<>();
                    models.add(msgTemporaryModel);
                    flyMsgEvent.setType("type_chat_forward");
                    flyMsgEvent.setMsgTemporaryModels(models);
                    EventBus.getDefault().post(flyMsgEvent);
                } else if (type == 3) {
                    // 删除
                    showDeleteDialog(msgTemporaryModel);
                } else if (type == 0) {
                    if (onChatDialogItemClickListener != null) {
                        onChatDialogItemClickListener.onItemReply(msgTemporaryModel, position);
                    }
                } else if (type == 5) {

                    if (onChatDialogItemClickListener != null) {
                        onChatDialogItemClickListener.onItemEdit(msgTemporaryModel, position);

                    }
                } else if (type == 6) {

                    if (onChatDialogItemClickListener != null) {
                        onChatDialogItemClickListener.onItemStick(msgTemporaryModel);
                    }
                } else if (type == 7) {
                    //编辑
                    if (msgType == 61) {
                        if (!showGroupCall && !isEdit) {
                            startEdit(msgTemporaryModel);
                        }
                    } else {
                        if (!isEdit) {
                            startEdit(msgTemporaryModel);
                        }
                    }
                } else if (type == 8) {
                    //添加到表情
                    if (msgType != 61) {
                        // A sticker is looked up first by remote URL, then by local thumbnail
                        // path. A match on either counts as already added, and the success toast
                        // is shown without adding it again.
                        StickerModel model = DbHelper.getInstance().getStickerByUrl(mediaMsgModel.getRawRemotePath());
                        if (model != null) {
                            Utils.showLongToast(context, context.getString(R.string.add_to_face_success));
                            return;
                        }

                        model = DbHelper.getInstance().getStickerByLocalUrl(mediaMsgModel.getLocalThumbPath());
                        if (model != null) {
                            Utils.showLongToast(context, context.getString(R.string.add_to_face_success));
                            return;
                        }
                        // The result code is only broadcast as a StickerEvent, and this adapter
                        // does not act on it.
                        StickerManager.addStickersByMsg(context, actName, mediaMsgModel.getRawRemotePath(), mediaMsgModel.getLocalThumbPath(), mediaMsgModel.getCustomExpression(), new StickerManager.StickerCall() {
                            @Override
                            public void stickerAction(StickerModel sticker, int code) {
                                EventBus.getDefault().post(new StickerEvent(code));
                            }
                        });
                    }
                } else if (type == 9) {
                    // no action for this item
                } else if (type == 10) {
                    //重发
                    if (context instanceof ChatActivity) {
                        ChatActivity activity = (ChatActivity) context;
                        rewireMsg(activity, msgTemporaryModel, holder);
                    }
                } else if(type == 11){
                    if(onItemGroupCallListener != null){
                        ItalkLog.d("onItemGroupCallListener:","JOIN_VOICE");
                        // The two flags are (join, video). Types 11 and 12 join an existing call,
                        // 13 and 14 open one, and 12 and 14 are video.
                        onItemGroupCallListener.onItemGroupCall(msgTemporaryModel,true,false);
                    }
                }
                else if(type == 12){
                    if(onItemGroupCallListener != null){
                        ItalkLog.d("onItemGroupCallListener:","JOIN_VIDEO");
                        onItemGroupCallListener.onItemGroupCall(msgTemporaryModel,true,true);
                    }
                }
                else if(type == 13){
                    if(onItemGroupCallListener != null){
                        ItalkLog.d("onItemGroupCallListener:","OPEN_VOICE");
                        onItemGroupCallListener.onItemGroupCall(msgTemporaryModel,false,false);
                    }
                }
                else if(type == 14){
                    if(onItemGroupCallListener != null){
                        ItalkLog.d("onItemGroupCallListener:","OPEN_VIDEO");
                        onItemGroupCallListener.onItemGroupCall(msgTemporaryModel,false,true);
                    }
                }
            }
        });
        chatMsgDialogshow.show();
        setRecyclerViewScrollSwitch(false);
        chatMsgDialogshow.setOnDismissListener(dialog2 -> {
            setRecyclerViewScrollSwitch(true);
            // The text long-press flag is cleared on dismiss only when the menu was not opened
            // with the group call options.
            if (!showGroupCall) {
                TextLongClick = false;
            }
        });
    }

    /**
     * Closes the long-press menu only if it was opened for this message id and is still showing.
     * Menus for other messages stay open.
     */
    public void dissChatMsgDialogShow(long msgid) {
        if (showChatDialogMsgid == null) {
            return;
        }
        if (chatMsgDialogshow == null) {
            return;
        }
        if (showChatDialogMsgid.longValue() == msgid) {
            if (chatMsgDialogshow.isShowing()) {
                chatMsgDialogshow.dismiss();
            }
        }
    }

    /**
     * Closes both menus, whichever are open. Each dismiss also restores scrolling through its
     * dismiss listener.
     */
    public void chatMsgDialogDismiss() {
        if (chatMsgDialogshow != null) {
            chatMsgDialogshow.dismiss();
        }
        if (descDialog != null) {
            descDialog.dismiss();
        }
    }

    /**
     * Deletion goes through the confirmation dialog. The callback runs after the user confirms,
     * and the list is then rebuilt from the conversation's messages.
     */
    private void showDeleteDialog(MsgTemporaryModel msgTemporaryModel) {
        MsgAdapterDialogHelper.getInstance().showDeleteDialog(activity, actName, msgTemporaryModel, conversation, new CommonCallBack() {
            @Override
            public void callback() {
                List<Long> msgIds = new ArrayList<>();
                msgIds.add(msgTemporaryModel.getMsgId());
                EventBus.getDefault().post(new FlyMsgEvent("event_update_chat_revoke_reply", msgIds));
                // In a chat of type 2, if the deleted message carried the avatar or name, the show
                // flags are recalculated over the whole list before it is replaced. Otherwise the
                // list is replaced unchanged.
                if (conversation.getChatType() == 2) {
                    if (msgTemporaryModel.getIsShowAvatar() == 1 ||
                            msgTemporaryModel.getIsShowName() == 1) {
                        //判断删除的消息是否展示头像或名称
                        ChatHelper.replaceData(ChatAdapter.this, ChatHelper.setShowDateHeadNameRead(conversation,
                                conversation.getMsgTemporaryModels(), members, false));
                    } else {
                        //删除的消息不展示头像或名称
                        ChatHelper.replaceData(ChatAdapter.this, conversation.getMsgTemporaryModels());
                    }
                } else {
                    ChatHelper.replaceData(ChatAdapter.this, conversation.getMsgTemporaryModels());
                }
            }
        });
    }

    /**
     * Copies the message fields used while binding into adapter fields. A null model leaves the
     * previous values in place.
     */
    private void setParameter(MsgTemporaryModel model) {
        if (model == null) {
            return;
        }
        text = model.getText();
        textContent = model.getTextContent();
        isEditStatus = model.isEditStatus();
        htmlCacheModel = model.getHtmlCacheModel();
        directType = model.getDirectType();
        msgId = model.getMsgId();
        status = model.getStatus();
        sendFailType = model.getSendFailType();
        // The search string is always cleared here, whatever the model holds.
        searchStr = "";
        timesTamp = model.getTimesTamp();
        // A null title becomes an empty string, and null uids become an empty list, so later reads
        // need no null checks.
        title = model.getTitle() == null ? "" : model.getTitle();
        uids = model.getUids() == null ? new ArrayList<>() : model.getUids();
    }

    /**
     * Shows the status icon in place of the group read count. Both views are optional in the
     * layout, so each is null-checked.
     */
    private void hideGroupReadShowRepeatStatus(BaseViewHolder holder) {
        if(holder.tvGroupRead != null){
            if(holder.tvGroupRead.getVisibility() == View.VISIBLE){
                holder.tvGroupRead.setVisibility(View.GONE);
            }
        }

        if(holder.staus_iv!=null){
            holder.staus_iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a text message. The text view is reset first, because holders are reused by the
     * RecyclerView.
     */
    private void handleTextMessage(MsgTemporaryModel model, long msgid, BaseViewHolder holder, boolean isSearch) {
        textViewReset(holder, true);

        setParameter(model);

        String newText = TextUtils.isEmpty(textContent) ? "" : textContent;
        textContent = newText;
        // An edited message shows its edited content. Other messages show their original text.
        String showText = StringUtils.ToDBC(isEditStatus ? newText : model.getText());
        // With no text to show, the method returns before any listener or status view is set.
        if (TextUtils.isEmpty(showText)) {
            return;
        }
        boolean messageTypeIsMine = directType == 0;

        TextMsgModel textMsgModel = model == null ? null : model.getTextMsgModel();
        if (textMsgModel != null) {
            // When a text model is attached, its text replaces the model text for messages that
            // are not edited.
            showText = isEditStatus ? newText : textMsgModel.getText();
        }
        HtmlCacheModel htmlCacheModel = model == null ? null : model.getHtmlCacheModel();
        setMsgSpannable(holder.tv, showText, model, holder);

        holder.tv.setTextColor(context.getColor(R.color.chat_text_333));

        // A tap on the text is forwarded to the blank click area, so tapping the text acts like
        // tapping the bubble.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (disableClickItem) {
                    return;
                }
                if (holder.rlBlankClick != null) {
                    holder.rlBlankClick.performClick();
                }
            }
        });

        holder.tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The flag is set before the disabled check, so it is raised even when the long
                // press is ignored. Returning true consumes the event, so no tap follows.
                TextLongClick = true;
                if (disableClickItem) {
                    return true;
                }
                if (holder.rlBlankClick != null) {
                    holder.rlBlankClick.performLongClick();
                }
                return true;
            }
        });

        // The html preview forwards taps and long presses to the content layout, but only when the
        // preview is visible at bind time.
        if (holder.viewHtml.getVisibility() == View.VISIBLE) {


            holder.viewHtml.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (disableClickItem) {
                        return;
                    }
                    if (holder.llChatcontent != null) {
                        holder.llChatcontent.performClick();
                    }
                }
            });

            holder.viewHtml.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (disableClickItem) {
                        return true;
                    }
                    if (holder.llChatcontent != null) {
                        holder.llChatcontent.performLongClick();
                    }
                    return true;
                }
            });
        }

        // Send status is drawn only for the user's own messages (direct type 0).
        if (messageTypeIsMine) {
            switch (status) {
                case 7:
                    if (holder.pb != null) {
                        if (sendFailType == 0) {
                            holder.staus_iv.setVisibility(View.GONE);
                        } else {
                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }
                    if(holder.staus_iv != null){
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    break;
                // Status 5 with a send fail type of 0 hides the status icon. Any other fail type
                // shows the status icon and hides the group read count.
                case 5:
                    if (holder.pb != null) {
                        holder.pb.setVisibility(View.GONE);
                    }
                    if (holder.staus_iv != null) {
                        if (sendFailType == 0) {
                            holder.staus_iv.setVisibility(View.GONE);
                        } else {
                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }
                    break;
                case 2:
                case 3:
                case 4:
                    if (holder.pb != null) {
                        holder.pb.setVisibility(View.GONE);
                    }
                    if (holder.staus_iv != null) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    break;
                case 0:
                    if (holder.pb != null) {
                        holder.pb.setVisibility(View.GONE);
                    }
                    if (holder.staus_iv != null) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

}
