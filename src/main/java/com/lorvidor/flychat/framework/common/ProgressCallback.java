/*
 * Reports upload or download progress, success with URL and filename, or error, keyed per
 * transfer.
 */
package com.lorvidor.flychat.framework.common;

public interface ProgressCallback {
    void onProgressCallback(String key, double percent);

    void onSuccessCallback(String key, String url, String filename);

    void onErrorCallback(String key, String errorCode, String errorInfo);

}
