/*
 * Runs the multi-party voice or video call screen and its floating-window mode. The static
 * launcher stores the room id, the video flag and the target id in static fields and rejects or
 * redirects the launch when a call is already flagged. It then starts the activity with the call
 * details as intent extras. onCreate checks background state and permissions, then adds the call
 * fragment at once or after onRequestPermissionsResult grants access. floatingView binds
 * CallFloatService, whose connection feeds it local video or status text; releasing the float or a
 * handler message brings the screen back, and onDestroy undoes the global flags, binding and EGL
 * context.
 */
package com.lorvidor.flychat.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.eltaria.IMCall;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.CallEvent;
import com.lorvidor.flychat.framework.base.BaseCallActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.RomUtils.FloatWindowManager;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

/**
 * Receives call callbacks from MultiCallFragment and release callbacks from CallFloatService,
 * which it registers with attachEvent once bound.
 */
public class MultiCallActivity extends BaseCallActivity implements MultiCallFragment.OnCallEvents, CallFloatService.OnFloatingEvents {
    private static final String TAG = "MultiCallActivity";
    /**
     * Created only in startShowCall, so it stays null until permissions are granted; callers here
     * check it for null first.
     */
    private MultiCallFragment multiCallFragmentMulti;

    @Override
    protected int setContentView() {
        return R.layout.activity_multi_call;
    }

    /**
     * Key under which this screen is marked alive in onCreate and destroyed in onDestroy with
     * HttpCallCancelHelper.
     */
    public static final String ACT_NAME = "MultiCallActivity";
    /**
     * Static so the launcher can reach a running screen; set in onCreate, and any message it gets
     * releases the floating render and re-opens this screen.
     */
    private static Handler mhandler;
    /**
     * Written by the launcher and later passed to the floating service in floatingView.
     */
    private static String targetId;
    /**
     * Set only after checkBackComeCall passes; onDestroy clears it only if it still points at this
     * screen, so a newer screen is not cleared by an older one.
     */
    private static MultiCallActivity instance;

    /**
     * handleVoiceCalling gets 10 for incoming and 4 for outgoing calls; when it returns true the
     * launch is dropped.
     */
    public static void startMultiCallActivity(Context context, IMCall call) {
        if (call.isIncomingCall) {
            if (CallUtils.handleVoiceCalling(context, 10)) return;
        } else {
            if (CallUtils.handleVoiceCalling(context, 4)) return;
        }
        // With a call already flagged, the same room and a live handler, the existing screen is
        // restored through message 0 instead of opening a second one; any other room gets a busy
        // toast.
        if (ChatActivity.getCalling()) {
            if (roomId.equals(call.roomId) && null != mhandler) {
                mhandler.sendEmptyMessage(0);
            } else {
                Utils.showShortToast(context, context.getString(R.string.audio_status_busy_self));
            }
            return;
        }
        // Reset to -1 in onDestroy.
        App.getInstance2().setSingleChat(2);
        // A null or empty room id becomes "", so the roomId.equals check above never runs on null.
        roomId = TextUtils.isEmpty(call.roomId) ? "" : call.roomId;
        isVideoCall = call.isVideoCall;
        targetId = call.targetId;
        Intent intent = new Intent(context, MultiCallActivity.class);
        intent.putExtra("com.belvelor.voip.ROOMID", roomId);
        intent.putExtra("com.belvelor.voip.INITATOR_ID", call.initatorId);
        intent.putExtra("com.belvelor.voip.IS_INCOMING", call.isIncomingCall);
        intent.putExtra("com.belvelor.voip.VIDEO_CALL", call.isVideoCall);
        intent.putExtra("com.belvelor.voip.CALL_TYPE", call.callType);
        intent.putExtra("com.belvelor.voip.TARGET_ID", call.targetId);
        intent.putExtra("com.belvelor.voip.IS_PRIVATE", call.isPrivate);
        intent.putExtra("com.belvelor.voip.ROOM_NAME", call.roomName);
        intent.putExtra("com.belvelor.voip.DEBUG_ENABLE", DEBUG_ENABLE);
        Bundle bundle = new Bundle();
        // The id list sent is always empty; startShowCall copies it into uids.
        bundle.putStringArray("com.belvelor.voip.UIDS", new String[0]);
        intent.putExtras(bundle);
        // This flag is what lets checkBackComeCall accept a launch made while the app is in the
        // background; without it onCreate finishes at once.
        if (App.getInstance2().isOnBackground()) {
            App.getInstance2().setBackComeCall(true);
        }
        context.startActivity(intent);
    }

    public static MultiCallActivity getInstance() {
        return instance;
    }

    public MultiCallFragment getMultiCallFragmentMulti() {
        return multiCallFragmentMulti;
    }

    /**
     * True between onStart and onStop, and cleared again in onDestroy.
     */
    private boolean activityRunning;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        log("Call start activity");
        super.onCreate(savedInstanceState);
        // Marking the page and registering for events happen before the background check, so an
        // early-finished instance still gets unregistered in onDestroy.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        if (!checkBackComeCall()) {
            // Returning here skips the calling flag, instance and handler, leaving the global call
            // state untouched.
            return;
        }

        //通话标志为true
        ChatActivity.setCalling(true);
        instance = this;
        connected = false;

        // When permissions are missing, the fragment is not added here; onRequestPermissionsResult
        // calls startShowCall once they are granted.
        boolean granted = checkPermission(isVideoCall, 0);
        if (granted) {
            startShowCall();
        }

        mhandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                removeFloatingRender();
            }
        };

        pojectinit();
    }

    /**
     * A missing intent or extras bundle finishes the screen. The fragment receives the same extras
     * as its arguments. The EGL context created here is shared with the floating renderer in
     * onFloatingReady and released in onDestroy.
     */
    private void startShowCall() {
        Intent data = getIntent();
        if (null == data) {
            finish();
            return;
        }
        Bundle bundle = data.getExtras();
        if (null == bundle) {
            finish();
            return;
        }
        multiCallFragmentMulti = new MultiCallFragment();
        uids.addAll(Arrays.asList(bundle.getStringArray("com.belvelor.voip.UIDS")));
        eglBase = EglBase.create();
        multiCallFragmentMulti.setArguments(data.getExtras());
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.call_fragment_container, multiCallFragmentMulti);
        ft.commit();
    }

    private void log(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    public void onCallAccept() {
    }

    /**
     * The floating service is unbound before finishing so its connection is not left bound to a
     * dying activity.
     */
    @Override
    public void onCallEnd(int hangupReason) {
        if (callFloatService != null) {
            unbindFloatService();
        }
        Log.e("onCallEnd:", "finish");
        finish();
    }


    @Override
    public void onStop() {
        Log.e("callEnd:", "onStop");
        log("=== onStop ===");
        super.onStop();
        activityRunning = false;
    }

    @Override
    public void onStart() {
        log("=== onStart ===");
        Log.e("callEnd:", "onStart");
        super.onStart();
        activityRunning = true;
    }


    /**
     * Undoes the global state set by the launcher and onCreate (single-chat mode, back-come flag,
     * calling flag), stops the call timer, unbinds the float service and frees the EGL context.
     * The context is nulled so a pending onFloatingReady post sees null and skips setup.
     */
    @Override
    protected void onDestroy() {
        log("=== onDestroy ===");
        App.getInstance2().setSingleChat(-1);
        Thread.setDefaultUncaughtExceptionHandler(null);
        EventBusHelper.unregister(this);
        connected = false;
        activityRunning = false;

        if (null != multiCallFragmentMulti) multiCallFragmentMulti.dissAudioVideoDialog();
        if (null != multiCallFragmentMulti) multiCallFragmentMulti.stopCallTimer();

        App.getInstance2().setBackComeCall(false);
        ChatActivity.setCalling(false);
        unbindFloatService();
        if (instance == this) instance = null;
        super.onDestroy();
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
    }

    /**
     * Without overlay permission only the confirm dialog is shown and the call screen stays in
     * front. Otherwise the task goes to the back and the service is bound. The status text is
     * pushed after one second; if the binding has not connected by then,
     * updateFloatServiceDuration does nothing.
     */
    public void floatingView() {
        if (!FloatWindowManager.getInstance().isApplyShowFolatWindow(this)) {
            FloatWindowManager.getInstance().showConfirmDialog(this);
            return;
        }
        moveTaskToBack(true);

        Intent callIntent = new Intent(this, CallFloatService.class);
        // The floating service is always told this is not a video call, whatever isVideoCall
        // holds.
        callIntent.putExtra("com.belvelor.voip.VIDEO_CALL", false);
        callIntent.putExtra("com.belvelor.voip.TARGET_ID", targetId);
        callIntent.putExtra("callType", 1);
        bindService(callIntent, floatServiceConnection, Context.BIND_AUTO_CREATE);
        //获取最新数据
        Handler mainHandler = new Handler(Looper.myLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateFloatServiceDuration(multiCallFragmentMulti.getCallStatusStr());
            }
        }, 1000);
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    /**
     * Called by the floating service when its window is released; it restores the full screen the
     * same way as a handler message.
     */
    @Override
    public void onReleaseFloatingView() {
        removeFloatingRender();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (connected) {
            Log.d("onRestart", "onRestart");
        }
        // Coming back to the foreground drops the floating window binding, since the full screen
        // is visible again.
        unbindFloatService();
    }

    /**
     * Releases the floating renderer, then posts the re-launch so it runs after the current
     * callback returns.
     */
    private void removeFloatingRender() {
        //移除
        if (floatingRender != null) {
            floatingRender.release();
            floatingRender = null;
        }
        Handler mainHandler = new Handler(Looper.myLooper());
        mainHandler.post(this::startMultiCallActivity);
    }

    /**
     * On connect, it keeps the service, registers this screen for release events, takes its
     * renderer and sets it up. Disconnect does nothing, so callFloatService stays set until
     * unbindFloatService clears it.
     */
    ServiceConnection floatServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CallFloatService.CallFloatingBinder callFloatingBinder = (CallFloatService.CallFloatingBinder) service;
            callFloatService = callFloatingBinder.getService();
            callFloatService.attachEvent(MultiCallActivity.this);
            floatingRender = callFloatService.getVideoRenderer();
            onFloatingReady();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * The null check and clear under the lock make repeated calls (onCallEnd then onDestroy, or
     * onRestart) unbind only once; unbindService itself runs outside the lock.
     */
    private void unbindFloatService() {
        if (callFloatService == null)
            Log.d("unbindFloatService", "null");
        else
            Log.d("unbindFloatService", "notnull");
        synchronized (this) {
            if (callFloatService == null)
                return;
            callFloatService = null;
        }
        unbindService(floatServiceConnection);
    }

    /**
     * The renderer setup is posted to the creating looper. For video it initialises the renderer
     * on the shared EGL context, fills the aspect ratio and routes the fragment's local video sink
     * to it. For audio it shows the connecting text while not connected.
     */
    public void onFloatingReady() {
        if (floatingRender == null) {
            Log.d(TAG, "floatingRender == null");
            return;
        }
        // set floating render
        Handler mainHandler = new Handler(Looper.myLooper());
        mainHandler.post(() -> {
            if (isVideoCall) {
                // The screen may have been destroyed, and its EGL context released, meanwhile.
                if (eglBase == null) {
                    return;
                }
                floatingRender.init(eglBase.getEglBaseContext(), null);
                floatingRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                floatingRender.setRotation(0);
                floatingRender.setEnableHardwareScaler(false /* enabled */);
                multiCallFragmentMulti.localProxyVideoSink.setTarget(floatingRender);
            } else {
                // Read into a local because unbindFloatService may null the field between the post
                // and the run.
                CallFloatService service = callFloatService;
                if (service == null) {
                    return;
                }
                if (!connected) {
                    service.updateCallStatus(getResString(R.string.link_status_connecting));
                }
            }
        });
    }

    /*
     * 退到后台后点击悬浮框启动MultiCallActivity
     */
    private void startMultiCallActivity() {
        // The current foreground activity is used as the context. If the app is backgrounded and a
        // main activity exists, its task is brought forward first. Any failure, including a null
        // current activity, is caught and only printed.
        try {
            Activity current = MyActivityManager.getInstance().getCurrentActivity();
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (App.getInstance2().isOnBackground() && App.getInstance2().getMainActivity() != null) {
                App.getInstance2().setCallBackToFont(true);
                am.moveTaskToFront(App.getInstance2().getMainActivity().getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            }
            Intent intent = new Intent(current, MultiCallActivity.class);
            // NEW_TASK lets the start go through whatever activity is current, and
            // EXCLUDE_FROM_RECENTS keeps this entry out of the recents list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            current.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Audio-only request. A denial clears record_audio before the check, so two is always
            // true; with no rationale to show, the dialog always appears, and with a rationale the
            // call ends.
            case REQUEST_CALL_PERMISSION:
                if (permissions != null) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        record_audio = true;
                        if (record_audio) startShowCall();
                    } else {
                        //用户拒绝了
                        record_audio = false;
                        boolean shouldShowTip = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                        if (!shouldShowTip) {
                            boolean one = record_audio && camera;
                            boolean two = !record_audio;
                            if (one || two) {
                                popupPermissionDialog(record_audio, camera, 0);
                            }
                        } else {
                            callEndAndreplyCall();
                        }
                    }
                }
                break;
            // Result 0 is audio and result 1 is camera. Each grant sets its flag, and
            // startShowCall runs there only when both flags are true. Example: audio granted and
            // camera denied gives camera false, so no fragment is added.
            case REQUEST_CALLVIDEO_PERMISSION:
                if (permissions != null) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        record_audio = true;
                        if (record_audio && camera) startShowCall();
                    } else {
                        //用户拒绝了
                        record_audio = false;
                        boolean shouldShowTip = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                        if (!shouldShowTip) {
                            boolean one = record_audio && camera;
                            boolean two = !record_audio;
                            if (one || two) {
                                popupPermissionDialog(record_audio, camera, 0);
                            }
                        } else {
                            callEndAndreplyCall();
                        }
                    }

                    if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        camera = true;
                        if (record_audio && camera) startShowCall();
                    } else {
                        //用户拒绝了
                        camera = false;
                        boolean shouldShowTip = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1]);
                        if (!shouldShowTip) {
                            boolean one = record_audio && camera;
                            boolean two = !camera;
                            if (one || two) {
                                popupPermissionDialog(record_audio, camera, 0);
                            }
                        } else {
                            callEndAndreplyCall();
                        }
                    }
                }
                break;
            // Camera request during a call; a grant only logs whether this side or the other side
            // asked for it, and a denial without rationale opens the dialog in mode 1.
            case REQUEST_VIDEO_PERMISSION:
                if (permissions != null) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        camera = true;
                        if (SelfOpening) {
                            Log.d("bluetooth", "自己打开摄像头");
                        } else {
                            Log.d("bluetooth", "对方要求打开摄像头1");
                        }
                    } else {
                        //用户拒绝了
                        camera = false;
                        boolean shouldShowTip = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                        if (!shouldShowTip) {
                            popupPermissionDialog(record_audio, camera, 1);
                        }
                    }
                }
                break;
            // A Bluetooth grant refreshes the fragment's Bluetooth handling; with no fragment or
            // audio manager it does nothing.
            case REQUEST_BLE:
                if (permissions != null) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (null != multiCallFragmentMulti) {
                            if (multiCallFragmentMulti.getAudioManager() != null) {
                                multiCallFragmentMulti.getAudioManager().updateBluetoothManager();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ends the screen as cancelled and clears the audio flag.
     */
    public void callEndAndreplyCall() {
        record_audio = false;
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * In the background, the main task is brought forward. Unless the launcher set the back-come
     * flag, the screen finishes without the end toast and returns false. Otherwise the flag is
     * consumed (cleared) and true is returned; a foreground launch also returns true.
     */
    private boolean checkBackComeCall() {
        if (App.getInstance2().isOnBackground()) {
            moveMainTaskToFont();
            if (!App.getInstance2().isBackComeCall()) {
                notShowEndToast = true;
                finish();
                return false;
            }
        }
        App.getInstance2().setBackComeCall(false);
        return true;
    }

    /**
     * Does nothing when no main activity is registered.
     */
    private void moveMainTaskToFont() {
        Activity mainActivity = App.getInstance2().getMainActivity();
        if (mainActivity != null) {
            ActivityManager am = (ActivityManager) mainActivity.getSystemService(Context.ACTIVITY_SERVICE);
            am.moveTaskToFront(mainActivity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
        }
    }

    /**
     * Created in startShowCall, released and nulled in onDestroy; onFloatingReady skips video
     * setup while it is null.
     */
    private EglBase eglBase;
    private List<String> uids = new ArrayList<>();
    /**
     * Static and never reset here, so it still holds the last room after the screen is destroyed
     * and the launcher compares new calls against it.
     */
    private static String roomId = "";
    /**
     * Set only by the launcher; read in onCreate for the permission check and in onFloatingReady
     * to pick video or audio setup.
     */
    private static boolean isVideoCall;
    /**
     * Set when checkBackComeCall finishes the screen early.
     */
    public boolean notShowEndToast = false;

    private static final boolean DEBUG_ENABLE = false;

    /**
     * Public; this class only resets it to false and reads it in onRestart and onFloatingReady.
     */
    public boolean connected;

    /**
     * Non-null from onServiceConnected until unbindFloatService clears it.
     */
    private CallFloatService callFloatService;
    private SurfaceViewRenderer floatingRender;

    /**
     * Drops the update while no floating service is bound.
     */
    public void updateFloatServiceDuration(String duration) {
        if (callFloatService != null) {
            callFloatService.updateCallStatus(duration);
        }
    }

    /**
     * Runs on the main thread; only a call_end event with a fragment present ends the call, and
     * null, empty or other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAudioScale(CallEvent event) {
        if (event == null) return;
        if (TextUtils.isEmpty(event.getType())) return;
        if (event.getType().equals("call_end") && multiCallFragmentMulti != null) {
            multiCallFragmentMulti.finishActivity(0);
        }
    }
}
