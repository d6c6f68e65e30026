package com.lorvidor.flychat.adapter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyLitepalGson;
import com.lorvidor.flychat.view.CircularProgressView;
import com.lorvidor.flychat.view.NineGridView;
import com.lorvidor.flychat.view.RoundImageView;
import com.lorvidor.flychat.view.SoundWaveView;
import com.lorvidor.italk.R;
import java.util.List;
import pl.droidsonroids.gif.GifImageView;

/**
 * Messages are diffed by client message id. Changed items get a Bundle of per-field flags so that
 * only the affected views need rebinding.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.BaseViewHolder> {

    private boolean isEdit = false;
    private boolean isSearch = false;

    private boolean isEditStatus;
    private String textContent;

    // 懒加载，用于比较消息内容
    MyLitepalGson gson;

    /**
     * Old and new lists are stored by reference and read while the diff runs. Neither list should
     * be changed until the diff is finished.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<MsgTemporaryModel> mOldDatas;
        private List<MsgTemporaryModel> mNewDatas;

        DiffCallBack(List<MsgTemporaryModel> oldDatas, List<MsgTemporaryModel> newDatas) {
            mOldDatas = oldDatas;
            mNewDatas = newDatas;
        }

        //改变之前的数据集size
        @Override
        public int getOldListSize() {
            // A null list counts as empty. A null old list against a new list of 5 gives sizes 0
            // and 5, so every new item is treated as an insertion.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        //得到新的数据集的size
        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        //如果返回true 才会继续执行areContentsTheSame方法
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Out-of-range positions are treated as different items. areContentsTheSame instead
            // answers true for the same case, so such a pair is never sent for a partial update.
            if (oldItemPosition < mOldDatas.size() && newItemPosition < mNewDatas.size()) {
                // Items count as the same message when getClientMsgId matches, whatever their list
                // positions are.
                return mOldDatas.get(oldItemPosition).getClientMsgId()
                        == mNewDatas.get(newItemPosition).getClientMsgId();
            } else {
                return false;
            }
        }

        //如果areItemsTheSame方法返回true的时候，也就是两个对象是相同的时候，接着就会调用该方法来判断其内容是否相同
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            if (oldItemPosition < mOldDatas.size() && newItemPosition < mNewDatas.size()) {
                MsgTemporaryModel oldBean = mOldDatas.get(oldItemPosition);
                MsgTemporaryModel newBean = mNewDatas.get(newItemPosition);
                // gson is created on first use and then shared with getChangePayload, so one
                // instance serves the whole diff.
                if (gson == null) {
                    gson = new MyLitepalGson();
                }
                // Whole-object JSON comparison means a change in any serialized field counts as a
                // content change, including fields that getChangePayload does not flag. In that
                // case the payload Bundle comes back empty, not null.
                if (gson.toJson(oldBean).equals(gson.toJson(newBean))) {
                    //如果内容相同
                    return true;
                }
                //如果内容不相同
                return false;
            }
            // An out-of-range pair reports equal contents, so no change payload is requested for
            // it.
            return true;
        }

        //如果areContentsTheSame方法返回false的时候也就是当两个对象不相同的时候，就会调用该方法来获取该item要改变的内容
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // The Bundle is created before the range check, so a position outside either list
            // yields an empty payload rather than null.
            Bundle diffBundle = new Bundle();
            // Each key is set to true only when its field differs, so a bind that reads this
            // Bundle can refresh just those views. Some key strings do not match their getter
            // names, such as callMsg, stranger, setCode_80006 and ShowTime, so any reader must use
            // these exact strings.
            if (oldItemPosition < mOldDatas.size() && newItemPosition < mNewDatas.size()) {
                MsgTemporaryModel oldBean = mOldDatas.get(oldItemPosition);
                MsgTemporaryModel newBean = mNewDatas.get(newItemPosition);
                if (oldBean.getCmdType31() != newBean.getCmdType31()) {
                    diffBundle.putBoolean("cmdType31", true);
                }
                if (oldBean.getMsgReadStatus() != newBean.getMsgReadStatus()) {
                    diffBundle.putBoolean("msgReadStatus", true);
                }
                if (oldBean.getTimesTamp() != newBean.getTimesTamp()) {
                    diffBundle.putBoolean("timesTamp", true);
                }
                if (oldBean.isEditStatus() != newBean.isEditStatus()) {
                    diffBundle.putBoolean("editStatus", true);
                }
                if (oldBean.getStatus() != newBean.getStatus()) {
                    diffBundle.putBoolean("status", true);
                }
                if (oldBean.getSendFailType() != newBean.getSendFailType()) {
                    diffBundle.putBoolean("sendFailType", true);
                }
                if (oldBean.getReferenceMsgType() != newBean.getReferenceMsgType()) {
                    diffBundle.putBoolean("referenceMsgType", true);
                }
                // A null text and an empty text are treated as equal, so a change from null to ""
                // sets no flag.
                String oldTxt = oldBean.getTextContent() == null ? "" : oldBean.getTextContent();
                String newTxt =
                        newBean.getTextContent() == null ? "" : newBean.getTextContent();
                if (!oldTxt.equals(newTxt)) {
                    diffBundle.putBoolean("textContent", true);
                }
                if (oldBean.getIsStranger() != newBean.getIsStranger()) {
                    diffBundle.putBoolean("stranger", true);
                }
                // gson is not null-checked here. DiffUtil calls getChangePayload only after
                // areContentsTheSame returned false for the same pair, and that call has already
                // created gson.
                String oldHtml = oldBean.getHtmlCacheModel() == null ? "" :
                        gson.toJson(oldBean.getHtmlCacheModel());
                String newHtml = newBean.getHtmlCacheModel() == null ? "" :
                        gson.toJson(newBean.getHtmlCacheModel());
                if (!oldHtml.equals(newHtml)) {
                    diffBundle.putBoolean("htmlCacheModel", true);
                }


                // 文本消息
                String oldTextMsg = oldBean.getTextMsgModel() == null ? "" :
                        gson.toJson(oldBean.getTextMsgModel());
                String newTextMsg = newBean.getTextMsgModel() == null ? "" :
                        gson.toJson(newBean.getTextMsgModel());
                if (!oldTextMsg.equals(newTextMsg)) {
                    diffBundle.putBoolean("textMsgModel", true);
                }
                // 媒体文件
                String oldMediaMsg = oldBean.getMediaMsgModel() == null ? "" :
                        gson.toJson(oldBean.getMediaMsgModel());
                String newMediaMsg = newBean.getMediaMsgModel() == null ? "" :
                        gson.toJson(newBean.getMediaMsgModel());
                if (!oldMediaMsg.equals(newMediaMsg)) {
                    diffBundle.putBoolean("mediaMsgModel", true);
                }

                String oldPhotos = oldBean.getPhotos() == null ? "" :
                        gson.toJson(oldBean.getPhotos());
                String newPhotos = newBean.getPhotos() == null ? "" :
                        gson.toJson(newBean.getPhotos());
                // A photo change also logs the message id under the "photos" tag.
                if (!oldPhotos.equals(newPhotos)) {
                    ItalkLog.d("photos", "photos:" + oldBean.getMsgId());
                    diffBundle.putBoolean("photos", true);
                }
                String oldCallMsg = oldBean.getCallMsgModel() == null ? "" :
                        gson.toJson(oldBean.getCallMsgModel());
                String newCallMsg = newBean.getCallMsgModel() == null ? "" :
                        gson.toJson(newBean.getCallMsgModel());
                if (!oldCallMsg.equals(newCallMsg)) {
                    diffBundle.putBoolean("callMsg", true);
                }
                if (oldBean.isSearch() != newBean.isSearch()) {
                    diffBundle.putBoolean("search", true);
                }
                if (oldBean.isSmoothScrollToPosition() != newBean.isSmoothScrollToPosition()) {
                    diffBundle.putBoolean("isSmoothScrollToPosition", true);
                }
                // 选中
                if (oldBean.isSelect() != newBean.isSelect()) {
                    diffBundle.putBoolean("isSelect", true);
                }
                if (oldBean.isEdit() != newBean.isEdit()) {
                    diffBundle.putBoolean("isEdit", true);
                }
                // 是否显示头像
                if (oldBean.getIsShowAvatar() != newBean.getIsShowAvatar()) {
                    diffBundle.putBoolean("showAvatar", true);
                }
                //是否显示昵称
                if (oldBean.getIsShowName() != newBean.getIsShowName()) {
                    diffBundle.putBoolean("showName", true);
                }
                //http 需要显示的名字
                if (oldBean.getHttpShowName() != newBean.getHttpShowName()) {
                    diffBundle.putBoolean("httpShowName", true);
                }
                if (oldBean.isCode_80006() != newBean.isCode_80006()) {
                    diffBundle.putBoolean("setCode_80006", true);
                }
                if (oldBean.getGroupMembers() != newBean.getGroupMembers()) {
                    diffBundle.putBoolean("groupMembers", true);
                }
                //是否显示以下是新消息
                if (oldBean.isShowNewMsgTip() != newBean.isShowNewMsgTip()) {
                    diffBundle.putBoolean("showNewMsgTip", true);
                }
                if (oldBean.isShowTime() != newBean.isShowTime()) {
                    diffBundle.putBoolean("ShowTime", true);
                }
                if (oldBean.isShowGroupLink() != newBean.isShowGroupLink()) {
                    diffBundle.putBoolean("ShowGroupLink", true);
                }

                if (oldBean.isReferenceMsgDel() != newBean.isReferenceMsgDel()) {
                    diffBundle.putBoolean("referenceMsgDel", true);
                }
            }
            return diffBundle;
        }
    }

    /**
     * Only these four views are looked up. Every other BaseViewHolder field stays null for this
     * holder.
     */
    public class DestoryTimeViewHolder extends BaseViewHolder {
        public DestoryTimeViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = itemView.findViewById(R.id.timestamp);
            rlNotifyBlack = itemView.findViewById(R.id.rlNotifyBlack);
            tvDestroyTime = itemView.findViewById(R.id.tv_destroy_time);
        }
    }

    /**
     * Card messages look up the card, reply, edit, HTML, time and read-state views. Fields of
     * BaseViewHolder that are not assigned here, such as ninegrid, bdmapView and soundWaveView,
     * stay null.
     */
    public class CardViewHolder extends BaseViewHolder {
        public CardViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = itemView.findViewById(R.id.timestamp);
            //选中
            ivEit = itemView.findViewById(R.id.ivEit);
            // 头像
            head_iv = itemView.findViewById(R.id.iv_userhead);
            tv_userId = itemView.findViewById(R.id.tv_userid);
            staus_iv = itemView.findViewById(R.id.msg_status);
            rlBlankClick = itemView.findViewById(R.id.rl_blank_click);


            llChatcontent = itemView.findViewById(R.id.ll_chatcontent);
            ivCardHeader = itemView.findViewById(R.id.ivCardHeader);
            tvCardName = itemView.findViewById(R.id.tvCardName);
            tvCardType = itemView.findViewById(R.id.tvCardType);
            tvCardTip = itemView.findViewById(R.id.tvCardTip);
            tvCardAccount = itemView.findViewById(R.id.tvCardAccount);

            llMsgTime = itemView.findViewById(R.id.llMsgTime);
            // The bottom time, read and load views are stored in the *Bottom fields, not in ivRead
            // and gvLoad, which this holder leaves null.
            tvMsgTimeBottom = itemView.findViewById(R.id.tvMsgTime);
            ivReadBottom = itemView.findViewById(R.id.ivRead);
            ivLoadBottom = itemView.findViewById(R.id.iv_load);

            tvText = itemView.findViewById(R.id.tvText);
            tvForwardFrom = itemView.findViewById(R.id.tvForwardFrom);

            rlEdit = itemView.findViewById(R.id.rlEdit);
            llEdit = itemView.findViewById(R.id.rl_has_edit);
            tvEditContent = itemView.findViewById(R.id.tv_editcontent);
            tvEditTiime = itemView.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = itemView.findViewById(R.id.tvEditStatus);
            ivEditRead = itemView.findViewById(R.id.ivEditRead);
            gvLoadEdit = itemView.findViewById(R.id.iv_load_edit);
            tvGroupRead = itemView.findViewById(R.id.tvGroupRead);

            viewHtml = itemView.findViewById(R.id.viewHtml);

            tvHtmlTitle = itemView.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = itemView.findViewById(R.id.tvHtmlContent);

            ivHtml = itemView.findViewById(R.id.ivHtml);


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
        }
    }


    /**
     * A single holder type declares the views of every message layout. Each subclass assigns only
     * the ones its layout contains, so code that works with a BaseViewHolder must allow for null
     * views.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        ImageView fileVideoPlay;
        FrameLayout flContent;
        LinearLayout container_status_btn;
        LinearLayout ll_container;
        RelativeLayout rt_bg;
        LinearLayout rt_container;
        LinearLayout llContent;
        LinearLayout llendtime;
        TextView timestampend;
        TextView timestampExplain;
        RelativeLayout rlNotifyBlack;
        TextView tvexplain;
        TextView timestamp;
        TextView tvNewMsgTip;
        LinearLayout llVoiceBg; // 语音消息的根View
        TextView tvGroupUpdate;
        RelativeLayout rlReplyContent; // 回复消息引用消息的布局
        LinearLayout llEditContent;
        LinearLayout llEditTime;

        RelativeLayout rlContent;
        ImageView playBtn;

        TextView tvTitle;
        TextView tv;
        ImageView head_iv;
        TextView tv_userId;
        ImageView staus_iv;
        RelativeLayout rlBlankClick;
        ProgressBar pb;

        TextView mark;
        MapView bdmapView;
        ImageView ivCallStatus;
        LinearLayout llEdit;
        TextView tvEditContent;
        TextView tvEditTiime;
        TextView tvEditStatus;
        View viewHtml;

        TextView tv_file_name;
        TextView tv_file_size;
        TextView tv_file_download_state;
        TextView tv_system;
        TextView tv_revoke;

        RelativeLayout rlReply;
        TextView tvTime;

        ImageView ivEit;
        RelativeLayout rlEdit;
        ImageView ivReference;

        TextView tvDestroyTime;

        //文本
        TextView tvText;
        TextView tvForwardFrom;
        //已读
        ImageView ivRead;
        ImageView ivEditRead;
        TextView tvGroupRead;
        View replay;
        ImageView ivStatusBtn;

        /**
         * These are plain fields with no setter in the base class and default to 0 until something
         * assigns them.
         */
        int bussinesstype;
        CircularProgressView circleProgress;
        int direct;
        GifImageView gvLoad;
        GifImageView gvLoadEdit;
        RoundImageView iv;
        ImageView ivCallIcon;
        View ivCallIconBg;
        ImageView ivCardHeader;
        ImageView ivHtml;
        GifImageView ivLoadBottom;
        ImageView ivReadBottom;
        ImageView iv_file_icon;
        ImageView iv_read_status;
        LinearLayout llChatcontent;
        RelativeLayout llMsgTime;
        NineGridView ninegrid;
        SoundWaveView soundWaveView;
        TextView timeLength;
        TextView tvCallTip;
        TextView tvCallTitle;
        TextView tvCardAccount;
        TextView tvCardName;
        TextView tvCardTip;
        TextView tvCardType;
        TextView tvChatcontent;
        TextView tvClick;
        TextView tvGif;
        TextView tvHtmlContent;
        TextView tvHtmlTitle;
        TextView tvMapAddress;
        TextView tvMsgTimeBottom;
        TextView tvReferenceContent;
        TextView tvReferenceName;
        TextView tvnomsgContent;
        View uploadLoadLayout;

        /**
         * The base constructor looks up no views. All lookups happen in the subclasses.
         */
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }


}
