package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.framework.common.FlyDownLoadCallback;
import com.lorvidor.flychat.framework.common.IMDownloadManager;
import com.lorvidor.flychat.framework.common.RecMsgManager;
import com.lorvidor.flychat.listener.LongCallBack;
import com.lorvidor.flychat.listener.StringCallBack;
import com.lorvidor.flychat.manager.ChatAltHelper;
import com.lorvidor.flychat.manager.DetailsActivityDialogHelper;
import com.lorvidor.flychat.manager.MsgAdapterHelper;
import com.lorvidor.flychat.manager.StringHelper;
import com.lorvidor.flychat.model.AtMenberModel;
import com.lorvidor.flychat.model.FlyDownMediaMsgModel;
import com.lorvidor.flychat.model.FlyDownSameAddressMediaMsgModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MiniProgramModel;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.FileUtils;
import com.lorvidor.flychat.utils.HtmlPraseUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.SmileUtils;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.view.MyLinkedMovementMethod;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.BaseViewHolder> {
    private List<MsgTemporaryModel> msgTemporaryModels = new ArrayList<>(); //装饰之前的集合
    private Activity activity;
    private boolean disableClickItem = false; //为true时禁止item点击
    private ConversationModel conversation;
    private boolean isEdit = false;
    private boolean TextLongClick = false;
    private Activity context;
    private String localId;
    private int fontSize;
    private String actName;
    private int directType;
    private int status;
    private int sendFailType;

    /**
     * Click handling for file messages. The order is: use the local file, else reuse a file
     * already fetched from the same address, else join or start a download.
     */
    private void onFileClick(BaseViewHolder holder) {
        if (holder.ll_container != null) {
            holder.ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (disableClickItem) {
                        return;
                    }
                    if (indexOut(holder)) {
                        return;
                    }
                    // The position is read when the click happens, not when the row is bound,
                    // because the holder may have been reused for another row.
                    MsgTemporaryModel msg = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                    if (isEdit) {
                        editSelect(msg);
                        return;
                    }
                    // Only type 6 reacts to a click. Status 7 marks a transfer in progress.
                    int msgType = msg.getMsgType();
                    if (msgType == 6) {
                        int status = msg.getStatus(); //消息状态
                        if (isEdit) { //编辑模式下
                            editSelect(msg);
                        } else {
                            if (status == 7) { //传输中的消息不处理
                                return;
                            }
                            MediaMsgModel audioModel = msg.getMediaMsgModel();
                            String localPath = audioModel.getLocalPath();
                            msg.getClientMsgId();
                            File file = localPath != null ? new File(localPath) : null;
                            if (file != null && file.exists()) {
                                FileUtils.openFile(file, context);
                                MsgAdapterHelper.setMessageReadStatus(msg);
                            } else {
                                if (status == 7) {
                                    return;
                                }
                                String rawRemotePath = audioModel.getRawRemotePath();
                                // Another message may already have downloaded the same remote
                                // file. Its local path is reused and this message's media record
                                // is marked status 4, and an event is posted so other views
                                // refresh, without downloading again.
                                String mediaLoli = DbHelper.getInstance().getLocalPathByRawRemotePath(rawRemotePath);
                                if (!TextUtils.isEmpty(mediaLoli)) {
                                    File filesMedia = new File(mediaLoli);
                                    if (filesMedia.exists()) {
                                        MediaMsgModel mediaModle = DbHelper.getInstance().getMediaMsgByClientId
                                                (audioModel.getClientMsgId(), audioModel.getIsPrivate(), audioModel.getChatType(),
                                                        audioModel.getMsgType(), -1);
                                        mediaModle.setLocalPath(mediaLoli);
                                        mediaModle.setStatus(4);
                                        DbHelper.getInstance().updateMedia(mediaModle);
                                        FlyMsgEvent event = new FlyMsgEvent("imdownloadmanager_update_msg", mediaModle);
                                        event.setIsPrivate(mediaModle.getIsPrivate());
                                        EventBus.getDefault().post(event);
                                        FileUtils.openFile(filesMedia, context);
                                        MsgAdapterHelper.setMessageReadStatus(msg);
                                        return;
                                    }
                                }
                                //加载状态
                                MsgAdapterHelper.updataStatus(msg, 7);
                                showRoundCircle(holder, true);
                                holder.tv_file_download_state.setText("");
                                boolean sameTask = false;
                                // Download tasks are keyed by raw remote path, so there is at most
                                // one task per address. Different messages that point at the same
                                // file share that task rather than downloading it twice.
                                if (IMDownloadManager.downFileTasks.containsKey(audioModel.getRawRemotePath())) {
                                    FlyDownLoadCallback back = IMDownloadManager.downFileTasks.get(audioModel.getRawRemotePath());
                                    FlyDownMediaMsgModel model = null;
                                    if (back != null) {
                                        model = back.getFlyDownMediaMsgModel();
                                    }
                                    if (model != null) {
                                        String downloadStatus = model.getDownloadStatus();
                                        // The running task belongs to another message. This
                                        // message joins it as a same-address follower with status
                                        // 9, and its progress view is fed by that task.
                                        if (model.getMsgId() != audioModel.getMsgId()) { //同相同地址下载
                                            ItalkLog.sysOut("Download:相同地址不同文件下载");
                                            sameTask = true;
                                            FlyDownSameAddressMediaMsgModel sameItem = new FlyDownSameAddressMediaMsgModel();
                                            sameItem.setMediaMsgModel(audioModel);
                                            sameItem.setCircularProgressView(holder.circleProgress);
                                            model.setSameAddressMediaMsgs(sameItem);
                                            MsgAdapterHelper.updataStatus(msg, 9);
                                            holder.circleProgress.setProgress(model.getCurrentProgress());
                                        }
                                        if (!TextUtils.isEmpty(downloadStatus)) {
                                            if (downloadStatus.equals("download")) {
                                                holder.circleProgress.setProgress(model.getCurrentProgress());
                                            } else if (downloadStatus.equals("pause")) {
                                                holder.circleProgress.setProgress(model.getCurrentProgress());
                                                // A paused task is restarted with its existing
                                                // callback. When the task is this message's own, its
                                                // model is rebound to this message and to the
                                                // current progress view, since the earlier view may
                                                // have been recycled for another row.
                                                if (!sameTask) {
                                                    model.setMediaMsgModel(audioModel);
                                                    model.setCircularProgressView(holder.circleProgress);
                                                }
                                                IMDownloadManager.getInstance().startDownload(actName, model, audioModel,
                                                        audioModel.getMsgId() + "", audioModel.getRawRemotePath(), back, false, false);
                                            }
                                        }

                                    }
                                } else {
                                    //启动下载
                                    FlyDownLoadCallback callback = new FlyDownLoadCallback();
                                    FlyDownMediaMsgModel model = new FlyDownMediaMsgModel();
                                    model.setMediaMsgModel(audioModel);
                                    model.setCircularProgressView(holder.circleProgress);
                                    callback.setFlyDownMediaMsgModel(model);
                                    IMDownloadManager.getInstance().startDownload(actName, model, audioModel,
                                            audioModel.getMsgId() + "", audioModel.getRawRemotePath(), callback, false, false);
                                }
                                setRoundCircle(holder, audioModel);
                            }
                        }
                    }
                }
            });
            // The long press is passed to the row's blank area so the file bubble shares the row's
            // menu. It always consumes the event, even when clicks are disabled.
            holder.ll_container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (disableClickItem) {
                        return true;
                    }
                    if (null != holder.rlBlankClick) {
                        holder.rlBlankClick.performLongClick();
                    }
                    return true;
                }
            });
        }
    }

    private void revoke(int msgType, int messageStatus, String textContent, BaseViewHolder holder) {
        if (holder.tv_revoke != null && msgType == 5) {
            // Status 1 with text shows the original text wrapped in single quotes, for example hi
            // becomes 'hi'. textContent must not be null here.
            if (messageStatus == 1) {
                if (!textContent.isEmpty()) {
                    holder.tv_revoke.setText(context.getString(R.string.message_revoke_default_hint2, "\'" + textContent + "\'"));
                } else {
                    holder.tv_revoke.setText(context.getString(R.string.msgtype_revoke));

                }
            } else {
                holder.tv_revoke.setText(context.getString(R.string.message_revoke_default_hint));
            }
        }
    }

    private void tvDestroyTime(int msgType, long destoryTime, String textContent, int directType, BaseViewHolder holder) {
        // Only types 17, 48 and 10000 with non-empty text are handled. Known marker strings map to
        // resources, and any other text is shown as it is.
        if (holder.tvDestroyTime != null && (msgType == 17 ||
                (msgType == 48) ||
                msgType == 10000) && !TextUtils.isEmpty(textContent)) {
            if ("chat_private_des_cancel".equals(textContent)) {
                String sk = null;
                // directType 0 is the sending side. A positive time reads as set with a formatted
                // duration, and zero or less reads as cancelled.
                if (directType == 0) {
                    if (destoryTime > 0) {
                        sk = context.getString(R.string.chat_private_des_set, StringUtils.getHasSetDestroyTime(context, destoryTime));
                    } else {
                        sk = context.getString(R.string.chat_private_des_cancel);
                    }
                } else {
                    // For received messages the long time is cast to int before formatting, so
                    // values beyond the int range are truncated. An empty result is shown as the
                    // friend having cancelled.
                    String screenTime = RecMsgManager.getInstance().getDestroyTimeBytamp((int) destoryTime);
                    if (TextUtils.isEmpty(screenTime)) {
                        sk = context.getString(R.string.chat_private_des_friend_cancel);
                    } else {
                        sk = context.getString(R.string.chat_private_des_friend_set) + screenTime;
                    }
                }

                holder.tvDestroyTime.setText(sk);
            } else if (StringHelper.YX_BLACK_FRIEND_SEND_MSG_FAIL.equals(textContent)) {
                holder.tvDestroyTime.setText(context.getString(R.string.send_black_message));

            } else if (StringHelper.SEND_BLACK_MESSAGE.equals(textContent)) {
                holder.tvDestroyTime.setText(context.getString(R.string.code_90015));

            } else {
                holder.tvDestroyTime.setText(textContent);
            }
        }
    }

    private void handleMiniMessage(MsgTemporaryModel msg, BaseViewHolder holder) {
        MiniProgramModel model = msg.getMiniProgramModel();
        // A missing mini-program model returns before any view is touched, so the holder keeps
        // whatever a previous bind left in it.
        if (model == null) {
            return;
        }
        set_Voice_Card_Mini_Position_Wigth(holder, msg.getTextContent(), 0, 67);

        setParameter(msg);
        MsgAdapterHelper.handleMiniMessage(context, model, holder.ivCardHeader, holder.tvCardName);
        if (directType == 0) {
            // This reads the adapter fields, not msg, and only outgoing messages (directType 0)
            // update the indicators. Statuses not listed leave the pb and staus_iv views as they
            // were.
            switch (status) {
                case 7:
                    if (holder.pb != null) {
                        if (sendFailType == 0) {
                            holder.staus_iv.setVisibility(View.GONE);
                        } else {
                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }
                    if (holder.staus_iv != null) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    break;
                case 0:
                case 4:
                case 2:
                case 3:
                    if (holder.pb != null) {
                        holder.pb.setVisibility(View.GONE);
                    }
                    if (holder.staus_iv != null) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    break;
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
            }
        }
    }

    private void showTime(int position, BaseViewHolder holder) {
        if (isAbnormal(position)) {
            return;
        }
        MsgTemporaryModel msg = msgTemporaryModels.get(position);
        long timesTamp = msg.getTimesTamp();
        int msgType = msg.getMsgType();//细化的类型
        boolean editStatus = msg.isEditStatus();
        // These locals shadow the adapter fields directType, status and sendFailType, so the time
        // row uses this message's values and not the last ones stored in the fields.
        int directType = msg.getDirectType();
        int status = msg.getStatus();//消息状态
        int sendFailType = msg.getSendFailType();
        int msgReadStatus = msg.getMsgReadStatus();
        msg.getReferenceMsgType();
        String caption = "";
        String textContent = msg.getTextContent();
        // A caption is only taken for types 60, 2 and 3.
        if ((msgType == 60 || msgType == 2 ||
                msgType == 3) && !TextUtils.isEmpty(msg.getCaption())) {
            caption = msg.getCaption();
        }
        if (holder.llMsgTime != null) {
            MsgAdapterHelper.showMsgTime(context, caption, timesTamp, msgType, editStatus, directType,
                    status, sendFailType, msgReadStatus, false, holder.llMsgTime, holder.tvMsgTimeBottom,
                    holder.ivReadBottom, holder.ivLoadBottom, holder.tvText, conversation, msg.getIsStranger());
        }
        //编辑模式
        if (holder.llEdit != null) {
            showEditView(editStatus, caption, textContent, timesTamp, directType, status, sendFailType,
                    msgReadStatus, msgType, msg, holder);
        }
    }

    private void setMsgSpannable(TextView msgTextView, String textContent, MsgTemporaryModel msg, BaseViewHolder holder) {
        msgTextView.setMovementMethod(MyLinkedMovementMethod.getInstance());
        // linstr holds the first URL found. When there are links, each one gets a preview, and
        // only the first is flagged true.
        String linstr = HtmlPraseUtil.getUrlByStr(textContent);
        if (!TextUtils.isEmpty(HtmlPraseUtil.getUrlByStr(linstr))) {
            int i = 0;
            List<String> linkList = HtmlPraseUtil.pullLinks(textContent);
            for (String item : linkList) {
                setTextHtml(msg, holder, item, i == 0);
                i++;
            }
        } else {
            if (holder.viewHtml != null) {
                holder.viewHtml.setVisibility(View.GONE);
            }
        }
        //如果群消息，匹配@
        final List<AtMenberModel> atMenberList = ChatAltHelper.getInstance().matchAtContent(textContent);
        List<String> urls = new ArrayList<>();
        Spannable matchTextView = null;
        // When there are @ mentions, the mention spannable is used in place of the smiley text.
        if (atMenberList.size() > 0) {
            //@
            matchTextView = SmileUtils.addAtListSpannable(context, fontSize, atMenberList, new LongCallBack() {
                @Override
                public void callback(long uid) {
                    if (disableClickItem) {
                        return;
                    }
                    if (isEdit) {
                        return;
                    }
                    if (TextLongClick) {
                        return;
                    }
                    gotoFriendDetail(msg.getLocalId(), uid, msg);
                }
            });
        } else {
            //表情
            matchTextView = SmileUtils.getSmiledText(context, textContent, fontSize);
        }
        Spannable spanURL = null;
        if (!TextUtils.isEmpty(linstr)) {
            //匹配图标链接
            urls = HtmlPraseUtil.pullLinks(textContent);
            spanURL = HtmlPraseUtil.addUrlListSpannable(context, matchTextView, urls, true, new StringCallBack() {
                @Override
                public void callback(String url) {
                    if (disableClickItem) {
                        return;
                    }
                    if (isEdit) {
                        return;
                    }
                    if (TextLongClick) {
                        return;
                    }
                    if (DbHelper.getInstance().getHtmlCacheByUrl(url) != null) {
                        // Cached pages open in the app and take the adapter field localId, parsed
                        // as a long. A non-numeric value throws NumberFormatException.
                        MsgAdapterHelper.htmlViewOnclick(context, actName, url, Long.valueOf(localId));
                    } else {
                        String url1 = url;
                        if (!(url.contains("http://") || url.contains("https://"))) {
                            url1 = "https://" + url;
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url1));
                        context.startActivity(intent);
                    }
                }
            });
            msgTextView.setText(spanURL, TextView.BufferType.SPANNABLE);
        }
        List<String> phones = HtmlPraseUtil.getPhones(textContent);
        if (phones.size() > 0) {
            //匹配号码
            Spannable pv = spanURL != null && urls.size() > 0 ? spanURL : matchTextView;
            pv = HtmlPraseUtil.addPhotoListSpannable(context, pv, phones, new StringCallBack() {
                @Override
                public void callback(String phone) {
                    if (disableClickItem) {
                        return;
                    }
                    if (isEdit) {
                        return;
                    }
                    if (TextLongClick) {
                        return;
                    }
                    DetailsActivityDialogHelper.popupCallDialog(activity, phone, "", null);
                }
            });
            msgTextView.setText(pv, TextView.BufferType.SPANNABLE);
            // The text is already set with the phone spans, so the final setText below must not
            // overwrite it.
            return;
        }
        msgTextView.setText(spanURL != null ? spanURL : matchTextView, TextView.BufferType.SPANNABLE);
    }

    private void showEditView(boolean editStatus, String caption, String textContent,
                              long timesTamp, int directType, int status, int sendFailType, int msgReadStatus,
                              int msgType, MsgTemporaryModel msg, BaseViewHolder holder) {
        // 有caption时即使未编辑也显示编辑区域
        boolean showEdit = editStatus;
        if ((!editStatus) && (!TextUtils.isEmpty(caption))) {
            // With only a caption, the caption fills in when the text is empty. The edit area is
            // shown, but the edited label is not, because editStatus is false.
            textContent = TextUtils.isEmpty(textContent) ? caption : textContent;
            showEdit = true;
        }
        if (showEdit) {
            // When editStatus is false, tvEditStatus is hidden without a null check.
            if (editStatus && holder.tvEditStatus != null) {
                holder.tvEditStatus.setVisibility(View.VISIBLE);
            } else {
                holder.tvEditStatus.setVisibility(View.GONE);
            }
            long localId = msg.getLocalId();
            holder.llMsgTime.setVisibility(View.GONE);
            holder.llEdit.setVisibility(View.VISIBLE);
            // The regex removes a trailing run of \r, \n and '|' characters, because '|' inside a
            // character class is a literal. For example "hi\n\n" becomes "hi". ToDBC is applied
            // after trimming.
            textContent = StringUtils.ToDBC(textContent.replaceAll("[\r|\n]+$", ""));
            if (TextUtils.isEmpty(textContent)) {
                holder.llEdit.setVisibility(View.GONE);
                return;
            }
            final String linstr = HtmlPraseUtil.getUrlByStr(textContent);
            setMsgSpannable(holder.tvEditContent, textContent, msg, holder);
            holder.tvEditContent.setTextColor(context.getColor(R.color.chat_text_333));

            holder.tvEditContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (disableClickItem) {
                        return;
                    }
                    if (null != holder.rlBlankClick) {
                        holder.rlBlankClick.performClick();
                    }
                }
            });
            holder.tvEditContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The flag is set on long press so that link, mention and phone spans ignore
                    // the click that follows it.
                    TextLongClick = true;
                    if (disableClickItem) {
                        return true;
                    }
                    if (null != holder.rlBlankClick) {
                        holder.rlBlankClick.performLongClick();
                    }
                    return true;
                }
            });
            // This relies on setMsgSpannable having run first, because it hides viewHtml when the
            // text has no URL. The html listeners are only attached while the preview is shown.
            if (holder.viewHtml.getVisibility() == View.VISIBLE) {
                holder.viewHtml.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (disableClickItem) {
                            return;
                        }
                        if (isEdit) {
                            if (null != holder.rlBlankClick) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }
                        //html
                        MsgAdapterHelper.htmlViewOnclick(context, actName, linstr, Long.valueOf(localId));
                    }
                });
                holder.viewHtml.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (disableClickItem) {
                            return true;
                        }
                        if (isEdit) {
                            return true;
                        }
                        if (null != holder.rlBlankClick) {
                            holder.rlBlankClick.performLongClick();
                        }
                        return true;
                    }
                });
            }
            // Timestamps are in seconds, so for example 1000 becomes 1000000 ms before formatting.
            holder.tvEditTiime.setText(DateUtils.timestampToHHmm(timesTamp * 1000L));
            if (directType == 1) {//接收消息
                holder.ivEditRead.setVisibility(View.GONE);
                holder.gvLoadEdit.setVisibility(View.GONE);
            } else {
                //编辑模式
                switch (status) {
                    case 7:
                        holder.ivEditRead.setVisibility(View.GONE);
                        holder.gvLoadEdit.setVisibility(View.VISIBLE);
                        // A loop count of 0 makes the GIF loop without end while the message is
                        // being sent.
                        GifDrawable fail = (GifDrawable) holder.gvLoadEdit.getDrawable();
                        fail.setLoopCount(0);
                        break;
                    case 5:
                        holder.ivEditRead.setVisibility(View.GONE);
                        // A failed send shows the loader only when sendFailType is 0. Otherwise
                        // nothing is shown.
                        if (sendFailType == 0) {
                            holder.gvLoadEdit.setVisibility(View.VISIBLE);
                            GifDrawable load = (GifDrawable) holder.gvLoadEdit.getDrawable();
                            load.setLoopCount(0);
                        } else {
                            holder.gvLoadEdit.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        holder.ivEditRead.setVisibility(View.VISIBLE);
                        holder.gvLoadEdit.setVisibility(View.GONE);
                        MsgAdapterHelper.setMsgTime(msgReadStatus, caption, status, msgType, editStatus,
                                conversation, holder.ivEditRead, msg.getIsStranger());
                        break;
                }
            }
            showEditViewTimeUi(holder);
        } else {
            holder.llEdit.setVisibility(View.GONE);
        }
    }

}
