/*
 * Prepares chat rows for display. For group conversations it decides whether each message shows
 * its avatar and sender name, and it refreshes read counts for sent messages. For media it starts
 * or resumes downloads of thumbnails, photo-set items and videos. The download methods share the
 * static IMDownloadManager.downFileTasks map, keyed by remote URL. When a callback already exists
 * for a URL, the status on its FlyDownMediaMsgModel decides the action: "download" only shows
 * progress, and "pause" restarts the task. Otherwise a new callback and model are linked and
 * handed to IMDownloadManager. The thumbnail display methods try a local file first and fall back
 * to these download methods.
 */
package com.lorvidor.flychat.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.ChatAdapter;
import com.lorvidor.flychat.framework.common.FlyDownLoadCallback;
import com.lorvidor.flychat.framework.common.IMDownloadManager;
import com.lorvidor.flychat.https.http.AppConfig;
import com.lorvidor.flychat.model.FlyDownMediaMsgModel;
import com.lorvidor.flychat.model.FlyDownSameAddressMediaMsgModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.FileUtils;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.view.CircularProgressView;
import com.lorvidor.flychat.view.PhotosView;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.List;

/***
 * 聊天消息辅助类
 *
 */
public class ChatMsgAdapterHelper {
    /***
     * 设置群聊消息是否显示头像和名字
     *
     * @param localModel       会话
     * @param conversationType 会话类型，2 为群聊
     */
    public static void setGroupConHeadShow(ConversationModel localModel, int conversationType) {
        // Only group conversations (type 2) are processed; a null model or any other type leaves
        // every message unchanged.
        if (localModel != null && conversationType == 2) {
            List<MsgTemporaryModel> msgs = localModel.getMsgTemporaryModels();
            if (msgs != null && msgs.size() > 0) {
                // 是否显示头像和名字的逻辑判断:
                // 头像：后一条消息为接收消息且发送者相同时不显示头像，否则显示
                // 名字：前一条消息为接收消息且发送者相同时不显示名字，否则显示
                int size = msgs.size();
                // Avatar visibility depends on the next message and name visibility on the
                // previous one. Example: three received messages from uids 7, 7, 8 get avatars 0,
                // 1, 1 and names 1, 0, 1.
                for (int i = 0; i < msgs.size(); i++) {
                    MsgTemporaryModel msgModel = msgs.get(i);
                    // The last message has no successor, so its avatar is always shown.
                    if (i + 1 >= size) {
                        msgModel.setIsShowAvatar(1);
                    } else {
                        MsgTemporaryModel afterMsgModel = msgs.get(i + 1);
                        // Only a received neighbour (direct type 1) can hide this message's
                        // avatar; a following sent message never does.
                        if (afterMsgModel.getDirectType() == 1) {
                            if (afterMsgModel.getSendUid() == msgModel.getSendUid()) {
                                // 前后两条消息属于同一发送者，不显示头像
                                msgModel.setIsShowAvatar(0);
                            } else {
                                msgModel.setIsShowAvatar(1);
                            }
                        } else {
                            // 后一条为发送方消息，显示头像
                            msgModel.setIsShowAvatar(1);
                        }
                    }

                    // The first message has no predecessor, so its name is always shown.
                    if (i == 0) {
                        msgModel.setIsShowName(1);
                    } else {
                        MsgTemporaryModel frontMsgModel = msgs.get(i - 1);
                        // As with avatars, only a received previous message from the same sender
                        // hides the name.
                        if (frontMsgModel.getDirectType() == 1) {
                            if (frontMsgModel.getSendUid() == msgModel.getSendUid()) {
                                // 前后两条消息属于同一发送者，不显示名字
                                msgModel.setIsShowName(0);
                            } else {
                                msgModel.setIsShowName(1);
                            }
                        } else {
                            msgModel.setIsShowName(1);
                        }
                    }
                    // For sent messages (direct type 0), read records are counted per conversation
                    // and message. The conversation's local id must parse as a long, otherwise
                    // parseLong throws NumberFormatException and rendering stops.
                    if (msgModel.getDirectType() == 0) {
                        int count = DbHelper.getInstance().countGroupReadByMsg(Long.parseLong(localModel
                                .getLocalId()), msgModel.getMsgId());
                        // The read status is written to the database only when it first turns to
                        // 1, so repeated renders do not rewrite the row.
                        if (count > 0 && msgModel.getMsgReadStatus() != 1) {
                            msgModel.setMsgReadStatus(1);
                            DbHelper.getInstance().updateMsgByClientId(msgModel);
                        }
                        // The count is stored on the message even when it is zero.
                        msgModel.setGroupMembers(count);
                    }
                }
            }
        }
    }

    /**
     * Starts or resumes the image download for a chat row. The thumbnail URL is preferred, and
     * isThumb tells the manager which variant is being fetched.
     */
    public static void startDownImage(Context mContext, String localPath, ImageView ivImg, CircularProgressView circularProgressView, MsgTemporaryModel msgTemporaryModel, MediaMsgModel media) {
        // Received messages show a placeholder image until the download delivers a picture.
        if (msgTemporaryModel.getDirectType() == 1) {
            ivImg.setImageResource(R.drawable.default_image);
        }
        String remotePath = null;
        boolean isThumb = false;
        // With no thumbnail URL the raw file is downloaded instead, and isThumb stays false.
        if (TextUtils.isEmpty(media.getThumbRemotePath())) {
            // 没有缩略图的话,下载原图
            remotePath = media.getRawRemotePath();
            ItalkLog.e("down", "\u6ca1\u6709\u7f29\u7565\u56fe\uff0c\u76f4\u63a5\u4e0b\u8f7d\u539f\u56fe");
            isThumb = false;
        } else {
            // 下载缩略图
            remotePath = media.getThumbRemotePath();
            isThumb = true;
        }
        // Lookup is by remote URL, so rows whose media share a URL share one task.
        if (IMDownloadManager.downFileTasks.containsKey(remotePath)) {
            // 之前保存过
            FlyDownLoadCallback mCallback = IMDownloadManager.downFileTasks.get(remotePath);
            FlyDownMediaMsgModel flyDownMediaMsgModel = mCallback.getFlyDownMediaMsgModel();
            boolean ownedByOtherMsg = false;
            if (flyDownMediaMsgModel != null) {
                String downloadStatus = flyDownMediaMsgModel.getDownloadStatus();
                // An empty status means neither progress nor a restart happens for an existing
                // task.
                if (!TextUtils.isEmpty(downloadStatus)) {
                    // Another message already owns this URL's task. This one is attached as a
                    // same-address entry and given status 9, and ownedByOtherMsg keeps the owner's media and
                    // progress view from being replaced below.
                    if (flyDownMediaMsgModel.getMsgId() != media.getMsgId()) {
                        // 相同地址下载不同文件，记录到同地址的下载元素中
                        ownedByOtherMsg = true;
                        ItalkLog.sysOut("Download:\u76f8\u540c\u5730\u5740\u4e0d\u540c\u6587\u4ef6\u4e0b\u8f7d");
                        FlyDownSameAddressMediaMsgModel dldsam = new FlyDownSameAddressMediaMsgModel();
                        dldsam.setMediaMsgModel(media);
                        dldsam.setCircularProgressView(circularProgressView);
                        flyDownMediaMsgModel.setSameAddressMediaMsgs(dldsam);
                        MsgAdapterHelper.updataStatus(msgTemporaryModel, 9);
                    }
                    // "download" only mirrors the current progress and issues no new request;
                    // statuses other than "download" and "pause" do nothing here.
                    if (downloadStatus.equals("download")) {
                        // 正在下载，更新进度
                        circularProgressView.setProgress(flyDownMediaMsgModel.getCurrentProgress());
                    } else if (downloadStatus.equals("pause")) {
                        // 暂停了，重新下载
                        ItalkLog.sysOut("Download:\u7f29\u7565\u56fe\u65ad\u70b9\u4e0b\u8f7d");
                        // 设置当前的布局状态为下载状态
                        circularProgressView.setProgress(flyDownMediaMsgModel.getCurrentProgress());
                        // Only the owning message rebinds the task's media and progress view, so
                        // further progress is reported to the view now showing that message.
                        if (!ownedByOtherMsg) {
                            flyDownMediaMsgModel.setMediaMsgModel(media);
                            flyDownMediaMsgModel.setCircularProgressView(circularProgressView);
                        }
                        // 重新开启下载
                        IMDownloadManager.getInstance().setContext(mContext);
                        // The existing callback is passed again, so the map entry for this URL
                        // keeps pointing at the same callback and model.
                        IMDownloadManager.getInstance().startDownload(localPath, flyDownMediaMsgModel, media, media.getMsgId() + "", remotePath, mCallback, isThumb, false);
                    }
                }
            }
        } else {
            // 创建新的下载回调和下载的元素
            FlyDownLoadCallback mCallback = new FlyDownLoadCallback();
            // 创建下载消息的元素
            FlyDownMediaMsgModel flyDownMediaMsgModel = new FlyDownMediaMsgModel();
            flyDownMediaMsgModel.setMediaMsgModel(media);
            flyDownMediaMsgModel.setCircularProgressView(circularProgressView);
            // Linking the model to the callback lets a later lookup of this callback reach the
            // model, as the branch above relies on.
            mCallback.setFlyDownMediaMsgModel(flyDownMediaMsgModel);
            // 开启新的下载
            IMDownloadManager.getInstance().setContext(mContext);
            // Video and image rows both come through here, and the message id is passed as a
            // string.
            IMDownloadManager.getInstance().startDownload(localPath, flyDownMediaMsgModel, media, media.getMsgId() + "", remotePath, mCallback, isThumb, false);
        }
    }

    /**
     * Works like startDownImage but for one item of a multi-photo message. The model also carries
     * the photo list, the item's position and the PhotosView, and startPhotosDownload is used. No
     * context is set here, and there is no same-address handling. A null callback or null model in
     * the map skips all work.
     */
    public static void startDownPhotos(String localPath, CircularProgressView cpv_progress, MsgTemporaryModel msgTemporaryModel, MediaMsgModel media, int msgPosition, PhotosView photosView, Context context) {
        msgTemporaryModel.getDirectType();
        String remotePath = null;
        boolean isThumb = false;
        // The choice between thumbnail and raw file follows the same rule as in startDownImage.
        if (TextUtils.isEmpty(media.getThumbRemotePath())) {
            // 没有缩略图的话,下载原图
            remotePath = media.getRawRemotePath();
            isThumb = false;
        } else {
            // 下载缩略图
            remotePath = media.getThumbRemotePath();
            isThumb = true;
        }
        //判断有没有该下载的任务
        if (IMDownloadManager.downFileTasks.containsKey(remotePath)) {
            //之前下载过
            FlyDownLoadCallback mCallback = IMDownloadManager.downFileTasks.get(remotePath);
            if (mCallback != null) {
                FlyDownMediaMsgModel flyDownMediaMsgModel = mCallback.getFlyDownMediaMsgModel();
                if (flyDownMediaMsgModel != null) {
                    String downloadStatus = flyDownMediaMsgModel.getDownloadStatus();
                    // A running task is left untouched; its progress is applied further below.
                    if ("download".equals(downloadStatus)) {
                        // 正在下载，只更新进度
                    } else if ("pause".equals(downloadStatus)) {
                        // 暂停了，重新下载
                        // 设置当前的布局状态为下载状态
                        flyDownMediaMsgModel.setMediaMsgModel(media);
                        flyDownMediaMsgModel.setCircularProgressView(cpv_progress);
                        flyDownMediaMsgModel.setPhotosMsgModels(msgTemporaryModel.getPhotos());
                        flyDownMediaMsgModel.setPosition(msgPosition);
                        flyDownMediaMsgModel.setPhotosView(photosView);
                        // 重新开启下载
                        IMDownloadManager.getInstance().startPhotosDownload(media, localPath, remotePath, mCallback, msgPosition, isThumb, false);
                    }
                    // Runs for every status, including empty ones, so the view always reflects the
                    // task's last known progress.
                    cpv_progress.setProgress(flyDownMediaMsgModel.getCurrentProgress());
                }
            }
        } else {
            // 创建新的下载回调和下载的元素
            FlyDownLoadCallback mCallback = new FlyDownLoadCallback();
            // 创建下载消息的元素
            FlyDownMediaMsgModel flyDownMediaMsgModel = new FlyDownMediaMsgModel();
            flyDownMediaMsgModel.setMediaMsgModel(media);
            flyDownMediaMsgModel.setCircularProgressView(cpv_progress);
            // The photo list and position let the manager find which photo-set item this download
            // belongs to.
            flyDownMediaMsgModel.setPhotosMsgModels(msgTemporaryModel.getPhotos());
            flyDownMediaMsgModel.setPosition(msgPosition);
            flyDownMediaMsgModel.setPhotosView(photosView);
            mCallback.setFlyDownMediaMsgModel(flyDownMediaMsgModel);
            // 开启新的下载
            IMDownloadManager.getInstance().startPhotosDownload(media, localPath, remotePath, mCallback, msgPosition, isThumb, false);
        }
    }

    /***
     * 直接显示视频缩略图
     */
    public static void showVideoThumbView(ChatAdapter chatAdapter, String localPath, ImageView ivImg, View ivPlay, CircularProgressView circularProgressView, MsgTemporaryModel msgTemporaryModel, MediaMsgModel media, Context mContext) {
        // A thumbnail already on disk is shown directly; a recorded path whose file is missing
        // triggers a fresh download.
        if (!TextUtils.isEmpty(media.getLocalThumbPath())) {
            if (new File(media.getLocalThumbPath()).exists()) {
                MyGlideUtil.setLocalImageByGlideCircle(mContext, media.getLocalThumbPath(), ivImg, 2);
            } else {
                startDownImage(mContext, localPath, ivImg, circularProgressView, msgTemporaryModel, media);
            }
        } else {
            // For a sent message with no local thumbnail, a remote thumbnail on
            // AppConfig.FILE_DOMAIN is loaded straight from its URL and the play icon is shown.
            // The download still starts afterwards in every case.
            if (msgTemporaryModel.getDirectType() == 0) {
                if (!TextUtils.isEmpty(media.getThumbRemotePath()) && media.getThumbRemotePath().contains(AppConfig.FILE_DOMAIN)) {
                    MyGlideUtil.setLocalImageByGlideCircle(mContext, ImageUtils.getGlideUrl(media.getThumbRemotePath()), ivImg, false);
                    ivPlay.setVisibility(View.VISIBLE);
                }
            }
            startDownImage(mContext, localPath, ivImg, circularProgressView, msgTemporaryModel, media);
        }
    }

    /**
     * Variant for items inside a PhotosView, which supplies its own circleProgress view. Both the
     * missing-path and missing-file cases fall through to startDownPhotos.
     */
    public static void showPhotosVideoThumbView(ImageView ivImg, String localPath, PhotosView photosView, MsgTemporaryModel msgTemporaryModel, MediaMsgModel media, Context mContext, int msgPosition) {
        CircularProgressView circularProgressView = photosView.circleProgress;
        if (!TextUtils.isEmpty(media.getLocalThumbPath())) {
            if (new File(media.getLocalThumbPath()).exists()) {
                MyGlideUtil.setLocalImageByGlideCircle(mContext, media.getLocalThumbPath(), ivImg, 2);
            } else {
                startDownPhotos(localPath, circularProgressView, msgTemporaryModel, media, msgPosition, photosView, mContext);
            }
        } else {
            startDownPhotos(localPath, circularProgressView, msgTemporaryModel, media, msgPosition, photosView, mContext);
        }
    }

    /**
     * isGif acts as a cache: 0 means unchecked, 1 not a GIF, 2 a GIF. Only an unchecked value
     * reads the file.
     */
    public static void setGifIcon(TextView gifText, MediaMsgModel photosMsgModel, File file) {
        if (photosMsgModel.getIsGif() == 0) {
            boolean gifImage = FileUtils.isGifImage(file);
            if (gifImage) {
                gifText.setVisibility(View.VISIBLE);
            } else {
                gifText.setVisibility(View.GONE);
            }
            // Example: an unchecked entry whose file is a GIF becomes 2 and is saved. Later calls
            // show the label from the stored value without reading the file.
            photosMsgModel.setIsGif(gifImage ? 2 : 1);
            //更新数据库
            DbHelper.getInstance().updateMedia(photosMsgModel);
        } else {
            gifText.setVisibility(photosMsgModel.getIsGif() == 2 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Downloads or resumes the full video, always from the raw remote path and never the
     * thumbnail. Progress is shown as text. rl_progress and tv may be null, and each use is
     * guarded.
     */
    public static void startLocalVideo(final MediaMsgModel media, String localPath, RelativeLayout
            rl_progress, TextView tv, final boolean isAutoPlay, final boolean isShare) {
        final String remotePath = media.getRawRemotePath();
        // 是否正在下载
        if (IMDownloadManager.downFileTasks.containsKey(remotePath)) {
            FlyDownLoadCallback mCallback = IMDownloadManager.downFileTasks.get(remotePath);
            // 存储下载的元素
            FlyDownMediaMsgModel flyDownMediaMsgModel = mCallback.getFlyDownMediaMsgModel();
            // An entry for this URL means a task already exists, started by this or another
            // message.
            ItalkLog.e("\u4e0b\u8f7d\u89c6\u9891", "\u76f8\u540c");
            if (flyDownMediaMsgModel != null) {
                String downloadStatus = flyDownMediaMsgModel.getDownloadStatus();
                if (!TextUtils.isEmpty(downloadStatus)) {
                    boolean ownedByOtherMsg = false;
                    // When another message owns the task, this media is attached as a same-address
                    // entry with its own text view, and its progress is shown at once. The media's
                    // own status is set to 9 directly on the model.
                    if (flyDownMediaMsgModel.getMsgId() != media.getMsgId()) {
                        ownedByOtherMsg = true;
                        FlyDownSameAddressMediaMsgModel dldsam = new FlyDownSameAddressMediaMsgModel();
                        dldsam.setMediaMsgModel(media);
                        dldsam.setTv(tv);
                        flyDownMediaMsgModel.setSameAddressMediaMsgs(dldsam);
                        if (rl_progress != null) {
                            rl_progress.setVisibility(View.VISIBLE);
                        }
                        if (tv != null) {
                            // The literal ".0%" is appended to the current progress value.
                            tv.setText(flyDownMediaMsgModel.getCurrentProgress() +
                                    ".0%");
                        }
                        media.setStatus(9);
                    }
                    // As with images, only "download" and "pause" are acted on; an empty or other
                    // status leaves the row as set above.
                    if (downloadStatus.equals("download")) {
                        // 正在下载，显示进度
                        if (rl_progress != null) {
                            rl_progress.setVisibility(View.VISIBLE);
                        }
                        if (tv != null) {
                            // Only the owner moves the task's progress text view to this row, so a
                            // sharing message cannot take over the owner's display.
                            if (!ownedByOtherMsg) {
                                flyDownMediaMsgModel.setTv(tv);
                            }
                            tv.setText(flyDownMediaMsgModel.getCurrentProgress() +
                                    ".0%");
                        }
                    } else if (downloadStatus.equals("pause")) {
                        // 暂停了，重新下载
                        // 设置当前的布局状态为下载状态
                        if (rl_progress != null) {
                            rl_progress.setVisibility(View.VISIBLE);
                        }
                        if (tv != null) {
                            tv.setText(flyDownMediaMsgModel.getCurrentProgress() + ".0%");
                        }
                        // Only the owner rebinds the task's media and text view before the
                        // restart.
                        if (!ownedByOtherMsg) {
                            flyDownMediaMsgModel.setMediaMsgModel(media);
                            flyDownMediaMsgModel.setTv(tv);
                        }
                        // 重新开启下载
                        if (media.getPosition() > -1) {
                            IMDownloadManager.getInstance().startPhotosDownload(media, localPath, remotePath, mCallback, media.getPosition(), false, isAutoPlay);
                        } else {
                            IMDownloadManager.getInstance().startDownload(localPath, flyDownMediaMsgModel, media, media.getMsgId() + "", remotePath, mCallback, false, isAutoPlay);
                        }
                    }
                }
            }
        } else {
            // 没有该下载任务
            if (rl_progress != null) {
                rl_progress.setVisibility(View.VISIBLE);
            }
            if (tv != null) {
                // A new task always starts its display at 0.0%.
                tv.setText("0.0%");
            }
            ItalkLog.e("\u4e0b\u8f7d\u89c6\u9891", "\u89c6\u9891\u4e0b\u8f7d\uff0c\u8ddf\u65b0\u4f4d\u7f6e");
            // 创建新的下载回调和下载的元素
            FlyDownLoadCallback mCallback = new FlyDownLoadCallback();
            // 创建下载消息的元素
            FlyDownMediaMsgModel flyDownMediaMsgModel = new FlyDownMediaMsgModel();
            flyDownMediaMsgModel.setMediaMsgModel(media);
            flyDownMediaMsgModel.setTv(tv);
            // The share flag is recorded only when a task is created; a resumed task keeps
            // whatever its model already held.
            flyDownMediaMsgModel.setShare(isShare);
            mCallback.setFlyDownMediaMsgModel(flyDownMediaMsgModel);
            // 开始下载文件
            if (media.getPosition() > -1) {
                IMDownloadManager.getInstance().startPhotosDownload(media, localPath, remotePath, mCallback, media.getPosition(), false, isAutoPlay);
            } else {
                IMDownloadManager.getInstance().startDownload(localPath, flyDownMediaMsgModel, media, media.getMsgId() + "", remotePath, mCallback, false, isAutoPlay);
            }
        }
    }
}
