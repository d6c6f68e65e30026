/*
 * Receives upload results for one photo or video inside a multi-media message and keeps the
 * database and the on-screen grid cell in step. setParameter must run before any callback, since
 * every path reads the parent message, this item or the sibling list. On success the item gets its
 * remote paths and status 4. Once every sibling stored for the parent has a remote path on the
 * file domain, the parent is set to status 4 and sent. Failures set the parent to status 5 with a
 * fail type and, except for block errors, post an update event. The grid is held weakly and
 * updated on the current activity's UI thread.
 */
package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.LoginRegisterActivity;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.entity.MindFileInfo;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.framework.common.FlyFileUploadCallback;
import com.lorvidor.flychat.framework.common.LinkTransportConnector;
import com.lorvidor.flychat.https.http.AppConfig;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.FlyFileSendCallbackModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.NineGridView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotosSendCallback implements FlyFileUploadCallback {
    /**
     * The item this callback uploads; on success it is swapped into mediaMsgModels in place of its
     * older entry.
     */
    public MediaMsgModel mediaMsgModel;
    public List<MediaMsgModel> mediaMsgModels;

    public MsgTemporaryModel msgTemporaryModel;
    /**
     * Index of this item's cell in the grid's mImageViews, also passed to the database lookup on
     * success.
     */
    public int position;
    public long clientMsgId;//父类的id
    private int currentProgress;
    public int total;
    private FlyFileSendCallbackModel flyFileSendCallbackModel;

    public FlyFileSendCallbackModel getFlyFileSendCallbackModel() {
        return flyFileSendCallbackModel;
    }

    public void setFlyFileSendCallbackModel(FlyFileSendCallbackModel flyFileSendCallbackModel) {
        this.flyFileSendCallbackModel = flyFileSendCallbackModel;
    }

    /**
     * Weak so a pending upload does not keep the grid alive; every UI step returns when it has
     * been collected.
     */
    private WeakReference<NineGridView> nineGv;
    private String headerActName;
    private int isPrivate;

    public int getCurrentProgress() {
        return currentProgress;
    }

    public long getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(long clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public MediaMsgModel getMediaMsgModel() {
        return mediaMsgModel;
    }

    public void setMediaMsgModel(MediaMsgModel mediaMsgModel) {
        this.mediaMsgModel = mediaMsgModel;
    }

    public String getHeaderActName() {
        return headerActName;
    }

    public void setHeaderActName(String headerActName) {
        this.headerActName = headerActName;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    /**
     * Must be called before the upload starts; total is taken from the list size, so the list must
     * not be null.
     */
    public void setParameter(MsgTemporaryModel msgTemporaryModel, MediaMsgModel mediaMsgModel, int position, List<MediaMsgModel> mediaMsgModels) {
        this.msgTemporaryModel = msgTemporaryModel;
        this.mediaMsgModel = mediaMsgModel;
        this.position = position;
        this.mediaMsgModels = mediaMsgModels;
        total = mediaMsgModels.size();
    }

    public PhotosSendCallback() {
    }

    public PhotosSendCallback(NineGridView nineGridView) {
        this.nineGv = new WeakReference<>(nineGridView);
    }

    /**
     * Error codes: 0 succeeds unless both remote paths are empty. 60000 swaps the account token,
     * exits the account, finishes the current activity, opens login, then marks the send failed.
     * 60010 and 60011 take the block path with type 1 or 0. Any other code fails.
     */
    @Override
    public void onSuccess(String path, MindFileInfo fileInfo, int errorCode) {
        //包括文件上传成功，文件下载
        if (errorCode == 0) {
            if (TextUtils.isEmpty(fileInfo.getRawPath()) && TextUtils.isEmpty(fileInfo.getThumbPath())) {
                fileSendFail();
            } else {
                sendUploadFileSuccess(fileInfo);
            }
        } else if (errorCode == 60000) {
            Activity activity = MyActivityManager.getInstance().getCurrentActivity();
            UCManager.getInstance().changAccountToken(UCManager.getInstance().getUserId());
            UCManager.getInstance().exitAccount(activity, UCManager.getInstance().getUserId());
            Utils.finish(activity);
            boolean loginTypeByPhono = UCManager.getInstance().getLoginTypeByPhono(activity);
            LoginRegisterActivity.startLoginActivity(activity, loginTypeByPhono ? 0 : 1);
            fileSendFail();
        } else if (errorCode == 60010) {
            //对方在你的黑名单
            fileSendFailBlack(1);
        } else if (errorCode == 60011) {
            //你在对方的黑名单
            fileSendFailBlack(0);
        } else {
            fileSendFail();
        }
    }

    @Override
    public void onLoading(String path, long total, long current) {
        //上传或下载的进度,包括文件上传，文件下载
        ItalkLog.e("sendGroupfileerror", "sendVideoMessage onProgressCallback progress:" + current);
        // The final report (current equals total) is ignored when the local file exists and its
        // length differs from total. For example, total 2048 against a 2048-byte file passes,
        // while total 1000 returns here.
        if (total == current && !TextUtils.isEmpty(mediaMsgModel.getLocalPath())) {
            File file = new File(mediaMsgModel.getLocalPath());
            if (file.exists()) {
                if (total != (file.length())) {
                    return;
                }
            }
        }
        // Percent is computed in long, e.g. 512 of 2048 bytes gives 25. A total of 0 is skipped.
        if (total == 0) {
            return;
        }
        final int pecent = (int) ((current * 100) / (total));
        this.currentProgress = pecent;
        // A 0% result only updates currentProgress and posts nothing to the UI.
        if (pecent == 0) {
            return;
        }
        // Progress may arrive on a worker thread, so the grid is touched only inside
        // runOnUiThread.
        MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NineGridView nineGridView = nineGv == null ? null : nineGv.get();
                if (nineGridView == null) {
                    return;
                }
                if (nineGridView.mImageViews.get(position).circleProgress != null) {
                    // Values of 5% or less are not drawn, so the ring starts moving from 6%.
                    if (pecent > 5) {
                        nineGridView.mImageViews.get(position).circleProgress.setProgress(pecent);
                    }
                }
            }
        });
    }

    @Override
    public void onFailure(String path) {
        //上传或下载失败
        fileSendFail();
    }

    /**
     * Sets the parent to status 5 and fail type 1 but posts no update event. Type 0 also switches
     * the grid adapter to contact type 2 before the block dialog appears.
     */
    private void fileSendFailBlack(final int type) {
        setback(false, 5, 1);
        MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                NineGridView nineGridView = nineGv == null ? null : nineGv.get();
                if (nineGridView != null && type == 0) {//对方把你拉黑
                    nineGridView.adapter.setConType(2);
                }
                ChatHelper.showBlackDialog();
            }
        });
    }

    /**
     * Marks the whole parent message as failed (status 5, fail type 1) and posts the status event
     * so chat screens refresh it.
     */
    public void fileSendFail() {

        setback(true, 5, 1);
        Activity currentActivity = MyActivityManager.getInstance().getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (nineGv == null) {
                        return;
                    }
                    NineGridView nineGridView = nineGv.get();
                    if (nineGridView == null) {
                        return;
                    }
                }
            });
        }


    }

    /**
     * Marks every sibling item status 5 and saves it, then sets the parent to fail type 0 and
     * posts the event.
     */
    public void fileSendFailLoading() {
        for (MediaMsgModel media : mediaMsgModels) {
            media.setStatus(5);
            DbHelper.getInstance().updatePhonos(media);
        }
        setback(true, 5, 0);
        MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (nineGv == null) {
                    return;
                }

            }
        });
    }

    /**
     * Always writes the status and fail type to the parent and saves it by client id. The event is
     * posted only when isAllFailed is true, so callers pass false to update quietly.
     */
    private void setback(boolean isAllFailed, int status, int failType) {
        msgTemporaryModel.setStatus(status);
        msgTemporaryModel.setSendFailType(failType);
        DbHelper.getInstance().updateMsgByClientId(msgTemporaryModel);
        if (isAllFailed) {
            FlyMsgEvent flyMsgEvent = new FlyMsgEvent("event_update_msg_status", msgTemporaryModel);
            flyMsgEvent.setIsPrivate(msgTemporaryModel.getIsPrivate());
            EventBus.getDefault().post(flyMsgEvent);
        }
    }

    /**
     * Returns early when the parent's media row no longer exists, so an upload finishing after
     * deletion changes nothing. With no thumbnail returned, the raw path is used as the thumbnail
     * too.
     */
    public void sendUploadFileSuccess(MindFileInfo fileInfo) {
        int msgType = msgTemporaryModel.getMsgType();
        int isPrivate = msgTemporaryModel.getIsPrivate();
        int chatType = msgTemporaryModel.getChatType();
        //如果父clientid 不存在，则为执行删除操作
        if (DbHelper.getInstance().getMediaMsgByClientId(clientMsgId, isPrivate, chatType, msgType, position) == null) {
            return;
        }
        mediaMsgModel.setRawRemotePath(fileInfo.getRawPath());
        if (TextUtils.isEmpty(fileInfo.getThumbPath())) {
            mediaMsgModel.setThumbRemotePath(fileInfo.getRawPath());
        } else {
            mediaMsgModel.setThumbRemotePath(fileInfo.getThumbPath());
        }
        mediaMsgModel.setStatus(4);
        DbHelper.getInstance().updateMedia(mediaMsgModel);
        setNewMedia(mediaMsgModel);


        NineGridView nineGridView = nineGv == null ? null : nineGv.get();
        // The parent is sent only by the upload whose success completes the set. Earlier successes
        // just save their item.
        if (AllUpGroupImageVideoModel(mediaMsgModel)) {
            setback(false, 4, 0);//改变状态
            LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
        }
        // Hides this cell's progress overlay, and for video type 3 shows the play button.
        if (nineGridView != null) {
            nineGridView.mImageViews.get(position).circleProgressLayout.setVisibility(View.GONE);
            if (mediaMsgModel.getVideoType() == 3) {
                nineGridView.mImageViews.get(position).setVideoBtnShow(true);
            }
        }
    }

    /**
     * Reads the siblings from the database, not from mediaMsgModels. It fails if any raw remote
     * path is null or lacks AppConfig.FILE_DOMAIN, and an empty result returns true.
     */
    private boolean AllUpGroupImageVideoModel(MediaMsgModel mediaMsgModel) {

        List<MediaMsgModel> mediaMsgModels = DbHelper.getInstance().getPhotosByclientId(mediaMsgModel.getFatherClientMsgId(), mediaMsgModel.getIsPrivate(), mediaMsgModel.getChatType());
        for (MediaMsgModel photos : mediaMsgModels) {
            if (photos.getRawRemotePath() == null) {
                return false;
            }
            if (!photos.getRawRemotePath().contains(AppConfig.FILE_DOMAIN)) {
                return false;
            }
        }
        return true;

    }

    /**
     * Matches on clientMsgId and moves the new object to the end, so [a, b, c] with b replaced
     * becomes [a, c, b']. With no match the list is left unchanged.
     */
    private void setNewMedia(MediaMsgModel newMedia) {
        MediaMsgModel models = null;
        for (MediaMsgModel media : mediaMsgModels) {
            if (media.getClientMsgId() == newMedia.getClientMsgId()) {
                models = media;
                break;
            }
        }
        if (models != null) {
            mediaMsgModels.remove(models);
            mediaMsgModels.add(newMedia);
        }
    }
}
