/*
 * Manages the user's sticker collection: it adds images as stickers, deletes them, moves them to
 * the top, refreshes the list from the server and shows a long-press popup for one sticker. Adding
 * a sticker runs as a chain. A local file is checked and, if WebPUtil allows it, compressed to
 * WebP. It is then uploaded by uploadFaceFile, and the returned URL is registered by addStickers,
 * which saves the StickerModel and reports ACTION_STICKER_ADD. A static ProgressDialog field is
 * shared across these calls, and each branch that ends the chain dismisses it. Callers learn about
 * changes through the StickerCall interface or a StickerEvent on EventBus.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.entity.StickerFileInfo;
import com.lorvidor.flychat.entity.user.SetProfile;
import com.lorvidor.flychat.event.StickerEvent;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.FileTransferManager;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.RetrofitCallback;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.RequestStickerCallBcak;
import com.lorvidor.flychat.model.RequestStickerModel;
import com.lorvidor.flychat.model.litepalmodel.StickerModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.WebPUtil;
import com.lorvidor.italk.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 *Description: Manager about sticker.
 */
public class StickerManager {

    /**
     * These four codes are the actionType values passed to StickerCall, and the refresh code is
     * also carried by StickerEvent.
     */
    public static final int ACTION_STICKER_ADD = 2222;
    public static final int ACTION_STICKER_DELETE = 2223;
    public static final int ACTION_STICKER_TOP = 2224;
    public static final int ACTION_STICKER_REFRESH_CHAT = 2225;

    /**
     * Implemented by screens that show stickers; every method here accepts null for it and then
     * skips the notification.
     */
    public interface StickerCall {
        void stickerAction(StickerModel model, final int actionType);
    }

    /**
     * A progress Dialog to indicate that sticker has some changes, such as to add a sticker.
     */
    private static ProgressDialog addStickersProgressDialog;

    /**
     * The field is cleared only while the dialog is still showing. A dialog already dismissed
     * elsewhere stays referenced until the next add replaces it.
     */
    public static void disAddStickersProgressDialog() {
        if (addStickersProgressDialog != null && addStickersProgressDialog.isShowing()) {
            addStickersProgressDialog.dismiss();
            addStickersProgressDialog = null;
        }
    }

    /**
     * @param filePaths local url, much more images will be added to sticker list.
     * @param call      If Activity does not implement this interface, that is ok, just null.
     */
    public static void addStickersByLocalUrls(final Context context,
                                              final String actName,
                                              List<String> filePaths,
                                              final StickerCall call) {
        // A null or empty list shows no dialog and starts no work.
        if (filePaths != null && filePaths.size() > 0) {
            //Show progress dialog, hint "to add sticker."
            addStickersProgressDialog = ProgressDialog.show(context, null, context.getString(R.string.add_face));

            for (String localUrl : filePaths) {
                ItalkLog.sysOut("add local sticker:" + localUrl);
                addStickersByLocalUrl(context, actName, localUrl, addStickersProgressDialog, call);
            }
        }
    }

    /**
     * @param dialog   Progress Dialog, shown before add sticker
     * @param call     If Activity does not implement this interface, that is ok, just null.
     */
    public static void addStickersByLocalUrl(final Context context,
                                             final String actName,
                                             final String localUrl,
                                             final ProgressDialog dialog,
                                             StickerCall call) {
        // If the path does not exist, the method returns without a toast and without dismissing
        // the dialog it was given.
        File fi = new File(localUrl);
        if (fi.exists()) {
            // Images that WebPUtil accepts are converted before upload. Others are uploaded as
            // they are, and the original path is still recorded as the local copy.
            if (WebPUtil.isCanCompressToWebP(fi.getPath())) {
                WebPUtil.compress(fi.getPath(), path -> {
                    // An empty result path means the compression failed, so the chain stops here
                    // with an error toast.
                    if (TextUtils.isEmpty(path)) {
                        if (Utils.isDestroy(context)) {
                            return;
                        }
                        Utils.showShortToast(context, context.getString(R.string.image_compress_error));
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        File file = new File(path);
                        if (file.exists()) {
                            // The compressed file is uploaded, but localUrl (the original image)
                            // is passed on as the local copy to record, not the compressed file.
                            uploadFaceFile(context, actName, file, localUrl, dialog, call);
                        } else {
                            if (Utils.isDestroy(context)) {
                                return;
                            }
                            Utils.showShortToast(context, context.getString(R.string.file_upload_error));
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }
                });
            } else {
                uploadFaceFile(context, actName, fi, localUrl, dialog, call);
            }
        }
    }

    /**
     * Adds a sticker seen in a chat message. An existing server URL is reused; otherwise the local
     * file is uploaded first.
     */
    public static void addStickersByMsg(final Context context, final String actName, final String stickerUrl, final String localUrl, final int stickerId, final StickerCall call) {
        //Show progress dialog, hint "to add sticker."
        addStickersProgressDialog = ProgressDialog.show(context, null, context.getString(R.string.add_face));

        // Both a non-empty URL and a non-zero id are needed to skip the upload. For example, a
        // message with stickerId 0 is re-uploaded from localUrl even if it has a URL.
        if (!TextUtils.isEmpty(stickerUrl) && stickerId != 0) {
            addStickers(context, actName, stickerUrl, localUrl, addStickersProgressDialog, call);
        } else {
            File file = new File(localUrl);
            if (file.exists()) {
                if (WebPUtil.isCanCompressToWebP(file.getPath())) {
                    WebPUtil.compress(file.getPath(), path -> {
                        if (TextUtils.isEmpty(path)) {
                            if (Utils.isDestroy(context)) {
                                return;
                            }
                            Utils.showShortToast(context, context.getString(R.string.image_compress_error));
                            if (addStickersProgressDialog != null && addStickersProgressDialog.isShowing()) {
                                addStickersProgressDialog.dismiss();
                            }
                        } else {
                            File fileNew = new File(path);
                            if (fileNew.exists()) {
                                uploadFaceFile(context, actName, fileNew, localUrl, addStickersProgressDialog, call);
                            } else {
                                if (Utils.isDestroy(context)) {
                                    return;
                                }
                                Utils.showShortToast(context, context.getString(R.string.file_upload_error));
                                if (addStickersProgressDialog != null && addStickersProgressDialog.isShowing()) {
                                    addStickersProgressDialog.dismiss();
                                }
                            }
                        }
                    });
                } else {
                    uploadFaceFile(context, actName, file, localUrl, addStickersProgressDialog, call);
                }
            } else {
                // Unlike the other error branches, this one does not check whether the context is
                // destroyed before showing the toast.
                Utils.showShortToast(context, context.getString(R.string.file_upload_error));
                if (addStickersProgressDialog != null && addStickersProgressDialog.isShowing()) {
                    addStickersProgressDialog.dismiss();
                }
            }
        }
    }

    /**
     * mFile is the file actually sent, and originFile is the path saved as the sticker's local
     * copy once it is registered.
     */
    public static void uploadFaceFile(final Context context, final String actName, File mFile, final String originFile,
                                      final ProgressDialog mProgressDialog, final StickerCall stickerCall) {
        FileTransferManager.getInstance().uploadFaceFile(mFile, actName, UCManager.getInstance().getTokenId(), new RetrofitCallback<ResponseBody>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ResponseBody body = response.body();
                    // body.string() consumes the body, so it is read once. Any failure here,
                    // including a null body or unparsable JSON, is printed and reported to the user.
                    StickerFileInfo mFileInfo = StickerFileInfo.jsonToFile(body.string());
                    // A null parse result falls through to the same toast and dismissal as a
                    // thrown exception.
                    if (mFileInfo != null) {
                        ItalkLog.sysOut("upload sticker success:" + mFileInfo.getStickerUrl());
                        // Registration takes over the dialog from here, so this branch returns
                        // without dismissing it.
                        addStickers(context, actName, mFileInfo.getStickerUrl(), originFile, mProgressDialog, stickerCall);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (Utils.isDestroy(context)) {
                    return;
                }
                Utils.showShortToast(context, context.getString(R.string.file_upload_error));
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Cancelled calls, as recognised by HttpCallCancelHelper from the message text,
                // end silently and leave the dialog open.
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                // Other failures close the dialog but show no toast.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onLoading(long total, long progress) {
            }
        });
    }

    /**
     * Registers an uploaded or existing sticker URL with the user's collection on the server, then
     * stores it locally. The token is read once and also used to check the response.
     */
    public static void addStickers(final Context context, final String actName, final String stickerUrl, final String localUrl, final ProgressDialog mProgressDialog, final StickerCall call) {
        String tokenId = UCManager.getInstance().getTokenId();
        Map<String, String> map = new HashMap<>();
        map.put("tokenId", tokenId);
        map.put("stickerUrl", stickerUrl);

        // 12345 is the postMethodType passed through to this callback; the same value is used for
        // delete and top.
        HttpUtils.doPostFormMap(context, actName, "api/v2/stickers", map, false, 12345,
                new com.lorvidor.flychat.https.http.Response<Object>() {
                    @Override
                    public void next(Object model, int postMethodType) throws IOException {
                        // If the session token changed while the request was in flight, the result
                        // is dropped, so a sticker is never saved under a different login. The
                        // dialog stays open in that case.
                        if (!tokenId.equals(UCManager.getInstance().getTokenId())) {
                            return;
                        }
                        // The cast relies on getTypeToken below, which declares the payload as
                        // StickerModel.
                        StickerModel stickerModel = (StickerModel)model;
                        if (stickerModel != null) {
                            ItalkLog.sysOut("stickers add success localurl:" + localUrl);
                            // Recording the local path lets setStickerImage load the image from
                            // disk instead of downloading it.
                            if (!TextUtils.isEmpty(localUrl)) {
                                stickerModel.setLocalUrl(localUrl);
                            }
                            // The database save and the StickerCall run before the destroyed
                            // check, so they happen even after the screen has closed; only the
                            // dialog and toast are skipped.
                            DbHelper.getInstance().saveOrUpdateSticker(stickerModel);
                            if (call != null) {
                                call.stickerAction(stickerModel, ACTION_STICKER_ADD);
                            }
                        }

                        ItalkLog.sysOut("stickers add success");
                        if (Utils.isDestroy(context)) {
                            return;
                        }

                        //If activity showed a progress dialog, dismiss it.
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Utils.showLongToast(context, context.getString(R.string.add_to_face_success2));
                    }

                    @Override
                    public void error(ResponseErrorException e, int postMethodType) {
                        if (Utils.isDestroy(context)) {
                            return;
                        }
                        HttpErrorManager.showErrorToast(e);
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public Type getTypeToken(int postMethodType) {
                        Type type = new TypeToken<BaseResponse<StickerModel>>() {
                        }.getType();
                        return type;
                    }
                });
    }

    /**
     * Removal from the UI does not wait for the server: the callback fires first. A server error
     * only shows a toast, and callers are not told to restore the sticker.
     */
    public static void deleteSticker(final Context context, final String actName, final StickerModel stickerModel, final StickerCall call) {
        if (call != null) {
            call.stickerAction(stickerModel, ACTION_STICKER_DELETE);
        }

        // The numeric sticker id is turned into a string by concatenating it with "".
        HttpUtils.deletesticker(context, actName, stickerModel.getStickerId() + "", false, 12345,
                new com.lorvidor.flychat.https.http.Response<Object>() {
                    @Override
                    public void next(Object model, int postMethodType) throws IOException {
                        if (Utils.isDestroy(context)) {
                            return;
                        }
                        // The local row is deleted only on server success and only while the
                        // context is alive.
                        DbHelper.getInstance().deleteStickerById(stickerModel.getStickerId());

                        Utils.showLongToast(context, context.getString(R.string.delete_face_success));
                    }

                    @Override
                    public void error(ResponseErrorException e, int postMethodType) {
                        if (Utils.isDestroy(context)) {
                            return;
                        }
                        HttpErrorManager.showErrorToast(e);
                    }

                    @Override
                    public Type getTypeToken(int postMethodType) {
                        // The delete response is parsed as a SetProfile payload, which the success
                        // handler never reads.
                        Type type = new TypeToken<BaseResponse<SetProfile>>() {
                        }.getType();
                        return type;
                    }
                });
    }

    /**
     * Unlike delete, the top action is reported to the caller only after the server confirms it.
     */
    public static void topSticker(final Context context, final String actName, final StickerModel stickerModel, final StickerCall call) {
        HttpUtils.topSticker(context, actName, stickerModel.getStickerId() + "", true, 12345,
                new com.lorvidor.flychat.https.http.Response<Object>() {
                    @Override
                    public void next(Object model, int postMethodType) throws IOException {
                        if (Utils.isDestroy(context)) {
                            return;
                        }
                        if (call != null) {
                            call.stickerAction(stickerModel, ACTION_STICKER_TOP);
                        }
                    }

                    @Override
                    public void error(ResponseErrorException e, int postMethodType) {
                        if (Utils.isDestroy(context)) {
                            return;
                        }
                        HttpErrorManager.showErrorToast(e);
                    }

                    @Override
                    public Type getTypeToken(int postMethodType) {
                        Type type = new TypeToken<BaseResponse<SetProfile>>() {
                        }.getType();
                        return type;
                    }
                });
    }

    //Get sticker list of current user from server.
    public static void getStickers(Activity activity, String actName) {
        // Replaces the whole local sticker table with the server's list, keeping known local
        // copies.
        HttpsGetRequestHelper.getStickers(activity, actName, new RequestStickerCallBcak() {
            @Override
            public void callBack(RequestStickerModel mModel) {
                List<StickerModel> mList = mModel.getStickers();
                if (mList != null && mList.size() > 0) {
                    for (StickerModel m : mList) {
                        // The local path comes from the database's remote-to-local mapping and is
                        // kept only while that file still exists on disk. Stickers without a local
                        // path load from their URL.
                        String localUrl = DbHelper.getInstance().getLocalPathByRawRemotePath(m.getStickerUrl());
                        if (!TextUtils.isEmpty(localUrl)) {
                            File file = new File(localUrl);
                            if (file.exists()) {
                                m.setLocalUrl(localUrl);
                            }
                        }
                    }

                    // The table is cleared and then refilled, so stickers removed on the server
                    // also disappear locally.
                    DbHelper.getInstance().deleteStickers();
                    DbHelper.getInstance().saveStickers(mList);
                } else {
                    // An empty or missing server list empties the local table.
                    DbHelper.getInstance().deleteStickers();
                }

                // A null model with ACTION_STICKER_REFRESH_CHAT tells listeners to reload the
                // whole list rather than a single sticker.
                EventBus.getDefault().post(new StickerEvent(null, StickerManager.ACTION_STICKER_REFRESH_CHAT));
                // This records that the list has been fetched at least once in the app's one-time
                // state.
                App.getInstance2().getOnlyonceModel().setStickerManagerGetStickers(true);
            }
        });
    }

    /**
     * @param view          the anchor view for displaying popupwindow
     * @param stickerModel  current sticker
     * @param who           who this sticker belongs to.
     * @param stickerCall   call back
     */
    public static void showStickerPopwindow(final Context context, final String actName, View view, final StickerModel stickerModel, int who, StickerCall stickerCall) {
        // Without an anchor view there is nothing to position against, so no popup is shown.
        if (view == null) {
            return;
        }

        View mContentView = View.inflate(context, R.layout.layout_pop_sticker, null);

        TextView tvTop = (TextView) mContentView.findViewById(R.id.tvTop);
        TextView tvLine = (TextView) mContentView.findViewById(R.id.tvLine);
        TextView tvDelete = (TextView) mContentView.findViewById(R.id.tvDelete);
        ImageView ivSticker = (ImageView) mContentView.findViewById(R.id.ivSticker);

        // The popup itself wraps its content. These dp sizes are used only to place it; on a
        // display where 1dp is 2px, they give 240px by 300px.
        int pW = DensityUtil.dip2px(context, 120);
        int pH = DensityUtil.dip2px(context, 150);

        final PopupWindow popupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // When who is 1, the top option and its divider line are hidden, leaving only delete.
        tvTop.setVisibility(who == 1 ? View.GONE : View.VISIBLE);
        tvLine.setVisibility(who == 1 ? View.GONE : View.VISIBLE);

        tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topSticker(context, actName, stickerModel, stickerCall);
                popupWindow.dismiss();
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSticker(context, actName, stickerModel, stickerCall);
                popupWindow.dismiss();
            }
        });

        setStickerImage(context, stickerModel, ivSticker);

        int[] location = new int[2];
        // The transparent background together with the outside-touchable and focusable settings
        // lets a tap outside the popup, or the back key, close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        view.getLocationOnScreen(location);

        // Centered horizontally above the anchor view
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                location[0] + view.getWidth() / 2 - pW / 2, location[1] - pH - DensityUtil.dip2px(context, 5));
    }

    /**
     * Loads the sticker image from the local file when one is recorded and still exists; otherwise
     * it loads from the sticker URL through MyGlideUtil.
     */
    public static void setStickerImage(final Context context, final StickerModel model, final ImageView ivStic) {
        if (TextUtils.isEmpty(model.getLocalUrl())) {
            MyGlideUtil.stickeGlide(context, model, model.getStickerUrl(), ivStic);
        } else {
            File mFile = new File(model.getLocalUrl());
            // A recorded path whose file was deleted falls back to the remote URL instead of
            // showing nothing.
            if (mFile.exists()) {
                MyGlideUtil.setFileImage(context, mFile, ivStic);
            } else {
                MyGlideUtil.stickeGlide(context, model, model.getStickerUrl(), ivStic);
            }
        }
    }

}
