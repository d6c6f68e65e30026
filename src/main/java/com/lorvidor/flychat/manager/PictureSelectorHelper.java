/*
 * Lets a user pick a picture from the camera or the gallery, optionally crop it, and deliver it
 * either to screens as a PictureSelectorEvent or to a pending WebView file-chooser callback. It
 * can also upload a chosen file as the user's avatar, or delete the avatar. Dialog helpers send
 * each choice to takePhoto or pickFromGallery, which ask for runtime permissions when they are
 * missing. The returned Intents are handled by setCameraRequestCode and setGalleryRequestCode,
 * which either start uCrop or post the event at once; handleCropResult and handleCropError then
 * finish the crop path. All of this state lives in one shared singleton: the crop flag, the output
 * type, the paths set by setDate, and the web callback that must be answered once.
 */
package com.lorvidor.flychat.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.album.ImagePicker;
import com.lorvidor.flychat.album.utils.ImageLoader;
import com.lorvidor.flychat.album.utils.PermissionUtil;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.entity.AvatarInfo;
import com.lorvidor.flychat.entity.user.SetProfile;
import com.lorvidor.flychat.event.PictureSelectorEvent;
import com.lorvidor.flychat.event.UpdateUserInfoEvent;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.RetrofitCallback;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.model.BodyModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.GMSettingUtil;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.PathToUriUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.BottomDialog;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.GetRequestProgress;
import com.lorvidor.italk.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 图片选择帮助类
 */
public class PictureSelectorHelper {

    /**
     * Progress dialog for the avatar upload. showProgress replaces it on every call, so
     * dismissProgress only ever closes the most recent one.
     */
    GetRequestProgress getRequestProgress;
    /**
     * When true, camera and gallery results go through uCrop before any event is posted; when
     * false they are posted directly. It is also passed to ImagePicker.
     */
    private boolean isCorpPic = true;
    /**
     * Records whether the crop now running began from the camera (true) or the gallery (false).
     * This class only writes it.
     */
    private boolean photograph = false;

    public boolean isCorpPic() {
        return isCorpPic;
    }

    public void setCorpPic(boolean corpPic) {
        isCorpPic = corpPic;
    }

    public boolean isPhotograph() {
        return photograph;
    }

    public void setPhotograph(boolean photograph) {
        this.photograph = photograph;
    }

    /**
     * Request codes passed when the camera and gallery screens are started; the host activity's
     * result handling must match them to route to setCameraRequestCode or setGalleryRequestCode.
     */
    public static final int CAMERA_REQUEST_CODE = 1;
    public static final int GALLERY_REQUEST_CODE = 0;
    /**
     * pickFromGallery asks for permissions with 3 when androdi13 reports true and with 4
     * otherwise.
     */
    public static final int REQUEST_PERMISSION_CAMERA_CODE = 3;
    public static final int REQUEST_PERMISSION_CAMERA_CODE2 = 4;

    /**
     * WebView file-chooser callback. It is answered at most once and then set to null, and null
     * passed as the value means the choice was cancelled.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Temporary camera photo path set by setDate. deleteTempPhotoFile builds a File from it, so it
     * must be set before handleCropResult or handleCropError runs, because new File(null) throws
     * NullPointerException.
     */
    private String mTempPhotoPath;
    /**
     * Crop output URI passed to UCrop.of in startCropActivity; it must be set, normally by
     * setDate, before a crop starts.
     */
    private Uri mDestination;
    /**
     * Lazily created singleton. Every screen that calls getInstance shares the flags, type and
     * callback held here.
     */
    private static PictureSelectorHelper instance;
    /**
     * Chooses the shape of the posted event. TYPE_URI posts only the URI, TYPE_BITMAP posts path,
     * URI and bitmap, and TYPE_STR posts only the path. Null or any other value posts nothing on
     * the success paths.
     */
    private String type;
    public static final String TYPE_URI = "uri";
    public static final String TYPE_BITMAP = "bitmap";
    public static final String TYPE_STR = "str";

    //拍照
    public static final int REQUEST_PERMISSION_TAKEPHOTO = 49;
    /**
     * takePhoto asks for permissions with 49 when androdi13 reports true and with 50 otherwise.
     */
    public static final int REQUEST_PERMISSION_TAKEPHOTO2 = 50;

    //录音
    public static final int REQUEST_PERMISSION_TAKEAUDIO = 51;
    public static final int REQUEST_PERMISSION_TAKEAUDIO2 = 52;

    //视频通话
    public static final int REQUEST_PERMISSION_TAKECALL = 53;
    public static final int REQUEST_PERMISSION_TAKECALL2 = 54;

    public static final int REQUEST_PERMISSION_TAKELOCAL = 55;



    /**
     * Store the chooser callback here before setWebHeadImageDialog runs, so that the picked URI or
     * a cancellation can reach the page.
     */
    public void setUploadMessageAboveL(ValueCallback<Uri[]> uploadMessageAboveL) {
        this.uploadMessageAboveL = uploadMessageAboveL;
    }

    public ValueCallback<Uri[]> getUploadMessageAboveL() {
        return uploadMessageAboveL;
    }

    public String getmTempPhotoPath() {
        return mTempPhotoPath;
    }

    public void setmTempPhotoPath(String mTempPhotoPath) {
        this.mTempPhotoPath = mTempPhotoPath;
    }

    public Uri getmDestination() {
        return mDestination;
    }

    public void setmDestination(Uri mDestination) {
        this.mDestination = mDestination;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Synchronized so that two threads calling at the same time during first use still create only
     * one instance.
     */
    public static synchronized PictureSelectorHelper getInstance() {
        if (instance == null) {
            instance = new PictureSelectorHelper();
        }
        return instance;
    }

    /**
     * The crop output is always the same cache file, so each crop overwrites the previous one.
     * Above Android Q the temp photo goes in the app's own external pictures folder; on Q and
     * below it goes at the root of external storage.
     */
    public void setDate(Activity activity) {
        mDestination = Uri.fromFile(new File(activity.getCacheDir(), "cropImage.jpeg"));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            mTempPhotoPath = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "photo.jpeg";
        } else {
            mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        }
    }

    /**
     * 用户头像选择
     */
    public void setUserHeadImageDialog(Activity activity, String actName, boolean isSelf, ImageView mFmHeadImg) {
        // Dialog values: 1 opens the camera, 2 opens the gallery, 3 deletes the avatar. Any other
        // value does nothing. isSelf is passed through to the dialog.
        ChatDialogHelper.showChangeAvatarDialog(activity, isSelf, new IntegerCallBack() {
            @Override
            public void callback(int callbackValue) {
                if (callbackValue == 1) {
                    takePhoto(activity);
                } else if (callbackValue == 2) {
                    pickFromGallery(activity);
                } else if (callbackValue == 3) {
                    deleteAvatar(activity, actName, mFmHeadImg);
                }
            }
        });
    }

    /**
     * Any value other than 1 or 2 answers the pending web callback with null, so the page's file
     * chooser is released and not left waiting.
     */
    public void setWebHeadImageDialog(Activity activity) {
        ChatDialogHelper.showChangeAvatarDialog(activity, false, new IntegerCallBack() {
            @Override
            public void callback(int callbackValue) {
                if (callbackValue == 1) {
                    takePhoto(activity);
                } else if (callbackValue == 2) {
                    pickFromGallery(activity);
                }else {
                    clearUploadMessageAboveL();
                }
            }
        });
    }

    /**
     * group头像選擇
     */
    public void setGroupHeadImage(Activity activity, GroupAdminModel myInfo,int adminRights) {
        // Two-option bottom sheet whose third label is empty. Both options are refused with the
        // code_80025 toast when the role level is 2 and GMSettingUtil.getBoolByRight(1,
        // adminRights) is false; every other member goes straight to the camera or the gallery.
        new BottomDialog(activity, activity.getResources().getString(R.string.header_take_photo), activity.getResources().getString(R.string.header_take_file), "",
                new BottomDialog.ComommonItemClick() {
                    @Override
                    public void callback(int value) {
                        if (value == BottomDialog.COMMON_DIALOG_ONE) {
                            if (myInfo.getRoleLevel() == 2 && !GMSettingUtil.getBoolByRight(1,adminRights)) {
                                Utils.showShortToast(activity, activity.getString(R.string.code_80025));
                                return;
                            }
                            takePhoto(activity);
                        } else if (value == BottomDialog.COMMON_DIALOG_TOW) {
                            if (myInfo.getRoleLevel() == 2 && !GMSettingUtil.getBoolByRight(1,adminRights)) {
                                Utils.showShortToast(activity, activity.getString(R.string.code_80025));
                                return;
                            }
                            pickFromGallery(activity);
                        }
                    }
                }).show();
    }

    /**
     * 删除头像
     */
    public void deleteAvatar(Activity activity, String actName, ImageView mFmHeadImg) {
        // On success this clears both the remote and the local avatar fields, saves the cached
        // user info, redraws the image view if one was given, and broadcasts UpdateUserInfoEvent.
        // Both callbacks return early if the activity is destroyed. If there is no cached user
        // info, nothing local changes.
        HttpUtils.doDeleteAvatar(activity, actName, true, 122, new Response<Object>() {
            @Override
            public void next(Object body, int requestCode) {
                if (Utils.isDestroy(activity)) {
                    return;
                }
                UserInfoModel infoModel = UCManager.getInstance().getUserInfo();
                if (infoModel != null) {
                    infoModel.setAvatar("");
                    infoModel.setLocalAvatar("");
                    UCManager.getInstance().updateUserInfo(infoModel);
                    if (mFmHeadImg != null) {
                        MyGlideUtil.setImageByGlide(activity, infoModel, mFmHeadImg);
                    }
                    EventBus.getDefault().post(new UpdateUserInfoEvent(true));
                }
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (Utils.isDestroy(activity)) {
                    return;
                }
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestCode) {
                // The response is parsed as BaseResponse<SetProfile>, but next does not read the
                // parsed body.
                return new TypeToken<BaseResponse<SetProfile>>() {
                }.getType();
            }
        });
    }

    /**
     * 从相册中选择
     */
    public void pickFromGallery(Activity activity) {
        // With permission granted, ImagePicker opens for exactly one item (max count 1, single
        // type), shows images and videos, starts with no preselected paths, and returns under
        // GALLERY_REQUEST_CODE. Without permission, only a permission request is made, so the
        // picker must be opened again after the permission is granted.
        if (PermissionUtil.getInstance().checkPermissionPic(activity)) {
            ImagePicker.getInstance()
                    .setTitle(activity.getString(R.string.chat_file_image))
                    .showImage(true)
                    .showVideo(true)
                    .setLastPicPosition(0)
                    .setFromImagePickerFragment(false)
                    .setCorpPic(isCorpPic)
                    .setSuer(true)
                    .setMaxCount(1)
                    .setSingleType(true)
                    .setImagePaths(new ArrayList<>())
                    .setImageLoader(new ImageLoader() {
                        // The loader only clears Glide's memory cache; its two load methods have
                        // empty bodies.
                        @Override
                        public void clearMemoryCache() {
                            Glide.get(App.getInstance()).clearMemory();
                        }

                        @Override
                        public void loadImage(ImageView imageView, String imagePath) {
                        }

                        @Override
                        public void loadPreImage(ImageView imageView, String imagePath) {
                        }
                    })
                    .start(activity,GALLERY_REQUEST_CODE);

        } else {
            if(PermissionUtil.getInstance().androdi13(activity)){
                ActivityCompat.requestPermissions(activity, PermissionUtil.PIC_PERMS13, REQUEST_PERMISSION_CAMERA_CODE);
            }else{
                ActivityCompat.requestPermissions(activity, PermissionUtil.PIC_PERMS, REQUEST_PERMISSION_CAMERA_CODE2);
            }
        }
    }

    /**
     * Same permission-then-act pattern as pickFromGallery, checking the combined photo and video
     * permissions before the camera opens.
     */
    public void takePhoto(Activity activity) {
        if (PermissionUtil.getInstance().checkPermissionTakePhotoAndVideo(activity)) {
            openCamera(activity);
        } else {
            if(PermissionUtil.getInstance().androdi13(activity)){
                ActivityCompat.requestPermissions(activity, PermissionUtil.TAKEPHOTOVIDEO_PERMS13, REQUEST_PERMISSION_TAKEPHOTO);
            }else{
                ActivityCompat.requestPermissions(activity, PermissionUtil.TAKEPHOTOVIDEO_PERMS, REQUEST_PERMISSION_TAKEPHOTO2);
            }

        }
    }

    /**
     * The camera opens only when the device reports some camera; otherwise this returns silently,
     * and a pending web callback stays unanswered. ChatHelper starts the capture and its result
     * arrives under CAMERA_REQUEST_CODE.
     */
    public void openCamera(Activity activity) {

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            ChatHelper.selectVideoFromCamera(activity, 2,CAMERA_REQUEST_CODE);
        }
    }

    /**
     * When the system says a rationale should be shown, a dialog explains the need first.
     * Confirming asks again with the same code, and cancelling answers a pending web callback with
     * null. Otherwise the permission is requested directly.
     */
    public void requestPermission(Activity activity, String resource, int code) {
        // Should we show an explanation?
        if (activity.shouldShowRequestPermissionRationale(resource)) {
            // Explain to the user why we need to write the permission.
            new CommonDialog(activity, activity.getString(R.string.commondialog_title),
                    activity.getString(R.string.please_manually_turn_on_the_camera_and_read_the_permission_stored_in_the_phone)
                    , false, new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int callbackValue) {
                    if (callbackValue == CommonDialog.COMMON_DIALOG_SURE) {
                        activity.requestPermissions(new String[]{resource}, code);
                    } else if (callbackValue == CommonDialog.COMMON_DIALOG_CANCEL) {
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(null);
                            uploadMessageAboveL = null;
                        }
                    }
                }
            }).show();
        } else {
            // No explanation needed, we can request the permission.
            activity.requestPermissions(new String[]{resource}, code);
        }
    }

    /**
     * 访问sd卡权限校验
     */
    public boolean CheckPermission(Activity activity, String[] permission) {

        // Stops at the first permission that is not granted and then requests read and write
        // storage together under code 101, whichever permission was the missing one. An empty
        // array returns true without asking for anything.
        for (String str : permission) {
            if (activity.checkCallingOrSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, REQUEST_STORAGE_READANDWRITE_ACCESS_PERMISSION);
                return false;
            }
        }
        return true;
    }

    public static final int REQUEST_STORAGE_READANDWRITE_ACCESS_PERMISSION = 101;
    public static final int REQUEST_STORAGE_CAMERA_ACCESS_PERMISSION = 102;
    public static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 103;

    /**
     * 取消头像选择时传递null
     */
    public void clearUploadMessageAboveL() {
        // Null tells WebView that the choice was cancelled. Clearing the field afterwards makes
        // later calls do nothing.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    /**
     * A null URI counts as a cancellation. After a delivery the callback is cleared, so a second
     * call with another URI has no effect.
     */
    public void UploadUri(Uri uri){
        if(uri==null){
            clearUploadMessageAboveL();
            return;
        }
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(new Uri[]{uri});
            uploadMessageAboveL = null;
        }
    }

    /**
     * 裁剪返回
     */
    public void handleCropResult(Activity activity, Intent result, String webtag) {
        // The temp camera photo is deleted first, whether or not the crop produced anything.
        deleteTempPhotoFile();
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            // URI listeners receive the crop file directly, without it being decoded.
            if (!TextUtils.isEmpty(type) && type.equals(TYPE_URI)) {
                EventBus.getDefault().post(new PictureSelectorEvent(type, webtag, resultUri));
            } else {
                String resultPath = "";
                Bitmap bit = null;
                // getBitmap runs before path resolution. For example, with type "str", if
                // getBitmap throws FileNotFoundException, resultPath stays "" and the event is
                // still posted with that empty path.
                try {
                    bit = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), resultUri);
                    resultPath = PathToUriUtil.getFileAbsolutePath(activity, resultUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(type) && type.equals(TYPE_BITMAP)) {
                    EventBus.getDefault().post(new PictureSelectorEvent(type, webtag, resultPath, resultUri, bit));
                }
                if (!TextUtils.isEmpty(type) && type.equals(TYPE_STR)) {
                    EventBus.getDefault().post(new PictureSelectorEvent(type, webtag, resultPath));
                }

            }

        } else {
            // When there is no output, only URI listeners are told, with a null URI; bitmap and
            // str listeners see only the toast.
            if (!TextUtils.isEmpty(type) && type.equals(TYPE_URI)) {
                EventBus.getDefault().post(new PictureSelectorEvent(type, webtag, (Uri) null));
            }
            Utils.showShortToast(activity, activity.getResources().getString(R.string.UCrop_tip));
        }
    }

    /**
     * Shows uCrop's error message when there is one, or the generic crop tip otherwise; URI
     * listeners also receive a null URI so they can stop waiting.
     */
    public void handleCropError(Activity activity, Intent result, String webtag) {
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Utils.showShortToast(activity, cropError.getMessage());
        } else {
            Utils.showShortToast(activity, activity.getResources().getString(R.string.UCrop_tip));
        }
        if (!TextUtils.isEmpty(type) && type.equals(TYPE_URI)) {
            EventBus.getDefault().post(new PictureSelectorEvent(type, webtag, (Uri) null));
        }
    }

    /**
     * 删除临时照相文件
     */
    private void deleteTempPhotoFile() {
        // The file is removed only if it exists and is a regular file. The result of delete is
        // ignored.
        File tempFile = new File(mTempPhotoPath);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    /**
     * 进入裁剪页面
     */
    public void startCropActivity(Activity activity, Uri uri) {
        // Square crop (1:1) limited to 512×512 and saved as JPEG at quality 100 to mDestination.
        // Free-style cropping lets the user reshape the crop frame, and the bottom controls are
        // hidden. uCrop returns its result to the activity through its own request code.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.bg_black));
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.bg_black));
        options.setHideBottomControls(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(true);
        UCrop uCrop = UCrop
                .of(uri, mDestination)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withOptions(options);
        uCrop.start(activity);
    }

    /**
     * The dialog is shown only while the activity is alive and not already showing.
     */
    private void showProgress(Activity activity) {
        getRequestProgress = new GetRequestProgress(activity, true, false);
        if (!Utils.isDestroy(activity) && getRequestProgress.mDialog != null
                && !getRequestProgress.mDialog.isShowing()) {
            getRequestProgress.mDialog.show();
        }

    }

    /**
     * Skipped when the activity is destroyed; a dialog that was never created or is already hidden
     * is left as it is.
     */
    private void dismissProgress(Activity activity) {
        if (!Utils.isDestroy(activity)) {
            if (getRequestProgress != null) {
                if (getRequestProgress.mDialog != null && getRequestProgress.mDialog.isShowing()) {
                    getRequestProgress.mDialog.dismiss();
                }
            }
        }
    }

    /**
     * If infoModel is null, the activity is finished and no upload happens. Glide's memory cache
     * is cleared before the upload, and the file is sent with the current token.
     */
    public void setImageToHeadView(Activity activity, String actName, UserInfoModel infoModel, String filepath,
                                   ImageView mFmHeadImg, int editType) {
        if (infoModel == null) {
            Utils.finish(activity);
            return;
        }
        Glide.get(activity).clearMemory();
        ItalkLog.e("zxc", filepath);
        File file = new File(filepath);
        showProgress(activity);
        ThirdLibs.getInstance().uploadAvatar(activity, actName, file, UCManager.getInstance().getTokenId(),
                new RetrofitCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                        // The progress dialog is dismissed before parsing, so it closes even if
                        // reading the body throws. Parse errors are printed and shown as a toast.
                        dismissProgress(activity);
                        try {
                            // A null body or unreadable JSON throws here and ends in the
                            // file_upload_error toast below. If AvatarInfo cannot be read, the
                            // same JSON is parsed as BodyModel to show the server's message and
                            // code.
                            String json = response.body().string();
                            AvatarInfo info = AvatarInfo.jsonToAvatar(json);
                            if (info != null) {
                                infoModel.setAvatar(info.getAvatar());
                                infoModel.setLocalAvatar(filepath);
                                UCManager.getInstance().updateUserInfo(infoModel);
                                if (mFmHeadImg != null) {
                                    MyGlideUtil.setImageByGlide(activity, infoModel, mFmHeadImg);
                                }
                                // Only editType 0 broadcasts UpdateUserInfoEvent; other values
                                // update storage and the view without notifying other screens.
                                if(editType==0){
                                    EventBus.getDefault().post(new UpdateUserInfoEvent(true));
                                }
                            } else {
                                JSONObject jsonObj = JSONObject.parseObject(json);
                                BodyModel bodyModel = JSON.toJavaObject(jsonObj, BodyModel.class);
                                HttpErrorManager.showErrorToast(
                                        new ResponseErrorException(bodyModel.getMessage(), bodyModel.getCode()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (!Utils.isDestroy(activity)) {
                                Utils.showShortToast(activity, activity.getString(R.string.file_upload_error));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        // On a network failure the progress dialog closes and the throwable's
                        // message is shown as is.
                        dismissProgress(activity);
                        Utils.showShortToast(activity, t.getMessage());
                    }

                    @Override
                    public void onLoading(long total, long progress) {

                    }
                });
    }

    /**
     * The "path" extra supplies the path for the events, and the data URI is what gets cropped or
     * decoded. With cropping on, the event is posted later by handleCropResult. With cropping off,
     * TYPE_URI posts nothing here.
     */
    public void setCameraRequestCode(Intent data, Activity activity, String webtag) {
        String result = data.getStringExtra("path");
        Uri uri = data.getData();
        if (isCorpPic()) {
            setPhotograph(true);
            startCropActivity(activity, uri);
        } else {
            Bitmap bit0 = ImageUtils.getBitByPath(activity, uri);
            if (!TextUtils.isEmpty(type) && type.equals(TYPE_BITMAP)) {
                EventBus.getDefault().post(new PictureSelectorEvent(type, webtag, result, uri, bit0));
            }
            if (!TextUtils.isEmpty(type) && type.equals(TYPE_STR)) {
                EventBus.getDefault().post(new PictureSelectorEvent(type, webtag, result));
            }
        }
    }

    public void setGalleryRequestCode(Intent data, Activity activity, String webtag) {
        // The path is the first entry of the "selectItems" list, so the list must hold at least
        // one item; the picker limits it to one. Cropping uses the Intent's data URI, not this
        // path.
        ArrayList<String> paths = data.getStringArrayListExtra("selectItems");
        Uri uri = data.getData();
        ItalkLog.d("onActivityResultpath3:",paths.get(0));
        String path = paths.get(0);
        ItalkLog.d("onActivityResultpath4:",""+uri);
        if (isCorpPic()) {
            setPhotograph(false);
            startCropActivity(activity, uri);
        } else {
            // Cropping is off, so the URI is decoded straight away and the event is posted
            // according to type, as in the camera path.
            Bitmap bit0 = ImageUtils.getBitByPath(activity, uri);
            if (!TextUtils.isEmpty(type) && type.equals(TYPE_BITMAP)) {
                EventBus.getDefault().post(new PictureSelectorEvent(type, webtag, path, uri, bit0));
            }
            if (!TextUtils.isEmpty(type) && type.equals(TYPE_STR)) {
                EventBus.getDefault().post(new PictureSelectorEvent(type, webtag, path));
            }
        }
    }

}
