package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.ShowMapActivity;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.https.http.FileTransferManager;
import com.lorvidor.flychat.listener.FlyVoicePlayClickListener;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.ChatDialogHelper;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ChatMsgSearchHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.MsgAdapterHelper;
import com.lorvidor.flychat.model.FlyFileSameAddressSendCallbackModel;
import com.lorvidor.flychat.model.FlyFileSendCallbackModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.PositionMsgModel;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.NineGridView;
import com.lorvidor.italk.R;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds the click and long-click handlers for chat message rows. Every handler reads the message
 * again at click time through getBindingAdapterPosition, because a recycled holder may show a
 * different row than when it was bound.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.BaseViewHolder> {

    private List<MsgTemporaryModel> msgTemporaryModels = new ArrayList<>();

    private ConversationModel conversation;
    private Activity context;
    private String actName;
    /**
     * When set, every click in a row is ignored and every long click is consumed without action.
     */
    private boolean disableClickItem = false;
    /**
     * In edit mode a tap on any part of a row changes the selection instead of opening or playing
     * the message.
     */
    private boolean isEdit = false;
    private int directType;

    private void onClicktvForwardFrom(BaseViewHolder holder) {
        if (holder.tvForwardFrom == null) {
            return;
        }
        // Listeners are attached only if the label is visible when this runs. Call it after the
        // row's visibility has been set.
        if (holder.tvForwardFrom.getVisibility() != View.VISIBLE) {
            return;
        }
        holder.tvForwardFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (disableClickItem) {
                    return;
                }
                // This guard must come before the list lookup. A holder that is being removed or
                // rebound can report a position outside the current list.
                if (indexOut(holder)) {
                    return;
                }
                MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                if (isEdit) {
                    editSelect(msgTemporaryModel);
                    return;
                }
                // The -1 passed last is the fixed value for opening a profile from a
                // forwarded-from label.
                ChatHelper.gotoFriendDetail(context, msgTemporaryModel.getLocalId(), msgTemporaryModel.getFromId(), conversation.getChatType(), conversation.getIsPrivate(), -1);
            }
        });


        // Long clicks on a child view are passed on to the row's blank area so the whole row shows
        // one context menu. Returning true keeps the child from handling the long click itself,
        // even while clicks are disabled.
        holder.tvForwardFrom.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (disableClickItem) {
                    return true;
                }
                if (holder.rlBlankClick != null) {
                    holder.rlBlankClick.performLongClick();
                }
                return true;
            }
        });
    }

    /**
     * 重新发送点击
     */
    private void onClickIvStaus(BaseViewHolder viewHolder) {
        if (viewHolder.staus_iv == null) {
            return;
        }
        viewHolder.staus_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (disableClickItem) {
                    return;
                }
                if (indexOut(viewHolder)) {
                    return;
                }
                MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(viewHolder.getBindingAdapterPosition());
                if (isEdit) {
                    editSelect(msgTemporaryModel);
                    return;
                }
                // status 8: the file exceeded the transfer size limit
                if (msgTemporaryModel.getStatus() == 8) {
                    ChatDialogHelper.showFileMaxDialog(context);
                    return;
                }

                // Any failed status other than the size limit offers a resend dialog. The row's
                // blank area is passed so the dialog can anchor to the row.
                showRepeatResendDialog(msgTemporaryModel, viewHolder.rlBlankClick, viewHolder);
            }
        });

        viewHolder.staus_iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (disableClickItem) {
                    return true;
                }
                if (viewHolder.rlBlankClick != null) {
                    viewHolder.rlBlankClick.performLongClick();
                }
                return true;
            }
        });
    }

    /**
     * 显示回复的信息点击
     */
    private void onClickRlReply(BaseViewHolder viewHolder) {
        if (viewHolder.rlReply == null) {
            return;
        }
        viewHolder.rlReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (disableClickItem) {
                    return;
                }
                if (indexOut(viewHolder)) {
                    return;
                }
                MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(viewHolder.getBindingAdapterPosition());
                if (isEdit) {
                    editSelect(msgTemporaryModel);
                    return;
                }
                long referenceMsgId = msgTemporaryModel.getReferenceMsgId();
                MsgTemporaryModel replyMsg = null;
                // A missing reference, or a message that refers to itself, gives no jump target.
                if (referenceMsgId <= 0 || referenceMsgId == msgTemporaryModel.getMsgId()) {
                    return;
                }

                replyMsg = DbHelper.getInstance().getReplyMsg(msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType(), referenceMsgId, msgTemporaryModel.getLocalId());


                // message type 5 cannot be jumped to
                if (replyMsg == null || replyMsg.getMsgType() == 5) {

                    return;
                }
                // These checks run after the database lookup, so a reply tap with no conversation
                // or an empty list still costs one query.
                if (conversation == null) {
                    return;
                }
                if (msgTemporaryModels == null || msgTemporaryModels.size() <= 0) {
                    return;
                }

                // If the helper finds the replied message among the loaded items, the callback
                // receives its index. The list scrolls there and that item shakes.
                boolean farContains = ChatMsgSearchHelper.hasReplayOrStickMsg(msgTemporaryModels, replyMsg, new IntegerCallBack() {
                    @Override
                    public void callback(int integer) {
                        if (context instanceof ChatActivity) {
                            ((ChatActivity) context).scrollMyRecyclerViewViewToLocation(integer);
                            ChatMsgSearchHelper.setItemShake(msgTemporaryModels.get(integer), ChatAdapter.this, false);
                        }
                    }
                });
                // Only when the replied message is not found in the loaded list is the activity's
                // search asked to bring it in.
                if (farContains) {

                    return;
                }
                if (context instanceof ChatActivity) {
                    ((ChatActivity) context).searchNoMsgs("peply", "", "", 0, 0L, replyMsg);
                }

            }
        });

        viewHolder.rlReply.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (disableClickItem) {
                    return true;
                }
                if (viewHolder.rlBlankClick != null) {
                    viewHolder.rlBlankClick.performLongClick();
                }
                return true;
            }
        });
    }


    private void onClickPhotos(BaseViewHolder holder) {
        if (holder.ninegrid == null) {
            return;
        }
        // A tap on a single picture opens the browser with that picture. Its image view is passed
        // along with it.
        holder.ninegrid.setCallback((new NineGridView.Callback() {
            @Override
            public void onClickPictureListener(MediaMsgModel photos) {

                if (disableClickItem) {
                    return;
                }
                if (indexOut(holder)) {
                    return;
                }
                MsgTemporaryModel msgTemporaryModel1 = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                if (isEdit) {
                    editSelect(msgTemporaryModel1);
                    return;
                }

                MsgAdapterHelper.startBrowserActivity(context, photos, conversation, holder.ninegrid.ptonosView.roundimg);
            }
        }));
        // Deleting a picture from the grid only runs when directType is 0. The delete event is
        // posted first, and then every photo of the message is detached from any pending upload.
        holder.ninegrid.setCalldelback((new NineGridView.Calldelback() {

            @Override
            public void onClickPictureListener(MediaMsgModel photos) {

                if (directType == 0) {


                    if (disableClickItem) {
                        return;
                    }
                    if (indexOut(holder)) {
                        return;
                    }

                    MsgTemporaryModel msgTemporaryModel1 = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                    if (isEdit) {
                        editSelect(msgTemporaryModel1);
                        return;
                    }
                    List<MediaMsgModel> fly_photos = msgTemporaryModel1.getPhotos();
                    EventBus.getDefault().post(new FlyMsgEvent("type_chat_delete", msgTemporaryModel1));


                    if (fly_photos != null && fly_photos.size() > 0) {
                        for (MediaMsgModel model : fly_photos) {

                            String httpUrl;
                            // Upload tasks are keyed by the web path, or by the local path while
                            // no web path exists yet. The same key must be used for the lookup,
                            // the removal and the cancel below.
                            if (TextUtils.isEmpty(model.getWebPath())) {
                                httpUrl = model.getLocalPath();
                            } else {
                                httpUrl = model.getWebPath();
                            }
                            // sameAddress collects the other messages still waiting on the same
                            // upload. An upload shared by several messages keeps running while any
                            // of them is left.
                            List<MediaMsgModel> sameAddress = new ArrayList<>();

                            if (FileTransferManager.uploadFileTasks.size() > 0) {
                                if (FileTransferManager.uploadFileTasks.containsKey(httpUrl)) {
                                    FlyFileSendCallbackModel flyFileSendCallbackModel = FileTransferManager.uploadFileTasks.get(httpUrl).getFlyFileSendCallbackModel();
                                    if (flyFileSendCallbackModel != null) {
                                        MediaMsgModel mediaMsgModel = flyFileSendCallbackModel.getMediaMsgModel();

                                        if (mediaMsgModel != null) {
                                            // Matching is by client message id. The deleted photo
                                            // has its model, view and progress cleared so later
                                            // upload callbacks have nothing to update. Any other
                                            // message is counted as still sharing the upload.
                                            if (mediaMsgModel.getClientMsgId() == model.getClientMsgId()) {
                                                flyFileSendCallbackModel.setMediaMsgModel(null);//将消息删除
                                                flyFileSendCallbackModel.setPhotosView(null);//将显示取消
                                                flyFileSendCallbackModel.setCircleProgress(null);//将显示取消
                                            } else {
                                                sameAddress.add(mediaMsgModel);
                                            }
                                        }

                                        List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels = flyFileSendCallbackModel.getFlyFileSameAddressSendCallbackModels();
                                        if (flyFileSameAddressSendCallbackModels != null && flyFileSameAddressSendCallbackModels.size() > 0) {
                                            for (FlyFileSameAddressSendCallbackModel fly : flyFileSameAddressSendCallbackModels) {
                                                MediaMsgModel mediaMsgModel1 = fly.getMediaMsgModel();
                                                if (mediaMsgModel1 == null) {
                                                    continue;
                                                }
                                                if (mediaMsgModel1.getClientMsgId() == model.getClientMsgId()) {
                                                    fly.setMediaMsgModel(null);//将消息删除
                                                    fly.setPhotosView(null);//将显示取消
                                                    fly.setCircleProgress(null);//将显示取消
                                                } else {
                                                    sameAddress.add(mediaMsgModel1);
                                                }
                                            }
                                        }

                                    }


                                }
                            }
                            // The upload task is removed and its HTTP call cancelled only when no
                            // other message shares this address. Cancelling earlier would break
                            // the sends of the remaining messages.
                            if (sameAddress.size() == 0) {//暂时没有其他的
                                FileTransferManager.getInstance().removeUploadFileTasks(httpUrl);
                                HttpCallCancelHelper.getInstance().callCancelByUpload(actName, httpUrl);
                            }

                        }

                    }


                }
            }

        }));
        holder.ninegrid.setCallLongback(new NineGridView.CallLongback() {
            @Override
            public void onClickPictureListener(MediaMsgModel photos) {
                if (disableClickItem) {
                    return;
                }
                if (indexOut(holder)) {
                    return;
                }
                MsgTemporaryModel msgTemporaryModel1 = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                if (isEdit) {
                    editSelect(msgTemporaryModel1);
                    return;
                }
                ItalkLog.sysOut("ninegrid   长按");
                if (!isEdit) {
                    if (indexOut(holder)) {
                        return;
                    }
                    // The dialog receives the holder's current adapter position as read at
                    // long-click time.
                    showChatDialog(msgTemporaryModel1, holder, holder.getBindingAdapterPosition(), holder.rlBlankClick, false, false);
                }
            }
        });
    }

    private void onVoiceClick(BaseViewHolder holder) {

        if (holder.llVoiceBg == null) {
            return;
        }
        holder.llVoiceBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (disableClickItem) {
                    return;
                }
                if (indexOut(holder)) {
                    return;
                }
                MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                if (isEdit) {
                    editSelect(msgTemporaryModel);
                    return;
                }
                // message type 4: voice
                if (msgTemporaryModel.getMsgType() == 4) {
                    MediaMsgModel mediaMsgModel = msgTemporaryModel.getMediaMsgModel();
                    // Playback is toggled by the listener registered for this media message id.
                    // Without a registered listener the tap only writes a log line.
                    if (mediaMsgModel != null && FlyVoicePlayClickListener.currentPlayListeners.containsKey(mediaMsgModel.getMsgId())) {
                        FlyVoicePlayClickListener flyVoicePlayClickListener = FlyVoicePlayClickListener.currentPlayListeners.get(mediaMsgModel.getMsgId());
                        flyVoicePlayClickListener.onClick(holder.iv, holder.iv_read_status, holder.soundWaveView);
                    } else {
                        ItalkLog.d("FlyVoicePlayClickListener", " FlyVoicePlayClickListener.currentPlayListeners == null ");
                    }
                }

            }

        });
        holder.llVoiceBg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (disableClickItem) {
                    return true;
                }
                if (holder.rlBlankClick != null) {
                    holder.rlBlankClick.performLongClick();
                }
                return true;
            }
        });

        // The background listeners are set before this return, so a voice row without an icon view
        // still responds on its background.
        if (holder.iv == null) {
            return;
        }
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (disableClickItem) {
                    return;
                }
                // In edit mode the icon passes the tap to the row's blank area instead of calling
                // editSelect. Selection then follows whatever that view's click handler does. This
                // check runs before the position guard.
                if (isEdit) {
                    if (holder.rlBlankClick != null) {
                        holder.rlBlankClick.performClick();
                    }
                    return;
                }
                if (indexOut(holder)) {
                    return;
                }


                MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                if (msgTemporaryModel.getMsgType() == 4) {
                    MediaMsgModel mediaMsgModel = msgTemporaryModel.getMediaMsgModel();
                    if (mediaMsgModel != null && FlyVoicePlayClickListener.currentPlayListeners.containsKey(mediaMsgModel.getMsgId())) {
                        FlyVoicePlayClickListener flyVoicePlayClickListener = FlyVoicePlayClickListener.currentPlayListeners.get(mediaMsgModel.getMsgId());
                        flyVoicePlayClickListener.onClick(holder.iv, holder.iv_read_status, holder.soundWaveView);
                    }
                }
            }
        });
        holder.iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (disableClickItem) {
                    return true;
                }
                if (holder.rlBlankClick != null) {
                    holder.rlBlankClick.performLongClick();
                }
                return true;
            }
        });
    }


    private void onImgandVideoClick(BaseViewHolder holder) {
        if (holder.iv == null) {
            return;
        }
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (disableClickItem) {
                    return;
                }
                if (indexOut(holder)) {
                    return;
                }


                MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                if (isEdit) {
                    editSelect(msgTemporaryModel);
                    return;
                }
                // Only message types 2 and 3 open the media browser. Other types ignore a tap on
                // this view.
                if (msgTemporaryModel.getMsgType() == 3 || msgTemporaryModel.getMsgType() == 2) {

                    // type 3 is not opened while a call is in progress
                    if (msgTemporaryModel.getMsgType() == 3 && CallUtils.handleVoiceCalling(context, 2)) {
                        return;
                    }
                    MediaMsgModel mediaMsgModel = msgTemporaryModel.getMediaMsgModel();
                    MsgAdapterHelper.startBrowserActivity(context, mediaMsgModel, conversation, holder.iv);
                }
            }
        });
        holder.iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (disableClickItem) {
                    return true;
                }
                if (holder.rlBlankClick != null) {
                    holder.rlBlankClick.performLongClick();
                }
                return true;
            }
        });

    }

    private void onPositionClick(BaseViewHolder holder) {
        if (holder.tvClick == null) {
            return;
        }
        holder.tvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (disableClickItem) {
                    return;
                }
                if (indexOut(holder)) {
                    return;
                }
                MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                if (isEdit) {
                    editSelect(msgTemporaryModel);
                    return;
                }
                // message type 1: position
                if (msgTemporaryModel.getMsgType() == 1) {
                    PositionMsgModel positionMsgModel = msgTemporaryModel.getPositionMsgModel();
                    // The map opens only when both latitude and longitude are non-empty. Otherwise
                    // a toast reports invalid coordinates.
                    if (!TextUtils.isEmpty(positionMsgModel.getLatitude()) && !TextUtils.isEmpty(positionMsgModel.getLongitude())) {
                        ShowMapActivity.startShowMap(context, positionMsgModel.getAddress(), positionMsgModel.getLatitude(), positionMsgModel.getLongitude());
                    } else {
                        Utils.showShortToast(context, context.getResources().getString(R.string.invalid_coordinates));
                    }
                }
            }
        });
        holder.tvClick.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (disableClickItem) {
                    return true;
                }
                if (holder.rlBlankClick != null) {
                    holder.rlBlankClick.performLongClick();
                }
                return true;
            }
        });

    }

}
