package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.SearchGroupMemberActivity;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.FriendManager;
import com.lorvidor.flychat.manager.MsgAdapterHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.utils.ContactMemberUtil;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for chat message rows. Layout work for text bubbles is done in posted
 * Runnables, because the widths and heights it needs exist only after the row has been measured.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.BaseViewHolder> {
    private Activity context;
    private List<MsgTemporaryModel> msgTemporaryModels = new ArrayList<>();
    private ConversationModel conversation;
    /**
     * Compared against each message's reference id in tvReplyMsgContent. A message whose reference
     * equals this id gets no reply block.
     */
    private long msgId;
    private boolean disableClickItem = false;

    private int chatType;
    private String actName;

    private boolean isEdit = false;


    /**
     * Sets the group read counter. It is hidden in single chat (chatType 1), when groupMemberSize
     * is non-zero, for message types 61 and 63, and when the status icon is visible.
     */
    private void groupMsgRead(int position, int msgType, int groupMemberSize, BaseViewHolder holder) {
        if (isAbnormal(position)) {
            return;
        }
        MsgTemporaryModel model = msgTemporaryModels.get(position);
        // Returns before the view is touched, so in single chat tvGroupRead always ends up GONE.
        if (chatType == 1) {
            if (holder.tvGroupRead != null) {
                holder.tvGroupRead.setVisibility(View.GONE);
            }
            return;
        }
        if (holder.tvGroupRead != null) {
            if (groupMemberSize == 0) {
                if (msgType == 61 || msgType == 63) {
                    holder.tvGroupRead.setVisibility(View.GONE);
                    return;
                }

                holder.tvGroupRead.setVisibility(View.VISIBLE);
                holder.tvGroupRead.setText(String.valueOf(model.getGroupMembers()));
                // The read count and the visible status icon are never shown together; the icon
                // wins.
                if (holder.staus_iv != null && holder.staus_iv.getVisibility() == View.VISIBLE) {
                    holder.tvGroupRead.setVisibility(View.GONE);
                }
            } else {
                holder.tvGroupRead.setVisibility(View.GONE);
            }
        }
    }

    private void showTv(BaseViewHolder holder, String content) {
        if (holder.tv_system != null) {
            holder.tv_system.setText(content);
        }
    }

    /**
     * Only msgType 1 uses the visibility flags. For every other type the avatar stays VISIBLE but
     * is shrunk to 1x1 px. This keeps the getVisibility() == VISIBLE checks in showName true, so
     * the avatar load still runs.
     */
    private void showHead(BaseViewHolder holder, int orientation, int msgType, int isHeadImgVisible, int isNameVisible, long sendUid) {

        if (msgType == 1) {
            if (chatType == 2) {
                //群消息
                if (holder.head_iv != null) {
                    holder.head_iv.setVisibility(isHeadImgVisible == 1 ? View.VISIBLE : View.INVISIBLE);
                }
                if (holder.tv_userId != null) {
                    holder.tv_userId.setVisibility(isNameVisible == 1 ? View.VISIBLE : View.GONE);
                }
            } else {
                //单聊
                if (holder.head_iv != null) {
                    holder.head_iv.setVisibility(View.GONE);
                }
                if (holder.tv_userId != null) {
                    holder.tv_userId.setVisibility(View.GONE);
                }

            }
        } else {
            if (holder.head_iv != null) {
                // Any exception here, including a failed cast when the params are not
                // RelativeLayout params, is swallowed, and the avatar keeps its previous size.
                try {
                    holder.head_iv.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.head_iv.getLayoutParams();
                    layoutParams.width = 1;
                    layoutParams.height = 1;
                    holder.head_iv.setLayoutParams(layoutParams);
                } catch (Exception e) {

                }

            }
            if (holder.tv_userId != null) {
                holder.tv_userId.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Resolves the sender name and avatar for incoming rows (orientation 1) only; every other
     * orientation returns "". Group lookup order: group member, then contact, then a placeholder
     * plus a fetch by sendUid. Any exception is logged and the name found so far is returned.
     */
    private String showName(BaseViewHolder holder, long topConversationId, int orientation, int msgType, long defaultPk, long sendUid) {
        String showName = "";
        if (orientation == 1) {//别人
            try {
                if (chatType == 2) {
                    //群聊
                    GroupMemberModel groupMemberModel = DbHelper.getInstance().getMemberByGidByUid(defaultPk, sendUid);
                    if (groupMemberModel != null) {
                        showName = ShowNameUtils.showName(groupMemberModel);
                        if (holder.tv_userId != null) {

                            holder.tv_userId.setTextColor(Color.parseColor(ImageUtils.getColorByUid(sendUid)));
                            holder.tv_userId.setText(showName);
                        }
                        if (holder.head_iv != null && holder.head_iv.getVisibility() == View.VISIBLE) {
                            MyGlideUtil.setImageByGlide(context, groupMemberModel, holder.head_iv, true);
                        }
                    } else {
                        ContactModel contactModel = DbHelper.getInstance().getContactById(sendUid + "");
                        if (contactModel != null) {
                            showName = ShowNameUtils.showName(contactModel);
                            if (holder.tv_userId != null) {
                                holder.tv_userId.setTextColor(Color.parseColor(ImageUtils.getColorByUid(sendUid)));
                                holder.tv_userId.setText(showName);
                            }
                            if (holder.head_iv != null && holder.head_iv.getVisibility() == View.VISIBLE) {
                                MyGlideUtil.setImageByGlide(context, contactModel, holder.head_iv);
                            }
                        } else {
                            // For these message types the row gets neither a placeholder avatar
                            // nor a sender fetch.
                            if (9 == msgType
                                    || 10 == msgType
                                    || 11 == msgType
                                    || 25 == msgType
                                    || 29 == msgType
                                    || 30 == msgType) {

                            } else {
                                if (holder.head_iv != null && holder.head_iv.getVisibility() == View.VISIBLE) {
                                    // This indexes the conversation's own message list by binding
                                    // position, not msgTemporaryModels. The size check keeps get()
                                    // in range.
                                    if (conversation.getMsgTemporaryModels() != null && conversation.getMsgTemporaryModels().size() > holder.getBindingAdapterPosition() && ((MsgTemporaryModel) conversation.getMsgTemporaryModels().get(holder.getBindingAdapterPosition())).isCode_80006()) {
                                        Bitmap bitmap = ImageUtils.toRoundCorner(context, R.drawable.default_avatar_5, 2);
                                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);

                                        MyGlideUtil.setImageByGlide(context, drawable, holder.head_iv);
                                    } else {
                                        ContactModel contactModel1 = new ContactModel();
                                        contactModel1.setUid(sendUid);
                                        MyGlideUtil.setImageByGlide(context, contactModel1, holder.head_iv);
                                    }
                                }
                                // Requests the sender's info for uids that are in neither the
                                // member table nor the contacts.
                                getFriendInfo(sendUid, topConversationId, holder);
                            }
                        }
                    }
                } else {
                    //单聊
                    ContactModel model = DbHelper.getInstance().getContactById(sendUid + "");
                    showName = ShowNameUtils.showName(model);
                    if (holder.tv_userId != null) {
                        holder.tv_userId.setTextColor(Color.parseColor(ImageUtils.getColorByUid(sendUid)));
                        holder.tv_userId.setText(showName);
                    }
                    if (holder.head_iv != null && holder.head_iv.getVisibility() == View.VISIBLE) {
                        MyGlideUtil.setImageByGlide(context, model, holder.head_iv);
                    }
                }
            } catch (Exception e) {
                ItalkLog.sysOut("消息列表数据异常了");
            }

        }
        return showName;
    }


    private void showNewTip(BaseViewHolder holder, boolean show) {
        if (holder.tvNewMsgTip != null) {
            if (show) {
                holder.tvNewMsgTip.setVisibility(View.VISIBLE);
            } else {
                holder.tvNewMsgTip.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Click handlers are attached only in group chat. Each handler reads the model at the holder's
     * position when the click happens, not at bind time, so a recycled holder acts on its current
     * row.
     */
    private void onClickIvHead(long defaultPk, BaseViewHolder holder) {
        if (conversation.getChatType() == 2) {
            if (holder.head_iv != null) {
                holder.head_iv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // While clicks are disabled, the long press is still consumed (returns
                        // true), so no other long-click handling runs.
                        if (disableClickItem) {
                            return true;
                        }
                        if (indexOut(holder)) {
                            return true;
                        }

                        MsgTemporaryModel model = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                        // In edit mode a long press toggles selection instead of adding a mention.
                        if (isEdit) {
                            editSelect(model);
                            return true;
                        }
                        // Mentions are added only when the host is ChatActivity; any other host
                        // gets no mention.
                        if (context instanceof ChatActivity && model.getChatType() == 2) {
                            GroupMemberModel groupMemberModel = DbHelper.getInstance().getMemberByGidByUid(defaultPk, model.getSendUid());
                            if (groupMemberModel == null) {
                                Utils.showShortToast(context, context.getString(R.string.yx_at_none));
                            } else {
                                ((ChatActivity) context).addAltData(SearchGroupMemberActivity.getAltIntent(groupMemberModel), false);
                            }
                        }
                        return true;
                    }
                });
                holder.head_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (indexOut(holder)) {
                            return;
                        }

                        MsgTemporaryModel model = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                        gotoFriendDetail(defaultPk, model.getSendUid(), model);
                    }
                });
            }
            if (holder.tv_userId != null && holder.tv_userId.getVisibility() == View.VISIBLE) {
                holder.tv_userId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (indexOut(holder)) {
                            return;
                        }

                        MsgTemporaryModel model = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                        gotoFriendDetail(defaultPk, model.getSendUid(), model);
                    }
                });
            }
        }
    }

    /**
     * Shared by avatar and name clicks. Disabled clicks do nothing, and edit mode toggles
     * selection before any navigation happens.
     */
    private void gotoFriendDetail(long defaultPk, long uid, MsgTemporaryModel model) {
        if (disableClickItem) {
            return;
        }

        if (isEdit) {
            editSelect(model);
            return;
        }
        ChatHelper.gotoFriendDetail(context, defaultPk, uid, conversation.getChatType(), conversation.getIsPrivate(), -1);
    }


    /**
     * Text rows (type 0) first get wrap-content params. This undoes sizes left on a recycled
     * holder before the forward and reply steps apply their own.
     */
    private void reLayout(MsgTemporaryModel model, BaseViewHolder holder) {
        if (model.getMsgType() == 0) {
            textViewReset(holder, false);
        }
        tvForwardFrom(model.getFromId(), model.getFromName(), holder.getBindingAdapterPosition(), holder);
        tvReplyMsgContent(holder.getBindingAdapterPosition(), msgId, model.getReferenceMsgId(), model.getLocalId(), holder);
    }

    /**
     * Also true when the list is null, so callers can index without further checks.
     */
    private boolean isAbnormal(int position) {
        return msgTemporaryModels == null || msgTemporaryModels.size() <= position || position < 0;
    }

    /**
     * Shows "forwarded from" when fromId > 0. With no stored name, id 10000 uses the system
     * service string and other ids are fetched.
     */
    private void tvForwardFrom(long fromId, String fromName, int position, BaseViewHolder holder) {
        if (isAbnormal(position)) {
            return;
        }
        MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(position);
        if (holder.tvForwardFrom != null) {
            if (fromId > 0) {
                holder.tvForwardFrom.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(fromName)) {
                    if (fromId == 10000L) {
                        String showforwardFromText = context.getString(R.string.forward_msg_form) + context.getString(R.string.system_service_number);
                        holder.tvForwardFrom.setText(showforwardFromText);
                    } else {
                        FriendManager.fetchName(actName, fromId, new ContactMemberUtil.FriendInfoCall() {
                            @Override
                            public void friendBack(ContactModel contactModel) {
                                String showFromName = "";
                                if (contactModel.isCode_80006()) {
                                    showFromName = context.getString(R.string.code_80006_del);
                                } else {
                                    showFromName = ShowNameUtils.showName(contactModel);
                                }
                                String showforwardFromText = context.getString(R.string.forward_msg_form) + showFromName;
                                holder.tvForwardFrom.setText(showforwardFromText);
                                // Stores the resolved name on the message, so a later bind takes
                                // the non-empty fromName branch and skips the fetch.
                                MsgAdapterHelper.setFromName(msgTemporaryModel, showFromName);
                                // The label text changed its width, so the bubble layout is
                                // measured again.
                                noShowViewHtmlLayout(holder);
                            }
                        });
                    }
                } else {
                    String showforwardFromText = context.getString(R.string.forward_msg_form) + fromName;
                    holder.tvForwardFrom.setText(showforwardFromText);
                }
            } else {
                holder.tvForwardFrom.setVisibility(View.GONE);
            }
        }
        // Runs even when tvForwardFrom is null or the position was valid but no label is shown.
        onClicktvForwardFrom(holder);
    }


    private void tvReplyMsgContent(int position, long msgId, long referenceMsgId, long defaultPk, BaseViewHolder holder) {
        if (isAbnormal(position)) {
            return;
        }

        MsgTemporaryModel model = msgTemporaryModels.get(position);
        if (holder.tvnomsgContent != null) {
            // A reply block is shown only for a positive reference that differs from msgId.
            // Otherwise the block is hidden and only the time placement is redone.
            if (referenceMsgId > 0 && referenceMsgId != msgId) {
                if (holder.replay != null) {
                    holder.replay.setVisibility(View.VISIBLE);
                }
                holder.rlReply.setVisibility(View.VISIBLE);
                MsgTemporaryModel msgTemporaryModel = DbHelper.getInstance().getReplyMsg(model.getIsPrivate(), model.getChatType(), referenceMsgId, defaultPk);
                //填充数据
                MsgAdapterHelper.showReplayMessage(context, model, holder.rlReply, holder.tvReferenceContent, holder.tvReferenceName, holder.ivReference, holder.ivStatusBtn, holder.flContent, holder.tvnomsgContent, msgTemporaryModel);

                // For text replies, the bubble text and both reference lines are capped at 225dp,
                // the same width the layout branches below compare against.
                if (model.getMsgType() == 0) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.rlReply.setLayoutParams(params);
                    holder.tvnomsgContent.setMaxWidth(DensityUtil.dip2px(context, 225));
                    holder.tvReferenceName.setMaxWidth(DensityUtil.dip2px(context, 225));
                    holder.tvReferenceContent.setMaxWidth(DensityUtil.dip2px(context, 225));

                    if (holder.viewHtml.getVisibility() == View.VISIBLE) {

                        showViewHtmlLayout(holder);
                    } else {
                        int[] rlReplayWidth = {0};
                        int[] llMsgTimeWidth = {0};
                        int[] tvWidth = {0};
                        // Runs after layout. If the reply block is narrower than 225dp and no
                        // wider than text plus time, the compact layout is used. Otherwise the
                        // time is pinned to the bottom-right of ll_content and the content fills
                        // the width.
                        holder.rlReply.post(new Runnable() {
                            @Override
                            public void run() {
                                rlReplayWidth[0] = holder.rlReply.getWidth();
                                llMsgTimeWidth[0] = holder.llMsgTime.getWidth();
                                tvWidth[0] = holder.tv.getWidth();

                                int width = llMsgTimeWidth[0] + tvWidth[0];

                                if (rlReplayWidth[0] < DensityUtil.dip2px(context, 225) && rlReplayWidth[0] <= width) {
                                    noShowViewHtmlLayout(holder);
                                } else {
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ll_content);
                                    params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ll_content);
                                    holder.llMsgTime.setLayoutParams(params);

                                    LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    holder.rlContent.setLayoutParams(params0);

                                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    holder.llContent.setLayoutParams(params1);
                                }
                            }
                        });
                    }
                } else if (model.getMsgType() == 2 || model.getMsgType() == 3) {
                    // Types 2 and 3 size the reply block to the measured width of rt_bg, so it is
                    // set only after rt_bg has been laid out.
                    holder.rt_bg.post(new Runnable() {
                        @Override
                        public void run() {
                            int imageWidth = holder.rt_bg.getWidth();
                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                            holder.rlReply.setLayoutParams(params1);
                        }
                    });
                } else {
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.rlReply.setLayoutParams(params1);
                }
            } else {
                holder.rlReply.setVisibility(View.GONE);
                if (holder.replay != null) {
                    holder.replay.setVisibility(View.GONE);
                }
                showTextTimeType(holder, model);
            }


        }
    }

    /**
     * isRl also resets the time view's params, dropping any alignment rules from a previous bind.
     */
    private void textViewReset(BaseViewHolder holder, boolean isRl) {
        if (isRl) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.llMsgTime.setLayoutParams(params);
        }
        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.rlContent.setLayoutParams(params0);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.llContent.setLayoutParams(params1);
    }

    /**
     * In group chat a visible sender name gets the fixed width `time` (in px); a hidden one falls
     * back to wrap content.
     */
    private void setUserNameLayout(BaseViewHolder holder, int time) {
        if (chatType == 2) {
            if (holder.tv_userId != null) {
                if (holder.tv_userId.getVisibility() == View.VISIBLE) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(time, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.tv_userId.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.tv_userId.setLayoutParams(params);
                }
            }


        }

    }

    /**
     * Chooses the time layout when there is no reply. Type 0 always goes through it. Type 20 does
     * so only when status is 5 and sendFailType is 1; otherwise the current params are left
     * untouched.
     */
    private void showTextTimeType(BaseViewHolder holder, MsgTemporaryModel model) {

        if (model.getMsgType() == 0) {
            if (holder.viewHtml.getVisibility() == View.VISIBLE) {
                showViewHtmlLayout(holder);
            } else {
                noShowViewHtmlLayout(holder);
            }
        } else if (model.getMsgType() == 20) {
            if (model.getStatus() == 5 && model.getSendFailType() == 1) {
                if (holder.viewHtml.getVisibility() == View.VISIBLE) {
                    showViewHtmlLayout(holder);
                } else {
                    noShowViewHtmlLayout(holder);
                }
            }
        }

    }

    /**
     * HTML preview case: the time goes on its own row below ll_content, and the content is fixed
     * at 225dp.
     */
    private void showViewHtmlLayout(BaseViewHolder holder) {
        if (holder.llMsgTime != null) {
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params2.addRule(RelativeLayout.BELOW, R.id.ll_content);
            holder.llMsgTime.setLayoutParams(params2);
        }
        if (holder.rlContent != null) {
            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 225), ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.rlContent.setLayoutParams(params0);
        }
        if (holder.llContent != null) {
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.llContent.setLayoutParams(params1);
        }
    }

    /**
     * Same as showViewHtmlLayout, but for the edit views: time below llEditContent, edit container
     * full width.
     */
    private void showViewHtmlNoTextLayout(BaseViewHolder holder) {
        if (holder.llEditTime != null) {
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params2.addRule(RelativeLayout.BELOW, R.id.llEditContent);
            holder.llEditTime.setLayoutParams(params2);
        }
        if (holder.rlEdit != null) {
            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.rlEdit.setLayoutParams(params0);
        }
    }

    /**
     * Places the time inline or below the text, using sizes read after layout. The one-element
     * arrays let the anonymous Runnable write values that the enclosing method declares.
     */
    private void noShowViewHtmlLayout(BaseViewHolder holder) {
        int[] llMsgTimeWidth = {0};
        int[] tvWidth = {0};
        int[] replayWidth = {0};
        int[] llMsgTimeHeight = {0};
        int[] tvHeight = {0};
        int[] replayHeight = {0};
        if (holder.rlContent != null) {
            holder.rlContent.post(new Runnable() {
                @Override
                public void run() {
                    ItalkLog.d("noShowViewHtml", holder.getBindingAdapterPosition() + "");
                    llMsgTimeWidth[0] = holder.llMsgTime.getWidth();
                    llMsgTimeHeight[0] = holder.llMsgTime.getHeight();
                    tvWidth[0] = holder.tv.getWidth();
                    tvHeight[0] = holder.tv.getHeight();

                    // The forward label counts toward size only while visible; otherwise its width
                    // and height stay 0.
                    if (holder.tvForwardFrom != null && holder.tvForwardFrom.getVisibility() == View.VISIBLE) {
                        replayWidth[0] = holder.tvForwardFrom.getWidth();
                        replayHeight[0] = holder.tvForwardFrom.getHeight();
                    }
                    int line = holder.tv.getLineCount();
                    int tvH = llMsgTimeHeight[0] + tvHeight[0] + replayHeight[0];
                    int width = llMsgTimeWidth[0] + tvWidth[0];
                    // 225dp is the bubble's width limit. Below it, text and time fit on one line.
                    if (width < DensityUtil.dip2px(context, 225)) {
                        // When the forward label is wider than text plus time, the content takes
                        // the label's width and the text-plus-label height, and the time sits in
                        // the bottom-right corner.
                        if (replayWidth[0] > width) {

                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            holder.llMsgTime.setLayoutParams(params1);

                            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(replayWidth[0], tvHeight[0] + replayHeight[0]);
                            holder.rlContent.setLayoutParams(params0);
                        } else if (replayWidth[0] > 0) {
                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            holder.llMsgTime.setLayoutParams(params1);

                            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                            holder.rlContent.setLayoutParams(params0);
                        } else {
                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params1.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ll_content);
                            params1.addRule(RelativeLayout.RIGHT_OF, R.id.ll_content);
                            holder.llMsgTime.setLayoutParams(params1);

                            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                            holder.rlContent.setLayoutParams(params0);
                        }
                    } else {
                        //计算单个字符宽度
                        Paint paint = holder.tv.getPaint();
                        paint.setTextSize(holder.tv.getTextSize());
                        // Average char width in px. The cast truncates the measured width before
                        // the integer division. For example, 400.7px over 20 chars gives 400 / 20
                        // = 20.
                        int singleChar = (int) paint.measureText(holder.tv.getText().toString()) / holder.tv.getText().length();
                        Layout layout = holder.tv.getLayout();
                        int endChar = line - 1;
                        // Estimated width of the last line plus the time. For example, 8 chars ×
                        // 20px + a 100px time = 260px.
                        int charWidth = (layout.getLineEnd(endChar) - layout.getLineStart(endChar)) * singleChar + llMsgTimeWidth[0];

                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        holder.llMsgTime.setLayoutParams(params1);

                        // The width is 230dp. If the last line plus the time fits in 225dp, the
                        // height is text plus forward label and the time shares the last line.
                        // Otherwise the time's height is added, so it gets its own row.
                        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 225 + 5), charWidth <= DensityUtil.dip2px(context, 225) ? (tvHeight[0] + replayHeight[0]) : tvH);
                        holder.rlContent.setLayoutParams(params0);
                    }
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.llContent.setLayoutParams(params2);
                }
            });
        }
    }

    /**
     * `time` is in seconds and is multiplied to milliseconds, e.g. 1700000000 becomes
     * 1700000000000. When hidden, the text is also cleared so a recycled row shows no stale time.
     */
    private void dateShow(boolean show, long time, BaseViewHolder holder) {
        if (show) {
            String showTime = DateUtils.getTimeString24(context, time * 1000L, true);
            holder.timestamp.setText(showTime);
            holder.timestamp.setVisibility(View.VISIBLE);
        } else {
            holder.timestamp.setText("");
            holder.timestamp.setVisibility(View.GONE);
        }
    }

}
