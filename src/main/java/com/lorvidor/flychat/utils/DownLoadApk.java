package com.lorvidor.flychat.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.lorvidor.flychat.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a new app version to the app's files ("update/update.apk") and starts the system
 * installer for it.
 */
public class DownLoadApk {
    private static final String TAG = "DownLoadApk";
    private final String url;
    private final File apkFile;

    public DownLoadApk(String url) {
        this.url = url;
        File dir = new File(App.getInstance().getFilesDir(), "update");
        this.apkFile = new File(dir, "update.apk");
    }

    /**
     * Downloads on a background thread and reports on the main thread; progress is in bytes
     * (total is 0 when the server gives no length). onlyIfMissing skips the download when the
     * file is already there.
     */
    public void downloadApk(final FileDownloaderUtils.DownloadCallBack callBack, boolean onlyIfMissing) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (onlyIfMissing && apkFile.isFile()) {
            main.post(callBack::onFinish);
            return;
        }
        main.post(callBack::onStart);
        new Thread(() -> {
            File dir = apkFile.getParentFile();
            File part = new File(dir, "update.apk.part");
            Request request = new Request.Builder().url(url).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                final int total = (int) Math.max(0, body.contentLength());
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[16 * 1024];
                    int read;
                    int done = 0;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        final int current = done;
                        main.post(() -> callBack.onProgress(current, total));
                    }
                }
                if (!part.renameTo(apkFile)) {
                    throw new IOException("cannot move " + part);
                }
                main.post(callBack::onFinish);
            } catch (IOException | RuntimeException e) {
                ItalkLog.e(TAG, "download failed: " + e);
                part.delete();
                main.post(() -> callBack.onFail(e));
            }
        }, "DownLoadApk").start();
    }

    /**
     * Hands the downloaded file to the package installer.
     */
    public void installApk(Context context) {
        if (!apkFile.isFile()) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ItalkLog.e(TAG, "no installer: " + e);
        }
    }
}
