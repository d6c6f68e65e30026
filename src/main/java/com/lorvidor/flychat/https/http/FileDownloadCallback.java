package com.lorvidor.flychat.https.http;

import retrofit2.Call;

/**
 * Callback of a download: onLoading while the file is written, then onSuccess with the saved
 * file's path, or onFailure.
 */
public interface FileDownloadCallback<T> {
    void onSuccess(Call<T> call, retrofit2.Response<T> response, String localPath);

    void onFailure(Call<T> call, Throwable t);

    void onLoading(long progress, long total);
}
