package com.lorvidor.flychat.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.listener.ContactCallBcak;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.FriendManager;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.italk.R;
import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.BaseViewHolder> {
    private ConversationModel conversation;
    private Activity context;
    private List<MsgTemporaryModel> msgTemporaryModels = new ArrayList<>();
    ListUpdateCallback listUpdateCallback;
    private String actName;
    private Activity activity;

    /**
     * Fills in the sender's name and avatar for a row. The data comes from the local contact
     * store, or else from an async user-info request that also refreshes matching messages in the
     * current conversation.
     */
    private void getFriendInfo(long uid, long l, BaseViewHolder holder) {
        // Local contacts are looked up first, keyed by the uid as a decimal string. When one is
        // found, name and avatar are set right away and no request is made.
        ContactModel user = DbHelper.getInstance().getContactById("" + uid);
        if (user != null) {
            DbHelper.getInstance().setFriendToStranger(user);
            final String showName = ShowNameUtils.showName(user);
            if (holder.tv_userId != null) {
                holder.tv_userId.setText(showName);
                // The name colour comes from the uid, so every row from the same sender gets the
                // same colour.
                holder.tv_userId.setTextColor(Color.parseColor(ImageUtils.getColorByUid(uid)));
            }
            // The avatar is only loaded into a visible head view. Rows showing no avatar skip the
            // image load.
            if (holder.head_iv != null && holder.head_iv.getVisibility() == View.VISIBLE) {
                MyGlideUtil.setImageByGlide(context, user, holder.head_iv);
            }
        } else {
            // The remote lookup only starts when the name view exists and is visible. Rows that
            // hide the name never trigger a fetch.
            if (holder.tv_userId != null && holder.tv_userId.getVisibility() == View.VISIBLE) {
                FriendManager.getUserInfoShowName(activity,actName,String.valueOf(uid),false, new ContactCallBcak() {
                    @Override
                    public void callback(ConversationModel conversationModel, ContactModel user) {
                        if (user == null)
                            return;
                        String showName;
                        // For this flag the contact's own name is not shown. The deleted-user
                        // string is used, and setFriendToStranger is not called.
                        if (user.isCode_80006()) {
                            showName = context.getString(R.string.code_80006_del);
                        } else {
                            DbHelper.getInstance().setFriendToStranger(user);
                            showName = ShowNameUtils.showName(user);
                        }
                        if (holder.head_iv != null && holder.head_iv.getVisibility() == View.VISIBLE) {
                            MyGlideUtil.setImageByGlide(context, user, holder.head_iv);
                        }
                        if (holder.tv_userId != null && holder.tv_userId.getVisibility() == View.VISIBLE) {
                            holder.tv_userId.setTextColor(Color.parseColor(ImageUtils.getColorByUid(uid)));
                            ItalkLog.sysOut("getUserInfoShowNamesetText:" + showName);
                            holder.tv_userId.setText(showName);
                            if (user.isCode_80006()) {
                                // This runs after the uid-based colour above, so for this flag the
                                // name is always shown in red.
                                holder.tv_userId.setTextColor(ContextCompat.getColor(context,R.color.red));
                            }
                        }
                       if (user.isCode_80006()){
                           //刷新聊天列表的头像
                           if (conversation != null && conversation.getMsgTemporaryModels() != null && conversation.getMsgTemporaryModels().size() > 0) {
                               int index = 0;
                               for (MsgTemporaryModel model : conversation.getMsgTemporaryModels()) {
                                   // The !isCode_80006 check skips messages already flagged, so a
                                   // repeated callback for the same sender causes no second
                                   // refresh.
                                   if (model.getSendUid() == uid && model.getIsShowAvatar() == 1 && model.getHttpShowName() == 0 && !model.isCode_80006()) {
                                       // A copy is swapped in instead of changing the model in
                                       // place. msgTemporaryModels holds the same model objects,
                                       // so an in-place change would make the old and new lists
                                       // look identical to the diff, and the row would never be
                                       // rebound.
                                       MsgTemporaryModel newModel = ChatHelper.newMsgTemporaryModel(model);
                                       newModel.setCode_80006(true);
                                       ChatHelper.replaceAll(conversation.getMsgTemporaryModels(), index, newModel);
                                       ItalkLog.sysOut("getUserInfoShowName刷新:80006头像" + uid + showName);
                                       replaceData(conversation.getMsgTemporaryModels());
                                       // Only the first matching message from this sender is
                                       // replaced per callback.
                                       break;
                                   }
                                   index++;
                               }
                           }
                       }else{
                       //有头像时刷新聊天列表的头像
                       if (!TextUtils.isEmpty(user.getAvatar()) && conversation != null && conversation.getMsgTemporaryModels() != null && conversation.getMsgTemporaryModels().size() > 0) {
                           int index = 0;
                           for (MsgTemporaryModel model : conversation.getMsgTemporaryModels()) {
                               // Requiring getHttpShowName() == 0, then setting it to 1 on the
                               // copy, means each message is refreshed at most once after its
                               // sender's data arrives.
                               if (model.getSendUid() == uid && model.getIsShowAvatar() == 1 && model.getHttpShowName() == 0) {
                                   MsgTemporaryModel newModel = ChatHelper.newMsgTemporaryModel(model);
                                   newModel.setHttpShowName(1);
                                   ChatHelper.replaceAll(conversation.getMsgTemporaryModels(), index, newModel);
                                   ItalkLog.sysOut("getUserInfoShowName刷新:头像" + uid + showName);
                                   replaceData(conversation.getMsgTemporaryModels());
                                   break;
                               }
                               index++;
                           }
                       }
                       }
                    }
                });
            }
        }
    }

    /**
     * 是否显示进度条
     */
    private void showRoundCircle(BaseViewHolder holder, boolean isShow) {
        // Both views must be present, otherwise nothing changes. Only VideoViewHolder binds them,
        // so for other holders this is a no-op.
        if (holder.uploadLoadLayout != null && holder.circleProgress != null) {
            if (isShow) {
                holder.uploadLoadLayout.setVisibility(View.VISIBLE);
                holder.circleProgress.setVisibility(View.VISIBLE);
            } else {
                holder.uploadLoadLayout.setVisibility(View.GONE);
                holder.circleProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 进度条动画
     */
    private void setRoundCircle(BaseViewHolder holder, MediaMsgModel mediaMsgModel) {
        if (holder.circleProgress  == null){
            return;
        }
        // With no local, thumbnail, raw or remote path there is nothing to load, so the progress
        // views are hidden instead of spinning.
        if (TextUtils.isEmpty(mediaMsgModel.getLocalPath())
                && TextUtils.isEmpty(mediaMsgModel.getLocalThumbPath()) && TextUtils.isEmpty(mediaMsgModel.getRawRemotePath())
                && TextUtils.isEmpty(mediaMsgModel.getThumbRemotePath())) {//没有任何路径时隐藏
            showRoundCircle(holder, false);
            return;
        }
        // The animation is cleared when the circle is not visible. A recycled holder then does not
        // keep animating a hidden view.
        if (holder.circleProgress.getVisibility() == View.VISIBLE) {
            final Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_round_circle);
            holder.circleProgress.startAnimation(animation);
        } else {
            holder.circleProgress.clearAnimation();
        }
    }
    /**
     * Returns true when the holder is null, has no binding position (negative, such as while
     * detached), or its position is past the end of the list. With 5 messages, position 4 gives
     * false and position 5 gives true.
     */
    private boolean indexOut(BaseViewHolder holder){
        if (holder != null&& holder.getBindingAdapterPosition() >=0) {
            if (msgTemporaryModels != null && msgTemporaryModels.size() > holder.getBindingAdapterPosition()) {
                return false;
            }
        }
        return true;
    }
    /**
     * Appends without notifying the adapter. The caller must dispatch the insert or refresh the
     * list, or the RecyclerView will be out of step with the data.
     */
    public void add(MsgTemporaryModel msgTemporaryModel) {
        this.msgTemporaryModels.add(msgTemporaryModel);
    }
    @SuppressLint("StaticFieldLeak")
    public void replaceData(final List<MsgTemporaryModel> mlist) {
        // The diff runs off the main thread against the adapter's current list. The list itself is
        // only swapped in onPostExecute, on the main thread, so the adapter never sees a
        // half-updated list.
        new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... voids) {
                List<MsgTemporaryModel> newDataList = (List<MsgTemporaryModel>) voids[0];
                // Passing true lets DiffUtil report moved items as moves instead of a remove plus
                // an insert.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallBack(msgTemporaryModels, newDataList), true);
                return diffResult;
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // The new list must be assigned before the updates are dispatched. Rows rebound
                // during dispatch then read the new data. A copy is kept, so later changes to the
                // caller's list reach the adapter only through another replaceData call.
                msgTemporaryModels = new ArrayList<>(mlist);
                // listUpdateCallback receives the inserts, removes, moves and changes, so it must
                // be set before replaceData is first called.
                diffResult.dispatchUpdatesTo(listUpdateCallback);
            }
        }.execute(mlist);

    }

    /**
     * 语音的
     */
    public class VoiceViewHolder extends BaseViewHolder {
        /**
         * Each holder binds only the views its layout has. Fields it does not look up stay null,
         * and findViewById returns null for ids missing from the layout, which is why the binding
         * code null-checks views before use.
         */
        public VoiceViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = itemView.findViewById(R.id.timestamp);//消息时间
            ivEit = itemView.findViewById(R.id.ivEit);
            llVoiceBg = itemView.findViewById(R.id.ll_bg);//语音背景
            iv = itemView.findViewById(R.id.iv_voice);//语音图标
            head_iv = itemView.findViewById(R.id.iv_userhead);//头像
            mark = itemView.findViewById(R.id.tv_mark);
            tv = itemView.findViewById(R.id.tv_length);//语音时长
            pb= itemView.findViewById(R.id.pb_sending);
            staus_iv = itemView.findViewById(R.id.msg_status);//发送状态
            tv_userId = itemView.findViewById(R.id.tv_userid);
            iv_read_status = itemView.findViewById(R.id.iv_unread_voice);//未读状态
            viewHtml = itemView.findViewById(R.id.viewHtml);
            tvHtmlTitle = itemView.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = itemView.findViewById(R.id.tvHtmlContent);
            ivHtml = itemView.findViewById(R.id.ivHtml);
            llMsgTime = itemView.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = itemView.findViewById(R.id.tvMsgTime);
            ivReadBottom = itemView.findViewById(R.id.ivRead);
            ivLoadBottom = itemView.findViewById(R.id.iv_load);
            tvText = itemView.findViewById(R.id.tvText);
            rlBlankClick = itemView.findViewById(R.id.rl_blank_click);
            tvGroupRead = itemView.findViewById(R.id.tvGroupRead);
            rlEdit = itemView.findViewById(R.id.rlEdit);
            llEdit = itemView.findViewById(R.id.rl_has_edit);
            tvEditContent = itemView.findViewById(R.id.tv_editcontent);
            tvEditTiime = itemView.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = itemView.findViewById(R.id.tvEditStatus);
            ivEditRead = itemView.findViewById(R.id.ivEditRead);
            gvLoadEdit = itemView.findViewById(R.id.iv_load_edit);
            llEditTime = itemView.findViewById(R.id.llEditTime);
            llEditContent = itemView.findViewById(R.id.llEditContent);
            replay = itemView.findViewById(R.id.replay);
            rlReply = itemView.findViewById(R.id.rl_reply);
            ivReference = itemView.findViewById(R.id.iv_content);
            ivStatusBtn = itemView.findViewById(R.id.iv_status_btn);
            flContent = itemView.findViewById(R.id.fl_content);
            tvReferenceName = itemView.findViewById(R.id.tv_user);
            tvnomsgContent = itemView.findViewById(R.id.tv_nomsg);
            tvReferenceContent = itemView.findViewById(R.id.tv_content);
            soundWaveView = itemView.findViewById(R.id.soundWaveView);
        }
    }
    /**
     * Only this holder binds uploadLoadLayout and circleProgress, so the upload progress circle
     * appears only on video rows.
     */
    public class VideoViewHolder extends BaseViewHolder {
        public VideoViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = itemView.findViewById(R.id.timestamp);//消息时间
            ivEit = itemView.findViewById(R.id.ivEit);
            iv = itemView.findViewById(R.id.chatting_content_iv);
            head_iv = itemView.findViewById(R.id.iv_userhead);//头像
            tv = itemView.findViewById(R.id.percentage);
            pb= itemView.findViewById(R.id.progressBar);
            staus_iv = itemView.findViewById(R.id.msg_status);//发送状态
            rt_container =  itemView.findViewById(R.id.ll_click_area);
            timeLength =  itemView.findViewById(R.id.chatting_length_iv);
            playBtn = itemView.findViewById(R.id.chatting_status_btn);
            container_status_btn = itemView.findViewById(R.id.container_status_btn);
            //用户Id
            tv_userId = itemView.findViewById(R.id.tv_userid);
            llMsgTime = itemView.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = itemView.findViewById(R.id.tvMsgTime);
            ivReadBottom = itemView.findViewById(R.id.ivRead);
            ivLoadBottom = itemView.findViewById(R.id.iv_load);
            tvText = itemView.findViewById(R.id.tvText);
            viewHtml =  itemView.findViewById(R.id.viewHtml);
            tvHtmlTitle = itemView.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = itemView.findViewById(R.id.tvHtmlContent);
            ivHtml = itemView.findViewById(R.id.ivHtml);
            // Both ids must exist in the video layout for showRoundCircle and setRoundCircle to
            // have any effect.
            uploadLoadLayout = itemView.findViewById(R.id.circleProgressLayout);
            circleProgress = itemView.findViewById(R.id.circleProgress);
            rlBlankClick = itemView.findViewById(R.id.rl_blank_click);
            rlEdit = itemView.findViewById(R.id.rlEdit);
            llEdit = itemView.findViewById(R.id.rl_has_edit);
            tvEditContent = itemView.findViewById(R.id.tv_editcontent);
            tvEditTiime = itemView.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = itemView.findViewById(R.id.tvEditStatus);
            ivEditRead = itemView.findViewById(R.id.ivEditRead);
            gvLoadEdit = itemView.findViewById(R.id.iv_load_edit);
            llEditTime = itemView.findViewById(R.id.llEditTime);
            llEditContent = itemView.findViewById(R.id.llEditContent);
            rt_bg = itemView.findViewById(R.id.rt_bg);
            tvForwardFrom = itemView.findViewById(R.id.tvForwardFrom);
            tvGroupRead = itemView.findViewById(R.id.tvGroupRead);
            replay = itemView.findViewById(R.id.replay);
            rlReply = itemView.findViewById(R.id.rl_reply);
            ivReference = itemView.findViewById(R.id.iv_content);
            ivStatusBtn = itemView.findViewById(R.id.iv_status_btn);
            flContent = itemView.findViewById(R.id.fl_content);
            tvReferenceName = itemView.findViewById(R.id.tv_user);
            tvnomsgContent = itemView.findViewById(R.id.tv_nomsg);
            tvReferenceContent = itemView.findViewById(R.id.tv_content);
        }
    }
    /**
     * 文本消息的
     */
    public class TextViewHolder extends BaseViewHolder {
        public TextViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = itemView.findViewById(R.id.timestamp);//消息时间
            ivEit = itemView.findViewById(R.id.ivEit);//是否编辑
            pb = itemView.findViewById(R.id.pb_sending);
            staus_iv = itemView.findViewById(R.id.msg_status);//发送状态
            head_iv = itemView.findViewById(R.id.iv_userhead);//头像
            llChatcontent = itemView.findViewById(R.id.ll_chatcontent);
            tv = itemView.findViewById(R.id.tv_chatcontent);
            mark = itemView.findViewById(R.id.tv_mark);
            //用户Id
            tv_userId = itemView.findViewById(R.id.tv_userid);
            llMsgTime = itemView.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = itemView.findViewById(R.id.tvMsgTime);
            ivReadBottom = itemView.findViewById(R.id.ivRead);
            ivLoadBottom = itemView.findViewById(R.id.iv_load);
            tvText = itemView.findViewById(R.id.tvText);
            rlBlankClick = itemView.findViewById(R.id.rl_blank_click);
            tvText = itemView.findViewById(R.id.tvText);
            tvForwardFrom = itemView.findViewById(R.id.tvForwardFrom);
            viewHtml = itemView.findViewById(R.id.viewHtml);
            tvHtmlTitle = itemView.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = itemView.findViewById(R.id.tvHtmlContent);
            ivHtml = itemView.findViewById(R.id.ivHtml);
            tvGroupRead = itemView.findViewById(R.id.tvGroupRead);
            replay = itemView.findViewById(R.id.replay);
            rlReply = itemView.findViewById(R.id.rl_reply);
            ivReference = itemView.findViewById(R.id.iv_content);
            ivStatusBtn = itemView.findViewById(R.id.iv_status_btn);
            flContent = itemView.findViewById(R.id.fl_content);
            tvReferenceName = itemView.findViewById(R.id.tv_user);
            tvnomsgContent = itemView.findViewById(R.id.tv_nomsg);
            tvReferenceContent = itemView.findViewById(R.id.tv_content);
            rlContent = itemView.findViewById(R.id.rl_content);
            llContent = itemView.findViewById(R.id.ll_content);
        }
    }

    /**
     * 系统消息
     */
    public class SystemMsgViewHolder extends BaseViewHolder {
        /**
         * No avatar, name or send-status views are bound here, so getFriendInfo leaves system rows
         * unchanged.
         */
        public SystemMsgViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = itemView.findViewById(R.id.timestamp);//消息时间
            llChatcontent = itemView.findViewById(R.id.ll_chatcontent);
            rlBlankClick = itemView.findViewById(R.id.rl_blank_click);
            ivEit = itemView.findViewById(R.id.ivEit);//是否编辑
            tv = itemView.findViewById(R.id.tv_chatcontent);
            llMsgTime = itemView.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = itemView.findViewById(R.id.tvMsgTime);
            ivReadBottom = itemView.findViewById(R.id.ivRead);
            ivLoadBottom = itemView.findViewById(R.id.iv_load);
            tvText = itemView.findViewById(R.id.tvText);
        }
    }

    /**
     * 撤回
     */
    public class RevokeViewHolder extends BaseViewHolder {
        /**
         * Binds only the time, notice block and revoke text. Name, avatar and status fields stay
         * null for revoked messages.
         */
        public RevokeViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = itemView.findViewById(R.id.timestamp);//消息时间
            rlNotifyBlack = itemView.findViewById(R.id.rlNotifyBlack);//黑块
            tv_revoke = itemView.findViewById(R.id.tv_revoke);
        }
    }

    /**
     * Images go into the ninegrid view. rt_container points at the reply background here, not at
     * the click area used by the video layout.
     */
    public class PhotosViewHolder extends BaseViewHolder {
        public PhotosViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = itemView.findViewById(R.id.timestamp);//消息时间
            ivEit = itemView.findViewById(R.id.ivEit);
            head_iv = itemView.findViewById(R.id.iv_userhead);//头像
            ninegrid = itemView.findViewById(R.id.ninegrid);//九宫格
            staus_iv = itemView.findViewById(R.id.msg_status);//发送状态
            //用户Id
            tv_userId = itemView.findViewById(R.id.tv_userid);
            llMsgTime = itemView.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = itemView.findViewById(R.id.tvMsgTime);
            ivReadBottom = itemView.findViewById(R.id.ivRead);
            ivLoadBottom = itemView.findViewById(R.id.iv_load);
            tvText = itemView.findViewById(R.id.tvText);
            rt_container = itemView.findViewById(R.id.llReplyBg);
            rlBlankClick = itemView.findViewById(R.id.rl_blank_click);
            rlEdit = itemView.findViewById(R.id.rlEdit);
            llEdit = itemView.findViewById(R.id.rl_has_edit);
            tvEditContent = itemView.findViewById(R.id.tv_editcontent);
            tvEditTiime = itemView.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = itemView.findViewById(R.id.tvEditStatus);
            ivEditRead = itemView.findViewById(R.id.ivEditRead);
            gvLoadEdit = itemView.findViewById(R.id.iv_load_edit);
            tvForwardFrom = itemView.findViewById(R.id.tvForwardFrom);
            tvGif = itemView.findViewById(R.id.tvGif);
            tvGroupRead = itemView.findViewById(R.id.tvGroupRead);
            viewHtml = itemView.findViewById(R.id.viewHtml);
            tvHtmlTitle = itemView.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = itemView.findViewById(R.id.tvHtmlContent);
            ivHtml = itemView.findViewById(R.id.ivHtml);
            llEditTime = itemView.findViewById(R.id.llEditTime);
            llEditContent = itemView.findViewById(R.id.llEditContent);
            rt_bg = itemView.findViewById(R.id.rt_bg);
            replay = itemView.findViewById(R.id.replay);
            rlReply = itemView.findViewById(R.id.rl_reply);
            ivReference = itemView.findViewById(R.id.iv_content);
            ivStatusBtn = itemView.findViewById(R.id.iv_status_btn);
            flContent = itemView.findViewById(R.id.fl_content);
            tvReferenceName = itemView.findViewById(R.id.tv_user);
            tvnomsgContent = itemView.findViewById(R.id.tv_nomsg);
            tvReferenceContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
