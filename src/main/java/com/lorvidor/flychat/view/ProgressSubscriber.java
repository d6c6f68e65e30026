/*
 * Carries one request's answer through three stages: onStart may show a progress dialog, onNext
 * turns the raw body into a BaseResponse and hands the result to the Response callback, and
 * onError or onComplete close the dialog. The Response object supplies the target type for each
 * request code and also receives the outcome. The request code is passed back with every call, so
 * one Response can serve several requests.
 */
package com.lorvidor.flychat.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.view.dialog.GetRequestProgress;

import io.reactivex.subscribers.DisposableSubscriber;

import java.io.IOException;
import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Subscriber of an HttpUtils request: parses the answer as the BaseResponse type the Response
 * gives, then calls next with its data on code 0 and error otherwise; shows the loading dialog
 * meanwhile when asked to.
 */
public class ProgressSubscriber<E> extends DisposableSubscriber<ResponseBody> {
    private static final String TAG = "ProgressSubscriber";
    /**
     * Error code of a failure without a server answer (transport error, unreadable answer).
     */
    public static final int CODE_NO_ANSWER = -1;

    private final Context context;
    private final boolean showDialog;
    private final int requestCode;
    private final Response<E> response;
    /**
     * Set only in onStart and cleared by dismissDialog.
     */
    private Dialog dialog;

    public ProgressSubscriber(Context context, boolean showDialog, int requestCode, Response<E> response) {
        this.context = context;
        this.showDialog = showDialog;
        this.requestCode = requestCode;
        this.response = response;
    }

    @Override
    protected void onStart() {
        // A dialog needs an Activity window, so with any other Context, or with a finishing
        // Activity, the request runs without one. The dialog is shown before super.onStart, which
        // in DisposableSubscriber requests all items, so it is up before any data can arrive.
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new GetRequestProgress(context, true, false).mDialog;
            dialog.show();
        }
        super.onStart();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(ResponseBody body) {
        BaseResponse<E> base;
        try {
            // The Response picks the concrete BaseResponse type for this request code. When it has
            // none, the generic BaseResponse<Object> is used, which Gson fills with maps, lists
            // and primitives.
            Type type = response.getTypeToken(requestCode);
            if (type == null) {
                type = new TypeToken<BaseResponse<Object>>() {
                }.getType();
            }
            // body.string() reads the whole body. Any read or JSON failure lands in the catch and
            // is reported as CODE_NO_ANSWER without next being called.
            base = new Gson().fromJson(body.string(), type);
        } catch (Exception e) {
            ItalkLog.e(TAG, "unreadable answer: " + e);
            response.error(new ResponseErrorException(String.valueOf(e.getMessage()), CODE_NO_ANSWER), requestCode);
            return;
        }
        // Gson yields null for an empty body, and that case is reported like an unreadable answer.
        if (base == null) {
            response.error(new ResponseErrorException("empty answer", CODE_NO_ANSWER), requestCode);
        } else if (base.getCode() == 0) {
            try {
                response.next(base.getData(), requestCode);
            } catch (IOException e) {
                response.error(new ResponseErrorException(String.valueOf(e.getMessage()), CODE_NO_ANSWER), requestCode);
            }
        } else {
            ResponseErrorException error = new ResponseErrorException(base.getMessage() == null ? "" : base.getMessage(), base.getCode());
            error.setData(base.getData());
            response.error(error, requestCode);
        }
    }

    @Override
    public void onError(Throwable t) {
        // The dialog is closed before the error is reported. The text of the error is the
        // throwable's message, or its toString when the message is null.
        dismissDialog();
        String message = t.getMessage() != null ? t.getMessage() : t.toString();
        response.error(new ResponseErrorException(message, CODE_NO_ANSWER), requestCode);
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is always cleared, so repeated calls do nothing.
        dialog = null;
    }
}
