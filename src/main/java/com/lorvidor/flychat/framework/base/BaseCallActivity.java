/*
 * Base for the call screens. onCreate locks the screen to portrait and lets it show and stay lit
 * over the lock screen. It inflates the subclass layout through rootContentView(). It registers a
 * home-key receiver and a Bluetooth receiver, and if a Bluetooth device is already connected it
 * may ask for BLUETOOTH_CONNECT. Subclasses call pojectinit() to tie a proximity wake lock to the
 * sensor. They call the checkPermission variants before starting media, and popupPermissionDialog
 * when a permission is still missing. The onStart/onStop pair re-registers the home receiver, and
 * onDestroy releases every receiver, listener and lock taken here.
 */
package com.lorvidor.flychat.framework.base;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.eltaria.UnhandledExceptionHandler;
import com.lorvidor.flychat.activity.CallActivity;
import com.lorvidor.flychat.activity.LiveAvtivity;
import com.lorvidor.flychat.activity.MultiCallActivity;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.BluetooAndHeadphonesthEvent;
import com.lorvidor.flychat.event.broadcast.BluetoothMonitorReceiver;
import com.lorvidor.flychat.event.broadcast.HomeKeyReceive;
import com.lorvidor.flychat.manager.ChatPermissionHelper;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.RomUtil;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCallActivity extends BaseInsetsActivity{
    /**
     * Set to this in onCreate so the anonymous dialog callbacks and the static permission helpers
     * can reach the activity and test its concrete subclass.
     */
    private Activity activity;

    /**
     * Set to true by checkPermission(boolean, int) when it finds CAMERA granted on the camera-only
     * path; never reset here.
     */
    public boolean camera = false;
    /**
     * Chooses the camera message in popupPermissionDialog when tpye is not 0: true gives the "turn
     * on camera" text, false the "after the other party's video notification" text.
     */
    public boolean SelfOpening = true;
    public boolean record_audio = false;

    /**
     * Request codes passed to requestPermissions: audio only, full call set, camera only, and
     * Bluetooth connect.
     */
    public static final int REQUEST_CALL_PERMISSION = 1688;
    public static final int REQUEST_CALLVIDEO_PERMISSION = 1689;
    public static final int REQUEST_VIDEO_PERMISSION = 1690;
    public static final int REQUEST_BLE = 1691;

    /**
     * Full set for a video call; checkPermission(boolean, int) skips the two media-read entries
     * below API 33 but still passes this whole array to the request.
     */
    public static final String[] MANDATORY_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_IMAGES
    };
    public static final String[] MANDATORY_PERMISSIONS31 = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String MANDATORY_PERMISSIONS2 = Manifest.permission.RECORD_AUDIO;
    public static final String MANDATORY_PERMISSIONS3 = Manifest.permission.CAMERA;
    public static final String[] BLE_PERMS = {
            Manifest.permission.BLUETOOTH_CONNECT
    };

    private HomeKeyReceive homeReceive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is set again unconditionally a few lines below, so the orientation ends up
        // portrait on every API level.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 禁止横竖屏切换
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        activity=this;
        // Replaces the process-wide handler, so each call screen created re-installs it with
        // itself as the context.
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionHandler(this));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制为竖屏
        //保持高亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | //解锁
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //屏幕常亮

        // Must run after the window flags and before anything that looks up views; the layout
        // comes from the subclass's setContentView() id.
        setContentView(rootContentView());
        homeReceive = new HomeKeyReceive();
        // Registered only on API 26 and above, where the RECEIVER_NOT_EXPORTED flag is passed;
        // below that homeReceive exists but is never registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(homeReceive, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),Context.RECEIVER_NOT_EXPORTED);
        }

        // Listens for adapter on/off and device connect/disconnect for the whole life of the
        // activity; onDestroy unregisters it without a guard because this registration is
        // unconditional.
        bleListenerReceiver=new BluetoothMonitorReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(bleListenerReceiver,filter);
        // Runs once at creation; handleBluetoothEvent re-runs it when the adapter is reported
        // switched on.
        openBlue();
    }

    //设置页面Padding高度为0
    public void SetNavigationBarTo0(Activity mActivity){
        // Clears the padding of the window's content view so the page has no bottom inset; does
        // nothing if the content view is missing.
        ItalkLog.d("NavigationBar:", mActivity.getClass().getSimpleName());
        final View rootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (null!=rootView){
            ItalkLog.d("NavigationBar:",":设置Padding高度为0");rootView.setPadding(0,0,0,0);}
    }

    /**
     * Shows the Bluetooth dialog only when all three conditions hold: a device is connected, the
     * device runs API 31 or above, and BLUETOOTH_CONNECT is not granted.
     */
    private void openBlue() {
        if (blueLink()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !ChatPermissionHelper.checkPermission(BLE_PERMS,activity)){
                showBlueDialog();
            }
        }
    }

    /**
     * Reads the adapter's hidden getConnectionState through reflection and returns true only when
     * it yields 2. It returns false when there is no adapter or when any reflection step throws.
     */
    private boolean blueLink(){
        Method method= null;
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            return false;
        }
        try {
            method = BluetoothAdapter.getDefaultAdapter().getClass().getDeclaredMethod("getConnectionState");
            method.setAccessible(true);
            int state=(int) method.invoke(BluetoothAdapter.getDefaultAdapter());
            if (state==2){
                return true;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only the "state_on" message has an effect; the ACL connect and disconnect messages fall into
     * an empty branch, and null or empty messages are dropped before any comparison.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBluetoothEvent(BluetooAndHeadphonesthEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getMessage())) {
            return;
        }
        if (event.getMessage().equals("action_acl_connected") || event.getMessage().equals("action_acl_disconnected")){
        }else if (event.getMessage().equals("state_on")){
            openBlue();
        }
    }

    /**
     * Positive button starts the BLUETOOTH_CONNECT request under REQUEST_BLE; any other button
     * just closes the dialog.
     */
    private void showBlueDialog() {
        new CommonDialog(activity, getResources().getString(R.string.commondialog_title), getResString(R.string.bluetooth_hint), "", "", true,
                new CommonDialog.ComommonItemClick() {
                    @Override
                    public void callback(int type) {
                        if (type == CommonDialog.COMMON_DIALOG_SURE) {
                            ChatPermissionHelper.albumPermission(activity, BLE_PERMS, REQUEST_BLE);
                        }
                    }
                }).show();
    }

    private SensorManager sensorManager;
    private BluetoothMonitorReceiver bleListenerReceiver = null;
    private PowerManager.WakeLock mWakeLock;
    private Sensor illuminationSensor;

    /**
     * Must be called by a subclass before the proximity logic works, since sensorManager,
     * illuminationSensor and mWakeLock stay null until then.
     */
    public void pojectinit() {

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        illuminationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (mWakeLock == null) {
            // Created only once per activity and first acquired with a 600000 ms timeout, so this
            // initial hold lapses after ten minutes even if never released.
            mWakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "chatPower");
            mWakeLock.acquire(600000);
        }
        // On devices without a proximity sensor no listener is registered, and the wake lock keeps
        // only its timed hold.
        if (illuminationSensor != null) {
            sensorManager.registerListener(sensorEventListener, illuminationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Reads illuminationSensor and mWakeLock, so it relies on pojectinit having set both before
     * registering it.
     */
    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] its = event.values;
            float max = illuminationSensor.getMaximumRange();
            if (its == null) {
                return;
            }
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                // A first value of 0 is read as the phone being near. Each branch returns early
                // when the lock is already held. The far branch also turns off reference counting
                // before calling release.
                if (its[0] == 0.0) { // 贴近手机
                    if (mWakeLock.isHeld()) {
                        return;
                    } else {
                        mWakeLock.acquire(); // 申请设备电源锁
                    }
                } else { // 远离手机
                    if (mWakeLock.isHeld()) {
                        return;
                    } else {
                        mWakeLock.setReferenceCounted(false);
                        mWakeLock.release();
                    }
                }
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * A subclass returning 0 from setContentView() gets page_default instead of its own layout.
     */
    @Override
    public View rootContentView() {
        if (setContentView()!=0){
            return View.inflate(this, setContentView(), null);
        }else {
            return View.inflate(this, R.layout.page_default, null);//兼容写法
        }
    }
    /**
     * Stops at the first missing permission and requests all four entries of MANDATORY_PERMISSIONS
     * at once, regardless of API level. Returns true only when every one is granted.
     */
    public boolean checkPermission() {
        for (String str : MANDATORY_PERMISSIONS) {
            if (checkCallingOrSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, MANDATORY_PERMISSIONS, REQUEST_CALLVIDEO_PERMISSION);
                return false;
            }
        }
        return true;
    }
    /**
     * With what == 0, a video call needs the whole set (media reads only on API 33+) and an audio call needs RECORD_AUDIO only.
     * Any other what checks CAMERA alone and sets camera when granted. Returns false whenever a
     * request was launched.
     */
    public boolean checkPermission(boolean isvideo, int what){
        if (what==0){//音视频判断
            if (isvideo){
                for (String str : MANDATORY_PERMISSIONS) {
                    // Below API 33 the media-read permissions are skipped, so a video call there
                    // needs only RECORD_AUDIO and CAMERA.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (Manifest.permission.READ_MEDIA_VIDEO.equals(str) || Manifest.permission.READ_MEDIA_IMAGES.equals(str))) {
                        continue;
                    }
                    if (checkCallingOrSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, MANDATORY_PERMISSIONS, REQUEST_CALLVIDEO_PERMISSION);
                        return false;
                    }
                }
            }else{
                if (checkCallingOrSelfPermission(MANDATORY_PERMISSIONS2) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(this, new String[]{MANDATORY_PERMISSIONS2},REQUEST_CALL_PERMISSION);
                    return false;
                }
            }
        }else {//视频判断
            // For example, with camera not yet granted this requests CAMERA under
            // REQUEST_VIDEO_PERMISSION and returns false, leaving camera false.
            if (checkCallingOrSelfPermission(MANDATORY_PERMISSIONS3) != PackageManager.PERMISSION_GRANTED){
                ItalkLog.d("onRestart", "CAMERA： false");
                ActivityCompat.requestPermissions(this, new String[]{MANDATORY_PERMISSIONS3},REQUEST_VIDEO_PERMISSION);
                return false;
            }else{
                camera=true;
            }
        }
        return true;
    }

    /**
     * Strings come from the manager's resource context rather than this activity, so the text
     * follows that context's locale and configuration.
     */
    public String getResString(int id){
        Context context = MyActivityManager.getInstance().getResContext();
        return context.getString(id);
    }

    public void popupPermissionDialog(boolean iscamera, boolean isrecord_audio, int tpye){
        String message ="";
        // With tpye 0 the message depends on the two flags. (false, false) gives the
        // camera-and-recording text, (true, false) the camera text, and (false, true) the
        // recording text. (true, true) leaves the message empty.
        if (tpye==0){
            if (!iscamera && !isrecord_audio){
                message = getResString(R.string.please_turn_on_the_camera_and_recording_permission_manually);
            }else if (iscamera && !isrecord_audio){
                message = getResString(R.string.please_turn_on_the_camera_permission_manually);
            }else if (!iscamera && isrecord_audio){
                message = getResString(R.string.please_turn_on_recording_permission_manually);
            }
        }else {
            if (SelfOpening){
                message = getResString(R.string.please_turn_on_the_camera_permission_manually);
            }else {
                message = getResString(R.string.after_receiving_the_video_notification_from_the_other_party_please_turn_on_the_camera_permission);
            }
        }
        new CommonDialog(this, getResString(R.string.commondialog_title), message, new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int btn) {
                // On confirm both types open the permission settings; type 0 also ends the call.
                // For type 0, cancel ends the call as well, through callEndAndreplyCall on
                // whichever of the three call screens this is. Other subclasses get no call-ending
                // step.
                if (btn == CommonDialog.COMMON_DIALOG_SURE) {
                    if (tpye==0){
                        RomUtil.PermissionSetting(activity);
                        if (activity instanceof CallActivity){
                            ((CallActivity)activity).callEndAndreplyCall();
                        }else if (activity instanceof MultiCallActivity){
                            ((MultiCallActivity)activity).callEndAndreplyCall();
                        }else if(activity instanceof LiveAvtivity){
                            ((LiveAvtivity)activity).callEndAndreplyCall();
                        }
                    }else {
                        RomUtil.PermissionSetting(activity);
                    }
                } else if (btn == CommonDialog.COMMON_DIALOG_CANCEL) {
                    if (tpye==0){
                        if (activity instanceof CallActivity){
                            ((CallActivity)activity).callEndAndreplyCall();
                        }else if (activity instanceof MultiCallActivity){
                            ((MultiCallActivity)activity).callEndAndreplyCall();
                        }else if(activity instanceof LiveAvtivity){
                            ((LiveAvtivity)activity).callEndAndreplyCall();
                        }
                    }
                }
            }
        }).show();
    }
    /**
     * Setting homeReceive to null lets onStart register a fresh receiver. The catch absorbs the
     * failure when the receiver was never registered, as below API 26.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (null != homeReceive) {
                unregisterReceiver(homeReceive);
                homeReceive = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // Registers before super.onStart. It only does so when onStop has cleared the field, so
        // the onCreate registration is not duplicated on the first start.
        if (null == homeReceive) {
            homeReceive = new HomeKeyReceive();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(homeReceive, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),Context.RECEIVER_NOT_EXPORTED);
            }
        }
        super.onStart();
    }

    /**
     * Left empty so the back key cannot leave a call screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {

        unregisterReceiver(bleListenerReceiver);
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
        // The lock is cleared only if it is still held; a lock that timed out keeps its reference.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
            mWakeLock = null;
        }
        if (illuminationSensor != null) {
            illuminationSensor = null;
        }
        // Normally skipped, because onStop has already unregistered the receiver and nulled the
        // field.
        try {
            if (null != homeReceive){
                unregisterReceiver(homeReceive);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected abstract int setContentView();
}
