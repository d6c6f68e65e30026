/*
 * Runs a live QR/DataMatrix camera scan with an album-image fallback, and sends whatever is
 * decoded to one handler. onCreate builds a RemoteView with a centred 240 dp bounding box, adds it
 * to frameLayout and then forwards every activity lifecycle call to it. Both its result callback
 * and the album picker result in onActivityResult feed checkResult. checkResult accepts only the
 * first non-empty text, beeps, and after the beep either returns the text to the caller or passes
 * it to QRCodeAnalysisHelper with the wallet flags read from the intent. Camera and photo
 * permissions are requested when needed and answered in onRequestPermissionsResult.
 */
package com.lorvidor.flychat.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.lorvidor.flychat.album.ImagePicker;
import com.lorvidor.flychat.album.utils.ImageLoader;
import com.lorvidor.flychat.album.utils.PermissionUtil;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.ListStringCallBack;
import com.lorvidor.flychat.manager.BeepManager;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.QRCodeAnalysisHelper;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.view.MyViewfinderView;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.wallet.activity.WalletImportSpecific;
import com.lorvidor.italk.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScanXNewActivity extends BaseActivity {
    /**
     * Intent extra keys read in initView. WALLET_ADDRESS and DIRECTRETURN also hide llCode, and
     * DIRECTRETURN makes checkResult hand the text back through setResult instead of handling it
     * here.
     */
    public static final String WALLET_ADDRESS = "walletAddress";
    public static final String WALLETACTIVITY = "WalletActivity";
    public static final String ADD_GROUP = "add_group";
    public static final String DIRECTRETURN = "directReturn";
    /**
     * Request code for the ImagePicker launch, matched in onActivityResult. It has the same value
     * as RC_READ_PHOTO, but one is read by the activity-result callback and the other by the
     * permission-result callback, so they do not meet.
     */
    public static final int REQUEST_CODE_PHOTO = 0x02;
    public static final int RC_READ_PHOTO = 2;
    private final int REQUEST_IMAGE = 112;
    @BindView(R.id.rim)
    FrameLayout frameLayout;
    @BindView(R.id.viewfinder_view)
    MyViewfinderView viewfinderView;
    @BindView(R.id.iv_flight)
    ImageView ivFlight;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    /**
     * Permission names still pending. requestPermissionCamera and requestPermissionReadExternal
     * remove an entry once it is granted, and onStop empties both lists.
     */
    private List<String> pressionList = new ArrayList<>();
    private List<String> deniedPressionList = new ArrayList<>();
    /**
     * Set to true once CAMERA is known to be granted, either at startup in checkPermissionCamera
     * or later in the permission result.
     */
    private boolean isOpenCamera = false;
    /**
     * One-shot latch for checkResult. Once it is set, later results from the live scanner or the
     * album are ignored for this activity instance, so repeated frames of the same code cause at
     * most one beep and one hand-off.
     */
    private boolean isCheckResult = false;
    /**
     * The two halves of the RC_READ_PHOTO grant. gotoAlbum is reopened only when both have become
     * true.
     */
    private boolean read = false;
    private boolean write = false;
    private boolean walletActivity;
    private String addGroup = "";
    private boolean walletAddress;
    /**
     * When true, tapping llCode finishes this screen instead of opening another QRCodeActivity on
     * top of it.
     */
    private boolean comeFormCapture;
    private boolean directReturn;
    public static final String ACT_NAME = "ScanXNewActivity";
    // 屏幕宽高
    int mScreenWidth;
    int mScreenHeight;

    //扫描面积的大小
    final int SCAN_FRAME_SIZE = 240;

    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 26;
    private BeepManager beepManager;
    /**
     * Created in onCreate. onStart, onResume, onPause, onStop and onDestroy all dereference it, so
     * they rely on onCreate having run first.
     */
    private RemoteView remoteView;
    @Override
    protected int setContentView() {
        return R.layout.activity_base_newscan;
    }

    @Override
    protected void initView() {
        // Paired with markPageDestroy in onDestroy under the same ACT_NAME key.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // If CAMERA is missing, this asks for it with MY_PERMISSIONS_REQUEST_CAMERA. A refusal
        // later shows a dialog that closes the screen.
        checkPermissionCamera();
        getTvEnd().setOnClickListener(this);
        ivFlight.setOnClickListener(this);
        llCode.setOnClickListener(this);
        // Missing boolean extras default to false. addGroup becomes null when ADD_GROUP is absent,
        // because getStringExtra returns null.
        if (getIntent() != null) {
            comeFormCapture = getIntent().getBooleanExtra("come_form_capture", false);
            addGroup = getIntent().getStringExtra(ADD_GROUP);
            walletAddress = getIntent().getBooleanExtra(WALLET_ADDRESS, false);
            walletActivity = getIntent().getBooleanExtra(WALLETACTIVITY, false);
            directReturn = getIntent().getBooleanExtra(DIRECTRETURN, false);
        }
        viewfinderView.setTiptext(getString(R.string.code_scan_toast_hint3));
        // In wallet-address or direct-return mode the user is not offered the switch to
        // QRCodeActivity.
        if (walletAddress||directReturn) {
            llCode.setVisibility(View.GONE);
        }
        beepManager = new BeepManager(this);
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The title-bar end button opens the album. FastClickUtil drops a tap that follows another
        // one too quickly, so the picker is not launched twice.
        if (v ==getTvEnd()) {//打开相册，扫描图片
            if (!FastClickUtil.noFastClick()) {
                return;
            }
             gotoAlbum();

        } else if (v == ivFlight) {
            openFlashlight();
        } else if (v == llCode) {
            if (comeFormCapture) {
                finish();
            }else {
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, QRCodeActivity.class);
                intent.putExtra("come_form_code", true);
                startActivity(intent);
            }

        }
    }

    private void gotoAlbum() {
        // With picture permission the picker opens for a single image. Without it, permissions are
        // requested under code 3 (the Android 13 set) or code 4. Those cases only show a dialog on
        // refusal and do not reopen the album when permission is granted.
        if (PermissionUtil.getInstance().checkPermissionPic(this)) {
            ImagePicker.getInstance()
                    .setTitle(getString(R.string.chat_file_image))
                    .showImage(true).showVideo(true)//设置是否可以选择图片/视频
                    .setLastPicPosition(0)   //设置自定义“照相”view显示的位置
                    .setFromImagePickerFragment(false)
                    .setCorpPic(true)//设置拍照裁剪
                    .setSuer(true)//是否支持图片选择后直接裁剪
                    .setMaxCount(1)//设置图片可选最大数量
                    .setSingleType(true) //设置图片视频不能同时选择
                    .setImagePaths(new ArrayList<String>())//历史已选图片
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void loadImage(ImageView imageView, String url) {
                        }

                        @Override
                        public void loadPreImage(ImageView imageView, String url) {
                        }

                        @Override
                        public void clearMemoryCache() {
                            Glide.get(App.getInstance()).clearMemory();
                        }
                    })//自定义图片加载
                    .start(this, REQUEST_CODE_PHOTO);
        } else {
            if (PermissionUtil.getInstance().androdi13(this)) {
                ActivityCompat.requestPermissions(this, PermissionUtil.PIC_PERMS13, 3);
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtil.PIC_PERMS, 4);
            }
        }
    }
    /**
     * 第一步：检查权限，如果没有权限，就动态申请，如果有权限则不做处理，去获取相册图片
     *
     * @param perms
     * @return 返回true，表示已有访问相册权限
     */
    public boolean CheckPermission(String[] perms) {
        // Stops at the first permission that is not granted. It then requests both READ and WRITE
        // storage under RC_READ_PHOTO, whichever one was missing, and returns false. An empty
        // array returns true.
        boolean flag = true;
        for (String str : perms) {
            if (checkCallingOrSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        RC_READ_PHOTO);
                return false;
            }
        }
        return flag;

    }


    /**
     * 检测相机访问权限
     */
    private void checkPermissionCamera() {
        int hasCameraPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
        } else {
            //有权限，初始化相机，打开预览
            isOpenCamera = true;
        }
    }

    /**
     * <暂时没有用到>
     * 通过反射调用 AppOpsManager.noteOp 检查权限
     *
     * @param permission
     * @return
     */
    private int checkPermission(int permission) {
        // Returns the raw mode from AppOpsManager.noteOp, looked up by reflection. It returns 0
        // when the method cannot be found or invoked, or when it returns something other than an
        // Integer.
        int result = 0;
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        try {
            Class[] argsClass = new Class[]{int.class, int.class, String.class};
            Object[] args = new Object[]{permission, Binder.getCallingUid(), this.getPackageName()};
            Method methodNoteOp = appOpsManager.getClass().getDeclaredMethod("noteOp", argsClass);
            methodNoteOp.setAccessible(true);
            Object resultObject = methodNoteOp.invoke(appOpsManager, args);
            if (resultObject instanceof Integer) {
                result = (Integer) resultObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    private void displayFrameworkBugMessageAndExit() {
        String messageFormat = getString(R.string.permission);
        String cameraStr = getString(R.string.camera);
        // The camera name fills both placeholders of the permission text. Either dialog button
        // finishes the activity, because scanning cannot run without the camera.
        String message = String.format(messageFormat, cameraStr, cameraStr);
        CommonDialog commonDialog = new CommonDialog(ScanXNewActivity.this, getResources().getString(R.string.commondialog_title), message, getString(R.string.i_know) , "hide", false, new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int index) {
                if (index == CommonDialog.COMMON_DIALOG_SURE) {
                    finish();
                } else if (index == CommonDialog.COMMON_DIALOG_CANCEL) {
                    finish();
                }
            }
        });
        commonDialog.show();



    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Expects results in the order requested by CheckPermission: index 0 is READ and index
            // 1 is WRITE. If both are granted in one callback, the READ branch sets read but sees
            // write still false; the WRITE branch then sets write, sees read, and calls gotoAlbum
            // once.
            case RC_READ_PHOTO://从相册中获取
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    read = true;
                    if (write) {
                        gotoAlbum();
                    }
                } else {
                    read = false;
                    if (permissiondialog == null) {
                        popuPermissionDialog(this, getResources().getString(R.string.please_manually_open_the_photo_and_file_permissions_on_the_reading_and_writing_device), 0);
                    }
                }


                if (grantResults.length > 0
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    write = true;

                    if (read) {
                        gotoAlbum();
                    }
                } else {

                    if (permissiondialog == null) {
                        popuPermissionDialog(this, getResources().getString(R.string.please_manually_open_the_photo_and_file_permissions_on_the_reading_and_writing_device), 0);
                    }
                }
                break;
            case 3://选择照片


                // A result array of any length other than 2, or either entry refused, opens the
                // manual-settings dialog. Code 4 uses the same check with different text.
                if (grantResults.length != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {

                    popuPermissionDialog(this, getResources().getString(R.string.please_manually_open_the_photo_and_file_permissions_on_the_reading_and_writing_device2), 1);

                }
                break;
            case 4://选择照片


                if (grantResults.length != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {

                    popuPermissionDialog(this, getResources().getString(R.string.please_manually_open_the_photo_and_file_permissions_on_the_reading_and_writing_device), 1);

                }
                break;

            // A granted camera only sets the flag. A refusal shows the dialog that closes the
            // screen.
            case MY_PERMISSIONS_REQUEST_CAMERA:
                //申请相机访问权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isOpenCamera = true;
                } else {
                    displayFrameworkBugMessageAndExit();
                }
                break;
        }
        // Other request codes, including 1000 and 2000, are passed only to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
        // Clearing here means a later return to the screen starts with no pending permission
        // names.
        pressionList.clear();
        deniedPressionList.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * When the camera prompt is declined, the flow moves on to asking for storage.
     */
    public void cancelRequestPermission(String permission) {
        if (Manifest.permission.CAMERA.equals(permission)) {
            requestPermissionReadExternal();
        }
    }
    private void requestPermission() {
        // Asks for storage only if the camera is already granted. Otherwise the camera request is
        // still pending and this returns without a second request.
        boolean cameragranted = requestPermissionCamera();
        if (cameragranted) {
            requestPermissionReadExternal();
        }
    }

    // 请求 android.permission.CAMERA 权限
    private boolean requestPermissionCamera() {
        // Returns true when CAMERA is already granted and drops it from pressionList. Returns
        // false right after issuing the request, because the grant arrives later in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.CAMERA},
                    1000);
            return false;
        } else {
            if (pressionList.contains(Manifest.permission.CAMERA)) {
                pressionList.remove(Manifest.permission.CAMERA);
            }
        }
        return true;
    }

    // 请求 android.permission.READ_EXTERNAL_STORAGE 权限
    private boolean requestPermissionReadExternal() {
        // Same pattern as requestPermissionCamera, for READ_EXTERNAL_STORAGE under request code
        // 2000.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    2000);
            return false;
        } else {
            if (pressionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                pressionList.remove(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        return true;
    }

    protected void scanLocalPictures() {
        // Opens the system image picker through a chooser, under REQUEST_IMAGE.
        Intent pickIntent = new Intent();
        pickIntent.setAction(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(pickIntent, "选择二维码图片"), REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the ImagePicker result with RESULT_OK and data is handled. Its "selectItems" list
        // supplies one path, which QRCodeAnalysisHelper decodes asynchronously.
        if (resultCode == RESULT_OK && (data != null) && requestCode == REQUEST_CODE_PHOTO) {

            ArrayList<String> images = data.getStringArrayListExtra("selectItems");
            QRCodeAnalysisHelper.getInstance().hasQRCode(this, images.get(0), true, new ListStringCallBack() {
                @Override
                public void callback(List<String> obj) {
                    // The first decoded string goes to checkResult, the same path as a live scan.
                    // An empty list shows the "no QR code" toast.
                    if (obj.size() > 0) {
                        checkResult(obj.get(0));
                    } else {
                        Utils.showShortToast(ScanXNewActivity.this, getResources().getString(R.string.no_qrcode_by_image));
                    }
                }
            });
        }
    }



    public boolean openFlashlight() {
        boolean isOpen = false;
        // The light is toggled only when the camera is granted. The icon is chosen from the light
        // status read before the switch.
        if (requestPermissionCamera()) {
            if (remoteView.getLightStatus()) {
                remoteView.switchLight();
                ivFlight.setImageResource(R.drawable.light_open);
            } else {
                remoteView.switchLight();
                ivFlight.setImageResource(R.drawable.light_close);
            }
        }
        return isOpen;
    }

    public void checkResult(String result) {
        // Null or empty text is ignored without setting the latch, so a later real result can
        // still go through.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (isCheckResult) {
            return;
        }
        if (!isCheckResult) {
            isCheckResult = true;
        }
        // From here on the latch is set. For example, the scanner reporting the same code on three
        // frames leads to only one beep and one navigation.
        Log.d("checkResult:", result);
        if (null != beepManager) {
            beepManager.startRing();
            // The action waits for getTimeDuration so the beep can play first. The isFinishing
            // check skips it if the user left during the delay.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ScanXNewActivity.this.isFinishing()) {
                        if (directReturn){
                            // Direct-return mode hands the untrimmed text back in the "result"
                            // extra with RESULT_OK and closes through Utils.finish.
                            Intent intent = new Intent();
                            intent.setClass(ScanXNewActivity.this,WalletImportSpecific.class);
                            intent.putExtra("result",result);
                            setResult(RESULT_OK,intent);
                            Utils.finish(ScanXNewActivity.this);
                        }else {
                            // The flags live on the shared helper instance, so they must be set
                            // just before each handleResult call, which receives the trimmed text.
                            QRCodeAnalysisHelper.getInstance().setWalletAddress(walletAddress);
                            QRCodeAnalysisHelper.getInstance().setWalletActivity(walletActivity);
                            QRCodeAnalysisHelper.getInstance().handleResult(ScanXNewActivity.this, ACT_NAME, result.trim(), "");
                        }

                    }
                }
            }, beepManager.getTimeDuration());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        DisplayMetrics dm = DensityUtil.getDisplayMetrics(this);
        float density = dm.density;
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        // Example: with density 2.75 and a 1080x2340 screen, the size is 660 px. The box is then
        // left 210, right 870, top 840 and bottom 1500, centred on the screen.
        int scanFrameSize = (int) (SCAN_FRAME_SIZE * density);
        Rect rect = new Rect();
        rect.left =  mScreenWidth/2 - scanFrameSize/2;
        rect.right = mScreenWidth/2 + scanFrameSize/2;
        rect.top = mScreenHeight/2 - scanFrameSize/2;
        rect.bottom = mScreenHeight/2 + scanFrameSize/2;

        /*two***** 构建 RemoteView 实例******/
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(HmsScan.QRCODE_SCAN_TYPE,HmsScan.DATAMATRIX_SCAN_TYPE).build();
          /*three***** 通过 onCreate 回调，对 RemoteView 生命周期初始化******/
        remoteView.onCreate(savedInstanceState);
         /*four***** 通过 addView 方式，将 RemoteView 添加到用户自己 View 结构中******/
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // frameLayout must already be bound here, so view binding has to happen within
        // super.onCreate.
        frameLayout.addView(remoteView,params);
        /*five***** 设置扫码结果回调******/
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                //判断是否有识别到二维码，如果有，获取返回值
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    checkResult(result[0].getOriginalValue());

                } else {
                    Utils.showShortToast(ScanXNewActivity.this, getResources().getString(R.string.no_qrcode_by_image));
                }
            }
        });

    }

    @Override
    protected void initData() {
    }


}
