package com.lorvidor.flychat.utils;

/**
 * Progress callbacks of a file download (see DownLoadApk). They arrive on the main thread.
 */
public class FileDownloaderUtils {

    public interface DownloadCallBack {
        void onStart();

        void onProgress(int current, int total);

        void onFinish();

        void onFail(Throwable ex);
    }
}
