package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.framework.common.LinkTransportConnector;
import com.lorvidor.flychat.https.http.AppConfig;
import com.lorvidor.flychat.https.http.FileTransferManager;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ChatMsgAdapterHelper;
import com.lorvidor.flychat.manager.MsgAdapterHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;
import com.lorvidor.flychat.model.litepalmodel.CardMsgModel;
import com.lorvidor.flychat.model.litepalmodel.HtmlCacheModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.model.litepalmodel.PositionMsgModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.HtmlPraseUtil;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.SmileUtils;
import com.lorvidor.italk.R;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Binds chat rows. Screen-derived widths (ScreenWidth2, ScreenWidth3, ScreenHeight, width_120) and
 * per-message state (directType, status, sendFailType) are fields, so setParameter must run before
 * they are read for a message.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.BaseViewHolder> {


    private String title;

    private int fontSize;
    private String searchStr;
    private String actName;

    private long timesTamp;

    ////////////聊天框 变量///////////
    private Activity context;
    private int directType;//也是是否接受消息
    private int status;
    private int sendFailType;
    private int chatType;//1，单聊 2，群聊


    private boolean disableClickItem = false;


    int ScreenWidth2 = 0;
    int ScreenWidth3 = 0;
    int ScreenHeight = 0;
    private int width_120;



    /**
     * In group chat (chatType 2) the link preview shows only when the message allows it; in single
     * chat it always shows. The layout then depends on whether the message is plain text (msgType
     * 0).
     */
    private void showViewHtml(BaseViewHolder holder, View viewHtml, MsgTemporaryModel sendMsg) {
        if (chatType == 2) {
            if (sendMsg.isShowGroupLink()) {
                viewHtml.setVisibility(View.VISIBLE);
            } else {
                viewHtml.setVisibility(View.GONE);
            }
        } else {
            viewHtml.setVisibility(View.VISIBLE);
        }

        if (viewHtml.getVisibility() == View.VISIBLE) {
            if (sendMsg.getMsgType() == 0) {
                showViewHtmlLayout(holder);
            } else {
                showViewHtmlNoTextLayout(holder);
            }

        }
    }

    /**
     * With isText false no view is touched; a cache miss still parses the page and, for non
     * chat-link URLs, stores the result.
     */
    private void setTextHtml(MsgTemporaryModel msgEntity, BaseViewHolder holder, String httpStr, boolean isText) {
        // A cached preview is drawn at once and no parse is started.
        HtmlCacheModel htmlCacheModel = DbHelper.getInstance().getHtmlCacheByUrl(httpStr);
        if (htmlCacheModel != null) {
            if (isText) {
                showViewHtml(holder, holder.viewHtml, msgEntity);
                msgEntity.setHtmlCacheModel(htmlCacheModel);
                MsgAdapterHelper.setHtmlView(context, actName, htmlCacheModel,
                        holder.tvHtmlTitle, holder.tvHtmlContent, holder.ivHtml,
                        null, null, 0);
            }
        } else {
            // Hidden until the parse callback decides, so a recycled row does not keep another
            // message's preview.
            if (isText) {
                holder.viewHtml.setVisibility(View.GONE);
            }
            // A null parse result leaves the preview hidden and caches nothing.
            HtmlPraseUtil.praseHtml(httpStr, htmlModel -> {
                if (htmlModel == null) {
                    return;
                }
                // Chat-link pages are resolved as a contact from two path segments and are never
                // written to the HTML cache here.
                if (httpStr.contains("https://chat-link.example/")) {
                    try {
                        URL url = new URL(httpStr);
                        String file = url.getPath();
                        if (file.startsWith("/")) {
                            file = file.substring(1);
                        }
                        // For the path "/a/b", the leading slash is dropped and the split gives
                        // ["a", "b"]. Any other segment count does nothing and leaves the preview
                        // hidden.
                        String[] files = file.split("/");
                        if (files.length == 2) {
                            MsgAdapterHelper.getcontact(actName, httpStr, files[0], files[1], context,
                                    holder.ivHtml, holder.tvHtmlTitle, holder.tvHtmlContent,
                                    null, null, 0,
                                    isText ? holder.viewHtml : null, isText, success -> {
                                        // The row is laid out again on success because the preview
                                        // may change the bubble size.
                                        if (success) {
                                            reLayout(msgEntity, holder);

                                        } else {
                                            if (isText) {
                                                holder.viewHtml.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    // The result is saved before display, so the next bind of the same URL takes
                    // the cached branch.
                    DbHelper.getInstance().saveHtmlCache(htmlModel);
                    if (isText) {
                        showViewHtml(holder, holder.viewHtml, msgEntity);
                        msgEntity.setHtmlCacheModel(htmlModel);
                        MsgAdapterHelper.setHtmlView(context, actName, htmlModel,
                                holder.tvHtmlTitle, holder.tvHtmlContent, holder.ivHtml,
                                null, null, 0);
                    }
                }

            });
        }
    }

    /**
     * setParameter runs only after a position model exists; a message without one leaves the row
     * untouched.
     */
    private void handleLocationMessage(MsgTemporaryModel msgEntity, long timesTamp, BaseViewHolder holder) {

        PositionMsgModel map = msgEntity.getPositionMsgModel();
        if (map == null) {
            return;
        }
        setParameter(msgEntity);
        if (holder.llChatcontent != null) {
            holder.llChatcontent.setPadding(2, 2, 2, 2);
        }
        set_Voice_Card_Mini_Position_Wigth(holder, msgEntity.getTextContent(), 0, 1);
        // 长按转交给上一层的view
        if (holder.tvClick != null) {
            // Returns true even when clicks are disabled, so the long press is consumed and no
            // other menu opens.
            holder.tvClick.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (disableClickItem) {
                        return true;
                    }
                    if (holder.rlBlankClick != null)
                        holder.rlBlankClick.performLongClick();
                    return true;
                }
            });
        }

        // Status indicators are changed only for outgoing messages (directType 0).
        if (directType == 0) {
            switch (status) {

                // These statuses hide both the progress bar and the status icon.
                case 0:
                case 2:
                case 3:
                case 4:
                    if (null != holder.pb)
                        holder.pb.setVisibility(View.GONE);
                    if (null != holder.staus_iv)
                        holder.staus_iv.setVisibility(View.GONE);

                    break;
                case 7:
                    if (null != holder.pb) {
                        if (sendFailType == 0) {

                            holder.staus_iv.setVisibility(View.GONE);
                        } else {
                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }
                    if (null != holder.staus_iv) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    break;

                // For status 5, sendFailType 0 hides the status icon; any other value switches to
                // the resend state instead.
                case 5:
                    if (null != holder.pb)
                        holder.pb.setVisibility(View.GONE);
                    if (null != holder.staus_iv) {
                        if (sendFailType == 0) {
                            holder.staus_iv.setVisibility(View.GONE);
                        } else {

                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }
                    break;

            }
        }


        // The map is drawn after the status handling, whatever the status is.
        MsgAdapterHelper.handleMapMessage(context, map, holder.tvMapAddress, holder.bdmapView);

    }


    private void handleCardMessage(MsgTemporaryModel msgEntity, long timesTamp, BaseViewHolder holder) {
        CardMsgModel card = msgEntity.getCadeMsgModel();
        if (card == null) {
            return;
        }

        set_Voice_Card_Mini_Position_Wigth(holder, msgEntity.getTextContent(), 0, 45);

        setParameter(msgEntity);

        MsgAdapterHelper.handleCardMessage(context, actName, card, holder.ivCardHeader,
                holder.tvCardName, holder.tvCardAccount);
        if (directType == 0) {
            switch (status) {

                case 0:
                case 2:
                case 3:
                case 4:
                    if (null != holder.pb)
                        holder.pb.setVisibility(View.GONE);
                    if (null != holder.staus_iv)
                        holder.staus_iv.setVisibility(View.GONE);

                    break;
                case 7:
                    if (null != holder.pb) {
                        if (sendFailType == 0) {
                            holder.staus_iv.setVisibility(View.GONE);
                        } else {
                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }
                    if (null != holder.staus_iv) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    break;

                case 5:
                    if (null != holder.pb)
                        holder.pb.setVisibility(View.GONE);
                    if (null != holder.staus_iv) {
                        if (sendFailType == 0) {
                            holder.staus_iv.setVisibility(View.GONE);
                        } else {
                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }

                    // This return ends the method just as a break would, because nothing follows
                    // the switch.
                    return;

            }
        }
    }


    /**
     * Unlike the other handlers, setParameter runs before the null check, so the fields are
     * updated even when the list is missing.
     */
    private void handleMixedMessage(final MsgTemporaryModel msgEntity, long timesTamp, final BaseViewHolder holder) {

        setParameter(msgEntity);
        List<MixMsgModel> mixMsgEntityList = msgEntity.getMsgList();
        if (mixMsgEntityList == null) {
            return;
        }
        if (holder.llChatcontent != null) {
            holder.llChatcontent.setPadding(0, 8, 0, 0);
        }
        holder.tvTitle.setText(title);

        // Emoji spans are built first and search highlighting is applied on top of them, so
        // matches are marked in the converted text.
        Spannable sp = SmileUtils.getSmiledText(context, MsgAdapterHelper.getMixedMsgText(context, mixMsgEntityList), fontSize);

        sp = SmileUtils.setSearchStrSpannable(context, sp, searchStr);

        holder.tvChatcontent.setText(sp, TextView.BufferType.SPANNABLE);
        // The tap is forwarded to the bubble container so the text and the bubble share one click
        // handler.
        holder.tvChatcontent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (disableClickItem) {
                    return;
                }
                if (holder.llChatcontent != null)
                    holder.llChatcontent.performClick();
            }
        });
        holder.tvChatcontent.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (disableClickItem) {
                    return true;
                }
                if (holder.rlBlankClick != null)
                    holder.rlBlankClick.performLongClick();
                return true;
            }
        });
        if (directType == 0) {
            switch (status) {

                case 0:
                case 2:
                case 3:
                case 4:
                    if (null != holder.pb)
                        holder.pb.setVisibility(View.GONE);
                    if (null != holder.staus_iv)
                        holder.staus_iv.setVisibility(View.GONE);

                    break;
                case 7:
                    if (null != holder.pb) {
                        if (sendFailType == 0) {
                            holder.staus_iv.setVisibility(View.GONE);
                        } else {
                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }
                    if (null != holder.staus_iv) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    break;

                case 5:
                    if (null != holder.pb)
                        holder.pb.setVisibility(View.GONE);
                    if (null != holder.staus_iv) {
                        if (sendFailType == 0) {
                            holder.staus_iv.setVisibility(View.GONE);
                        } else {
                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }
                    return;

            }
        }
    }

    /**
     * The call view receives the timesTamp field, not the parameter of the same name.
     */
    private void handleCallMessage(MsgTemporaryModel msgEntity, long timesTamp, BaseViewHolder holder) {
        if (msgEntity.getCallMsgModel() == null) {
            return;
        }

        setParameter(msgEntity);

        MsgAdapterHelper.handleCallMessage(context, msgEntity, directType, this.timesTamp, holder.tvCallTitle,
                holder.tvTime, holder.ivCallIcon, holder.ivCallStatus, holder.ivRead);
    }

    private void handleGroupCallMessage(MsgTemporaryModel msgEntity, BaseViewHolder holder) {

        CallMsgModel callMsgModel = msgEntity.getCallMsgModel();
        if (callMsgModel == null) {
            return;
        }

        setParameter(msgEntity);

        MsgAdapterHelper.handleGroupCallMessage(context, callMsgModel, timesTamp, directType, holder.ivCallIcon,
                holder.tvTime, holder.tvexplain, holder.llendtime,
                holder.timestampend, holder.timestampExplain);
    }

    private void handleLiveMessage(MsgTemporaryModel msgEntity, BaseViewHolder holder) {
        CallMsgModel callMsgModel = msgEntity.getCallMsgModel();
        if (callMsgModel == null) {
            return;
        }


        setParameter(msgEntity);

        MsgAdapterHelper.handleLiveMessage(context, callMsgModel, timesTamp, directType, holder.tvTime,
                holder.llendtime, holder.timestampend);

    }

    /**
     * 处理图片消息
     */
    private void handleImageMessage(MsgTemporaryModel msgEntity, long timesTamp, BaseViewHolder holder) {

        setParameter(msgEntity);
        MediaMsgModel image = msgEntity.getMediaMsgModel();
        if (image == null) {
            return;
        }

        // tW starts at width_120. When the image size is unknown it keeps that value, and the
        // forward label below gets that width while the image is square.
        int tW = width_120;
        int tH;
        // 图片允许的最大高度
        int tT = ScreenHeight - DensityUtil.dip2px(context, 100f);

        // Both sizes must be positive; this also keeps the divisions below from dividing by zero.
        if (image.getWidth() > 0 && image.getHeight() > 0) {
            // Narrow images are scaled up to ScreenWidth2 while keeping their aspect ratio. With
            // ScreenWidth2 300 and an image of 200x400, tH = 300*400/200 = 600 and tW = 300.
            // Integer division truncates.
            if (image.getWidth() < ScreenWidth2) {
                tH = ScreenWidth2 * image.getHeight() / image.getWidth();
                tW = ScreenWidth2;

            } else {
                // Mid-width images keep their natural size unless their height reaches tT (screen
                // height minus 100dp). In that case they shrink to ScreenWidth2 wide.
                if (ScreenWidth2 < image.getWidth() && image.getWidth() < ScreenWidth3) {
                    tW = image.getWidth();
                    tH = tW * image.getHeight() / image.getWidth();
                    if (tH >= tT) {
                        tW = ScreenWidth2;
                        tH = tW * image.getHeight() / image.getWidth();

                    }


                } else {
                    // Wide images are capped at ScreenWidth3, falling back to ScreenWidth2 when
                    // too tall.
                    if (image.getWidth() > ScreenWidth3) {
                        tW = ScreenWidth3;
                        tH = tW * image.getHeight() / image.getWidth();
                        if (tH >= tT) {
                            tW = ScreenWidth2;
                            tH = ScreenWidth2 * image.getHeight() / image.getWidth();

                        }

                    } else {
                        // Reached only when the width equals ScreenWidth2 or ScreenWidth3 exactly;
                        // the natural size is kept.
                        tW = image.getWidth();
                        tH = tW * image.getHeight() / image.getWidth();

                    }

                }

            }

            // The background container and the image get the same size so the image fills the
            // bubble.
            ViewGroup.LayoutParams v_params = holder.rt_bg.getLayoutParams();
            v_params.height = tH;
            v_params.width = tW;
            holder.rt_bg.setLayoutParams(v_params);

            holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams params = holder.iv.getLayoutParams();
            params.height = tH;
            params.width = tW;

            holder.iv.setLayoutParams(params);
        } else {
            // An unknown size gives a ScreenWidth2 square.
            holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams params = holder.iv.getLayoutParams();
            params.height = ScreenWidth2;
            params.width = ScreenWidth2;

            holder.iv.setLayoutParams(params);

            ViewGroup.LayoutParams v_params = holder.rt_bg.getLayoutParams();
            v_params.height = ScreenWidth2;
            v_params.width = ScreenWidth2;

            holder.rt_bg.setLayoutParams(v_params);
        }

        // Set before the status switch, which replaces it with chat_img_bg for statuses 0, 2, 3
        // and 4.
        holder.iv.setBackground(ContextCompat.getDrawable(context, R.drawable.chat_img_bg2));
        //更新转发来自的宽度
        LinearLayout.LayoutParams tvForwardFromParams = (LinearLayout.LayoutParams) holder.tvForwardFrom.getLayoutParams();
        // The forward label matches the image width so the text wraps under the image.
        tvForwardFromParams.width = tW;
        holder.tvForwardFrom.setLayoutParams(tvForwardFromParams);
        if (holder.tv_userId != null) {
            LinearLayout.LayoutParams tvUserIdParams = (LinearLayout.LayoutParams) holder.tv_userId.getLayoutParams();
            tvUserIdParams.width = tW;
            holder.tv_userId.setLayoutParams(tvUserIdParams);

        }

        // 接收消息
        if (directType == 1) {

            // For incoming images, a local thumbnail counts as received: status 4 is written to
            // the model.
            if (TextUtils.isEmpty(image.getLocalThumbPath())) {
                showRoundCircle(holder, true);
            } else {
                showRoundCircle(holder, false);
                if (status != 4) {
                    msgEntity.setStatus(4);
                }
            }
            // Status 7 shows the default image and leaves the progress views as they are.
            if (status == 7) {
                holder.iv.setImageResource(R.drawable.default_image);
            } else {
                holder.pb.setVisibility(View.GONE);
                holder.tv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(image.getRawRemotePath()))
                    showImageView(holder, msgEntity, image);
            }
            setRoundCircle(holder, image);
        } else {
            // Custom expressions return early, so the status switch and setRoundCircle are skipped
            // for them.
            if (image.getCustomExpression() == 1) {
                MsgAdapterHelper.setFaceImage(context, image.getClientMsgId(),
                        image.getLocalPath(), image.getRawRemotePath(), holder.iv);
                // The status is set to 4 before the item is handed to the connector, so a later
                // bind does not hand it over again.
                if (status != 4) {
                    msgEntity.setStatus(4);
                    LinkTransportConnector.getInstance().sendMsgItem(msgEntity);
                }
                return;
            }

            String thumbPath = TextUtils.isEmpty(image.getLocalThumbPath()) ? "" : image.getLocalThumbPath();
            if (!TextUtils.isEmpty(thumbPath)) {
                File faceFile = new File(thumbPath);
                // If the thumbnail path is recorded but the file is gone, the image is loaded
                // through showImageView instead.
                if (faceFile.exists()) {
                    MyGlideUtil.setfilletImage(context, thumbPath, holder.iv);

                    ChatMsgAdapterHelper.setGifIcon(holder.tvGif, image, faceFile);
                } else {
                    showImageView(holder, msgEntity, image);
                }
            } else {
                // With no local thumbnail, an outgoing image whose remote thumbnail is on
                // FILE_DOMAIN is drawn from it first. showImageView then runs in every case.
                if (msgEntity.getDirectType() == 0 && !TextUtils.isEmpty(image.getThumbRemotePath()) &&
                        image.getThumbRemotePath().contains(AppConfig.FILE_DOMAIN)) {
                    MyGlideUtil.setLocalImageByGlideCircle(context, ImageUtils.getGlideUrl(image.getThumbRemotePath()),
                            holder.iv, false);
                    showRoundCircle(holder, true);
                }
                showImageView(holder, msgEntity, image);
            }

            // Outgoing status drives the progress, retry and overlay views.
            switch (status) {
                case 0:
                case 2:
                case 3:
                case 4:
                    holder.pb.setVisibility(View.GONE);
                    holder.tv.setVisibility(View.GONE);
                    holder.staus_iv.setVisibility(View.GONE);
                    showRoundCircle(holder, false);
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.drawable.chat_img_bg));
                    break;
                // A failed send with sendFailType 0 keeps the overlay, except when
                // ChatHelper.msgEditStatus holds.
                case 5:

                    holder.pb.setVisibility(View.GONE);
                    holder.tv.setVisibility(View.GONE);
                    if (sendFailType == 0) {
                        showRoundCircle(holder, true);
                        if (ChatHelper.msgEditStatus(msgEntity.getDirectType(), msgEntity.getCmdType31(), msgEntity.isEditStatus())) {
                            showRoundCircle(holder, false);
                        }
                        holder.staus_iv.setVisibility(View.GONE);
                    } else {
                        showRoundCircle(holder, false);
                        hideGroupReadShowRepeatStatus(holder);
                    }
                    break;
                case 7:
                    holder.staus_iv.setVisibility(View.GONE);
                    holder.pb.setVisibility(View.GONE);
                    holder.tv.setVisibility(View.VISIBLE);
                    if (FileTransferManager.uploadFileTasks.containsKey(thumbPath)) {
                        FlyFileSendCallback meg = FileTransferManager.uploadFileTasks.get(String.valueOf(timesTamp));
                    }

                    showRoundCircle(holder, true);
                    break;
                case 8:
                    holder.pb.setVisibility(View.GONE);
                    hideGroupReadShowRepeatStatus(holder);
                    holder.tv.setVisibility(View.GONE);
                    showRoundCircle(holder, false);
                    break;

                // Any status not listed starts sendPictureMessage, on every bind that sees such a
                // status. The overlay stays hidden only when the raw image is already on
                // FILE_DOMAIN.
                default:
                    if (!TextUtils.isEmpty(image.getRawRemotePath()) &&
                            image.getRawRemotePath().contains(AppConfig.FILE_DOMAIN)) {
                        showRoundCircle(holder, false);
                    } else {
                        showRoundCircle(holder, true);
                    }
                    sendPictureMessage(msgEntity, image, timesTamp, holder);
                    break;
            }

            // Runs after every outgoing status branch except custom expressions.
            setRoundCircle(holder, image);
        }

    }


}
