/*
 * Keeps every chat-attachment download to a small number running at once, queues the rest, and
 * records each finished or failed download in the local database and on the EventBus. Each start
 * method checks its message still exists in the database and registers the caller's callback in
 * downFileTasks under the URL. It then asks doDownload for a slot. If none is free, it marks the
 * callback's model "wait", saves its arguments as a FlyDownModel under a queue key and returns.
 * Otherwise FileTransferManager fetches the file, and the result is checked against the response's
 * sha1 header or, for thumbnails, against ImageUtils.isImageValid. removeByKey frees a slot and
 * calls downNext, which replays the oldest queued job through the start method named by its type
 * string.
 */
package com.lorvidor.flychat.framework.common;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.event.MixedEvent;
import com.lorvidor.flychat.https.http.FileDownloadCallback;
import com.lorvidor.flychat.https.http.FileTransferManager;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.model.FlyDownMediaMsgModel;
import com.lorvidor.flychat.model.FlyDownModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.utils.FileUtils;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.SHAUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Singleton whose queues are static, so every instance and caller share one set of running and
 * waiting tasks.
 */
public class IMDownloadManager {

    /**
     * Holds the last event built by setMsg or setPhotosMsg; each call replaces it before posting,
     * so it is not a record of earlier events.
     */
    FlyMsgEvent flyMsgEvent;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private Context context;
    private DownloadManager mDownManager;

    /**
     * Package-private, so other code reaches the shared object through getInstance; it takes the
     * system DownloadManager from the application instance rather than from a passed Context.
     */
    IMDownloadManager() {
        mDownManager = (DownloadManager) App.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
    }
    /**
     * Tasks that are registered or running, keyed by the download URL, so one URL maps to at most
     * one callback. startDownload keeps an existing entry for a URL, but the other start methods
     * replace it.
     */
    public static ArrayMap<String, FlyDownLoadCallback> downFileTasks = new ArrayMap<>();
    /**
     * Saved arguments of queued jobs, keyed by the same composite key that doDownload puts into
     * downWait, such as msgId + "&" + url; downNext reads and removes an entry here.
     */
    public static ArrayMap<String, FlyDownModel> waitDownFileTasks = new ArrayMap<>();
    /**
     * Queue keys in arrival order; downNext always takes index 0, so jobs restart first in, first
     * out.
     */
    public static List<String> downWait = new ArrayList<>();
    /**
     * Slot limit read by downloadingNumberLessMax; it is public and static, so changing it affects
     * every download at once.
     */
    public static int maxCount = 3;
    /**
     * Created eagerly when the class loads; getInstance only builds a new one if this field is
     * ever null.
     */
    private static IMDownloadManager instance = new IMDownloadManager();

    /**
     * Synchronized so that two threads finding a null instance cannot each create one; the queues
     * are static and would be shared anyway.
     */
    public static synchronized IMDownloadManager getInstance() {
        if (instance == null) {
            instance = new IMDownloadManager();
        }
        return instance;
    }

    /**
     * Replaces the running-task map with an empty one without touching waitDownFileTasks or
     * downWait and without calling downNext, so queued jobs stay queued until some other removal
     * frees a slot.
     */
    public void clear() {
        downFileTasks = new ArrayMap<>();
    }

    /**
     * Drops the task for a URL and then gives a queued job the chance to start. This is the path
     * the success and failure handlers use when they have no callback.
     */
    public void removeByKey(String url) {
        // An empty or null URL returns before downNext, so no queued job is started by this call.
        if (TextUtils.isEmpty(url)) return;
        if (null != downFileTasks && downFileTasks.size() > 0) {
            if (downFileTasks.containsKey(url)) {
                downFileTasks.remove(url);
            }
        }
        // Runs even when the URL was not registered, so any removeByKey call may start the oldest
        // queued job if a slot is free.
        downNext();
    }

    /**
     * Cancels and forgets every task whose model matches both the local id and the private flag,
     * deleting any partial file it has already written.
     */
    public void clearByLocalId(long localId, int isPrivate) {
        // Matching keys are gathered first and removed after the loop, so the map is not changed
        // while its entry set is being iterated.
        List<String> keys = new ArrayList<>();
        if (null != downFileTasks && downFileTasks.size() > 0) {
            Set<Map.Entry<String, FlyDownLoadCallback>> sets = downFileTasks.entrySet();
            for (Map.Entry<String, FlyDownLoadCallback> entry : sets) {
                FlyDownLoadCallback callback = entry.getValue();
                FlyDownMediaMsgModel model = callback.getFlyDownMediaMsgModel();
                if (model != null && model.getLocalId() == localId && model.getIsPrivate() == isPrivate) {
                    // This method cancels through removeHttpCalls, while clearByLessMsgId and
                    // clearByMsgId use callCancelByDelMsg; both take the model's header name.
                    HttpCallCancelHelper.getInstance().removeHttpCalls(model.getHeaderActName());
                    if (model.getFile() != null) {
                        SecurityManager checker = new SecurityManager();
                        File file = model.getFile();
                        if (file.exists()) {
                            checker.checkDelete(file.toString());
                            if (file.isFile()) {
                                try {
                                    file.delete();
                                } catch (SecurityException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // The key is recorded even when there is no file to delete, so a task that has
                    // not written anything is still dropped.
                    keys.add(entry.getKey());
                }
            }
        }
        // Each removal calls downNext, so removing three keys can start up to three queued jobs,
        // one per call, as long as slots are free.
        if (keys.size() > 0) {
            for (String key : keys) {
                removeByKey(key);
            }
        }

    }

    /**
     * Same cancel, delete and remove steps as clearByLocalId, limited to tasks of that local id
     * whose message id is strictly below maxMsgId.
     */
    public void clearByLessMsgId(long localId, long maxMsgId, int isPrivate) {
        List<String> keys = new ArrayList<>();
        if (null != downFileTasks && downFileTasks.size() > 0) {
            Set<Map.Entry<String, FlyDownLoadCallback>> sets = downFileTasks.entrySet();
            for (Map.Entry<String, FlyDownLoadCallback> entry : sets) {
                FlyDownLoadCallback callback = entry.getValue();
                FlyDownMediaMsgModel model = callback.getFlyDownMediaMsgModel();
                // Strict less-than: with maxMsgId 100, a task for message 99 is cleared and one
                // for message 100 is kept.
                if (model != null && model.getLocalId() == localId && model.getMsgId() < maxMsgId && model.getIsPrivate() == isPrivate) {
                    // Cancellation uses the model's header name, and the matching task is then
                    // removed through removeByKey below.
                    HttpCallCancelHelper.getInstance().callCancelByDelMsg(model.getHeaderActName());
                    if (model.getFile() != null) {
                        SecurityManager checker = new SecurityManager();
                        File file = model.getFile();
                        if (file.exists()) {
                            checker.checkDelete(file.toString());
                            if (file.isFile()) {
                                try {
                                    file.delete();
                                } catch (SecurityException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    keys.add(entry.getKey());
                }
            }
        }
        if (keys.size() > 0) {
            for (String key : keys) {
                removeByKey(key);
            }
        }

    }

    /**
     * Cancels and deletes the task or tasks for one message id with the given private flag;
     * several URLs belonging to one message are all removed.
     */
    public void clearByMsgId(long msgId, int isPrivate) {
        List<String> keys = new ArrayList<>();
        if (null != downFileTasks && downFileTasks.size() > 0) {
            Set<Map.Entry<String, FlyDownLoadCallback>> sets = downFileTasks.entrySet();
            for (Map.Entry<String, FlyDownLoadCallback> entry : sets) {
                FlyDownLoadCallback callback = entry.getValue();
                FlyDownMediaMsgModel model = callback.getFlyDownMediaMsgModel();
                // Local id is not compared here, only message id and private flag.
                if (model != null && model.getMsgId() == msgId && model.getIsPrivate() == isPrivate) {
                    HttpCallCancelHelper.getInstance().callCancelByDelMsg(model.getHeaderActName());
                    if (model.getFile() != null) {
                        SecurityManager checker = new SecurityManager();
                        File file = model.getFile();
                        if (file.exists()) {
                            checker.checkDelete(file.toString());
                            if (file.isFile()) {
                                try {
                                    file.delete();
                                } catch (SecurityException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    keys.add(entry.getKey());
                }
            }
        }
        if (keys.size() > 0) {
            for (String key : keys) {
                removeByKey(key);
            }
        }

    }


    /**
     * Deletes the partial file of every registered task and then empties the running map; nothing
     * is cancelled here and the wait queue is left as it is.
     */
    public void clearTemporaryFile() {
        if (null != downFileTasks && downFileTasks.size() != 0) {
            Collection<FlyDownLoadCallback> entries = downFileTasks.values();
            if (null != entries && entries.size() > 0) {
                for (FlyDownLoadCallback callback : entries) {
                    FlyDownMediaMsgModel model = callback.getFlyDownMediaMsgModel();
                    if (model != null && model.getFile() != null) {
                        SecurityManager checker = new SecurityManager();
                        File file = model.getFile();
                        if (file.exists()) {
                            checker.checkDelete(file.toString());
                            if (file.isFile()) {
                                try {
                                    file.delete();
                                } catch (SecurityException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            // Runs only when the map had entries, and replaces the map instead of clearing it, so
            // code still holding the old map keeps seeing the old entries.
            clear();
        }
    }


    /**
     * Reports whether a queue key is already waiting in downWait, so doDownload never queues the
     * same key twice.
     */
    public boolean getWaitUrl(String url) {
        boolean isContain = false;
        // The scan continues after a match, and the result is true if any entry equals the key; a
        // null key never matches because equals(null) is false.
        for (String key : downWait) {
            if (key.equals(url)) {
                isContain = true;
            }
        }

        return isContain;
    }


    // Starts the oldest queued download if a download slot is free
    public void downNext() {
        // Checks capacity once, so at most one queued job is started per call, even when several
        // slots are free.
        boolean numberLessMax = downloadingNumberLessMax();
        if (numberLessMax) {
            // With an empty queue nothing happens, which is the usual case after the last download
            // finishes.
            if (downWait.size() > 0) {
                String key = downWait.get(0);
                // The key is taken off the queue before the job restarts. If the restart finds no
                // slot, doDownload appends the key again at the end instead of leaving it at the
                // front.
                downWait.remove(0);
                // A key with no saved arguments is just dropped and no other job is tried in its
                // place.
                if (waitDownFileTasks.containsKey(key)) {
                    FlyDownModel model = waitDownFileTasks.get(key);
                    waitDownFileTasks.remove(key);
                    // The type string picks which start method to rerun with the saved arguments;
                    // a type not listed here drops the job without starting anything.
                    if ("startMixedModelFileDownload".equals(model.getType())) {
                        startMixedModelFileDownload(model.getActName(), model.getMixedModel(), model.getCallback());
                    } else if ("startDownload".equals(model.getType())) {
                        startDownload(model.getActName(), model.getFlyDownMediaMsgModel(), model.getMediaMsgModel(), model.getMsgID(), model.getUrl(), model.getCallback(), model.isThumb(), model.isLoaclPath());
                    } else if ("startDownloadZip".equals(model.getType())) {
                        startDownloadZip(model.getActName(), model.getName(), model.getUrl(), model.getCallback());
                    } else if ("startDownloadMxie".equals(model.getType())) {
                        startDownloadMxie(model.getActName(), model.getMessage(), model.getUrl(), model.isThumb(), model.isEventThumb(), model.getCallback());
                    } else if ("startPhotosDownload".equals(model.getType())) {
                        startPhotosDownload(model.getMediaMsgModel(), model.getActName(), model.getUrl(), model.getCallback(), model.getPosition(), model.isThumb(), model.isLoaclPath());
                    }
                }
            }
        }
    }


    // Returns false and queues the key when no download slot is free
    public boolean doDownload(String url) {
        // With a free slot the key is not queued and the caller goes straight on to its transfer.
        if (downloadingNumberLessMax()) {
            return true;
        } else {
            // Without a slot the key is added once, and the caller is expected to save its
            // arguments under the same key in waitDownFileTasks.
            if (!getWaitUrl(url)) {
                downWait.add(url);
            }
            return false;
        }

    }

    // Counts running or not yet started downloads against maxCount
    public boolean downloadingNumberLessMax() {
        // Up to maxCount registered tasks always pass without counting. Only above that are the
        // active ones counted.
        if (downFileTasks.size() > maxCount) {
            boolean result = true;
            int sizeZhong = 0;
            Collection<FlyDownLoadCallback> entries = downFileTasks.values();
            for (FlyDownLoadCallback callback : entries) {
                FlyDownMediaMsgModel model = callback.getFlyDownMediaMsgModel();
                if (model != null) {
                    // A task counts as active when its model's status is "download" or empty;
                    // "wait" and any other value are not counted, and tasks with no model are
                    // skipped.
                    if ("download".equals(model.getDownloadStatus()) || TextUtils.isEmpty(model.getDownloadStatus())) {
                        sizeZhong++;
                    }
                }
            }
            // Uses greater-than: with maxCount 3 and five tasks, four active give 4 > 3 and no
            // slot, while three active and two waiting give 3, which still allows a start.
            if (sizeZhong > maxCount) {
                result = false;
            }
            return result;
        } else {
            return true;
        }
    }

    /**
     * Convenience entry that creates a new callback and model pair, links them both ways and
     * downloads the full file (not a thumbnail), with the caller's name as the file name.
     */
    public void startDownload(String actName, MediaMsgModel mediaMsgModel, String name, String url) {
        FlyDownLoadCallback callback = new FlyDownLoadCallback();
        FlyDownMediaMsgModel model = new FlyDownMediaMsgModel();
        model.setMediaMsgModel(mediaMsgModel);
        callback.setFlyDownMediaMsgModel(model);
        startDownload(actName, model, mediaMsgModel, name, url, callback, false, false);
    }

    /**
     * Downloads the file attached to a mixed message and, once done, stores its path on the
     * message and opens it if the mixed-message details screen is showing.
     */
    public void startMixedModelFileDownload(String actName, final MixMsgModel mixedModel, FlyDownLoadCallback callback) {
        // Re-reads the message by its parent and own client ids; if it has been deleted, nothing
        // is registered or queued.
        MixMsgModel mixMsg = DbHelper.getInstance().getMixMsg(mixedModel.getParentClientMsgId(), mixedModel.getClientMsgId(), mixedModel.getIsPrivate(), mixedModel.getChatType());
        if (mixMsg == null) return;
        // Only the last path segment is kept: message id 42 with file name "docs/a.pdf" gives
        // "42docs/a.pdf", then "a.pdf", and with "a.pdf" it gives "42a.pdf".
        final String name = fileNameOnly(mixedModel.getMsgId() +  mixedModel.getFilename());
        final String url = mixedModel.getRemotepath();
        long localId = mixedModel.getLocalId();
        long msgId = mixedModel.getMsgId();
        int isPrivate = mixedModel.getIsPrivate();
        if (TextUtils.isEmpty(url)) return;
        FlyDownMediaMsgModel model = callback.getFlyDownMediaMsgModel();
        // A job replayed from the queue already has status "wait" and its entry in downFileTasks,
        // so only a fresh call fills in the ids used by the clearBy methods and registers the URL.
        if (!"wait".equals(model.getDownloadStatus())) {
            model.setMsgId(msgId);
            model.setLocalId(localId);
            model.setIsPrivate(isPrivate);
            downFileTasks.put(url, callback);
        }
        // The queue key combines message id and URL, for example "42&" followed by the URL, so the
        // same URL from two messages is queued as two jobs.
        final String key = msgId + "&" + url;
        // The callback stays in downFileTasks while waiting, but its "wait" status keeps it out of
        // the active count in downloadingNumberLessMax.
        if (!doDownload(key)) {
            model.setDownloadStatus("wait");
            FlyDownModel flyDownModel = FlyDownModel.newFlyDownModel(actName, mixedModel, callback);
            waitDownFileTasks.put(key, flyDownModel);
            return;
        }

        // The transfer is tagged with actName, which is also the name the clearBy methods pass to
        // HttpCallCancelHelper when cancelling.
        FileTransferManager.getInstance().startMixedModelFileDownload(actName, name, url, new FileDownloadCallback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure whose message callCancelString recognises as a cancellation ends here,
                // without reporting an error or freeing the slot.
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage()))
                    return;
                if (null != callback)
                    callback.onErrorCallback(url, "", "");
                else
                    removeByKey(url);
            }

            @Override
            public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response, final String localPath) {
                if (null != callback) {
                    // A missing or empty sha1 header turns off the check, and so does a missing
                    // file, so either way the download counts as a success.
                    String hash = TextUtils.isEmpty(response.headers().get("sha1")) ? "" : response.headers().get("sha1");
                    if (!TextUtils.isEmpty(hash)) {
                        File destFile = new File(localPath);
                        if (destFile.exists()) {
                            destFile.length();
                            String hashFile = SHAUtil.sha1ForFile(destFile);
                            // Exact string comparison, so the header must use the same text form
                            // as SHAUtil.sha1ForFile; on a mismatch the file is deleted and
                            // reported as an error.
                            if (!hash.equals(hashFile)) {
                                try {
                                    destFile.delete();
                                    if (null != callback)
                                        callback.onErrorCallback(url, "", "");
                                    else
                                        removeByKey(url);
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // The callback learns of success before the database is updated, and that
                    // update runs on the UI thread only when some activity is current.
                    callback.onSuccessCallback(url, name, localPath);
                    // If there is no current activity, the new local path is not written to the
                    // mixed message on this path.
                    Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mixedModel.setLocalpath(localPath);
                                    DbHelper.getInstance().updateMixMsg(mixedModel);
                                    EventBus.getDefault().post(new MixedEvent(mixedModel, false));
                                    // The file is opened only when the current activity's class
                                    // name contains "MixedMessageDetailsActivity"; on any other
                                    // screen only the update and event happen.
                                    if (activity.getLocalClassName().contains("MixedMessageDetailsActivity")) {
                                        FileUtils.openFile(new File(localPath), activity);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                } else {
                    removeByKey(url);
                }
            }

            @Override
            public void onLoading(long progress, long total) {
                // Progress is an integer percentage: 512 of 2048 bytes gives 51200 / 2048 = 25.
                if (null != callback)
                    callback.onProgressCallback("", progress * 100 / total);
            }
        });
    }

    /**
     * Instance field shared by startDownload and its callbacks; it holds whichever status was set
     * last, not a per-download value.
     */
    private int status;
    /**
     * Downloads a media message's file or thumbnail, saves the path and a status on the database
     * record, and posts an update through setMsg. A thumbnail is checked as an image, a full file
     * against the sha1 header.
     */
    public void startDownload(final String actName, final FlyDownMediaMsgModel flyDownMediaMsgModel, final MediaMsgModel mediaMsgModel, String name, final String url, final FlyDownLoadCallback callback, final boolean isThumb, final boolean isLoaclPath) {
        if (mediaMsgModel == null) {
            return;
        }
        // Starts from the caller's status; the failure branches overwrite it with 4 or 5 depending
        // on the record's direct type.
        status = mediaMsgModel.getStatus();
        // Looks the record up again with position -1; if it is gone, the method returns before
        // anything is registered, so no slot is used.
        MediaMsgModel mode = DbHelper.getInstance().getMediaMsgByClientId(mediaMsgModel.getClientMsgId(), mediaMsgModel.getIsPrivate(), mediaMsgModel.getChatType(), mediaMsgModel.getMsgType(), -1);
        if (mode == null) {
            ItalkLog.d("down", "mode == null return");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ItalkLog.d("down", "url == null  return");
            return;
        }
        // A replayed job keeps its earlier registration; a fresh one copies the message and local
        // ids onto the model so that the clearBy methods can find it.
        if (!"wait".equals(flyDownMediaMsgModel.getDownloadStatus())) {
            flyDownMediaMsgModel.setMsgId(mediaMsgModel.getMsgId());
            flyDownMediaMsgModel.setLocalId(mediaMsgModel.getLocalId());
            callback.setFlyDownMediaMsgModel(flyDownMediaMsgModel);
            // Unlike the other start methods, an existing callback for the same URL is not
            // replaced, so the first caller keeps receiving progress.
            if (null == downFileTasks.get(url)) {
                downFileTasks.put(url, callback);
            }
        }
        // Queue key is the caller's name plus the URL, taken before the name is changed below, so
        // a replay rebuilds the same key.
        final String key = name + "&" + url;
        if (!doDownload(key)) {
            flyDownMediaMsgModel.setDownloadStatus("wait");
            FlyDownModel flyDownModel = FlyDownModel.newFlyDownModel(actName, flyDownMediaMsgModel, mediaMsgModel, name, url, callback, isThumb, isLoaclPath);
            waitDownFileTasks.put(key, flyDownModel);
            return;
        }
        // The stored file name overrides the caller's name, with any directory part removed by
        // fileNameOnly.
        if (mode.getFileName() != null) {
            name = fileNameOnly(mode.getFileName());
        }
        // Thumbnail names get the current time in milliseconds appended, so each thumbnail
        // download writes to a new name.
        if (isThumb) {
            name = name + System.currentTimeMillis();
        }
        String fileName = name;
        // Records of message type 2 get a ".jpg" suffix; other types keep the name as built above.
        if (mode.getMsgType() == 2) {
            fileName = name + ".jpg";
        }
        // The database record is passed to the transfer along with the name and the thumbnail
        // flag.
        FileTransferManager.getInstance().downLoadFile(actName, fileName, url, isThumb, mode, new FileDownloadCallback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A cancelled transfer removes its URL straight from the map, without downNext and
                // without touching the database.
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    ItalkLog.e("down", "down fail Cancel:");
                    downFileTasks.remove(url);
                    return;
                }
                ItalkLog.e("down", "down fail onFailureCallback:");
                // Direct type 0 maps to status 4 and any other value to 5; the status is saved on
                // the caller's model, while setMsg is given the re-read record.
                if (mode.getDirectType() == 0) {
                    status = 4;
                } else {
                    status = 5;
                }
                // The status is written to the database before the callback runs, so listeners
                // that reload the record see the failure.
                mediaMsgModel.setStatus(status);
                DbHelper.getInstance().updateMedia(mediaMsgModel);
                setMsg(mode, url, status, isThumb, isLoaclPath, false);
                if (null != callback)
                    callback.onErrorCallback(url, "", "");
                else
                    removeByKey(url);
            }

            @Override
            public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response, final String localPath) {
                ItalkLog.e("down", "down finish onSuccessCallback:" + localPath);
                // Thumbnails are checked only by decoding as an image; the sha1 header is never
                // consulted for them.
                if (isThumb) {
                    // An invalid image removes the file, and the temp file too when the downloaded
                    // file exists. It also clears both paths, sets downFail to 1, saves the
                    // direct-type status, posts the update and reports an error.
                    if (!ImageUtils.isImageValid(localPath)) {
                        try {
                            File destFile = new File(localPath);
                            if (destFile.exists()) {
                                destFile.delete();
                                // The temp file is deleted only inside the exists branch, so it
                                // stays on disk when the downloaded file is already missing.
                                if (!TextUtils.isEmpty(mode.getTempPath())) {
                                    File file = new File(mode.getTempPath());
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                            }
                            mode.setTempPath("");
                            mode.setLocalPath("");
                            mode.setDownFail(1);
                            if (mode.getDirectType() == 0) {
                                status = 4;
                            } else {
                                status = 5;
                            }
                            mode.setStatus(status);
                            DbHelper.getInstance().updateMedia(mode);
                            setMsg(mode, url, status, isThumb, isLoaclPath, false);
                            if (null != callback)
                                callback.onErrorCallback(url, "", "");
                            else
                                removeByKey(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // A valid thumbnail becomes the thumb path. For custom expressions (value 1)
                    // the same file is also the main local path.
                    mode.setLocalThumbPath(localPath);
                    if (mode.getCustomExpression() == 1) {
                        mode.setLocalPath(localPath);
                    }
                } else {
                    // The path is set before the hash check; a mismatch clears it again below
                    // before the record is saved.
                    mode.setLocalPath(localPath);
                    // As in the other methods, the check runs only when the header is present and
                    // the file exists; otherwise the file is accepted.
                    String hash = TextUtils.isEmpty(response.headers().get("sha1")) ? "" : response.headers().get("sha1");
                    if (!TextUtils.isEmpty(hash)) {
                        File destFile = new File(localPath);
                        if (destFile.exists()) {
                            destFile.length();
                            String hashFile = SHAUtil.sha1ForFile(destFile);
                            // A mismatch deletes the file and any temp file, clears both paths and
                            // marks downFail 1, then saves and reports an error.
                            if (!hash.equals(hashFile)) {
                                try {
                                    destFile.delete();
                                    if (!TextUtils.isEmpty(mode.getTempPath())) {
                                        File file = new File(mode.getTempPath());
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    mode.setTempPath("");
                                    mode.setLocalPath("");
                                    mode.setDownFail(1);
                                    if (mode.getDirectType() == 0) {
                                        status = 4;
                                    } else {
                                        status = 5;
                                    }
                                    mode.setStatus(status);
                                    DbHelper.getInstance().updateMedia(mode);
                                    setMsg(mode, url, 5, isThumb, isLoaclPath, false);
                                    if (null != callback)
                                        callback.onErrorCallback(url, "", "");
                                    else
                                        removeByKey(url);
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // For type 2 records with no remote thumbnail, the downloaded file doubles as the
                // thumbnail.
                if (mode.getMsgType() == 2 && TextUtils.isEmpty(mode.getThumbRemotePath())) {
                    mode.setLocalThumbPath(localPath);
                }
                // Download started with a progress dialog: store the result and open the file on detail screens
                if (null != flyDownMediaMsgModel && null != flyDownMediaMsgModel.getProgressDialog()) {
                    try {
                        if (null != mode) {
                            // Saves a copy built by ChatHelper with status 4 and posts
                            // "event_update_msg_status" for it, apart from the record itself,
                            // which is saved below.
                            MediaMsgModel mediaMsgModel = ChatHelper.newMediaMsgModel(mode);
                            mediaMsgModel.setLocalPath(localPath);
                            mediaMsgModel.setStatus(4);
                            DbHelper.getInstance().updateMedia(mediaMsgModel);
                            EventBus.getDefault().post(new FlyMsgEvent("event_update_msg_status", mediaMsgModel));
                        }
                        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                        // Matches by substring of the current activity's class name; any exception
                        // from opening the file is printed and does not stop the steps below.
                        if (null != activity && (activity.getLocalClassName().contains("FriendDetailActivity") || activity.getLocalClassName().contains("GroupDetailsActivity"))) {
                            File file1 = new File(localPath);
                            FileUtils.openFile(file1, activity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only requests that carry a model can be marked as shares; without one the flag
                // is false.
                boolean isShare = flyDownMediaMsgModel != null ? flyDownMediaMsgModel.isShare() : false;
                mode.setStatus(4);
                DbHelper.getInstance().updateMedia(mode);
                setMsg(mode, url, 4, isThumb, isLoaclPath, isShare);
                // Every success ends with status 4 saved and setMsg posted before the caller is
                // told, whatever the record's direct type.
                if (null != callback) {
                    callback.onSuccessCallback(url, "", localPath);
                } else {
                    removeByKey(url);
                }
            }

            @Override
            public void onLoading(long progress, long total) {
                if (null != callback) {
                    ItalkLog.d("down", "\u5f53\u524d\u8fdb\u5ea6:ui" + progress + "/\u603b\u957f\u5ea6\uff1a" + total);
                    callback.onProgressCallback(url, progress * 100 / total);
                }
            }
        });
    }

    /**
     * Downloads a ZIP under the given name with ".zip" added. Nothing is written to the database,
     * so the outcome reaches the caller only through the callback.
     */
    public void startDownloadZip(final String actName, final String name, final String url, final FlyDownLoadCallback callback) {
        if (TextUtils.isEmpty(url)) return;
        FlyDownMediaMsgModel model = callback.getFlyDownMediaMsgModel();
        // Msg and local ids are not set here, so the clearBy methods match this task only by
        // whatever ids its model already holds.
        if (!"wait".equals(model.getDownloadStatus())) {
            downFileTasks.put(url, callback);
        }
        // Queue key is name + "&" + url, the same form that startDownload uses.
        final String key = name + "&" + url;
        if (!doDownload(key)) {
            model.setDownloadStatus("wait");
            FlyDownModel flyDownModel = FlyDownModel.newFlyDownModel(actName, name, url, callback);
            waitDownFileTasks.put(key, flyDownModel);
            return;
        }

        // For example, name "stickers" is saved as "stickers.zip".
        String fileName = name + ".zip";
        FileTransferManager.getInstance().downLoadFile(actName, fileName, url, false, new FileDownloadCallback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Cancellation is silent here as well; other failures pass "fail" as the third
                // callback argument, where the media methods pass an empty string.
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage()))
                    return;
                ItalkLog.e("123qwe", "down fail onFailureCallback:");
                if (null != callback)
                    callback.onErrorCallback(url, "", "fail");
                else
                    removeByKey(url);
            }

            @Override
            public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response, final String localPath) {
                ItalkLog.e("123qwe", "down finish onSuccessCallback:");
                // A hash mismatch deletes the ZIP and reports "fail"; with no header, or with the
                // file missing, the download is reported as a success.
                String hash = TextUtils.isEmpty(response.headers().get("sha1")) ? "" : response.headers().get("sha1");
                if (!TextUtils.isEmpty(hash)) {
                    File destFile = new File(localPath);
                    if (destFile.exists()) {
                        String hashFile = SHAUtil.sha1ForFile(destFile);
                        if (!hash.equals(hashFile)) {
                            try {
                                destFile.delete();
                                if (null != callback)
                                    callback.onErrorCallback(url, "", "fail");
                                else
                                    removeByKey(url);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (null != callback) {
                    callback.onSuccessCallback(url, name, localPath);
                } else {
                    removeByKey(url);
                }
            }

            @Override
            public void onLoading(long progress, long total) {
                if (null != callback)
                    callback.onProgressCallback(url, progress * 100 / total);
            }
        });
    }

    /**
     * Downloads one part of a mixed message, either its thumbnail or its file, saves the path on
     * the message and posts a MixedEvent with the caller's thumbnail flag.
     */
    public void startDownloadMxie(final String actName, final MixMsgModel message, final String url, final boolean isThumb, final boolean eventThumb, final FlyDownLoadCallback callback) {
        if (message == null) {
            return;
        }
        // Re-read from the database so that a part deleted while queued is skipped.
        MixMsgModel mixMsg = DbHelper.getInstance().getMixMsg(message.getParentClientMsgId(), message.getClientMsgId(), message.getIsPrivate(), message.getChatType());
        if (mixMsg == null) return;
        long msgId = message.getMsgId();
        int msgType = message.getMsgType();
        long localId = message.getLocalId();
        if (TextUtils.isEmpty(url)) return;
        FlyDownMediaMsgModel model = callback.getFlyDownMediaMsgModel();
        if (!"wait".equals(model.getDownloadStatus())) {
            model.setMsgId(msgId);
            model.setLocalId(localId);
            model.setIsPrivate(message.getIsPrivate());
            downFileTasks.put(url, callback);
        }
        // Keyed by message id and URL like startMixedModelFileDownload, so both kinds of job share
        // one key form.
        final String key = msgId + "&" + url;
        if (!doDownload(key)) {
            model.setDownloadStatus("wait");
            FlyDownModel flyDownModel = FlyDownModel.newFlyDownModel(actName, message, url, isThumb, eventThumb, callback);
            waitDownFileTasks.put(key, flyDownModel);
            return;
        }
        String name;
        // Type 2 gets a unique name, message id plus the current millis plus ".jpg"; every other
        // type passes an empty name to the transfer.
        if (msgType == 2) {
            name = msgId + "" + System.currentTimeMillis() + ".jpg";
        } else {
            name = "";
        }
        FileTransferManager.getInstance().downLoadFile(actName, name, url, isThumb, new FileDownloadCallback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage()))
                    return;
                ItalkLog.e("123qwe", "down fail onFailureCallback:");
                if (null != callback)
                    callback.onErrorCallback(url, "", "fail");
                else
                    removeByKey(url);
            }

            @Override
            public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response, final String localPath) {
                ItalkLog.e("123qwe", "down finish onSuccessCallback:");
                // For thumbnails, each way the image check can fail ends in an error callback and
                // a return: a deleted file, an exception during delete, or a file that is already
                // missing.
                if (isThumb) {
                    if (!ImageUtils.isImageValid(localPath)) {
                        File destFile = new File(localPath);
                        if (destFile.exists()) {
                            try {
                                destFile.delete();
                                if (null != callback)
                                    callback.onErrorCallback(url, "", "fail");
                                else
                                    removeByKey(url);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (null != callback)
                                    callback.onErrorCallback(url, "", "fail");
                                else
                                    removeByKey(url);
                                return;
                            }
                        } else {
                            if (null != callback)
                                callback.onErrorCallback(url, "", "fail");
                            else
                                removeByKey(url);
                            return;
                        }
                    }
                    // Only the thumb path is set for thumbnails; the message's main path is left
                    // as it was.
                    message.setLocalThumbPath(localPath);
                } else {
                    // Full files get the sha1 check; with no header, or with the file missing, the
                    // path is stored without any check.
                    String hash = TextUtils.isEmpty(response.headers().get("sha1")) ? "" : response.headers().get("sha1");
                    if (!TextUtils.isEmpty(hash)) {
                        File destFile = new File(localPath);
                        if (destFile.exists()) {
                            String hashFile = SHAUtil.sha1ForFile(destFile);
                            if (!hash.equals(hashFile)) {
                                try {
                                    destFile.delete();
                                    if (null != callback)
                                        callback.onErrorCallback(url, "", "fail");
                                    else
                                        removeByKey(url);
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    message.setLocalpath(localPath);
                }
                // Runs on the transfer's callback thread, unlike startMixedModelFileDownload,
                // which updates the message on the UI thread.
                DbHelper.getInstance().updateMixMsg(message);
                EventBus.getDefault().post(new MixedEvent(message, eventThumb));
                if (null != callback) {
                    callback.onSuccessCallback(url, "", localPath);
                } else {
                    removeByKey(url);
                }
            }

            @Override
            public void onLoading(long progress, long total) {
                if (null != callback)
                    callback.onProgressCallback(url, progress * 100 / total);
            }
        });
    }

    /**
     * Confirms the record still exists, writes the download status onto the parent file message
     * and posts "imdownloadmanager_update_msg". The url and thumbnail arguments are not read.
     */
    private void setMsg(MediaMsgModel model, String url, int downLoadStatus, boolean isThumb, boolean isLocalPath, boolean isShare) {
        if (model == null)
            return;
        // Looked up with the record's own position; if the record is gone, neither the parent
        // update nor the event happens.
        MediaMsgModel mediaMsgByClientId = DbHelper.getInstance().getMediaMsgByClientId(model.getClientMsgId(), model.getIsPrivate(), model.getChatType(), model.getMsgType(), model.getPosition());
        if (mediaMsgByClientId == null) {
            return;
        }
        // The status goes onto the message identified by the father client id, so a group of
        // photos shares one status.
        DbHelper.getInstance().updateFileDownMsgByMedia(model.getIsPrivate(), model.getChatType(), model.getFatherClientMsgId(), downLoadStatus);
        flyMsgEvent = new FlyMsgEvent("imdownloadmanager_update_msg", model);
        // Only records with a position (0 or above) carry the group list; photos is whatever
        // allUpGroupImageVideoModel last loaded.
        if (model.getPosition() > -1) {
            flyMsgEvent.setPhotos(photos);
        }
        flyMsgEvent.setLoaclPath(isLocalPath);
        flyMsgEvent.setIsPrivate(model.getIsPrivate());
        flyMsgEvent.setShare(isShare);
        EventBus.getDefault().post(flyMsgEvent);
    }

    /**
     * Posts an update for one photo of a group. When the whole group has the needed paths, setMsg
     * first marks the parent finished, so two events are posted in that case.
     */
    private void setPhotosMsg(MediaMsgModel model, String url, boolean isThumb, boolean isLocalPath, boolean isShare) {
        if (model == null) {
            return;
        }
        // Also reloads the photos field, which setMsg attaches to its event.
        if (allUpGroupImageVideoModel(model, isThumb)) {
            setMsg(model, url, 4, isThumb, isLocalPath, false);
        }
        // This event is always posted, without the group list, whether or not the group is
        // complete.
        flyMsgEvent = new FlyMsgEvent("imdownloadmanager_update_msg", model);
        flyMsgEvent.setLoaclPath(isLocalPath);
        flyMsgEvent.setShare(isShare);
        flyMsgEvent.setIsPrivate(model.getIsPrivate());
        EventBus.getDefault().post(flyMsgEvent);
    }

    /**
     * Downloads one photo or video of a group, identified by the father id, type 60 and the
     * position, saving the result with updatePhonos. Failures and successes are also rolled up to
     * the parent message.
     */
    public void startPhotosDownload(final MediaMsgModel mediaMsgModel, String activity, final String url, final FlyDownLoadCallback callback, final int position, final boolean isThumb, final boolean isLoaclPath) {
        // Looked up by the father client id, not the photo's own id, together with message type 60
        // and the given position.
        MediaMsgModel mode = DbHelper.getInstance().getMediaMsgByClientId(mediaMsgModel.getFatherClientMsgId(), mediaMsgModel.getIsPrivate(), mediaMsgModel.getChatType(), 60, position);
        if (mode == null) return;
        if (TextUtils.isEmpty(url)) return;
        FlyDownMediaMsgModel model = callback.getFlyDownMediaMsgModel();
        if (!"wait".equals(model.getDownloadStatus())) {
            model.setMsgId(mediaMsgModel.getMsgId());
            model.setLocalId(mediaMsgModel.getLocalId());
            downFileTasks.put(url, callback);
        }
        // The position in the key lets photos of one message queue as separate jobs, while
        // downFileTasks still holds one entry per URL.
        final String key = mode.getMsgId() + "&" + position + "&" + url;
        if (!doDownload(key)) {
            model.setDownloadStatus("wait");
            FlyDownModel flyDownModel = FlyDownModel.newFlyDownModel(mediaMsgModel, activity, url, callback, position, isThumb, isLoaclPath);
            waitDownFileTasks.put(key, flyDownModel);
            return;
        }
        // Client id plus current millis gives a fresh name on every attempt; video type 2 adds
        // ".jpg".
        String name = mode.getClientMsgId() + "" + System.currentTimeMillis();
        String fileName = name;
        if (mode.getVideoType() == 2) {
            fileName = name + ".jpg";
        }
        FileTransferManager.getInstance().downLoadFile(activity, fileName, url, isThumb, mode, new FileDownloadCallback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A cancelled photo download only logs and returns, leaving its URL registered.
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    ItalkLog.d("down:\u4e0b\u8f7d\u5173\u95ed Cancel" + position);
                    return;
                }
                // A record already at status 5 is not updated again or re-announced; only direct
                // type 1 records are moved to 5 here.
                if (mode.getStatus() != 5) {
                    if (mode.getDirectType() == 1) {
                        mode.setStatus(5);
                    }
                    ItalkLog.d("down:\u4e0b\u8f7d\u5931\u8d25" + position);
                    if (isThumb) {
                        mode.setLocalThumbPath("");
                    } else {
                        mode.setLocalPath("");
                    }
                    DbHelper.getInstance().updatePhonos(mode);
                    // When every photo in the group is at status 5, the parent is marked 5 through
                    // setMsg; otherwise just this photo's change is posted.
                    if (allFaileUpGroupImageVideoModel(mediaMsgModel, isThumb)) {
                        setMsg(mediaMsgModel, url, 5, isThumb, isLoaclPath, false);
                    } else {
                        // For full-file failures the event's local-path flag is set to true; for
                        // thumbnails it keeps its default.
                        FlyMsgEvent event = new FlyMsgEvent("imdownloadmanager_update_msg", mode);
                        if (!isThumb) {
                            event.setLoaclPath(true);
                        }
                        event.setIsPrivate(mode.getIsPrivate());
                        EventBus.getDefault().post(event);
                    }
                }

                if (null != callback)
                    callback.onErrorCallback(url, "", "");
                else
                    removeByKey(url);
            }


            @Override
            public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response, final String localPath) {
                ItalkLog.e("down", "down finish onSuccessCallback poition:" + position + "  localPath:" + localPath);
                // A valid thumbnail sets the thumb path and status 4. An invalid one deletes the
                // file, clears the main path and, for direct type 1, sets status 5.
                if (isThumb) {
                    if (ImageUtils.isImageValid(localPath)) {
                        mode.setLocalThumbPath(localPath);
                        mode.setStatus(4);
                        DbHelper.getInstance().updatePhonos(mode);
                    } else {
                        File destFile = new File(localPath);
                        if (destFile.exists()) {
                            try {
                                destFile.delete();
                                mode.setLocalPath("");
                                if (mode.getDirectType() == 1) {
                                    mode.setStatus(5);
                                }
                                DbHelper.getInstance().updatePhonos(mode);
                                if (null != callback)
                                    callback.onErrorCallback(url, "", "");
                                else
                                    removeByKey(url);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // When the invalid file is already gone, the error is reported without any
                        // database change.
                        if (null != callback)
                            callback.onErrorCallback(url, "", "");
                        else
                            removeByKey(url);
                        return;
                    }
                } else {
                    // As elsewhere, the check is skipped when there is no header or no file.
                    String hash = TextUtils.isEmpty(response.headers().get("sha1")) ? "" : response.headers().get("sha1");
                    if (!TextUtils.isEmpty(hash)) {
                        File destFile = new File(localPath);
                        if (destFile.exists()) {
                            String hashFile = SHAUtil.sha1ForFile(destFile);
                            if (!hash.equals(hashFile)) {
                                try {
                                    ItalkLog.d("down:\u91cd\u65b0\u4e0b\u8f7dsha1" + position);
                                    destFile.delete();
                                    mode.setLocalPath("");
                                    if (mode.getDirectType() == 1) {
                                        mode.setStatus(5);
                                    }
                                    DbHelper.getInstance().updatePhonos(mode);
                                    // A hash mismatch is reported through onSuccessCallback with
                                    // an empty local path, not through onErrorCallback, and
                                    // setPhotosMsg is not called.
                                    if (null != callback)
                                        callback.onSuccessCallback(url, "", "");
                                    else
                                        removeByKey(url);
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    ItalkLog.d("down:\u4e0b\u8f7d\u6210\u529f2\u901a\u77e5+" + position);
                    // As in startDownload, a type 2 record with no remote thumbnail uses the full
                    // file as its thumbnail.
                    if (mode.getMsgType() == 2 && TextUtils.isEmpty(mode.getThumbRemotePath())) {
                        mode.setLocalThumbPath(localPath);
                    }
                    mode.setLocalPath(localPath);
                    mode.setStatus(4);
                    DbHelper.getInstance().updatePhonos(mode);
                }
                // A photo download has no FlyDownMediaMsgModel, so it is never a share.
                boolean isShare = false;
                // Reached after a valid thumbnail or a verified full file, and both kinds are
                // announced with setPhotosMsg.
                setPhotosMsg(mode, url, isThumb, isLoaclPath, isShare);
                if (null != callback) {
                    // The URL is passed as both of the first two arguments, where the other
                    // methods pass a name or an empty string second.
                    callback.onSuccessCallback(url, url, localPath);
                } else {
                    removeByKey(url);
                }
            }

            @Override
            public void onLoading(long progress, long total) {
                if (null != callback) {
                    ItalkLog.d("down", "\u5f53\u524d\u8fdb\u5ea6:ui" + progress + "/\u603b\u957f\u5ea6\uff1a" + total);
                    callback.onProgressCallback(url, progress * 100 / total);
                }
            }
        });

    }

    /**
     * Group list filled by allUpGroupImageVideoModel and read by setMsg; it keeps the last group
     * loaded by any call.
     */
    List<MediaMsgModel> photos;

    /**
     * Returns only the final path segment, so a stored or remote name with directories cannot
     * place the file in another folder: "a/b/c.png" gives "c.png".
     */
    private static String fileNameOnly(String name) {
        String base = new File(name).getName();
        // "." and ".." become an empty name instead of pointing at a directory.
        if (".".equals(base) || "..".equals(base)) {
            return "";
        }
        return base;
    }

    /**
     * True when every photo in the group has a non-empty thumb path (for thumbnails) or main path
     * (otherwise). An empty group gives true.
     */
    private boolean allUpGroupImageVideoModel(MediaMsgModel model, boolean isThumb) {
        // The list is stored in the photos field as a side effect, so setMsg can attach it to the
        // event it posts right after.
        photos = DbHelper.getInstance().getPhotosByclientId(model.getFatherClientMsgId(), model.getIsPrivate(), model.getChatType());
        // For example, three photos where one has an empty thumb path give false on the thumbnail
        // branch.
        if (isThumb) {
            for (MediaMsgModel photo : photos) {
                if (photo.getLocalThumbPath() == null || photo.getLocalThumbPath().isEmpty()) {
                    return false;
                }
            }
        } else {
            for (MediaMsgModel photo : photos) {
                if (photo.getLocalPath() == null || photo.getLocalPath().isEmpty()) {
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * True when every photo in the group has status 5, with the same answer for both values of
     * isThumb; an empty group gives true.
     */
    private boolean allFaileUpGroupImageVideoModel(MediaMsgModel model, boolean isThumb) {
        List<MediaMsgModel> modelList = DbHelper.getInstance().getPhotosByclientId(model.getFatherClientMsgId(), model.getIsPrivate(), model.getChatType());
        if (isThumb) {
            for (MediaMsgModel modell : modelList) {
                if (modell.getStatus() != 5) {
                    return false;
                }
            }
        } else {
            for (MediaMsgModel modell : modelList) {
                if (modell.getStatus() != 5) {
                    return false;
                }
            }
        }
        return true;
    }
}
