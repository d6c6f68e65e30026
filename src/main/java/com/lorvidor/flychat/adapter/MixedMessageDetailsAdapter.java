/*
 * Shows the messages inside one combined message as a RecyclerView list, with one row layout per
 * message kind: text with link previews, image, video, file, nested combined message and location.
 * getItemViewType maps each model's msgType to a view type, onCreateViewHolder inflates the
 * matching holder, and the full onBindViewHolder fills sender info, time and kind-specific
 * content, starting a media download when the local thumbnail is absent or gone. New lists arrive
 * through replaceData, which diffs them off the main thread and dispatches the changes with a
 * Bundle payload, so the partial bind can refresh only thumbnails or file icons. setData supplies
 * the conversation values that mention taps and preview taps use, and media-row clicks report the
 * row position to the listener set through setOnItemMediaClickListener.
 */
package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.listener.BooleanCallBack;
import com.lorvidor.flychat.listener.ContactCallBcak;
import com.lorvidor.flychat.listener.LongCallBack;
import com.lorvidor.flychat.listener.StringCallBack;
import com.lorvidor.flychat.manager.ChatAltHelper;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.DetailsActivityDialogHelper;
import com.lorvidor.flychat.manager.FriendManager;
import com.lorvidor.flychat.manager.MixedModelHelper;
import com.lorvidor.flychat.manager.MsgAdapterHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.AtMenberModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.HtmlCacheModel;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.FileTypeUtils.FormatUtils;
import com.lorvidor.flychat.utils.FileUtils;
import com.lorvidor.flychat.utils.HtmlPraseUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.MyLitepalGson;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.SmileUtils;
import com.lorvidor.flychat.utils.TextFormater;
import com.lorvidor.flychat.view.CircularProgressView;
import com.lorvidor.flychat.view.MyLinkedMovementMethod;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MixedMessageDetailsAdapter extends RecyclerView.Adapter<MixedMessageDetailsAdapter.BaseViewHolder> {

    private static final String TAG = MixedMessageDetailsAdapter.class.getSimpleName();
    /**
     * View-type codes returned by getItemViewType; they are not the model's msgType values, e.g.
     * msgType 6 maps to TYPE_FILE (4) and msgType 1 maps to TYPE_E_MSG_POSITION (6).
     */
    private final static int TYPE_TEXT = 0x0001;
    private final static int TYPE_IMG = 0x0002;
    private final static int TYPE_VIDEO = 0x0003;
    private final static int TYPE_FILE = 0x0004;
    private final static int TYPE_E_MSG_MIXED = 5;
    private final static int TYPE_E_MSG_POSITION = 6;
    private LayoutInflater inflater;
    /**
     * Read at click time by every media holder; while it is null, clicks on media rows do nothing.
     */
    private OnItemMediaClickListener onItemMediaClickListener;

    /**
     * Backing list for every bind and for the previous-row lookup in showSendInfo; replaceData
     * swaps in a fresh ArrayList rather than changing this one in place.
     */
    private List<MixMsgModel> mixedModels = new ArrayList<>();
    private Activity mActivity;
    /**
     * Size passed to SmileUtils when building text spans for text rows; nothing in this adapter
     * changes it from 15.
     */
    private int fontSize = 15;

    /**
     * Can be set at any time, because the holders' click handlers read the field when clicked
     * instead of capturing it at construction.
     */
    public void setOnItemMediaClickListener(OnItemMediaClickListener onItemMediaClickListener) {
        this.onItemMediaClickListener = onItemMediaClickListener;
    }

    /**
     * Receives getBindingAdapterPosition() from the clicked holder, which RecyclerView reports as
     * NO_POSITION (-1) when the row is no longer bound, so implementations should check it before
     * indexing.
     */
    public interface OnItemMediaClickListener {
        void onItemClick(int position);
    }

    /**
     * actName is never used for display here; it is only forwarded to the MixedModelHelper,
     * MsgAdapterHelper and FriendManager calls made while binding and on taps.
     */
    public MixedMessageDetailsAdapter(Activity mActivity, String actName) {
        this.mActivity = mActivity;
        this.inflater = LayoutInflater.from(mActivity);
        this.actName = actName;
    }

    /**
     * Holds the avatar, name and time views that showSendInfo and the full bind write for every
     * row type, so each subclass constructor must assign them from its own layout.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        ImageView ivHeader;
        TextView tvName, tvTime;
    }

    /**
     * Row for image messages; uploadLoadLayout wraps the circular progress shown while the
     * thumbnail is being fetched.
     */
    public class ImageViewHolder extends BaseViewHolder {
        ImageView ivContent;
        View uploadLoadLayout;
        CircularProgressView circleProgress;

        public ImageViewHolder(View view) {
            super(view);
            ivHeader = view.findViewById(R.id.ivHeader);
            tvName = view.findViewById(R.id.tvName);
            tvTime = view.findViewById(R.id.tvTime);
            ivContent = view.findViewById(R.id.ivContent);
            uploadLoadLayout = view.findViewById(R.id.circleProgressLayout);
            circleProgress = view.findViewById(R.id.circleProgress);
            // The position is read when the click happens, not when the holder is built, so a
            // recycled holder reports the row it currently shows.
            ivContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemMediaClickListener != null) {
                        onItemMediaClickListener.onItemClick(getBindingAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Row for video messages: ivContent shows the thumbnail, tvContent the duration and tvTitle
     * the video label, and taps anywhere on llContent report the row.
     */
    public class VideoViewHolder extends BaseViewHolder {
        ImageView ivContent;
        LinearLayout llContent;
        TextView tvTitle, tvContent;
        View uploadLoadLayout;
        CircularProgressView circleProgress;

        public VideoViewHolder(View view) {
            super(view);
            ivHeader = view.findViewById(R.id.ivHeader);
            tvName = view.findViewById(R.id.tvName);
            tvTime = view.findViewById(R.id.tvTime);
            ivContent = view.findViewById(R.id.ivContent);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvContent = view.findViewById(R.id.tvContent);
            llContent = view.findViewById(R.id.llContent);
            uploadLoadLayout = view.findViewById(R.id.circleProgressLayout);
            circleProgress = view.findViewById(R.id.circleProgress);
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemMediaClickListener != null) {
                        onItemMediaClickListener.onItemClick(getBindingAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Row for text messages; it has no click listener of its own, taps are handled by the link,
     * mention and phone spans and by the preview card listener set during binding.
     */
    public class TextViewHolder extends BaseViewHolder {
        TextView tvContent;
        //url预览
        View viewHtml;
        TextView tvHtmlTitle, tvHtmlContent;
        ImageView ivHtml;

        /**
         * The parameter is the whole item view; the field of the same name is the link-preview
         * card inside it.
         */
        public TextViewHolder(View viewHtml) {
            super(viewHtml);
            ivHeader = viewHtml.findViewById(R.id.ivHeader);
            tvName = viewHtml.findViewById(R.id.tvName);
            tvTime = viewHtml.findViewById(R.id.tvTime);
            tvContent = viewHtml.findViewById(R.id.tvContent);
            // this. is needed because the constructor parameter shadows the field; the three
            // preview views below are looked up inside the card.
            this.viewHtml = viewHtml.findViewById(R.id.viewHtml);
            tvHtmlTitle = this.viewHtml.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = this.viewHtml.findViewById(R.id.tvHtmlContent);
            ivHtml = this.viewHtml.findViewById(R.id.ivHtml);
        }
    }

    /**
     * Row for file messages; ivFile is either a Glide preview of a local image or video or a type
     * icon, and fileVideoPlay marks video files.
     */
    public class FileViewHolder extends BaseViewHolder {
        TextView tvTitle, tvContent;
        LinearLayout llContent;
        ImageView ivFile;
        ImageView fileVideoPlay;

        public FileViewHolder(View view) {
            super(view);
            ivHeader = view.findViewById(R.id.ivHeader);
            tvName = view.findViewById(R.id.tvName);
            tvTime = view.findViewById(R.id.tvTime);
            tvContent = view.findViewById(R.id.tvContent);
            tvTitle = view.findViewById(R.id.tvTitle);
            llContent = view.findViewById(R.id.llContent);
            ivFile = view.findViewById(R.id.ivFile);
            fileVideoPlay = view.findViewById(R.id.iv_file_video_play);
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemMediaClickListener != null) {
                        onItemMediaClickListener.onItemClick(getBindingAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Row for a nested combined message, showing its title and a digest of at most two of its
     * inner messages.
     */
    public class MixdeViewHolder extends BaseViewHolder {
        TextView tvTitle, tvContent;
        LinearLayout llContent;

        public MixdeViewHolder(View view) {
            super(view);
            ivHeader = view.findViewById(R.id.ivHeader);
            tvName = view.findViewById(R.id.tvName);
            tvTime = view.findViewById(R.id.tvTime);
            tvContent = view.findViewById(R.id.tvContent);
            tvTitle = view.findViewById(R.id.tvTitle);
            llContent = view.findViewById(R.id.llContent);
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemMediaClickListener != null) {
                        onItemMediaClickListener.onItemClick(getBindingAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Row for location messages; tvContent shows the address.
     */
    public class PositionViewHolder extends BaseViewHolder {
        TextView tvContent;
        LinearLayout llContent;

        public PositionViewHolder(View view) {
            super(view);
            ivHeader = view.findViewById(R.id.ivHeader);
            tvName = view.findViewById(R.id.tvName);
            tvTime = view.findViewById(R.id.tvTime);
            tvContent = view.findViewById(R.id.tvContent);
            llContent = view.findViewById(R.id.llContent);
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemMediaClickListener != null) {
                        onItemMediaClickListener.onItemClick(getBindingAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Conversation values from setData; they are read inside tap callbacks, not at bind time.
     */
    private long localId;
    private int chatType;
    private int isPrivate;
    private int rights;
    /**
     * Assigned once in the constructor and forwarded to helper calls as their first-style
     * identifier argument.
     */
    private String actName;

    /**
     * Because the mention and link callbacks read these fields when tapped, calling this after
     * rows are bound still changes what existing callbacks pass on.
     */
    public void setData(long localId, int chatType, int isPrivate, int rights) {
        this.localId = localId;
        this.chatType = chatType;
        this.isPrivate = isPrivate;
        this.rights = rights;
    }


    /**
     * Partial bind used when DiffUtil supplied a payload; only the first payload is read and it is
     * always the Bundle built by getChangePayload. Text, combined and location rows ignore the
     * payload entirely.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView passes an empty list when no payload applies, which falls back to the full
        // bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (payloads == null) {
                return;
            }
            MixMsgModel mixMsgModel = mixedModels.get(position);
            // The flags say which local paths changed between the old and new model:
            // "localThumbPath" for image and video thumbnails, "localpath" for files. A missing
            // key reads as false.
            Bundle bundle = (Bundle) payloads.get(0);
            boolean hasLocalThumbPath = bundle.getBoolean("localThumbPath");
            boolean hasLocalPath = bundle.getBoolean("localpath");
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_TEXT:
                    break;
                case TYPE_IMG:
                    // Typical case: a finished download turns an empty thumbnail path into a real
                    // one, so the flag is true, the thumbnail is reloaded and the progress overlay
                    // is hidden.
                    if (hasLocalThumbPath) {
                        MyGlideUtil.setLocalImageByGlideCircle(mActivity, mixMsgModel.getLocalThumbPath(), ((ImageViewHolder) holder).ivContent, 0);
                        ((ImageViewHolder) holder).uploadLoadLayout.setVisibility(View.GONE);
                    }
                    break;
                case TYPE_VIDEO:
                    if (hasLocalThumbPath) {
                        MyGlideUtil.setLocalImageByGlideCircle(mActivity, mixMsgModel.getLocalThumbPath(), ((VideoViewHolder) holder).ivContent, 0);
                        ((VideoViewHolder) holder).uploadLoadLayout.setVisibility(View.GONE);
                        ((VideoViewHolder) holder).tvTitle.setText(mActivity.getString(R.string.chat_file_video));
                    }
                    break;
                case TYPE_FILE:
                    // Repeats the file-icon rules of the full bind below, but only when the local
                    // path changed.
                    if (hasLocalPath) {
                        String localPath = mixMsgModel.getLocalpath();
                        if (!TextUtils.isEmpty(localPath)) {
                            final File localFile = new File(localPath);
                            if (localFile.exists()) {
                                String mime = FileUtils.getMIMEType(localFile);
                                // Local images and videos get a Glide preview with file_default as
                                // placeholder, and only videos show the play badge; any other
                                // type, a missing file or an empty path gets the icon FormatUtils
                                // picks from the file name.
                                if (mime.contains("image") || mime.contains("video")) {
                                    MyGlideUtil.setImageByGlide(mActivity, mixMsgModel.getLocalpath(), R.drawable.file_default, ((FileViewHolder) holder).ivFile);
                                    if (mime.contains("video")) {
                                        ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.VISIBLE);
                                    } else {
                                        ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.GONE);
                                    }
                                } else {
                                    ((FileViewHolder) holder).ivFile.setImageResource(FormatUtils.getFileIcon(mixMsgModel.getFilename()));
                                    ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.GONE);
                                }
                            } else {
                                ((FileViewHolder) holder).ivFile.setImageResource(FormatUtils.getFileIcon(mixMsgModel.getFilename()));
                                ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.GONE);
                            }
                        } else {
                            ((FileViewHolder) holder).ivFile.setImageResource(FormatUtils.getFileIcon(mixMsgModel.getFilename()));
                            ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Full bind: sets time and sender for every row, then fills the content views for the row's
     * type.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        MixMsgModel mixMsgModel = mixedModels.get(position);
        // The stored timestamp is treated as seconds and scaled to milliseconds for Date, e.g.
        // 1700000000 becomes 1700000000000 ms.
        holder.tvTime.setText(DateUtils.getTimestampStringToFormat(mActivity, new Date(Long.valueOf(mixMsgModel.getTimestamp()) * 1000)));
        // Runs before the type switch for every row so that the name and avatar, including the
        // hidden-avatar rule for repeated senders, are set for all types.
        showSendInfo(mixMsgModel, holder, position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_TEXT:
                String finalText = mixMsgModel.getTextBody();
                // urlStr holds a URL extracted from the text, and decides both whether a preview
                // is built and whether link spans are added below.
                String urlStr = HtmlPraseUtil.getUrlByStr(finalText);
                // Each link pulled from the text goes through setTextHtml so it is cached or
                // fetched, but only the first (index 0) may change the preview card; without any
                // URL the card is hidden so a recycled holder does not keep an old preview.
                if (!TextUtils.isEmpty(HtmlPraseUtil.getUrlByStr(urlStr))) {
                    int index = 0;
                    List<String> links = HtmlPraseUtil.pullLinks(finalText);
                    for (String link : links) {
                        setTextHtml(holder, link, index == 0);
                        index++;
                    }
                } else {
                    ((TextViewHolder) holder).viewHtml.setVisibility(View.GONE);
                }
                Spannable span = null;
                ((TextViewHolder) holder).tvContent.setMovementMethod(MyLinkedMovementMethod.getInstance());
                List<String> strings = new ArrayList<>();
                // Mentions take precedence over plain smiley rendering: when any are found the
                // span is built from the mention list, and tapping one opens the friend detail for
                // the tapped uid with the values from setData; otherwise the text is only
                // converted with smileys.
                List<AtMenberModel> atList = ChatAltHelper.getInstance().matchAtContent(finalText);
                if (atList.size() > 0) {
                    span = SmileUtils.addAtListSpannable(mActivity, fontSize, atList, new LongCallBack() {
                        @Override
                        public void callback(long val) {
                            ChatHelper.gotoFriendDetail(mActivity, localId, val, chatType, isPrivate, rights);
                        }
                    });
                } else {
                    span = SmileUtils.getSmiledText(mActivity, finalText, fontSize);
                }
                Spannable cs = null;
                if (!TextUtils.isEmpty(urlStr)) {
                    strings = HtmlPraseUtil.pullLinks(finalText);
                    cs = HtmlPraseUtil.addUrlListSpannable(mActivity, span, strings, true, new StringCallBack() {
                        @Override
                        public void callback(String val) {
                            HtmlCacheModel htmlCacheModel = DbHelper.getInstance().getHtmlCacheByUrl(val);
                            if (htmlCacheModel != null) {
                                MsgAdapterHelper.htmlViewOnclick(mActivity, actName, val, localId);
                            } else {
                                String finalLinkStr = val;
                                if (!val.contains("http://") && !val.contains("https://")) {
                                    finalLinkStr = "https://" + val;
                                }
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(finalLinkStr));
                                mActivity.startActivity(intent);
                            }
                        }
                    });
                    ((TextViewHolder) holder).tvContent.setText(cs, TextView.BufferType.SPANNABLE);
                } else {
                    ((TextViewHolder) holder).tvContent.setText(span, TextView.BufferType.SPANNABLE);
                }
                // Phone spans are added last, on top of the link span when links were added and on
                // the base span otherwise, and replace the text set above; tapping a number opens
                // the call dialog for it.
                List<String> phones = HtmlPraseUtil.getPhones(finalText);
                if (phones.size() > 0) {
                    // strings stays empty unless urlStr was found, so the link span is only used
                    // as the source when it was actually built.
                    Spannable phoneSource = cs != null && strings.size() > 0 ? cs : span;
                    Spannable phoneSpannable = HtmlPraseUtil.addPhotoListSpannable(mActivity, phoneSource, phones, new StringCallBack() {
                        @Override
                        public void callback(String val) {
                            DetailsActivityDialogHelper.popupCallDialog(mActivity, val, "", null);
                        }
                    });
                    ((TextViewHolder) holder).tvContent.setText(phoneSpannable, TextView.BufferType.SPANNABLE);
                } else {
                    ((TextViewHolder) holder).tvContent.setText(cs != null ? cs : span, TextView.BufferType.SPANNABLE);
                }
                ((TextViewHolder) holder).tvContent.setTextColor(mActivity.getColor(R.color.chat_text_333));
                ((TextViewHolder) holder).viewHtml.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String str = HtmlPraseUtil.getUrlByStr(finalText);
                        HtmlCacheModel htmlCacheModel = DbHelper.getInstance().getHtmlCacheByUrl(str);
                        if (htmlCacheModel != null) {
                            MsgAdapterHelper.htmlViewOnclick(mActivity, actName, str, localId);
                        } else {
                            String linkStr = str;
                            if (!str.contains("http://") && !str.contains("https://")) {
                                linkStr = "https://" + str;
                            }
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(linkStr));
                            mActivity.startActivity(intent);
                        }
                    }
                });
                break;
            case TYPE_IMG:
                // The thumbnail is requested even when the path is empty, so the view is always
                // reset for a recycled holder.
                MyGlideUtil.setLocalImageByGlideCircle(mActivity, mixMsgModel.getLocalThumbPath(), ((ImageViewHolder) holder).ivContent, 0);
                // A download with the progress overlay starts when the thumbnail path is empty or
                // names a file that no longer exists; only an existing file hides the overlay. The
                // progress view is handed to the helper so it can report progress there.
                if (TextUtils.isEmpty(mixMsgModel.getLocalThumbPath())) {
                    ((ImageViewHolder) holder).uploadLoadLayout.setVisibility(View.VISIBLE);
                    MixedModelHelper.getInstance().startDownMedia(mixMsgModel, actName, ((ImageViewHolder) holder).circleProgress);
                } else {
                    final File localFile = new File(mixMsgModel.getLocalThumbPath());
                    if (localFile.exists()) {
                        ((ImageViewHolder) holder).uploadLoadLayout.setVisibility(View.GONE);
                    } else {
                        ((ImageViewHolder) holder).uploadLoadLayout.setVisibility(View.VISIBLE);
                        MixedModelHelper.getInstance().startDownMedia(mixMsgModel, actName, ((ImageViewHolder) holder).circleProgress);
                    }
                }
                break;
            case TYPE_VIDEO:
                // Same download rules as images; the video label is set in all three branches and
                // the duration is formatted from seconds by DateUtils.
                MyGlideUtil.setLocalImageByGlideCircle(mActivity, mixMsgModel.getLocalThumbPath(), ((VideoViewHolder) holder).ivContent, 0);
                String duration = DateUtils.toTimeBySecond(mixMsgModel.getDuration());
                ((VideoViewHolder) holder).tvContent.setText(duration);
                if (TextUtils.isEmpty(mixMsgModel.getLocalThumbPath())) {
                    ((VideoViewHolder) holder).uploadLoadLayout.setVisibility(View.VISIBLE);
                    MixedModelHelper.getInstance().startDownMedia(mixMsgModel, actName, ((VideoViewHolder) holder).circleProgress);
                    ((VideoViewHolder) holder).tvTitle.setText(mActivity.getString(R.string.chat_file_video));
                } else {
                    final File localFile = new File(mixMsgModel.getLocalThumbPath());
                    if (localFile.exists()) {
                        ((VideoViewHolder) holder).uploadLoadLayout.setVisibility(View.GONE);
                        ((VideoViewHolder) holder).tvTitle.setText(mActivity.getString(R.string.chat_file_video));
                    } else {
                        ((VideoViewHolder) holder).uploadLoadLayout.setVisibility(View.VISIBLE);
                        MixedModelHelper.getInstance().startDownMedia(mixMsgModel, actName, ((VideoViewHolder) holder).circleProgress);
                        ((VideoViewHolder) holder).tvTitle.setText(mActivity.getString(R.string.chat_file_video));
                    }
                }
                break;
            // The title falls back to the generic file label when the model has no file name.
            case TYPE_FILE:
                ((FileViewHolder) holder).tvTitle.setText(TextUtils.isEmpty(mixMsgModel.getFilename()) ? mActivity.getString(R.string.chat_file_file) : mixMsgModel.getFilename());
                // The size text is set only for a positive size, so a size of 0 clears the text.
                if (mixMsgModel.getSize() > 0) {
                    ((FileViewHolder) holder).tvContent.setText(TextFormater.getDataSize(mixMsgModel.getSize()));
                } else {
                    ((FileViewHolder) holder).tvContent.setText("");
                }
                // Same icon rules as the partial bind: a Glide preview for existing local images
                // and videos, otherwise the icon FormatUtils chooses from the file name.
                String localPath = mixMsgModel.getLocalpath();
                if (!TextUtils.isEmpty(localPath)) {
                    final File localFile = new File(localPath);
                    if (localFile.exists()) {
                        String mime = FileUtils.getMIMEType(localFile);
                        if (mime.contains("image") || mime.contains("video")) {
                            MyGlideUtil.setImageByGlide(mActivity, mixMsgModel.getLocalpath(), R.drawable.file_default, ((FileViewHolder) holder).ivFile);
                            if (mime.contains("video")) {
                                ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.VISIBLE);
                            } else {
                                ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.GONE);
                            }
                        } else {
                            ((FileViewHolder) holder).ivFile.setImageResource(FormatUtils.getFileIcon(mixMsgModel.getFilename()));
                            ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.GONE);
                        }
                    } else {
                        ((FileViewHolder) holder).ivFile.setImageResource(FormatUtils.getFileIcon(mixMsgModel.getFilename()));
                        ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.GONE);
                    }
                } else {
                    ((FileViewHolder) holder).ivFile.setImageResource(FormatUtils.getFileIcon(mixMsgModel.getFilename()));
                    ((FileViewHolder) holder).fileVideoPlay.setVisibility(View.GONE);
                }
                break;
            case TYPE_E_MSG_MIXED:
                ((MixdeViewHolder) holder).tvTitle.setText(TextUtils.isEmpty(mixMsgModel.getTitle()) ? "" : mixMsgModel.getTitle());
                List<MixMsgModel> msgList;
                // The inner messages are loaded from the database by this message's client id,
                // private flag and chat type on first bind and stored on the model, so later binds
                // of the same model instance skip the query.
                if (mixMsgModel.getMsgList() == null) {
                    msgList = DbHelper.getInstance().getMixMsgByPClinetId(mixMsgModel.getClientMsgId(), mixMsgModel.getIsPrivate(), mixMsgModel.getChatType());
                    mixMsgModel.setMsgList(msgList);
                } else {
                    msgList = mixMsgModel.getMsgList();
                }
                // Builds at most two lines of "sender:digest", one per inner message, e.g. three
                // inner messages give two lines and one gives a single line with no newline.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < msgList.size() && i < 2; i++) {
                    if (i != 0) {
                        stringBuffer.append("\n");
                    }
                    MixMsgModel mModel = msgList.get(i);
                    stringBuffer.append(mModel.getSendName());
                    stringBuffer.append(":");
                    stringBuffer.append(MsgAdapterHelper.getMessageDigest(mActivity, mModel));
                }
                ((MixdeViewHolder) holder).tvContent.setText(stringBuffer.toString());
                break;
            case TYPE_E_MSG_POSITION:
                ((PositionViewHolder) holder).tvContent.setText(mixMsgModel.getAddress());
                break;
        }
    }

    /**
     * Fills or schedules the link preview for one link; setView is true only for the first link of
     * the message, so later links are only cached and never touch the card. A cached preview is
     * shown at once, otherwise the card is hidden and the page is fetched through HtmlPraseUtil.
     */
    public void setTextHtml(BaseViewHolder holder, String finalLinkStr, boolean setView) {
        HtmlCacheModel htmlCacheModel = DbHelper.getInstance().getHtmlCacheByUrl(finalLinkStr);
        if (htmlCacheModel != null) {
            if (setView) {
                ((TextViewHolder) holder).viewHtml.setVisibility(View.VISIBLE);
                MsgAdapterHelper.setHtmlView(mActivity, actName, htmlCacheModel, ((TextViewHolder) holder).tvHtmlTitle,
                        ((TextViewHolder) holder).tvHtmlContent, ((TextViewHolder) holder).ivHtml, null, null, 0);
            }
        } else {
            if (setView) {
                ((TextViewHolder) holder).viewHtml.setVisibility(View.GONE);
            }
            // The fetch result decides the card: links containing the chat-link prefix checked
            // below go through a contact lookup, other links are saved as a cached preview and
            // shown when setView is true.
            HtmlPraseUtil.praseHtml(finalLinkStr, new HtmlPraseUtil.HtmlPraseCall() {
                @Override
                public void onPraseData(HtmlCacheModel htmlCacheModel) {
                    if (htmlCacheModel != null) {
                        try {
                            if (finalLinkStr.contains("https://chatlink.example/")) {
                                // Drops the first 18 characters and splits the rest on "/"; only
                                // exactly two parts are used as the contact lookup arguments. For
                                // example a remainder "a/b" yields ("a", "b"), while "a/b/c"
                                // yields three parts and is saved as an ordinary preview instead.
                                String router = finalLinkStr.substring(18, finalLinkStr.length());
                                String[] split = router.split("/");
                                if (split.length == 2) {
                                    // getcontact fills the preview views itself; its callback
                                    // reporting false hides the card again when this link owns it.
                                    MsgAdapterHelper.getcontact(actName, finalLinkStr, split[0], split[1],
                                            mActivity, ((TextViewHolder) holder).ivHtml, ((TextViewHolder) holder).tvHtmlTitle,
                                            ((TextViewHolder) holder).tvHtmlContent, null, null, 0,
                                            setView ? (((TextViewHolder) holder).viewHtml) : null,
                                            setView,
                                            new BooleanCallBack() {
                                                @Override
                                                public void callback(boolean val) {
                                                    if (!val) {
                                                        if (setView) {
                                                            ((TextViewHolder) holder).viewHtml.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                            });
                                } else {
                                    // With a parsed result but not exactly two segments, the page
                                    // is cached like any other link so the next bind finds it in
                                    // getHtmlCacheByUrl.
                                    DbHelper.getInstance().saveHtmlCache(htmlCacheModel);
                                    if (setView) {
                                        ((TextViewHolder) holder).viewHtml.setVisibility(View.VISIBLE);
                                        MsgAdapterHelper.setHtmlView(mActivity, actName, htmlCacheModel,
                                                ((TextViewHolder) holder).tvHtmlTitle, ((TextViewHolder) holder).tvHtmlContent,
                                                ((TextViewHolder) holder).ivHtml, null, null, 0);
                                    }
                                }
                            } else {
                                DbHelper.getInstance().saveHtmlCache(htmlCacheModel);
                                if (setView) {
                                    ((TextViewHolder) holder).viewHtml.setVisibility(View.VISIBLE);
                                    MsgAdapterHelper.setHtmlView(mActivity, actName, htmlCacheModel,
                                            ((TextViewHolder) holder).tvHtmlTitle, ((TextViewHolder) holder).tvHtmlContent,
                                            ((TextViewHolder) holder).ivHtml, null, null, 0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without a parsed result only two-segment chat links can still get a
                        // preview through the contact lookup; any other link keeps the card hidden
                        // as set before the fetch.
                        if (finalLinkStr.contains("https://chatlink.example/")) {
                            String router = finalLinkStr.substring(18, finalLinkStr.length());
                            String[] split = router.split("/");
                            if (split.length == 2) {
                                MsgAdapterHelper.getcontact(actName, finalLinkStr, split[0], split[1],
                                        mActivity, ((TextViewHolder) holder).ivHtml, ((TextViewHolder) holder).tvHtmlTitle,
                                        ((TextViewHolder) holder).tvHtmlContent, null, null, 0,
                                        setView ? (((TextViewHolder) holder).viewHtml) : null,
                                        setView,
                                        new BooleanCallBack() {
                                            @Override
                                            public void callback(boolean val) {
                                                if (!val) {
                                                    if (setView) {
                                                        ((TextViewHolder) holder).viewHtml.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Resolves the sender's name and avatar from, in order, the signed-in user, local contacts,
     * group members and finally a remote lookup. In the first three sources the avatar is made
     * INVISIBLE, keeping its space, when the previous row has the same sender, e.g. senders A, A,
     * B give visible, invisible, visible.
     */
    private void showSendInfo(MixMsgModel mixMsgModel, BaseViewHolder holer, int position) {
        UserInfoModel userInfoModel = UCManager.getInstance().getUserInfo();
        // Messages from the signed-in user take their name and avatar from the cached user info;
        // if that info is null nothing is set here.
        if (mixMsgModel.getSendUid() == (UCManager.getInstance().getUserId())) {
            if (userInfoModel != null) {
                String showName = ShowNameUtils.showName(userInfoModel);
                holer.tvName.setText(showName);
                MyGlideUtil.setImageByGlide(mActivity, userInfoModel, holer.ivHeader);
                if (position == 0) {
                    holer.ivHeader.setVisibility(View.VISIBLE);
                } else {
                    MixMsgModel temModel = mixedModels.get(position - 1);
                    if (temModel.getSendUid() == mixMsgModel.getSendUid()) {
                        holer.ivHeader.setVisibility(View.INVISIBLE);
                    } else {
                        holer.ivHeader.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // The contact table is queried with the sender uid converted to a string.
            ContactModel friendModel = DbHelper.getInstance().getContactById(mixMsgModel.getSendUid() + "");
            if (friendModel != null) {
                String showName = ShowNameUtils.showName(friendModel);
                holer.tvName.setText(showName);
                MyGlideUtil.setImageByGlide(mActivity, friendModel, holer.ivHeader);
                if (position == 0) {
                    holer.ivHeader.setVisibility(View.VISIBLE);
                } else {
                    MixMsgModel temModel = mixedModels.get(position - 1);
                    if (temModel.getSendUid() == mixMsgModel.getSendUid()) {
                        holer.ivHeader.setVisibility(View.INVISIBLE);
                    } else {
                        holer.ivHeader.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //去群成员中找
                List<GroupMemberModel> memberModelList = DbHelper.getInstance().getMembers();
                // Linear scan over every stored group member; a match is also saved as a stranger
                // contact, so the next bind for this sender is resolved by the contact lookup
                // above instead of this scan.
                for (GroupMemberModel groupMemberModel : memberModelList) {
                    if (groupMemberModel.getUid() == mixMsgModel.getSendUid()) {
                        DbHelper.getInstance().saveStrangerContactByGroupMemberModel(groupMemberModel);
                        //有昵称  就显示昵称
                        String showName = ShowNameUtils.showName(groupMemberModel);
                        holer.tvName.setText(showName);
                        MyGlideUtil.setImageByGlide(mActivity, groupMemberModel.getAvatar(), holer.ivHeader);
                        if (position == 0) {
                            holer.ivHeader.setVisibility(View.VISIBLE);
                        } else {
                            MixMsgModel temModel = mixedModels.get(position - 1);
                            if (temModel.getSendUid() == mixMsgModel.getSendUid()) {
                                holer.ivHeader.setVisibility(View.INVISIBLE);
                            } else {
                                holer.ivHeader.setVisibility(View.VISIBLE);
                            }
                        }
                        // Stops here so the remote lookup below runs only when no member matched.
                        return;
                    }
                }
                // Last resort when the sender is in neither contacts nor group members. The
                // callback sets the name and avatar only if the row still shows this sender.
                holer.tvName.setText("");
                FriendManager.getUserInfo(actName, String.valueOf(mixMsgModel.getSendUid()), false, new ContactCallBcak() {
                    @Override
                    public void callback(ConversationModel conversationModel, ContactModel mContactModel) {
                        if (mContactModel == null) {
                            return;
                        }
                        // The check compares sender uids at the holder's current position, so a
                        // recycled holder now showing a different sender is left alone, while a
                        // row showing the same sender elsewhere is still updated.
                        int boundPos = holer.getBindingAdapterPosition();
                        if (boundPos == RecyclerView.NO_POSITION || boundPos >= mixedModels.size()
                                || mixedModels.get(boundPos).getSendUid() != mixMsgModel.getSendUid()) {
                            return;
                        }
                        holer.tvName.setText(ShowNameUtils.showName(mContactModel));
                        // Both branches load the avatar; only when isCode_80006() is false is the
                        // contact first stored as a stranger through DbHelper.
                        if (mContactModel.isCode_80006()) {
                            MyGlideUtil.setImageByGlide(mActivity, mContactModel, holer.ivHeader);
                        } else {
                            DbHelper.getInstance().setFriendToStranger(mContactModel);
                            MyGlideUtil.setImageByGlide(mActivity, mContactModel, holer.ivHeader);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null-safe count; the list is never null in this class, since it starts empty and
        // replaceData always assigns a new ArrayList.
        return mixedModels == null ? 0 : mixedModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any msgType other than 0, 2, 3, 6, 19 and 1 falls through to TYPE_TEXT, so such messages
        // are rendered from their text body.
        MixMsgModel model = mixedModels.get(position);
        if (model.getMsgType() == 0) {
            return TYPE_TEXT;
        } else if (model.getMsgType() == 2) {
            return TYPE_IMG;
        } else if (model.getMsgType() == 3) {
            return TYPE_VIDEO;
        } else if (model.getMsgType() == 6) {
            return TYPE_FILE;
        } else if (model.getMsgType() == 19) {
            return TYPE_E_MSG_MIXED;
        } else if (model.getMsgType() == 1) {
            return TYPE_E_MSG_POSITION;
        }
        return TYPE_TEXT;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type gets its own layout and holder class; the holder class must match the
        // casts made in both bind methods for that type.
        BaseViewHolder viewHolder;
        switch (viewType) {
            case TYPE_TEXT:
                viewHolder = new TextViewHolder(inflater.inflate(R.layout.item_mixed_txt, parent, false));
                break;
            case TYPE_IMG:
                viewHolder = new ImageViewHolder(inflater.inflate(R.layout.item_mixed_image, parent, false));
                break;
            case TYPE_VIDEO:
                viewHolder = new VideoViewHolder(inflater.inflate(R.layout.item_mixed_video, parent, false));
                break;
            case TYPE_FILE:
                viewHolder = new FileViewHolder(inflater.inflate(R.layout.item_mixed_file, parent, false));
                break;
            case TYPE_E_MSG_MIXED:
                viewHolder = new MixdeViewHolder(inflater.inflate(R.layout.item_mixed_mixed, parent, false));
                break;
            case TYPE_E_MSG_POSITION:
                viewHolder = new PositionViewHolder(inflater.inflate(R.layout.item_mixed_position, parent, false));
                break;
            default:
                viewHolder = null;
                break;

        }
        return viewHolder;
    }

    /**
     * Incremented by every replaceData call so only the newest diff is applied: if calls 1 and 2
     * overlap, call 1's onPostExecute sees 1 != 2 and discards its result.
     */
    private int replaceGeneration;

    /**
     * Computes the diff between the current list and mlist on a background thread, then on the
     * main thread installs a copy of mlist (elements shared) and dispatches the changes. The
     * caller's list object is not kept, so later changes to it do not reach the adapter.
     */
    public void replaceData(final List<MixMsgModel> mlist) {
        final int generation = ++replaceGeneration;
        new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... objects) {
                List<MixMsgModel> newDatas = (List<MixMsgModel>) objects[0];
                DiffCallBack diffCallBack = new DiffCallBack(mixedModels, newDatas);
                // Move detection is on, so reordered messages are reported as moves instead of a
                // remove and an insert.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallBack, true);
                return result;
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult result) {
                if (generation != replaceGeneration) {
                    return;
                }
                // The list must be replaced before dispatching, because the notifications trigger
                // binds that read mixedModels at the new positions.
                mixedModels = new ArrayList<>(mlist);
                result.dispatchUpdatesTo(listUpdateCallback);
            }
        }.execute(mlist);
    }

    /**
     * Matches items by message id, compares contents through their full JSON form, and describes
     * changes with path flags for the partial bind.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<MixMsgModel> mOldDatas;
        private List<MixMsgModel> mNewDatas;

        public DiffCallBack(List<MixMsgModel> mOldDatas, List<MixMsgModel> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        @Override
        public int getOldListSize() {
            // Null lists count as empty, so a diff against a null list reports every item as
            // inserted or removed.
            return mOldDatas == null ? 0 : mOldDatas.size();
        }

        @Override
        public int getNewListSize() {
            return mNewDatas == null ? 0 : mNewDatas.size();
        }


        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Positions out of range count as different items; otherwise two items match when
            // getMsgId values are equal by ==.
            return mOldDatas.size() > oldItemPosition && mNewDatas.size() > newItemPosition
                    && mOldDatas.get(oldItemPosition).getMsgId() == mNewDatas.get(newItemPosition).getMsgId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Any difference in the serialized JSON, in any field the serializer writes, marks the
            // item changed; out-of-range positions are reported as unchanged.
            if (mOldDatas.size() > oldItemPosition && mNewDatas.size() > newItemPosition) {
                MixMsgModel oldItemModel = mOldDatas.get(oldItemPosition);
                MixMsgModel newModel = mNewDatas.get(newItemPosition);

                // Recreated only if the shared field was cleared, since it is initialized where it
                // is declared.
                if (gson == null) {
                    gson = new MyLitepalGson();
                }
                String oldJson = gson.toJson(oldItemModel);
                String newJson = gson.toJson(newModel);
                if (!oldJson.equals(newJson)) {
                    return false;
                }
            }
            return true;
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // A change to any field other than the two paths yields a Bundle with neither flag
            // set.
            Bundle bundle = new Bundle();
            if (mOldDatas.size() > oldItemPosition && mNewDatas.size() > newItemPosition) {
                MixMsgModel oldItemModel = mOldDatas.get(oldItemPosition);
                MixMsgModel newModel = mNewDatas.get(newItemPosition);

                if (gson == null) {
                    gson = new MyLitepalGson();
                }


                // Null and empty paths are normalized to "" before comparing, so a change from
                // null to "" sets no flag, while a change from "" to a real path sets
                // "localThumbPath".
                if (!((TextUtils.isEmpty(oldItemModel.getLocalThumbPath()) ? "" :
                        oldItemModel.getLocalThumbPath()).equals((TextUtils.isEmpty(newModel.getLocalThumbPath()) ? "" :
                        newModel.getLocalThumbPath())))) {
                    bundle.putBoolean("localThumbPath", true);
                }

                if (!((TextUtils.isEmpty(oldItemModel.getLocalpath()) ? "" :
                        oldItemModel.getLocalpath()).equals((TextUtils.isEmpty(newModel.getLocalpath()) ? "" :
                        newModel.getLocalpath())))) {
                    bundle.putBoolean("localpath", true);
                }

            }
            return bundle;
        }
    }


    /**
     * Shared by areContentsTheSame and getChangePayload, which run on the background thread of
     * replaceData.
     */
    MyLitepalGson gson = new MyLitepalGson();
    /**
     * Receives the diff operations from dispatchUpdatesTo, forwards each as the matching notify
     * call and logs it; onChanged passes the payload Bundle through to the partial bind.
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
            ItalkLog.d(TAG, "----------onInserted------------------------------------position: "
                    + position + "  count: " + count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
            ItalkLog.d(TAG, "----------onRemoved-------------------------------------position: "
                    + position + "  count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
            ItalkLog.d(TAG, "--------------onMoved-----------------------------------fromPosition: "
                    + fromPosition + "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            notifyItemRangeChanged(position, count, payload);
            ItalkLog.d(TAG, "----------onChanged--------------------------------------position: "
                    + position + "  count: " + count);
        }
    };

}
