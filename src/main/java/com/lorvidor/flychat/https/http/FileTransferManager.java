/*
 * Moves chat media and other files between the device and the server, running blocking work on a
 * fixed pool of three background threads and posting every callback to the main thread. A
 * break-point upload hashes the file with SHA-1, asks the server whether it already holds that
 * hash, and sends the bytes only when the answer carries no raw path. Each such upload is tracked
 * under one key in two maps, runningTasks for cancelling and uploadFileTasks for the callback, and
 * both entries are dropped once its result is delivered. Simple uploads and downloads are not kept
 * in those maps. Downloads stream the body to a file, posting progress and then the saved path.
 * The Retrofit service here uses ThirdLibs' OkHttp client, so that client's interceptor and
 * timeouts apply to every transfer.
 */
package com.lorvidor.flychat.https.http;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lorvidor.flychat.activity.HandleShareActivity;
import com.lorvidor.flychat.adapter.FlyFileSendCallback;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.entity.MindFileInfo;
import com.lorvidor.flychat.https.http.model.ContinueTransferDto;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.ItalkLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * File uploads (chat media by break point, i.e. skipped when the server already has the file's
 * sha1; stickers, feedback, shares) and downloads. Work runs on a background pool; callbacks
 * come on the main thread.
 */
public class FileTransferManager {
    private static final String TAG = "FileTransferManager";

    /**
     * Upload callbacks by task key (the local file path or the client message id).
     */
    public static Map<String, FlyFileSendCallback> uploadFileTasks = new ConcurrentHashMap<>();

    /**
     * Created lazily by getInstance; all transfers share its pool and service.
     */
    private static FileTransferManager instance;
    /**
     * Break-point uploads in flight, keyed like uploadFileTasks. A new upload under an existing
     * key replaces and cancels the older Task, and deliverUpload checks identity against this map,
     * so only the newest task for a key can report.
     */
    private static final Map<String, Task> runningTasks = new ConcurrentHashMap<>();

    /**
     * At most three transfers run at once and further work waits in the queue. Break-point uploads
     * and downloads share this pool, while uploadSimple goes through OkHttp's own dispatcher
     * instead. Daemon threads do not keep the process alive on their own.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "file-transfer");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Retrofit is built without a converter, so both calls return raw ResponseBody: upload parses
     * it with MindFileInfo.jsonToMind and download streams it to disk.
     */
    private final TransferService service;

    /**
     * The transfer calls, which need a Call for their callbacks and paths of their own.
     */
    private interface TransferService {
        /**
         * encoded = true puts a value such as api/v2/chitchat/uploadFile into the url as written,
         * slashes included, relative to the base url.
         */
        @Multipart
        @POST("{path}")
        Call<ResponseBody> upload(@Path(encoded = true, value = "path") String path, @PartMap Map<String, RequestBody> parameters,
                                  @Part MultipartBody.Part file, @Header("act_name") String actName);

        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url, @Header("act_name") String actName);
    }

    /**
     * Holds one break-point upload: the dto with its inputs and the server's answers, the Future
     * running it on the pool, and the Retrofit Call once the file is being sent. call stays null
     * while hashing and querying the break point, so a cancel in that phase works only through the
     * future.
     */
    private static class Task {
        final ContinueTransferDto dto;
        Future<?> future;
        Call<?> call;

        Task(ContinueTransferDto dto) {
            this.dto = dto;
        }

        /**
         * Cancels the HTTP call, which makes its blocking execute() throw, then the future,
         * interrupting the thread if it is running; a field that is still null is skipped.
         */
        void cancel() {
            if (call != null) {
                call.cancel();
            }
            if (future != null) {
                future.cancel(true);
            }
        }
    }

    private FileTransferManager() {
        // A slash is appended because AppConfig keeps its addresses without one, and Retrofit
        // rejects a base url that does not end in /.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.DOMAIN + "/")
                .client(ThirdLibs.getInstance().getClient())
                // answers reach the screens on the main thread, as Retrofit does on a device (as in ThirdLibs)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
        service = retrofit.create(TransferService.class);
    }

    /**
     * Synchronized so concurrent first calls still build only one instance, with one pool and one
     * service.
     */
    public static synchronized FileTransferManager getInstance() {
        if (instance == null) {
            instance = new FileTransferManager();
        }
        return instance;
    }

    /**
     * Stops every upload and forgets all tasks.
     */
    public static void clear() {
        // Only break-point uploads live in runningTasks, so downloads and simple uploads keep
        // going.
        for (Task task : runningTasks.values()) {
            task.cancel();
        }
        runningTasks.clear();
        // This also drops callbacks registered under keys that have no running task.
        uploadFileTasks.clear();
    }

    public void removeUploadFileTasks(String key) {
        // Removing the task from the map first means a result it has already posted finds no match
        // in deliverUpload and is dropped without any callback.
        Task task = runningTasks.remove(key);
        if (task != null) {
            task.cancel();
        }
        // The callback is removed even when no task was running under key.
        uploadFileTasks.remove(key);
    }

    /**
     * Stops the uploads of the message msgId.
     */
    public void clearByMsgId(long msgId, int isPrivate) {
        clearWhere(msgId, isPrivate, false);
    }

    /**
     * Stops the uploads of the conversation localId.
     */
    public void clearByLocalId(long localId, int isPrivate) {
        clearWhere(localId, isPrivate, true);
    }

    /**
     * Walks the live map and removes matches through its iterator, which a ConcurrentHashMap
     * allows while other threads add entries. A task matches when its message has the same
     * isPrivate and, depending on byLocalId, the same localId or msgId; tasks without a
     * MsgTemporaryModel never match. For example, clearByMsgId(42, 0) cancels every task whose
     * message has msgId 42 and isPrivate 0, whatever its localId.
     */
    private void clearWhere(long id, int isPrivate, boolean byLocalId) {
        Iterator<Map.Entry<String, Task>> it = runningTasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Task> entry = it.next();
            MsgTemporaryModel msg = entry.getValue().dto.getMsgTemporaryModel();
            if (msg != null && msg.getIsPrivate() == isPrivate && (byLocalId ? msg.getLocalId() : msg.getMsgId()) == id) {
                entry.getValue().cancel();
                it.remove();
                uploadFileTasks.remove(entry.getKey());
            }
        }
    }

    /**
     * Uploads a chat file (type 2 image, 3 video, 4 voice, 6 file). First asks
     * chitchat/getBreakPoint whether the server has the file's sha1; if not, sends it to
     * chitchat/uploadFile. The callback registered under key hears onLoading, then onSuccess with
     * the server's code and file info, or onFailure; the key is then dropped.
     */
    public void uploadFileByBreakPoint(final String actName, final String key, MsgTemporaryModel msgTemporaryModel, MediaMsgModel mediaMsgModel,
                                       final File file, int recType, long recId, int type, FlyFileSendCallback callback) {
        // An existing callback under key is kept and the new one is ignored, so a repeated upload
        // of the same key reports to the first registrant.
        if (!uploadFileTasks.containsKey(key)) {
            uploadFileTasks.put(key, callback);
        }
        final ContinueTransferDto dto = new ContinueTransferDto();
        dto.setFile(file);
        dto.setRecType(recType);
        dto.setRecId(recId);
        dto.setType(type);
        // The length is read here on the caller's thread; a file that does not exist gives 0.
        dto.setFileSize(file.length());
        dto.setMsgTemporaryModel(msgTemporaryModel);
        dto.setMediaMsgModel(mediaMsgModel);
        dto.setKey(key);
        final Task task = new Task(dto);
        Task previous = runningTasks.put(key, task);
        if (previous != null) {
            previous.cancel();
        }
        // Hashing, the break-point query and the upload all run on the pool thread. The Future is
        // kept so Task.cancel can interrupt them.
        task.future = executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    dto.setSha1(sha1(file));
                    BaseResponse<MindFileInfo> result = fetchBreakPoint(actName, dto);
                    // The upload is skipped only when the query answered code 0 with data carrying
                    // a non-empty raw path. Any other answer, including null from fetchBreakPoint,
                    // sends the file.
                    if (result == null || result.getData() == null || isEmpty(result.getData().getRawPath())) {
                        result = upload(actName, task);
                    }
                    deliverUpload(key, task, result);
                } catch (Exception e) {
                    ItalkLog.e(TAG, "upload " + key + " failed: " + e);
                    deliverUpload(key, task, null);
                }
            }
        });
    }

    /**
     * Runs synchronously on the pool thread through ThirdLibs' shared service. When a body
     * arrives, its data is stored on the dto even with a non-zero code, but only an envelope with
     * code 0 is returned; a missing body or an error code gives null.
     */
    private BaseResponse<MindFileInfo> fetchBreakPoint(String actName, ContinueTransferDto dto) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        params.put("sha1", dto.getSha1());
        params.put("fileSize", String.valueOf(dto.getFileSize()));
        params.put("type", String.valueOf(dto.getType()));
        String url = HttpUtils.getUrlByParams(params, "api/v2/chitchat/getBreakPoint");
        retrofit2.Response<BaseResponse<MindFileInfo>> response = ThirdLibs.getInstance().getHttpService()
                .getBreakPoint(url, HttpCallCancelHelper.getInstance().getHeaderActName(actName, url)).execute();
        BaseResponse<MindFileInfo> body = response.body();
        if (body != null) {
            dto.setBreakPointModel(body.getData());
        }
        return body != null && body.getCode() == 0 ? body : null;
    }

    /**
     * Sends the file and its metadata as multipart to chitchat/uploadFile and parses the answer
     * with MindFileInfo.jsonToMind. A non-2xx status or an empty body throws IOException, which
     * the caller turns into onFailure.
     */
    private BaseResponse<MindFileInfo> upload(String actName, final Task task) throws IOException {
        final ContinueTransferDto dto = task.dto;
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("tokenId", ThirdLibs.textPart(UCManager.getInstance().getTokenId()));
        parts.put("recType", ThirdLibs.textPart(String.valueOf(dto.getRecType())));
        parts.put("recId", ThirdLibs.textPart(String.valueOf(dto.getRecId())));
        parts.put("type", ThirdLibs.textPart(String.valueOf(dto.getType())));
        parts.put("sha1", ThirdLibs.textPart(dto.getSha1()));
        parts.put("fileSize", ThirdLibs.textPart(String.valueOf(dto.getFileSize())));
        MultipartBody.Part filePart = ThirdLibs.filePart(dto.getFile(), new ThirdLibs.ProgressListener() {
            @Override
            public void onProgress(final long total, final long written) {
                // The callback is looked up on every progress event, so once removeUploadFileTasks
                // drops the key no more onLoading is posted. total > 0 suppresses progress when
                // the length is unknown.
                final FlyFileSendCallback callback = uploadFileTasks.get(dto.getKey());
                if (callback != null && total > 0) {
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoading(dto.getKey(), total, written);
                        }
                    });
                }
            }
        });
        String path = "api/v2/chitchat/uploadFile";
        Call<ResponseBody> call = service.upload(path, parts, filePart, HttpCallCancelHelper.getInstance().getHeaderActName(actName, path));
        // The call is stored before execute so Task.cancel can abort the transfer while this
        // thread blocks on it.
        task.call = call;
        retrofit2.Response<ResponseBody> response = call.execute();
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("HTTP " + response.code());
        }
        return MindFileInfo.jsonToMind(response.body().string());
    }

    /**
     * Runs on the main thread. A task that was replaced or removed after posting finds another
     * entry or none in runningTasks and reports nothing. Otherwise a null result means onFailure,
     * and any other result means onSuccess with its code; that code need not be 0 when the result
     * came from upload. Missing data is replaced by an empty MindFileInfo. Both map entries are
     * then removed, so the key can be used again.
     */
    private void deliverUpload(final String key, final Task task, final BaseResponse<MindFileInfo> result) {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (runningTasks.get(key) != task) {
                    return;
                }
                FlyFileSendCallback callback = uploadFileTasks.get(key);
                if (callback != null) {
                    if (result == null) {
                        callback.onFailure(key);
                    } else {
                        callback.onSuccess(key, result.getData() != null ? result.getData() : new MindFileInfo(), result.getCode());
                    }
                }
                runningTasks.remove(key);
                uploadFileTasks.remove(key);
            }
        });
    }

    public void uploadFaceFile(File file, String actName, String tokenId, RetrofitCallback<ResponseBody> callback) {
        uploadSimple("api/v2/stickers/uploadFile", actName, file, tokenParts(tokenId), callback);
    }

    public void uploadFeedBackFile(String actName, File file, String tokenId, RetrofitCallback<ResponseBody> callback) {
        uploadSimple("api/v2/feedback/uploadFile", actName, file, tokenParts(tokenId), callback);
    }

    /**
     * Uploads a file shared into the conversation localId (fileType as in uploadFileByBreakPoint), under the
     * share screen's page name, which that screen marks alive (HttpCallCancelHelper cancels share uploads of
     * any other page). The caller hands its remote path second.
     */
    public void uploadShareMessage(File file, String remotePath, int chatType, long localId, int fileType, RetrofitCallback<ResponseBody> callback) {
        // recId carries localId and recType carries chatType, next to the current user's tokenId.
        Map<String, RequestBody> parts = tokenParts(UCManager.getInstance().getTokenId());
        parts.put("recType", ThirdLibs.textPart(String.valueOf(chatType)));
        parts.put("recId", ThirdLibs.textPart(String.valueOf(localId)));
        parts.put("type", ThirdLibs.textPart(String.valueOf(fileType)));
        // The page name is fixed to HandleShareActivity.ACT_NAME whatever the caller, so the share
        // screen's state decides whether the call is cancelled.
        uploadSimple("api/v2/chitchat/uploadFile/share", HandleShareActivity.ACT_NAME, file, parts, callback);
    }

    /**
     * Returns a new mutable map so the caller can add more parts to it.
     */
    private Map<String, RequestBody> tokenParts(String tokenId) {
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("tokenId", ThirdLibs.textPart(tokenId));
        return parts;
    }

    /**
     * These uploads are not kept in runningTasks, so clear() cannot stop them. Retrofit's enqueue
     * runs them on OkHttp's dispatcher rather than this pool; RetrofitCallback turns a non-2xx
     * answer into onFailure, and progress reaches callback.onLoading through filePart.
     */
    private void uploadSimple(String path, String actName, File file, Map<String, RequestBody> parts, final RetrofitCallback<ResponseBody> callback) {
        MultipartBody.Part filePart = ThirdLibs.filePart(file, callback);
        service.upload(path, parts, filePart, HttpCallCancelHelper.getInstance().getHeaderActName(actName, path)).enqueue(callback);
    }

    public void downLoadFile(String actName, String fileName, String url, boolean isThumb, FileDownloadCallback<ResponseBody> callback) {
        // A name ending in .zip gets a folder of its own: calc.zip, for example, is saved as
        // calc/<millis>_calc.zip inside the download folder.
        download(actName, fileName, url, isThumb, fileName.endsWith(".zip"), callback);
    }

    public void downLoadFile(String actName, String fileName, String url, boolean isThumb, MediaMsgModel mediaMsgModel,
                             FileDownloadCallback<ResponseBody> callback) {
        // This overload never uses a folder of its own, even for a .zip name.
        download(actName, fileName, url, isThumb, false, callback);
    }

    /**
     * Downloads a file of a merged (forwarded) message.
     */
    public void startMixedModelFileDownload(String actName, String fileName, String url, FileDownloadCallback<ResponseBody> callback) {
        download(actName, fileName, url, false, false, callback);
    }

    /**
     * Saves url into the app's download folder (thumbnails into its cache) as fileName; with ownFolder (a
     * mini-program's zip, IMDownloadManager.startDownloadZip) into a folder of its own there, named as the zip,
     * which AppletWebActivity unpacks it into and keeps as the program's folder.
     */
    private void download(final String actName, final String fileName, final String url, final boolean isThumb,
                          final boolean ownFolder, final FileDownloadCallback<ResponseBody> callback) {
        // The Call is created on the caller's thread and executed on the pool. It is never put
        // into runningTasks, so neither clear() nor removeUploadFileTasks stops a download.
        final Call<ResponseBody> call = service.download(url, HttpCallCancelHelper.getInstance().getHeaderActName(actName, url));
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final retrofit2.Response<ResponseBody> response = call.execute();
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code() + " " + url);
                    }
                    // Files are kept as <millis>_<name>, which readers such as AppletWebActivity take apart.
                    File dir = ownFolder ? new File(downloadDir(isThumb), fileName.substring(0, fileName.length() - ".zip".length())) : downloadDir(isThumb);
                    // The result of mkdirs is not checked; a folder that cannot be made shows up
                    // as an exception from FileOutputStream and so as onFailure.
                    dir.mkdirs();
                    // Thumbnails keep the bare name, so fetching the same one again overwrites it.
                    // Other files get a millisecond prefix, so repeated downloads are kept side by
                    // side.
                    final File dest = new File(dir, isThumb ? fileName : System.currentTimeMillis() + "_" + fileName);
                    // The file is written completely on this thread before onSuccess is posted.
                    // The main Handler runs posts in order, so every onLoading of this download
                    // arrives before onSuccess.
                    writeBody(response.body(), dest, callback);
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(call, response, dest.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            // The exception, whether from the HTTP call or from writing the file,
                            // is passed to onFailure on the main thread.
                            callback.onFailure(call, e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Copies the body in 8 KiB chunks, with both streams closed by try-with-resources even on
     * failure. contentLength() is -1 when the server sends no length, and then no progress is
     * posted. Each chunk posts onLoading(progress, total) in that order, the reverse of
     * RetrofitCallback.onLoading(total, progress).
     */
    private void writeBody(ResponseBody body, File dest, final FileDownloadCallback<ResponseBody> callback) throws IOException {
        final long total = body.contentLength();
        long written = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                written += n;
                if (total > 0) {
                    // written keeps changing, so its value at this chunk is copied into a final
                    // local for the posted Runnable.
                    final long progress = written;
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoading(progress, total);
                        }
                    });
                }
            }
        }
    }

    /**
     * Each call makes a Handler on the main Looper; posts made from one thread run there in the
     * order they were made.
     */
    private static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static File downloadDir(boolean isThumb) {
        Context context = App.getInstance();
        // getExternalFilesDir returns null when shared storage is not available, and files then go
        // to the internal files folder.
        File dir = isThumb ? context.getCacheDir() : context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Streams the whole file through SHA-1 and writes the 20-byte digest as 40 lowercase hex
     * characters, two per byte. For 0xAB, (b >> 4) & 0xF gives 10, which is 'a', and b & 0xF gives
     * 11, which is 'b'. The mask is needed because bytes are signed: 0xAB is -85, and -85 >> 4 is
     * -6.
     */
    private static String sha1(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
