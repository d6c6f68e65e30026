package com.lorvidor.flychat.https.http;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Callback of an upload: onLoading while the body is written, then onSuccess or onFailure.
 */
public abstract class RetrofitCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, retrofit2.Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            onFailure(call, new java.io.IOException("HTTP " + response.code() + " " + response.message()));
        }
    }

    public abstract void onSuccess(Call<T> call, retrofit2.Response<T> response);

    public abstract void onLoading(long total, long progress);
}
