/*
 * Runs the voice or video call screen on top of WebRTC. It builds a static IMCall from the launch
 * intent and checks permissions, then sets up renderers, fragments, the peer connection factory
 * and a local video track. After that it creates the room for an outgoing call or joins it for an
 * incoming one, through numbered message handlers. Signaling callbacks and peer connection
 * callbacks drive the offer/answer and ICE exchange, and onConnected marks the call live and
 * starts its timers. Two timers run beside the call: one ends an unanswered call after 60 s, the
 * other asks for call state every 3 s and ends the call when no ack resets its counter. Ending
 * goes through callEnd, which clears the static call, records the result, releases media in
 * disconnect and finishes after an optional tip toast.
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
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.audio.manager.IMCallAudioManager;
import com.eltaria.CallClient;
import com.eltaria.CpuMonitor;
import com.eltaria.IMCall;
import com.eltaria.IMCallClient;
import com.eltaria.IMCreateRoomAck;
import com.eltaria.IMJoinRoomAck;
import com.eltaria.IMMediaChangeInfo;
import com.eltaria.PeerConnectionClient;
import com.eltaria.PeerConnectionParameters;
import com.google.common.base.Strings;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.base.config.ConstantConfig;
import com.lorvidor.flychat.event.CallEvent;
import com.lorvidor.flychat.framework.base.BaseCallActivity;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.SendLocalMessageManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.service.call.CallManagerImpl;
import com.lorvidor.flychat.service.call.ICallManager;
import com.lorvidor.flychat.service.call.ProxyVideoSink;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.DialogUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.RomUtils.FloatWindowManager;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;
import com.network.protocol.link.handler.MessageHandler;
import com.network.protocol.link.handler.MessageHelper;
import com.network.protocol.link.vo.IMCallReplyReq;
import com.network.protocol.link.vo.IMCreateRoomReq;
import com.network.protocol.link.vo.IMJoinRoomReq;
import com.network.protocol.link.vo.IMMediaChangeReq;
import com.network.protocol.link.vo.IMSignalingReq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoSink;

/**
 * Implements four callback interfaces, so one object receives signaling events, peer connection
 * events, button events from CallFragment and events from the floating window service. Several of
 * these callbacks re-post their work with runOnUiThread before they touch views or the peer
 * connection.
 */
public class CallActivity extends BaseCallActivity implements CallClient.SignalingEvents, PeerConnectionClient.PeerConnectionEvents, CallFragment.OnCallEvents, CallFloatService.OnFloatingEvents {
    public static final String ACT_NAME = "CallActivity";
    /**
     * The refresh task runs every CALL_REFRESH_STATE_INTERVAL ms and gives up once more than
     * CALL_REFRESH_STATE_TIMEOUT ms have been counted without an ack. CALL_TIME_INTERVAL and
     * CALL_TIME_OUT pace the unanswered-call timer.
     */
    private static final int CALL_REFRESH_STATE_INTERVAL = 3000;
    private static final int CALL_REFRESH_STATE_TIMEOUT = 15000;
    private static final int CALL_TIME_INTERVAL = 20000;
    public static final int CALL_TIME_OUT = 60000;
    private static final int CAMERA_CLOSE = 3;
    private static final int CAMERA_OPEN = 4;
    private static final int CAPTURE_PERMISSION_REQUEST_CODE = 1;
    private static final boolean DEBUG_ENABLE = false;
    private static final int MIC_CLOSE = 1;
    private static final int MIC_OPEN = 2;
    private static final String TAG = "CallActivity";
    private static final int VIDEO_FPS = 20;
    private static final int VIDEO_HEIGHT = 480;
    private static final int VIDEO_WIDTH = 640;
    /**
     * Static handle to the activity, assigned in StartShowCall; getInstance returns null until
     * that has run.
     */
    private static CallActivity instance;
    /**
     * Static handler created in onCreate on the looper of the thread that ran it. Message 0 brings
     * the call back from the floating window and message 1 starts the flow for the other side's
     * video request. startSingleCallActivity uses it to resume a call already running in the same
     * room.
     */
    private static Handler mhandler;
    /**
     * Message id of the call record. An incoming call takes it from the intent and an outgoing
     * call from the join-room ack; onDestroy resets it to 0.
     */
    private static long msgId;
    private IMCallAudioManager audioManager;
    /**
     * Set true on the main thread when the peer connection reports connected, and false when it
     * closes. It decides between connected and not-yet-connected end reasons and how the floating
     * window routes video.
     */
    public boolean connected;
    private EglBase eglBase;
    private FrameLayout flBlurring;
    private SurfaceViewRenderer floatingRender;
    private SurfaceViewRenderer fullscreenRenderer;
    private HudFragment hudFragment;
    /**
     * True once the user accepts an incoming call, or once an outgoing call receives the remote
     * description. onCallHangUp then sends reply 4 and ends with TYPE_CONNECT_END_CALL instead of
     * rejecting or cancelling.
     */
    private boolean isAccept;
    /**
     * Set by the first reportError; later errors are then ignored and callConnected returns
     * without doing anything.
     */
    private boolean isError;
    /**
     * When true the local camera feed draws in the full-screen view and the remote feed in the
     * small draggable view; false is the reverse.
     */
    public boolean isSwappedFeeds;
    private ImageView ivBlurring;
    private CpuMonitor cpuMonitor;
    private CallFloatService callFloatService;
    private CallFragment callFragment;
    /**
     * Wall-clock start of the room request and of the connection. The first feeds the delay logs
     * and the second the call duration; a 0 in callConnectedTimeMs means the call never connected.
     */
    private long callStartedTimeMs;
    private long callConnectedTimeMs;
    private Timer callRefreshStateTimer;
    private boolean activityRunning;
    private PeerConnectionClient peerConnectionClient;
    private PeerConnectionParameters peerConnectionParameters;
    /**
     * Flags a network problem seen during the call. The refresh task and the error path read it to
     * choose a network-related end reason, and onConnected clears it on recovery.
     */
    private boolean networkException;
    private int pipRenderHeight;
    private int pipRenderWidth;
    private SurfaceViewRenderer pipRenderer;
    private float downX;
    private float downY;

    public FrameLayout pip_video_fly;

    private VideoFileRenderer videoFileRenderer;

    private String targetId;
    private CallClient callClient;
    /**
     * Set in onConnectedToRoomInternal. onLocalDescription reads its initiator flag, so the room
     * must be joined before a local description arrives.
     */
    private CallClient.SignalingParameters signalingParameters;
    /**
     * Mirror flag for the local feed: images from the front camera are mirrored and images from
     * the back camera are not.
     */
    private boolean isCameraFront = true;
    /**
     * Stable sinks handed to the peer connection once. Swapping views only changes their targets,
     * so the video tracks stay wired to the same sinks for the whole call.
     */
    private final ProxyVideoSink remoteProxyRenderer = new ProxyVideoSink();
    private final ProxyVideoSink localProxyVideoSink = new ProxyVideoSink();
    private final List<VideoSink> remoteSinks = new ArrayList();
    /**
     * One-shot guards. localSdpCreated keeps a repeated accept reply from creating a second offer,
     * and remoteSdpOk makes onRemoteDescription ignore every remote description after the first.
     */
    private boolean localSdpCreated = false;
    private boolean remoteSdpOk = false;
    private boolean callControlFragmentVisible = true;
    /**
     * Static current call, shared by all instances and read by isInCall; null means no call is in
     * progress. callEnd clears it early, so a second callEnd only finishes the screen.
     */
    private static IMCall call;
    private boolean micEnabled = true;
    private VideoCapturer videoCapturer = null;
    /**
     * Milliseconds since the last state ack. The refresh timer thread adds to it in steps of 3000,
     * while acks and reconnects reset it; it is atomic because these callers can run on different
     * threads.
     */
    private AtomicInteger callRefreshStateTimeDuration = new AtomicInteger(0);
    private Timer waitingAcceptTimer = null;
    /**
     * Milliseconds of waiting counted by the answer timer; only that timer's thread adds to it.
     */
    private int overTime = 0;
    private boolean isVideoCall = false;
    /**
     * True once the switch-to-video prompt has been handled, or when the call started as video.
     * While it is true, a request from the other side to open video does not prompt again.
     */
    private boolean isShowDialog = false;
    private boolean isotherpartyVideoCall = false;
    private static final String[] MANDATORY_PERMISSIONS = {"android.permission.RECORD_AUDIO", "android.permission.CAMERA"};
    private static String roomId = "";
    /**
     * Which view shows the black placeholder for the remote feed: 0 none, 1 the small view, 2 the
     * full-screen view. setSwappedFeeds flips 1 and 2 so the placeholder moves with the remote
     * feed.
     */
    private int isPiprendererClearImage = 0;
    /**
     * Main-thread handler for view backgrounds. Message 0 shows and 1 hides the placeholder on the
     * full-screen view, 4 shows and 5 hides it on the small view, and 2 hides both. Message 3
     * shows a network warning toast; with link status 4 the toast names the other party and also
     * sets networkException.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 0) {
                CallActivity callActivity = CallActivity.this;
                callActivity.setSurfaceViewBg(callActivity.fullscreenRenderer, true);
            } else if (what != 1) {
                if (what == 2) {
                    CallActivity callActivity = CallActivity.this;
                    callActivity.setSurfaceViewBg(callActivity.fullscreenRenderer, false);
                    callActivity.setSurfaceViewBg(callActivity.pipRenderer, false);
                } else if (what != 3) {
                    if (what == 4) {
                        CallActivity callActivity = CallActivity.this;
                        callActivity.setSurfaceViewBg(callActivity.pipRenderer, true);
                    } else if (what == 5) {
                        CallActivity callActivity = CallActivity.this;
                        callActivity.setSurfaceViewBg(callActivity.pipRenderer, false);
                    }
                } else if (ConstantConfig.CURRENT_LINK_CONTACT_STATUS == 4) {
                    Utils.showShortToast(MyActivityManager.getInstance().getResContext(), CallActivity.this.getResString(R.string.other_party_network_exception));
                    CallActivity.this.networkException = true;
                } else {
                    Utils.showShortToast(MyActivityManager.getInstance().getResContext(), CallActivity.this.getResString(R.string.group_call_network_exception));
                }
            } else {
                CallActivity callActivity = CallActivity.this;
                callActivity.setSurfaceViewBg(callActivity.fullscreenRenderer, false);
            }
        }
    };
    /**
     * Bound by floatingView. On connect it registers this activity for floating-window events,
     * takes the service's renderer and calls onFloatingReady, which routes video into that
     * renderer.
     */
    ServiceConnection floatServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            CallFloatService.CallFloatingBinder callFloatingBinder = (CallFloatService.CallFloatingBinder) iBinder;
            CallActivity.this.callFloatService = callFloatingBinder.getService();
            CallActivity.this.callFloatService.attachEvent(CallActivity.this);
            CallActivity callActivity = CallActivity.this;
            callActivity.floatingRender = callActivity.callFloatService.getVideoRenderer();
            CallActivity.this.onFloatingReady();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };
    /**
     * Set when the activity finishes itself at start because it came up in the background with no
     * pending call. callEnd then skips recording the end, and showToast shows nothing.
     */
    private boolean notShowEndToast = false;

    public boolean isVideoCall() {
        return this.isVideoCall;
    }

    public void setVideoCall(boolean videoCall) {
        this.isVideoCall = videoCall;
    }

    public boolean isShowDialog() {
        return this.isShowDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.isShowDialog = showDialog;
    }

    public boolean isIsotherpartyVideoCall() {
        return this.isotherpartyVideoCall;
    }

    public void setIsotherpartyVideoCall(boolean isotherpartyVideoCall) {
        this.isotherpartyVideoCall = isotherpartyVideoCall;
    }

    public int getIsPiprendererClearImage() {
        return this.isPiprendererClearImage;
    }

    public void setIsPiprendererClearImage(int isPiprendererClearImage) {
        this.isPiprendererClearImage = isPiprendererClearImage;
    }

    public static long getMsgId() {
        return msgId;
    }

    public static void setMsgId(long msgId) {
        CallActivity.msgId = msgId;
    }

    public ImageView getIvBlurring() {
        return this.ivBlurring;
    }

    public FrameLayout getFlBlurring() {
        return this.flBlurring;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_call;
    }

    /**
     * Compares the room of the static call with the given one. With room r1 in progress, "r1"
     * gives TYPE_CALL_THE_SAME and "r2" or an empty id gives TYPE_CALL_BUSY; with no call the
     * result is TYPE_CALL_IDLE whatever the argument.
     */
    public static CallUtils.CallStatus isInCall(String targetRoomId) {
        // Read once into a local, so both checks see the same call even if the static field
        // changes meanwhile.
        IMCall currentCall = call;
        if (currentCall != null) {
            if (TextUtils.isEmpty(targetRoomId) || !targetRoomId.equals(currentCall.roomId)) {
                return CallUtils.CallStatus.TYPE_CALL_BUSY;
            }
            return CallUtils.CallStatus.TYPE_CALL_THE_SAME;
        }
        return CallUtils.CallStatus.TYPE_CALL_IDLE;
    }

    public static CallActivity getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        log("Call start activity");
        super.onCreate(savedInstanceState);
        HttpCallCancelHelper.getInstance().markPageAlive("CallActivity");
        // EventBus is registered before the background check, so the subscriber is live even when
        // checkBackComeCall finishes the screen; onDestroy unregisters it in either case.
        EventBusHelper.register(this);
        if (!checkBackComeCall()) {
            return;
        }
        // Marks a call in progress, which startSingleCallActivity checks for its busy case;
        // onDestroy clears it.
        ChatActivity.setCalling(true);
        this.connected = false;
        this.signalingParameters = null;
        // genCall must run first because checkPermission reads the static call that it builds.
        // When permission is not held yet, StartShowCall runs later from
        // onRequestPermissionsResult instead.
        genCall(getIntent());
        if (checkPermission(call.isVideoCall, 0)) {
            StartShowCall();
        }
        // Created after the permission check; the camera permission result path and
        // startSingleCallActivity post to it later.
        mhandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                if (what != 0) {
                    if (what == 1) {
                        CallActivity.this.OtherPartyvideoOn();
                        return;
                    }
                    return;
                }
                CallActivity.this.removeFloatingRender();
            }
        };
        pojectinit();
    }

    /**
     * Builds the whole call screen once permissions are held. In order it sets up views and touch
     * handlers, the call client, renderers, fragments, the peer connection factory and the local
     * video track. It then starts an outgoing call, the 60 s answer timer, the ring after 200 ms
     * and the 3 s state refresh. An incoming call waits here until onCallAccept calls startCall.
     */
    private void StartShowCall() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        this.fullscreenRenderer = (SurfaceViewRenderer) findViewById(R.id.fullscreen_video_view);
        this.callFragment = new CallFragment();
        this.hudFragment = new HudFragment();
        this.pipRenderer = (SurfaceViewRenderer) findViewById(R.id.pip_video_view);
        this.ivBlurring = (ImageView) findViewById(R.id.ivBlurring);
        this.flBlurring = (FrameLayout) findViewById(R.id.flBlurring);

        View.OnClickListener listener = view -> toggleCallControlFragmentVisibility();
        // Tapping the small view swaps the feeds; tapping the full-screen view shows or hides the
        // controls.
        this.pipRenderer.setOnClickListener(view -> setSwappedFeeds(!this.isSwappedFeeds));
        setPipRendererTouch();
        this.fullscreenRenderer.setOnClickListener(listener);
        // The remote proxy is the only remote sink, so the remote track draws through whichever
        // view setSwappedFeeds has chosen.
        this.remoteSinks.add(this.remoteProxyRenderer);
        this.callClient = new IMCallClient(this, call);
        setIsotherpartyVideoCall(call.isVideoCall);
        boolean videoCall = call.isVideoCall;
        this.isVideoCall = videoCall;
        // A call that starts as video counts as already prompted, so OtherPartyvideoOn does not
        // ask again to switch to video.
        if (videoCall) {
            this.isShowDialog = true;
        }
        // One EGL context is shared by both renderers, the peer connection client and later the
        // floating renderer; onDestroy releases it.
        this.eglBase = EglBase.create();
        initVideoRender();

        this.callFragment.setArguments(intent.getExtras());
        if (CpuMonitor.isSupported()) {
            CpuMonitor cpuMonitor = new CpuMonitor(this);
            this.cpuMonitor = cpuMonitor;
            this.hudFragment.setCpuMonitor(cpuMonitor);
        }
        this.hudFragment.setArguments(intent.getExtras());
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.call_fragment_container, this.callFragment);
        fragmentTransaction.add(R.id.hud_fragment_container, this.hudFragment);
        fragmentTransaction.commit();
        createPeerConnectionFactory(intent);
        // instance is assigned here, after the peer connection client exists; getInstance returns
        // null before this point.
        instance = this;
        createVideoTrackIfNeed();
        if (!call.isIncomingCall) {
            startCall();
        }
        waitingAccept();
        // The ring starts 200 ms later on the same looper. onCallAccept, onRemoteDescription,
        // disconnect and callEnd each stop it.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                CallManagerImpl.getInstance().startRing(CallActivity.this);
            }
        }, 200L);
        startRefreshCallStateTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterSensor();
    }

    /**
     * Sets up both renderers on the shared EGL context. The small view fits the whole frame and is
     * layered above the full-screen view, which crops to fill. The closing setSwappedFeeds(true)
     * shows the local camera large while there is no remote video yet.
     */
    private void initVideoRender() {
        this.pipRenderer.init(this.eglBase.getEglBaseContext(), new RendererCommon.RendererEvents() {
            @Override
            public void onFirstFrameRendered() {
                CallActivity.this.log("====caller onFirstFrameRendered====");
            }

            @Override
            public void onFrameResolutionChanged(int width, int height, int rotation) {
                CallActivity.this.log("====caller onFrameResolutionChanged====\uff1a" + width + "x" + height + ",rotation" + rotation);
            }
        });
        this.pipRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        this.fullscreenRenderer.init(this.eglBase.getEglBaseContext(), null);
        this.fullscreenRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        this.pipRenderer.setRotation(0.0f);
        this.fullscreenRenderer.setRotation(0.0f);
        this.pipRenderer.setZOrderMediaOverlay(true);
        this.pipRenderer.setEnableHardwareScaler(true);
        this.fullscreenRenderer.setEnableHardwareScaler(true);
        setSwappedFeeds(true);
    }

    /**
     * Rebuilds the call from the intent extras that startSingleCallActivity writes. Missing
     * booleans default to incoming and video, and missing numbers default to 0. targetId is the
     * peer: the initiator for an incoming call, the target for an outgoing one.
     */
    private void genCall(Intent intent) {
        if (intent.getExtras() == null) {
            finish();
        }
        call = new IMCall();
        call.localUid = String.valueOf(UCManager.getInstance().getUserId());
        call.initatorId = intent.getStringExtra("com.belvelor.voip.INITATOR_ID");
        call.isIncomingCall = intent.getBooleanExtra("com.belvelor.voip.IS_INCOMING", true);
        call.isVideoCall = intent.getBooleanExtra("com.belvelor.voip.VIDEO_CALL", true);
        call.callType = intent.getIntExtra("com.belvelor.voip.CALL_TYPE", 0);
        call.targetId = intent.getStringExtra("com.belvelor.voip.TARGET_ID");
        call.roomId = intent.getStringExtra("com.belvelor.voip.ROOMID");
        call.isPrivate = intent.getIntExtra("com.belvelor.voip.IS_PRIVATE", 0);
        call.roomName = intent.getStringExtra("com.belvelor.voip.ROOM_NAME");
        // startSingleCallActivity always puts an empty array under this key, so calls started that
        // way have an empty uids list.
        call.uids = Arrays.asList(intent.getExtras().getStringArray("com.belvelor.voip.UIDS"));
        call.msgId = intent.getLongExtra("com.belvelor.voip.MSGID", 0L);
        this.targetId = call.isIncomingCall ? call.initatorId : call.targetId;
        // For an incoming call, the stored call message is looked up by msgId and posted on the
        // default EventBus as an update_chat_info CallEvent.
        if (call.isIncomingCall) {
            setMsgId(call.msgId);
            MsgTemporaryModel msgByMsgId = DbHelper.getInstance().getMsgByMsgId(getMsgId(), call.isPrivate, 1);
            if (msgByMsgId != null) {
                CallEvent callEvent = new CallEvent();
                callEvent.setType("update_chat_info");
                callEvent.setMsgTemporaryModel(msgByMsgId);
                EventBus.getDefault().post(callEvent);
            }
        }
    }

    /**
     * Creates the peer connection client, with this activity as its event listener, and then the
     * factory with default options. The peer connection itself is created later, in
     * onConnectedToRoomInternal.
     */
    private void createPeerConnectionFactory(Intent intent) {
        this.peerConnectionParameters = new PeerConnectionParameters(true);
        this.peerConnectionClient = new PeerConnectionClient(getApplicationContext(), this.eglBase, this.peerConnectionParameters, this);
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        this.peerConnectionClient.createPeerConnectionFactory(options);
    }

    private boolean useCamera2() {
        return Camera2Enumerator.isSupported(this);
    }

    /**
     * Returns null when no device yields a capturer. The supported formats of the chosen camera
     * are logged before it is returned, and passing null as the events handler means no camera
     * events reach this activity.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator cameraEnumerator) {
        String[] deviceNames = cameraEnumerator.getDeviceNames();
        // Prefer a front-facing camera, fall back to any other
        for (String deviceName : deviceNames) {
            if (cameraEnumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer capturer = cameraEnumerator.createCapturer(deviceName, null);
                if (capturer != null) {
                    listSupportedCaptureFormat(cameraEnumerator, deviceName);
                    return capturer;
                }
            }
        }
        for (String deviceName : deviceNames) {
            if (!cameraEnumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer capturer = cameraEnumerator.createCapturer(deviceName, null);
                if (capturer != null) {
                    listSupportedCaptureFormat(cameraEnumerator, deviceName);
                    return capturer;
                }
            }
        }
        return null;
    }

    private void listSupportedCaptureFormat(CameraEnumerator cameraEnumerator, String cameraName) {
        for (CameraEnumerationAndroid.CaptureFormat captureFormat : cameraEnumerator.getSupportedFormats(cameraName)) {
            ItalkLog.d("Camera format:" + captureFormat.width + "x" + captureFormat.height + "@" + captureFormat.framerate);
        }
    }

    /**
     * The camera source stops here only once callEnd has cleared call, so a call moved to the
     * background keeps capturing.
     */
    @Override
    public void onStop() {
        ItalkLog.e("callEnd:", "onStop");
        log("=== onStop ===");
        super.onStop();
        this.activityRunning = false;
        if (call == null) {
            PeerConnectionClient peerConnectionClient = this.peerConnectionClient;
            if (peerConnectionClient != null) {
                peerConnectionClient.stopVideoSource();
            }
        }
        CpuMonitor cpuMonitor = this.cpuMonitor;
        if (cpuMonitor != null) {
            cpuMonitor.pause();
        }
    }

    /**
     * Restarts the camera source for a video call when the screen returns; onToggleCamera keeps
     * isVideoCall up to date for this check.
     */
    @Override
    public void onStart() {
        ItalkLog.d("=== onStart ===");
        ItalkLog.e("callEnd:", "onStart");
        super.onStart();
        this.activityRunning = true;
        if (this.peerConnectionClient != null && this.isVideoCall) {
            ItalkLog.d("startVideoSource", "startVideoSource");
            this.peerConnectionClient.startVideoSource();
        }
        CpuMonitor cpuMonitor = this.cpuMonitor;
        if (cpuMonitor != null) {
            cpuMonitor.resume();
        }
    }

    /**
     * The callEnd here covers a screen destroyed mid-call. When call is already null, callEnd only
     * stops timers and the ring and posts finish. Otherwise, called on the main thread, it runs
     * disconnect at once, so the renderers are released before the EGL base below.
     */
    @Override
    protected void onDestroy() {
        ItalkLog.d("=== onDestroy ===");
        ChatActivity.setItalkMindMessageMsgId(0L);
        Thread.setDefaultUncaughtExceptionHandler(null);
        callEnd(SendLocalMessageManager.TYPE_CONNECT_END_CALL);
        setMsgId(0L);
        this.activityRunning = false;
        CallFragment callFragment = this.callFragment;
        if (callFragment != null) {
            callFragment.dissaudiovideodialog();
        }
        App.getInstance2().setBackComeCall(false);
        ChatActivity.setCalling(false);
        unbindFloatService();
        EventBusHelper.unregister(this);
        super.onDestroy();
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
        HttpCallCancelHelper.getInstance().markPageDestroy("CallActivity");
    }

    /**
     * Tells the peer why the user hung up, then ends locally. After acceptance it sends reply 4
     * with TYPE_CONNECT_END_CALL. An unanswered incoming call sends reply 2 with
     * TYPE_CONNECT_REJECT, and an unanswered outgoing call sends reply 3 with TYPE_CONNECT_CANCEL.
     */
    @Override
    public void onCallHangUp() {
        if (call == null) {
            return;
        }
        ItalkLog.e("TYPE_CONNECT_END_CALL:", "2");
        int type;
        if (this.isAccept) {
            replyCall(4);
            type = SendLocalMessageManager.TYPE_CONNECT_END_CALL;
        } else if (call.isIncomingCall) {
            replyCall(2);
            type = SendLocalMessageManager.TYPE_CONNECT_REJECT;
        } else {
            replyCall(3);
            type = SendLocalMessageManager.TYPE_CONNECT_CANCEL;
        }
        ItalkLog.e("callEnd:", "2");
        callEnd(type);
    }

    /**
     * Accepting an incoming call is what starts it: startCall opens audio and joins the room. The
     * answer itself is created when the remote offer reaches onRemoteDescription.
     */
    @Override
    public void onCallAccept() {
        CallManagerImpl.getInstance().stopRing();
        this.callFragment.updateCallStatus(getResString(R.string.audio_status_connecting));
        this.isAccept = true;
        startCall();
    }

    /**
     * Mirrors the view holding the local feed only for the front camera. It stores the choice so
     * that later feed swaps mirror the local feed the same way.
     */
    @Override
    public void onCameraSwitch(boolean isBack) {
        PeerConnectionClient peerConnectionClient = this.peerConnectionClient;
        if (peerConnectionClient != null) {
            peerConnectionClient.switchCamera();
            ((SurfaceViewRenderer) this.localProxyVideoSink.getTarget()).setMirror(!isBack);
            this.isCameraFront = !isBack;
        }
    }

    @Override
    public void onCaptureFormatChange(int width, int height, int framerate) {
        if (this.peerConnectionClient != null) {
            log("Capture format changed:" + width + "x" + height + ", Fps:" + framerate);
            this.peerConnectionClient.changeCaptureFormat(width, height, framerate);
        }
    }

    /**
     * Flips the microphone only when a peer connection client exists, but always sends the current
     * state, 2 for on and 1 for off. The return value gives CallFragment the resulting state.
     */
    @Override
    public boolean onToggleMic() {
        PeerConnectionClient peerConnectionClient = this.peerConnectionClient;
        if (peerConnectionClient != null) {
            boolean enabled = !this.micEnabled;
            this.micEnabled = enabled;
            peerConnectionClient.setAudioEnabled(enabled);
        }
        sendMediaDeviceChangeMessage(this.micEnabled ? 2 : 1);
        return this.micEnabled;
    }

    /**
     * Switches the default output between speakerphone and earpiece, skipping the change when the
     * selected device already matches. With no audio manager, before startCall or after
     * disconnect, it does nothing.
     */
    @Override
    public void onToggleSpeaker(boolean isOn) {
        ItalkLog.d("selected3:" + isOn + ",  ");
        IMCallAudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            IMCallAudioManager.AudioDevice selectedAudioDevice = audioManager.getSelectedAudioDevice();
            IMCallAudioManager.AudioDevice audioDevice = isOn ? IMCallAudioManager.AudioDevice.SPEAKER_PHONE : IMCallAudioManager.AudioDevice.EARPIECE;
            ItalkLog.d("selected2:" + isOn + ",  " + audioDevice.name() + ", now:" + selectedAudioDevice.name());
            if (selectedAudioDevice != audioDevice) {
                log("selected:" + isOn + ",  " + audioDevice.name() + ", now:" + selectedAudioDevice.name());
                this.audioManager.setDefaultAudioDevice(audioDevice);
            }
        }
    }

    public void selectAudioDevice(IMCallAudioManager.AudioDevice audioDevice) {
        if (this.audioManager != null) {
            log("selectAudioDevice:" + audioDevice.name());
            this.audioManager.selectAudioDevice(audioDevice);
        }
    }

    /**
     * Called from the listener that startAudioManager registers; it forwards the selected and
     * available devices to CallFragment when the fragment exists.
     */
    private void onAudioManagerDevicesChanged(final IMCallAudioManager.AudioDevice device, final Set<IMCallAudioManager.AudioDevice> availableDevices) {
        ItalkLog.d(TAG, "onAudioManagerDevicesChanged: " + availableDevices + ", selected: " + device);
        CallFragment callFragment = this.callFragment;
        if (callFragment != null) {
            callFragment.setonAudioManagerDevicesChanged(device, availableDevices);
        }
    }

    @Override
    public void onToggleFloating() {
        floatingView();
    }

    /**
     * Records the new camera state even without a peer connection client, then starts or stops the
     * camera source and tells the peer, 4 for on and 3 for off. Turning the camera on also clears
     * both placeholders through handler message 2.
     */
    @Override
    public void onToggleCamera(boolean isCameraOn) {
        this.isVideoCall = isCameraOn;
        if (isCameraOn) {
            if (this.peerConnectionClient != null) {
                ItalkLog.d("callcamera", "\u81ea\u5df1\u6253\u5f00\u89c6\u9891\u901a\u8bdd startVideoSource");
                this.peerConnectionClient.startVideoSource();
                this.handler.sendEmptyMessage(2);
            }
        } else if (this.peerConnectionClient != null) {
            ItalkLog.d("callcamera", "\u81ea\u5df1\u5173\u95ed\u89c6\u9891\u901a\u8bdd stopVideoSource");
            this.peerConnectionClient.stopVideoSource();
        }
        sendMediaDeviceChangeMessage(isCameraOn ? 4 : 3);
    }

    /**
     * Sends a media change for the current room through handler 113. The codes used in this class
     * are 1 and 2 for microphone off and on, and 3 and 4 for camera off and on. It reads the
     * static call, so a call must be in progress.
     */
    private void sendMediaDeviceChangeMessage(int type) {
        IMMediaChangeReq req = new IMMediaChangeReq(call.roomId, type, call.isPrivate);
        MessageHelper.fetchHandler(113).handle(req);
    }

    @Override
    public boolean moveTaskToBack(boolean need) {
        return super.moveTaskToBack(need);
    }

    /**
     * When a connected call returns to the front, the permission check runs again for the current
     * media. Any bound floating service is released because the activity now shows the call
     * itself.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (this.connected) {
            ItalkLog.d("onRestart", "onRestart");
            checkPermission(this.isVideoCall, 0);
        }
        unbindFloatService();
    }

    /**
     * Without floating-window permission it only shows the confirm dialog. Otherwise it moves the
     * task to the back and binds the floating service with the peer and the media type; flag 1 is
     * Context.BIND_AUTO_CREATE. One second later it copies CallFragment's status text into the
     * window.
     */
    public void floatingView() {
        if (!FloatWindowManager.getInstance().isApplyShowFolatWindow(this)) {
            FloatWindowManager.getInstance().showConfirmDialog(this);
            return;
        }
        moveTaskToBack(true);
        Intent intent = new Intent(this, CallFloatService.class);
        intent.putExtra("com.belvelor.voip.VIDEO_CALL", this.isVideoCall);
        intent.putExtra("com.belvelor.voip.TARGET_ID", this.targetId);
        intent.putExtra("callType", 0);
        bindService(intent, this.floatServiceConnection, 1);
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                CallActivity callActivity = CallActivity.this;
                callActivity.updateFloatServiceDuration(callActivity.callFragment.getCallStatusStr());
            }
        }, 1000L);
    }

    /**
     * Brings the call back from the floating window. Re-applying the current swap points both
     * proxies at the activity's renderers again before the floating renderer is released. The
     * activity is then brought to the front on a later turn of the looper.
     */
    private void removeFloatingRender() {
        if (call != null && this.isVideoCall) {
            setSwappedFeeds(this.isSwappedFeeds);
        }
        SurfaceViewRenderer surfaceViewRenderer = this.floatingRender;
        if (surfaceViewRenderer != null) {
            surfaceViewRenderer.release();
            this.floatingRender = null;
        }
        new Handler(Looper.myLooper()).post(this::startCallActivity);
    }

    /**
     * The check-and-clear under the lock lets only one caller go on to unbind; a second caller
     * finds the field null and returns.
     */
    private void unbindFloatService() {
        synchronized (this) {
            if (this.callFloatService == null) {
                return;
            }
            this.callFloatService = null;
        }
        log("=== unbindFloatService ===");
        unbindService(this.floatServiceConnection);
    }

    private void toggleCallControlFragmentVisibility() {
        // Only a connected video call with the fragment attached hides or shows the controls and
        // the statistics overlay together.
        if (call != null && this.connected && this.callFragment.isAdded() && this.isVideoCall) {
            this.callControlFragmentVisible = !this.callControlFragmentVisible;
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            if (this.callControlFragmentVisible) {
                fragmentTransaction.show(this.callFragment);
                fragmentTransaction.show(this.hudFragment);
            } else {
                fragmentTransaction.hide(this.callFragment);
                fragmentTransaction.hide(this.hudFragment);
            }
            // 4099 is FragmentTransaction.TRANSIT_FRAGMENT_FADE.
            fragmentTransaction.setTransition(4099);
            fragmentTransaction.commit();
        }
    }

    /**
     * Requires the call client built in StartShowCall. It starts audio routing and stamps
     * callStartedTimeMs for the delay logs. It then joins the room for an incoming call or creates
     * it for an outgoing one, and onCreatedRoom joins once creation succeeds.
     */
    private void startCall() {
        if (this.callClient == null) {
            ItalkLog.e(TAG, "IMCall client is not allocated for a call.");
            return;
        }
        startAudioManager();
        this.callStartedTimeMs = System.currentTimeMillis();
        if (call.isIncomingCall) {
            joinRoom();
        } else {
            createRoom();
        }
    }

    /**
     * A video call starts on the speakerphone and a voice call on the earpiece; later device
     * changes flow to CallFragment through the listener.
     */
    private void startAudioManager() {
        this.audioManager = IMCallAudioManager.create(getApplicationContext());
        ItalkLog.d(TAG, "Starting the audio manager...");
        this.audioManager.start(new IMCallAudioManager.AudioManagerEvents() {
            @Override
            public void onAudioDeviceChanged(IMCallAudioManager.AudioDevice selectedAudioDevice, Set<IMCallAudioManager.AudioDevice> availableAudioDevices) {
                CallActivity.this.onAudioManagerDevicesChanged(selectedAudioDevice, availableAudioDevices);
            }
        });
        this.audioManager.setDefaultAudioDevice(this.isVideoCall ? IMCallAudioManager.AudioDevice.SPEAKER_PHONE : IMCallAudioManager.AudioDevice.EARPIECE);
    }

    /**
     * Runs when the peer connection is up, unless an error has been reported. If a floating window
     * is open it is rebuilt, so onFloatingReady sees connected and shows the remote feed;
     * otherwise the remote feed goes full-screen. It then starts the call timers, requests stats
     * every 1000 ms and sends the microphone state.
     */
    private void callConnected() {
        PeerConnectionClient peerConnectionClient = this.peerConnectionClient;
        if (peerConnectionClient == null || this.isError) {
            return;
        }
        if (this.floatingRender != null) {
            unbindService(this.floatServiceConnection);
            floatingView();
        } else {
            setSwappedFeeds(false);
        }
        this.callConnectedTimeMs = System.currentTimeMillis();
        this.callFragment.startCallTimer();
        this.callFragment.updatecallcamera();
        CallFloatService callFloatService = this.callFloatService;
        if (callFloatService != null) {
            callFloatService.startCallTimer(0);
        }
        peerConnectionClient.enableStatsEvents(true, 1000);
        ItalkLog.d("callEnd:", this.micEnabled ? "MIC_OPEN" : "MIC_CLOSE");
        sendMediaDeviceChangeMessage(this.micEnabled ? 2 : 1);
    }

    /**
     * Releases the call's media: timers and ring, the floating window, proxy targets, renderers,
     * the peer connection and the audio manager. Each is nulled, so a second call skips what is
     * already gone. It also sets the activity result.
     */
    private void disconnect() {
        log("Invoke disconnect");
        App.getInstance2().setSingleChat(-1);
        stopWaitingAccept();
        CallManagerImpl.getInstance().stopRing();
        this.isAccept = false;
        this.activityRunning = false;
        CallFloatService callFloatService = this.callFloatService;
        if (callFloatService != null) {
            unbindFloatService();
        }
        SurfaceViewRenderer floatingRender = this.floatingRender;
        if (floatingRender != null) {
            floatingRender.release();
            this.floatingRender = null;
        }
        // Proxy targets are cleared before the renderers they point at are released.
        this.remoteProxyRenderer.setTarget(null);
        this.localProxyVideoSink.setTarget(null);
        CallClient callClient = this.callClient;
        if (callClient != null) {
            this.callClient = null;
        }
        SurfaceViewRenderer pipRenderer = this.pipRenderer;
        if (pipRenderer != null) {
            pipRenderer.release();
            this.pipRenderer = null;
        }
        VideoFileRenderer videoFileRenderer = this.videoFileRenderer;
        if (videoFileRenderer != null) {
            videoFileRenderer.release();
            this.videoFileRenderer = null;
        }
        SurfaceViewRenderer fullscreenRenderer = this.fullscreenRenderer;
        if (fullscreenRenderer != null) {
            fullscreenRenderer.release();
            this.fullscreenRenderer = null;
        }
        PeerConnectionClient peerConnectionClient = this.peerConnectionClient;
        if (peerConnectionClient != null) {
            peerConnectionClient.close();
            this.peerConnectionClient = null;
        }
        IMCallAudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            audioManager.stop();
            this.audioManager = null;
        }
        // RESULT_OK is set only for a call that connected without error; otherwise the result is
        // RESULT_CANCELED.
        if (this.connected && !this.isError) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
    }

    private void disconnectWithErrorMessage(final String errorMessage, final int errorCode) {
        if (!this.activityRunning) {
            ItalkLog.e(TAG, "Critical error: " + errorMessage);
        }
        ItalkLog.e(TAG, "Critical error: " + errorMessage);
        // errorCode 2 ends the call as a camera failure. Otherwise a flagged network problem ends
        // with a network type, chosen by whether the call had connected and by link status 4, and
        // anything else ends as TYPE_CONNECT_FAIL.
        if (errorCode == 2) {
            callEnd(SendLocalMessageManager.TYPE_ABNORMAL_OPENING_OF_CAMERA);
        } else if (call != null && this.networkException) {
            if (this.connected) {
                if (ConstantConfig.CURRENT_LINK_CONTACT_STATUS == 4) {
                    callEnd(SendLocalMessageManager.TYPE_CONNECT_END_CALL_OTEHR_NETWORK_EXCEPTION);
                } else {
                    callEnd(SendLocalMessageManager.TYPE_CONNECT_END_CALL_NETWORK_EXCEPTION);
                }
            } else {
                callEnd(SendLocalMessageManager.TYPE_CONNECT_NETWORK_EXCEPTION);
            }
        } else {
            callEnd(SendLocalMessageManager.TYPE_CONNECT_FAIL);
        }
    }

    private void log(String msg) {
        ItalkLog.d(TAG, msg);
    }

    /**
     * Handles only the first error, on the main thread. The code passed on is 0 when the
     * description is the literal "description" and 1 otherwise. The peer connection and channel
     * error paths pass that literal, and the camera path passes its own text.
     */
    private void reportError(final String description) {
        runOnUiThread(() -> {
            if (!this.isError) {
                this.isError = true;
                disconnectWithErrorMessage("", !"description".equals(description) ? 1 : 0);
            }
        });
    }

    /**
     * The track is created for voice calls too, so a later camera toggle only has to start the
     * source; capture begins now only for a video call. A null capturer is passed through as it
     * is.
     */
    private void createVideoTrackIfNeed() {
        this.videoCapturer = createVideoCapturer();
        this.peerConnectionClient.createVideoTrackIfNeed(this.localProxyVideoSink, this.remoteSinks, this.videoCapturer);
        if (this.isVideoCall) {
            log("createVideoTrackIfNeed Invoked");
            this.peerConnectionClient.startVideoSource();
        }
    }

    /**
     * Uses the Camera2 API when the device supports it, else Camera1; both capture to a texture
     * because captureToTexture returns true. When no camera gives a capturer, reportError ends the
     * call through disconnectWithErrorMessage.
     */
    private VideoCapturer createVideoCapturer() {
        CameraEnumerator camera2Enumerator;
        if (useCamera2()) {
            if (!captureToTexture()) {

                log("camera2 texture only error");
                return null;
            }
            Logging.d(TAG, "Creating capturer using camera2 API.");
            camera2Enumerator = new Camera2Enumerator(this);
        } else {
            Logging.d(TAG, "Creating capturer using camera1 API.");
            camera2Enumerator = new Camera1Enumerator(captureToTexture());
        }
        VideoCapturer createCameraCapturer = createCameraCapturer(camera2Enumerator);
        if (createCameraCapturer == null) {
            reportError("Failed to open camera");
            return null;
        }
        return createCameraCapturer;
    }

    private boolean isPipRenderMove = false;

    /**
     * Puts the local feed in the full-screen view when the argument is true and in the small view
     * when false, with the remote feed in the other view. The view holding the remote feed is
     * always mirrored.
     */
    private void setSwappedFeeds(boolean isSwappedFeeds) {
        Logging.d(TAG, "setSwappedFeeds: " + isSwappedFeeds);

        // A drag of the small view also fires a click; ignore that one
        if (isPipRenderMove) {
            isPipRenderMove = false;
            return;
        }

        this.isSwappedFeeds = isSwappedFeeds;
        this.localProxyVideoSink.setTarget(this.isSwappedFeeds ? this.fullscreenRenderer : this.pipRenderer);
        this.remoteProxyRenderer.setTarget(this.isSwappedFeeds ? this.pipRenderer : this.fullscreenRenderer);
        ((SurfaceViewRenderer) this.localProxyVideoSink.getTarget()).setMirror(this.isCameraFront);
        ((SurfaceViewRenderer) this.remoteProxyRenderer.getTarget()).setMirror(true);

        // A placeholder already shown for the remote feed moves with it. State 1 (small view
        // black) becomes 2 by blacking the full-screen view and clearing the small one, and state
        // 2 becomes 1 the other way round.
        if (this.isPiprendererClearImage == 1) {
            ItalkLog.d("callcamera", "\u5c0f\u56fe\u5207\u5927\u56fe \u5927\u56fe\u9ed1");
            this.handler.sendEmptyMessage(0);
            this.handler.sendEmptyMessage(5);
            this.isPiprendererClearImage = 2;
        } else if (this.isPiprendererClearImage == 2) {
            ItalkLog.d("callcamera", "\u5927\u56fe\u5207\u5c0f\u56fe \u5c0f\u56fe\u9ed1");
            this.handler.sendEmptyMessage(4);
            this.handler.sendEmptyMessage(1);
            this.isPiprendererClearImage = 1;
        }
    }

    /**
     * Sends the create request through handler 100 only if a handler is registered; onCreatedRoom
     * handles the ack.
     */
    private void createRoom() {
        if (call == null) {
            return;
        }
        IMCreateRoomReq req = new IMCreateRoomReq(call.roomId, call.roomName, call.uids, call.isVideoCall, call.isPrivate, call.callType, call.targetId);
        MessageHandler fetchHandler = MessageHelper.fetchHandler(100);
        if (fetchHandler != null) {
            fetchHandler.handle(req);
        }
    }

    /**
     * Needs a call with a room id; without one it only logs. Handler 103 sends the request, and
     * onJoinedRoom handles the ack.
     */
    private void joinRoom() {
        ItalkLog.d(TAG, "joinRoom start");
        IMCall currentCall = call;
        if (currentCall != null && currentCall.roomId != null) {
            IMJoinRoomReq req = new IMJoinRoomReq(call.roomId, call.isPrivate);
            MessageHelper.fetchHandler(103).handle(req);
            ItalkLog.d(TAG, "joinRoom end");
            return;
        }
        ItalkLog.d(TAG, "joinRoom : call null, failed");
    }

    /**
     * Sends the reply code through handler 107 only when a call with a non-empty room id exists.
     * Callers pass 2, 3 or 4 together with the reject, cancel or end type they choose.
     */
    private void replyCall(int type) {
        IMCall currentCall = call;
        if (currentCall != null && !Strings.isNullOrEmpty(currentCall.roomId)) {
            IMCallReplyReq req = new IMCallReplyReq(call.roomId, type, this.targetId, call.isPrivate);
            MessageHelper.fetchHandler(107).handle(req);
        }
    }

    /**
     * Creates the peer connection from the room's signaling parameters and keeps them for
     * onLocalDescription; the logged delay is measured from startCall.
     */
    private void onConnectedToRoomInternal(CallClient.SignalingParameters signalingParameters) {
        long currentTimeMillis = System.currentTimeMillis() - this.callStartedTimeMs;
        this.signalingParameters = signalingParameters;
        log("Creating peer connection, delay=" + currentTimeMillis + "ms");
        PeerConnectionClient peerConnectionClient = this.peerConnectionClient;
        if (peerConnectionClient != null) {
            peerConnectionClient.createPeerConnection(this.signalingParameters);
        }
    }

    /**
     * SUCCESS goes on to join the room. BUSY and OTHER_BUSY end with two different busy types, and
     * any other result, null included, ends as TYPE_CONNECT_FAIL.
     */
    @Override
    public void onCreatedRoom(IMCreateRoomAck ack) {
        String result = ack.getResult();
        ItalkLog.d(TAG, "onCreatedRoom result: " + ack.getResult());
        if ("SUCCESS".equals(result)) {
            joinRoom();
        } else if ("BUSY".equals(result)) {
            callEnd(SendLocalMessageManager.TYPE_CONNECT_OTHER_OPR_CALL);
        } else if ("OTHER_BUSY".equals(result)) {
            callEnd(SendLocalMessageManager.TYPE_CONNECT_BUSY);
        } else {
            ItalkLog.e(TAG, "onCreatedRoom error: ");
            callEnd(SendLocalMessageManager.TYPE_CONNECT_FAIL);
        }
    }

    /**
     * An outgoing call takes the msgId of its record from this ack. BUSY, FAIL and FULL end the
     * call; any other result leaves it running.
     */
    @Override
    public void onJoinedRoom(IMJoinRoomAck ack) {
        if (!call.isIncomingCall) {
            ItalkLog.e("msg-pull\u5220\u9664\u6210\u529f\u62e8\u6253\u7684:", ack.getMsgId() + "");
            setMsgId(ack.getMsgId());
        }
        String result = ack.getResult();
        ItalkLog.d(TAG, "onJoinedRoom result: " + result);
        if ("BUSY".equals(result)) {
            callEnd(SendLocalMessageManager.TYPE_CONNECT_OTHER_OPR_ANSWER);
        } else if ("FAIL".equals(result)) {
            callEnd(SendLocalMessageManager.TYPE_CONNECT_FAIL);
        } else if ("FULL".equals(result)) {
            callEnd(SendLocalMessageManager.TYPE_CONNECT_CANCEL);
        }
    }

    @Override
    public void onConnectedToRoom(final CallClient.SignalingParameters params) {
        runOnUiThread(() -> onConnectedToRoomInternal(params));
    }

    /**
     * Stops the ring and the answer timer at once, then applies only the first remote description,
     * on the main thread. An incoming call answers it. For an outgoing call it marks the call
     * accepted, so hanging up now sends the end reply rather than a cancel.
     */
    @Override
    public void onRemoteDescription(final SessionDescription sdp) {
        CallManagerImpl.getInstance().stopRing();
        stopWaitingAccept();
        final long currentDelay = System.currentTimeMillis() - this.callStartedTimeMs;
        runOnUiThread(() -> {
            if (this.peerConnectionClient == null) {
                ItalkLog.e(TAG, "Received remote SDP for non-initilized peer connection.");
                return;
            }
            log("Received remote " + sdp.type + ", delay=" + currentDelay + "ms");
            if (this.remoteSdpOk) {
                return;
            }
            this.peerConnectionClient.setRemoteDescription(sdp);
            this.remoteSdpOk = true;
            if (call.isIncomingCall) {
                log("Creating ANSWER...");
                this.peerConnectionClient.createAnswer();
                return;
            }
            this.isAccept = true;
        });
    }

    /**
     * Each remote candidate also switches the status text to connecting before it is added.
     */
    @Override
    public void onRemoteIceCandidate(final IceCandidate candidate) {
        runOnUiThread(() -> {
            if (this.peerConnectionClient == null) {
                ItalkLog.e(TAG, "Received ICE candidate for a non-initialized peer connection.");
                return;
            }
            this.callFragment.updateCallStatus(getResString(R.string.audio_status_connecting));
            this.peerConnectionClient.addRemoteIceCandidate(candidate);
        });
    }

    @Override
    public void onRemoteIceCandidatesRemoved(final IceCandidate[] candidates) {
        runOnUiThread(() -> {
            if (this.peerConnectionClient == null) {
                ItalkLog.e(TAG, "Received ICE candidate removals for a non-initialized peer connection.");
                return;
            }
            this.peerConnectionClient.removeRemoteIceCandidates(candidates);
        });
    }

    /**
     * Maps the peer's reply code on the main thread. 1 creates the offer once, guarded by
     * localSdpCreated; 2 ends as rejected, 3 as cancelled, 5 as busy, and any other value as a
     * normal end.
     */
    @Override
    public void onCallReply(final int reply) {
        ItalkLog.d("TAG", "didReceiveCallReply: " + reply);
        runOnUiThread(() -> {
            if (reply == 1) {
                if (!this.localSdpCreated) {
                    this.peerConnectionClient.createOffer();
                    this.localSdpCreated = true;
                }
            } else if (reply == 2) {
                callEnd(SendLocalMessageManager.TYPE_CONNECT_REJECT);
            } else if (reply == 3) {
                callEnd(SendLocalMessageManager.TYPE_CONNECT_CANCEL);
            } else if (reply != 5) {
                callEnd(SendLocalMessageManager.TYPE_CONNECT_END_CALL);
            } else {
                callEnd(SendLocalMessageManager.TYPE_CONNECT_BUSY);
            }
        });
    }

    /**
     * Any ack resets the silence counter that the refresh task checks.
     */
    @Override
    public void onCallRefreshStateAck(Object ack) {
        receiveRefreshCallStateAck();
    }

    @Override
    public void onChannelClose() {
        runOnUiThread(() -> callEnd(SendLocalMessageManager.TYPE_CONNECT_END_CALL));
    }

    /**
     * The description is dropped: reportError receives the fixed text, which selects error code 0.
     */
    @Override
    public void onChannelError(String description) {
        reportError("description");
    }

    /**
     * Reacts to the other side's media codes, the same ones sendMediaDeviceChangeMessage sends. 1
     * and 2 update the microphone indicator, 3 handles their camera going off and 4 their request
     * to open video.
     */
    @Override
    public void didReceiveMediaChangeInfo(IMMediaChangeInfo mediaInfo) {
        int type = mediaInfo.getType();
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    // SelfOpening is cleared, so a camera permission granted later resumes through
                    // mhandler message 1 instead of being treated as this user's own request. When
                    // permission is already held, the message is posted now.
                    if (type == 4 && this.peerConnectionClient != null) {
                        setSelfOpening(false);
                        ItalkLog.d("callcamera", "\u5bf9\u65b9\u8981\u6c42\u6253\u5f00\u6444\u50cf\u59340");
                        if (getInstance().checkPermission(true, 1)) {
                            mhandler.sendEmptyMessage(1);
                        }
                    }
                } else if (this.peerConnectionClient != null) {
                    // In a voice call the screen returns to the voice layout and the placeholders
                    // are cleared. In a video call the view holding the remote feed turns black:
                    // the small view when the feeds are swapped, the full-screen view otherwise.
                    setIsotherpartyVideoCall(false);
                    if (!this.isVideoCall) {
                        ItalkLog.d("callcamera", "\u6536\u5230\u5bf9\u65b9\u5173\u95ed\u89c6\u9891,\u81ea\u5df1\u5207\u6362\u5230\u8bed\u8a00\u804a\u5929");
                        CallFragment callFragment = this.callFragment;
                        if (callFragment != null) {
                            callFragment.setcallcamera(false);
                            this.isSwappedFeeds = false;
                            this.isPiprendererClearImage = 0;
                            this.handler.sendEmptyMessage(2);
                        }
                    } else if (this.isSwappedFeeds) {
                        ItalkLog.d("callcamera", "\u6536\u5230\u5bf9\u65b9\u5173\u95ed\u89c6\u9891,\u5c0f\u56fe\u53d8\u9ed1");
                        getInstance().pipRendererclearImage();
                    } else {
                        ItalkLog.d("callcamera", "\u6536\u5230\u5bf9\u65b9\u5173\u95ed\u89c6\u9891,\u5927\u56fe\u53d8\u9ed1");
                        getInstance().fullscreenRendererclearImage();
                    }
                    CallFragment callFragment = this.callFragment;
                    if (callFragment != null) {
                        callFragment.setCallfragmentUI(17);
                    }
                }
            } else {
                CallFragment callFragment = this.callFragment;
                if (callFragment != null) {
                    callFragment.setCallfragmentUI(12);
                    ItalkLog.d("callcamera", "\u6536\u5230\u5bf9\u65b9\u9ea6\u514b\u98ce\u6253\u5f00");
                }
            }
        } else {
            CallFragment callFragment = this.callFragment;
            if (callFragment != null) {
                callFragment.setCallfragmentUI(11);
                ItalkLog.d("callcamera", "\u6536\u5230\u5bf9\u65b9\u9ea6\u514b\u98ce\u5173\u95ed");
            }
        }
    }


    /**
     * Starts this side's camera in answer to the other side opening video, clears the placeholders
     * and updates the camera button. If the video prompt was already handled it only updates the
     * layout. Otherwise it closes video through CallFragment and asks the user, and video is
     * reopened only if they agree.
     */
    private void OtherPartyvideoOn() {
        setIsotherpartyVideoCall(true);
        this.isVideoCall = true;
        this.peerConnectionClient.startVideoSource();
        this.handler.sendEmptyMessage(2);
        this.isPiprendererClearImage = 0;
        CallFragment callFragment = this.callFragment;
        if (callFragment != null) {
            callFragment.setcallcamera(true);
        }
        if (this.isShowDialog) {
            CallFragment fragment = this.callFragment;
            if (fragment != null) {
                fragment.setCallfragmentUI(18);
                return;
            }
            return;
        }
        this.isShowDialog = true;
        this.callFragment.closeVideo();
        ContactModel contactById = DbHelper.getInstance().getContactById(String.valueOf(this.targetId));
        String title = MyActivityManager.getInstance().getResContext().getResources().getString(R.string.commondialog_title);
        Resources resources = MyActivityManager.getInstance().getResContext().getResources();
        String message = resources.getString(R.string.invite_you_to_video_chat, ShowNameUtils.showName(contactById));
        String agree = MyActivityManager.getInstance().getResContext().getResources().getString(R.string.agree);
        String cancel = MyActivityManager.getInstance().getResContext().getResources().getString(R.string.cancel);
        CommonDialog.ComommonItemClick comommonItemClick = new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int which) {
                if (which == CommonDialog.COMMON_DIALOG_SURE) {
                    if (CallActivity.this.callFragment != null) {
                        CallActivity.this.callFragment.setCallfragmentUI(18);
                        CallActivity.this.callFragment.OpenVideo();
                        CallActivity.this.callFragment.setCallcameraIc(true);
                    }
                } else if (which == CommonDialog.COMMON_DIALOG_CANCEL) {
                    // Cancelling clears the flag, so a later request from the other side prompts
                    // again.
                    CallActivity.this.isShowDialog = false;
                    CallActivity.this.callFragment.setCallcameraIc(false);
                }
            }
        };
        CommonDialog commonDialog = new CommonDialog(this, title, message, agree, cancel, false, comommonItemClick);
        commonDialog.show();
        DialogUtil.getDialogWindow(getInstance(), commonDialog);
    }

    /**
     * Marks the small view as the black one and shows its placeholder; setSwappedFeeds moves the
     * placeholder if the feeds swap.
     */
    public void pipRendererclearImage() {
        ItalkLog.d("callcamera", "pipRendererclearImage");
        this.isPiprendererClearImage = 1;
        this.handler.sendEmptyMessage(4);
    }

    /**
     * Marks the full-screen view as the black one and shows its placeholder there.
     */
    public void fullscreenRendererclearImage() {
        ItalkLog.d("callcamera", "fullscreenRendererclearImage");
        this.isPiprendererClearImage = 2;
        this.handler.sendEmptyMessage(0);
    }

    public void clearblackImgae() {
        this.handler.sendEmptyMessage(2);
    }

    /**
     * Resource 0 removes the background, so the video surface shows again.
     */
    public void setSurfaceViewBg(SurfaceViewRenderer surfaceView, boolean showBg) {
        if (showBg) {
            surfaceView.setBackgroundResource(R.drawable.shape_callbg);
        } else {
            surfaceView.setBackgroundResource(0);
        }
    }

    /**
     * Sends the local SDP to the peer, formatted as an offer when this side is the initiator and
     * as an answer otherwise. It then caps the video bitrate when the parameters set a positive
     * maximum. Nothing is sent once disconnect has cleared callClient.
     */
    @Override
    public void onLocalDescription(final SessionDescription sdp) {
        final long currentDelay = System.currentTimeMillis() - this.callStartedTimeMs;
        runOnUiThread(() -> {
            if (this.callClient != null) {
                log("Sending " + sdp.type + ", delay=" + currentDelay + "ms");
                String stringBuffer = this.signalingParameters.initiator ? IMCallClient.genOfferSdp(sdp).toString() : IMCallClient.genAnswerSdp(sdp).toString();
                IMSignalingReq req = new IMSignalingReq(call.roomId, this.targetId, stringBuffer, call.isPrivate);
                MessageHelper.sendSignalingMessage(req);
            }
            if (this.peerConnectionParameters.videoMaxBitrate > 0) {
                ItalkLog.d(TAG, "Set video maximum bitrate: " + this.peerConnectionParameters.videoMaxBitrate);
                this.peerConnectionClient.setVideoMaxBitrate(this.peerConnectionParameters.videoMaxBitrate);
            }
        });
    }

    /**
     * Local candidates and their removals go out directly on the calling thread, wrapped in the
     * same signaling request as the SDP.
     */
    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        if (this.callClient != null) {
            String stringBuffer = IMCallClient.genLocalIceCandidate(candidate).toString();
            IMSignalingReq req = new IMSignalingReq(call.roomId, this.targetId, stringBuffer, call.isPrivate);
            MessageHelper.sendSignalingMessage(req);
        }
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
        if (this.callClient != null) {
            String stringBuffer = IMCallClient.genLocalIceCandidateRemovals(candidates).toString();
            IMSignalingReq req = new IMSignalingReq(call.roomId, this.targetId, stringBuffer, call.isPrivate);
            MessageHelper.sendSignalingMessage(req);
        }
    }

    @Override
    public void onIceConnected() {
        final long currentDelay = System.currentTimeMillis() - this.callStartedTimeMs;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CallActivity.this.log("ICE connected, delay=" + currentDelay + "ms");
            }
        });
    }

    @Override
    public void onIceDisconnected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CallActivity.this.log("ICE disconnected");
            }
        });
    }

    /**
     * connected is set before callConnected runs because callConnected may rebuild the floating
     * window, which reads it. Recovery from a network problem also resets the refresh counter, so
     * the earlier silence does not count toward the timeout.
     */
    @Override
    public void onConnected() {
        final long currentDelay = System.currentTimeMillis() - this.callStartedTimeMs;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CallActivity.this.log("DTLS connected, delay=" + currentDelay + "ms");
                CallActivity.this.connected = true;
                CallActivity.this.callConnected();
                CallActivity.this.log("DTLS connected, delay=connected");
                if (CallActivity.this.networkException) {
                    CallActivity.this.callRefreshStateTimeDuration.set(0);
                    CallActivity.this.networkException = false;
                    CallActivity.this.log("DTLS connected, delay=networkException = false");
                }
            }
        });
    }

    /**
     * Flags a network problem and shows the warning toast; with link status 4 the handler sets the
     * flag instead. The call keeps running, so a reconnect can clear the flag in onConnected.
     */
    @Override
    public void onDisconnected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ConstantConfig.CURRENT_LINK_CONTACT_STATUS != 4) {
                    CallActivity.this.networkException = true;
                }
                CallActivity.this.handler.sendEmptyMessage(3);
            }
        });
    }

    /**
     * connected is cleared first, so the end type depends only on link status: any status but 4
     * ends as a network exception, and 4 ends as a normal call end.
     */
    @Override
    public void onPeerConnectionClosed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CallActivity.this.log("DTLS disconnected1");
                CallActivity.this.connected = false;
                if (ConstantConfig.CURRENT_LINK_CONTACT_STATUS != 4 && !CallActivity.this.connected) {
                    CallActivity.this.callEnd(SendLocalMessageManager.TYPE_CONNECT_NETWORK_EXCEPTION);
                    return;
                }
                CallActivity.this.callEnd(SendLocalMessageManager.TYPE_CONNECT_END_CALL);
            }
        });
    }

    /**
     * Reports arrive every 1000 ms once callConnected has enabled stats.
     */
    @Override
    public void onPeerConnectionStatsReady(final StatsReport[] reports) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CallActivity.this.hudFragment.updateEncoderStatistics(reports);
            }
        });
    }

    @Override
    public void onPeerConnectionError(final String description) {
        ItalkLog.e(TAG, "onPeerConnectionErrorr: " + description);
        reportError("description");
    }

    /**
     * Stops both timers and the ring first; when call is already null it then only posts finish.
     * Otherwise it takes and clears the static call, records the end with the duration in whole
     * seconds unless the end toast is suppressed, releases media and finishes after the tip.
     */
    public void callEnd(int type) {
        stopRefreshCallStateTask();
        stopWaitingAccept();
        CallManagerImpl.getInstance().stopRing();

        if (call == null) {
            runOnUiThread(() -> finish());
            return;
        }

        if (this.callFragment != null) {
            this.callFragment.stopCallTimer();
        }

        IMCall endedCall = call;
        call = null;

        // Example: connected at 10 000 ms and ended at 75 900 ms gives 65 900 ms, passed on as 65
        // s; a call that never connected passes 0.
        long durationMs = System.currentTimeMillis() - this.callConnectedTimeMs;
        if (this.callConnectedTimeMs == 0) {
            durationMs = 0;
        }

        ICallManager instance = CallManagerImpl.getInstance();

        if (!this.notShowEndToast) {
            instance.endCall(endedCall, (int) (durationMs / 1000), type);
        }

        String callTips = instance.getMessage(endedCall, type);

        // disconnect runs at once on the main thread and is posted there when callEnd is reached
        // from a timer thread.
        runOnUiThread(this::disconnect);

        ItalkLog.e("callEnd:", callTips + "  reason\uff1a" + type);

        // The callback finishes the activity 1.5 s after the tip. When no tip is shown (end toast
        // suppressed, empty tip, or app in the background) it runs at once.
        showToast(callTips, () -> {
            runOnUiThread(() -> finish());
        }, Toast.LENGTH_SHORT);
    }

    /**
     * Entry point for starting or receiving a call. After the voice-calling check, a call already
     * running in the same room is brought back from the floating window through mhandler, and a
     * different room only gets a busy toast. Otherwise the room id is kept statically and the
     * activity starts with the call's fields as extras. From the background the back-come flag is
     * set first, so checkBackComeCall lets the call continue.
     */
    public static void startSingleCallActivity(Context ctx, IMCall callInfo) {

        if (callInfo == null) {
            return;
        }
        if (callInfo.isIncomingCall) {
            if (CallUtils.handleVoiceCalling(ctx, 10)) {
                return;
            }
        } else {
            if (CallUtils.handleVoiceCalling(ctx, 4)) {
                return;
            }
        }
        if (ChatActivity.getCalling()) {

            if (roomId.equals(callInfo.roomId)) {
                mhandler.sendEmptyMessage(0);
            } else {
                Utils.showShortToast(ctx, ctx.getString(R.string.audio_status_busy_self));
            }
            return;
        }
        // Set to 1 here; disconnect sets it back to -1.
        App.getInstance2().setSingleChat(1);
        roomId = TextUtils.isEmpty(callInfo.roomId) ? "" : callInfo.roomId;

        Intent intent = new Intent(ctx, CallActivity.class);
        intent.putExtra("com.belvelor.voip.ROOMID", roomId);
        intent.putExtra("com.belvelor.voip.INITATOR_ID", callInfo.initatorId);
        intent.putExtra("com.belvelor.voip.IS_INCOMING", callInfo.isIncomingCall);
        intent.putExtra("com.belvelor.voip.VIDEO_CALL", callInfo.isVideoCall);
        intent.putExtra("com.belvelor.voip.CALL_TYPE", callInfo.callType);
        intent.putExtra("com.belvelor.voip.TARGET_ID", callInfo.targetId);
        intent.putExtra("com.belvelor.voip.IS_PRIVATE", callInfo.isPrivate);
        intent.putExtra("com.belvelor.voip.ROOM_NAME", callInfo.roomName);
        intent.putExtra("com.belvelor.voip.DEBUG_ENABLE", false);
        intent.putExtra("com.belvelor.voip.MSGID", callInfo.msgId);
        ItalkLog.e("msg-pull\u5220\u9664\u6210\u529f\u63a5\u542c\u76841:", callInfo.msgId + "");
        Bundle extras = new Bundle();
        extras.putStringArray("com.belvelor.voip.UIDS", new String[0]);
        intent.putExtras(extras);
        if (App.getInstance2().isOnBackground()) {
            App.getInstance2().setBackComeCall(true);
        }
        ctx.startActivity(intent);

    }

    /**
     * The callback fires 1500 ms after the toast is queued, on a Timer thread, whatever the
     * duration. That is why callEnd's callback posts finish to the main thread.
     */
    public void showToast(final String title, final CommonCallBack callback, int duration) {
        // Shows no toast and runs the callback at once when the end toast is suppressed, the tip
        // is empty or the app is in the background.
        if (this.notShowEndToast || TextUtils.isEmpty(title) || App.getInstance2().isOnBackground()) {
            if (callback != null) {
                callback.callback();
            }
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast's view is replaced with this inflated layout, so the empty text given
                // to makeText is not what appears.
                View inflate = CallActivity.this.getLayoutInflater().inflate(R.layout.toast_call_tipsstr, (ViewGroup) CallActivity.this.findViewById(R.id.ll_toast));
                ((TextView) inflate.findViewById(R.id.tv_message)).setText(title);
                Toast toast = Toast.makeText(CallActivity.this, "", duration);
                toast.setView(inflate);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                CommonCallBack commonCallBack = callback;
                if (commonCallBack != null) {
                    commonCallBack.callback();
                }
            }
        }, 1500L);
    }

    /**
     * For a video call it sets up the floating renderer and routes the remote feed to it once
     * connected, or the local feed before that. For a voice call it shows the elapsed time or,
     * before connecting, the waiting status. For example, 95 400 ms after connecting the timer
     * starts at 95 s.
     */
    public void onFloatingReady() {
        if (this.floatingRender == null) {
            return;
        }
        new Handler(Looper.myLooper()).post(() -> {
            if (this.isVideoCall) {
                this.floatingRender.init(this.eglBase.getEglBaseContext(), null);
                this.floatingRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                this.floatingRender.setRotation(0.0f);
                this.floatingRender.setEnableHardwareScaler(false);
                if (this.connected) {
                    this.remoteProxyRenderer.setTarget(this.floatingRender);
                    return;
                } else {
                    this.localProxyVideoSink.setTarget(this.floatingRender);
                    return;
                }
            }
            CallFloatService callFloatService = this.callFloatService;
            if (callFloatService == null) {
                return;
            }
            if (this.connected) {
                int currentTimeMillis = (int) (System.currentTimeMillis() - this.callConnectedTimeMs);
                this.callFloatService.startCallTimer(currentTimeMillis / 1000);
                return;
            }
            callFloatService.updateCallStatus(getResString(R.string.audio_status_waiting));
        });
    }

    @Override
    public void onReleaseFloatingView() {
        removeFloatingRender();
    }

    /**
     * In the background with a main activity, it moves that task to the front and sets the
     * call-back-to-front flag. Otherwise it starts this activity from the current one, in a new
     * task kept out of recents. Any exception, including one from a missing current activity, is
     * caught and printed.
     */
    private void startCallActivity() {
        try {
            Activity currentActivity = MyActivityManager.getInstance().getCurrentActivity();
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ItalkLog.e("debug-currentactivity:", currentActivity.getClass().getName());
            if (App.getInstance2().isOnBackground() && App.getInstance2().getMainActivity() != null) {
                App.getInstance2().setCallBackToFont(true);
                Activity mainActivity = App.getInstance2().getMainActivity();
                activityManager.moveTaskToFront(mainActivity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            } else {
                Intent intent = new Intent(currentActivity, CallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                currentActivity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels and drops the answer timer; calling it again has no further effect.
     */
    private void stopWaitingAccept() {
        Timer timer = this.waitingAcceptTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.waitingAcceptTimer = null;
    }

    private void waitingAccept() {
        // Restarting resets the count and cancels any earlier timer, so only one answer timer runs
        // at a time.
        this.overTime = 0;
        Timer timer = this.waitingAcceptTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.waitingAcceptTimer = new Timer();
        this.waitingAcceptTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs every 20 s on the Timer thread, and overTime becomes 20000, 40000 and
                // 60000. A caller sees the not-around toast at 20 s and 40 s, and either side's
                // call ends with 103 at 60 s.
                CallActivity.this.overTime += CALL_TIME_INTERVAL;
                if (CallActivity.this.overTime >= CALL_TIME_OUT) {
                    CallActivity.this.callEnd(SendLocalMessageManager.TYPE_CONNECT_NO_ANSWER);
                    // Stops this task after the end; callEnd has already cancelled the whole timer
                    // through stopWaitingAccept.
                    cancel();
                } else if (!CallActivity.call.isIncomingCall) {
                    CallActivity callActivity = CallActivity.this;
                    callActivity.showToast(callActivity.getResString(R.string.toast_phone_not_around), null, Toast.LENGTH_LONG);
                }
            }
        }, CALL_TIME_INTERVAL, CALL_TIME_INTERVAL);
    }

    public void startRefreshCallStateTask() {
        Timer timer = this.callRefreshStateTimer;
        if (timer != null) {
            timer.cancel();
            this.callRefreshStateTimer = null;
        }
        this.callRefreshStateTimer = new Timer(true);
        // A daemon timer runs once at once and then every 3000 ms. getAndAdd returns the value
        // before the add, so with no ack the runs see 0, 3000 and so on up to 15000 and continue.
        // The seventh run, 18 s in, sees 18000, which is over 15000, and ends the call.
        this.callRefreshStateTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // No state ack for too long: end the call
                if (CallActivity.this.callRefreshStateTimeDuration.getAndAdd(CALL_REFRESH_STATE_INTERVAL) > CALL_REFRESH_STATE_TIMEOUT) {
                    CallActivity.this.callRefreshStateTimeDuration.set(0);
                    // A flagged network problem ends with a network type chosen by connected and
                    // link status 4. Otherwise a connected call, or link status 4, ends as a
                    // failure, and an unconnected call ends as a network exception.
                    if (CallActivity.call != null && CallActivity.this.networkException) {
                        if (CallActivity.this.connected) {
                            if (ConstantConfig.CURRENT_LINK_CONTACT_STATUS == 4) {
                                CallActivity.this.callEnd(SendLocalMessageManager.TYPE_CONNECT_END_CALL_OTEHR_NETWORK_EXCEPTION);
                            } else {
                                CallActivity.this.callEnd(SendLocalMessageManager.TYPE_CONNECT_END_CALL_NETWORK_EXCEPTION);
                            }
                        } else {
                            CallActivity.this.callEnd(SendLocalMessageManager.TYPE_CONNECT_NETWORK_EXCEPTION);
                        }
                    } else if (ConstantConfig.CURRENT_LINK_CONTACT_STATUS == 4 || CallActivity.this.connected) {
                        CallActivity.this.callEnd(SendLocalMessageManager.TYPE_CONNECT_FAIL);
                    } else {
                        CallActivity.this.callEnd(SendLocalMessageManager.TYPE_CONNECT_NETWORK_EXCEPTION);
                    }
                    cancel();
                    return;
                }
                // Each run that does not end the call asks for the call state through handler 111,
                // passing the call's private flag.
                MessageHelper.fetchHandler(111).handle(CallActivity.call.isPrivate);
                ItalkLog.d("msg-pull", "CODE_CALL_REFRESH_STATE_REQ:");
            }
        }, 0L, CALL_REFRESH_STATE_INTERVAL);
    }

    /**
     * The counter is reset only when a timer existed to cancel.
     */
    public void stopRefreshCallStateTask() {
        Timer timer = this.callRefreshStateTimer;
        if (timer != null) {
            timer.cancel();
            this.callRefreshStateTimer = null;
            this.callRefreshStateTimeDuration.set(0);
        }
    }

    public void receiveRefreshCallStateAck() {
        this.callRefreshStateTimeDuration.set(0);
    }

    /**
     * The hint text shown before the peer answers appears in the floating window as the waiting
     * text instead.
     */
    public void updateFloatServiceDuration(String time) {
        CallFloatService callFloatService = this.callFloatService;
        if (callFloatService != null) {
            if (getResString(R.string.audio_status_hint).equals(time)) {
                time = getResString(R.string.audio_status_waiting);
            }
            callFloatService.updateCallStatus(time);
        }
    }

    /**
     * Lets the user drag the small view. Its 100 x 160 dp size sets the clamp bounds, and a move
     * counts only past 10 px from the down point. The touch is not consumed, so taps still reach
     * the click listener.
     */
    private void setPipRendererTouch() {
        this.pipRenderWidth = DensityUtil.dip2px(this, 100.0f);
        this.pipRenderHeight = DensityUtil.dip2px(this, 160.0f);
        this.pipRenderer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        float x = event.getX() - CallActivity.this.downX;
                        float y = event.getY() - CallActivity.this.downY;
                        if (Math.abs(x) > 10.0f || Math.abs(y) > 10.0f) {
                            CallActivity.this.isPipRenderMove = true;
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                            // Gravity.LEFT, so the margins are measured from the parent's left and
                            // top edges.
                            layoutParams.gravity = Gravity.LEFT;
                            ViewGroup viewGroup = (ViewGroup) view.getParent();
                            int width = viewGroup.getWidth();
                            int height = viewGroup.getHeight();
                            // Keep the small view inside its parent
                            int left = (int) (layoutParams.leftMargin + x);
                            int top;
                            if (left > width - CallActivity.this.pipRenderWidth) {
                                left = width - CallActivity.this.pipRenderWidth;
                            } else if (left < 0) {
                                left = 0;
                            }
                            int newTop = (int) (layoutParams.topMargin + y);
                            if (newTop > height - CallActivity.this.pipRenderHeight) {
                                top = height - CallActivity.this.pipRenderHeight;
                            } else {
                                top = newTop < 0 ? 0 : newTop;
                            }
                            layoutParams.leftMargin = left;
                            layoutParams.topMargin = top;
                            view.setLayoutParams(layoutParams);
                        }
                    }
                } else {
                    CallActivity.this.downX = event.getX();
                    CallActivity.this.downY = event.getY();
                }
                return false;
            }
        });
    }

    private void unregisterSensor() {
    }

    /**
     * When the app is in the background, the main task is brought forward. Unless
     * startSingleCallActivity marked this as a call started from the background, the screen then
     * finishes at once with the end toast suppressed, and onCreate stops. In the other cases the
     * flag is cleared for the next call.
     */
    private boolean checkBackComeCall() {
        if (App.getInstance2().isOnBackground()) {
            moveMainTaskToFont();
            if (!App.getInstance2().isBackComeCall()) {
                this.notShowEndToast = true;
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
            ((ActivityManager) mainActivity.getSystemService(Context.ACTIVITY_SERVICE)).moveTaskToFront(mainActivity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
        }
    }

    private boolean captureToTexture() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resumes the start that onCreate deferred. In the call permission cases, a grant starts the
     * call screen once everything needed is held. A denial with no rationale to show, as after the
     * user picks don't ask again, opens the permission dialog; a denial that can still be
     * explained ends the call with a reject or cancel reply.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    record_audio = true;
                    if (record_audio) {
                        StartShowCall();
                    }
                } else {
                    record_audio = false;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        popupPermissionDialog(record_audio, camera, 0);
                    } else {
                        callEndAndreplyCall();
                    }
                }
                break;
            case REQUEST_CALLVIDEO_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    record_audio = true;
                    if (record_audio && camera) {
                        StartShowCall();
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
                        StartShowCall();
                    }
                } else {
                    camera = false;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])) {
                        popupPermissionDialog(record_audio, camera, 0);
                    } else if (call != null) {
                        callEndAndreplyCall();
                    }
                }
                break;
            // Camera permission requested during the call. A grant opens this side's video when
            // the user asked for it, or continues the other side's request through mhandler
            // message 1. A denial with no rationale opens the dialog with 1 as its last argument.
            case REQUEST_VIDEO_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camera = true;
                    if (SelfOpening) {
                        ItalkLog.d("bluetooth", "\u81ea\u5df1\u6253\u5f00\u6444\u50cf\u5934");
                        if (this.callFragment != null) {
                            this.callFragment.OpenVideo();
                        }
                    } else {
                        ItalkLog.d("bluetooth", "\u5bf9\u65b9\u8981\u6c42\u6253\u5f00\u6444\u50cf\u59341");
                        mhandler.sendEmptyMessage(1);
                    }
                } else {
                    camera = false;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        popupPermissionDialog(record_audio, camera, 1);
                    }
                }
                break;
            // A grant refreshes the audio manager's Bluetooth handling, but only when an audio
            // manager exists.
            case REQUEST_BLE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && this.audioManager != null) {
                    this.audioManager.updateBluetoothManager();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used when permissions are refused. It clears the audio flag, sets RESULT_CANCELED, and
     * rejects an incoming call or cancels an outgoing one before ending it. It reads the static
     * call, so a call must still exist.
     */
    public void callEndAndreplyCall() {
        record_audio = false;
        setResult(RESULT_CANCELED);
        int type;
        if (call.isIncomingCall) {
            replyCall(2);
            type = SendLocalMessageManager.TYPE_CONNECT_REJECT;
        } else {
            replyCall(3);
            type = SendLocalMessageManager.TYPE_CONNECT_CANCEL;
        }
        callEnd(type);
    }

    /**
     * Starts the camera source only when checkPermission reports that camera permission is held.
     */
    public void PeerConnectionClientStartVideoSource() {
        if (checkPermission(true, 1)) {
            this.peerConnectionClient.startVideoSource();
        }
    }

    /**
     * Records whether the camera request came from this user (true) or from the other side
     * (false); the camera permission result branches on it.
     */
    public void setSelfOpening(boolean selfOpening) {
        SelfOpening = selfOpening;
    }

    /**
     * Runs on the main thread for every CallEvent. A call_end event sends reply 3 to the peer and
     * ends with TYPE_CHAT_CREATION_FAILED, and other types are ignored. This includes the
     * update_chat_info event that genCall posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAudioScale(CallEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getType())) {
            return;
        }
        if (event.getType().equals("call_end")) {
            replyCall(3);
            callEnd(SendLocalMessageManager.TYPE_CHAT_CREATION_FAILED);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
