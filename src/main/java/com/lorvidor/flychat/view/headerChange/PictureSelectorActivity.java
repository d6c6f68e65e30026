/*
 * Abstract base activity that turns permission results and activity results for picking, shooting
 * and cropping pictures into calls on the shared PictureSelectorHelper singleton. onCreate
 * registers the activity with the event bus and hands it to the helper, and onDestroy unregisters
 * it. Subclasses should call setActivityName before any picture result arrives, because every
 * result branch passes activityName on to the helper. Permission denials end in a tip dialog that
 * leads to the system settings or, on cancel, settles any pending upload callback with null.
 */
package com.lorvidor.flychat.view.headerChange;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.ActivityNameHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.PictureSelectorHelper;
import com.lorvidor.flychat.utils.RomUtil;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;
import com.yalantis.ucrop.UCrop;

public abstract class PictureSelectorActivity extends BaseActivity {

    /**
     * Stays null until setActivityName runs; if it is never set, null is what the helper receives.
     */
    private String activityName;

    /**
     * The storage flags start false, and the gallery opens only once both read and write are true.
     */
    private boolean write = false;
    private boolean read = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        PictureSelectorHelper.getInstance().setDate(this);
    }

    public void setActivityName(Activity context) {
        activityName = ActivityNameHelper.activityName(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PictureSelectorHelper.REQUEST_STORAGE_READANDWRITE_ACCESS_PERMISSION) {
            // Element 0 is the read result and element 1 the write result. If both are granted,
            // index 0 sets read but write is still false, so nothing opens; index 1 then sets
            // write, sees read true, and pickFromGallery runs exactly once.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                read = true;
                if (write) {
                    PictureSelectorHelper.getInstance().pickFromGallery(this);
                }
            } else {
                read = false;
                // Only shown when no dialog is open, so denying both permissions gives one dialog:
                // the first call assigns permissiondialog and the second check sees it set.
                if (permissiondialog == null) {
                    popuPermissionTipDialog(PictureSelectorActivity.this, getResources().getString(R.string.please_manually_open_the_photo_and_file_permissions_on_the_reading_and_writing_device), 0);
                }
            }

            if (grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                write = true;
                if (read) {
                    PictureSelectorHelper.getInstance().pickFromGallery(this);
                }
            } else {
                write = false;
                if (permissiondialog == null) {
                    popuPermissionTipDialog(PictureSelectorActivity.this, getResources().getString(R.string.please_manually_open_the_photo_and_file_permissions_on_the_reading_and_writing_device), 0);
                }
            }
        } else if (requestCode == 102) {
            // takePhoto runs once for each granted entry, so several grants mean several calls. A
            // denied entry shows the camera tip only when the system will no longer show a
            // rationale, and that check always uses the first permission.
            for (int code : grantResults) {
                if (code == PackageManager.PERMISSION_GRANTED) {
                    PictureSelectorHelper.getInstance().takePhoto(this);
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[
                            0])) {
                        popuPermissionTipDialog(PictureSelectorActivity.this, getResources().getString(R.string.please_turn_on_the_camera_permission_manually), 0);
                    }
                }
            }
        } else if (requestCode == 103) {
            // Here a denial is ignored, with no dialog.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    PictureSelectorHelper.getInstance().takePhoto(this);
                }
            }
        } else if (requestCode == PictureSelectorHelper.REQUEST_PERMISSION_CAMERA_CODE) {

            // Passes only with exactly two results that are both granted; any other length or any
            // denial brings up the other dialog with setting 1.
            if (grantResults.length != 2 || !(grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED))
                popuPermissionDialog(this, getResources().getString(R.string.please_manually_open_the_photo_and_file_permissions_on_the_reading_and_writing_device2), 1);
        } else if (requestCode == PictureSelectorHelper.REQUEST_PERMISSION_CAMERA_CODE2) {
            if (grantResults.length != 2 || !(grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED))
                popuPermissionDialog(this, getResources().getString(R.string.please_manually_open_the_photo_and_file_permissions_on_the_reading_and_writing_device), 1);
        } else if (requestCode == PictureSelectorHelper.REQUEST_PERMISSION_TAKEPHOTO) {
            // Same rule as above, but it needs five results, all granted.
            if (grantResults.length != 5 || !(grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && grantResults[3] == PackageManager.PERMISSION_GRANTED && grantResults[4] == PackageManager.PERMISSION_GRANTED))
                popuPermissionDialog(this, getResources().getString(R.string.please_turn_on_the_camera_permission_manually3), 1);
        } else if (requestCode == PictureSelectorHelper.REQUEST_PERMISSION_TAKEPHOTO2) {
            // Same rule again, for three results.
            if (grantResults.length != 3 || !(grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED))
                popuPermissionDialog(this, getResources().getString(R.string.please_turn_on_the_camera_permission_manually2), 1);
        }

    }

    private void popuPermissionTipDialog(Activity context, String msg, final int permissionSetting) {
        // The dialog is kept in permissiondialog, and both buttons reset it to null, so a later
        // denial can show a new one.
        permissiondialog = new CommonDialog(context, context.getResources().getString(R.string.commondialog_title),
                msg, false, new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int type) {
                // 100: confirm, 101: cancel
                if (type == CommonDialog.COMMON_DIALOG_SURE) {
                    permissiondialog = null;
                    // Opens the permission settings screen through RomUtil.
                    RomUtil.PermissionSetting(context);
                } else if (type == CommonDialog.COMMON_DIALOG_CANCEL) {
                    permissiondialog = null;
                    // Every caller in this class passes 0, so ChatActivity is only told of the
                    // failure when another caller passes 1.
                    if (permissionSetting == 1) {
                        ChatActivity.setPic_PermissionsResult(false);
                    }
                    // A pending upload callback gets null and is then dropped, so whatever waits
                    // on it receives an answer instead of hanging.
                    if (PictureSelectorHelper.getInstance().getUploadMessageAboveL() != null) {
                        PictureSelectorHelper.getInstance().getUploadMessageAboveL().onReceiveValue(null);
                        PictureSelectorHelper.getInstance().setUploadMessageAboveL(null);
                    }
                }
            }
        });
        permissiondialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the activity is not left registered after
        // it is destroyed.
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On success the request code picks the helper handler, and each handler gets the returned
        // intent and activityName.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case PictureSelectorHelper.GALLERY_REQUEST_CODE://相册
                    PictureSelectorHelper.getInstance().setGalleryRequestCode(data, this, activityName);
                    break;
                case PictureSelectorHelper.CAMERA_REQUEST_CODE://相机
                    PictureSelectorHelper.getInstance().setCameraRequestCode(data, this, activityName);
                    break;
                case 96://crop错
                    PictureSelectorHelper.getInstance().handleCropError(this, data, activityName);
                    break;
                case UCrop.REQUEST_CROP://剪切
                    PictureSelectorHelper.getInstance().handleCropResult(this, data, activityName);
                    break;

            }

        } else {
            // Any result other than OK first clears the pending upload callback, before the
            // crop-specific checks below.
            PictureSelectorHelper.getInstance().clearUploadMessageAboveL();
            if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP && data != null) {
                //裁剪失败
                PictureSelectorHelper.getInstance().handleCropError(this, data, activityName);
            }
            // If cropping is cancelled while the helper is in crop mode, the same source is opened
            // again: the camera when the picture came from a photo, otherwise the gallery, so the
            // user can choose a new picture.
            if (resultCode == RESULT_CANCELED && requestCode == UCrop.REQUEST_CROP && PictureSelectorHelper.getInstance().isCorpPic()) {
                if (PictureSelectorHelper.getInstance().isPhotograph()) {
                    PictureSelectorHelper.getInstance().openCamera(this);
                } else {
                    PictureSelectorHelper.getInstance().pickFromGallery(this);
                }
            }
        }
        // The base class gets the result only after the helper has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Only passes the change on to the base class, so the activity handles configuration
        // changes no differently than BaseActivity does.
        super.onConfigurationChanged(newConfig);

    }

}
