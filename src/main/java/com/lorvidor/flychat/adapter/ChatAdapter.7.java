package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.EditUserInfoActivity;
import com.lorvidor.flychat.activity.FriendDetailActivity;
import com.lorvidor.flychat.activity.MixedMessageDetailsActivity;
import com.lorvidor.flychat.activity.ShowMapActivity;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.https.http.FileTransferManager;
import com.lorvidor.flychat.listener.MiniLocalModelCallBack;
import com.lorvidor.flychat.manager.ChatGroupInfo;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ChatMsgSearchHelper;
import com.lorvidor.flychat.manager.FriendManager;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.MiniHelper;
import com.lorvidor.flychat.manager.MsgAdapterHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.FlyFileSameAddressSendCallbackModel;
import com.lorvidor.flychat.model.FlyFileSendCallbackModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.CardMsgModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.model.litepalmodel.MiniProgramModel;
import com.lorvidor.flychat.model.litepalmodel.PositionMsgModel;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.HtmlPraseUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter over msgTemporaryModels. Click handlers look items up by binding position, so the list
 * must stay in step with notify calls.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.BaseViewHolder> {

    private List<MsgTemporaryModel> msgTemporaryModels = new ArrayList<>();
    private Activity context;
    private int isPrivate;
    private int chatType; //2为群聊
    private String localId;
    private String actName;
    private ConversationModel conversation;
    private Activity activity;
    private boolean disableClickItem = false; //true:点击失效
    /**
     * When false, taps on group-call and live-call messages are ignored.
     */
    private boolean isivCallMenushow = true;
    private boolean isEdit = false;//是否编辑状态
    private OnItemSelectedListener onItemSelectedListener;
    private List<MsgTemporaryModel> checkMsgTemporaryList = new ArrayList<>(); //选中的消息
    private OnItemLiveCallDialogListener onItemLiveCallDialogListener;
    private OnItemGroupCallDialogListener onItemGroupCallDialogListener;
    private OnItemGroudReadDialogListener onItemGroudReadDialogListener;
    /**
     * Selects getTextContent() over getText() when extracting a URL from text messages.
     */
    private boolean isEditStatus;
    private String title;


    /**
     * Wires every click and long-click on a row. Each handler reads its message at click time
     * through getBindingAdapterPosition(), guarded by indexOut, so a recycled or shifted row acts
     * on its current item.
     */
    private void onClickChatcontent(final ChatAdapter.BaseViewHolder holder) {
        if (holder.llChatcontent != null) {
            holder.llChatcontent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (disableClickItem) return;
                    if (indexOut(holder)) return;
                    final MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                    int msgType = msgTemporaryModel.getMsgType();
                    // In edit mode every message-type branch forwards the tap to rlBlankClick, so
                    // the tap toggles selection instead of opening the content.
                    if (msgType == 100) {
                        //点击通话消息回拨
                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }
                        HttpErrorManager.showNetWorkCallAlert(context, new HttpErrorManager.NetCallback() {
                            @Override
                            public void callResult(int isSuccess) {
                                // A zero result means the network check failed and no call is
                                // placed. The conversation user id must parse as a long.
                                if (isSuccess != 0) {
                                    if (conversation == null || TextUtils.isEmpty(conversation.getUserId())) {
                                        return;
                                    }
                                    CallUtils.startOutgoingCall(context, conversation.getIsPrivate(), msgTemporaryModel.getCallMsgModel().isVideoChat(), null, 0, Long.parseLong(conversation.getUserId()));
                                }
                            }
                        });

                        return;
                    }
                    if (msgType == 61) {
                        //群通话
                        if (disableClickItem) return;
                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }
                        // When isivCallMenushow is false, taps on group and live call messages are
                        // ignored.
                        if (!isivCallMenushow) return;
                        // This local chatType hides the field and comes from the conversation,
                        // which must be non-null here.
                        int chatType = conversation.getChatType();
                        if (chatType == 2) {
                            if (context instanceof ChatActivity) {

                                if (onItemGroupCallDialogListener != null) {
                                    onItemGroupCallDialogListener.onItemGroupDialogCall(msgTemporaryModel);
                                }
                            }
                        }

                        return;
                    }
                    if (msgType == 63) {
                        //直播电话
                        if (disableClickItem) return;
                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }
                        if (!isivCallMenushow) return;
                        int chatType = conversation.getChatType();
                        if (chatType == 2) {
                            if (context instanceof ChatActivity) {
                                ChatActivity ac = (ChatActivity) context;
                                if (onItemLiveCallDialogListener != null) {
                                    onItemLiveCallDialogListener.onItemLiveDialogCall(msgTemporaryModel);
                                }
                            }
                        }
                        return;
                    }

                    //点击合并转发详情页面
                    if (msgType == 19) {
                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }

                        String title = msgTemporaryModel.getTitle();
                        msgTemporaryModel.getMsgList();
                        // Rights stay -1 outside group chats or when ChatActivity has no current
                        // group rights.
                        int rights = -1;
                        if (chatType == 2) {
                            if (context instanceof ChatActivity) {
                                ChatActivity ac = (ChatActivity) context;
                                rights = ac.getCurGroupRights() == null ? -1 : ac.getCurGroupRights().getRights();
                            }
                        }
                        // Passes both the message's own isPrivate/chatType and the adapter's
                        // fields, which may differ for forwarded content.
                        MixedMessageDetailsActivity.startMixedDetailActivity(context, title, msgTemporaryModel.getClientMsgId(), msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType(), msgTemporaryModel.getLocalId(), rights,isPrivate,chatType);
                        return;
                    }
                    //名片
                    if (msgType == 45) {

                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }
                        CardMsgModel cadeMsgModel = msgTemporaryModel.getCadeMsgModel();
                        if (cadeMsgModel == null) return;
                        // A non-null result from hasContact_80006 blocks opening the card.
                        if (FriendManager.hasContact_80006(cadeMsgModel.getCardId() + "") != null) {
                            Utils.showShortToast(context, context.getString(R.string.yx_at_none));
                            return;
                        }
                        int chatType = msgTemporaryModel.getChatType();
                        if (chatType == 2) {//群聊
                            // In a group chat the card opens only while its sender is still a
                            // member of the card's group.
                            if (DbHelper.getInstance().getMemberByGidByUid(cadeMsgModel.getLocalId(), msgTemporaryModel.getSendUid()) == null) {
                                Utils.showShortToast(context, context.getString(R.string.yx_at_none));
                                return;
                            }
                        }
                        // A card carrying the current user's own id opens profile editing instead
                        // of a contact page.
                        if (cadeMsgModel.getCardId() == UCManager.getInstance().getUserId()) {
                            Utils.startActivity(activity, EditUserInfoActivity.class);
                        } else {
                            // long == Long unboxes, so this compares id values, not references.
                            // conversation.getLocalId() must be numeric.
                            boolean isSameUser = cadeMsgModel.getCardId() == Long.valueOf(conversation.getLocalId());
                            FriendDetailActivity.startContactDetail(context, String.valueOf(cadeMsgModel.getCardId()), isSameUser,conversation.getIsPrivate());
                        }
                    }

                    //小程序
                    else if (msgType == 67) {
                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }

                        MiniProgramModel miniProgramModel = msgTemporaryModel.getMiniProgramModel();
                        if (miniProgramModel == null) {
                            // The mini program falls back to a database lookup by client message
                            // id when the message has none attached.
                            miniProgramModel = DbHelper.getInstance().getMiniMsgByClientId(msgTemporaryModel.getClientMsgId(), msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType());
                        }
                        if (miniProgramModel != null) {
                            // Effectively final copy so the anonymous callback can capture it.
                            MiniProgramModel finalMiniProgramModel = miniProgramModel;
                            HttpErrorManager.showNetWorkCallAlert(context, new HttpErrorManager.NetCallback() {
                                @Override
                                public void callResult(int isSuccess) {
                                    if (isSuccess != 0) {
                                        MiniHelper.getInstance().getMini(context, actName, "", String.valueOf(finalMiniProgramModel.getProgramId()), true, new MiniLocalModelCallBack() {
                                            @Override
                                            public void callback(MiniLocalModel miniLocalModel, boolean isUpdateApp) {
                                                if (miniLocalModel != null) {
                                                    //标记为已读
                                                    if (msgTemporaryModel.getReadStatus() == 0) {
                                                        MsgAdapterHelper.setMessageReadStatus(msgTemporaryModel);
                                                    }

                                                    MiniHelper.getInstance().startActivity(context, actName, miniLocalModel, "refresh_local");
                                                } else {
                                                    Utils.showShortToast(context, context.getResources().getString(R.string.mini_tip2));
                                                }
                                            }
                                        });

                                    }
                                }
                            });

                        } else {
                            Utils.showShortToast(context, context.getResources().getString(R.string.mini_tip2));
                        }
                    }
                    //地图
                    else if (msgType == 1) {
                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }
                        PositionMsgModel positionMsgModel = msgTemporaryModel.getPositionMsgModel();
                        // positionMsgModel must be non-null. Empty latitude or longitude stops
                        // before the map opens.
                        if (TextUtils.isEmpty(positionMsgModel.getLatitude()) || TextUtils.isEmpty(positionMsgModel.getLongitude())) {
                            Utils.showShortToast(context, context.getResources().getString(R.string.invalid_coordinates));
                            return;
                        }
                        ShowMapActivity.startShowMap(context, positionMsgModel.getAddress(), positionMsgModel.getLatitude(), positionMsgModel.getLongitude());
                        //点击文本中的网址
                    } else if (msgType == 0) {
                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }
                        // In edit status the URL is taken from the text content rather than the
                        // display text.
                        String url = HtmlPraseUtil.getUrlByStr(isEditStatus ? msgTemporaryModel.getTextContent() : msgTemporaryModel.getText());
                        if (!TextUtils.isEmpty(url)) {
                            MsgAdapterHelper.htmlViewOnclick(context, actName, url, msgTemporaryModel.getLocalId());
                        }
                    }
                    //点击回复的消息
                    else if (msgType == 21) {
                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }
                        // rlReply is used without a null check, unlike replay, so layouts for type
                        // 21 must include it.
                        holder.rlReply.setVisibility(View.VISIBLE);
                        if (holder.replay != null) {
                            holder.replay.setVisibility(View.VISIBLE);
                        }
                        MsgTemporaryModel replyMsg = DbHelper.getInstance().getReplyMsg(msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType(), msgTemporaryModel.getReferenceMsgId(), msgTemporaryModel.getLocalId());

                        if (replyMsg != null) {
                            int pos = -1;
                            if (conversation == null || msgTemporaryModels == null || msgTemporaryModels.size() <= 0) {
                                return;
                            }
                            // Same list as the field; the local name only hides it inside the
                            // loop.
                            List<MsgTemporaryModel> msgTemporaryModels = ChatAdapter.this.msgTemporaryModels;
                            //滚动到replyMsg的条目上，进行抖动
                            for (int i = 0; i < msgTemporaryModels.size(); i++) {
                                MsgTemporaryModel msgTemporaryModel1 = msgTemporaryModels.get(i);
                                // Only the first match is scrolled to and shaken. Outside
                                // ChatActivity the loop still stops there without scrolling.
                                if (msgTemporaryModel1.getClientMsgId() == replyMsg.getClientMsgId()) {
                                    pos = i;

                                    if (context instanceof ChatActivity) {
                                        ChatActivity ac = (ChatActivity) context;
                                        ac.scrollMyRecyclerViewViewToLocation(pos);
                                        ChatMsgSearchHelper.setItemShake(msgTemporaryModel1, ChatAdapter.this, false);
                                    }
                                    break;
                                }
                            }

                        }
                    }
                }
            });
            // Returning true consumes the long press so no click follows. The press is forwarded
            // to rlBlankClick so one handler decides long-press behaviour.
            holder.llChatcontent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (disableClickItem) return true;
                    if (holder.rlBlankClick != null) {
                        holder.rlBlankClick.performLongClick();
                    }
                    return true;
                }
            });
        }

        //长按消息主体
        if (holder.ll_container != null) {
            holder.ll_container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (disableClickItem) return true;
                    if (holder.rlBlankClick != null) {
                        holder.rlBlankClick.performLongClick();
                    }
                    return true;
                }
            });

        }
        //群查看已读未读
        if (holder.tvGroupRead != null) {
            holder.tvGroupRead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit check runs before disableClickItem here, unlike the content click,
                    // so edit-mode taps still toggle selection.
                    if (isEdit) {
                        //编辑状态
                        if (holder.rlBlankClick != null) {
                            holder.rlBlankClick.performClick();
                        }
                        return;
                    }
                    if (disableClickItem) return;
                    if (indexOut(holder)) return;
                    final MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                    // Read details are offered only for directType 0 messages. localId must parse
                    // as a long.
                    if (onItemGroudReadDialogListener != null && msgTemporaryModel.getDirectType() == 0) {
                        onItemGroudReadDialogListener.onItemGroudRead(Long.valueOf(localId), msgTemporaryModel.getMsgId());
                    }
                }
            });
        }
        //通知消息的点击事件
        if (holder.rlNotifyBlack != null) {
            holder.rlNotifyBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (disableClickItem) return;
                    // In edit mode notify rows neither act nor forward to selection.
                    if (isEdit) {
                        //编辑状态
                        return;
                    }
                    if (context instanceof ChatActivity) {
                        ChatActivity ac = (ChatActivity) context;
                        ac.setEmotionKeyboardDefault(true);
                    }
                    //关闭弹起的键盘
                }
            });
        }

        // These handlers are wired even when llChatcontent is absent.
        onClickIvStaus(holder);
        onClickRlReply(holder);
        onFileClick(holder);
        onPositionClick(holder);
        onImgandVideoClick(holder);
        onVoiceClick(holder);
        onClickPhotos(holder);
    }

    /**
     * A listener is installed only when completed is 0. Any other value leaves whatever listener
     * the view already has.
     */
    private void onClickUploadLoadLayout(final ChatAdapter.BaseViewHolder holder, int completed) {

        if (holder.uploadLoadLayout == null) return;
        if (completed == 0) {
            holder.uploadLoadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (disableClickItem) return;
                    if (indexOut(holder)) return;
                    final MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                    // The delete event is posted before the upload task is inspected, so the row
                    // goes even if no task matches.
                    EventBus.getDefault().post(new FlyMsgEvent("type_chat_delete", msgTemporaryModel));
                    String localPath;
                    // The task key is the web path when present, otherwise the local path. It must
                    // match the key used in FileTransferManager.uploadFileTasks, or the task is
                    // not found.
                    if (TextUtils.isEmpty(msgTemporaryModel.getMediaMsgModel().getWebPath())) {
                        localPath = msgTemporaryModel.getMediaMsgModel().getLocalPath();
                    } else {
                        localPath = msgTemporaryModel.getMediaMsgModel().getWebPath();
                    }
                    List<MediaMsgModel> mediaMsgModels = new ArrayList<>();//仍在使用该上传任务的其他消息
                    if (FileTransferManager.uploadFileTasks.size() > 0 && FileTransferManager.uploadFileTasks.containsKey(localPath)) {
                        FlyFileSendCallbackModel flyFileSendCallbackModel = FileTransferManager.uploadFileTasks.get(localPath).getFlyFileSendCallbackModel();
                        if (flyFileSendCallbackModel != null) {
                            MediaMsgModel mediaMsgModel = flyFileSendCallbackModel.getMediaMsgModel();
                            if (mediaMsgModel != null) {
                                // Match on client message id. This message's model, view and
                                // progress are detached from the shared task so progress stops
                                // reaching a deleted row. Any other message is recorded as a
                                // remaining user of the upload.
                                if (mediaMsgModel.getClientMsgId() == msgTemporaryModel.getMediaMsgModel().getClientMsgId()) {
                                    flyFileSendCallbackModel.setMediaMsgModel(null);
                                    flyFileSendCallbackModel.setPhotosView(null);
                                    flyFileSendCallbackModel.setCircleProgress(null);
                                } else {
                                    mediaMsgModels.add(mediaMsgModel);
                                }

                            }
                            List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels = flyFileSendCallbackModel.getFlyFileSameAddressSendCallbackModels();
                            if (flyFileSameAddressSendCallbackModels != null && flyFileSameAddressSendCallbackModels.size() > 0) {
                                for (FlyFileSameAddressSendCallbackModel sameAddressSendCallbackModel : flyFileSameAddressSendCallbackModels) {
                                    MediaMsgModel sameMediaMsgModel = sameAddressSendCallbackModel.getMediaMsgModel();
                                    if (sameMediaMsgModel != null) {
                                        if (sameMediaMsgModel.getClientMsgId() == msgTemporaryModel.getMediaMsgModel().getClientMsgId()) {
                                            sameAddressSendCallbackModel.setMediaMsgModel(null);
                                            sameAddressSendCallbackModel.setPhotosView(null);
                                            sameAddressSendCallbackModel.setCircleProgress(null);
                                        } else {
                                            mediaMsgModels.add(sameMediaMsgModel);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Cancel the upload only when no other message still shares it. For example,
                    // if two messages send the same file and one is deleted, the upload continues
                    // for the other; deleting the second cancels it.
                    if (mediaMsgModels.size() == 0) {
                        //无其他消息使用该文件时取消上传
                        FileTransferManager.getInstance().removeUploadFileTasks(localPath);
                        HttpCallCancelHelper.getInstance().callCancelByUpload(actName, localPath);
                    }
                }
            });
        }
    }

    private void groupMessage(int pos, long gid, String uid, String newuid, BaseViewHolder holder) {
        if (holder.tvGroupUpdate != null) {
            String content = ChatGroupInfo.getDigest(pos, gid, uid, newuid, context);
            handleGroupUpdateInfo(holder.tvGroupUpdate, content);
        }
    }

    private void handleGroupUpdateInfo(TextView tvGroupUpdate, String content) {
        // Empty content hides the view so a recycled row does not keep stale text.
        if (TextUtils.isEmpty(content)) {
            tvGroupUpdate.setVisibility(View.GONE);
        } else {
            tvGroupUpdate.setVisibility(View.VISIBLE);
            tvGroupUpdate.setText(content);
        }
    }


    //开启编辑模式
    private void startEdit(MsgTemporaryModel msgTemporaryModel) {
        // Edit mode starts only when a selection listener exists. The first item makes the
        // selected count 1.
        if (onItemSelectedListener != null) {
            setEdit(true);
            checkMsgTemporaryList.add(msgTemporaryModel);
            onItemSelectedListener.onItemSelected(msgTemporaryModel);
            ChatHelper.editItems(this, conversation.getMsgTemporaryModels(), msgTemporaryModel, true, checkMsgTemporaryList.size(), true);
        }
    }

    //条目选中
    private void editSelect(MsgTemporaryModel msgTemporaryModel) {
        if (msgTemporaryModel != null) {
            int pos = ChatHelper.checkMsgPosition(checkMsgTemporaryList, msgTemporaryModel);
            // A second tap on a selected item deselects it. Removing the last selection leaves
            // edit mode.
            if (pos > -1) {
                //如果已选中则状态为非选中，如果全部取消则退出编辑模式
                checkMsgTemporaryList.remove(pos);
                if (checkMsgTemporaryList.size() == 0) {
                    setEdit(false);
                }
                ChatHelper.editItems(this, conversation.getMsgTemporaryModels(), msgTemporaryModel, false, checkMsgTemporaryList.size(), false);
            } else {
                ChatHelper.updateConversationDate(checkMsgTemporaryList, conversation.getMsgTemporaryModels());
                checkMsgTemporaryList.add(msgTemporaryModel);
                ChatHelper.editItems(this, conversation.getMsgTemporaryModels(), msgTemporaryModel, true, checkMsgTemporaryList.size(), false);
            }
        }
        // Called even for a null model, so onItemSelectedListener must be set before editSelect
        // runs.
        onItemSelectedListener.onItemSelected(msgTemporaryModel);
    }


    /**
     * Does nothing unless hosted by ChatActivity with at least one failed message.
     */
    private void showRepeatResendDialog(MsgTemporaryModel msgTemporaryModel, View tempView, BaseViewHolder holder) {
        int directType = msgTemporaryModel.getDirectType();
        List<MsgTemporaryModel> sendFailMsgs = new ArrayList<>();
        if (context instanceof ChatActivity) {
            ChatActivity ac = (ChatActivity) context;
            if (ac != null) {
                // The emotion keyboard is reset before the failed list is read and the dialog is
                // scheduled.
                ac.setEmotionKeyboardDefault(false);
                sendFailMsgs = ac.getSendFailMsgs(true);
            }
            final List<MsgTemporaryModel> finalErrMsgs = sendFailMsgs;
            if (finalErrMsgs.size() == 0) return;
            // 键盘收起后再弹出重发对话框
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRepeatResendDialog(ac, msgTemporaryModel, directType, finalErrMsgs, tempView, holder);
                }
            }, ac.liftView() ? 500 : 0);
        }
    }

}
