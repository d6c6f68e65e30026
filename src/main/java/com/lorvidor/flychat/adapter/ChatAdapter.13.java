package com.lorvidor.flychat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.italk.R;

/**
 * Every holder below is a non-static inner class, so each one keeps a reference to the ChatAdapter
 * that built it and can only be created through an adapter instance. The view fields they fill are
 * declared on BaseViewHolder. Each subclass assigns only the fields its own layout provides.
 */
public class ChatAdapter
        extends RecyclerView.Adapter<ChatAdapter.BaseViewHolder> {

    /**
     * Chat Adapter item selected listener
     */
    public interface OnItemSelectedListener {
        /**
         * The callback carries only the model, not an adapter position, so a listener has to
         * identify the row from the model itself.
         */
        void onItemSelected(MsgTemporaryModel msgTemporaryModel);
    }


    /**
     * Chat Adapter live call dialog listener
     */
    public interface OnItemLiveCallDialogListener {
        void onItemLiveDialogCall(MsgTemporaryModel msgTemporaryModel);
    }


    /**
     * Chat Adapter group call listener
     */
    public interface OnItemGroupCallListener {
        /**
         * Both booleans have the same type. Swapping them at a call site or in an implementation
         * still compiles, so keep their order in line on both sides.
         */
        void onItemGroupCall(MsgTemporaryModel msgTemporaryModel, boolean firstFlag, boolean secondFlag);
    }


    /**
     * Chat Adapter group call dialog listener
     */
    public interface OnItemGroupCallDialogListener {
        void onItemGroupDialogCall(MsgTemporaryModel msgTemporaryModel);
    }


    /**
     * Chat Adapter Dialog Item Click Listener
     */
    public interface OnChatDialogItemClickListener {
        void onItemStick(MsgTemporaryModel msgTemporaryModel);

        void onItemEdit(MsgTemporaryModel msgTemporaryModel, int tintedId);

        void onItemReply(MsgTemporaryModel msgTemporaryModel, int type);
    }


    /**
     * Chat Adapter GroupCall Dialog show notread msg
     */
    public interface OnItemGroudReadDialogListener {
        /**
         * Both ids are longs, so passing them in the wrong order compiles without error. Keep
         * currentId first and sendId second.
         */
        void onItemGroudRead(long currentId, long sendId);
    }


    /**
     * mixed-type text
     */
    public class MixdeCallViewHolder extends BaseViewHolder {

        /**
         * All lookups run once here, so rebinding a recycled row reuses these references instead
         * of walking the view tree again. findViewById returns null for any id the inflated layout
         * lacks, so a field set here can only be used if this holder's layout contains that id.
         */
        public MixdeCallViewHolder(View view) {
            super(view);
            // Every holder type in this adapter assigns tvNewMsgTip and timestamp, so shared
            // binding code can reach these two for any row.
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            ivEit = view.findViewById(R.id.ivEit);
            pb = view.findViewById(R.id.pb_sending);
            staus_iv = view.findViewById(R.id.msg_status);
            head_iv = view.findViewById(R.id.iv_userhead);
            llChatcontent = view.findViewById(R.id.ll_chatcontent);
            tvTitle = view.findViewById(R.id.tv_title);
            viewHtml = view.findViewById(R.id.viewHtml);
            tvHtmlTitle = view.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = view.findViewById(R.id.tvHtmlContent);
            ivHtml = view.findViewById(R.id.ivHtml);
            tvChatcontent = view.findViewById(R.id.tv_chatcontent);
            mark = view.findViewById(R.id.tv_mark);
            tv_userId = view.findViewById(R.id.tv_userid);
            llMsgTime = view.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = view.findViewById(R.id.tvMsgTime);
            // Here the ivRead id goes into ivReadBottom. LocalCallViewHolder stores the same id in
            // ivRead instead, so code that reads either field must know the holder type.
            ivReadBottom = view.findViewById(R.id.ivRead);
            ivLoadBottom = view.findViewById(R.id.iv_load);
            tvText = view.findViewById(R.id.tvText);
            rlBlankClick = view.findViewById(R.id.rl_blank_click);
            tvForwardFrom = view.findViewById(R.id.tvForwardFrom);
            rlEdit = view.findViewById(R.id.rlEdit);
            // The rl_has_edit id is stored in llEdit. rlEdit holds the separate rlEdit view, so
            // the two names do not match their ids one-to-one.
            llEdit = view.findViewById(R.id.rl_has_edit);
            tvEditContent = view.findViewById(R.id.tv_editcontent);
            tvEditTiime = view.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = view.findViewById(R.id.tvEditStatus);
            ivEditRead = view.findViewById(R.id.ivEditRead);
            gvLoadEdit = view.findViewById(R.id.iv_load_edit);
            tvGroupRead = view.findViewById(R.id.tvGroupRead);
            llEditTime = view.findViewById(R.id.llEditTime);
            llEditContent = view.findViewById(R.id.llEditContent);
        }

    }

    /**
     * mini
     */
    public class MiniViewHolder extends BaseViewHolder {


        /**
         * Binds the common text-row views plus the card views (ivCardHeader, tvCardName,
         * tvCardType, tvCardTip). pb is never assigned here, so binding code must not rely on it
         * for this row type.
         */
        public MiniViewHolder(View view) {
            super(view);
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            ivEit = view.findViewById(R.id.ivEit);
            head_iv = view.findViewById(R.id.iv_userhead);
            tv_userId = view.findViewById(R.id.tv_userid);
            staus_iv = view.findViewById(R.id.msg_status);
            rlBlankClick = view.findViewById(R.id.rl_blank_click);
            llChatcontent = view.findViewById(R.id.ll_chatcontent);
            ivCardHeader = view.findViewById(R.id.ivCardHeader);
            tvCardName = view.findViewById(R.id.tvCardName);
            tvCardType = view.findViewById(R.id.tvCardType);
            tvCardTip = view.findViewById(R.id.tvCardTip);
            llMsgTime = view.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = view.findViewById(R.id.tvMsgTime);
            ivReadBottom = view.findViewById(R.id.ivRead);
            ivLoadBottom = view.findViewById(R.id.iv_load);
            tvText = view.findViewById(R.id.tvText);
            tvForwardFrom = view.findViewById(R.id.tvForwardFrom);
            rlEdit = view.findViewById(R.id.rlEdit);
            llEdit = view.findViewById(R.id.rl_has_edit);
            tvEditContent = view.findViewById(R.id.tv_editcontent);
            tvEditTiime = view.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = view.findViewById(R.id.tvEditStatus);
            ivEditRead = view.findViewById(R.id.ivEditRead);
            gvLoadEdit = view.findViewById(R.id.iv_load_edit);
            tvGroupRead = view.findViewById(R.id.tvGroupRead);
            viewHtml = view.findViewById(R.id.viewHtml);
            tvHtmlTitle = view.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = view.findViewById(R.id.tvHtmlContent);
            ivHtml = view.findViewById(R.id.ivHtml);
            llEditTime = view.findViewById(R.id.llEditTime);
            llEditContent = view.findViewById(R.id.llEditContent);
            // MiniViewHolder, LocaltionViewHolder, ImageViewHolder and FileViewHolder all look up
            // the reply block, from replay to tvReferenceContent, in the same way.
            // MixdeCallViewHolder does not bind it.
            replay =  view.findViewById(R.id.replay);
            rlReply = view.findViewById(R.id.rl_reply);
            ivReference = view.findViewById(R.id.iv_content);
            ivStatusBtn = view.findViewById(R.id.iv_status_btn);
            flContent = view.findViewById(R.id.fl_content);
            tvReferenceName = view.findViewById(R.id.tv_user);
            tvnomsgContent = view.findViewById(R.id.tv_nomsg);
            tvReferenceContent = view.findViewById(R.id.tv_content);
        }
    }


    /**
     * Location sharing {@link BaseViewHolder}
     */
    public class LocaltionViewHolder extends BaseViewHolder {
        /**
         * Location rows add bdmapView, tvMapAddress and tvClick to the common text-row set. Like
         * MiniViewHolder, this holder does not bind pb.
         */
        public LocaltionViewHolder(View view) {
            super(view);
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            ivEit = view.findViewById(R.id.ivEit);
            head_iv = view.findViewById(R.id.iv_userhead);
            tv_userId = view.findViewById(R.id.tv_userid);
            llChatcontent = view.findViewById(R.id.ll_chatcontent);
            staus_iv = view.findViewById(R.id.msg_status);
            llMsgTime = view.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = view.findViewById(R.id.tvMsgTime);
            ivReadBottom = view.findViewById(R.id.ivRead);
            ivLoadBottom = view.findViewById(R.id.iv_load);
            tvText = view.findViewById(R.id.tvText);
            bdmapView = view.findViewById(R.id.bdmapView);
            tvMapAddress = view.findViewById(R.id.tvMapAddress);
            tvClick = view.findViewById(R.id.tvClick);
            tvForwardFrom = view.findViewById(R.id.tvForwardFrom);
            rlBlankClick = view.findViewById(R.id.rl_blank_click);
            viewHtml = view.findViewById(R.id.viewHtml);
            tvHtmlTitle =view.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent =view.findViewById(R.id.tvHtmlContent);
            ivHtml = view.findViewById(R.id.ivHtml);
            rlEdit = view.findViewById(R.id.rlEdit);
            llEdit = view.findViewById(R.id.rl_has_edit);
            tvEditContent = view.findViewById(R.id.tv_editcontent);
            tvEditTiime = view.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = view.findViewById(R.id.tvEditStatus);
            ivEditRead = view.findViewById(R.id.ivEditRead);
            gvLoadEdit = view.findViewById(R.id.iv_load_edit);
            tvGroupRead = view.findViewById(R.id.tvGroupRead);
            llEditTime = view.findViewById(R.id.llEditTime);
            llEditContent = view.findViewById(R.id.llEditContent);
            replay =  view.findViewById(R.id.replay);
            rlReply = view.findViewById(R.id.rl_reply);
            ivReference = view.findViewById(R.id.iv_content);
            ivStatusBtn = view.findViewById(R.id.iv_status_btn);
            flContent = view.findViewById(R.id.fl_content);
            tvReferenceName = view.findViewById(R.id.tv_user);
            tvnomsgContent = view.findViewById(R.id.tv_nomsg);
            tvReferenceContent = view.findViewById(R.id.tv_content);
        }
    }

    /**
     * voice and video calls
     */
    public class LocalCallViewHolder extends BaseViewHolder {

        /**
         * Call records bind a narrower set. There is no tv_userId, staus_iv, edit block or reply
         * block, so those fields must not be touched for this row type.
         */
        public LocalCallViewHolder(View view) {
            super(view);
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            ivEit = view.findViewById(R.id.ivEit);
            head_iv = view.findViewById(R.id.iv_userhead);
            llChatcontent = view.findViewById(R.id.ll_chatcontent);
            tvCallTitle = view.findViewById(R.id.tv_call_title);
            ivCallIconBg = view.findViewById(R.id.ivCallIconBg);
            ivCallIcon = view.findViewById(R.id.ivCallIcon);
            tvTime = view.findViewById(R.id.tv_time);
            // Same id as ivReadBottom in the text, image and file holders, but stored in ivRead
            // here.
            ivRead = view.findViewById(R.id.ivRead);
            ivCallStatus = view.findViewById(R.id.ivCallStatus);
            rlBlankClick = view.findViewById(R.id.rl_blank_click);
        }
    }

    /**
     * {@link BaseViewHolder} of live audio and video calls
     */
    public class LiveCallViewHolder extends BaseViewHolder {

        /**
         * Binds the same fields as GroupCallViewHolder except timestampExplain, which only the
         * group variant looks up.
         */
        public LiveCallViewHolder(View view) {
            super(view);
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            ivEit = view.findViewById(R.id.ivEit);
            head_iv = view.findViewById(R.id.iv_userhead);
            tv_userId = view.findViewById(R.id.tv_userid);
            llChatcontent = view.findViewById(R.id.ll_chatcontent);
            ivCallIcon = view.findViewById(R.id.ivCallIcon);
            ivCallIconBg = view.findViewById(R.id.ivCallIconBg);
            tvTime = view.findViewById(R.id.tv_time);
            rlBlankClick = view.findViewById(R.id.rl_blank_click);
            tvexplain = view.findViewById(R.id.tv_explain);
            tvCallTip = view.findViewById(R.id.tvCallTip);
            // ll_endtime must be a LinearLayout and timestamp_end a TextView in this layout. Any
            // other view type makes the constructor throw ClassCastException.
            llendtime = (LinearLayout) view.findViewById(R.id.ll_endtime);
            timestampend = (TextView) view.findViewById(R.id.timestamp_end);
            tvGroupRead = view.findViewById(R.id.tvGroupRead);
        }
    }


    /**
     * pictured {@link BaseViewHolder}
     */
    public class ImageViewHolder extends BaseViewHolder {

        public ImageViewHolder(View view) {
            super(view);
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            ivEit = view.findViewById(R.id.ivEit);
            iv = view.findViewById(R.id.iv_sendPicture);
            head_iv = view.findViewById(R.id.iv_userhead);
            tv = view.findViewById(R.id.percentage);
            // In this holder pb is the progressBar view. MixdeCallViewHolder and FileViewHolder
            // point pb at pb_sending, so the same field names a different view depending on the
            // row type.
            pb = view.findViewById(R.id.progressBar);
            staus_iv = view.findViewById(R.id.msg_status);
            tv_userId = view.findViewById(R.id.tv_userid);
            llMsgTime = view.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = view.findViewById(R.id.tvMsgTime);
            ivReadBottom = view.findViewById(R.id.ivRead);
            ivLoadBottom = view.findViewById(R.id.iv_load);
            tvText = view.findViewById(R.id.tvText);
            viewHtml = view.findViewById(R.id.viewHtml);
            tvHtmlTitle = view.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = view.findViewById(R.id.tvHtmlContent);
            ivHtml = view.findViewById(R.id.ivHtml);
            // In this holder rt_container is the reply background llReplyBg. FileViewHolder points
            // it at rt_file_container, so code using rt_container must account for the row type.
            rt_container = view.findViewById(R.id.llReplyBg);
            uploadLoadLayout = view.findViewById(R.id.circleProgressLayout);
            circleProgress = view.findViewById(R.id.circleProgress);
            rlBlankClick = view.findViewById(R.id.rl_blank_click);
            rlEdit = view.findViewById(R.id.rlEdit);
            llEdit = view.findViewById(R.id.rl_has_edit);
            tvEditContent = view.findViewById(R.id.tv_editcontent);
            tvEditTiime = view.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = view.findViewById(R.id.tvEditStatus);
            ivEditRead = view.findViewById(R.id.ivEditRead);
            gvLoadEdit = view.findViewById(R.id.iv_load_edit);
            llEditTime = view.findViewById(R.id.llEditTime);
            llEditContent = view.findViewById(R.id.llEditContent);
            tvForwardFrom = view.findViewById(R.id.tvForwardFrom);
            tvGif = view.findViewById(R.id.tvGif);
            tvGroupRead = view.findViewById(R.id.tvGroupRead);
            rt_bg = view.findViewById(R.id.rt_bg);
            replay =  view.findViewById(R.id.replay);
            rlReply = view.findViewById(R.id.rl_reply);
            ivReference = view.findViewById(R.id.iv_content);
            ivStatusBtn = view.findViewById(R.id.iv_status_btn);
            flContent = view.findViewById(R.id.fl_content);
            tvReferenceName = view.findViewById(R.id.tv_user);
            tvnomsgContent = view.findViewById(R.id.tv_nomsg);
            tvReferenceContent = view.findViewById(R.id.tv_content);
        }
    }

    /**
     * Information modification and group time prompt in the group
     */
    public class GroupChatInfoViewHolder extends BaseViewHolder {

        /**
         * Notice rows bind only the two common header views plus rlNotifyBlack and tvGroupUpdate.
         * Every other field is left unassigned.
         */
        public GroupChatInfoViewHolder(View view) {
            super(view);
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            rlNotifyBlack = view.findViewById(R.id.rlNotifyBlack);
            tvGroupUpdate = view.findViewById(R.id.tv_group_update);
        }
    }

    /**
     * The {@link BaseViewHolder} of the call inside the group
     */
    public class GroupCallViewHolder extends BaseViewHolder {

        public GroupCallViewHolder(View view) {
            super(view);
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            ivEit = view.findViewById(R.id.ivEit);
            head_iv = view.findViewById(R.id.iv_userhead);
            tv_userId = view.findViewById(R.id.tv_userid);
            llChatcontent = view.findViewById(R.id.ll_chatcontent);
            ivCallIcon = view.findViewById(R.id.ivCallIcon);
            ivCallIconBg = view.findViewById(R.id.ivCallIconBg);
            tvTime = view.findViewById(R.id.tv_time);
            rlBlankClick = view.findViewById(R.id.rl_blank_click);
            tvexplain = view.findViewById(R.id.tv_explain);
            tvCallTip = view.findViewById(R.id.tvCallTip);

            // The same type rule as in LiveCallViewHolder applies. A layout whose ll_endtime or
            // timestamp_end is a different view type throws ClassCastException here.
            llendtime = (LinearLayout) view.findViewById(R.id.ll_endtime);
            timestampend = (TextView) view.findViewById(R.id.timestamp_end);
            // Only this holder binds timestampExplain.
            timestampExplain = view.findViewById(R.id.timestamp_explain);
            tvGroupRead = view.findViewById(R.id.tvGroupRead);
        }
    }

    /**
     * Friend messages {@link BaseViewHolder}
     */
    public class FriendMsgViewHolder extends BaseViewHolder {


        /**
         * Binds only the header views and the system text. All other fields are left unassigned
         * for this row type.
         */
        public FriendMsgViewHolder(View view) {
            super(view);
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            tv_system = view.findViewById(R.id.system_text);
        }
    }


    /**
     * document {@link BaseViewHolder}
     */
    public class FileViewHolder extends BaseViewHolder {

        public FileViewHolder(View view) {
            super(view);
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            tv_userId = view.findViewById(R.id.tv_userid);
            ivEit = view.findViewById(R.id.ivEit);
            head_iv = view.findViewById(R.id.iv_userhead);
            tv_file_name = view.findViewById(R.id.tv_file_name);
            tv_file_size = view.findViewById(R.id.tv_file_size);
            pb = view.findViewById(R.id.pb_sending);
            staus_iv = view.findViewById(R.id.msg_status);
            tv_file_download_state = view.findViewById(R.id
                    .tv_file_state);
            ll_container = view.findViewById(R.id
                    .ll_file_container);
            // This holder points rt_container at rt_file_container, while ImageViewHolder uses
            // llReplyBg for the same field.
            rt_container = view.findViewById(R.id.rt_file_container);
            fileVideoPlay = view.findViewById(R.id.iv_file_video_play);
            viewHtml = view.findViewById(R.id.viewHtml);
            tvHtmlTitle = view.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = view.findViewById(R.id.tvHtmlContent);
            ivHtml = view.findViewById(R.id.ivHtml);
            // Shares the percentage id with ImageViewHolder, so tv shows the same kind of value in
            // both file and image rows.
            tv = view.findViewById(R.id.percentage);
            iv_file_icon = view.findViewById(R.id.iv_file_icon);
            llMsgTime = view.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = view.findViewById(R.id.tvMsgTime);
            ivReadBottom = view.findViewById(R.id.ivRead);
            ivLoadBottom = view.findViewById(R.id.iv_load);
            tvText = view.findViewById(R.id.tvText);
            uploadLoadLayout = view.findViewById(R.id.circleProgressLayout);
            circleProgress = view.findViewById(R.id.circleProgress);
            rlBlankClick = view.findViewById(R.id.rl_blank_click);
            rlEdit = view.findViewById(R.id.rlEdit);
            llEdit = view.findViewById(R.id.rl_has_edit);
            tvEditContent = view.findViewById(R.id.tv_editcontent);
            tvEditTiime = view.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = view.findViewById(R.id.tvEditStatus);
            ivEditRead = view.findViewById(R.id.ivEditRead);
            gvLoadEdit = view.findViewById(R.id.iv_load_edit);
            tvForwardFrom = view.findViewById(R.id.tvForwardFrom);

            tvGroupRead = view.findViewById(R.id.tvGroupRead);

            llEditTime = view.findViewById(R.id.llEditTime);
            llEditContent = view.findViewById(R.id.llEditContent);

            replay =  view.findViewById(R.id.replay);
            rlReply = view.findViewById(R.id.rl_reply);
            ivReference = view.findViewById(R.id.iv_content);
            ivStatusBtn = view.findViewById(R.id.iv_status_btn);
            flContent = view.findViewById(R.id.fl_content);
            tvReferenceName = view.findViewById(R.id.tv_user);
            tvnomsgContent = view.findViewById(R.id.tv_nomsg);
            tvReferenceContent = view.findViewById(R.id.tv_content);
        }
    }

}
