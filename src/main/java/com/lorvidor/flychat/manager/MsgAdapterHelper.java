/*
 * Static helpers that fill chat message bubbles. They set time and read-status rows, reply
 * previews, call, card, mini-program, map and link previews, and they launch the media browser or
 * file downloads. Most methods take a message model plus the views to fill, and set text, colours,
 * icons and visibility directly. Several also write changes back through DbHelper: read state,
 * call titles, card details and link caches. Link previews run getcontactKey, then getcontact,
 * then getContentHtml or getGroupHtml, then setHtmlView, and a tap on the preview goes to
 * htmlViewOnclick. The only shared state is the static progress dialog, which downFile sets and
 * disProgressDialog clears.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ImageVideoBrowserActivity;
import com.lorvidor.flychat.activity.MixedMessageDetailsActivity;
import com.lorvidor.flychat.adapter.ChatAdapter;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.framework.common.FlyDownLoadCallback;
import com.lorvidor.flychat.framework.common.IMDownloadManager;
import com.lorvidor.flychat.glidecache.GlideCacheUtil;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.BooleanCallBack;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.ContactCallBack;
import com.lorvidor.flychat.model.AtMenberModel;
import com.lorvidor.flychat.model.FlyDownMediaMsgModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;
import com.lorvidor.flychat.model.litepalmodel.CardMsgModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.HtmlCacheModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MiniProgramModel;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.model.litepalmodel.PositionMsgModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.FileUtils;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.SmileUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every member is static, so callers pass the views and models in on each call. Methods that
 * change views must run where Android allows view access, which is the UI thread; the network
 * callbacks used here also touch views when they finish.
 */
public class MsgAdapterHelper {
    /**
     * Only one reference is kept. Each downFile call replaces it with its new dialog, and
     * disProgressDialog dismisses whichever dialog was stored last.
     */
    private static ProgressDialog progressDialog;

    /**
     * Chooses one of three places for the time row from the width of the text's last line, using a
     * threshold of 175 dp. One line of 120 dp puts the time inline (llMsgTime). Three lines whose
     * last line is 100 dp use the aligned bottom row. A last line of 200 dp, even in a single-line
     * message, uses the separate bottom row. Exactly one of the three rows ends up visible.
     */
    public static void getTextWidthByLine(final TextView textView, final LinearLayout llMsgTime, final LinearLayout llMsgTimeBottom, final LinearLayout llMsgTimeBottomAlign) {
        // The measurement is deferred with post because getLayout and getLineCount only give real
        // values after the TextView has been laid out; called directly on a fresh view they could
        // report nothing.
        textView.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = textView.getLayout();
// 获取TextView的行数
                int lines = textView.getLineCount();
                // With zero lines (empty text, or no layout yet) the three rows keep whatever
                // visibility they had, for example from a recycled item.
                if (lines > 0) {
                    // 获取最后一行文本的宽度

                    float lineWidth = layout.getLineWidth(lines - 1);
                    // Comparing in dp keeps the threshold the same across screens. For example,
                    // 350 px at density 2.0 becomes 175 dp, which still counts as fitting.
                    int lineWidthDp = DensityUtil.px2dip(textView.getContext(), lineWidth);
                    // The time can sit inline only when the whole message is one line and that
                    // line is short enough.
                    if (lines == 1 && lineWidthDp <= 175) {
                        llMsgTime.setVisibility(View.VISIBLE);
                        llMsgTimeBottom.setVisibility(View.GONE);
                        llMsgTimeBottomAlign.setVisibility(View.GONE);

                    } else {
                        llMsgTime.setVisibility(View.GONE);
                        // In multi-line text a short last line leaves room, so the time aligns
                        // under it. A wide last line pushes the time onto its own bottom row.
                        if (lineWidthDp <= 175) {
                            llMsgTimeBottom.setVisibility(View.GONE);
                            llMsgTimeBottomAlign.setVisibility(View.VISIBLE);
                        } else {
                            llMsgTimeBottom.setVisibility(View.VISIBLE);
                            llMsgTimeBottomAlign.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets the time text, its colour, the edited label and the delivery-status icon for one
     * bubble. It is called only from showMsgTime, which may then recolour the time again. Incoming
     * messages (direct_type 1) never get a status icon. For outgoing ones, readStatus 4 shows a
     * static icon chosen by setMsgTime, and other statuses show the animated icon.
     */
    private static void setMsgTimeView(int msgtype, String textcontent, long msgtime, boolean isEdiot, final int direct_type, int readStatus, int playStatus, int is_read, ConversationModel conversationModel, int readCount, RelativeLayout rlmsgTime, TextView tvMsgTime, ImageView ivMsgStatus, GifImageView ivMsgStatusGif, TextView txtEdit) {
        Context context = rlmsgTime.getContext();
        // The stored time is in seconds and the formatter expects milliseconds, so 60 becomes
        // 60000.
        tvMsgTime.setText(DateUtils.getTimeString24(context, msgtime * 1000L, false));
        // Type 1 keeps one gray colour for both directions; other types are green when direct_type
        // is 0 and light gray otherwise.
        if (msgtype == 1) {
            tvMsgTime.setTextColor(context.getColor(R.color.gray_white_c0c4cc));
        } else {
            if (direct_type == 0) {
                tvMsgTime.setTextColor(context.getColor(R.color.tint_0EC33C));
            } else {
                tvMsgTime.setTextColor(context.getColor(R.color.tint_c0c4cc));
            }
        }
        // Some layouts pass no edit label, so this view is optional.
        if (txtEdit != null) {
            // Only type 0 messages show the edited marker; edited media keep it hidden.
            if (msgtype == 0 && isEdiot) {
                txtEdit.setVisibility(View.VISIBLE);
            } else {
                txtEdit.setVisibility(View.GONE);
            }
            if (direct_type == 1) {
                txtEdit.setTextColor(context.getColor(R.color.tint_c0c4cc));
            } else {
                txtEdit.setTextColor(context.getColor(R.color.tint_0EC33C));
            }
        }


        // The return stops incoming bubbles from reaching any of the status branches below.
        if (direct_type == 1) {
            ivMsgStatus.setVisibility(View.GONE);
            ivMsgStatusGif.setVisibility(View.GONE);
            return;
        }
        // Status 5 shows the animated icon only while playStatus is 0; any other playStatus hides
        // both icons.
        if (readStatus == 5) {
            ivMsgStatus.setVisibility(View.GONE);
            if (playStatus == 0) {
                ivMsgStatusGif.setVisibility(View.VISIBLE);
                // The cast requires the GifImageView to already hold a GifDrawable. In that
                // library a loop count of 0 means the animation repeats without end.
                GifDrawable gifFromResource = (GifDrawable) ivMsgStatusGif.getDrawable();
                gifFromResource.setLoopCount(0);

            } else {
                ivMsgStatusGif.setVisibility(View.GONE);
            }
            return;
        }
        // Status 4 is the only path to a static icon. The icon is made visible before setMsgTime
        // runs, because setMsgTime itself only ever hides it.
        if (readStatus == 4) {
            ivMsgStatusGif.setVisibility(View.GONE);
            ivMsgStatus.setVisibility(View.VISIBLE);
            setMsgTime(is_read, textcontent, readStatus, msgtype, isEdiot, conversationModel, ivMsgStatus, readCount);
        } else {
            // Any status other than 4 or 5 uses the looping animated icon.
            ivMsgStatus.setVisibility(View.GONE);
            ivMsgStatusGif.setVisibility(View.VISIBLE);
            GifDrawable gifFromResource = (GifDrawable) ivMsgStatusGif.getDrawable();
            gifFromResource.setLoopCount(0);

        }
    }

    /**
     * Picks the static status drawable and may hide it; it never makes the icon visible, so
     * callers must do that first. With readCount 1 the unread icon is used regardless of is_read.
     * Otherwise is_read 1 gives the read icon, and other values give the unread icon or hide it.
     * When readCount is not 1, conversationModel is read and must be non-null. The final check for
     * types 100, 61 and 63 runs only when readCount is not 1.
     */
    public static void setMsgTime(int is_read, String textcontent, int readStatus, int msgType, boolean isEdit, ConversationModel conversationModel, ImageView ivMsgStatus, int readCount) {
        Context context = ivMsgStatus.getContext();
        if (readCount == 1) {
            // Night mode always tints white. In day mode, types where isWhiteStatus holds use the
            // white offline drawable, and the rest use the green-tinted unread drawable.
            if (ChatHelper.isAppNightModel(context)) {
                ivMsgStatus.setImageDrawable(ImageUtils.getDrawable(context, R.color.white_, R.drawable.msg_unread));
            } else {
                if (isWhiteStatus(msgType, textcontent, isEdit)) {
                    ivMsgStatus.setImageDrawable(ImageUtils.getDrawable(context, R.color.white_, R.drawable.msg_status_offline_white));
                } else {
                    ivMsgStatus.setImageDrawable(ImageUtils.getDrawable(context, R.color.tint_0EC33C2, R.drawable.msg_unread));
                }
            }
        } else {
            if (is_read == 1) {
                if (ChatHelper.isAppNightModel(context)) {
                    ivMsgStatus.setImageDrawable(ImageUtils.getDrawable(context, R.color.white_, R.drawable.msg_status_read));
                } else {
                    if (isWhiteStatus(msgType, textcontent, isEdit)) {
                        ivMsgStatus.setImageDrawable(ImageUtils.getDrawable(context, R.color.white_, R.drawable.msg_status_read));
                    } else {
                        ivMsgStatus.setImageDrawable(ImageUtils.getDrawable(context, R.color.tint_0EC33C2, R.drawable.msg_status_read));
                    }
                }
                // For conversation type 5 a read message with readStatus 4 shows no icon at all,
                // even though a drawable was just set.
                if (conversationModel.getConType() == 5) {
                    if (readStatus == 4) {
                        ivMsgStatus.setVisibility(View.GONE);
                    }
                }


            } else {
                // An unread message is hidden for conversation type 5 with status 4, or for
                // readStatus 8. Other cases keep the unread icon.
                if (conversationModel.getConType() == 5 && readStatus == 4) {
                    ivMsgStatus.setVisibility(View.GONE);
                } else if (readStatus == 8) {
                    ivMsgStatus.setVisibility(View.GONE);
                } else {
                    if (ChatHelper.isAppNightModel(context)) {
                        ivMsgStatus.setImageDrawable(ImageUtils.getDrawable(context, R.color.white_, R.drawable.msg_unread));
                    } else {
                        if (isWhiteStatus(msgType, textcontent, isEdit)) {
                            ivMsgStatus.setImageDrawable(ImageUtils.getDrawable(context, R.color.white_, R.drawable.msg_status_offline_white));
                        } else {
                            ivMsgStatus.setImageDrawable(ImageUtils.getDrawable(context, R.color.tint_0EC33C2, R.drawable.msg_unread));
                        }
                    }
                }
            }
            // These three message types never show the static status icon once this branch runs.
            if (msgType == 100 || msgType == 61 || msgType == 63) {
                ivMsgStatus.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns true only for types 1, 2, 3 and 60 that are not edited and have empty text. For
     * example, type 2 with no text gives true, the same message with text "hi" gives false, and
     * type 0 is always false. showMsgTime uses the same "type 2 or 3 with empty text" case to
     * colour the time white.
     */
    private static boolean isWhiteStatus(int msgType, String textcontent, boolean isEdit) {
        if (msgType == 2 || msgType == 3 || msgType == 60 || msgType == 1) {
            if (isEdit) {
                return false;
            }
            if (!TextUtils.isEmpty(textcontent)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns one of eight string resources picked by three flags: type 1 or not, the 24-hour
     * clock setting, and edited or not. For example, type 1 on a 12-hour clock and edited gives
     * str_nbsp_edit1, while type 0 on a 24-hour clock, not edited, gives str_nbsp_rec.
     */
    public static String getNBSPByMessage(Context context, int type, boolean isEdiot) {
        if (type == 1) {
            if (DateUtils.is24(context)) {
                return context.getString(isEdiot ? R.string.str_nbsp_edit : R.string.str_nbsp);
            } else {
                return context.getString(isEdiot ? R.string.str_nbsp_edit1 : R.string.str_nbsp1);
            }
        } else {
            if (DateUtils.is24(context)) {
                return context.getString(isEdiot ? R.string.str_nbsp_edit_rec : R.string.str_nbsp_rec);
            } else {
                return context.getString(isEdiot ? R.string.str_nbsp_edit_rec1 : R.string.str_nbsp_rec1);
            }
        }

    }

    /**
     * Builds a one-line summary of a mixed-message entry. Media types map to bracketed or plain
     * labels, text types use the body, and file and mixed entries append their name or title.
     * Every whitespace character is stripped at the end, so "hello world" becomes "helloworld".
     * Types not listed return an empty string.
     */
    public static String getMessageDigest(Context context, MixMsgModel messageBean) {
        String digest = "";
        switch (messageBean.getMsgType()) {
            case 4:
                digest = context.getString(R.string.voice_msg);
                break;
            case 1:
                digest = "[" + context.getString(R.string.position_message) + "]";
                break;
            case 2:
                digest = context.getString(R.string.picture);
                break;
            case 3:
                digest = context.getString(R.string.video);
                break;
            case 0:
            case 21:
                digest = messageBean.getTextBody();
                // The list from matchAtContent is sized with no null check, so that call must
                // return a list, possibly empty. When any mention is found, the whole digest is
                // replaced by the string atString builds from those mentions.
                List<AtMenberModel> atMenberModels = ChatAltHelper.getInstance().matchAtContent(digest);
                if (atMenberModels.size() > 0) {
                    digest = ChatAltHelper.getInstance().atString(atMenberModels);
                }
                break;
            case 60:
                digest = "[" + context.getString(R.string.group_message) + "]";
                break;
            case 6:
                digest = "[" + context.getString(R.string.file) + "]";
                if (!TextUtils.isEmpty(messageBean.getFilename())) {
                    // The file name is stripped here and the whole digest is stripped again at the
                    // end, so this second pass changes nothing further.
                    digest = digest + messageBean.getFilename().replaceAll("\\s*", "");
                }
                break;
            case 19:
                digest = "[" + context.getString(R.string.mixed_msg) + "]";
                if (!TextUtils.isEmpty(messageBean.getTitle())) {
                    digest = digest + messageBean.getTitle().replaceAll("\\s*", "");
                }
                break;
            default:
                // Unknown types print to stderr and return early with an empty string.
                System.err.println("error, unknow type");
                return "";
        }
        return digest.replaceAll("\\s*", "");
    }

    /**
     * Collects every image and video from the conversation's in-memory messages, in list order,
     * and opens the browser at the tapped item. Text shown under each item is copied into the
     * MediaMsgModel objects in place, so the conversation's own models are changed. The list is
     * handed over through BigDataTransmissionHelper before the activity starts, and the tapped
     * view's screen position goes along as the opening coordinates.
     */
    public static void startBrowserActivity(Context context, MediaMsgModel file, ConversationModel conversation, View evImgVideo) {
        if (file == null || conversation == null) {
            return;
        }
        if (conversation.getMsgTemporaryModels() == null) {
            return;
        }
        List<MediaMsgModel> imgVieoList = new ArrayList<>();
        for (MsgTemporaryModel msgTemporaryModel : conversation.getMsgTemporaryModels()) {
            // Types 2 and 3 add one item each. Edited text wins over the caption. For example, an
            // edited message with text "new" and caption "old" shows "new", the same message
            // unedited shows "old", and with no caption the item's text is left as it was.
            if (msgTemporaryModel.getMsgType() == 2 || msgTemporaryModel.getMsgType() == 3) {

                MediaMsgModel mediaMsgModel = msgTemporaryModel.getMediaMsgModel();
                if (msgTemporaryModel.isEditStatus() && !TextUtils.isEmpty(msgTemporaryModel.getTextContent())) {
                    if (mediaMsgModel != null) {
                        mediaMsgModel.setTextContent(msgTemporaryModel.getTextContent());
                    }
                } else {
                    if (mediaMsgModel != null) {
                        if (!TextUtils.isEmpty(msgTemporaryModel.getCaption())) {
                            mediaMsgModel.setTextContent(msgTemporaryModel.getCaption());
                        }
                    }
                }

                if (mediaMsgModel != null) {
                    imgVieoList.add(mediaMsgModel);
                }

            }
            // A type-60 message adds every one of its photos. A photo's own caption always wins; a
            // photo without one gets the message-level text only if it sits at position 0, so
            // later photos keep their current text.
            if (msgTemporaryModel.getMsgType() == 60) {
                for (MediaMsgModel mediaMsgModel : msgTemporaryModel.getPhotos()) {

                    if (TextUtils.isEmpty(mediaMsgModel.getCaption())) {
                        if (mediaMsgModel.getPosition() == 0) {
                            if (msgTemporaryModel.isEditStatus()) {
                                mediaMsgModel.setTextContent(msgTemporaryModel.getTextContent());
                            } else {
                                mediaMsgModel.setTextContent(msgTemporaryModel.getCaption());
                            }
                        }
                    } else {
                        mediaMsgModel.setTextContent(mediaMsgModel.getCaption());

                    }
                    // The sibling list is queried from the database once for each photo of the
                    // same message, and each photo receives the full list.
                    List<MediaMsgModel> photos = DbHelper.getInstance().getPhotosByclientId(msgTemporaryModel.getClientMsgId(), msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType());
                    mediaMsgModel.setPhotos(photos);
                    imgVieoList.add(mediaMsgModel);

                }
            }
        }
        // Nothing is launched when no media were found.
        if (imgVieoList.size() == 0) {
            return;
        }
        // If no item matches the tapped file, the browser opens at index 0.
        int currentIndex = 0;
        for (int i = 0; i < imgVieoList.size(); i++) {
            MediaMsgModel mediaMsgModel = imgVieoList.get(i);
            // Items from one album share a clientMsgId, so the position is also compared to find
            // the exact photo. If there are several matches, the last one wins.
            if (file.getClientMsgId() == mediaMsgModel.getClientMsgId() && mediaMsgModel.getPosition() == file.getPosition()) {
                currentIndex = i;
            }
            // Each item is tagged with its index plus a kind suffix; index 4 becomes "4_image" or
            // "4_video". Type-60 items take the suffix from videoType 2 or 3, and anything else
            // gets the bare index, such as "4".
            if (imgVieoList.get(i).getMsgType() == 2) {
                imgVieoList.get(i).setOtherViewId(i + "_image");
            } else if (imgVieoList.get(i).getMsgType() == 3) {
                imgVieoList.get(i).setOtherViewId(i + "_video");
            } else if (imgVieoList.get(i).getMsgType() == 60) {
                if (mediaMsgModel.getVideoType() == 2) {
                    imgVieoList.get(i).setOtherViewId(i + "_image");
                } else if (mediaMsgModel.getVideoType() == 3) {
                    imgVieoList.get(i).setOtherViewId(i + "_video");
                } else {
                    imgVieoList.get(i).setOtherViewId(i + "");
                }
            } else {
                imgVieoList.get(i).setOtherViewId(i + "");
            }
        }
        // Without a tapped view the coordinates stay at 0, 0.
        int loc[] = new int[2];
        if (evImgVideo != null) {
            evImgVideo.getLocationOnScreen(loc);
        }
        // The list must be stored before the activity starts so the browser can read it; only the
        // index and coordinates travel with the launch itself.
        BigDataTransmissionHelper.getInstance().setMediaMsgModels(imgVieoList);
        ImageVideoBrowserActivity.startImageVideoBrowser(context, currentIndex, loc[0], loc[1]);

    }

    /**
     * Opens the browser for a list the caller already holds. Each item is refreshed from the
     * database by msgId before launch, which means one query per item. The browser always opens at
     * coordinates 0, 0. An empty list returns without launching, and file must match an item or
     * the browser opens at index 0.
     */
    public static void startBrowserActivity(Context context, MediaMsgModel file, List<MediaMsgModel> imgVieoList) {
        int size = imgVieoList.size();
        if (size == 0) {
            return;
        }
        int currentIndex = 0;
        for (int i = 0; i < imgVieoList.size(); i++) {
            if (imgVieoList.get(i).getClientMsgId() == file.getClientMsgId() && imgVieoList.get(i).getPosition() == file.getPosition()) {
                currentIndex = i;
            }
            // The lookup is by msgId, not clientMsgId. When it finds nothing, the item's text
            // stays unchanged, but the view tag is still assigned.
            MsgTemporaryModel msgTemporaryModel = DbHelper.getInstance().getMsgByMsgId(imgVieoList.get(i).getMsgId(), imgVieoList.get(i).getIsPrivate(), imgVieoList.get(i).getChatType());
            if (imgVieoList.get(i).getMsgType() == 2) {
                if (msgTemporaryModel != null) {
                    // Same rule as the conversation overload: non-empty edited text first, then a
                    // non-empty caption, otherwise the text is left alone.
                    if (msgTemporaryModel.isEditStatus() && !TextUtils.isEmpty(msgTemporaryModel.getTextContent())) {
                        imgVieoList.get(i).setTextContent(msgTemporaryModel.getTextContent());
                    } else {
                        if (!TextUtils.isEmpty(msgTemporaryModel.getCaption())) {
                            imgVieoList.get(i).setTextContent(msgTemporaryModel.getCaption());
                        }
                    }
                }
                imgVieoList.get(i).setOtherViewId(i + "_image");
            } else if (imgVieoList.get(i).getMsgType() == 3) {
                if (msgTemporaryModel != null) {
                    if (msgTemporaryModel.isEditStatus() && !TextUtils.isEmpty(msgTemporaryModel.getTextContent())) {
                        imgVieoList.get(i).setTextContent(msgTemporaryModel.getTextContent());
                    } else {
                        if (!TextUtils.isEmpty(msgTemporaryModel.getCaption())) {
                            imgVieoList.get(i).setTextContent(msgTemporaryModel.getCaption());
                        }
                    }
                }
                imgVieoList.get(i).setOtherViewId(i + "_video");
            } else if (imgVieoList.get(i).getMsgType() == 60) {
                // Starts empty so a missing database row gives the item an empty sibling list and
                // empty message text.
                List<MediaMsgModel> photos = new ArrayList<>();
                String content = "";
                if (msgTemporaryModel != null) {
                    photos = DbHelper.getInstance().getPhotosByclientId(msgTemporaryModel.getClientMsgId(), msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType());
                    if (msgTemporaryModel.isEditStatus() && !TextUtils.isEmpty(msgTemporaryModel.getTextContent())) {
                        content = msgTemporaryModel.getTextContent();
                    } else {
                        content = msgTemporaryModel.getCaption();
                    }

                }
                // Only the first photo of an album without its own caption inherits the message
                // text. Unlike the conversation overload, any other photo always gets its own
                // caption, even when that caption is empty.
                if (imgVieoList.get(i).getPosition() == 0 && TextUtils.isEmpty(imgVieoList.get(i).getCaption())) {
                    imgVieoList.get(i).setTextContent(content);
                } else {
                    imgVieoList.get(i).setTextContent(imgVieoList.get(i).getCaption());

                }
                imgVieoList.get(i).setPhotos(photos);
                if (imgVieoList.get(i).getVideoType() == 2) {
                    imgVieoList.get(i).setOtherViewId(i + "_image");
                } else if (imgVieoList.get(i).getVideoType() == 3) {
                    imgVieoList.get(i).setOtherViewId(i + "_video");
                } else {
                    imgVieoList.get(i).setOtherViewId(i + "");
                }
            } else {
                imgVieoList.get(i).setOtherViewId(i + "");
            }
        }
        BigDataTransmissionHelper.getInstance().setMediaMsgModels(imgVieoList);
        ImageVideoBrowserActivity.startImageVideoBrowser(context, currentIndex, 0, 0);
    }


    /**
     * Opens the attachment if its local copy exists. A null path or a missing file asks for
     * confirmation instead, and only the dialog's confirm button starts downFile.
     */
    public static void fileFragmentClick(final Activity context, final String headerActname, final MediaMsgModel mediaMsgModel) {
        String path = mediaMsgModel.getLocalPath();
        File file = null;
        if (path != null) {
            file = new File(path);
        }
        if (file != null && file.exists()) {
            FileUtils.openFile(file, context);
        } else {
            CommonDialog commonDialog = new CommonDialog(context, context.getString(R.string.commondialog_title), context.getString(R.string.file_not_downloaded2), new CommonDialog.ComommonItemClick() {

                @Override
                public void callback(int id) {
                    if (id == CommonDialog.COMMON_DIALOG_SURE) {
                        downFile(context, headerActname, mediaMsgModel);
                    }
                }
            });
            commonDialog.show();
        }
    }

    /**
     * Dismisses and clears the stored dialog only while it is showing. A dialog that exists but is
     * not showing keeps its reference.
     */
    public static void disProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Shows a progress dialog, stores it in the static field and ties the model and the dialog to
     * a fresh callback before starting the download. The dialog's buttons later find the task in
     * IMDownloadManager.downFileTasks by the raw remote path, so the path passed here and the one
     * given to newFileProgressDialog must be the same value.
     */
    public static void downFile(Activity context, String headerActname, MediaMsgModel mediaMsgModel) {
        progressDialog = newFileProgressDialog(context, mediaMsgModel.getFileName(), mediaMsgModel.getRawRemotePath());

        FlyDownLoadCallback flyDownloadCallback = new FlyDownLoadCallback();
        FlyDownMediaMsgModel flyDownMediaMsgModel = new FlyDownMediaMsgModel();
        flyDownMediaMsgModel.setMediaMsgModel(mediaMsgModel);
        flyDownMediaMsgModel.setProgressDialog(progressDialog);
        flyDownloadCallback.setFlyDownMediaMsgModel(flyDownMediaMsgModel);
        IMDownloadManager.getInstance().startDownload(headerActname, flyDownMediaMsgModel, mediaMsgModel, mediaMsgModel.getMsgId() + "", mediaMsgModel.getRawRemotePath(), flyDownloadCallback, false, false);

    }

    /**
     * Builds and shows a horizontal progress dialog from 0 to 100 that the back key cannot
     * dismiss, so it only closes through its buttons or through code. The positive button closes
     * it and detaches it from the running task, leaving the download to continue with no dialog
     * attached. The negative button cancels the task's HTTP calls and removes the task.
     */
    public static ProgressDialog newFileProgressDialog(final Activity context, String title, final String downloadUrl) {

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(title);
        progressDialog.setMessage(context.getString(R.string.file_not_downloaded3));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        // Secondary progress is fixed at 50 and is not updated anywhere in this class.
        progressDialog.setSecondaryProgress(50);
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.file_down_back), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes first. If no task is registered under this URL, nothing else
                // happens and the download state is untouched.
                progressDialog.cancel();
                if (IMDownloadManager.downFileTasks.containsKey(downloadUrl)) {
                    FlyDownLoadCallback file = IMDownloadManager.downFileTasks.get(downloadUrl);
                    if (file != null) {
                        FlyDownMediaMsgModel flyDownMediaMsgModel = file.getFlyDownMediaMsgModel();
                        if (flyDownMediaMsgModel != null) {
                            // Clearing the dialog reference keeps the task alive but stops it from
                            // pointing at the closed dialog.
                            flyDownMediaMsgModel.setProgressDialog(null);
                        }
                    }
                }


            }
        });
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.file_down_cancle), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialog.cancel();
                if (IMDownloadManager.downFileTasks.containsKey(downloadUrl)) {
                    FlyDownLoadCallback file = IMDownloadManager.downFileTasks.get(downloadUrl);
                    if (file != null) {
                        FlyDownMediaMsgModel flyDownMediaMsgModel = file.getFlyDownMediaMsgModel();
                        if (flyDownMediaMsgModel != null) {
                            // Calls are cancelled by the header activity name stored on the task,
                            // not by the URL.
                            HttpCallCancelHelper.getInstance().callCancelByDelMsg(flyDownMediaMsgModel.getHeaderActName());
                        }
                    }
                    // The map entry is removed even when the task had no callback model, so a
                    // later download of the same URL starts fresh.
                    IMDownloadManager.getInstance().removeByKey(downloadUrl);

                }
            }
        });
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Reads the duration metadata of a local video, which MediaMetadataRetriever reports in
     * milliseconds as a string; it may be null when the file has none. A bad path makes
     * setDataSource throw to the caller. The retriever is released in every case, and a failure to
     * release is only logged.
     */
    public static String getVideoDuration(String filename) {

        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(filename);
            String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            ItalkLog.sysOut("视频长度：" + duration);
            return duration;
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                Log.e("MsgAdapterHelper", "release failed", e);
            }
        }

    }

    /**
     * Marks a message as read and its media as listened, writing to the database only when
     * something changes. Read status becomes 1 with a destroy time in seconds. The in-memory media
     * flag is always set, while the stored media row is updated only if it was not already
     * listened. Calling this twice therefore does no second write.
     */
    public static void setMessageReadStatus(MsgTemporaryModel msgTemporaryModel) {

        if (msgTemporaryModel.getReadStatus() != 1) {
            msgTemporaryModel.setReadStatus(1);
            msgTemporaryModel.setDestroyTime(System.currentTimeMillis() / 1000L);
            DbHelper.getInstance().updateMsgByClientId(msgTemporaryModel);
        }

        if (msgTemporaryModel.getMediaMsgModel() != null) {
            msgTemporaryModel.getMediaMsgModel().setListen(true);
            // The stored media row is looked up by client id, privacy, chat type, message type and
            // media position, because one message can hold several media rows.
            MediaMsgModel mediaMsgModel = DbHelper.getInstance().getMediaMsgByClientId(msgTemporaryModel.getClientMsgId(), msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType(), msgTemporaryModel.getMsgType(), msgTemporaryModel.getMediaMsgModel().getPosition());
            if (mediaMsgModel != null) {
                if (!mediaMsgModel.isListen()) {
                    mediaMsgModel.setListen(true);
                    DbHelper.getInstance().updateMedia(mediaMsgModel);
                }
            }
        }


    }

    /**
     * Changes only the in-memory status; nothing is persisted here.
     */
    public static void updataStatus(MsgTemporaryModel msgTemporaryModel, int uploadstatus) {

        msgTemporaryModel.setStatus(uploadstatus);
    }

    /**
     * Puts a copy carrying the new status into the list at the message's index and persists the
     * status for the original message. The adapter is refreshed only when isSucess is set and the
     * message was found in the list. A message missing from the list still gets its database
     * status updated.
     */
    public static void updataStatusAndMsg(MsgTemporaryModel msgTemporaryModel, List<MsgTemporaryModel> msgTemporaryModels, int uploadstatus, ChatAdapter chatAdapter, boolean isSucess) {
        MsgTemporaryModel msgTemporaryModelCache = ChatHelper.newMsgTemporaryModel(msgTemporaryModel);
        msgTemporaryModelCache.setStatus(uploadstatus);
        int position = getPositionById(msgTemporaryModels, msgTemporaryModel);
        if (position > -1) {
            ChatHelper.replaceAll(msgTemporaryModels, position, msgTemporaryModelCache);
        }
        DbHelper.getInstance().updateMsgStatus(msgTemporaryModel, uploadstatus);
        if (isSucess && chatAdapter != null && position > -1) {
            chatAdapter.replaceData(msgTemporaryModels);
        }

    }

    /**
     * Linear search by clientMsgId that returns the first match, or -1 for a null list, an empty
     * list or no match. For example, ids [7, 9, 9] searched for 9 give 1.
     */
    public static int getPositionById(List<MsgTemporaryModel> msgTemporaryModels, MsgTemporaryModel msgTemporaryModel) {
        if (msgTemporaryModels == null || msgTemporaryModels.size() == 0) {
            return -1;
        }
        int position = 0;
        for (MsgTemporaryModel msgTemporaryModel1 : msgTemporaryModels) {
            if (msgTemporaryModel1.getClientMsgId() == msgTemporaryModel.getClientMsgId()) {
                return position;
            }
            position++;
        }
        return -1;
    }

    /**
     * Updates the in-memory sender name, then the stored copy if one exists. A message not yet
     * saved is only changed in memory.
     */
    public static void setFromName(MsgTemporaryModel msgTemporaryModel, String fromname) {
        msgTemporaryModel.setFromName(fromname);
        MsgTemporaryModel msgTemporaryModelCache = DbHelper.getInstance().getMsgByClientId(msgTemporaryModel.getClientMsgId(), msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType());
        if (msgTemporaryModelCache != null) {
            msgTemporaryModelCache.setFromName(fromname);
            DbHelper.getInstance().updateMsgByClientId(msgTemporaryModelCache);
        }

    }

    /**
     * Resolves a comma-separated id string to group members. It returns null for an empty string
     * or a group with no members, and an empty list when nothing matches. For "12,34" with members
     * 34 and 56 the result is [member 34]. Ids are not trimmed, so "12, 34" fails to match " 34",
     * and a repeated id such as "12,12" adds that member twice.
     */
    public static List<GroupMemberModel> getAtMembersByIds(String atMemberIds, ConversationModel conversationModel) {

        if (TextUtils.isEmpty(atMemberIds)) {
            return null;
        }
        if (conversationModel.getGroupMembers() == null) {
            return null;
        }
        if (conversationModel.getGroupMembers().size() == 0) {
            return null;
        }
        String[] split = atMemberIds.split(",");
        List<GroupMemberModel> groupMembers = conversationModel.getGroupMembers();
        List<GroupMemberModel> groupMemberModels = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            for (int j = 0; j < groupMembers.size(); j++) {

                if (split[i].equals(String.valueOf(groupMembers.get(j).getUid()))) {
                    groupMemberModels.add(groupMembers.get(j));
                }

            }

        }
        return groupMemberModels;
    }

    /**
     * Returns a voice-bubble margin from the clip length in seconds. One second gives 300. Lengths
     * 2 to 9 give that tenth of maxMargin plus 310; with maxMargin 500, 2 s gives 410 and 9 s
     * gives 760. Ten or more seconds, and also 0 or negative lengths, fall to the default of
     * maxMargin plus 310, which is 810 here. The position argument does not change the result.
     */
    public static int getVoiceMargin(int positon, int second, int maxMargin) {
        // Rounding an int changes nothing here, so 3 stays case 3.
        switch (Math.round(second)) {
            case 1:
                return 300;
            case 2:
                if (positon == 0) {
                    return (int) (maxMargin * 0.2) + 310;
                } else {
                    return (int) (maxMargin * 0.2) + 310;
                }

            case 3:
                if (positon == 0) {
                    return (int) (maxMargin * 0.3) + 310;
                } else {
                    return (int) (maxMargin * 0.3) + 310;
                }


            case 4:
                if (positon == 0) {
                    return (int) (maxMargin * 0.4) + 310;
                } else {
                    return (int) (maxMargin * 0.4) + 310;
                }


            case 5:
                if (positon == 0) {
                    return (int) (maxMargin * 0.5) + 310;
                } else {
                    return (int) (maxMargin * 0.5) + 310;
                }

            case 6:
                if (positon == 0) {
                    return (int) (maxMargin * 0.6) + 310;
                } else {
                    return (int) (maxMargin * 0.6) + 310;
                }

            case 7:
                if (positon == 0) {
                    return (int) (maxMargin * 0.7) + 310;
                } else {
                    return (int) (maxMargin * 0.7) + 310;
                }

            case 8:
                if (positon == 0) {
                    return (int) (maxMargin * 0.8) + 310;
                } else {
                    return (int) (maxMargin * 0.8) + 310;
                }

            case 9:
                if (positon == 0) {
                    return (int) (maxMargin * 0.9) + 310;
                } else {
                    return (int) (maxMargin * 0.9) + 310;
                }

            default:
                if (positon == 0) {
                    return maxMargin + 310;
                } else {
                    return maxMargin + 310;
                }
        }
    }

    /**
     * Loads the avatar from the local file when the path is set and the file exists. Otherwise it
     * loads from the remote URL through ImageUtils.getGlideUrl.
     */
    public static void setFaceImage(Context context, long localId, String imgPath, String Url, ImageView imgHead) {
        if (!TextUtils.isEmpty(imgPath)) {
            File file = new File(imgPath);
            if (file.exists()) {
                MyGlideUtil.setfilletImage(context, imgPath, imgHead);
            } else {
                MyGlideUtil.setfilletImage(context, ImageUtils.getGlideUrl(Url), imgHead);
            }
        } else {
            MyGlideUtil.setfilletImage(context, ImageUtils.getGlideUrl(Url), imgHead);
        }
    }

    /**
     * Fills a group-call bubble. Position 0 uses the green time and right-side icons, and any
     * other position uses the gray time and the "_left" icons; the video flag picks the video or
     * voice icon and title. The end row is shown only for call state 2. Inside it, an end time of
     * 0 hides the result text and leaves txtState as it was.
     */
    public static void handleGroupCallMessage(Context context, CallMsgModel callMsgModel, long createTime, int positon, ImageView iconSrc, TextView tvTime, TextView title, LinearLayout layoutEnd, TextView txtResult, TextView txtState) {
        if (positon == 0) {
            tvTime.setTextColor(context.getColor(R.color.tint_0EC33C));
            if (callMsgModel.isVideoChat()) {
                iconSrc.setImageResource(R.drawable.detail_video);
            } else {
                iconSrc.setImageResource(R.drawable.call_2);
            }

        } else {
            tvTime.setTextColor(context.getColor(R.color.tint_c0c4cc));
            if (callMsgModel.isVideoChat()) {
                iconSrc.setImageResource(R.drawable.detail_video_left);
            } else {
                iconSrc.setImageResource(R.drawable.call_2_left);
            }
        }
        title.setText(context.getString(callMsgModel.isVideoChat() ? R.string.group_open_voice_call_started2 : R.string.group_open_voice_call_started));
        // Times are in seconds; the long operand keeps the millisecond product in long arithmetic.
        tvTime.setText(DateUtils.getTimeString24(context, createTime * 1000, false));
        if (callMsgModel.getCallState() == 2) {
            layoutEnd.setVisibility(View.VISIBLE);
            if (callMsgModel.getTimesTampEnd() == 0L) {
                txtResult.setVisibility(View.GONE);
            } else {
                txtResult.setVisibility(View.VISIBLE);
                txtResult.setText(DateUtils.getTimeString24(context, callMsgModel.getTimesTampEnd() * 1000, false));
                txtState.setText(context.getString(callMsgModel.isVideoChat() ? R.string.group_call_ended2 : R.string.group_call_ended));
            }

        } else {
            layoutEnd.setVisibility(View.GONE);
        }
    }

    /**
     * Same time and end-row rules as handleGroupCallMessage, without icons, title or state text.
     */
    public static void handleLiveMessage(Context context, CallMsgModel callMsgModel, long createTime, int positon, TextView tvTime, LinearLayout layoutEnd, TextView txtResult) {
        tvTime.setText(DateUtils.getTimeString24(context, createTime * 1000, false));
        if (positon == 0) {
            tvTime.setTextColor(context.getColor(R.color.tint_0EC33C));
        } else {
            tvTime.setTextColor(context.getColor(R.color.tint_c0c4cc));
        }
        if (callMsgModel.getCallState() == 2) {
            layoutEnd.setVisibility(View.VISIBLE);
            if (callMsgModel.getTimesTampEnd() == 0L) {
                txtResult.setVisibility(View.GONE);
            } else {
                txtResult.setVisibility(View.VISIBLE);
                txtResult.setText(DateUtils.getTimeString24(context, callMsgModel.getTimesTampEnd() * 1000, false));
            }

        } else {
            layoutEnd.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a one-to-one call bubble and writes the computed title back to the database on every
     * bind. A missing title starts as the audio-call string, then callDigest replaces it for the
     * call types it knows, with the duration on a new line. Position 1 uses the incoming state
     * icons and other positions the outgoing ones; types 101 and 102 count as success and all
     * others as failure. The reject icon is hidden in every branch.
     */
    public static void handleCallMessage(Context context, MsgTemporaryModel msgTemporaryModel, int position, long createTime, TextView tvConent, TextView tvTime, ImageView callImage, ImageView stateImage, ImageView ivCallReject) {
        CallMsgModel callMsgModel = msgTemporaryModel.getCallMsgModel();
        int type = callMsgModel.getCallType();
        boolean iscaller = callMsgModel.isCaller();
        String title = callMsgModel.getTitp() == null ? (context.getString(R.string.chat_tools_audio)) : callMsgModel.getTitp();
        // needTime true puts the duration on its own line, so type 101 with duration 65 becomes
        // the end-call string, a newline, then getTimeStrBySeconds(65).
        title = callDigest(context, msgTemporaryModel.getCallMsgModel(), title, true);
        // Persisting the computed title means a later bind starts from it; for types callDigest
        // knows it is recomputed anyway.
        callMsgModel.setTitp(title);
        DbHelper.getInstance().updateCall(callMsgModel);
        tvConent.setText(title);
        tvTime.setText(DateUtils.getTimeString24(context, createTime * 1000, false));
        if (position == 0) {
            tvTime.setTextColor(context.getColor(R.color.tint_0EC33C));
            if (callMsgModel.isVideoChat()) {
                callImage.setImageResource(R.drawable.detail_video);
            } else {
                callImage.setImageResource(R.drawable.call_2);
            }
        } else {
            tvTime.setTextColor(context.getColor(R.color.tint_c0c4cc));
            if (callMsgModel.isVideoChat()) {
                callImage.setImageResource(R.drawable.detail_video_left);
            } else {
                callImage.setImageResource(R.drawable.call_2_left);
            }
        }


        if (position == 1) {
            if (type == 101 || type == 102) {
                stateImage.setImageResource(R.drawable.call_in_success);
            } else {
                stateImage.setImageResource(R.drawable.call_in_fail);
            }
            ivCallReject.setVisibility(View.GONE);
        } else {
            if (type == 101 || type == 102) {
                stateImage.setImageResource(R.drawable.call_out_success);
            } else {
                stateImage.setImageResource(R.drawable.call_out_fail);
            }
            if (type == 101) {
                ivCallReject.setVisibility(View.GONE);
            } else {
                ivCallReject.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns a call result code into display text. A null model or an unlisted code returns the
     * given title unchanged. Codes 101, 112 and 117 append the duration, after a newline only when
     * needTime is set. Codes 102 to 104 depend on whether this side placed the call; for example,
     * 103 for a callee gives the receive-no-answer string. Code 115 always uses the sender-side
     * reject string.
     */
    public static String callDigest(Context context, CallMsgModel callMsgModel, String title, boolean needTime) {
        if (callMsgModel == null) {
            return title;

        }
        String temp = title;
        int callType = callMsgModel.getCallType();
        boolean iscaller = callMsgModel.isCaller();

        switch (callType) {
            case 101:
                if (needTime) {
                    temp = context.getString(R.string.type_connect_send_end_call) + "\n" + SendLocalMessageManager.getTimeStrBySeconds(callMsgModel.getDuration());
                } else {
                    temp = context.getString(R.string.type_connect_send_end_call) + SendLocalMessageManager.getTimeStrBySeconds(callMsgModel.getDuration());
                }

                break;
            case 112:
                if (needTime) {
                    temp = context.getString(R.string.type_connect_send_end_call2) + "\n" + SendLocalMessageManager.getTimeStrBySeconds(callMsgModel.getDuration());
                } else {
                    temp = context.getString(R.string.type_connect_send_end_call2) + SendLocalMessageManager.getTimeStrBySeconds(callMsgModel.getDuration());
                }

                break;
            case 102:
                temp = iscaller ? context.getString(R.string.type_connect_send_reject) : context.getString(R.string.type_connect_receive_reject);
                break;
            case 103:
                temp = iscaller ? context.getString(R.string.type_connect_send_no_answer) : context.getString(R.string.type_connect_receive_no_answer);
                break;
            case 104:
                temp = iscaller ? context.getString(R.string.type_connect_send_cancel) : context.getString(R.string.type_connect_receive_cancel);
                break;
            case 105:
                temp = context.getString(R.string.type_connect_send_busy);
                break;
            case 106:
                temp = context.getString(R.string.type_connect_send_fail);
                break;
            case 107:
                temp = context.getString(R.string.link_user_offline);
                break;
            case 108:
                temp = context.getString(R.string.voice_other_opr_reject);
                break;
            case 109:
                temp = context.getString(R.string.voice_other_opr_answer);
                break;
            case 110:
                temp = context.getString(R.string.voice_other_opr_default);
                break;
            case 111:
                temp = context.getString(R.string.type_connect_other_call);
                break;
            case 114:
                temp = context.getString(R.string.audio_connect_timeout);
                break;
            case 115:
                temp = context.getString(R.string.type_connect_send_reject);
                break;
            case 119:
                temp = context.getString(R.string.reportError2);
                break;
            case 117:
                if (needTime) {
                    temp = context.getString(R.string.type_connect_send_end_call2) + "\n" + SendLocalMessageManager.getTimeStrBySeconds(callMsgModel.getDuration());
                } else {
                    temp = context.getString(R.string.type_connect_send_end_call2) + SendLocalMessageManager.getTimeStrBySeconds(callMsgModel.getDuration());
                }
                break;
        }
        return temp;
    }

    /**
     * Shows the card's cached name, account name and avatar at once, with a bitmap generated from
     * the name and card id as the placeholder. If the account name or avatar is missing, it
     * fetches the contact and redraws the same views when the reply arrives. A successful reply is
     * saved into the card, so later binds skip the fetch.
     */
    public static void handleCardMessage(Context context, String acName, CardMsgModel cadeMsgModel, ImageView avatar, TextView nickname, TextView accountName) {
        String name = cadeMsgModel.getCardName();
        MyGlideUtil.setImageByGlideByCircle(context, new BitmapDrawable(context.getResources(), ImageUtils.createBitmapByName(context, name, cadeMsgModel.getCardId() + "")), cadeMsgModel.getAvatar(), avatar);
        nickname.setText(TextUtils.isEmpty(name) ? "" : name);
        if (TextUtils.isEmpty(cadeMsgModel.getAccountName())) {
            accountName.setVisibility(View.GONE);
        } else {
            accountName.setVisibility(View.VISIBLE);
            accountName.setText(cadeMsgModel.getAccountName());
        }
        if (TextUtils.isEmpty(cadeMsgModel.getAccountName()) || TextUtils.isEmpty(cadeMsgModel.getAvatar())) {
            CardHelper.getCardInfo(context, acName, cadeMsgModel.getCardId(), new CardHelper.CardInfoCall() {
                @Override
                public void backInfo(ContactModel contactModel) {
                    // A contact with the 80006 flag is shown as deleted in red with a default
                    // avatar. The card is not updated, so each bind fetches again.
                    if (contactModel.isCode_80006()) {
                        nickname.setText(context.getString(R.string.code_80006_del));
                        nickname.setTextColor(ContextCompat.getColor(context, R.color.red));
                        Bitmap bitmap = ImageUtils.toRoundCorner(context, R.drawable.default_avatar_5, 2f);
                        BitmapDrawable ddd = new BitmapDrawable(context.getResources(), bitmap);
                        MyGlideUtil.setImageByGlide(context,ddd,avatar);
                    } else {
                        String name = ShowNameUtils.showName(contactModel);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), ImageUtils.createBitmapByName(context, name, contactModel.getUid() + ""));
                        MyGlideUtil.setImageByGlideByCircle(context, bitmapDrawable, contactModel.getAvatar(), avatar);
                        nickname.setText(name);
                        if (TextUtils.isEmpty(contactModel.getAccountName())) {
                            accountName.setVisibility(View.GONE);
                        } else {
                            accountName.setVisibility(View.VISIBLE);
                            accountName.setText(contactModel.getAccountName());
                        }
                        // Name, account name and avatar are copied back and saved, filling the
                        // fields whose absence triggered the fetch.
                        cadeMsgModel.setCardName(name);
                        cadeMsgModel.setAccountName(contactModel.getAccountName());
                        cadeMsgModel.setAvatar(contactModel.getAvatar());

                        DbHelper.getInstance().updateCade(cadeMsgModel);
                    }
                }
            });
        }
    }

    /**
     * Uses the applet string when the program has no name and shows the logo over the chat_img_bg3
     * placeholder.
     */
    public static void handleMiniMessage(Context context, MiniProgramModel miniProgramModel, ImageView avatar, TextView nickname) {
        String name = TextUtils.isEmpty(miniProgramModel.getProgramName()) ? (context.getString(R.string.applet)) : miniProgramModel.getProgramName();
        MyGlideUtil.setImageByGlideByCircle(context, R.drawable.chat_img_bg3, miniProgramModel.getProgramLogo(), avatar);
        nickname.setText(name);

    }

    /**
     * Shows the address and a marker map for a location message. A null map view returns before
     * anything is set. The MapView gets onCreate and onResume on each call because MapView only
     * draws after those lifecycle calls. If initialisation fails it is logged and the code goes
     * on. The map loads only when Google Play services report SUCCESS; any other result is only
     * logged.
     */
    public static void handleMapMessage(Context context, final PositionMsgModel positionMsgModel, TextView ivMsgPicturename, MapView mapView) {
        if (mapView == null) return;
        ivMsgPicturename.setText(positionMsgModel.getAddress() == null ? "" : positionMsgModel.getAddress());
        mapView.onCreate(new Bundle());
        mapView.onResume();

        try {
            MapsInitializer.initialize(context);
        } catch (Exception e) {
            Log.e("map-error:", e.getMessage());
        }
        int flag = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        Log.e("map-error", "" + flag);
        if (flag == ConnectionResult.SUCCESS) {
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // 在这里操作地图
                    double latitude = Double.valueOf(positionMsgModel.getLatitude());
                    // Latitude and longitude are stored as strings. Double.valueOf throws inside
                    // this callback for a null or non-numeric value, so both must hold plain
                    // numbers.
                    double longitude = Double.valueOf(positionMsgModel.getLongitude());
                    Log.e("map-error", "" + longitude);
                    Log.e("map-error", "" + latitude);

                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
                    // The marker icon is the location_origin_point resource scaled to 80 by 80 and
                    // must come back as a BitmapDrawable for the cast to work.
                    Bitmap icon_location = ((BitmapDrawable) ImageUtils.zoomImage(context, R.drawable.location_origin_point, 80, 80)).getBitmap();
                    BitmapDescriptor markerOptions = BitmapDescriptorFactory.fromBitmap(icon_location);
                    googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title("Marker").icon(markerOptions));
                }
            });
        } else {
            Log.e("map-error", "" + flag);
        }
    }

    /**
     * msgTemporaryModelClient is the message that carries the reply, and msgTemporaryModel is the
     * quoted message. Without the carrier, the text, sender and image rows are hidden and a
     * not-found notice is shown. Otherwise everything is passed on to handleReplyMessage. The
     * reply area itself is always made visible.
     */
    public static void showReplayMessage(Context context, MsgTemporaryModel msgTemporaryModelClient, RelativeLayout rlReply, TextView replay_tv_context, TextView replay_sendname, ImageView replay__pic, ImageView replay_video_play, FrameLayout rlImg, TextView tvMsgId, MsgTemporaryModel msgTemporaryModel) {
        rlReply.setVisibility(View.VISIBLE);
        if (msgTemporaryModelClient != null) {
            replay_tv_context.setVisibility(View.VISIBLE);
            replay_sendname.setVisibility(View.VISIBLE);
            tvMsgId.setVisibility(View.GONE);
            handleReplyMessage(context, msgTemporaryModelClient, replay_tv_context, replay_sendname, replay__pic, replay_video_play, rlImg, tvMsgId, msgTemporaryModel);
        } else {
            replay_tv_context.setVisibility(View.GONE);
            replay_sendname.setVisibility(View.GONE);
            rlImg.setVisibility(View.GONE);
            tvMsgId.setVisibility(View.VISIBLE);
            tvMsgId.setText(R.string.message_does_not_exist);
        }
    }

    /**
     * Fills the quoted-message preview: a type label plus the text, an optional thumbnail, and the
     * quoted sender's name. For most types, non-empty text content wins over the type's fallback
     * field (caption, file name, title, address, account name or program name), joined as
     * "label:value". Type 5 shows the second not-found notice instead. A null quoted message hides
     * the rows and shows the first not-found notice.
     */
    public static void handleReplyMessage(Context context, MsgTemporaryModel msgTemporaryModelClient, TextView replay_tv_context, TextView replay_sendname, ImageView replay__pic, ImageView replay_video_play, FrameLayout rlImg, TextView tvMsgId, MsgTemporaryModel msgTemporaryModel) {
        Integer defTextFontSize = 15;
        // The saved chat font size defaults to 15; a null result gives 0. The same preference is
        // read twice.
        int textFontSize = SharedPreferencesUtils.getParam(context, ChatHelper.getChatTextFontSize(), defTextFontSize) == null ? 0 : (int) SharedPreferencesUtils.getParam(context, ChatHelper.getChatTextFontSize(), defTextFontSize);
        if (msgTemporaryModel != null) {
            rlImg.setVisibility(View.GONE);
            if (msgTemporaryModel.getMsgType() == 0) {

//**********************************处理@消息的时候 Start********************************
                String content;
                // Edited messages show their edited text content; others show the original text.
                if (msgTemporaryModel.isEditStatus()) {
                    content = msgTemporaryModel.getTextContent();
                } else {
                    content = msgTemporaryModel.getText();
                }
                List<AtMenberModel> atMenberModels = ChatAltHelper.getInstance().matchAtContent(content);
                if (atMenberModels.size() > 0) {
                    content = ChatAltHelper.getInstance().atString(atMenberModels);
                }
                // Mentions are collapsed the same way as in getMessageDigest before smileys are
                // rendered at the chosen font size.
                Spannable span = SmileUtils.getSmiledText(context, content, textFontSize);
//**********************************处理@消息的时候 END********************************
                replay_tv_context.setText(span, TextView.BufferType.SPANNABLE);
            } else if (msgTemporaryModel.getMsgType() == 4) {
                String replyvoice = context.getString(R.string.voice_msg);
                if (!TextUtils.isEmpty(msgTemporaryModel.getTextContent())) {
                    replyvoice = replyvoice + ":" + msgTemporaryModel.getTextContent();
                }

                replay_tv_context.setText(replyvoice);

            } else if (msgTemporaryModel.getMsgType() == 2) {
                String replyPicture = context.getString(R.string.picture);
                if (!TextUtils.isEmpty(msgTemporaryModel.getTextContent())) {
                    replyPicture = replyPicture + ":" + msgTemporaryModel.getTextContent();
                } else if (msgTemporaryModel.getMediaMsgModel() != null && !TextUtils.isEmpty(msgTemporaryModel.getMediaMsgModel().getCaption())) {
                    replyPicture = replyPicture + ":" + msgTemporaryModel.getMediaMsgModel().getCaption();
                }
                replay_tv_context.setText(replyPicture);


                // Images must carry a media model, since it is read here without a check. The
                // thumbnail is looked for in this order: local thumbnail, then local file, then
                // Glide's disk cache for the raw remote URL, then the remote thumbnail URL.
                String image_thumb = msgTemporaryModel.getMediaMsgModel().getLocalThumbPath();
                if (TextUtils.isEmpty(image_thumb)) {
                    if (TextUtils.isEmpty(msgTemporaryModel.getMediaMsgModel().getLocalPath())) {
                        File file = GlideCacheUtil.getCacheFile(context, msgTemporaryModel.getMediaMsgModel().getRawRemotePath());
                        if (file != null) {
                            image_thumb = file.getAbsolutePath();
                            // A cache hit is written to the carrier message's own media model, not
                            // the quoted one's, and both rows are saved. The carrier must
                            // therefore have a media model too.
                            msgTemporaryModelClient.getMediaMsgModel().setThumbRemotePath(file.getAbsolutePath());
                            DbHelper.getInstance().updateMedia(msgTemporaryModelClient.getMediaMsgModel());
                            DbHelper.getInstance().updateMsgByClientId(msgTemporaryModelClient);
                        }
                    } else {
                        image_thumb = msgTemporaryModel.getMediaMsgModel().getLocalPath();
                    }
                }
                if (!TextUtils.isEmpty(image_thumb)) {
                    MyGlideUtil.setLocalImageByGlideCircle(context, image_thumb, replay__pic, false);
                } else {
                    MyGlideUtil.setLocalImageByGlideCircle(context, ImageUtils.getGlideUrl(msgTemporaryModel.getMediaMsgModel().getThumbRemotePath()), replay__pic, false);
                }
                replay_video_play.setVisibility(View.GONE);
                rlImg.setVisibility(View.VISIBLE);
            } else if (msgTemporaryModel.getMsgType() == 3) {
                String reply_video = context.getString(R.string.video);
                if (!TextUtils.isEmpty(msgTemporaryModel.getTextContent())) {
                    reply_video = reply_video + ":" + msgTemporaryModel.getTextContent();
                } else if (msgTemporaryModel.getMediaMsgModel() != null && !TextUtils.isEmpty(msgTemporaryModel.getMediaMsgModel().getCaption())) {
                    reply_video = reply_video + ":" + msgTemporaryModel.getMediaMsgModel().getCaption();
                }
                replay_tv_context.setText(reply_video);
                // Videos use only the local thumbnail path, with no cache or remote fallback, and
                // show the play overlay.
                String image_thumb = msgTemporaryModel.getMediaMsgModel().getLocalThumbPath();
                MyGlideUtil.setLocalImageByGlideCircle(context, image_thumb, replay__pic, false);
                rlImg.setVisibility(View.VISIBLE);
                replay_video_play.setVisibility(View.VISIBLE);
            } else if (msgTemporaryModel.getMsgType() == 6) {
                String reply_flie = context.getString(R.string.file);
                if (!TextUtils.isEmpty(msgTemporaryModel.getTextContent())) {
                    reply_flie = reply_flie + ":" + msgTemporaryModel.getTextContent();
                } else if (msgTemporaryModel.getMediaMsgModel() != null && !TextUtils.isEmpty(msgTemporaryModel.getMediaMsgModel().getFileName())) {
                    reply_flie = reply_flie + ":" + msgTemporaryModel.getMediaMsgModel().getFileName();

                }
                replay_tv_context.setText(reply_flie);
            } else if (msgTemporaryModel.getMsgType() == 21) {
                replay_tv_context.setText(msgTemporaryModel.getTextContent());
            } else if (msgTemporaryModel.getMsgType() == 19) {
                String reply_mix = context.getString(R.string.mixed_msg);
                if (!TextUtils.isEmpty(msgTemporaryModel.getTextContent())) {
                    reply_mix = reply_mix + ":" + msgTemporaryModel.getTextContent();
                } else if (!TextUtils.isEmpty(msgTemporaryModel.getTitle())) {
                    reply_mix = reply_mix + ":" + msgTemporaryModel.getTitle();
                }
                replay_tv_context.setText(reply_mix);
            } else if (msgTemporaryModel.getMsgType() == 1) {
                String reply_mix = context.getString(R.string.position_message);
                if (!TextUtils.isEmpty(msgTemporaryModel.getTextContent())) {
                    reply_mix = reply_mix + ":" + msgTemporaryModel.getTextContent();
                } else if (msgTemporaryModel.getPositionMsgModel() != null && !TextUtils.isEmpty(msgTemporaryModel.getPositionMsgModel().getAddress())) {
                    reply_mix = reply_mix + ":" + msgTemporaryModel.getPositionMsgModel().getAddress();
                }
                replay_tv_context.setText(reply_mix);

            } else if (msgTemporaryModel.getMsgType() == 45) {
                String reply_mix = context.getString(R.string.card_message);
                if (!TextUtils.isEmpty(msgTemporaryModel.getTextContent())) {
                    reply_mix = reply_mix + ":" + msgTemporaryModel.getTextContent();
                } else if (msgTemporaryModel.getCadeMsgModel() != null && !TextUtils.isEmpty(msgTemporaryModel.getCadeMsgModel().getAccountName())) {
                    reply_mix = reply_mix + ":" + msgTemporaryModel.getCadeMsgModel().getAccountName();
                }
                replay_tv_context.setText(reply_mix);
            } else if (msgTemporaryModel.getMsgType() == 67) {
                String reply_mix = context.getString(R.string.applet);
                if (!TextUtils.isEmpty(msgTemporaryModel.getTextContent())) {
                    reply_mix = reply_mix + ":" + msgTemporaryModel.getTextContent();
                } else if (msgTemporaryModel.getMiniProgramModel() != null && !TextUtils.isEmpty(msgTemporaryModel.getMiniProgramModel().getProgramName())) {
                    reply_mix = reply_mix + ":" + msgTemporaryModel.getMiniProgramModel().getProgramName();
                }
                replay_tv_context.setText(reply_mix);
            } else if (msgTemporaryModel.getMsgType() == 60) {
                String reply_flie = context.getString(R.string.group_message);
                if (!TextUtils.isEmpty(msgTemporaryModel.getTextContent())) {
                    reply_flie = reply_flie + ":" + msgTemporaryModel.getTextContent();
                }
                replay_tv_context.setText(reply_flie);
            } else if (msgTemporaryModel.getMsgType() == 5) {
                replay_tv_context.setVisibility(View.GONE);
                replay_sendname.setVisibility(View.GONE);
                rlImg.setVisibility(View.GONE);
                tvMsgId.setVisibility(View.VISIBLE);
                tvMsgId.setText(R.string.message_does_not_exist2);
            }

            // For chat type 2 an incoming quote is named from the group member matching localId
            // and the sender uid. In other chats it is named from the contact with id localId.
            // Outgoing quotes always use the current user's own name. This runs even for type 5,
            // whose name row was just hidden.
            if (msgTemporaryModel.getChatType() == 2) {

                if (msgTemporaryModel.getDirectType() == 1) {

                    replay_sendname.setText(ShowNameUtils.showName(DbHelper.getInstance().getMemberByGidByUid(msgTemporaryModel.getLocalId(), msgTemporaryModel.getSendUid())));

                } else {
                    replay_sendname.setText(ShowNameUtils.showName(UCManager.getInstance().getUserInfo()));
                }
            } else {
                if (msgTemporaryModel.getDirectType() == 1) {
                    replay_sendname.setText(ShowNameUtils.showName(DbHelper.getInstance().getContactById(String.valueOf(msgTemporaryModel.getLocalId()))));
                } else {
                    replay_sendname.setText(ShowNameUtils.showName(UCManager.getInstance().getUserInfo()));
                }
            }

        } else {

            replay_tv_context.setVisibility(View.GONE);
            replay_sendname.setVisibility(View.GONE);
            rlImg.setVisibility(View.GONE);
            tvMsgId.setVisibility(View.VISIBLE);
            tvMsgId.setText(R.string.message_does_not_exist);
        }
    }

    /**
     * Joins the digests of at most the first three entries, one per line, each as "sender:digest"
     * with all whitespace removed. Sender "A B" with text "hi there" gives "AB:hithere". Entries
     * without a sender give the digest alone, and an empty list gives "".
     */
    public static String getMixedMsgText(Context context, List<MixMsgModel> msgs) {
        String showtext;
        StringBuffer mixedMsgText = new StringBuffer();
        for (int i = 0; i < msgs.size(); i++) {
            if (i < 3) {
                if (i != 0) {
                    mixedMsgText.append("\n");
                }
                MixMsgModel msgModels = msgs.get(i);
                if (!TextUtils.isEmpty(msgModels.getSendName())) {
                    mixedMsgText.append(msgModels.getSendName().replaceAll("\\s*", ""));
                    mixedMsgText.append(":");
                }
                mixedMsgText.append(getMessageDigest(context, msgModels).replaceAll("\\s*", ""));
            }
        }
        showtext = mixedMsgText.toString();
        return showtext;
    }

    /**
     * Public entry point for a bubble's time row. It runs setMsgTimeView, then makes the row
     * visible and recolours the time view found inside rlmsgTime for types 0, 1, 2, 3, 4, 6 and
     * 60. Other types keep their current visibility and colour. That recolour overrides the colour
     * setMsgTimeView chose.
     */
    public static void showMsgTime(Context context, String textcontent, long msgtime, int msgtype, boolean isEdiot, int direct_type, int readStatus, int playStatus, int is_read, boolean needRead, RelativeLayout rlmsgTime, TextView tvMsgTime, ImageView ivMsgStatus, GifImageView ivMsgStatusGif, TextView txtEdit, ConversationModel conversationModel, int readCount) {
        if (rlmsgTime != null) {
            setMsgTimeView(msgtype, textcontent, msgtime, isEdiot, direct_type, readStatus, playStatus, is_read, conversationModel, readCount, rlmsgTime, tvMsgTime, ivMsgStatus, ivMsgStatusGif, txtEdit);
        }
        // This looks up the time view by id inside the row, so it can be the same view passed as
        // tvMsgTime.
        TextView tvMsgbottomTime = rlmsgTime.findViewById(R.id.tvMsgTime);
        switch (msgtype) {
            case 0:
                rlmsgTime.setVisibility(View.VISIBLE);
                if (direct_type == 0) {
                    tvMsgbottomTime.setTextColor(context.getColor(R.color.tint_0EC33C));
                } else {
                    tvMsgbottomTime.setTextColor(context.getColor(R.color.tint_c0c4cc));
                }
                break;
            case 1:
                rlmsgTime.setVisibility(View.VISIBLE);
                tvMsgbottomTime.setTextColor(context.getColor(R.color.gray_white_c0c4cc));
                break;
            case 60:

                rlmsgTime.setVisibility(View.VISIBLE);
                tvMsgbottomTime.setTextColor(ContextCompat.getColor(context, R.color.white_));
                break;
            // Images and videos without text get a white time; with text they get green in either
            // direction, matching the isWhiteStatus case.
            case 2:
            case 3:
                rlmsgTime.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(textcontent)) {
                    tvMsgbottomTime.setTextColor(ContextCompat.getColor(context, R.color.white_));
                } else {
                    tvMsgbottomTime.setTextColor(ContextCompat.getColor(context, R.color.tint_0EC33C));
                }
                break;
            case 4:
            case 6:
                rlmsgTime.setVisibility(View.VISIBLE);
                if (direct_type == 0) {
                    tvMsgbottomTime.setTextColor(context.getColor(R.color.tint_0EC33C));
                } else {
                    tvMsgbottomTime.setTextColor(context.getColor(R.color.tint_c0c4cc));
                }
                break;

        }


    }

    /**
     * Fills a link preview from a cached model and makes a tap on it open the link. The
     * description depends on linkType. For type 2 the stored name is formatted into the
     * group-members string on its own line; getGroupHtml stores the member count there, so "12"
     * gives that string with 12. For type 1 the name line appears only when llExtra is null.
     */
    public static void setHtmlView(Context context, String headActiName, HtmlCacheModel htmlCacheModel, TextView tvTitle, TextView tvDesc, ImageView ivContent, LinearLayout llExtra, RelativeLayout rlHtml, long localId) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(htmlCacheModel.getTitle())) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(htmlCacheModel.getTitle());

        }
        if (htmlCacheModel.getLinkType() == 2) {

            tvDesc.setText((!TextUtils.isEmpty(htmlCacheModel.getName()) ? context.getResources().getString(R.string.group_chat_members, htmlCacheModel.getName()) + "\n" : "") + (htmlCacheModel.getDesc() == null ? "" : htmlCacheModel.getDesc()));
        } else if (htmlCacheModel.getLinkType() == 1) {

            tvDesc.setText((llExtra == null && htmlCacheModel.getName() != null ? htmlCacheModel.getName() + "\n" : "") + (htmlCacheModel.getDesc() == null ? "" : htmlCacheModel.getDesc()));
        } else {
            if (TextUtils.isEmpty(htmlCacheModel.getDesc())) {
                tvDesc.setText("");
            } else {
                tvDesc.setText(htmlCacheModel.getDesc());
            }
        }

        // With no image URL the image is hidden, unless heartid is above 1; then a generated
        // circular image is built from the title and that id.
        if (TextUtils.isEmpty(htmlCacheModel.getImageUrl())) {
            ivContent.setVisibility(View.GONE);
            if (htmlCacheModel.getHeartid() > 1) {
                ivContent.setVisibility(View.VISIBLE);
                MyGlideUtil.setImageByGlideConCircle(context, "", htmlCacheModel.getTitle(), htmlCacheModel.getHeartid() + "", ivContent);
            }
        } else {
            ivContent.setVisibility(View.VISIBLE);
            MyGlideUtil.setImageByGlide(context, htmlCacheModel.getImageUrl(), ivContent);
            "".equals(htmlCacheModel.getImageUrl());
        }

        if (llExtra != null) {
            // The expand animation plays only when the extra area goes from gone to visible, so
            // rebinding an open preview does not replay it.
            if (llExtra.getVisibility() == View.GONE) {
                llExtra.setVisibility(View.VISIBLE);
                llExtra.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_bottom_show));
            }
        }
        if (rlHtml != null) {
            rlHtml.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reloads the cache entry by URL rather than using this model, so it
                    // acts on what is stored when the tap happens.
                    htmlViewOnclick(context, headActiName, htmlCacheModel.getUrl(), localId);
                }
            });
        }


    }

    /**
     * Acts on a tapped link using its cached entry; with no cache entry nothing happens. linkType
     * 0 sorts the URL with getcontactKey into contact, group or plain web link. Types 1 and 2 go
     * straight to the contact or group. A target equal to localId, the chat already open, only
     * closes mixed-message detail screens when tapped from one. A target equal to the signed-in
     * user opens gotoCloud. Other targets load friend or group info. The context is cast to
     * Activity, so it must be one or null.
     */
    public static void htmlViewOnclick(Context context, String headActiName, String url, long localId) {
        HtmlCacheModel htmlCacheModel = DbHelper.getInstance().getHtmlCacheByUrl(url);

        if (htmlCacheModel != null) {
            if (htmlCacheModel.getLinkType() == 0) {
                if (getcontactKey(url, "contact")) {
                    Activity activity = (Activity) context;
                    if (localId != htmlCacheModel.getHeartid()) {
                        if (htmlCacheModel.getHeartid() == UCManager.getInstance().getUserId()) {
                            ContactAdapterHelper.gotoCloud(context);
                        } else {
                            if (activity == null) {
                                return;
                            }
                            FriendManager.getQueryFriendInfo(headActiName, String.valueOf(htmlCacheModel.getHeartid()), activity, false);
                        }
                    } else {
                        if (activity != null && activity instanceof MixedMessageDetailsActivity) {

                            MyActivityManager.getInstance().clearAllMixedMessageDetailsActivity();
                        }
                    }
                } else if (getcontactKey(url, "group")) {
                    Activity activity = (Activity) context;
                    if (localId != htmlCacheModel.getHeartid()) {
                        if (htmlCacheModel.getHeartid() == UCManager.getInstance().getUserId()) {
                            ContactAdapterHelper.gotoCloud(context);
                        } else {
                            if (activity == null) {
                                return;
                            }
                            GroupChangeManager.getGroupInfo(activity, headActiName, String.valueOf(htmlCacheModel.getHeartid()), false);
                        }
                    } else {
                        if (activity != null && activity instanceof MixedMessageDetailsActivity) {

                            MyActivityManager.getInstance().clearAllMixedMessageDetailsActivity();
                        }
                    }

                } else {
                    if (!url.contains("http://") && !url.contains("https://")) {
                        url = "https://" + url;
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    context.startActivity(intent);
                }
            } else if (htmlCacheModel.getLinkType() == 1) {
                Activity activity = (Activity) context;

                if (localId != htmlCacheModel.getHeartid()) {
                    if (htmlCacheModel.getHeartid() == UCManager.getInstance().getUserId()) {
                        ContactAdapterHelper.gotoCloud(context);
                        return;
                    }
                    if (activity == null) {
                        return;
                    }
                    FriendManager.getQueryFriendInfo(headActiName, String.valueOf(htmlCacheModel.getHeartid()), activity, false);
                } else {
                    if (activity != null && activity instanceof MixedMessageDetailsActivity) {

                        MyActivityManager.getInstance().clearAllMixedMessageDetailsActivity();
                    }
                }

            } else if (htmlCacheModel.getLinkType() == 2) {
                Activity activity = (Activity) context;

                if (localId != htmlCacheModel.getHeartid()) {
                    if (htmlCacheModel.getHeartid() == UCManager.getInstance().getUserId()) {
                        ContactAdapterHelper.gotoCloud(context);
                        return;
                    }
                    if (activity == null) {
                        return;
                    }
                    GroupChangeManager.getGroupInfo(activity, headActiName, String.valueOf(htmlCacheModel.getHeartid()), false);
                } else {
                    if (activity != null && activity instanceof MixedMessageDetailsActivity) {

                        MyActivityManager.getInstance().clearAllMixedMessageDetailsActivity();
                    }
                }


            }

        }
    }

    public static void setHtmlView(Context context, final ContactModel contactMode, TextView tvTitle, TextView tvDesc, ImageView ivContent) {
        if (context == null) {
            return;
        }
        tvTitle.setText(ShowNameUtils.showName(contactMode));
        tvDesc.setText("@" + contactMode.getAccountName());
        MyGlideUtil.setImageByGlide(context, contactMode, ivContent);
    }

    public static void setHtmlView(Context context, GroupProfile groupProfile, TextView tvTitle, TextView tvDesc, ImageView ivContent) {
        if (context == null) {
            return;
        }
        tvTitle.setText(groupProfile.getName());
        // The member count comes from the local member table. groupid must be numeric, or
        // Long.valueOf throws NumberFormatException.
        tvDesc.setText(context.getString(R.string.group_chat_members,
                String.valueOf(DbHelper.getInstance().getMembersByGId(Long.valueOf(groupProfile.getGroupid())).size())));
        MyGlideUtil.setImageByGlide(context, groupProfile, ivContent);
    }

    /**
     * Replaces the description's layout params entirely, dropping any margins or weight: true
     * gives a fixed 225 dp width, false gives wrap_content. Both use wrap_content height.
     */
    public static void setHtmlTextViewParam(TextView tvDesc, boolean dp) {
        if (dp) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(App.getInstance(), 225), LinearLayout.LayoutParams.WRAP_CONTENT);
            tvDesc.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvDesc.setLayoutParams(layoutParams);
        }

    }

    /**
     * Fetches and optionally shows a link preview for a contact or group id. Ids shorter than 5
     * characters are rejected with callback(false), so "abcd" fails and "abcde" goes on, matching
     * getcontactKey's length rule. A key other than "contact" or "group" does nothing, and the
     * callback is never called.
     */
    public static void getcontact(String headerName, String url, String key, String id, final Context context, final ImageView ivContent, final TextView tvTitle, final TextView tvDesc, final LinearLayout llExtra, final RelativeLayout rlHtml, final long localId, final View linkDetailView, final boolean isSHow, final BooleanCallBack booleanCallBack) {
        if (id.length() < 5) {
            if (booleanCallBack != null) {
                booleanCallBack.callback(false);
            }
            return;
        }
        if ("contact".equals(key)) {
            getContentHtml(headerName, id, url, context, ivContent, tvTitle, tvDesc, llExtra, rlHtml, localId, linkDetailView, isSHow, booleanCallBack);
        }
        if ("group".equals(key)) {
            getGroupHtml(headerName, url, context, id, ivContent, tvTitle, tvDesc, llExtra, rlHtml, localId, linkDetailView, isSHow, booleanCallBack);
        }

    }

    /**
     * Returns true when the lower-cased URL contains the host text checked below, the final path
     * segment is longer than 4 characters and the segment before it equals key exactly. For
     * example, ".../contact/abcde" matches key "contact". ".../group/abc" fails on length, and a
     * trailing slash leaves an empty final segment and fails.
     */
    public static boolean getcontactKey(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.toLowerCase().contains("msghost.example") && url.contains("/") && url.substring(url.lastIndexOf("/") + 1).length() > 4) {
            String url2 = url.substring(0, url.lastIndexOf("/"));
            if (TextUtils.isEmpty(url2)) {
                return false;
            }
            String keyCheck = url2.substring(url2.lastIndexOf("/") + 1);
            if (TextUtils.isEmpty(url2) || !keyCheck.equals(key)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Resolves a contact by account name and builds a type-1 cache entry with name "@" plus the
     * id. If the id is the current user's own account name, a contact is built from the user's
     * profile instead of the database row. A local hit saves, shows and reports true before this
     * method returns. A local miss searches the server (search type "2"), and only a result fills
     * the preview; no result hides the detail view and reports false.
     */
    public static void getContentHtml(final String headerActname, final String id, final String url, final Context context, final ImageView ivContent, final TextView tvTitle, final TextView tvDesc, final LinearLayout llExtra, final RelativeLayout rlHtml, final long localId, final View linkDetailView, final boolean isShow, final BooleanCallBack booleanCallBack) {
        UserInfoModel userInfoModel = UCManager.getInstance().getUserInfo();
        ContactModel contactModel = DbHelper.getInstance().getContactByAccountName(id);
        if (userInfoModel != null && !TextUtils.isEmpty(userInfoModel.getAccountName()) && userInfoModel.getAccountName().equals(id)) {
            contactModel = new ContactModel();
            contactModel.setLastName(TextUtils.isEmpty(userInfoModel.getLastName()) ? ("") : userInfoModel.getLastName());
            contactModel.setFirstName(TextUtils.isEmpty(userInfoModel.getFirstName()) ? ("") : userInfoModel.getFirstName());
            contactModel.setRemark(TextUtils.isEmpty(userInfoModel.getRemarks()) ? ("") : userInfoModel.getRemarks());
            contactModel.setUsername(TextUtils.isEmpty(userInfoModel.getUsername()) ? ("") : userInfoModel.getUsername());
            contactModel.setAvatar(TextUtils.isEmpty(userInfoModel.getAvatar()) ? ("") : userInfoModel.getAvatar());
            contactModel.setUid(userInfoModel.getUid());
            contactModel.setSignature(TextUtils.isEmpty(userInfoModel.getSignature()) ? ("") : userInfoModel.getSignature());
        }
        if (contactModel != null) {
            HtmlCacheModel htmlCacheModel = new HtmlCacheModel();
            htmlCacheModel.setUrl(url);
            htmlCacheModel.setTitle(ShowNameUtils.showName(contactModel));
            htmlCacheModel.setImageUrl(TextUtils.isEmpty(contactModel.getAvatar()) ? ("") : contactModel.getAvatar());
            htmlCacheModel.setDesc(TextUtils.isEmpty(contactModel.getSignature()) ? ("") : contactModel.getSignature());
            htmlCacheModel.setHeartid(contactModel.getUid());
            htmlCacheModel.setName("@" + id);
            htmlCacheModel.setLinkType(1);
            DbHelper.getInstance().saveHtmlCache(htmlCacheModel);
            if (isShow) {
                setHtmlView(context, headerActname, htmlCacheModel, tvTitle, tvDesc, ivContent, llExtra, rlHtml, localId);
            }
            if (linkDetailView != null) {
                linkDetailView.setVisibility(View.VISIBLE);
            }
            if (booleanCallBack != null) {
                booleanCallBack.callback(true);
            }
        } else {
            HttpsGetRequestHelper.getContactSearchResult(context, headerActname, false, "2", id, new ContactCallBack() {
                @Override
                public void callBAack(boolean isResult, ContactModel contactMode) {
                    if (isResult) {

                        HtmlCacheModel htmlCacheModel = new HtmlCacheModel();
                        htmlCacheModel.setUrl(url);
                        htmlCacheModel.setTitle(ShowNameUtils.showName(contactMode));
                        htmlCacheModel.setImageUrl(TextUtils.isEmpty(contactMode.getAvatar()) ? ("") : contactMode.getAvatar());
                        htmlCacheModel.setDesc(TextUtils.isEmpty(contactMode.getSignature()) ? ("") : contactMode.getSignature());
                        htmlCacheModel.setHeartid(contactMode.getUid());
                        htmlCacheModel.setLinkType(1);
                        htmlCacheModel.setName("@" + id);
                        DbHelper.getInstance().saveHtmlCache(htmlCacheModel);
                        if (isShow) {
                            setHtmlView(context, headerActname, htmlCacheModel, tvTitle, tvDesc, ivContent, llExtra, rlHtml, localId);

                        }
                        if (linkDetailView != null) {
                            linkDetailView.setVisibility(View.VISIBLE);
                        }
                        if (booleanCallBack != null) {
                            booleanCallBack.callback(true);
                        }
                    } else {
                        if (linkDetailView != null) {
                            linkDetailView.setVisibility(View.GONE);
                        }
                        if (booleanCallBack != null) {
                            booleanCallBack.callback(false);
                        }

                    }

                }


            });
        }
    }

    /**
     * Fetches group info by id with the session token and builds a type-2 cache entry. The name
     * field holds the current member count as text, which setHtmlView formats into the members
     * line. The profile is saved with its group id set to the requested id. id must be numeric,
     * since Long.parseLong parses it.
     */
    private static void getGroupHtml(String headActinName, final String url, final Context context, final String id, final ImageView ivContent, final TextView tvTitle, final TextView tvDesc, final LinearLayout llExtra, final RelativeLayout rlHtml, final long localId, final View linkDetailView, final boolean isShow, final BooleanCallBack booleanCallBack) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("tokenId", UCManager.getInstance().getTokenId());
        String urlGroupInfo = HttpUtils.getGroupInfoUrlByParams(hashMap, "api/v2/group/fetchInfo/{gid}", id);
        ThirdLibs.getInstanceGet().getgroupinfor(context, headActinName, urlGroupInfo, false, new Callback<BaseResponse<GroupProfile>>() {
            @Override
            public void onResponse(Call<BaseResponse<GroupProfile>> call, Response<BaseResponse<GroupProfile>> response) {
                // When the context is already destroyed the response is dropped without touching
                // views or calling the callback.
                if (Utils.isDestroy(context)) {
                    return;
                }
                // Retrofit gives a null body for unsuccessful responses, so those take the failure
                // path below.
                BaseResponse<GroupProfile> data = response.body();
                if (data != null) {
                    GroupProfile groupProfile = data.getData();
                    if (groupProfile != null) {
                        groupProfile.setGroupid(id);
                        DbHelper.getInstance().saveGroupProfile(groupProfile);
                        HtmlCacheModel htmlCacheModel = new HtmlCacheModel();
                        htmlCacheModel.setUrl(url);
                        htmlCacheModel.setTitle(TextUtils.isEmpty(groupProfile.getName()) ? "" : groupProfile.getName());
                        htmlCacheModel.setImageUrl(TextUtils.isEmpty(groupProfile.getAvatar()) ? ("") : groupProfile.getAvatar());
                        htmlCacheModel.setDesc(TextUtils.isEmpty(groupProfile.getDescription()) ? "" : groupProfile.getDescription());
                        htmlCacheModel.setName(groupProfile.getCurrentmembercount() + "");
                        htmlCacheModel.setHeartid(Long.parseLong(id));
                        htmlCacheModel.setLinkType(2);
                        DbHelper.getInstance().saveHtmlCache(htmlCacheModel);
                        if (isShow) {
                            setHtmlView(context, headActinName, htmlCacheModel, tvTitle, tvDesc, ivContent, llExtra, rlHtml, localId);
                        }
                        if (linkDetailView != null) {
                            linkDetailView.setVisibility(View.VISIBLE);
                        }
                        if (booleanCallBack != null) {
                            booleanCallBack.callback(true);
                        }
                    } else {
                        if (linkDetailView != null) {
                            linkDetailView.setVisibility(View.GONE);
                        }
                        if (booleanCallBack != null) {
                            booleanCallBack.callback(false);
                        }
                    }
                } else {
                    if (linkDetailView != null) {
                        linkDetailView.setVisibility(View.GONE);
                    }
                    if (booleanCallBack != null) {
                        booleanCallBack.callback(false);
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseResponse<GroupProfile>> call, Throwable t) {
                if (t != null) {
                    // Failures that HttpCallCancelHelper recognises as cancellations return
                    // silently without hiding the view or calling the callback; all other failures
                    // report false.
                    if (HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                        return;
                    }
                }
                if (linkDetailView != null) {
                    linkDetailView.setVisibility(View.GONE);
                }
                if (booleanCallBack != null) {
                    booleanCallBack.callback(false);
                }
            }
        });


    }
}
