/*
 * Runs one group live-stream session. The initiator publishes camera video through a push engine
 * into a preview holder, and a viewer plays a playback URL through a pull engine into a fullscreen
 * renderer. The static startLiveActivity refuses entry while another call is active. onCreate
 * reads the serialized LiveModel and keeps gid and cloud in static fields, then builds the
 * fragment and engines once permissions allow. A self-reposting timer polls the server for the
 * viewer count. floatingView hands rendering to a bound float service, and onRestart or
 * onReleaseFloatingView moves it back; engine states, EventBus events and phone state funnel into
 * liveEnd for teardown.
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
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.LiveEvent;
import com.lorvidor.flychat.event.PhoneEvent;
import com.lorvidor.flychat.framework.base.BaseCallActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.LiveModel;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.RomUtils.FloatWindowManager;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.DataCallback;
import com.lorvidor.italk.R;
import com.belvelor.livepull.PlayState;
import com.belvelor.livepull.PullEngine;
import com.belvelor.livepull.PullEvent;
import com.belvelor.livepull.exception.PullException;
import com.belvelor.livepush.LiveState;
import com.belvelor.livepush.PushEngine;
import com.belvelor.livepush.StartLiveInfo;
import com.belvelor.livepush.exception.LivePushException;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.SurfaceViewRenderer;

/**
 * The three interfaces let the float service, push engine and pull engine report back into this
 * activity. The static instance, handler, gid and liveId persist across instances so the static
 * launcher can reach the running session.
 */
public class LiveAvtivity extends BaseCallActivity implements CallFloatService.OnFloatingEvents, PushEngine.PushEvent, PullEvent {
    private static final String TAG = "LiveAvtivity";
    public static final String ACT_NAME = TAG;
    /**
     * Created in onCreate on the creating thread's looper. Any message sent to it, whatever its
     * content, runs removeFloatingRender; startLiveActivity sends one when a launch for the same
     * gid arrives.
     */
    private static Handler mhandler;
    private LiveFragment liveFragment;
    private boolean isInitiator;
    private PushEngine pushEngine;
    private PullEngine pullEngine;
    /**
     * Set true by startShowCall. onRestart retries setup while it is false, and disconnect maps it
     * to RESULT_OK or RESULT_CANCELED.
     */
    public boolean connected;
    Animation animation;
    private static LiveAvtivity instance;
    private LinearLayout previewHolder;
    /**
     * Group id of the current session, kept static so startLiveActivity can compare an incoming
     * launch against it.
     */
    private static long gid;
    private static String liveId;
    private TextView livepusherTvError;
    private LiveModel liveData;
    private CallFloatService callFloatService;
    private SurfaceViewRenderer fullscreenRenderer;
    private FrameLayout flFullscreen;
    private String cloud;
    /**
     * True after the pull engine reports PLAYING and false after a buffering display.
     * onFloatingReady uses it to choose between a plain background and a placeholder with a
     * loading spinner.
     */
    private boolean isPlaying = false;
    /**
     * Counts BUFFERING events in fullscreen mode since the last PLAYING; it resets to 0 on
     * PLAYING.
     */
    private int bufferingNum = 0;
    /**
     * The floating-mode copy of the count. floatingView seeds it from bufferingNum and
     * removeFloatingRender copies it back, so the count carries across mode switches.
     */
    private int floatingBufferingNum = 0;//悬浮窗的buufer次数数量
    /**
     * Poll interval for getLiveState in milliseconds: 6000 ms, so one viewer-count request every 6
     * seconds.
     */
    private long time = 6000L;

    /**
     * Set in onCreate only after checkBackComeCall passes, so it can still refer to an earlier
     * instance if a launch is rejected.
     */
    public static LiveAvtivity getInstance() {
        return instance;
    }

    public long getGid() {
        return gid;
    }

    public LiveModel getLiveData() {
        return liveData;
    }

    public void setLiveData(LiveModel liveData) {
        this.liveData = liveData;
    }

    public String getCloud() {
        return cloud;
    }

    /**
     * True from floatingView until removeFloatingRender. It routes buffering and playing updates
     * to the float service views instead of the fragment.
     */
    private boolean isFloating = false;
    /**
     * Set true in onRestart and not reset in this class; other classes read it through
     * isOnRestart.
     */
    private boolean onRestart = false;

    public boolean isOnRestart() {
        return onRestart;
    }

    public void setOnRestart(boolean onRestart) {
        this.onRestart = onRestart;
    }

    /**
     * 启动
     */
    public static void startLiveActivity(Context context, LiveModel liveData, DataCallback callback) {
        // A true result from handleVoiceCalling means another call takes precedence, so no live
        // page opens. The initiator check passes the context with 4, and a viewer check passes the
        // current foreground activity.
        if (liveData.isInitiator()) {
            //邀请人自己 判断语音还是视频
            if (CallUtils.handleVoiceCalling(context, 4)) {
                return;
            }
        } else {
            //被邀请人 判断当前activity
            if (CallUtils.handleVoiceCalling(MyActivityManager.getInstance()
                    .getCurrentActivity())) {
                return;
            }
        }
        // While the calling flag is set, a launch for the same gid with a live handler restores
        // the floating session instead of opening a second page. Any other launch makes the
        // callback receive 0 and shows a busy toast.
        if (ChatActivity.getCalling()) {
            if (liveData == null) {
                Utils.showShortToast(context, context.getString(R.string.start_live_ip6));
            } else {
                if (gid == liveData.getGid()) {
                    if (mhandler != null) {
                        mhandler.sendEmptyMessage(0);
                        return;
                    }
                }
                if (callback != null) {
                    callback.callback(0);
                }
                Utils.showShortToast(context, context.getString(R.string.audio_status_busy_self));
            }
            return;
        }
        // Marks the app as in live mode 3; disconnect sets it back to -1.
        App.getInstance2().setSingleChat(3);
        Intent intent = new Intent(context, LiveAvtivity.class);
        intent.putExtra("liveData", liveData);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        log("Live start activity");
        super.onCreate(savedInstanceState);
        // Registers the page under ACT_NAME so HTTP calls tagged with that name are tied to its
        // lifetime; markPageDestroy in onDestroy closes it.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        // When checkBackComeCall finishes the page, this return skips setting the calling flag.
        // The EventBus registration above is still undone in onDestroy.
        if (!checkBackComeCall()) {
            return;
        }
        // This flag makes later startLiveActivity calls report busy; onDestroy clears it.
        ChatActivity.setCalling(true);
        instance = this;
        Intent intent = this.getIntent();
        if (intent.getExtras() == null) {
            finish();
        }
        liveData = (LiveModel) intent.getSerializableExtra("liveData");
        if (liveData == null) {
            finish();
            return;
        }
        // Only a viewer takes liveId from the extras. The initiator gets it in startLive once the
        // stream data arrives.
        isInitiator = liveData.isInitiator();
        gid = liveData.getGid();
        cloud = liveData.getCloud();
        if (!isInitiator) {
            liveId = liveData.getLiveId();
        }
        animation = AnimationUtils.loadAnimation(this, R.anim.loading_dialog);
        // If permissions are not yet granted, setup is deferred to onRequestPermissionsResult or
        // onRestart.
        if (checkPermission()) {
            startShowCall();
        }
        mhandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                removeFloatingRender();
            }
        };

        // This only builds the timer. The first poll is scheduled when CONNECTED or PLAYING
        // arrives, which removes any pending run and posts it again after time ms.
        startgetLiveState();
    }

    Handler timeHandler;
    Runnable timeRunnable;

    private void startgetLiveState() {
        timeHandler = new Handler(Looper.myLooper());
        // Each run re-posts itself, so once started it polls every time ms until removeCallbacks
        // runs in floatingView, disconnect or onDestroy.
        timeRunnable = new Runnable() {
            @Override
            public void run() {
                getLiveState();
                timeHandler.postDelayed(this, time);
            }
        };
    }

    /**
     * 获取直播状态
     */
    public void getLiveState() {
        HashMap<String, String> map = new HashMap();
        map.put("tokenId", UCManager.getInstance().getTokenId());
        map.put("gid", gid + "");
        // Flag 127 is handed to HttpUtils and echoed back as flags. The body is parsed through
        // getTypeToken into BaseResponse<LiveModel>, whose LiveModel reaches next as t.
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/group/getLiveState", map, false, 127,
                new Response<Object>() {

                    @Override
                    public void next(Object t, int flags) {
                        // Responses can arrive after the page is gone, so Utils.isDestroy drops
                        // them before any view is touched.
                        if (Utils.isDestroy(LiveAvtivity.this)) {
                            return;
                        }
                        LiveModel model = (LiveModel) t;
                        if (model != null && liveFragment != null) {
                            // Only the viewer count from the response is used.
                            liveFragment.liveConnectedStat(model.getViewerCount());
                        }
                    }

                    @Override
                    public void error(ResponseErrorException exception, int flags) {
                        if (Utils.isDestroy(LiveAvtivity.this)) {
                            return;
                        }
                        HttpErrorManager.showErrorToast(exception);
                    }

                    @Override
                    public Type getTypeToken(int flags) {
                        return new TypeToken<BaseResponse<LiveModel>>() {
                        }.getType();
                    }
                });
    }

    private void startShowCall() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        // Set before building anything, so a later onRestart does not repeat this setup.
        connected = true;
        fullscreenRenderer = findViewById(R.id.fullscreen_video_view);
        previewHolder = findViewById(R.id.previewHolder);
        flFullscreen = findViewById(R.id.fl_fullscreen);
        livepusherTvError = findViewById(R.id.livepusher_tv_error);
        liveFragment = new LiveFragment();
        // The fragment receives the same extras, including the serialized liveData.
        liveFragment.setArguments(intent.getExtras());
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.live_fragment_container, liveFragment);
        ft.commit();
        // The initiator's push engine renders the camera preview into previewHolder, and a
        // construction failure ends the page. The viewer's pull engine plays the playback URL into
        // the fullscreen renderer; a PullException is only printed and leaves pullEngine null.
        if (isInitiator) {
            try {
                pushEngine = new PushEngine(cloud, this, previewHolder, instance);
            } catch (LivePushException e) {
                e.printStackTrace();
                callEndAndreplyCall();
            }
        } else {
            try {
                pullEngine = new PullEngine(cloud, liveData.getPlaybackUrl(), fullscreenRenderer, this, instance);
            } catch (PullException e) {
                e.printStackTrace();
            }
        }
    }

    private void log(String msg) {
        ItalkLog.d(TAG, msg);
    }

    @Override
    public void onStop() {
        ItalkLog.e("LiveAvtivity:", "onStop");
        log("=== onStop ===");
        ItalkLog.d(TAG, Thread.currentThread() + " " + fullscreenRenderer);
        super.onStop();
    }

    @Override
    public void onStart() {
        log("=== onStart ===");
        ItalkLog.e("LiveAvtivity:", "onStart");
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        log("=== onDestroy ===");
        // Clears the process-wide default uncaught exception handler, not just one for this
        // activity.
        Thread.setDefaultUncaughtExceptionHandler(null);
        EventBusHelper.unregister(this);
        // Removing the pending run stops polling, so no request is issued for a destroyed page.
        if (timeHandler != null && timeRunnable != null) {
            timeHandler.removeCallbacks(timeRunnable);
        }
        connected = false;
        // Unbinds before super.onDestroy while the connection object is still registered.
        unbindFloatService();
        // Resets the shared background-call and calling flags so the next call or live session can
        // start.
        App.getInstance2().setBackComeCall(false);
        ChatActivity.setCalling(false);
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
    }

    /**
     * Without overlay permission, only a confirm dialog opens. Otherwise polling stops and the
     * timer fields are nulled, which is the signal removeFloatingRender uses to rebuild them. The
     * buffering count is carried over, the task goes to the back, and the float service is bound
     * with the video flag, target user id and callType 3.
     */
    public void floatingView() {
        //检测是否开启悬浮窗,如果没有则开启
        if (!FloatWindowManager.getInstance().isApplyShowFolatWindow(this)) {
            FloatWindowManager.getInstance().showConfirmDialog(getInstance());
            return;
        }
        if (timeHandler != null && timeRunnable != null) {
            timeHandler.removeCallbacks(timeRunnable);
            timeHandler = null;
            timeRunnable = null;
        }
        isFloating = true;
        floatingBufferingNum = bufferingNum;
        moveTaskToBack(true);
        Intent intent = new Intent(this, CallFloatService.class);
        intent.putExtra("com.belvelor.voip.VIDEO_CALL", true);
        intent.putExtra("com.belvelor.voip.TARGET_ID", liveData.getUserId() + "");
        intent.putExtra("callType", 3);
        bindService(intent, floatServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * On connect, the binder yields the service. Attaching this activity lets the service call
     * onReleaseFloatingView, and onFloatingReady then moves rendering into the floating window.
     * callFloatService is cleared only by unbindFloatService, since onServiceDisconnected does
     * nothing.
     */
    ServiceConnection floatServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CallFloatService.CallFloatingBinder binder = (CallFloatService.CallFloatingBinder) service;
            callFloatService = binder.getService();
            callFloatService.attachEvent(LiveAvtivity.this);
            LiveAvtivity.this.onFloatingReady();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * The work is posted so it runs after the connection callback returns. The initiator moves the
     * preview into the floating layout. A viewer moves playback to the float render view, which
     * shows a plain background if already playing, or a placeholder and spinner until PLAYING
     * arrives.
     */
    public void onFloatingReady() {
        Handler handler = new Handler(Looper.myLooper());
        handler.post(() -> {
            if (liveFragment != null) {
                if (isInitiator) {
                    pushEngine.changeLayout(callFloatService.getFloatingLayout());
                } else {
                    pullEngine.changePlayView(callFloatService.getLiveRenderView());
                    if (isPlaying) {
                        callFloatService.getLiveRenderView().setBackgroundResource(0);
                    } else {
                        callFloatService.getLiveRenderView().setBackgroundResource(R.drawable.shape_livebg);
                        callFloatService.getIvLoading().setVisibility(View.VISIBLE);
                        callFloatService.getIvLoading().startAnimation(animation);
                    }
                }
            }

        });
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    /**
     * Retries setup if startShowCall never ran, unbinds the float service, then on a posted task
     * moves preview or playback back to this activity's views. A viewer that is already playing
     * gets no new PLAYING event, so the fragment and renderer background are updated here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!connected) {
            if (checkPermission()) {
                startShowCall();
            }
        }
        log("=== onRestart ===");
        onRestart = true;
        unbindFloatService();
        Handler handler = new Handler(Looper.myLooper());
        handler.post(() -> {
            if (liveFragment != null) {
                if (isInitiator) {
                    if (pushEngine != null && previewHolder != null) {
                        pushEngine.changeLayout(previewHolder);
                    }
                } else {
                    if (pullEngine != null && fullscreenRenderer != null) {
                        pullEngine.changePlayView(fullscreenRenderer);
                        if (isPlaying) {
                            if (liveFragment != null) {
                                liveFragment.liveConnected();
                                liveFragment.livePlaying();
                            }
                            if (fullscreenRenderer != null) {
                                fullscreenRenderer.setBackground(null);
                            }
                        }
                    }
                }
            }

        });

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_live;
    }

    /**
     * Result index 0 is treated as audio and index 1 as camera, so the request must ask in that
     * order. Each grant calls startShowCall once both flags are true. For a denial,
     * popupPermissionDialog opens when the system would show no rationale; otherwise the page
     * ends.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions == null) {
            return;
        }
        if (requestCode == REQUEST_CALLVIDEO_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                record_audio = true;
                if (record_audio && camera) {
                    startShowCall();
                }
            } else {
                record_audio = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    popupPermissionDialog(record_audio, camera, 0);
                } else {
                    callEndAndreplyCall();
                }
            }
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                camera = true;
                if (record_audio && camera) {
                    startShowCall();
                }
            } else {
                camera = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])) {
                    popupPermissionDialog(record_audio, camera, 0);
                } else {
                    callEndAndreplyCall();
                }
            }
        }
    }

    /**
     * Returns RESULT_CANCELED to the caller before finishing.
     */
    public void callEndAndreplyCall() {
        record_audio = false;
        setResult(Activity.RESULT_CANCELED);
        finish();
    }


    /**
     * 后台返回音视频处理
     */
    public boolean notShowEndToast = false;

    /**
     * In the background, the main task is brought to the front first, and a launch not marked as a
     * background call finishes the page. The marker is cleared afterwards, so it applies to one
     * launch only.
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

    private void moveMainTaskToFont() {
        Activity mainActivity = App.getInstance2().getMainActivity();
        if (mainActivity != null) {
            ActivityManager am = (ActivityManager) mainActivity.getSystemService(Context.ACTIVITY_SERVICE);
            // MOVE_TASK_WITH_HOME places the home screen beneath the moved task.
            am.moveTaskToFront(mainActivity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
        }
    }

    @Override
    public void onReleaseFloatingView() {
        removeFloatingRender();
    }

    /**
     * Leaves floating mode by copying the floating buffering count back. If floatingView nulled
     * the timer, polling is rebuilt here and its first run posted after time ms. The activity is
     * then relaunched from a posted task.
     */
    private void removeFloatingRender() {
        isFloating = false;
        bufferingNum = floatingBufferingNum;
        if (timeHandler == null && timeRunnable == null) {
            startgetLiveState();
            timeHandler.postDelayed(timeRunnable, time);
        }
        Handler handler = new Handler(Looper.myLooper());
        handler.post(this::startLiveActivity);
    }

    /**
     * When the app is in the background, the main task is brought forward and
     * setCallBackToFont(true) marks it. The relaunch intent, built from the current foreground
     * activity, carries no extras and uses NEW_TASK with EXCLUDE_FROM_RECENTS. Any exception, for
     * example from a null current activity, is printed and swallowed.
     */
    private void startLiveActivity() {
        try {
            Activity currentActivity = MyActivityManager.getInstance()
                    .getCurrentActivity();
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (App.getInstance2().isOnBackground() && App.getInstance2().getMainActivity() != null) {
                App.getInstance2().setCallBackToFont(true);
                am.moveTaskToFront(App.getInstance2().getMainActivity().getTaskId(),
                        ActivityManager.MOVE_TASK_WITH_HOME);
            }
            Intent subIntent = new Intent(currentActivity, LiveAvtivity.class);
            subIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            currentActivity.startActivity(subIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the role as the fragment holds it, and false before startShowCall creates the
     * fragment.
     */
    public boolean getisInitiator() {
        if (liveFragment != null) {
            return liveFragment.isInitiator();
        }
        return false;
    }

    /**
     * Only a kick posts the "live_onstart_end" event. Teardown is pushed to the UI thread so
     * engine callbacks on any thread can call this.
     */
    public void liveEnd(boolean isKicked) {
        if (isKicked) {
            EventBus.getDefault().post(new LiveEvent(gid, "", "", UCManager.getInstance().getUserId(), cloud, "live_onstart_end"));
        }
        runOnUiThread(this::disconnect);
    }

    /**
     * Order matters: reset live mode, stop both engines, unbind the float service, release and
     * null the renderer so later callbacks skip it, and stop polling. The result then depends on
     * connected.
     */
    private void disconnect() {
        log("Invoke disconnect");
        App.getInstance2().setSingleChat(-1);
        if (pushEngine != null) {
            pushEngine.stopLive();
        }
        if (pullEngine != null) {
            pullEngine.stop();
        }
        if (callFloatService != null) {
            unbindFloatService();
        }
        if (fullscreenRenderer != null) {
            fullscreenRenderer.release();
            fullscreenRenderer = null;
        }
        if (timeHandler != null && timeRunnable != null) {
            timeHandler.removeCallbacks(timeRunnable);
        }
        if (connected) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }


    /**
     * The field is checked and cleared under the lock, so concurrent callers such as disconnect
     * and onDestroy unbind only once. unbindService runs outside the lock.
     */
    private void unbindFloatService() {
        synchronized (this) {
            if (callFloatService == null)
                return;
            callFloatService = null;
        }
        log("=== unbindFloatService ===");
        unbindService(floatServiceConnection);
    }

    @Override
    public void livePushWarning(LivePushException e) {

    }

    /**
     * Only one cloud value shows an on-screen message, and only for codes 100 and 200; every other
     * error is only logged.
     */
    @Override
    public void livePushError(LivePushException e) {
        log("=== livePushError ===:" + e.getCode() + ":" + e.getMessage());
        if ("tencent".equals(cloud)) {
            if (e.getCode() == 100) {
                livepusherTvError.setVisibility(View.VISIBLE);
                livepusherTvError.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.livepusher_error1));
            }
            if (e.getCode() == 200) {
                livepusherTvError.setVisibility(View.VISIBLE);
                livepusherTvError.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.livepusher_error2));
            }
        }
    }

    /**
     * DISCONNECTED, ERROR and INVALID each end the page and post a LiveEvent whose type names the
     * state. CONNECTED clears the reconnecting display and reschedules polling so the next request
     * goes out time ms later.
     */
    @Override
    public void liveStateChange(LiveState state) {
        switch (state) {
            case DISCONNECTED:
                log("=== onStateChanged ===DISCONNECTED:");
                liveEnd(false);
                EventBus.getDefault().post(new LiveEvent(gid, "", "", UCManager.getInstance().getUserId(), cloud, "live_disconnected"));
                break;
            case CONNECTING:
                log("=== onStateChanged ===CONNECTING:");
                break;
            case CONNECTED:
                if (liveFragment != null) {
                    liveFragment.liveConnected();
                    liveFragment.liveReconnecting(false);
                }
                if (timeHandler != null && timeRunnable != null) {
                    timeHandler.removeCallbacks(timeRunnable);
                    timeHandler.postDelayed(timeRunnable, time);
                }
                break;
            case RECONNECTING:
                if (liveFragment != null) {
                    liveFragment.liveReconnecting(true);
                }
                break;
            case ERROR:
                log("=== onStateChanged ===ERROR:");
                liveEnd(false);
                EventBus.getDefault().post(new LiveEvent(gid, "", "", UCManager.getInstance().getUserId(), cloud, "live_error"));
                break;
            case INVALID:
                log("=== onStateChanged ===INVALID:");
                liveEnd(false);
                EventBus.getDefault().post(new LiveEvent(gid, "", "", UCManager.getInstance().getUserId(), cloud, "live_invalid"));
                break;
        }
    }

    @Override
    public void pullError(Exception e) {
        log("=== onDestroy ===" + e.getMessage());
    }


    /**
     * For the cloud value checked first, BUFFERING shows loading only on the second event since
     * the last PLAYING: the count goes 0 to 1 with no change, then 1 to 2 shows the spinner, and
     * later events do nothing more. The other value shows loading on every event. PLAYING resets
     * the count for the current mode and hides loading; in fullscreen it also reschedules polling.
     */
    @Override
    public void onStateChanged(PlayState playState) {
        switch (playState) {
            case READY:
                log("=== onStateChanged ===READY:");
                break;
            case BUFFERING:
                log("=== onStateChanged ===BUFFERING:");
                if ("amazon".equals(cloud)) {
                    if (isFloating) {
                        ++floatingBufferingNum;
                        if (callFloatService != null && floatingBufferingNum == 2) {
                            callFloatService.getIvLoading().setVisibility(View.VISIBLE);
                            callFloatService.getIvLoading().startAnimation(animation);
                            isPlaying = false;
                        }
                    } else {
                        ++bufferingNum;
                        if (liveFragment != null && bufferingNum == 2) {
                            liveFragment.liveBuffering();
                            isPlaying = false;
                        }
                    }
                } else if ("tencent".equals(cloud)) {
                    if (isFloating) {
                        if (callFloatService != null) {
                            callFloatService.getIvLoading().setVisibility(View.VISIBLE);
                            callFloatService.getIvLoading().startAnimation(animation);
                            isPlaying = false;
                        }
                    } else {
                        if (liveFragment != null) {
                            liveFragment.liveBuffering();
                            isPlaying = false;
                        }
                    }
                }
                break;
            case PLAYING:
                log("=== onStateChanged ===PLAYING:");
                isPlaying = true;
                if (isFloating) {
                    floatingBufferingNum = 0;
                    if (callFloatService != null) {
                        callFloatService.getIvLoading().setVisibility(View.GONE);
                        callFloatService.getIvLoading().clearAnimation();
                        callFloatService.getLiveRenderView().setBackgroundResource(0);
                    }
                } else {
                    bufferingNum = 0;
                    if (timeHandler != null && timeRunnable != null) {
                        timeHandler.removeCallbacks(timeRunnable);
                        timeHandler.postDelayed(timeRunnable, time);
                    }
                    if (liveFragment != null) {
                        liveFragment.liveConnected();
                        liveFragment.livePlaying();
                    }
                    if (fullscreenRenderer != null) {
                        fullscreenRenderer.setBackground(null);
                    }
                }
                break;
            case IDLE:
                log("=== onStateChanged ===IDLE:");
                break;
            case ENDED:
                log("=== onStateChanged ===ENDED:");
                liveEnd(false);
                EventBus.getDefault().post(new LiveEvent(gid, "", "", UCManager.getInstance().getUserId(), cloud, "live_ended"));
                break;
        }
    }

    /**
     * Uses pushEngine, which exists only for the initiator. It stamps the current user id on the
     * received data and copies the fields into StartLiveInfo. The long start time is cast to int,
     * keeping only its low 32 bits.
     */
    public void startLive(LiveModel liveDatax) {
        liveData = liveDatax;
        liveData.setUserId(UCManager.getInstance().getUserId());
        liveId = liveData.getLiveId();
        StartLiveInfo liveInfo = new StartLiveInfo();
        liveInfo.setCloud(liveData.getCloud());
        liveInfo.setIngestEndpoint(liveData.getIngestEndpoint());
        liveInfo.setIngestProtocol(liveData.getIngestProtocol());
        liveInfo.setLiveId(liveData.getLiveId());
        liveInfo.setPlaybackUrl(liveData.getPlaybackUrl());
        liveInfo.setStartTime((int) liveData.getStartTime());
        liveInfo.setStreamKey(liveData.getStreamKey());
        pushEngine.startLive(liveInfo);
    }

    /**
     * pushEngine is set only for the initiator, so a viewer has no engine here.
     */
    public void switchCamera() {
        pushEngine.switchCamera();
    }


    /**
     * The local gid and liveId shadow the static fields. The page ends only for a "live_end" event
     * whose gid and liveId both match the current liveData; events with an empty type or liveId
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveMsgState(LiveEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getType())) {
            return;
        }
        if (TextUtils.isEmpty(event.getLiveId())) {
            return;
        }
        String type = event.getType();
        String liveId = event.getLiveId();
        long gid = event.getGid();
        if (type.equals("live_end")) {
            if (gid == liveData.getGid()) {
                if (liveId.equals(liveData.getLiveId())) {
                    liveEnd(false);
                }
            }
        }
    }

    /**
     * An OFFHOOK state ends the session for the cloud value checked first. For the other value, it
     * pauses the push engine behind a pause image and pauses the pull engine. IDLE resumes both
     * engines for that second value only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PhoneReceiver(PhoneEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getState())) {
            return;
        }
        String type = event.getState();
        if (type.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            if ("amazon".equals(cloud)) {
                liveEnd(false);
            } else if ("tencent".equals(cloud)) {
                if (pushEngine != null) {
                    pushEngine.pause(R.drawable.livepusher_pause_publish);//来电停止推流
                }
                if (pullEngine != null) {
                    pullEngine.pause();
                }
            }
        } else if (type.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            if ("tencent".equals(cloud)) {
                if (pushEngine != null) {
                    pushEngine.resume();
                }
                if (pullEngine != null) {
                    pullEngine.resume();
                }
            }
        }
    }


}
