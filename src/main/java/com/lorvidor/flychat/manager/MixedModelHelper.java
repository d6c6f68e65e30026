/*
 * Keeps mixed-message entries (MixMsgModel) in step with the files on disk and starts their
 * downloads. setData fills in missing local paths, file names and child lists from DbHelper,
 * clears local paths whose files are gone, and writes each change back with updateMixMsg. The
 * download methods look up IMDownloadManager.downFileTasks by remote path. A task marked
 * "download" is left alone, one marked "pause" is resumed with the new view attached, and a path
 * with no task gets a fresh FlyDownLoadCallback wrapping a FlyDownMediaMsgModel. The updata
 * methods merge a finished download's paths back into an in-memory list, and openFile either opens
 * the local file or asks through CommonDialog whether to download it.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.framework.common.FlyDownLoadCallback;
import com.lorvidor.flychat.framework.common.IMDownloadManager;
import com.lorvidor.flychat.model.FlyDownMediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.utils.FileUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.CircularProgressView;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.List;

public class MixedModelHelper {
    private static MixedModelHelper instance;

    private MixedModelHelper() {

    }

    /**
     * Synchronized so that two threads making the first call cannot each create an instance.
     */
    public static synchronized MixedModelHelper getInstance() {
        if (instance == null) {
            instance = new MixedModelHelper();
        }
        return instance;
    }

    /**
     * Walks the list once and repairs each entry in place. Entries of types other than 2, 3, 6 and
     * 19 are left untouched. A null list throws NullPointerException from the for-each loop.
     */
    public void setData(List<MixMsgModel> list) {
        for (MixMsgModel mixedModel : list) {
            switch (mixedModel.getMsgType()) {
                case 3:
                case 2:


                    // Types 2 and 3: a missing thumbnail path is recovered from the database by
                    // the thumbnail's remote path, but only if that file still exists on disk, so
                    // a database row pointing at a deleted file is never copied in.
                    if (TextUtils.isEmpty(mixedModel.getLocalThumbPath())) {
                        String localThumbPath = DbHelper.getInstance().getLocalThumbPathByThumbRemotePath(mixedModel.getThumbRemotePath());

                        if (!TextUtils.isEmpty(localThumbPath)) {
                            File localThumbFile = new File(localThumbPath);
                            if (localThumbFile.exists()) {
                                mixedModel.setLocalThumbPath(localThumbPath);
                                DbHelper.getInstance().updateMixMsg(mixedModel);
                            }
                        }
                    }

                    // The raw file path is handled both ways: it is recovered when empty and
                    // cleared when it points at a missing file. Each change is saved at once, so
                    // one entry may be written twice in a single pass, once for the thumbnail and
                    // once here.
                    if (TextUtils.isEmpty(mixedModel.getLocalpath())) {

                        String localpath = DbHelper.getInstance().getLocalPathByRawRemotePath(mixedModel.getRawRemotePath());

                        if (!TextUtils.isEmpty(localpath)) {
                            File localFile = new File(localpath);
                            if (localFile.exists()) {
                                mixedModel.setLocalpath(localpath);
                                DbHelper.getInstance().updateMixMsg(mixedModel);
                            }

                        }


                    } else {
                        File localFile = new File(mixedModel.getLocalpath());
                        if (!localFile.exists()) {
                            // Blanking the path lets the next setData pass try to recover it from
                            // the database, and makes openFile offer a download.
                            mixedModel.setLocalpath("");
                            DbHelper.getInstance().updateMixMsg(mixedModel);
                        }
                    }
                    break;

                case 6:

                    // set when the file name or the local path changed and must be saved
                    boolean filename = false;
                    // Type 6: the file name comes from the matching media message row, looked up
                    // by client id, privacy flag, chat type, 6 and -1. If no name is found the
                    // field becomes "" without setting the flag, so that change alone is not
                    // saved.
                    if (TextUtils.isEmpty(mixedModel.getFilename())) {
                        MediaMsgModel mediaMsgModel = DbHelper.getInstance().getMediaMsgByClientId(mixedModel.getClientMsgId(), mixedModel.getIsPrivate(), mixedModel.getChatType(), 6, -1);
                        if (mediaMsgModel != null && !TextUtils.isEmpty(mediaMsgModel.getFileName())) {
                            mixedModel.setFilename(mediaMsgModel.getFileName());
                            filename = true;
                        } else {

                            mixedModel.setFilename("");

                        }
                    }

                    if (TextUtils.isEmpty(mixedModel.getLocalpath())) {

                        // Unlike types 2 and 3, the lookup key here is getRemotepath(), not
                        // getRawRemotePath(). The single updateMixMsg below covers both possible
                        // changes with one write.
                        String localPathByRawRemotePath = DbHelper.getInstance().getLocalPathByRawRemotePath(mixedModel.getRemotepath());
                        if (!TextUtils.isEmpty(localPathByRawRemotePath)) {
                            File file = new File(localPathByRawRemotePath);
                            if (file.exists()) {
                                mixedModel.setLocalpath(localPathByRawRemotePath);
                                filename = true;
                            }
                        }

                    } else {
                        File file = new File(mixedModel.getLocalpath());
                        if (!file.exists()) {
                            mixedModel.setLocalpath("");
                            filename = true;
                        }
                    }
                    if (filename) {
                        DbHelper.getInstance().updateMixMsg(mixedModel);
                    }
                    break;
                case 19:
                    // Type 19: children are loaded once by parent client id. A non-null list, even
                    // an empty one, is kept as it is and never reloaded here.
                    if (mixedModel.getMsgList() == null) {
                        mixedModel.setMsgList(DbHelper.getInstance().getMixMsgByPClinetId(mixedModel.getClientMsgId(), mixedModel.getIsPrivate(), mixedModel.getChatType()));
                    }
                    break;


            }

        }
    }

    /**
     * Starts or resumes the download for a type 2 or type 3 entry. Type 2 fetches the thumbnail
     * when it has a thumbnail remote path and otherwise the raw file (isThumb false). Type 3
     * always fetches the thumbnail. The manager receives a copy (model), while the callback keeps
     * the caller's original mixedModel and progress view.
     */
    public void startDownMedia(MixMsgModel mixedModel, String logActivity, CircularProgressView circularProgressView) {
        MixMsgModel model = newMixMsgModel(mixedModel);
        boolean isThumb = true;
        String downRemotePath = "";

        if (mixedModel.getMsgType() == 2) {
            if (TextUtils.isEmpty(model.getThumbRemotePath())) {
                isThumb = false;
                downRemotePath = model.getRawRemotePath();
            } else {
                downRemotePath = model.getThumbRemotePath();
                isThumb = true;
            }

        }

        if (mixedModel.getMsgType() == 3) {
            isThumb = true;
            downRemotePath = model.getThumbRemotePath();
        }

        // Only types 2 and 3 set a path. Any other type, or an empty path, stops here before a
        // task is created.
        if (TextUtils.isEmpty(downRemotePath)) {
            return;
        }
        // Tasks are keyed by remote path, so a second tap on the same media finds the existing
        // task. A null callback, a null model, an empty status and "download" all return. Only
        // "pause" resumes, reusing the same callback with the newly bound model and view. Any
        // other status also returns without effect.
        if (IMDownloadManager.downFileTasks.containsKey(downRemotePath)) {
            FlyDownLoadCallback flyDownLoadCallback = IMDownloadManager.downFileTasks.get(downRemotePath);
            if (flyDownLoadCallback == null) {
                return;
            }
            FlyDownMediaMsgModel flyDownMediaMsgModel = flyDownLoadCallback.getFlyDownMediaMsgModel();
            if (flyDownMediaMsgModel == null) {
                return;
            }
            String doing = flyDownMediaMsgModel.getDownloadStatus();
            if (TextUtils.isEmpty(doing)) {
                return;
            }
            if (doing.equals("download")) {
                return;
            } else if (doing.equals("pause")) {
                flyDownMediaMsgModel.setMixedModel(mixedModel);


                flyDownMediaMsgModel.setCircularProgressView(circularProgressView);
                startDownloadMxie(logActivity, model, downRemotePath, isThumb, flyDownLoadCallback);
            }
        } else {
            // No task exists yet, so a new callback is built to carry this entry and its progress
            // view to the manager.
            FlyDownLoadCallback flyDownLoadCallback = new FlyDownLoadCallback();
            FlyDownMediaMsgModel flyDownMediaMsgModel = new FlyDownMediaMsgModel();
            flyDownMediaMsgModel.setMixedModel(mixedModel);


            flyDownMediaMsgModel.setCircularProgressView(circularProgressView);
            flyDownLoadCallback.setFlyDownMediaMsgModel(flyDownMediaMsgModel);

            startDownloadMxie(logActivity, model, downRemotePath, isThumb, flyDownLoadCallback);
        }
    }

    /**
     * Forwards isThumb and passes true as the fifth flag, where the local-path variant passes
     * false for both.
     */
    private void startDownloadMxie(String logActivity, MixMsgModel model, String downRemotePath, boolean isThumb, FlyDownLoadCallback flyDownLoadCallback) {
        IMDownloadManager.getInstance().startDownloadMxie(logActivity, model, downRemotePath, isThumb, true, flyDownLoadCallback);
    }

    /**
     * Downloads the raw file of an entry, keyed by its raw remote path, and reports progress into
     * tv. It returns early when the path is empty or the activity is null. Unlike startDownMedia,
     * it hands the original imMessage to the manager rather than a copy.
     */
    public void startDownMediaLocalPath(final Activity activity, String logActivity, MixMsgModel imMessage, RelativeLayout relativeLayout, TextView tv) {

        String downRemotePath = imMessage.getRawRemotePath();

        if (TextUtils.isEmpty(downRemotePath)) {
            return;
        }

        if (activity == null) {
            return;
        }

        if (IMDownloadManager.downFileTasks.containsKey(downRemotePath)) {
            FlyDownLoadCallback flyDownLoadCallback = IMDownloadManager.downFileTasks.get(downRemotePath);
            FlyDownMediaMsgModel flyDownMediaMsgModel = flyDownLoadCallback.getFlyDownMediaMsgModel();
            // a task without a media model is started again as a new download
            if (flyDownMediaMsgModel != null) {
                String doing = flyDownMediaMsgModel.getDownloadStatus();
                if (TextUtils.isEmpty(doing)) {
                    return;
                }
                if (doing.equals("download")) {
                    return;
                } else if (doing.equals("pause")) {
                    flyDownMediaMsgModel.setMixedModel(imMessage);

                    flyDownMediaMsgModel.setTv(tv);
                    startDownloadMxie(activity, logActivity, imMessage, relativeLayout, downRemotePath, flyDownLoadCallback);
                }
                // Whatever the status, an existing task that has a media model ends here, so no
                // second task is started for the same path.
                return;
            }
        }

        FlyDownLoadCallback flyDownLoadCallback = new FlyDownLoadCallback();
        FlyDownMediaMsgModel flyDownMediaMsgModel = new FlyDownMediaMsgModel();
        flyDownMediaMsgModel.setMixedModel(imMessage);
        flyDownMediaMsgModel.setTv(tv);
        flyDownLoadCallback.setFlyDownMediaMsgModel(flyDownMediaMsgModel);

        startDownloadMxie(activity, logActivity, imMessage, relativeLayout, downRemotePath, flyDownLoadCallback);
    }

    /**
     * Always asks the manager for the full file, with isThumb and the fifth flag both false.
     */
    private void startDownloadMxie(Activity activity, String logActivity, MixMsgModel imMessage, RelativeLayout relativeLayout, String downRemotePath, FlyDownLoadCallback flyDownLoadCallback) {
        IMDownloadManager.getInstance().startDownloadMxie(logActivity, imMessage, downRemotePath, false, false, flyDownLoadCallback);

    }

    /**
     * Builds a new MixMsgModel from the fields set below, so the manager and list updates work on
     * a separate object. Fields not set here keep whatever MixMsgModel gives a new instance.
     */
    private MixMsgModel newMixMsgModel(MixMsgModel mixedModel) {
        MixMsgModel messageModel = new MixMsgModel();
        messageModel.setParentClientMsgId(mixedModel.getParentClientMsgId());
        messageModel.setClientMsgId(mixedModel.getClientMsgId());
        messageModel.setMsgId(mixedModel.getMsgId());
        messageModel.setSendUid(mixedModel.getSendUid());
        messageModel.setSendName(mixedModel.getSendName());
        messageModel.setMsgType(mixedModel.getMsgType());
        messageModel.setTimestamp(mixedModel.getTimestamp());
        messageModel.setIsPrivate(mixedModel.getIsPrivate());
        messageModel.setChatType(mixedModel.getChatType());
        messageModel.setLocalId(mixedModel.getLocalId());
        messageModel.setTextBody(mixedModel.getTextBody());
        messageModel.setRawRemotePath(mixedModel.getRawRemotePath());
        messageModel.setThumbRemotePath(mixedModel.getThumbRemotePath());
        messageModel.setWidth(mixedModel.getWidth());
        messageModel.setHeight(mixedModel.getHeight());
        messageModel.setFilename(mixedModel.getFilename());
        messageModel.setDuration(mixedModel.getDuration());
        messageModel.setSize(mixedModel.getSize());
        messageModel.setRemotepath(mixedModel.getRemotepath());
        messageModel.setLocalpath(mixedModel.getLocalpath());
        messageModel.setLocalThumbPath(mixedModel.getLocalThumbPath());
        messageModel.setAddress(mixedModel.getAddress());
        messageModel.setTitle(mixedModel.getTitle());
        messageModel.setMsgList(mixedModel.getMsgList());
        messageModel.setMsgContent(mixedModel.getMsgContent());


        messageModel.setLongitude(mixedModel.getLongitude());
        messageModel.setLatitude(mixedModel.getLatitude());
        messageModel.setAddress(mixedModel.getAddress());


        return messageModel;
    }

    /**
     * Spreads a finished thumbnail download to each list entry that has the same thumbnail remote
     * path and no local thumbnail yet. Each such entry is saved as a copy carrying the new path.
     * An entry with an empty thumbnail path is compared as "", so it matches only when imMessage's
     * thumbnail path is exactly "". For example, two entries sharing the path, both unset, give
     * two writes and a result of true.
     */
    public boolean updataMixMsg(List<MixMsgModel> messageModels, MixMsgModel imMessage) {
        boolean flag = false;
        int pos = 0;
        for (MixMsgModel messageModel : messageModels) {
            String remotePath = "";
            if (!TextUtils.isEmpty(messageModel.getThumbRemotePath())) {
                remotePath = messageModel.getThumbRemotePath();
            }

            if (remotePath.equals(imMessage.getThumbRemotePath())) {
                if (TextUtils.isEmpty(messageModel.getLocalThumbPath())) {
                    MixMsgModel newMixedModel = newMixMsgModel(messageModel);
                    newMixedModel.setLocalThumbPath(imMessage.getLocalThumbPath());
                    DbHelper.getInstance().updateMixMsg(newMixedModel);
                    // pos is incremented for every entry, so it always equals messageModel's index
                    // when passed to ChatHelper.replaceAll. The list gets a further copy, separate
                    // from the object just saved.
                    ChatHelper.replaceAll(messageModels, pos, newMixMsgModel(newMixedModel));
                    flag = true;
                }

            }
            pos++;
        }
        return flag;
    }

    /**
     * Finds the first entry whose client id matches imMessage, copies the local path into it,
     * passes ChatHelper.replaceAll a copy of imMessage for that index, and stops. It returns true
     * only when the matched entry's type is 2 or 3. No match, or a match of another type, returns
     * false.
     */
    public boolean updataFile(List<MixMsgModel> messageModels, MixMsgModel imMessage) {
        boolean flag = false;
        int pos = 0;
        for (MixMsgModel messageModel : messageModels) {
            if (messageModel.getClientMsgId() != imMessage.getClientMsgId()) {
                pos++;
                continue;
            }

            messageModel.setLocalpath(imMessage.getLocalpath());
            ChatHelper.replaceAll(messageModels, pos, newMixMsgModel(imMessage));
            if (messageModel.getMsgType() == 2 || messageModel.getMsgType() == 3) {
                flag = true;
            }
            break;
        }
        return flag;
    }

    /**
     * An empty remote path means there is nothing to fetch, so only a toast is shown. A null or
     * empty local path and a path whose file is missing both show the same confirm dialog. Only
     * COMMON_DIALOG_SURE starts the download, and it runs on a copy of the model.
     */
    public void openFile(final Activity activity, final String logActivity, final MixMsgModel model) {
        String locPath = model.getLocalpath();


        if (TextUtils.isEmpty(model.getRemotepath())) {
            Utils.showShortToast(activity, activity.getString(R.string.file_not_exist));
            return;
        }
        if (locPath == null || locPath.isEmpty()) {
            CommonDialog commonDialog = new CommonDialog(activity, activity.getString(R.string.commondialog_title), activity.getString(R.string.file_not_downloaded2), new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int res) {
                    if (res == CommonDialog.COMMON_DIALOG_SURE) {

                        startMixedModelFileDownload(activity, logActivity, newMixMsgModel(model));
                    }
                }
            });
            commonDialog.show();
        } else {
            File file = new File(locPath);
            if (file.exists()) {//文件存在，不进入下载界
                FileUtils.openFile(file, activity);
            } else {//文件不存在，进入下载界面
                CommonDialog commonDialog = new CommonDialog(activity, activity.getString(R.string.commondialog_title), activity.getString(R.string.file_not_downloaded2), new CommonDialog.ComommonItemClick() {
                    @Override
                    public void callback(int res) {
                        if (res == CommonDialog.COMMON_DIALOG_SURE) {
                            startMixedModelFileDownload(activity, logActivity, newMixMsgModel(model));
                        }
                    }
                });
                commonDialog.show();
            }
        }
    }

    /**
     * Builds the progress dialog from the file name and remote path and binds it to the callback
     * so the manager can update it. Unlike the media download methods, this does not check
     * downFileTasks first.
     */
    private void startMixedModelFileDownload(Activity activity, String logActivity, MixMsgModel model) {
        ProgressDialog progressDialog = MsgAdapterHelper.newFileProgressDialog(activity, model.getFilename(), model.getRemotepath());
        FlyDownLoadCallback flyDownLoadCallback = new FlyDownLoadCallback();
        FlyDownMediaMsgModel flyDownMediaMsgModel = new FlyDownMediaMsgModel();
        flyDownMediaMsgModel.setMixedModel(model);
        flyDownMediaMsgModel.setProgressDialog(progressDialog);
        flyDownLoadCallback.setFlyDownMediaMsgModel(flyDownMediaMsgModel);
        IMDownloadManager.getInstance().startMixedModelFileDownload(logActivity, model, flyDownLoadCallback);
    }

    /**
     * Copies imMessage's local path into every entry with the same raw remote path, always in
     * memory. Each match is saved, and true returned, only when down is true. With down false the
     * result is false even if entries changed. An entry with an empty raw path is compared as "".
     */
    public boolean updataLocalPath(List<MixMsgModel> messageModels, MixMsgModel imMessage, boolean down) {
        boolean flag = false;
        for (MixMsgModel messageModel : messageModels) {
            String remotePath = "";
            if (!TextUtils.isEmpty(messageModel.getRawRemotePath())) {
                remotePath = messageModel.getRawRemotePath();
            }

            if (remotePath.equals(imMessage.getRawRemotePath())) {
                messageModel.setLocalpath(imMessage.getLocalpath());
                if (down) {
                    DbHelper.getInstance().updateMixMsg(messageModel);
                    flag = true;
                }

            }

        }
        return flag;
    }

}
