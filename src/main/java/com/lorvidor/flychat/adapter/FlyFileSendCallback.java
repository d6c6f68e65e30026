/*
 * Reacts to the outcome of one file upload and spreads it to every chat message that shares the
 * uploaded file. Each callback looks its task key up in FileTransferManager.uploadFileTasks and
 * works on the model held by the callback registered there. That model bundles the main media
 * message, its temporary message row, progress views and any same-address messages. Progress
 * drives the circular views on the UI thread and posts FileProgressEvent. Failure writes status 5
 * to the database, while success writes the remote paths and sends the messages from a worker
 * thread.
 */
package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.LoginRegisterActivity;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.entity.MindFileInfo;
import com.lorvidor.flychat.event.FileProgressEvent;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.framework.common.FlyFileUploadCallback;
import com.lorvidor.flychat.framework.common.LinkTransportConnector;
import com.lorvidor.flychat.https.http.AppConfig;
import com.lorvidor.flychat.https.http.FileTransferManager;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.FlyFileSameAddressSendCallbackModel;
import com.lorvidor.flychat.model.FlyFileSendCallbackModel;
import com.lorvidor.flychat.model.FlyFileSendModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.CircularProgressView;
import com.lorvidor.italk.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件发送回调，保存当前消息数据以及adapt,执行状态
 */

public class FlyFileSendCallback implements FlyFileUploadCallback {

    /**
     * Held weakly so a pending upload does not keep the chat adapter alive. It is read only when a
     * group blacklist result must change the conversation type, and the no-argument constructor
     * leaves it unset.
     */
    private WeakReference<ChatAdapter> adapter;
    /**
     * Per-upload state: the main MediaMsgModel and MsgTemporaryModel, the progress and photos
     * views, and the same-address models that share this upload.
     */
    private FlyFileSendCallbackModel flyFileSendCallbackModel;

    public FlyFileSendCallbackModel getFlyFileSendCallbackModel() {
        return flyFileSendCallbackModel;
    }

    public void setFlyFileSendCallbackModel(FlyFileSendCallbackModel flyFileSendCallbackModel) {
        this.flyFileSendCallbackModel = flyFileSendCallbackModel;
    }

    public void setParameter(MsgTemporaryModel msgModel, MediaMsgModel mediaMsg, long time, CircularProgressView circular) {
    }

    public FlyFileSendCallback() {
    }

    public FlyFileSendCallback(ChatAdapter adapter) {
        this.adapter = new WeakReference<ChatAdapter>(adapter);
    }

    /**
     * Keys with no registered task, and tasks whose callback or model is missing, end here without
     * any change. Otherwise every linked message is marked failed and a toast is shown.
     */
    @Override
    public void onFailure(String taskKey) {
        // 上传模型中没有当前任务Key，则结束
        if (!FileTransferManager.uploadFileTasks.containsKey(taskKey)) {
            return;
        }

        // The model comes from the callback registered under the key, not from this instance, so
        // any instance given the key acts on the registered task's state.
        FlyFileSendCallback fSendCallback = FileTransferManager.uploadFileTasks.get(taskKey);
        if (fSendCallback == null)
            return;

        FlyFileSendCallbackModel model = fSendCallback.getFlyFileSendCallbackModel();
        if (model == null)
            return;

        fileSendFail(model);
        setFlyMessageAdapter();
    }

    /**
     * Branches on the server error code. Code 0 with a raw or thumbnail path counts as uploaded.
     * Code 0 with both paths empty, any unlisted code, or any exception while handling is treated
     * as a plain failure.
     */
    @Override
    public void onSuccess(String taskKey, final MindFileInfo fileInfo, int errorCode) {
        // 上传模型中没有当前任务Key，则结束
        if (!FileTransferManager.uploadFileTasks.containsKey(taskKey)) {
            return;
        }

        FlyFileSendCallback fSendCallback = FileTransferManager.uploadFileTasks.get(taskKey);
        if (fSendCallback == null)
            return;

        FlyFileSendCallbackModel model = fSendCallback.getFlyFileSendCallbackModel();
        if (model == null)
            return;

        try {
            if (errorCode == 0) {
                // 上传文件失败
                if (TextUtils.isEmpty(fileInfo.getRawPath()) && TextUtils.isEmpty(fileInfo.getThumbPath())) {
                    fileSendFail(model);
                } else {
                    sendUploadFileSuccess(model, fileInfo);
                }
            } else if (errorCode == 60000) {
                // For code 60000 the current account is signed out and the current activity
                // finished. The login screen then opens with flag 1 when getLoginTypeByPhono
                // returns false and 0 when it returns true, and the messages are still marked
                // failed.
                Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                long accountId = UCManager.getInstance().getUserId();
                UCManager.getInstance().changAccountToken(accountId);
                UCManager.getInstance().exitAccount(activity, accountId);
                Utils.finish(activity);
                int loginFlag = !UCManager.getInstance().getLoginTypeByPhono(activity) ? 1 : 0;
                LoginRegisterActivity.startLoginActivity(activity, loginFlag);
                fileSendFail(model);
            } else if (errorCode == 60010) {// 黑名单
                // Blacklist results go through fileSendFailBlack, with type 1 for a friend and 0
                // for a group. That path marks the messages failed and shows the blacklist dialog
                // instead of the per-type toast.
                fileSendFailBlack(model, 1);
            } else if (errorCode == 60011) {// 群黑名单
                fileSendFailBlack(model, 0);
            } else {
                fileSendFail(model);
            }
        } catch (Exception e) { // 上传sdcard文件有可能出错
            e.printStackTrace();
            fileSendFail(model);
        }

        setFlyMessageAdapter();
    }

    /**
     * Turns byte counts into a whole percent and stores it on the model. It then pushes the
     * percent to the progress views of the main and same-address messages.
     */
    @Override
    public void onLoading(String taskKey, final long total, final long loaded) {

        // 上传模型中没有当前任务Key，则结束
        if (!FileTransferManager.uploadFileTasks.containsKey(taskKey)) {
            return;
        }

        FlyFileSendCallback fSendCallback = FileTransferManager.uploadFileTasks.get(taskKey);
        if (fSendCallback == null)
            return;

        FlyFileSendCallbackModel model = fSendCallback.getFlyFileSendCallbackModel();
        if (model == null)
            return;


        MediaMsgModel mediaMsg = model.getMediaMsgModel();

        // 上传完成时本地文件大小与总大小不一致只记录日志
        if (mediaMsg != null && total == loaded) {
            File file = new File(mediaMsg.getLocalPath());
            if (file.exists() && total != file.length()) {
                ItalkLog.e("FlyFileSendCallback", "sendVideoMessage onProgressCallback progress:return");
            }
        }

        // Integer percent, truncated: loaded 512 of total 2048 gives 51200 / 2048 = 25. The
        // product is computed in long, so large byte counts do not overflow before the division.
        final int progress = (int) (loaded * 100 / total);
        model.setCurrentProgress(progress);
        // Zero percent is kept on the model but not drawn.
        if (progress == 0) {
            return;
        }

        // Rows are reloaded from the database by client id, privacy, chat type, message type and
        // position. Messages whose row is missing are dropped, and with none found nothing is
        // shown.
        List<MediaMsgModel> mediaMsgModels = new ArrayList<>();
        MediaMsgModel mediaMsgTemp = model.getMediaMsgModel();
        if (mediaMsgTemp != null) {
            MediaMsgModel tempMediaMsg = DbHelper.getInstance().getMediaMsgByClientId(mediaMsgTemp.getClientMsgId(), mediaMsgTemp.getIsPrivate(), mediaMsgTemp.getChatType(), mediaMsgTemp.getMsgType(), mediaMsgTemp.getPosition());
            if (tempMediaMsg != null)
                mediaMsgModels.add(tempMediaMsg);
        }

        // Same-address models are the other messages that share this upload, and their rows are
        // reloaded the same way.
        final List<FlyFileSameAddressSendCallbackModel> sameAddressSendCallbackModels = model.getFlyFileSameAddressSendCallbackModels();
        if (sameAddressSendCallbackModels != null && sameAddressSendCallbackModels.size() > 0) {
            for (FlyFileSameAddressSendCallbackModel sameAddressModel : sameAddressSendCallbackModels) {
                MediaMsgModel sameMsg = sameAddressModel.getMediaMsgModel();
                if (sameMsg != null) {
                    MediaMsgModel tempMediaMsg = DbHelper.getInstance().getMediaMsgByClientId(sameMsg.getClientMsgId(), sameMsg.getIsPrivate(), sameMsg.getChatType(), sameMsg.getMsgType(), sameMsg.getPosition());
                    if (tempMediaMsg != null)
                        mediaMsgModels.add(tempMediaMsg);
                }
            }
        }

        if (mediaMsgModels.size() == 0)
            return;

        // The loop stops at the first message of type 6, 2 or 3. One callback therefore posts at
        // most one event and one UI update, and that update covers all views however many messages
        // match.
        for (MediaMsgModel msg : mediaMsgModels) {
            // 仅文件、图片、视频消息更新进度
            if (msg.getMsgType() == 6 || msg.getMsgType() == 2 || msg.getMsgType() == 3) {
                // Progress of 5 or less is neither posted nor drawn. The event carries the model's
                // main message, not the reloaded row, plus the whole same-address list.
                if (progress > 5) {
                    ItalkLog.e("FlyFileSendCallback", "sendVideoMessage onProgressCallback progress FileProgressEventprogress:" + progress);
                    EventBus.getDefault().post(new FileProgressEvent(mediaMsg, sameAddressSendCallbackModels, progress));
                }

                Activity activity = MyActivityManager.getInstance().getCurrentActivity();

                // UI线程内
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (progress > 5) {
                            if (model.getCircleProgress() != null)
                                model.getCircleProgress().setProgress(progress);
                            if (model.getPhotosView() != null)
                                model.getPhotosView().setCircleProgress(model.getPhotosView().circleProgress, progress);

                            if (sameAddressSendCallbackModels != null && sameAddressSendCallbackModels.size() > 0) {
                                for (FlyFileSameAddressSendCallbackModel model : sameAddressSendCallbackModels) {
                                    if (model.getCircleProgress() != null)
                                        model.getCircleProgress().setProgress(progress);
                                    if (model.getPhotosView() != null)
                                        model.getPhotosView().setCircleProgress(model.getPhotosView().circleProgress, progress);
                                }
                            }
                            ItalkLog.e("FlyFileSendCallback", "sendVideoMessage onProgressCallback progress: " + progress);
                        }
                    }
                });
                break;
            }
        }
    }

    //将消息标记为发送失败，并按文件类型提示上传失败
    public void fileSendFail(FlyFileSendCallbackModel model) {
        if (model == null)
            return;

        // Collects the main message and every same-address message into send models. A position
        // above -1 flags the item as part of a photo group.
        List<FlyFileSendModel> flyFileSendModels = new ArrayList<>();
        MediaMsgModel mediaMsgTemp = model.getMediaMsgModel();
        if (mediaMsgTemp != null) {
            FlyFileSendModel flyFileSendModel = new FlyFileSendModel();
            flyFileSendModel.setMediaMsgModel(mediaMsgTemp);
            flyFileSendModel.setMsgTemporaryModel(model.getMsgTemporaryModel());
            flyFileSendModel.setPhotosView(model.getPhotosView());
            if (mediaMsgTemp.getPosition() > -1)
                flyFileSendModel.setPhotos(true);
            else
                flyFileSendModel.setPhotos(false);
            flyFileSendModels.add(flyFileSendModel);
        }

        final List<FlyFileSameAddressSendCallbackModel> sameAddressSendCallbackModels = model.getFlyFileSameAddressSendCallbackModels();
        if (sameAddressSendCallbackModels != null && sameAddressSendCallbackModels.size() > 0) {
            for (FlyFileSameAddressSendCallbackModel sameAddressModel : sameAddressSendCallbackModels) {
                MediaMsgModel mediaMsg = sameAddressModel.getMediaMsgModel();
                if (mediaMsg != null) {
                    FlyFileSendModel flyFileSendModel = new FlyFileSendModel();
                    flyFileSendModel.setMediaMsgModel(mediaMsg);
                    flyFileSendModel.setMsgTemporaryModel(sameAddressModel.getMsgTemporaryModel());
                    flyFileSendModel.setPhotosView(sameAddressModel.getPhotosView());
                    if (mediaMsg.getPosition() > -1)
                        flyFileSendModel.setPhotos(true);
                    else
                        flyFileSendModel.setPhotos(false);
                    flyFileSendModels.add(flyFileSendModel);
                }
            }
        }

        if (flyFileSendModels.size() == 0)
            return;

        // The toast type comes from the first collected model, which is the main message when it
        // exists. One failed upload therefore shows a single toast even when several messages
        // share the file.
        int type = flyFileSendModels.get(0).getMediaMsgModel().getMsgType();

        for (FlyFileSendModel flyFileSendModelTemp : flyFileSendModels) {
            // Each message gets status 5 with fail type 1, and a status event is posted so open
            // chat screens can redraw. Nothing is resent.
            setback(flyFileSendModelTemp, true, 5, 1, false);
        }

        final Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        final int msgType = type;

        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Types 2, 6, 3 and 4 each have their own upload-error string; any other type
                // shows no toast.
                switch (msgType) {
                    case 2: // 消息为图片附件类型
                        Utils.showShortToast(activity, activity.getString(R.string.image_upload_error));
                        break;
                    case 6: // 消息为其他文件附件类型
                        Utils.showShortToast(activity, activity.getString(R.string.file_upload_error));
                        break;
                    case 3: // 消息为视频附件类型
                        Utils.showShortToast(activity, activity.getString(R.string.video_upload_error));
                        break;
                    case 4: // 消息为音频附件类型
                        Utils.showShortToast(activity, activity.getString(R.string.voice_upload_error));
                        break;
                }
            }
        });
    }

    //将消息标记为发送失败，不提示
    public void fileSendFailLoading(FlyFileSendCallbackModel model) {
        if (model == null)
            return;

        List<FlyFileSendModel> flyFileSendModels = new ArrayList<>();
        MediaMsgModel mediaMsgTemp = model.getMediaMsgModel();
        if (mediaMsgTemp != null) {
            FlyFileSendModel flyFileSendModel = new FlyFileSendModel();
            flyFileSendModel.setMediaMsgModel(mediaMsgTemp);
            flyFileSendModel.setMsgTemporaryModel(model.getMsgTemporaryModel());
            flyFileSendModel.setPhotosView(model.getPhotosView());
            if (mediaMsgTemp.getPosition() > -1)
                flyFileSendModel.setPhotos(true);
            else
                flyFileSendModel.setPhotos(false);
            flyFileSendModels.add(flyFileSendModel);
        }

        final List<FlyFileSameAddressSendCallbackModel> sameAddressSendCallbackModels = model.getFlyFileSameAddressSendCallbackModels();
        if (sameAddressSendCallbackModels != null && sameAddressSendCallbackModels.size() > 0) {
            for (FlyFileSameAddressSendCallbackModel sameAddressModel : sameAddressSendCallbackModels) {
                MediaMsgModel mediaMsg = sameAddressModel.getMediaMsgModel();
                if (mediaMsg != null) {
                    FlyFileSendModel flyFileSendModel = new FlyFileSendModel();
                    flyFileSendModel.setMediaMsgModel(mediaMsg);
                    flyFileSendModel.setMsgTemporaryModel(sameAddressModel.getMsgTemporaryModel());
                    flyFileSendModel.setPhotosView(sameAddressModel.getPhotosView());
                    if (mediaMsg.getPosition() > -1)
                        flyFileSendModel.setPhotos(true);
                    else
                        flyFileSendModel.setPhotos(false);
                    flyFileSendModels.add(flyFileSendModel);
                }
            }
        }

        if (flyFileSendModels.size() == 0)
            return;

        // Same collection as fileSendFail, but with fail type 0 instead of 1 and no toast. A
        // status event is still posted for each message.
        for (FlyFileSendModel flyFileSendModelTemp : flyFileSendModels) {
            setback(flyFileSendModelTemp, true, 5, 0, false);
        }
    }

    /**
     * The type argument selects the target, 0 for a group and 1 for a friend, and only type 0
     * changes the adapter.
     */
    private void fileSendFailBlack(FlyFileSendCallbackModel model, final int type) {// type  0 群   1 好友
        if (model == null)
            return;

        List<FlyFileSendModel> flyFileSendModels = new ArrayList<>();
        MediaMsgModel mediaMsgTemp = model.getMediaMsgModel();
        if (mediaMsgTemp != null) {
            FlyFileSendModel flyFileSendModel = new FlyFileSendModel();
            flyFileSendModel.setMediaMsgModel(mediaMsgTemp);
            flyFileSendModel.setMsgTemporaryModel(model.getMsgTemporaryModel());
            flyFileSendModel.setPhotosView(model.getPhotosView());
            if (mediaMsgTemp.getPosition() > -1)
                flyFileSendModel.setPhotos(true);
            else
                flyFileSendModel.setPhotos(false);
            flyFileSendModels.add(flyFileSendModel);
        }

        final List<FlyFileSameAddressSendCallbackModel> sameAddressSendCallbackModels = model.getFlyFileSameAddressSendCallbackModels();
        if (sameAddressSendCallbackModels != null && sameAddressSendCallbackModels.size() > 0) {
            for (FlyFileSameAddressSendCallbackModel sameAddressModel : sameAddressSendCallbackModels) {
                MediaMsgModel mediaMsg = sameAddressModel.getMediaMsgModel();
                if (mediaMsg != null) {
                    FlyFileSendModel flyFileSendModel = new FlyFileSendModel();
                    flyFileSendModel.setMediaMsgModel(mediaMsg);
                    flyFileSendModel.setMsgTemporaryModel(sameAddressModel.getMsgTemporaryModel());
                    flyFileSendModel.setPhotosView(sameAddressModel.getPhotosView());
                    if (mediaMsg.getPosition() > -1)
                        flyFileSendModel.setPhotos(true);
                    else
                        flyFileSendModel.setPhotos(false);
                    flyFileSendModels.add(flyFileSendModel);
                }
            }
        }

        if (flyFileSendModels.size() == 0)
            return;

        for (FlyFileSendModel flyFileSendModelTemp : flyFileSendModels) {
            // Unlike fileSendFail, no status event is posted here. Only the rows are written, with
            // status 5 and fail type 1.
            setback(flyFileSendModelTemp, false, 5, 1, false);
        }

        final Activity activity = MyActivityManager.getInstance().getCurrentActivity();

        // UI线程内
        activity.runOnUiThread(new Runnable() {

            public void run() {
                // The adapter is read through the weak reference on the UI thread. Once it has
                // been collected, the conversation type is left alone but the dialog still shows.
                // For a group the type is set to 2.
                ChatAdapter chatAdapt = adapter.get();
                if (chatAdapt != null && type == 0) {
                    chatAdapt.setConType(2);
                }

                ChatHelper.showBlackDialog();
            }
        });

    }

    /**
     * Writes the status to the media row, then the status and fail type to the message row. It
     * then optionally posts a status event (isMf) and hands the message to LinkTransportConnector
     * (isSend). A missing model or media message returns before any write.
     */
    private void setback(FlyFileSendModel model, boolean isMf, final int status, final int failType, boolean isSend) {
        if (model == null)
            return;

        MediaMsgModel mediaMsgModel = model.getMediaMsgModel();

        if (mediaMsgModel == null)
            return;

        MsgTemporaryModel msgTemporaryModel = model.getMsgTemporaryModel();

        mediaMsgModel.setStatus(status);
        DbHelper.getInstance().updateMedia(mediaMsgModel);

        msgTemporaryModel.setStatus(status);
        msgTemporaryModel.setSendFailType(failType);
        DbHelper.getInstance().updateMsgByClientId(msgTemporaryModel);

        if (isMf) {
            FlyMsgEvent flyMessageEvent = new FlyMsgEvent("event_update_msg_status", msgTemporaryModel);
            flyMessageEvent.setIsPrivate(msgTemporaryModel.getIsPrivate());
            EventBus.getDefault().post(flyMessageEvent);
        }
        if (isSend)
            LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);

    }

    /**
     * For a photo group the message row is not written per item, and isMf, failType and isSend are
     * not used. Instead the item's photos row is updated, and the whole message gets status 4 and
     * is sent only once every group item is uploaded. Otherwise this matches the FlyFileSendModel
     * overload.
     */
    private void setback(FlyFileSendCallbackModel model, boolean isMf, final int status, final int failType, boolean isSend) {
        if (model == null)
            return;

        MediaMsgModel mediaMsgModel = model.getMediaMsgModel();

        if (mediaMsgModel == null)
            return;

        MsgTemporaryModel msgTemporaryModel = model.getMsgTemporaryModel();

        mediaMsgModel.setStatus(status);
        DbHelper.getInstance().updateMedia(mediaMsgModel);

        if (model.getPhotosMsgModels() != null && model.getPhotosMsgModels().size() > 0) {
            // A video type of 3 shows the play button on the photos view, and the round progress
            // circle is hidden either way.
            if (mediaMsgModel.getVideoType() == 3)
                model.getPhotosView().setVideoBtnShow(true);
            model.getPhotosView().setRoundCircle(false);
            DbHelper.getInstance().updatePhonos(mediaMsgModel);
            if (AllUpGroupImageVideoModel(mediaMsgModel)) {
                setback(model.getMsgTemporaryModel(), false, 4, 0);
                LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
            }
        } else {

            msgTemporaryModel.setStatus(status);
            msgTemporaryModel.setSendFailType(failType);
            DbHelper.getInstance().updateMsgByClientId(msgTemporaryModel);

            if (isMf) {
                FlyMsgEvent flyMessageEvent = new FlyMsgEvent("event_update_msg_status", msgTemporaryModel);
                flyMessageEvent.setIsPrivate(msgTemporaryModel.getIsPrivate());
                EventBus.getDefault().post(flyMessageEvent);
            }
            if (isSend)
                LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
        }
    }

    /**
     * Updates only the message row, not the media row. It is used when a whole photo group
     * completes, with status 4 and fail type 0.
     */
    private void setback(MsgTemporaryModel msgTemporaryModel, boolean isMf, final int status, final int failType) {

        msgTemporaryModel.setStatus(status);
        msgTemporaryModel.setSendFailType(failType);
        DbHelper.getInstance().updateMsgByClientId(msgTemporaryModel);

        if (isMf) {
            FlyMsgEvent flyMessageEvent = new FlyMsgEvent("event_update_msg_status", msgTemporaryModel);
            flyMessageEvent.setIsPrivate(msgTemporaryModel.getIsPrivate());
            EventBus.getDefault().post(flyMessageEvent);
        }

    }

    // 同组图片/视频是否都已上传到文件服务器
    private boolean AllUpGroupImageVideoModel(MediaMsgModel mediaMsgModel) {
        // Reads every item that shares the father client id. The group counts as uploaded only
        // when each raw remote path is set and contains AppConfig.FILE_DOMAIN; any other path
        // fails the check, and an empty result returns true.
        List<MediaMsgModel> sameUploadModels = DbHelper.getInstance().getPhotosByclientId(mediaMsgModel.getFatherClientMsgId(), mediaMsgModel.getIsPrivate(), mediaMsgModel.getChatType());
        for (MediaMsgModel msgModel : sameUploadModels) {
            if (msgModel.getRawRemotePath() == null)
                return false;

            if (!msgModel.getRawRemotePath().contains(AppConfig.FILE_DOMAIN))
                return false;

        }
        return true;
    }

    /**
     * Builds the same list of send models as fileSendFail, then writes and sends on a new thread.
     * Each item is followed by a 500 ms sleep, so three messages take at least a second and a
     * half.
     */
    public void sendUploadFileSuccess(FlyFileSendCallbackModel model, final MindFileInfo fileInfo) {
        if (model == null)
            return;

        final List<FlyFileSendModel> flyFileSendModels = new ArrayList<>();
        MediaMsgModel mediaMsgTemp = model.getMediaMsgModel();
        if (mediaMsgTemp != null) {
            FlyFileSendModel flyFileSendModel = new FlyFileSendModel();
            flyFileSendModel.setMediaMsgModel(mediaMsgTemp);
            flyFileSendModel.setMsgTemporaryModel(model.getMsgTemporaryModel());
            flyFileSendModel.setPhotosView(model.getPhotosView());
            if (mediaMsgTemp.getPosition() > -1)
                flyFileSendModel.setPhotos(true);
            else
                flyFileSendModel.setPhotos(false);
            flyFileSendModels.add(flyFileSendModel);
        }

        final List<FlyFileSameAddressSendCallbackModel> sameAddressSendCallbackModels = model.getFlyFileSameAddressSendCallbackModels();
        if (sameAddressSendCallbackModels != null && sameAddressSendCallbackModels.size() > 0) {
            for (FlyFileSameAddressSendCallbackModel sameAddressModel : sameAddressSendCallbackModels) {
                MediaMsgModel mediaMsg = sameAddressModel.getMediaMsgModel();

                if (mediaMsg != null) {
                    FlyFileSendModel flyFileSendModel = new FlyFileSendModel();
                    flyFileSendModel.setMediaMsgModel(mediaMsg);
                    flyFileSendModel.setMsgTemporaryModel(sameAddressModel.getMsgTemporaryModel());
                    flyFileSendModel.setPhotosView(sameAddressModel.getPhotosView());
                    if (mediaMsg.getPosition() > -1)
                        flyFileSendModel.setPhotos(true);
                    else
                        flyFileSendModel.setPhotos(false);
                    flyFileSendModels.add(flyFileSendModel);
                }
            }
        }


        if (flyFileSendModels.size() == 0)
            return;

        ItalkLog.e("FlyFileSendCallback", "onSuccessCallback body+flyFileSendModels.size():" + flyFileSendModels.size());

        /** 在后台线程逐条更新并发送消息 */
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // done counts fully handled items, so a failure marks only the rest. With three
                // items and an exception on the second, done is 1, and items 1 and 2 get status 5
                // and fail type 1 with a status event.
                int done = 0;
                try {
                    for (FlyFileSendModel flySendModel : flyFileSendModels) {
                        final MediaMsgModel mediaMsgModel = flySendModel.getMediaMsgModel();
                        final MsgTemporaryModel msgTemporaryModel = flySendModel.getMsgTemporaryModel();
                        mediaMsgModel.setRawRemotePath(fileInfo.getRawPath());
                        // Without a thumbnail path the raw path also serves as the thumbnail, so
                        // both remote fields get a value.
                        if (TextUtils.isEmpty(fileInfo.getThumbPath()))
                            mediaMsgModel.setThumbRemotePath(fileInfo.getRawPath());
                        else
                            mediaMsgModel.setThumbRemotePath(fileInfo.getThumbPath());
                        // Photo-group items update their view on the UI thread and are sent as
                        // part of their group, while other messages are sent one by one.
                        if (flySendModel.isPhotos()) {
                            Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                            // UI线程内
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (mediaMsgModel.getVideoType() == 3)
                                        flySendModel.getPhotosView().setVideoBtnShow(true);
                                    flySendModel.getPhotosView().setRoundCircle(false);
                                }
                            });
                            // The group row is written before the group check, so the check
                            // already sees this item as uploaded. Both run as one step, so of
                            // uploads ending together only the last one sends the set.
                            synchronized (FlyFileSendCallback.class) {
                                DbHelper.getInstance().updatePhonos(mediaMsgModel);
                                if (AllUpGroupImageVideoModel(mediaMsgModel)) {
                                    setback(flySendModel.getMsgTemporaryModel(), false, 4, 0);
                                    LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
                                }
                            }
                        } else {
                            // The media row is written and attached to the message before setback,
                            // so the sent message carries the new remote paths. setback then
                            // stores status 4 and fail type 0 and sends.
                            DbHelper.getInstance().updateMedia(mediaMsgModel);
                            msgTemporaryModel.setMediaMsgModel(mediaMsgModel);

                            ItalkLog.e("FlyFileSendCallback", "onSuccessCallback body:");

                            setback(flySendModel, false, 4, 0, true);
                            // A conversation update event follows each single send, identified by
                            // local id, privacy and chat type.
                            EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", msgTemporaryModel.getLocalId(), msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType()));
                        }
                        done++;
                        Thread.sleep(500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    for (int i = done; i < flyFileSendModels.size(); i++)
                        setback(flyFileSendModels.get(i), true, 5, 1, false);
                }
            }
        });
        thread.start();
    }


    private void setFlyMessageAdapter() {
    }
}
