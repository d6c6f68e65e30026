package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.TextMsgModel;
import com.lorvidor.flychat.utils.HtmlPraseUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds chat rows from msgTemporaryModels. Message kinds mostly use two view types each, which are
 * always handled by the same code. Types 26 to 29 are single-type rows for plain text, revoke,
 * group notices and destroy time.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.BaseViewHolder> {

    private static final String TAG = ChatAdapter.class.getSimpleName();
    private List<MsgTemporaryModel> msgTemporaryModels = new ArrayList<>();
    private Activity context;
    /**
     * Value 2 turns on the group read counter when a sent message reaches status 4.
     */
    private int chatType;
    private long msgId;
    private ConversationModel conversation;

    /**
     * Base text size for every offset in setFontSize. The largest offset is 5, so values of 5 or
     * less give zero or negative sizes.
     */
    private int fontSize;

    private int directType;
    private String localId;
    private String text;
    private String textContent;

    /**
     * Passed unchanged to DbHelper when an image payload is refreshed.
     */
    private int isPrivate;

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            ItalkLog.d(TAG, "2个参数 :" + position);
            onBindViewHolder(holder, position);

        } else {
            //刷新数据
            if (payloads == null) return;
            if (indexOut(holder)) return;
            // Only the first payload is read, and it must be a Bundle or the cast throws. Keys
            // missing from the Bundle read as false, so a payload only needs to carry the flags it
            // sets.
            Bundle bundle = (Bundle) payloads.get(0);
            // The model is looked up by getBindingAdapterPosition(), not by the position argument,
            // so the indexOut check above must test that same holder position.
            MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
            boolean msgReadStatus = bundle.getBoolean("msgReadStatus");
            bundle.getBoolean("timesTamp");
            boolean editStatus = bundle.getBoolean("editStatus");
            boolean status = bundle.getBoolean("status");
            boolean sendFailType = bundle.getBoolean("sendFailType");
            boolean referenceMsgType = bundle.getBoolean("referenceMsgType");
            // This boolean shadows the String field textContent and only says whether the text
            // changed. The new text itself is read into textContent1.
            boolean textContent = bundle.getBoolean("textContent");
            boolean cmdType31 = bundle.getBoolean("cmdType31");
            boolean stranger = bundle.getBoolean("stranger");
            // These locals shadow the fields msgId, directType, localId and text. localId is a
            // long here but a String field, so the calls below always get the model's values.
            long msgId = msgTemporaryModel.getMsgId();
            long msgClientId = msgTemporaryModel.getClientMsgId();

            int msgType = msgTemporaryModel.getMsgType();
            int directType = msgTemporaryModel.getDirectType();

            long localId = msgTemporaryModel.getLocalId();


            long destroySeconds = msgTemporaryModel.getDestroySeconds();
            String text = msgTemporaryModel.getText();

            long type = msgTemporaryModel.getType();
            long atMsgId = msgTemporaryModel.getSendUid();

            String textContent1 = msgTemporaryModel.getTextContent();
            // This same flag set is checked again after the view-type switch. This block refreshes
            // time and status first; the later one resizes the bubble and resets the text.
            if (msgReadStatus || editStatus || status || sendFailType || referenceMsgType || textContent || cmdType31 || stranger) {  //更新消息阅读状态颜色
                ItalkLog.d(TAG, "三个参数 showTime:" + holder.getBindingAdapterPosition());
                showTime(holder.getBindingAdapterPosition(), holder);
                //更新消息发送状态
                if (null != holder.staus_iv) {
                    // Only status 4 hides staus_iv. For chatType 2 it also brings back a hidden
                    // tvGroupRead, and any other status leaves both views unchanged.
                    if (msgTemporaryModel.getStatus() == 4) {
                        holder.staus_iv.setVisibility(View.GONE);
                        //更新旧消息的阅读状态
                        if (chatType == 2 && holder.tvGroupRead != null) {
                            if (holder.tvGroupRead.getVisibility() == View.GONE) {
                                holder.tvGroupRead.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // The failed-send layout appears either when the payload flags it or when the
                // model already has sendFailType 1.
                if (sendFailType || msgTemporaryModel.getSendFailType() == 1) {
                    hideGroupReadShowRepeatStatus(holder);
                }
            }

            boolean groupMembers = bundle.getBoolean("groupMembers");
            //群阅读数量
            if (groupMembers) {
                // The conversation's own chat type is checked here, not the chatType field, so
                // conversation must be set before a groupMembers payload arrives.
                if (conversation.getChatType() == 2) {
                    groupMsgRead(holder.getBindingAdapterPosition(), msgType, directType, holder);
                }
            }


            boolean isSelect = bundle.getBoolean("isSelect");
            //编辑多选
            boolean isEdit = bundle.getBoolean("isEdit");

            if (isSelect || isEdit) {  //多选
                ItalkLog.d(TAG, "三个参数 onSelectClickBlabk:" + holder.getBindingAdapterPosition());
                boolean select = msgTemporaryModel.isSelect();
                onSelectItem(holder, select);
            }

            boolean search = bundle.getBoolean("search");
            //scrollToPositon
            boolean isSmoothScrollToPosition = bundle.getBoolean("isSmoothScrollToPosition");

            if (search || isSmoothScrollToPosition) { //查找消息

                boolean search1 = msgTemporaryModel.isSearch();
                boolean smoothScrollToPosition = msgTemporaryModel.isSmoothScrollToPosition();
                ItalkLog.d(TAG, "三个参数 onSearchClickBlabk:" + holder.getBindingAdapterPosition());
                onSearchClickBlabk(holder, search1, smoothScrollToPosition, msgClientId);
            }

            boolean showAvatar = bundle.getBoolean("showAvatar");
            boolean showName = bundle.getBoolean("showName");
            boolean members = bundle.getBoolean("members");
            boolean httpShowName = bundle.getBoolean("httpShowName");
            boolean setCode80006 = bundle.getBoolean("setCode_80006");

            // showName runs when any of the five flags is set, but visibility changes only for
            // showAvatar and showName. The avatar uses INVISIBLE so it keeps its space, while the
            // name uses GONE.
            if (showAvatar || showName || members || httpShowName || setCode80006) {
                int isShowAvatar1 = msgTemporaryModel.getIsShowAvatar();
                int isShowName1 = msgTemporaryModel.getIsShowName();
                //是否显示头像
                if (showAvatar) {
                    if (null != holder.head_iv) {
                        if (isShowAvatar1 == 1) {
                            holder.head_iv.setVisibility(View.VISIBLE);
                        } else {
                            holder.head_iv.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                //是否显示昵称
                if (showName) {
                    if (holder.tv_userId != null) {
                        if (isShowName1 == 1) {
                            holder.tv_userId.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_userId.setVisibility(View.GONE);
                        }
                    }
                }
                showName(holder, msgId, directType, msgType, localId, atMsgId);
            }

            //新消息提示
            boolean showNewMsgTip = bundle.getBoolean("showNewMsgTip");
            if (showNewMsgTip) {
                boolean newMsgTip = msgTemporaryModel.isShowNewMsgTip();
                ItalkLog.d(TAG, "三个参数 showNewMsgTip:" + (newMsgTip ? "ture" : "false"));
                showNewTip(holder, newMsgTip);
            }
            //是否显示时间
            boolean showTime = bundle.getBoolean("ShowTime");
            if (showTime) {
                dateShow(msgTemporaryModel.isShowTime(), msgTemporaryModel.getTimesTamp(), holder);
            }
            //消息被删除
            boolean referenceMsgDel = bundle.getBoolean("referenceMsgDel");
            if (referenceMsgDel) {
                if (msgType == 0) {
                    textViewReset(holder, false);
                }
                tvReplyMsgContent(holder.getBindingAdapterPosition(), msgTemporaryModel.getMsgId(), msgTemporaryModel.getReferenceMsgId(), msgTemporaryModel.getLocalId(), holder);
            }
            //是否显示连接
            boolean showGroupLink = bundle.getBoolean("ShowGroupLink");
            if (showGroupLink && holder.viewHtml != null) {
                if (msgTemporaryModel.isShowGroupLink()) {
                    int currentMsgType = msgTemporaryModel.getMsgType();
                    String strUrl = null;
                    // For text messages the link is found in edited content when the message is
                    // edited. Otherwise it uses the TextMsgModel text when present, else
                    // getText().
                    if (currentMsgType == 0) {
                        strUrl = TextUtils.isEmpty(msgTemporaryModel.getTextContent()) ? "" : msgTemporaryModel.getTextContent();
                        String textStr = null;
                        if (msgTemporaryModel.isEditStatus()) {
                            textStr = strUrl;
                        } else {
                            textStr = msgTemporaryModel.getText();
                        }
                        TextMsgModel textMsgModel = msgTemporaryModel.getTextMsgModel();
                        if (textMsgModel != null) {
                            if (!msgTemporaryModel.isEditStatus()) {
                                textStr = textMsgModel.getText();
                            } else {
                                textStr = strUrl;
                            }
                        }

                        strUrl = textStr;

                    } else {
                        // Other types check only edited content, and only when the row has llEdit.
                        // If either condition fails, strUrl stays null.
                        if (holder.llEdit != null) {
                            if (msgTemporaryModel.isEditStatus()) {
                                strUrl = TextUtils.isEmpty(msgTemporaryModel.getTextContent()) ? "" : msgTemporaryModel.getTextContent();
                                // This strips trailing line breaks. The character class also
                                // contains '|', so trailing pipes are removed as well.
                                strUrl = strUrl.replaceAll("[\r|\n]+$", "");
                            }
                        }

                    }

                    // viewHtml is shown only when a URL is found in strUrl.
                    if (!TextUtils.isEmpty(HtmlPraseUtil.getUrlByStr(strUrl))) {
                        holder.viewHtml.setVisibility(View.VISIBLE);
                    } else {
                        holder.viewHtml.setVisibility(View.GONE);
                    }


                } else {
                    holder.viewHtml.setVisibility(View.GONE);
                }

                ///编辑ui刷新
                showEditViewTimeUi(holder);

            }


            // Text types redraw on the html, text-model, edit or content flags. Media types redraw
            // only on "mediaMsgModel". Location, card, call, live, mixed, system and the single
            // types 26 to 29 redraw on every payload.
            switch (getItemViewType(holder.getBindingAdapterPosition())) {
                case 0:
                case 1:
                    boolean htmlCacheModel = bundle.getBoolean("htmlCacheModel");
                    boolean textMsgModel = bundle.getBoolean("textMsgModel");
                    if (htmlCacheModel || textMsgModel || editStatus || textContent) {
                        ItalkLog.d(TAG, "三个参数 TXT:" + holder.getBindingAdapterPosition());
                        handleTextMessage(msgTemporaryModel, localId, holder, true);
                    }
                    break;
                case 2:
                case 3:
                    boolean mediaMsgModel = bundle.getBoolean("mediaMsgModel");
                    if (mediaMsgModel) {
                        ItalkLog.d(TAG, "三个参数 img:" + holder.getBindingAdapterPosition());
                        DbHelper.getInstance().getMediaMsgByClientId(msgClientId, isPrivate, chatType, 2, -1);
                        handleImageMessage(msgTemporaryModel, msgClientId, holder);
                    }
                    break;
                case 4:
                case 5:
                    boolean mediaMsgModel1 = bundle.getBoolean("mediaMsgModel");
                    if (mediaMsgModel1) {
                        ItalkLog.d(TAG, "三个参数 voice:" + holder.getBindingAdapterPosition());
                        handleVoiceMessage(msgTemporaryModel, msgClientId, holder);
                    }
                    break;
                case 6:
                case 7:
                    boolean mediaMsgModel2 = bundle.getBoolean("mediaMsgModel");
                    if (mediaMsgModel2) {
                        ItalkLog.d(TAG, "三个参数 video:" + holder.getBindingAdapterPosition());
                        handleVideoMessage(msgTemporaryModel, msgClientId, holder);
                    }
                    break;
                case 8:
                case 9:
                    boolean mediaMsgModel3 = bundle.getBoolean("mediaMsgModel");
                    if (mediaMsgModel3) {
                        ItalkLog.d(TAG, "三个参数 file:" + holder.getBindingAdapterPosition());
                        handleFileMessage(msgTemporaryModel, msgClientId, holder);
                    }
                    break;
                case 10:
                case 11:

                    handleLocationMessage(msgTemporaryModel, msgClientId, holder);
                    break;
                case 12:
                case 13:

                    handleCardMessage(msgTemporaryModel, msgClientId, holder);

                    break;
                case 14:
                case 15:
                    boolean photos = bundle.getBoolean("photos");
                    if (photos) {
                        ItalkLog.d(TAG, "三个参数 photos:" + holder.getBindingAdapterPosition());
                        handlePhotosMessage(msgTemporaryModel, holder);
                    }
                    break;
                case 16:
                case 17:
                    //单聊语音
                    handleCallMessage(msgTemporaryModel, msgClientId, holder);


                    break;
                case 18:
                case 19:


                    handleGroupCallMessage(msgTemporaryModel, holder);


                    break;

                case 20:
                case 21:

                    handleLiveMessage(msgTemporaryModel, holder);
                    break;
                case 22:
                case 23:

                    handleMixedMessage(msgTemporaryModel, msgClientId, holder);


                    break;
                case 24:
                case 25:


                    handleSysMessage(msgTemporaryModel, holder);
                    break;
                case 26:
                    showTv(holder, text);
                    break;
                case 27:
                    // revoke needs the display name, so showName is run again here even if it
                    // already ran above.
                    String name = showName(holder, msgId, directType, msgType, localId, atMsgId);
                    revoke(msgType, directType, name, holder);
                    break;
                case 28:
                    groupMessage(msgType, type, text, textContent1, holder);
                    break;
                case 29:
                    tvDestroyTime(msgType, destroySeconds, text, directType, holder);
                    break;
            }

            //内容改变
            if (msgReadStatus || editStatus || status || sendFailType || referenceMsgType || textContent || cmdType31 || stranger) {
                // The bubble width is recomputed only when content or edit state changed. Voice
                // length is taken only for msgType 4 with a media model, and is 0 otherwise.
                if (textContent || editStatus) {
                    int voiceLength = 0;
                    if (msgType == 4) {
                        if (msgTemporaryModel.getMediaMsgModel() != null) {
                            voiceLength = msgTemporaryModel.getMediaMsgModel().getDuration();
                        }
                    }
                    set_Voice_Card_Mini_Position_Wigth(holder, msgTemporaryModel.getTextContent(), voiceLength, msgType);
                }

                // Text messages reset their text view before the reply preview is redrawn, so the
                // quoted block shows over fresh text.
                if (msgType == 0) {
                    textViewReset(holder, false);
                    tvReplyMsgContent(holder.getBindingAdapterPosition(), msgTemporaryModel.getMsgId(), msgTemporaryModel.getReferenceMsgId(), msgTemporaryModel.getLocalId(), holder);
                }
            }


        }

    }

    /**
     * Full bind. setFontSize runs first so every later handler works on views that are already
     * sized. showName runs before the switch because the revoke case needs its result.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (indexOut(holder)) return;
        MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
        ItalkLog.d(TAG, "2个参数  holder.getBindingAdapterPosition():" + holder.getBindingAdapterPosition() + " position:" + position + " 数量" + getItemCount() + "  tiem:" + System.currentTimeMillis());
        long msgClientId = msgTemporaryModel.getClientMsgId();
        int msgType = msgTemporaryModel.getMsgType();

        int directType = msgTemporaryModel.getDirectType();
        long atMsgId = msgTemporaryModel.getSendUid();
        long localId = msgTemporaryModel.getLocalId();
        long fromId = msgTemporaryModel.getFromId();
        String fromName = msgTemporaryModel.getFromName();
        long referenceMsgId = msgTemporaryModel.getReferenceMsgId();
        long msgId = msgTemporaryModel.getMsgId();
        long timesTamp = msgTemporaryModel.getTimesTamp();
        msgTemporaryModel.getStatus();
        long destroySeconds = msgTemporaryModel.getDestroySeconds();
        String text = msgTemporaryModel.getText();
        String textContent = msgTemporaryModel.getTextContent();
        boolean select = msgTemporaryModel.isSelect();
        boolean search = msgTemporaryModel.isSearch();
        boolean smoothScrollToPosition = msgTemporaryModel.isSmoothScrollToPosition();
        msgTemporaryModel.getChatType();
        long type = msgTemporaryModel.getType();
        int isShowAvatar = msgTemporaryModel.getIsShowAvatar();
        int isShowName = msgTemporaryModel.getIsShowName();

        boolean showNewMsgTip = msgTemporaryModel.isShowNewMsgTip();
        boolean showTime = msgTemporaryModel.isShowTime();

        setFontSize(holder);

        showHead(holder, holder.getBindingAdapterPosition(), directType, isShowAvatar, isShowName, atMsgId);

        // The name returned here is used only by the revoke view type below.
        String name = showName(holder, msgId, directType, msgType, localId, atMsgId);

        showNewTip(holder, showNewMsgTip);

        onClickIvHead(localId, holder);

        showTime(holder.getBindingAdapterPosition(), holder);

        dateShow(showTime, timesTamp, holder);

        ///消息内容点击
        onClickChatcontent(holder);

        onSelectClickBlabk(holder);

        onSelectItem(holder, select);

        onSearchClickBlabk(holder, search, smoothScrollToPosition, msgClientId);

        ////点击重新上传
        onClickUploadLoadLayout(holder, directType);
        ///群聊阅读属性
        groupMsgRead(holder.getBindingAdapterPosition(), msgType, directType, holder);

        switch (getItemViewType(holder.getBindingAdapterPosition())) {
            case 0:
            case 1:
                handleTextMessage(msgTemporaryModel, localId, holder, false);
                break;
            case 2:
            case 3:

                handleImageMessage(msgTemporaryModel, msgClientId, holder);
                break;
            case 4:
            case 5:
                //语音
                handleVoiceMessage(msgTemporaryModel, msgClientId, holder);

                break;
            case 6:
            case 7:

                handleVideoMessage(msgTemporaryModel, msgClientId, holder);
                break;
            case 8:
            case 9:

                handleFileMessage(msgTemporaryModel, msgClientId, holder);
                break;
            case 10:
            case 11:
                handleLocationMessage(msgTemporaryModel, msgClientId, holder);

                break;
            case 12:
            case 13:

                handleCardMessage(msgTemporaryModel, msgClientId, holder);
                break;
            case 14:
            case 15:

                handlePhotosMessage(msgTemporaryModel, holder);
                break;
            case 16:
            case 17:
                //单聊语音
                handleCallMessage(msgTemporaryModel, msgClientId, holder);

                break;
            case 18:
            case 19:
                handleGroupCallMessage(msgTemporaryModel, holder);

                break;
            case 20:
            case 21:

                handleLiveMessage(msgTemporaryModel, holder);
                break;
            case 22:
            case 23:
                handleMixedMessage(msgTemporaryModel, msgClientId, holder);
                break;
            case 24:
            case 25:
                handleSysMessage(msgTemporaryModel, holder);
                break;
            case 26:
                showTv(holder, text);
                break;
            case 27:
                revoke(msgType, directType, name, holder);
                break;
            case 28:
                groupMessage(msgType, type, text, textContent, holder);
                break;
            case 29:
                tvDestroyTime(msgType, destroySeconds, text, directType, holder);
                break;
            case 30:
            case 31:
                handleMiniMessage(msgTemporaryModel, holder);
                break;

        }
        ///消息被转发了
        tvForwardFrom(fromId, fromName, holder.getBindingAdapterPosition(), holder);
        tvReplyMsgContent(holder.getBindingAdapterPosition(), msgId, referenceMsgId, localId, holder);


    }


    /**
     * Sizes every view the current layout has, relative to fontSize. Views are null-checked
     * because each view type inflates only some of them. For example, fontSize 16 gives 14 for
     * names and quotes, 13 for tips and timestamps, 12 for system text and 11 for read counts and
     * bottom times.
     */
    private void setFontSize(BaseViewHolder holder) {
        if (holder.tv_userId != null) {
            holder.tv_userId.setTextSize(fontSize - 2);
        }
        if (holder.tv != null) {
            holder.tv.setTextSize(fontSize);
        }
        if (holder.tvGroupRead != null) {
            holder.tvGroupRead.setTextSize(fontSize - 5);
        }

        if (holder.tvText != null) {
            holder.tvText.setTextSize(fontSize - 5);
        }
        if (holder.tvMsgTimeBottom != null) {
            holder.tvMsgTimeBottom.setTextSize(fontSize - 5);
        }

        if (holder.ivLoadBottom != null) {
            // This cast must match the parent layout: RelativeLayout for the bottom icons and call
            // icons, LinearLayout for the edit, call status and card views. Moving a view to
            // another parent type throws ClassCastException here.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.ivLoadBottom.getLayoutParams();
            // Icon sizes come from ChatHelper.getIvSize with a base of 10, 12, 20, 36 or 40 and
            // scale with fontSize. Width and height always use the same base, so icons stay
            // square.
            param.width = ChatHelper.getIvSize(context, fontSize, 10);
            param.height = ChatHelper.getIvSize(context, fontSize, 10);
            holder.ivLoadBottom.setLayoutParams(param);
        }
        if (holder.ivReadBottom != null) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.ivReadBottom.getLayoutParams();
            param.width = ChatHelper.getIvSize(context, fontSize, 10);
            param.height = ChatHelper.getIvSize(context, fontSize, 10);
            holder.ivReadBottom.setLayoutParams(param);
        }
        if (holder.tvNewMsgTip != null) {
            holder.tvNewMsgTip.setTextSize(fontSize - 3);
        }
        if (holder.timestamp != null) {
            holder.timestamp.setTextSize(fontSize - 3);
        }
        if (holder.tvForwardFrom != null) {
            holder.tvForwardFrom.setTextSize(fontSize - 3);
        }
        if (holder.tvReferenceName != null) {
            holder.tvReferenceName.setTextSize(fontSize - 2);
        }
        if (holder.tvReferenceContent != null) {
            holder.tvReferenceContent.setTextSize(fontSize - 2);
        }
        if (holder.tvnomsgContent != null) {
            holder.tvnomsgContent.setTextSize(fontSize - 2);
        }
        if (holder.tvHtmlTitle != null) {
            holder.tvHtmlTitle.setTextSize(fontSize);
        }
        if (holder.tvHtmlContent != null) {
            holder.tvHtmlContent.setTextSize(fontSize - 2);
        }
        if (holder.tvGroupUpdate != null) {
            holder.tvGroupUpdate.setTextSize(fontSize - 1);
        }

        if (holder.tvDestroyTime != null) {
            holder.tvDestroyTime.setTextSize(fontSize - 1);
        }
        if (holder.tv_revoke != null) {
            holder.tv_revoke.setTextSize(fontSize - 1);
        }
        if (holder.tv_system != null) {
            holder.tv_system.setTextSize(fontSize - 4);
        }
        ///编辑消息
        if (holder.tvEditContent != null) {
            holder.tvEditContent.setTextSize(fontSize - 2);
        }
        if (holder.tvEditTiime != null) {
            holder.tvEditTiime.setTextSize(fontSize - 5);
        }
        if (holder.tvEditStatus != null) {
            holder.tvEditStatus.setTextSize(fontSize - 5);
        }

        if (holder.ivEditRead != null) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.ivEditRead.getLayoutParams();
            param.width = ChatHelper.getIvSize(context, fontSize, 10);
            param.height = ChatHelper.getIvSize(context, fontSize, 10);
            holder.ivEditRead.setLayoutParams(param);
        }
        if (holder.gvLoadEdit != null) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.gvLoadEdit.getLayoutParams();
            param.width = ChatHelper.getIvSize(context, fontSize, 10);
            param.height = ChatHelper.getIvSize(context, fontSize, 10);
            holder.gvLoadEdit.setLayoutParams(param);
        }


        ///文件
        if (holder.tv_file_name != null) {
            holder.tv_file_name.setTextSize(fontSize);
        }
        if (holder.tv_file_size != null) {
            holder.tv_file_size.setTextSize(fontSize - 1);
        }
        if (holder.tv_file_download_state != null) {
            holder.tv_file_download_state.setTextSize(fontSize - 1);
        }
        ///位置
        if (holder.tvMapAddress != null) {
            holder.tvMapAddress.setTextSize(fontSize - 2);
        }
        ///电话
        if (holder.tvCallTitle != null) {
            holder.tvCallTitle.setTextSize(fontSize - 2);
        }
        if (holder.ivCallStatus != null) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.ivCallStatus.getLayoutParams();
            param.width = ChatHelper.getIvSize(context, fontSize, 12);
            param.height = ChatHelper.getIvSize(context, fontSize, 12);
            holder.ivCallStatus.setLayoutParams(param);
        }
        if (holder.tvTime != null) {
            holder.tvTime.setTextSize(fontSize - 5);
        }

        if (holder.ivCallIconBg != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.ivCallIconBg.getLayoutParams();
            params.width = ChatHelper.getIvSize(context, fontSize, 36);
            params.height = ChatHelper.getIvSize(context, fontSize, 36);
            holder.ivCallIconBg.setLayoutParams(params);
        }
        if (holder.ivCallIcon != null) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.ivCallIcon.getLayoutParams();
            params.width = ChatHelper.getIvSize(context, fontSize, 20);
            params.height = ChatHelper.getIvSize(context, fontSize, 20);
            holder.ivCallIcon.setLayoutParams(params);


        }
        if (holder.tvexplain != null) {
            holder.tvexplain.setTextSize(fontSize - 1);
        }
        if (holder.tvCallTip != null) {
            holder.tvCallTip.setTextSize(fontSize - 2);
        }
        if (holder.tvTitle != null) {
            holder.tvTitle.setTextSize(fontSize);
        }
        if (holder.tvChatcontent != null) {
            holder.tvChatcontent.setTextSize(fontSize);
        }
        if (holder.ivCardHeader != null) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.ivCardHeader.getLayoutParams();
            param.width = ChatHelper.getIvSize(context, fontSize, 40);
            param.height = ChatHelper.getIvSize(context, fontSize, 40);
            holder.ivCardHeader.setLayoutParams(param);
        }
        if (holder.tvCardName != null) {
            holder.tvCardName.setTextSize(fontSize - 1);
        }
        if (holder.tvCardType != null) {
            holder.tvCardType.setTextSize(fontSize - 3);
        }
        if (holder.tvCardTip != null) {
            holder.tvCardTip.setTextSize(fontSize - 1);
        }
        if (holder.tvCardAccount != null) {
            holder.tvCardAccount.setTextSize(fontSize - 3);
        }


    }
}
