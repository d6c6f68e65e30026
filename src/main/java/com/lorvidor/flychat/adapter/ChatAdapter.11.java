package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.framework.common.LinkTransportConnector;
import com.lorvidor.flychat.https.http.AppConfig;
import com.lorvidor.flychat.https.http.FileTransferManager;
import com.lorvidor.flychat.manager.ChatDialogHelper;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ChatMsgAdapterHelper;
import com.lorvidor.flychat.manager.MsgAdapterHelper;
import com.lorvidor.flychat.model.FlyFileSameAddressSendCallbackModel;
import com.lorvidor.flychat.model.FlyFileSendCallbackModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.WebPUtil;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the chat list. The send methods share one rule: uploads are tracked in
 * FileTransferManager.uploadFileTasks, keyed by file path, so each path has at most one upload. A
 * later message using the same path joins that upload instead of starting another.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.BaseViewHolder>{

    private Activity context;
    private List<MsgTemporaryModel> msgTemporaryModels=new ArrayList<>();
    private int directType;
    private String localId;
    private int chatType;
    private String actName;
    private int status;
    private boolean disableClickItem=false;
    private boolean isEditStatus;
    private Activity activity;

    public void sendFileInBackground(final MsgTemporaryModel msgTemporaryModel,MediaMsgModel mediaMsgModel, long clientMsgId,final BaseViewHolder holder) {
        if (!ChatHelper.msgResend(msgTemporaryModel.getStatus(),msgTemporaryModel.getSendFailType()))
            return;
        if (ChatHelper.msgEditStatus(msgTemporaryModel.getDirectType(), msgTemporaryModel.getCmdType31(), msgTemporaryModel.isEditStatus()))
            return;
        // Status 8 hides the progress ring and text and returns before any upload. Otherwise the
        // ring is shown so the progress callbacks have a view to update.
        if (msgTemporaryModel.getStatus()== 8){
            showRoundCircle(holder, false);
            holder.tv.setVisibility(View.GONE);
            hideGroupReadShowRepeatStatus(holder);
            return;
        }   else {
            holder.staus_iv.setVisibility(View.GONE);
            showRoundCircle(holder, true);
            holder.tv.setVisibility(View.VISIBLE);
        }
        /**只有远程路径没有本地路径时直接发消息*/
        if (TextUtils.isEmpty(mediaMsgModel.getLocalPath()) && !TextUtils.isEmpty(mediaMsgModel.getRawRemotePath())) {
            LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
            return;
        }
        File file = new File(mediaMsgModel.getLocalPath());
        // The size check runs before the remote-domain check. An oversized local file is rejected
        // even if a remote copy already exists.
        if (ChatHelper.fileMoreMax100(context, file)) {
            fileMoreMaxFlyAdapterTost(msgTemporaryModel, holder.staus_iv);
            return;
        }
        // A remote path on AppConfig.FILE_DOMAIN means the file is already on the server. The
        // status goes to 4 and no upload starts.
        if (!TextUtils.isEmpty(mediaMsgModel.getRawRemotePath()) && mediaMsgModel.getRawRemotePath().contains(AppConfig.FILE_DOMAIN)) {
            MsgAdapterHelper.updataStatusAndMsg(msgTemporaryModel, msgTemporaryModels, 4, this,true);
            return;
        }
        // The status is set to 7 before the network check. When checkNetAndLink returns true, the
        // method stops with the row already at 7.
        MsgAdapterHelper.updataStatusAndMsg(msgTemporaryModel, msgTemporaryModels, 7, this,false);
        if (NetUtils.checkNetAndLink(activity)){
            return;
        }
        String path = file.getAbsolutePath();
        if (!FileTransferManager.uploadFileTasks.containsKey(path)) {
            FlyFileSendCallback callback = new FlyFileSendCallback(this);
            setFlyFileSendCallback(callback, holder, msgTemporaryModel, mediaMsgModel, clientMsgId);
            // Each send method passes its own final type value: 6 here, 4 for voice, 3 for video
            // and 2 for pictures.
            FileTransferManager.getInstance().uploadFileByBreakPoint(actName, path, msgTemporaryModel, mediaMsgModel, file, chatType, Long.valueOf(localId), 6, callback);
        } else {
            FlyFileSendCallback callback = FileTransferManager.uploadFileTasks.get(path);
            if (callback != null) {
                FlyFileSendCallbackModel flyFileSendCallbackModel = callback.getFlyFileSendCallbackModel();
                if (flyFileSendCallbackModel != null) {
                    // The task already belongs to this message, which happens when a recycled or
                    // rebound row shows it again. Only the progress view is swapped, so updates
                    // land on the visible holder.
                    if (flyFileSendCallbackModel.getClientMsgId() == clientMsgId) {
                        flyFileSendCallbackModel.setCircleProgress(holder.circleProgress);
                    } else {
                        List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels = flyFileSendCallbackModel.getFlyFileSameAddressSendCallbackModels();
                        boolean flag = false;
                        // An empty or null list skips the duplicate scan and adds the entry
                        // directly. The first joiner always gets added.
                        if (flyFileSameAddressSendCallbackModels != null && flyFileSameAddressSendCallbackModels.size() > 0) {
                            for (FlyFileSameAddressSendCallbackModel fileSameAddressSendCallbackModel : flyFileSameAddressSendCallbackModels) {
                                if (fileSameAddressSendCallbackModel.getMediaMsgModel() != null) {
                                    if (fileSameAddressSendCallbackModel.getMediaMsgModel().getClientMsgId() == clientMsgId) {
                                        flag = true;
                                        break;
                                    }
                                }
                            }
                            if (!flag) {
                                FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModel = new FlyFileSameAddressSendCallbackModel();
                                flyFileSameAddressSendCallbackModel.setMediaMsgModel(mediaMsgModel);
                                flyFileSameAddressSendCallbackModel.setMsgTemporaryModel(msgTemporaryModel);
                                flyFileSameAddressSendCallbackModel.setCircleProgress(holder.circleProgress);
                                flyFileSendCallbackModel.addFlyFileSameAddressSendCallbackModels(flyFileSameAddressSendCallbackModel);
                                MsgAdapterHelper.updataStatus(msgTemporaryModel, 9);
                                callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
                            }
                        } else {
                            FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModel = new FlyFileSameAddressSendCallbackModel();
                            flyFileSameAddressSendCallbackModel.setMediaMsgModel(mediaMsgModel);
                            flyFileSameAddressSendCallbackModel.setMsgTemporaryModel(msgTemporaryModel);
                            flyFileSameAddressSendCallbackModel.setCircleProgress(holder.circleProgress);
                            flyFileSendCallbackModel.addFlyFileSameAddressSendCallbackModels(flyFileSameAddressSendCallbackModel);
                            MsgAdapterHelper.updataStatus(msgTemporaryModel, 9);
                            callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
                        }
                    }
                    // The current progress is set on the bound view at once, so a rebound row does
                    // not start from zero while it waits for the next callback tick.
                    holder.circleProgress.setProgress(flyFileSendCallbackModel.getCurrentProgress());
                }
            }
        }
    }

    /**
     * This method has no size limit check and no remote-path shortcut. It always goes through the
     * upload or join path once the resend and edit checks pass.
     */
    public void sendVoiceMessage(final MsgTemporaryModel model,MediaMsgModel mediaMsgModel, long clientMsgId,final BaseViewHolder holder) {
        if (!ChatHelper.msgResend(model.getStatus(),model.getSendFailType()))
            return;
        if (ChatHelper.msgEditStatus(model.getDirectType(), model.getCmdType31(), model.isEditStatus()))
            return;
        // The status icon and spinner are null-checked here, because not every row layout passes
        // them in.
        if (holder.staus_iv!=null) holder.staus_iv.setVisibility(View.GONE);
        if (holder.pb!=null)holder.pb.setVisibility(View.GONE);
        MsgAdapterHelper.updataStatus(model, 7);
        if (NetUtils.checkNetAndLink(activity)){
            return;
        }
        File file = new File(mediaMsgModel.getLocalPath());
        String path = file.getAbsolutePath();
        if (!FileTransferManager.uploadFileTasks.containsKey(path)) {
            FlyFileSendCallback callback = new FlyFileSendCallback(this);
            setFlyFileSendCallback(callback, holder, model, mediaMsgModel, clientMsgId);
            FileTransferManager.getInstance().uploadFileByBreakPoint(actName, path, model, mediaMsgModel, file, chatType, Long.valueOf(localId), 4, callback);
        } else {
            FlyFileSendCallback callback = FileTransferManager.uploadFileTasks.get(path);
            if (callback != null) {
                FlyFileSendCallbackModel flyFileSendCallbackModel = callback.getFlyFileSendCallbackModel();
                if (flyFileSendCallbackModel != null) {
                    if (flyFileSendCallbackModel.getClientMsgId() == clientMsgId) {
                        flyFileSendCallbackModel.setCircleProgress(holder.circleProgress);
                    } else {
                        List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels = flyFileSendCallbackModel.getFlyFileSameAddressSendCallbackModels();
                        boolean flag = false;
                        if (flyFileSameAddressSendCallbackModels != null && flyFileSameAddressSendCallbackModels.size() > 0) {
                            for (FlyFileSameAddressSendCallbackModel fileSameAddressSendCallbackModel : flyFileSameAddressSendCallbackModels) {
                                if (fileSameAddressSendCallbackModel.getMediaMsgModel() != null) {
                                    if (fileSameAddressSendCallbackModel.getMediaMsgModel().getClientMsgId() == clientMsgId) {
                                        flag = true;
                                        break;
                                    }
                                }
                            }
                            if (!flag) {
                                FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModel = new FlyFileSameAddressSendCallbackModel();
                                flyFileSameAddressSendCallbackModel.setCircleProgress(holder.circleProgress);
                                flyFileSameAddressSendCallbackModel.setMediaMsgModel(mediaMsgModel);
                                flyFileSameAddressSendCallbackModel.setMsgTemporaryModel(model);
                                flyFileSendCallbackModel.addFlyFileSameAddressSendCallbackModels(flyFileSameAddressSendCallbackModel);
                                callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
                                MsgAdapterHelper.updataStatus(model, 9);
                            }
                        } else {
                            FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModel = new FlyFileSameAddressSendCallbackModel();
                            flyFileSameAddressSendCallbackModel.setCircleProgress(holder.circleProgress);
                            flyFileSameAddressSendCallbackModel.setMediaMsgModel(mediaMsgModel);
                            flyFileSameAddressSendCallbackModel.setMsgTemporaryModel(model);
                            flyFileSendCallbackModel.addFlyFileSameAddressSendCallbackModels(flyFileSameAddressSendCallbackModel);
                            callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
                            MsgAdapterHelper.updataStatus(model, 9);
                        }
                    }
                    holder.circleProgress.setProgress(flyFileSendCallbackModel.getCurrentProgress());
                }
            }
        }
    }

    public void sendVideoMessage(final MsgTemporaryModel model,MediaMsgModel mediaMsgModel, long clientMsgId,final BaseViewHolder holder) {
        String path = mediaMsgModel.getLocalPath();
        // An empty local path ends the method before any view or status change.
        if (TextUtils.isEmpty(path)) return;
        if (!ChatHelper.msgResend(model.getStatus(),model.getSendFailType()))
            return;
        if (ChatHelper.msgEditStatus(model.getDirectType(), model.getCmdType31(), model.isEditStatus()))
            return;
        if (holder!=null){
            holder.staus_iv.setVisibility(View.GONE);
            holder.pb.setVisibility(View.GONE);
            holder.tv.setVisibility(View.VISIBLE);
            holder.tv.setText("0%");
        }
        if (NetUtils.checkNetAndLink(activity)){
            return;
        }
        try {
            File file = new File(path);
            if (ChatHelper.fileMoreMax100(context, file)) {
                fileMoreMaxFlyAdapterTost(model, holder.staus_iv);
                return;
            }
            // In this method the status changes only after the size check passes. An oversized
            // video is marked by fileMoreMaxFlyAdapterTost alone.
            MsgAdapterHelper.updataStatusAndMsg(model, msgTemporaryModels, 7, this,false);
            path = file.getAbsolutePath();
            if (!FileTransferManager.uploadFileTasks.containsKey(path)) {
                FlyFileSendCallback callback = new FlyFileSendCallback(this);
                setFlyFileSendCallback(callback, holder, model, mediaMsgModel, clientMsgId);
                FileTransferManager.getInstance().uploadFileByBreakPoint(actName, path, model, mediaMsgModel, file, chatType, Long.valueOf(localId), 3, callback);
            } else {
                FlyFileSendCallback callback = FileTransferManager.uploadFileTasks.get(path);
                if (callback != null) {
                    FlyFileSendCallbackModel flyFileSendCallbackModel = callback.getFlyFileSendCallbackModel();
                    if (flyFileSendCallbackModel != null) {
                        if (flyFileSendCallbackModel.getClientMsgId() == clientMsgId) {
                            flyFileSendCallbackModel.setCircleProgress(holder.circleProgress);
                        } else {
                            List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels = flyFileSendCallbackModel.getFlyFileSameAddressSendCallbackModels();
                            boolean flag = false;
                            if (flyFileSameAddressSendCallbackModels != null && flyFileSameAddressSendCallbackModels.size() > 0) {
                                for (FlyFileSameAddressSendCallbackModel fileSameAddressSendCallbackModel : flyFileSameAddressSendCallbackModels) {
                                    if (fileSameAddressSendCallbackModel.getMediaMsgModel() != null) {
                                        if (fileSameAddressSendCallbackModel.getMediaMsgModel().getClientMsgId() == clientMsgId) {
                                            flag = true;
                                            break;
                                        }
                                    }
                                }
                                if (!flag) {
                                    FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModel = new FlyFileSameAddressSendCallbackModel();
                                    flyFileSameAddressSendCallbackModel.setCircleProgress(holder.circleProgress);
                                    flyFileSameAddressSendCallbackModel.setMediaMsgModel(mediaMsgModel);
                                    flyFileSameAddressSendCallbackModel.setMsgTemporaryModel(model);
                                    flyFileSendCallbackModel.addFlyFileSameAddressSendCallbackModels(flyFileSameAddressSendCallbackModel);
                                    callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
                                    MsgAdapterHelper.updataStatus(model, 9);
                                }
                            } else {
                                FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModel = new FlyFileSameAddressSendCallbackModel();
                                flyFileSameAddressSendCallbackModel.setCircleProgress(holder.circleProgress);
                                flyFileSameAddressSendCallbackModel.setMediaMsgModel(mediaMsgModel);
                                flyFileSameAddressSendCallbackModel.setMsgTemporaryModel(model);
                                flyFileSendCallbackModel.addFlyFileSameAddressSendCallbackModels(flyFileSameAddressSendCallbackModel);
                                callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
                                MsgAdapterHelper.updataStatus(model, 9);
                            }
                        }
                        holder.circleProgress.setProgress(flyFileSendCallbackModel.getCurrentProgress());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendPictureMessage(final MsgTemporaryModel msgTemporaryModel, MediaMsgModel imageMsgModel, long clientMsgId,final BaseViewHolder holder) {
        final String thumbPath = imageMsgModel.getLocalThumbPath();
        // A picture without a thumbnail path is skipped entirely. The size check below uses the
        // full local path, not the thumbnail.
        if (TextUtils.isEmpty(thumbPath)) return;
        if (!ChatHelper.msgResend(msgTemporaryModel.getStatus(),msgTemporaryModel.getSendFailType()))
            return;
        if (ChatHelper.msgEditStatus(msgTemporaryModel.getDirectType(), msgTemporaryModel.getCmdType31(), msgTemporaryModel.isEditStatus()))
            return;
        holder.staus_iv.setVisibility(View.GONE);
        holder.pb.setVisibility(View.GONE);
        holder.tv.setVisibility(View.VISIBLE);
        holder.tv.setText("0%");
        if (NetUtils.checkNetAndLink(activity)){
            return;
        }
        try {
            File file = new File(imageMsgModel.getLocalPath());
            if (ChatHelper.fileMoreMax100(context, file)) {
                fileMoreMaxFlyAdapterTost(msgTemporaryModel, holder.staus_iv);
                return;
            }
            if (!TextUtils.isEmpty(imageMsgModel.getRawRemotePath()) && imageMsgModel.getRawRemotePath().contains(AppConfig.FILE_DOMAIN)) {
                // The picture is already on the server, so the message goes out directly with
                // status 4 instead of being uploaded again.
                updataStatusAndSendMsg(msgTemporaryModel, true);
                return;
            }
            MsgAdapterHelper.updataStatusAndMsg(msgTemporaryModel, msgTemporaryModels, 7, this, false);
            String path = file.getAbsolutePath();
            // If the image was already compressed, the WebP file's path becomes the task key
            // instead of the original's. Both paths must match the key used when the task was
            // first registered, or the join lookup below misses.
            if (!TextUtils.isEmpty(imageMsgModel.getWebPath()) && imageMsgModel.getWebPath().endsWith(".webp")) {
                path = imageMsgModel.getWebPath();
            }
            if (!FileTransferManager.uploadFileTasks.containsKey(path)) {
                FlyFileSendCallback callback = new FlyFileSendCallback(this);
                setFlyFileSendCallback(callback, holder, msgTemporaryModel, imageMsgModel, clientMsgId);
                final String thisKey = path;
                // The key is registered here, before compression starts. While WebP compression
                // runs asynchronously, a second bind for the same path finds this callback and
                // joins it instead of starting a second upload.
                FileTransferManager.uploadFileTasks.put(thisKey, callback);
                if (WebPUtil.isCanCompressToWebP(file.getPath())) {
                    String finalPath = path;
                    WebPUtil.compress(file.getPath(), new WebPUtil.WebpCompassCall() {
                        @Override
                        public void compassBack(String webPath) {
                            // An empty result means compression failed. The user gets a toast and
                            // no upload is started for this callback.
                            if (TextUtils.isEmpty(webPath)) {
                                Utils.showShortToast(activity, activity.getString(R.string.image_compress_error));
                                return;
                            }
                            File fileWebp = new File(webPath);
                            if (!fileWebp.exists()) {
                                Utils.showShortToast(activity, activity.getString(R.string.file_upload_error));
                                return;
                            }
                            // The WebP path is saved to the database before the upload starts. A
                            // later resend then takes the webPath branch above and uses it as the
                            // task key.
                            imageMsgModel.setWebPath(webPath);
                            DbHelper.getInstance().updateMedia(imageMsgModel);
                            // The upload is keyed by finalPath, the key registered above, but it
                            // sends fileWebp. The key and the bytes sent can therefore be
                            // different files.
                            FileTransferManager.getInstance().uploadFileByBreakPoint(actName, finalPath, msgTemporaryModel, imageMsgModel, fileWebp, chatType, Long.valueOf(localId), 2, callback);
                        }
                    });
                } else {
                    FileTransferManager.getInstance().uploadFileByBreakPoint(actName, path, msgTemporaryModel, imageMsgModel, file, chatType, Long.valueOf(localId), 2, callback);
                }
            } else {
                FlyFileSendCallback callback = FileTransferManager.uploadFileTasks.get(path);
                if (callback != null) {
                    FlyFileSendCallbackModel flyFileSendCallbackModel = callback.getFlyFileSendCallbackModel();
                    if (flyFileSendCallbackModel != null) {
                        if (flyFileSendCallbackModel.getClientMsgId() == clientMsgId) {
                            flyFileSendCallbackModel.setCircleProgress(holder.circleProgress);
                        } else {
                            List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels = flyFileSendCallbackModel.getFlyFileSameAddressSendCallbackModels();
                            boolean flag = false;
                            if (flyFileSameAddressSendCallbackModels != null && flyFileSameAddressSendCallbackModels.size() > 0) {
                                for (FlyFileSameAddressSendCallbackModel fileSameAddressSendCallbackModel : flyFileSameAddressSendCallbackModels) {
                                    if (fileSameAddressSendCallbackModel.getMediaMsgModel() != null) {
                                        if (fileSameAddressSendCallbackModel.getMediaMsgModel().getClientMsgId() == clientMsgId) {
                                            flag = true;
                                            break;
                                        }
                                    }
                                }
                                if (!flag) {
                                    FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModel = new FlyFileSameAddressSendCallbackModel();
                                    flyFileSameAddressSendCallbackModel.setCircleProgress(holder.circleProgress);
                                    flyFileSameAddressSendCallbackModel.setMediaMsgModel(imageMsgModel);
                                    flyFileSameAddressSendCallbackModel.setMsgTemporaryModel(msgTemporaryModel);
                                    flyFileSendCallbackModel.addFlyFileSameAddressSendCallbackModels(flyFileSameAddressSendCallbackModel);
                                    MsgAdapterHelper.updataStatus(msgTemporaryModel, 9);
                                    callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
                                }
                            } else {
                                FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModel = new FlyFileSameAddressSendCallbackModel();
                                flyFileSameAddressSendCallbackModel.setCircleProgress(holder.circleProgress);
                                flyFileSameAddressSendCallbackModel.setMediaMsgModel(imageMsgModel);
                                flyFileSameAddressSendCallbackModel.setMsgTemporaryModel(msgTemporaryModel);
                                flyFileSendCallbackModel.addFlyFileSameAddressSendCallbackModels(flyFileSameAddressSendCallbackModel);
                                MsgAdapterHelper.updataStatus(msgTemporaryModel, 9);
                                callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
                            }
                        }
                        holder.circleProgress.setProgress(flyFileSendCallbackModel.getCurrentProgress());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the message failed with status 8 and sendFailType 0x01, and persists that by client
     * id. It then shows the status icon and the size-limit dialog. It runs before any upload is
     * registered for the message.
     */
    public void fileMoreMaxFlyAdapterTost(MsgTemporaryModel msgTemporaryModel, ImageView statusIv) {
        msgTemporaryModel.setStatus(8);
        msgTemporaryModel.setSendFailType(0x01);
        DbHelper.getInstance().updateMsgByClientId(msgTemporaryModel);
        statusIv.setVisibility(View.VISIBLE);
        ChatDialogHelper.showFileMaxDialog(context);
    }

    /**
     * Sets status 4, stores it and sends the message item. The isSendMessage argument does not
     * change what happens.
     */
    private void updataStatusAndSendMsg(MsgTemporaryModel msgTemporaryModel, boolean isSendMessage) {
        msgTemporaryModel.setStatus(4);
        DbHelper.getInstance().updateMsgByClientId(msgTemporaryModel);
        LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
    }

    private void setFlyFileSendCallback(FlyFileSendCallback callback, BaseViewHolder holder,
                                        MsgTemporaryModel msgTemporaryModel, MediaMsgModel mediaMsgModel, long clientMsgId) {
        // The callback model keeps the value returned by ChatHelper.newMsgTemporaryModel, not the
        // model passed in. It also records clientMsgId, which is what the join branches compare to
        // decide whether a message owns the task.
        MsgTemporaryModel newMsgTemporaryModel = ChatHelper.newMsgTemporaryModel(msgTemporaryModel);
        FlyFileSendCallbackModel flyFileSendCallbackModel = new FlyFileSendCallbackModel();
        flyFileSendCallbackModel.setMsgTemporaryModel(newMsgTemporaryModel);
        flyFileSendCallbackModel.setMediaMsgModel(mediaMsgModel);
        flyFileSendCallbackModel.setClientMsgId(clientMsgId);
        flyFileSendCallbackModel.setCircleProgress(holder.circleProgress);
        callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
    }


    /**
     * Shows a local thumbnail when it exists, and otherwise starts a download. A status of 7 on
     * the adapter stops a second download from being started for the same row.
     */
    private void showImageView(BaseViewHolder holder, final MsgTemporaryModel msgTemporaryModel, MediaMsgModel imageMsgModel) {
        holder.tvGif.setVisibility(View.GONE);
        String localThumb = imageMsgModel.getLocalThumbPath();
        File localFile = null;
        if (!TextUtils.isEmpty(localThumb)) {
            localFile = new File(localThumb);
            if (localFile.exists()) {
                if (holder.uploadLoadLayout != null) {
                    showRoundCircle(holder, false);
                    // The adapter's status replaces the message's status, except when that status
                    // is 4. This happens only when the row has an upload layout.
                    if (status != 4)
                        msgTemporaryModel.setStatus(status);//设置正常状态
                }
                MyGlideUtil.setfilletImage(context, imageMsgModel.getLocalThumbPath(), holder.iv);
                ChatMsgAdapterHelper.setGifIcon(holder.tvGif, imageMsgModel, localFile);
            } else {
                // A download is already running, so no new one is started.
                if (status == 7) {
                    ItalkLog.sysOut("Download:status == IMConversationManager.INPROGRESS");
                    return;
                }
                msgTemporaryModel.setStatus(7);//保存下载状态
                ChatMsgAdapterHelper.startDownImage(context, actName, holder.iv, holder.circleProgress, msgTemporaryModel, imageMsgModel);
            }
        } else {
            // For directType 0, when the remote path is on FILE_DOMAIN, the download starts
            // without setting status 7. It also skips the in-progress guard, so that case can
            // start the download again on each bind.
            if (directType != 0 || TextUtils.isEmpty(imageMsgModel.getRawRemotePath())
                    || !imageMsgModel.getRawRemotePath().contains(AppConfig.FILE_DOMAIN)) {
                if (status == 7) return;
                msgTemporaryModel.setStatus(7);//保存下载状态
            }
            ChatMsgAdapterHelper.startDownImage(context, actName, holder.iv, holder.circleProgress, msgTemporaryModel, imageMsgModel);
        }
    }

    private void handleSysMessage(MsgTemporaryModel msgTemporaryModel, final BaseViewHolder holder) {
        // A null text is shown as an empty string, so setText never gets null.
        holder.tv.setText(msgTemporaryModel.getText() == null ? "" : msgTemporaryModel.getText());
        holder.tv.setTextColor(context.getColor(R.color.chat_text_333));
        holder.tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click is forwarded to the row's content view, so system text and the rest of
                // the item react the same way.
                if (disableClickItem)
                    return;
                if (holder.llChatcontent != null)
                    holder.llChatcontent.performClick();
            }
        });
        holder.tv.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // The long click is always consumed, even when disabled. It is forwarded to the
                // blank-area view only when that view exists.
                if (disableClickItem)
                    return true;
                if (holder.rlBlankClick != null)
                    holder.rlBlankClick.performLongClick();
                return true;
            }
        });
    }
}
