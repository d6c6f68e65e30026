/*
 * Full-screen capture page that takes a photo or short video through CustomCameraView and hands
 * the file back to the caller as an activity result. initView checks the camera permissions first.
 * If they are missing, it requests them and returns, and onRequestPermissionsResult runs initView
 * again once every requested permission is granted. The capture listener stores the file path in
 * filePath and calls completeTake, which either returns the path at once (type 2) or passes it
 * through a video caption screen or the picture editor before setting the result. The onPause flag
 * links onPause and onResume, so deleteFile runs when the page comes back after being covered.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.lorvidor.flychat.album.utils.PermissionUtil;
import com.lorvidor.flychat.camera.CustomCameraView;
import com.lorvidor.flychat.camera.listener.ClickListener;
import com.lorvidor.flychat.camera.listener.FlowCameraListener;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.model.SendMediaModel;
import com.lorvidor.flychat.picediting.TRSPictureEditor;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TakePicVideoActivity extends BaseActivity
{

    /**
     * Page key passed to HttpCallCancelHelper; it is marked alive in initView and destroyed in
     * onDestroy.
     */
    public final static String ACT_NAME = "TakePicVideoActivity";

    @BindView(R.id.mnGestureView)
    CustomCameraView customCameraView;

    @BindView(R.id.root)
    RelativeLayout rlRoot;

    @BindView(R.id.iv)
    ImageView iv;

    /**
     * Capture mode from the "type" intent extra, 1 when absent. Mode 2 returns the raw file at
     * once, and any other value sends it through a caption or editing step.
     */
    private int type;

    public static final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码
    public static final int GET_PERMISSION_REQUEST2 = 200; //权限申请自定义码
    public static final int GET_PERMISSION_REQUEST3 = 300; //权限申请自定义码


    /**
     * Set by getPermissions, and true only when the photo/video permission check passes at that
     * moment.
     */
    private boolean granted = false;

    /**
     * Path of the last captured photo or video, written by the capture listener just before
     * completeTake reads it.
     */
    private String filePath; //文件路径
    private String rootSavePath;

    /**
     * Set in onPause and read in onResume, so a return from a covered state can be told apart from
     * the first resume.
     */
    boolean onPause=false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        EventBusHelper.register(this);

        setCancelSliding(true);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);

        EventBusHelper.unregister(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        onPause=true;
        if (customCameraView != null)
        {
            // Puts the camera view back to its idle state whenever the page leaves the foreground.
            customCameraView.resetStateView();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The first onResume after onCreate skips this block, because only onPause sets the flag.
        if(onPause)
        {
            if (customCameraView != null)
            {
                // The flag is cleared before deleteFile, so a later resume without a new pause
                // does not call it again.
                onPause=false;
                customCameraView.deleteFile();
            }
        }
    }

    @Override
    protected int setContentView()
    {
        return R.layout.activity_take_picvideo;
    }

    @Override
    protected void initView()
    {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);

        if (getIntent() != null)
        {
            // With the default of 1, a caller that sends no type gets the caption/editor flow.
            type = getIntent().getIntExtra("type", 1);
        }

        // requestPermissions answers asynchronously, so granted still reflects the state before
        // the dialog. Without an earlier grant, setup waits for onRequestPermissionsResult.
        getPermissions();

        // On the first pass with missing permissions, initView returns here. The rest runs when
        // onRequestPermissionsResult calls initView again after a full grant.
        if (!granted)
        {
            return;
        }
        if (type == 2)
            customCameraView.setFeatures(257);
        else
            customCameraView.setFeatures(259);

        // Recorded videos go to a subfolder of the app's external documents directory.
        customCameraView.setSaveVideoPath(
                getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + File.separator + "ZoChat");

        customCameraView.setBindToLifecycle(this);
        customCameraView.setRecordVideoMaxTime(10);

        customCameraView.setFlowCameraListener(new FlowCameraListener()
        {
            @Override
            public void captureSuccess(File file)
            {
                filePath = file.getPath();
                // Duration 0 is passed because a still image has none.
                completeTake(0);
            }

            @Override
            public void recordSuccess(File file, int duration)
            {
                filePath = file.getPath();
                // The recorded duration is forwarded by completeTake to the caption screen and the
                // result.
                completeTake(duration);
            }

            @Override
            public void onError(int videoCaptureError, String message, Throwable cause)
            {

            }
        });
        // The left button closes the page without setting a result.
        customCameraView.setLeftClickListener(new ClickListener()
        {
            @Override
            public void onClick()
            {
                Utils.finish(TakePicVideoActivity.this);
            }
        });
    }

    private String saveFileName()
    {
        File file = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        //获取系统时间
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = df.format(new Date(System.currentTimeMillis()));

        return file + "/" + time;
    }

    /**
     * Only files ending in .jpg, .png or .mp4 are accepted; an empty path or any other ending
     * shows a toast and closes the page. Example: type 1 with "a.mp4" opens AddTextVideoActivity,
     * type 1 with "a.jpg" opens the picture editor, and type 2 with either returns at once.
     */
    private void completeTake(final int duration)
    {
        if (!TextUtils.isEmpty(filePath) && (filePath.endsWith(".jpg") || filePath.endsWith(".png") || filePath.endsWith(".mp4")))
        {
            if (type == 2)
            {
                // The result carries the path twice, as the "path" extra and as a file Uri in the
                // intent data.
                Intent intent = new Intent();
                intent.putExtra("path", filePath);
                intent.setData(Uri.fromFile(new File(filePath)));
                setResult(RESULT_OK, intent);
                Utils.finish(TakePicVideoActivity.this);
            } else
            {
                if (filePath.endsWith(".mp4"))
                {
                    AddTextVideoActivity.startFlyBrowserDownActivity(TakePicVideoActivity.this, filePath, duration, new AddTextVideoActivity.AddVideoTextAdapter()
                    {
                        @Override
                        public void onComplete(String path, String strCaption)
                        {
                            // The result uses the captured filePath, not the callback's path
                            // argument, and adds the duration and the caption.
                            Intent intent = new Intent();
                            intent.putExtra("path", filePath);
                            intent.putExtra("dur", duration);
                            intent.putExtra("strCaption", strCaption);
                            intent.setData(Uri.fromFile(new File(filePath)));
                            setResult(RESULT_OK, intent);
                            Utils.finish(TakePicVideoActivity.this);
                        }
                    });
                } else
                {
                    List<String> list = new ArrayList<>();
                    list.add(filePath);
                    TRSPictureEditor.setStyle(276);
                    TRSPictureEditor.editImgsShowCaption(TakePicVideoActivity.this, list, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 0, false, true, false, new TRSPictureEditor.EditImgsAdapter()
                    {
                        @Override
                        public void onComplete(List<String> mimgs, boolean isOriginal, List<String> editUrls, String strCaption, List<SendMediaModel> listMedia)
                        {
                            // A result is set only when the editor reports isOriginal; otherwise
                            // the page stays open.
                            if (isOriginal)
                            {
                                // Cleared so that the resume after the editor closes does not call
                                // deleteFile.
                                onPause=false;
                                List<String> files = new ArrayList<>();
                                // Edited images take priority over the originals when the editor
                                // returns any. Only the first path goes into the result, and
                                // unlike the other branches no data Uri is set.
                                if (editUrls != null && editUrls.size() > 0)
                                {
                                    files.addAll(editUrls);
                                } else
                                {
                                    files.addAll(mimgs);
                                }

                                Intent intent = new Intent();
                                intent.putExtra("path", files.get(0));
                                intent.putExtra("strCaption", strCaption);
                                setResult(RESULT_OK, intent);
                                Utils.finish(TakePicVideoActivity.this);
                            }
                        }
                    });
                }
            }
        } else
        {
            Utils.showShortToast(this, getResources().getString(R.string.UCrop_tip2));
            Utils.finish(TakePicVideoActivity.this);
        }
    }

    /**
     * Sets granted synchronously from the current permission state. When the check fails, it
     * starts the asynchronous request, whose answer arrives in onRequestPermissionsResult.
     */
    private void getPermissions()
    {
        if (PermissionUtil.getInstance().checkPermissionTakePhotoAndVideo(this))
        {
            granted = true;
        } else
        {
            granted = false;
            // On Android 13 and later, a different permission set is requested under code 200.
            // Otherwise code 300 is used. Both sets have 4 permissions, so 4 results are expected.
            if(PermissionUtil.getInstance().androdi13(this))
            {
                ActivityCompat.requestPermissions(this, PermissionUtil.TAKEPHOTOVIDEO_PERMS13, GET_PERMISSION_REQUEST2);

            }
            else
            {
                ActivityCompat.requestPermissions(this, PermissionUtil.TAKEPHOTOVIDEO_PERMS, GET_PERMISSION_REQUEST3);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        /***
         * 相关解释：
         *  1、Request码，用来标识此请求，requestPermissions方法传递过来的请求码会被返回。
         *  2、一个权限对应一个grantResults，里面放的是权限请求的结果并且和权限是一一对应的，
         *  也就是说grantResults[0]放的是permissions[0]的结果。
         *  ·PERMISSION_GRANTED 表示已授权,PERMISSION_DENIED 表示授权失败,
         */

        if (requestCode == GET_PERMISSION_REQUEST)
        {
            // Expects exactly 2 results, both granted. On failure it shows a hint and closes; on
            // success it does nothing more.
            if (grantResults.length != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED)//权限申请失败  弹出提示
            {
                Utils.showShortToast(TakePicVideoActivity.this, this.getString(R.string.setting_permission_open));
                Utils.finish(TakePicVideoActivity.this);
            }
        }
        else if(requestCode == GET_PERMISSION_REQUEST2)
        {
            // A count other than 4, or any denied entry, closes the page with a hint. A full grant
            // runs initView again, where getPermissions now sets granted to true and setup
            // continues.
            if (grantResults.length != 4 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED
                    ||grantResults[2] != PackageManager.PERMISSION_GRANTED||grantResults[3] != PackageManager.PERMISSION_GRANTED)//权限申请失败  弹出提示
            {
                Utils.showShortToast(TakePicVideoActivity.this, this.getString(R.string.setting_permission_open));
                Utils.finish(TakePicVideoActivity.this);
            }
            else
            {
                initView();
            }

        }
        else if(requestCode == GET_PERMISSION_REQUEST3)
        {
            // Same rule as the code-200 branch, applied to the older permission set.
            if (grantResults.length != 4 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED
                    ||grantResults[2] != PackageManager.PERMISSION_GRANTED||grantResults[3] != PackageManager.PERMISSION_GRANTED)//权限申请失败  弹出提示
            {
                Utils.showShortToast(TakePicVideoActivity.this, this.getString(R.string.setting_permission_open));
                Utils.finish(TakePicVideoActivity.this);
            }
            else
            {
                initView();
            }

        }
    }

    @Override
    protected void initData()
    {

    }

}
