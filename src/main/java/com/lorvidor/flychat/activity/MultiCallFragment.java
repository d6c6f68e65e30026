/*
 * Runs a multi-party audio or video call screen: it builds an IMCall from the fragment arguments,
 * wraps it in an IMCallEngine that shares one EglBase with every video adapter, then creates a
 * room (outgoing) or joins one (incoming) by handing request objects to MessageHelper handlers,
 * while a fixed-rate timer sends heartbeats and ends the call once acks stop arriving. Members
 * live in the shared multiCallModels list, which is drawn either by a 12-span grid or by a pager
 * with a horizontal thumbnail strip; changeCallStyle switches between them and isSwitch records
 * which one is live. Remote and local video tracks are kept per uid in three maps, one per layout,
 * and are wired to ProxyVideoSink objects only when an adapter posts a MultiCallEvent saying its
 * renderer is ready. Engine callbacks change shared fields and then send message codes to a
 * main-looper handler, which performs the view changes. finishActivity leaves the room, destroys
 * the engine and reports to the host through OnCallEvents.
 */
package com.lorvidor.flychat.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.ArraySet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.audio.manager.IMCallAudioManager;
import com.eltaria.IMCall;
import com.eltaria.IMCallEngine;
import com.eltaria.IMCallPeer;
import com.eltaria.IMCallReplyInfo;
import com.eltaria.IMCreateRoomAck;
import com.eltaria.IMJoinRoomAck;
import com.eltaria.IMLeaveRoomInfo;
import com.eltaria.IMMediaChangeInfo;
import com.lorvidor.flychat.adapter.MultiCallFragmentAdapter;
import com.lorvidor.flychat.adapter.MultiCallFragmentHorizontalAdapter;
import com.lorvidor.flychat.adapter.MultiCallFragmentVpAdapter;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.MultiCallEvent;
import com.lorvidor.flychat.event.PhoneEvent;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.MultiCallFragmentAdapterHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MultiCallModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.service.call.CallManagerImpl;
import com.lorvidor.flychat.service.call.ICallManager;
import com.lorvidor.flychat.service.call.ProxyVideoSink;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.CenterLayoutManager;
import com.lorvidor.flychat.utils.myLayoutManager.MyGridLayoutManager;
import com.lorvidor.flychat.view.VpRecyView;
import com.lorvidor.flychat.view.dialog.CallBottomDialog;
import com.lorvidor.italk.R;
import com.network.protocol.link.handler.MessageHandler;
import com.network.protocol.link.handler.MessageHelper;
import com.network.protocol.link.vo.IMCallLeaveRoomReq;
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
import org.webrtc.CameraEnumerator;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

/**
 * Implements the engine's event interface, so room, join, reply, media-change and heartbeat
 * callbacks from IMCallEngine all land in this class and are turned into state changes plus
 * handler messages.
 */
public class MultiCallFragment extends Fragment implements IMCallEngine.IIMCallEvent {
    private static final String TAG = "MultiCallFragment";
    /**
     * Heartbeat period in milliseconds; the same value is the step added to
     * callRefreshStateTimeDuration on each tick.
     */
    private static final int CALL_REFRESH_STATE_INTERVAL = 3000;
    /**
     * 4 × 3000 = 12000 ms. The tick compares the value before adding, so with no ack after a reset
     * it reads 0, 3000, 6000, 9000, 12000 (not greater) and then 15000, and only that sixth tick
     * ends the call.
     */
    private static final int CALL_REFRESH_STATE_TIMEOUT = CALL_REFRESH_STATE_INTERVAL * 4;
    /**
     * Delay before mRunnable hides the top and bottom control bars after a tap or after a
     * successful join.
     */
    private static final int BOTTIM_AND_TOP_VIEW_SHOW_TIME = 5000;  //顶部和底部视图显示的时间
    private static final int VISIBLE_ADD_NUMBER_SHOW_TIME = 3000;  //加入退出群聊文字显示的时间
    /**
     * Message codes for the main-looper handler built at the end of onCreateView; the engine
     * callbacks send these instead of touching views directly.
     */
    private static final int REMOVE_MEMBER = 0;
    private static final int ADD_MEMBER = 1;
    private static final int REFRESH_MEMBER = 2;
    private static final int REFRESH_LIST = 3;
    private static final int SHOW_CALLSWITCH = 4;
    private static final int GONEVIEW_ADD_OR_LEAVE_NUMBER = 5;
    private static final int VISIBLE_ADD_OR_LEAVE_NUMBER = 6;
    private static final int VISIBLE_TOGGLESPEAKERBUTTON = 7;
    private static final int GONE_TOGGLESPEAKERBUTTON = 8;
    private static final int CALL_SPEAKER_OFF = 9;
    private static final int CALL_SPEAKER_ON = 10;
    private static final int CALL_HEADPHONES = 11;
    private static final int CALL_BLUETOOTH = 12;
    private static final int NETWORK_EXCEPTION = 13;
    private static final int ADD_VIDEOTRACK = 14;
    /**
     * Media-change types sent in IMMediaChangeReq and read back in onReceiveMediaChangeInfo; they
     * share numbers with the handler codes above but are never mixed with them.
     */
    private static final int MIC_CLOSE = 1;  //麦克风关闭
    private static final int MIC_OPEN = 2;   //麦克风打开
    private static final int CAMERA_CLOSE = 3;   //摄像头关闭
    private static final int CAMERA_OPEN = 4;   // 摄像头打开
    private String myUid;
    private PeerView peerView;
    private IMCallEngine engine;
    private IMCall call;
    private VideoCapturer videoCapturer;
    private EglBase eglBase;
    private RecyclerView recyclerView;
    private RecyclerView bottomRecyclerview;
    private VpRecyView viewPagerBrowser;
    private Context context;
    private OnCallEvents events;
    private IMCallAudioManager audioManager;
    private ImageView disconnectButton;
    private ImageView cameraSwitchButton;
    private ImageView toggleSpeakerButton;
    private ImageView toggleMuteButton, callFloatingButton;
    private ImageView callcamera;
    /**
     * The single member list shared by reference with every adapter constructor; after each
     * mutation the adapters are given it again through replaceData. Its order fixes grid and pager
     * positions, and each row's type gives its grid span.
     */
    private List<MultiCallModel> multiCallModels = new ArrayList<>();
    private MultiCallFragmentAdapter adapter;
    private MultiCallFragmentVpAdapter vpAdapter;
    private MultiCallFragmentHorizontalAdapter horizontalAdapter;
    private ImageView ivBlurring;
    private RelativeLayout relativeLayout;
    private RelativeLayout rlBottomRecyclerview;
    /**
     * relativeLayoutHeight is read from the grid container after layout;
     * rlbottomrecyclerviewHeight stays 0 until the first switch to the pager layout, and
     * changeCallStyle uses that 0 to know the strip and pager adapters have never been built.
     */
    private int relativeLayoutHeight, rlbottomrecyclerviewHeight = 0;
    private LinearLayout llBottomView, llTopView, llViewPager;
    public CallBottomDialog audiovideodialog;
    public Dialog audioVideoDialog;
    private TextView callTime;
    private TextView tvAddNumber;
    private ImageView callSwitch;
    /**
     * Uids counted as in the room. didReceiveRemoteVideoTrack compares its size with the size of
     * videoTrackList to decide when every expected video track has arrived, and the layout
     * teardown loops walk it to release renderers.
     */
    private List<String> joinUsersId = new ArrayList<>();
    /**
     * Uid of the member whose join or leave is being handled; the handler reads it when the
     * message is processed, so if two events come in before that, only the last uid is seen.
     * onJoinedRoom sets it to the literal "0" to mark the first batch of members.
     */
    private String joinOrLeaveUsersId;
    /**
     * True while the grid layout is shown, false while the pager and strip are shown; click and
     * touch handlers check it so only the live layout reacts.
     */
    private boolean isSwitch = true;  //true为选项
    private boolean isCameraFront = true;   //true为前置摄像，false为后置摄像
    /**
     * Tracks whether the local camera is sending; it starts true for video calls and is used in
     * showJionOrLeave to resend the camera state to newcomers.
     */
    private boolean isCallCamera = false;  //true打开摄像，false关闭摄像
    /**
     * Milliseconds since the last heartbeat ack, incremented by the timer thread and reset by acks
     * and by onConnected; AtomicInteger because the timer thread and the ack path both write it.
     */
    private AtomicInteger callRefreshStateTimeDuration = new AtomicInteger(0);
    private Timer callRefreshStateTimer;
    /**
     * Handler on the looper of the thread that creates the fragment; it only runs mRunnable, the
     * delayed hide of the control bars.
     */
    Handler mHandler = new Handler(Looper.myLooper());
    Runnable mRunnable;
    private CenterLayoutManager centerLayoutManager;
    /**
     * Main-looper handler assigned at the very end of onCreateView; every code path that sends it
     * a message depends on that assignment having happened.
     */
    private Handler handler;
    private View controlView;
    /**
     * Copy of the audio manager's last reported device set, kept so the speaker button and dialog
     * can decide what to offer without asking the manager.
     */
    private Set<IMCallAudioManager.AudioDevice> availableDevices = new ArraySet<>();
    private IMCallAudioManager.AudioDevice device;
    /**
     * True while the microphone is enabled; the mute button flips it and the same value decides
     * the MIC_OPEN or MIC_CLOSE message.
     */
    private boolean isToggleMuteButton = true;
    /**
     * Three sink maps and three track maps, one pair per layout (grid, horizontal strip, pager),
     * all keyed by uid; each layout has its own renderers, so a uid needs a separate
     * ProxyVideoSink per layout while the VideoTrack is the same object in all three track maps.
     */
    public ArrayMap<String, ProxyVideoSink> proxyVideoSinkList = new ArrayMap();
    private ArrayMap<String, VideoTrack> videoTrackList = new ArrayMap<>();
    public ArrayMap<String, ProxyVideoSink> proxyVideoSinkListHorizontal = new ArrayMap();
    private ArrayMap<String, VideoTrack> videoTrackHorizontalList = new ArrayMap<>();
    public ArrayMap<String, ProxyVideoSink> proxyVideoSinkListViewPager = new ArrayMap();
    private ArrayMap<String, VideoTrack> videoTrackViewPagerList = new ArrayMap<>();
    private VideoTrack localvideoTrack;
    /**
     * Local preview sinks, one per layout; the adapters receive them through
     * setLocalProxyVideoSink and the MultiCallEvent handlers add them to localvideoTrack.
     */
    public final ProxyVideoSink localProxyVideoSink = new ProxyVideoSink();
    public final ProxyVideoSink localProxyVideoSinkHorizontal = new ProxyVideoSink();
    public final ProxyVideoSink localProxyVideoSinkViewPager = new ProxyVideoSink();
    /**
     * lastPosition is the page currently shown in the pager; showPosition is the page requested
     * when the pager is next opened, and both are passed to CenterLayoutManager so the strip
     * scrolls from one to the other.
     */
    private int lastPosition = 0;
    private int showPosition = 0;
    /**
     * Uid of the peer last reported disconnected, or "0" when none; compared with myUid to word
     * the network toast and to reset the heartbeat counter on reconnect.
     */
    private String networkExceptionId = "0";
    /**
     * Result string of the last join ack; leaveRoom only sends a leave request when this is
     * "SUCCESS".
     */
    private String result;
    /**
     * Seconds elapsed since the join succeeded, incremented once per callTimer tick.
     */
    private int callDuration = 0;

    public IMCallAudioManager getAudioManager() {
        return audioManager;
    }

    /**
     * Inflates the layout, builds the call and engine, starts room creation or joining, and wires
     * every control; the grid adapter itself is built only after layout in the posted runnable
     * below.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        controlView = inflater.inflate(R.layout.fragment_multi_call, container, false);
        // Registers for MultiCallEvent and PhoneEvent subscribers; onDestroy unregisters.
        EventBusHelper.register(this);
        ivBlurring = controlView.findViewById(R.id.ivBlurring);
        recyclerView = controlView.findViewById(R.id.recyclerview);
        relativeLayout = controlView.findViewById(R.id.rl_recyclerview);
        disconnectButton = controlView.findViewById(R.id.button_call_disconnect);
        cameraSwitchButton = controlView.findViewById(R.id.button_call_switch_camera);
        toggleSpeakerButton = controlView.findViewById(R.id.button_call_speaker_mode);
        toggleMuteButton = controlView.findViewById(R.id.button_call_toggle_mic);
        callcamera = controlView.findViewById(R.id.button_call_camera);
        llBottomView = controlView.findViewById(R.id.ll_bottom_view);
        tvAddNumber = controlView.findViewById(R.id.tv_add_number);
        callTime = controlView.findViewById(R.id.call_time);
        callTime.setText(getResString(R.string.link_status_connecting));
        // Bottom bar margin of 40 used while the grid is shown; changeCallStyle restores this same
        // value when returning to the grid and sets a larger one for the pager.
        FrameLayout.LayoutParams iParams = (FrameLayout.LayoutParams) llBottomView.getLayoutParams();
        iParams.bottomMargin = 40;
        llBottomView.setLayoutParams(iParams);
        viewPagerBrowser = controlView.findViewById(R.id.viewPagerBrowser);
        llTopView = controlView.findViewById(R.id.ll_top_view);
        bottomRecyclerview = controlView.findViewById(R.id.bottom_recyclerview);
        rlBottomRecyclerview = controlView.findViewById(R.id.rl_bottom_recyclerview);
        llViewPager = controlView.findViewById(R.id.ll_ViewPager);
        callSwitch = controlView.findViewById(R.id.call_switch);
        // myUid has to be read before initCall, which copies it into call.localUid.
        myUid = String.valueOf(UCManager.getInstance().getUserId());
        // The order matters: initCall builds the call from the arguments, initCallEngine needs
        // that call, createRoom sends the request for outgoing calls, the heartbeat starts, and
        // the capturer must exist before createMediaTrack passes it to the engine.
        initCall();
        engine = initCallEngine();
        createRoom();
        startRefreshCallStateTask();
        createVideoCapturerIfNeed();
        createMediaTrack();

        // The caller adds its own row at once as CONNECTEDING with its uid also in joinUsersId; an
        // incoming callee gets all rows, its own included, from the REFRESH_LIST batch once the
        // tracks arrive.
        if (!call.isIncomingCall) {
            MultiCallModel multiCallModel = new MultiCallModel();
            multiCallModel.setUid(call.localUid);
            multiCallModel.setState(MultiCallModel.CONNECTEDING);
            multiCallModel.setRoomId(call.roomId);
            multiCallModel.setVideoCall(call.isVideoCall);
            multiCallModels.add(multiCallModel);
            joinUsersId.add(call.localUid);
            // Assigns each row the type that SpecialSpanSizeLookup returns as its span out of 12.
            MultiCallFragmentAdapterHelper.setRecyclerItemType(multiCallModels);
        }

        // The local track is stored under myUid in all three maps, holding whatever
        // onCreateLocalVideoTrack has set so far; the adapter events test containsKey, so the key
        // alone makes the local row eligible for a sink, and this entry counts as one when track
        // count is compared with joinUsersId.
        videoTrackList.put(myUid, localvideoTrack);
        videoTrackViewPagerList.put(myUid, localvideoTrack);
        videoTrackHorizontalList.put(myUid, localvideoTrack);
        // Posted so it runs after the first layout pass, when relativeLayout.getHeight() returns a
        // real height that the grid adapter uses to size its cells.
        relativeLayout.post(new Runnable() {
            @Override
            public void run() {
                relativeLayoutHeight = relativeLayout.getHeight();
                // Twelve spans per row, so a row type of 6 places two cells side by side and a
                // type of 4 places three.
                MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(MultiCallActivity.getInstance(), 12);
                gridLayoutManager.setSpanSizeLookup(new SpecialSpanSizeLookup());
                recyclerView.setLayoutManager(gridLayoutManager);
                adapter = new MultiCallFragmentAdapter(getActivity(), call, eglBase, multiCallModels, relativeLayoutHeight);
                recyclerView.setAdapter(adapter);
                adapter.setCameraFront(isCameraFront);
                adapter.setLocalProxyVideoSink(localProxyVideoSink);
                adapter.replaceData(multiCallModels);
                // An incoming callee joins only now, after the grid adapter exists; an outgoing
                // caller joins from onCreatedRoom once the room ack arrives.
                if (call.isIncomingCall) {
                    joinRoom();
                }

                adapter.SetOnItemClickListener(new MultiCallFragmentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });

                // mRunnable is first assigned here, inside the posted block, so it stays null
                // until the grid has been built; creatRecyclerView later replaces it with a new
                // instance.
                mRunnable = new Runnable() {
                    public void run() {
                        hiddenTopBottomView();
                    }
                };
                // A single tap schedules the bars to hide after 5 s; if a hide is already pending
                // it is left as it is, so repeated taps do not push the deadline back.
                adapter.SetOnItemOneClickListener(new MultiCallFragmentAdapter.OnItemOneClickListener() {
                    @Override
                    public void onItemOneClick(int position) {
                        if (!mHandler.hasCallbacks(mRunnable)) {
                            mHandler.postDelayed(mRunnable, BOTTIM_AND_TOP_VIEW_SHOW_TIME);
                            ItalkLog.d(TAG, "has: ");
                        } else {
                            ItalkLog.d(TAG, "remove: ");
                        }
                    }
                });

                // A double tap opens the pager on the tapped member, but only in grid mode and
                // only once callSwitch is visible, which happens after a successful join.
                adapter.SetOnItemDoubleClickListener(new MultiCallFragmentAdapter.OnItemDoubleClickListener() {
                    @Override
                    public void onItemDoubleClick(int position) {
                        if (!isSwitch) {
                            return;
                        }
                        if (!mHandler.hasCallbacks(mRunnable)) {
                            mHandler.postDelayed(mRunnable, BOTTIM_AND_TOP_VIEW_SHOW_TIME);
                            ItalkLog.d(TAG, "has: ");
                        } else {
                            ItalkLog.d(TAG, "remove: ");
                        }
                        if (callSwitch.getVisibility() == View.VISIBLE) {
                            showPosition = position;
                            changeCallStyle(position);
                        }
                    }
                });


                // A press toggles the bars; when showing them, any pending hide is cancelled so
                // they stay until the next tap.
                adapter.SetOnItemDownClickListener(new MultiCallFragmentAdapter.OnItemDownClickListener() {
                    @Override
                    public void onItemDownClick(int position) {
                        if (!isSwitch) {
                            return;
                        }
                        if (llBottomView.getVisibility() == View.GONE) {
                            mHandler.removeCallbacks(mRunnable);
                            showTopBottomView();
                        } else {
                            hiddenTopBottomView();
                        }
                    }
                });

            }
        });

        // The switch button flips layouts and opens the pager on the page last viewed.
        callSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPosition = lastPosition;
                changeCallStyle(lastPosition);
            }
        });

        // Disabled first so repeated taps cannot end the call twice; code 0 skips the end-of-call
        // message in finishActivity.
        disconnectButton.setOnClickListener(l -> {
            disconnectButton.setEnabled(false);
            finishActivity(0);
        });

        // With fewer than two audio devices there is nothing to choose. With exactly two, a
        // Bluetooth or wired headset paired with the earpiece does nothing, a headset paired with
        // the speaker opens the chooser dialog, and the earpiece plus speaker pair toggles
        // directly; three or more devices always open the dialog.
        toggleSpeakerButton.setOnClickListener(l -> {
            if (availableDevices.size() < 2) {
                return;
            }
            if (availableDevices.size() == 2) {
                if (availableDevices.contains(IMCallAudioManager.AudioDevice.BLUETOOTH) || availableDevices.contains(IMCallAudioManager.AudioDevice.WIRED_HEADSET)) {
                    if (availableDevices.contains(IMCallAudioManager.AudioDevice.BLUETOOTH) && availableDevices.contains(IMCallAudioManager.AudioDevice.EARPIECE)) {
                        return;
                    }
                    if (availableDevices.contains(IMCallAudioManager.AudioDevice.WIRED_HEADSET) && availableDevices.contains(IMCallAudioManager.AudioDevice.EARPIECE)) {
                        return;
                    }
                    showAudioVideo(device, availableDevices);
                } else {
                    // Direct toggle between earpiece and speaker; the icon change goes through the
                    // handler while the device change is applied at once.
                    if (device.equals(IMCallAudioManager.AudioDevice.EARPIECE)) {
                        handler.sendEmptyMessage(CALL_SPEAKER_ON);
                        selectAudioDevice(IMCallAudioManager.AudioDevice.SPEAKER_PHONE);
                    } else {
                        handler.sendEmptyMessage(CALL_SPEAKER_OFF);
                        selectAudioDevice(IMCallAudioManager.AudioDevice.EARPIECE);
                    }
                }
            } else {
                showAudioVideo(device, availableDevices);
            }
        });

        // Flips the microphone in the engine, swaps the icon and tells the other members so their
        // rows show the mute state.
        toggleMuteButton.setOnClickListener(l -> {
            isToggleMuteButton = !isToggleMuteButton;
            engine.setAudioEnabled(isToggleMuteButton);
            if (isToggleMuteButton) {
                toggleMuteButton.setImageResource(R.drawable.call_mute_off);
            } else {
                toggleMuteButton.setImageResource(R.drawable.call_mute_on);
            }
            sendMediaDeviceChangeMessage(isToggleMuteButton ? MIC_OPEN : MIC_CLOSE);
        });

        // Only video calls show the camera-flip button at start; showCameraSwitchButton later
        // shows or hides it when the camera is turned on or off.
        if (call.isVideoCall) {
            cameraSwitchButton.setVisibility(View.VISIBLE);
        }
        cameraSwitchButton.setOnClickListener(l -> {
            isCameraFront = !isCameraFront;
            onCameraSwitch();
            if (isCameraFront) {
                cameraSwitchButton.setImageResource(R.drawable.call_camera_front);
            } else {
                cameraSwitchButton.setImageResource(R.drawable.call_camera_back);
            }
        });

        // Video calls start with the camera on, so the flag begins true and the first click turns
        // it off.
        if (call.isVideoCall) {
            isCallCamera = true;
            callcamera.setImageResource(R.drawable.ic_call_camera);
        }
        callcamera.setOnClickListener(l -> {
            isCallCamera = !isCallCamera;
            if (isCallCamera) {
                callcamera.setImageResource(R.drawable.ic_call_cameraoff);
            } else {
                callcamera.setImageResource(R.drawable.ic_call_camera);
            }
            if (isCallCamera) {
                // Starting or stopping the video source only changes what the local track sends;
                // the local row's isVideoCall is updated below so adapters draw video or a
                // placeholder for it.
                engine.startVideoSource();
            } else {
                engine.stopVideoSource();
            }
            sendMediaDeviceChangeMessage(isCallCamera ? CAMERA_OPEN : CAMERA_CLOSE);
            showCameraSwitchButton(isCallCamera);
            // Finds the local row by uid; a row with an empty uid is compared as "" and cannot
            // match.
            for (MultiCallModel multiCallModel : multiCallModels) {
                String uid = TextUtils.isEmpty(multiCallModel.getUid()) ? "" : multiCallModel.getUid();
                if (uid.equals(myUid)) {
                    multiCallModel.setVideoCall(isCallCamera);
                }
            }
            adapterRefresh();
        });

        // The floating button hands the call to the activity's floating window.
        callFloatingButton = (ImageView) controlView.findViewById(R.id.call_floating);
        callFloatingButton.setColorFilter(MultiCallActivity.getInstance().getColor(R.color.white_));
        callFloatingButton.setOnClickListener(button -> {
            MultiCallActivity.getInstance().floatingView();
        });

        // All view changes that the engine callbacks ask for run here on the main thread, chosen
        // by message code.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case REMOVE_MEMBER:
                        // showJionOrLeave reads joinOrLeaveUsersId at this point, not when the
                        // message was sent.
                        showJionOrLeave(false, false);
                        break;
                    case ADD_MEMBER:
                        showJionOrLeave(false, true);
                        break;

                    case REFRESH_LIST:
                        showJionOrLeave(true, true);
                        break;
                    case SHOW_CALLSWITCH:
                        callSwitch.setVisibility(View.VISIBLE);
                        break;
                    case GONEVIEW_ADD_OR_LEAVE_NUMBER:
                        if (tvAddNumber.getVisibility() == View.VISIBLE) {
                            tvAddNumber.setVisibility(View.GONE);
                        }
                        break;
                    // Shows the join/leave text and posts its hide 3 s later; if the text is
                    // already visible no new hide is posted, so a second event only replaces the
                    // text and it disappears on the first timer.
                    case VISIBLE_ADD_OR_LEAVE_NUMBER:
                        if (tvAddNumber.getVisibility() == View.GONE) {
                            tvAddNumber.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(GONEVIEW_ADD_OR_LEAVE_NUMBER);
                                }
                            }, VISIBLE_ADD_NUMBER_SHOW_TIME);
                        }
                        break;
                    case VISIBLE_TOGGLESPEAKERBUTTON:
                        toggleSpeakerButton.setVisibility(View.VISIBLE);
                        break;
                    case GONE_TOGGLESPEAKERBUTTON:
                        toggleSpeakerButton.setVisibility(View.GONE);
                        break;
                    case CALL_SPEAKER_OFF:
                        toggleSpeakerButton.setImageResource(R.drawable.call_speaker_off);
                        break;
                    case CALL_SPEAKER_ON:
                        toggleSpeakerButton.setImageResource(R.drawable.call_speaker_on);
                        break;
                    case CALL_HEADPHONES:
                        toggleSpeakerButton.setImageResource(R.drawable.call_headphones);
                        break;
                    case CALL_BLUETOOTH:
                        toggleSpeakerButton.setImageResource(R.drawable.call_bluetooth);
                        break;
                    // If the uid marked disconnected is the local user the toast has no name;
                    // otherwise the member name from the group is put in front of the message,
                    // which needs both targetId and the uid to parse as longs.
                    case NETWORK_EXCEPTION:
                        if (networkExceptionId.equals(myUid)) {
                            Utils.showShortToast(MyActivityManager.getInstance().getResContext(), getResString(R.string.group_call_network_exception));
                        } else {
                            String numbername = ShowNameUtils.showName(ShowNameUtils.getGroupMunber(Long.valueOf(call.targetId), Long.valueOf(networkExceptionId)));
                            Utils.showShortToast(MyActivityManager.getInstance().getResContext(), numbername + getResString(R.string.group_call_network_exception));
                        }
                        break;
                }
            }
        };
        return controlView;
    }

    /**
     * isAll false with isAdd true adds one row for joinOrLeaveUsersId; isAll false with isAdd
     * false removes that member and every renderer, sink and track entry kept for it; isAll true
     * adds a row for every uid in joinUsersId. All three paths end by re-typing the rows and
     * refreshing the live adapters.
     */
    private void showJionOrLeave(boolean isAll, boolean isAdd) {
        if (!isAll) {
            MultiCallModel multiCallModel = new MultiCallModel();
            multiCallModel.setUid(joinOrLeaveUsersId);
            // Long.valueOf throws NumberFormatException if the group id or uid is not numeric; a
            // null member from the lookup just leaves the name empty.
            GroupMemberModel groupMunber = ShowNameUtils.getGroupMunber(Long.valueOf(call.targetId), Long.valueOf(multiCallModel.getUid()));
            String numbername = "";
            if (groupMunber != null) {
                numbername = ShowNameUtils.showName(groupMunber);
            }
            // Joined members go straight to CONNECTED with the mic shown as on and video taken
            // from the call type; mediaChangeView corrects these when the member reports
            // otherwise.
            if (isAdd) {
                tvAddNumber.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.group_call_join_group_chat, numbername));
                MultiCallModel joinedModel = new MultiCallModel();
                joinedModel.setUid(joinOrLeaveUsersId);
                joinedModel.setState(MultiCallModel.CONNECTED);
                joinedModel.setRoomId(call.roomId);
                joinedModel.setVideoCall(call.isVideoCall);
                joinedModel.setToggleMuteButton(true);
                multiCallModels.add(joinedModel);
            } else {
                // A leave resets the pager to page 0 because the departing member's page index may
                // no longer exist.
                showPosition = 0;
                // Pager-mode cleanup runs only when the strip adapter exists; it releases the
                // member's renderers in both the strip and the pager adapter.
                if (horizontalAdapter != null) {
                    viewPagerBrowser.setOnPagerPosition(0);
                    horizontalAdapterRefresh(showPosition);
                    if (horizontalAdapter.getSurfaceViewRendererList().containsKey(joinOrLeaveUsersId)) {
                        horizontalAdapter.getSurfaceViewRendererList().get(joinOrLeaveUsersId).release();
                        horizontalAdapter.getSurfaceViewRendererList().remove(joinOrLeaveUsersId);
                    }
                    if (vpAdapter.getSurfaceViewRendererList().containsKey(joinOrLeaveUsersId)) {
                        vpAdapter.getSurfaceViewRendererList().get(joinOrLeaveUsersId).release();
                        vpAdapter.getSurfaceViewRendererList().remove(joinOrLeaveUsersId);
                    }
                }

                if (adapter != null) {
                    if (adapter.getSurfaceViewRendererList().containsKey(joinOrLeaveUsersId)) {
                        adapter.getSurfaceViewRendererList().get(joinOrLeaveUsersId).release();
                        adapter.getSurfaceViewRendererList().remove(joinOrLeaveUsersId);
                        ItalkLog.d("MultiCallFragmentAdapte", "release");
                    }
                }

                // Sinks are emptied and removed from the track before the track entry is dropped,
                // so frames stop reaching a renderer that has just been released.
                if (proxyVideoSinkList.containsKey(joinOrLeaveUsersId)) {
                    if (proxyVideoSinkList.get(joinOrLeaveUsersId).getTarget() != null) {
                        proxyVideoSinkList.get(joinOrLeaveUsersId).setTarget(null);
                        ItalkLog.d("MultiCallFragmentAdapte", "proxyVideoSinkList.setTarget(null)");
                    }
                    if (videoTrackList.containsKey(joinOrLeaveUsersId)) {
                        videoTrackList.get(joinOrLeaveUsersId).removeSink(proxyVideoSinkList.get(joinOrLeaveUsersId));
                        ItalkLog.d("MultiCallFragmentAdapte", "videoTrackList.remove");
                    }
                }

                if (videoTrackList.containsKey(joinOrLeaveUsersId)) {
                    videoTrackList.remove(joinOrLeaveUsersId);
                }

                if (proxyVideoSinkListHorizontal.containsKey(joinOrLeaveUsersId)) {
                    if (proxyVideoSinkListHorizontal.get(joinOrLeaveUsersId).getTarget() != null) {
                        proxyVideoSinkListHorizontal.get(joinOrLeaveUsersId).setTarget(null);
                        ItalkLog.d("MultiCallFragmentAdapte", "proxyVideoSinkListHorizontal.setTarget(null)");
                    }

                    if (videoTrackHorizontalList.containsKey(joinOrLeaveUsersId)) {
                        videoTrackHorizontalList.get(joinOrLeaveUsersId).removeSink(proxyVideoSinkListHorizontal.get(joinOrLeaveUsersId));
                        ItalkLog.d("MultiCallFragmentAdapte", "videoTrackHorizontalList.remove");
                    }
                }

                if (videoTrackHorizontalList.containsKey(joinOrLeaveUsersId)) {
                    videoTrackHorizontalList.remove(joinOrLeaveUsersId);
                }

                if (proxyVideoSinkListViewPager.containsKey(joinOrLeaveUsersId)) {
                    if (proxyVideoSinkListViewPager.get(joinOrLeaveUsersId).getTarget() != null) {
                        proxyVideoSinkListViewPager.get(joinOrLeaveUsersId).setTarget(null);
                        ItalkLog.d("MultiCallFragmentAdapte", "proxyVideoSinkListViewPager.setTarget(null)");
                    }

                    if (videoTrackViewPagerList.containsKey(joinOrLeaveUsersId)) {
                        ItalkLog.d("MultiCallFragmentAdapte", "videoTrackViewPagerList.remove");
                        videoTrackViewPagerList.get(joinOrLeaveUsersId).removeSink(proxyVideoSinkListViewPager.get(joinOrLeaveUsersId));
                    }
                }

                if (videoTrackViewPagerList.containsKey(joinOrLeaveUsersId)) {
                    videoTrackViewPagerList.remove(joinOrLeaveUsersId);
                }

                // Leave path: the uid leaves joinUsersId, keeping the count check in
                // didReceiveRemoteVideoTrack aligned, and its first matching row is removed.
                tvAddNumber.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.group_call_leave_group_chat, numbername));
                joinUsersId.remove(joinOrLeaveUsersId);
                MultiCallModel leftModel = getNumber(joinOrLeaveUsersId);
                if (leftModel != null) {
                    multiCallModels.remove(leftModel);
                }
            }
            handler.sendEmptyMessage(VISIBLE_ADD_OR_LEAVE_NUMBER);
        } else {
            // One row per uid in joinUsersId, so a uid listed there twice produces two rows.
            for (String id : joinUsersId) {
                MultiCallModel memberModel = new MultiCallModel();
                memberModel.setUid(id);
                memberModel.setState(MultiCallModel.CONNECTED);
                memberModel.setRoomId(call.roomId);
                memberModel.setVideoCall(call.isVideoCall);
                memberModel.setToggleMuteButton(true);
                multiCallModels.add(memberModel);
            }
        }
        MultiCallFragmentAdapterHelper.setRecyclerItemType(multiCallModels);
        adapterRefresh();
        // After a single join, waits 500 ms and resends the local state that differs from the call
        // defaults so the newcomer draws it: mic off sends MIC_CLOSE, camera off in a video call
        // sends CAMERA_CLOSE, camera on in an audio call sends CAMERA_OPEN.
        if (!isAll && isAdd) {
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isToggleMuteButton) {
                        ItalkLog.d("isToggleMuteButton:", "false");
                        sendMediaDeviceChangeMessage(MIC_CLOSE);
                    }

                    if (call.isVideoCall) {
                        if (!isCallCamera) {
                            sendMediaDeviceChangeMessage(CAMERA_CLOSE);
                        }
                    } else {
                        if (isCallCamera) {
                            sendMediaDeviceChangeMessage(CAMERA_OPEN);
                        }
                    }
                }
            }, 500);
        }
    }

    /**
     * Returns the first row whose uid equals the argument, or null for an empty uid or no match.
     */
    private MultiCallModel getNumber(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        for (MultiCallModel multiCallModel : multiCallModels) {
            if (uid.equals(multiCallModel.getUid())) {
                return multiCallModel;
            }
        }
        return null;
    }

    /**
     * Feeds the list only to the adapters of the layout that is live; the hidden layout's adapters
     * are null or torn down and get fresh data when rebuilt.
     */
    private void adapterRefresh() {
        if (isSwitch) {
            if (adapter != null) {
                adapter.replaceData(multiCallModels);
            }
        } else {
            if (horizontalAdapter != null) {
                horizontalAdapter.replaceData(multiCallModels);
            }
            if (vpAdapter != null) {
                vpAdapter.replaceData(multiCallModels);
            }
        }
    }

    /**
     * Marks as selected every row whose uid is the same String object as the uid at position (the
     * comparison is ==); a position at or past the list size changes nothing.
     */
    private void horizontalAdapterRefresh(int position) {
        if (multiCallModels.size() > position) {
            for (MultiCallModel multiCallModel : multiCallModels) {
                if (multiCallModel.getUid() == multiCallModels.get(position).getUid()) {
                    multiCallModel.setSelect(true);
                } else {
                    multiCallModel.setSelect(false);
                }
            }
            if (horizontalAdapter != null) {
                horizontalAdapter.replaceData(multiCallModels);
            }
        }
    }

    /**
     * Toggles layouts. Going to the grid animates the pager away and restores the 40 margin. Going
     * to the pager on the first time defers setup until the strip container is measured; later
     * times reuse the existing strip and pager and only move to the requested page.
     */
    private void changeCallStyle(int position) {
        FrameLayout.LayoutParams iParams = (FrameLayout.LayoutParams) llBottomView.getLayoutParams();
        if (!isSwitch) {
            isSwitch = true;
            hiddenOrShowViewPager(false);
            callSwitch.setImageResource(R.drawable.audio_switch_one);
            iParams.bottomMargin = 40;
            llBottomView.setLayoutParams(iParams);
        } else {
            isSwitch = false;
            hiddenOrShowViewPager(true);
            // A zero height means the strip was never measured, so the adapters are built in a
            // post that runs after layout.
            if (rlbottomrecyclerviewHeight == 0) {
                rlBottomRecyclerview.post(new Runnable() {
                    @Override
                    public void run() {
                        rlbottomrecyclerviewHeight = rlBottomRecyclerview.getHeight();
                        centerLayoutManager = new CenterLayoutManager(getActivity(), 0, false);
                        bottomRecyclerview.setLayoutManager(centerLayoutManager);
                        // CenterLayoutManager gets both the old and the new position so the strip
                        // scrolls from the page previously shown to the requested one.
                        centerLayoutManager.smoothScrollToPosition(bottomRecyclerview, new RecyclerView.State(), lastPosition, showPosition);
                        if (lastPosition != showPosition) {
                            lastPosition = showPosition;
                        }
                        horizontalAdapter = new MultiCallFragmentHorizontalAdapter(getActivity(), multiCallModels, call, eglBase, rlbottomrecyclerviewHeight);
                        horizontalAdapter.setLocalProxyVideoSink(localProxyVideoSinkHorizontal);
                        horizontalAdapterRefresh(showPosition);
                        bottomRecyclerview.setAdapter(horizontalAdapter);
                        horizontalAdapter.setCameraFront(isCameraFront);
                        horizontalAdapter.replaceData(multiCallModels);
                        callSwitch.setImageResource(R.drawable.audio_switch_more);
                        // The bottom bar is lifted above the strip: a strip 200 px high gives a
                        // margin of 200 + 50 = 250.
                        iParams.bottomMargin = rlbottomrecyclerviewHeight + (rlbottomrecyclerviewHeight / 4);
                        llBottomView.setLayoutParams(iParams);

                        // Tapping a thumbnail moves the pager to that page and highlights the
                        // thumbnail.
                        horizontalAdapter.SetOnItemClickListener(new MultiCallFragmentHorizontalAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                viewPagerBrowser.setOnPagerPosition(position);
                                horizontalAdapterRefresh(position);
                            }
                        });
                        vpAdapter = new MultiCallFragmentVpAdapter(getActivity(), "MultiCallActivity", multiCallModels, call, eglBase, rlbottomrecyclerviewHeight);
                        vpAdapter.setLocalProxyVideoSink(localProxyVideoSinkViewPager);
                        viewPagerBrowser.setAdapter(vpAdapter);
                        viewPagerBrowser.setOnPagerPosition(lastPosition);
                        vpAdapter.setCameraFront(isCameraFront);
                        vpAdapter.replaceData(multiCallModels);
                        viewPagerBrowserListener();
                    }
                });
            } else {
                // Reuse path: the strip and pager already exist, so only the selection, page and
                // scroll change.
                horizontalAdapterRefresh(position);
                viewPagerBrowser.setOnPagerPosition(position);
                centerLayoutManager.smoothScrollToPosition(bottomRecyclerview, new RecyclerView.State(), lastPosition, position);
                if (lastPosition != position) {
                    lastPosition = position;
                }
                hiddenOrShowViewPager(true);
                callSwitch.setImageResource(R.drawable.audio_switch_more);
                iParams.bottomMargin = rlbottomrecyclerviewHeight + (rlbottomrecyclerviewHeight / 4);
                llBottomView.setLayoutParams(iParams);
            }
        }
    }

    /**
     * Flips the camera in the engine and sets mirroring to match, so only the front camera preview
     * is mirrored; in pager mode both local renderers are updated, guarded only on the strip sink
     * having a target.
     */
    private void onCameraSwitch() {
        engine.switchCamera();
        if (isSwitch) {
            if (localProxyVideoSink.getTarget() != null) {
                ((SurfaceViewRenderer) localProxyVideoSink.getTarget()).setMirror(isCameraFront);
            }
        } else {
            if (localProxyVideoSinkHorizontal.getTarget() != null) {
                ((SurfaceViewRenderer) localProxyVideoSinkHorizontal.getTarget()).setMirror(isCameraFront);
                ((SurfaceViewRenderer) localProxyVideoSinkViewPager.getTarget()).setMirror(isCameraFront);
            }
        }
    }

    /**
     * Installs the pager's page-change, double-touch and single-touch callbacks; each returns at
     * once in grid mode.
     */
    private void viewPagerBrowserListener() {

        viewPagerBrowser.setOnPagerChageListener(new VpRecyView.onPagerChageListener() {
            @Override
            public void onPagerChage(int position) {
                if (isSwitch) {
                    return;
                }
                // Swiping keeps lastPosition and the strip highlight in step with the visible
                // page.
                if (lastPosition != position) {
                    lastPosition = position;
                }
                horizontalAdapterRefresh(position);
            }
        });

        viewPagerBrowser.setOnDoubleTouchListener(new VpRecyView.onDoubleTouchListener() {
            @Override
            public void onDoubleTouch() {
                if (isSwitch) {
                    return;
                }
                // Touch callbacks are ignored unless viewPagerBrowser.isOnTouch() reports true.
                if (!viewPagerBrowser.isOnTouch()) {
                    return;
                }
                if (!mHandler.hasCallbacks(mRunnable)) {
                    mHandler.postDelayed(mRunnable, BOTTIM_AND_TOP_VIEW_SHOW_TIME);
                    ItalkLog.d("ShowMultiCallView", "has: ");
                } else {
                    ItalkLog.d("ShowMultiCallView", "remove: ");
                }
                if (callSwitch.getVisibility() == View.VISIBLE) {
                    // Double touch in the pager goes back to the grid; the position argument is
                    // not used on that branch.
                    changeCallStyle(0);
                }
            }
        });

        viewPagerBrowser.setOnOneTouchListener(new VpRecyView.onOneTouchListener() {
            @Override
            public void onOneTouch() {
                if (isSwitch) {
                    return;
                }
                if (!viewPagerBrowser.isOnTouch()) {
                    return;
                }
                if (llBottomView.getVisibility() == View.GONE) {
                    mHandler.removeCallbacks(mRunnable);
                    showTopBottomView();
                } else {
                    hiddenTopBottomView();
                }
            }
        });
    }

    /**
     * The host activity must implement OnCallEvents, since the cast throws ClassCastException
     * otherwise; callEnd reports through it.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.events = (OnCallEvents) context;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Hands the capturer, which may be null when no camera was found, to the engine; the video
     * source starts only for video calls, and audio calls start it later from the camera button.
     */
    private void createMediaTrack() {
        if (engine != null) {
            engine.createMediaTrack(videoCapturer);
            if (call.isVideoCall) {
                engine.startVideoSource();
            }
        }
    }


    private void createVideoCapturerIfNeed() {
        videoCapturer = createVideoCapturer();
    }

    /**
     * Uses the Camera2 enumerator when the device supports it, else Camera1 with capture to
     * texture; a null result is only logged.
     */
    private VideoCapturer createVideoCapturer() {
        VideoCapturer videoCapturer = null;
        if (useCamera2()) {
            Logging.d(TAG, "Creating capturer using camera2 API.");
            videoCapturer = createCameraCapturer(new Camera2Enumerator(context));
        } else {
            Logging.d(TAG, "Creating capturer using camera1 API.");
            videoCapturer = createCameraCapturer(new Camera1Enumerator(true));
        }
        if (videoCapturer == null) {
            Logging.d(TAG, "videoCapturer =null");
        }
        return videoCapturer;
    }

    /**
     * Tries every front-facing camera first and then the rest, returning the first capturer
     * created; it returns null when the device has no camera or none could be opened.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Front facing camera not found, try something else
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }

    private boolean useCamera2() {
        return Camera2Enumerator.isSupported(context);
    }


    /**
     * Builds the call from the fragment arguments; missing arguments or a missing uid array throw.
     * Incoming and video default to true when their keys are absent.
     */
    private void initCall() {
        Bundle bundle = getArguments();
        call = new IMCall();
        call.localUid = myUid;
        call.initatorId = bundle.getString("com.belvelor.voip.INITATOR_ID");
        call.isIncomingCall = bundle.getBoolean("com.belvelor.voip.IS_INCOMING", true);
        call.isVideoCall = bundle.getBoolean("com.belvelor.voip.VIDEO_CALL", true);
        call.callType = bundle.getInt("com.belvelor.voip.CALL_TYPE", 0);
        call.targetId = bundle.getString("com.belvelor.voip.TARGET_ID");
        call.roomId = bundle.getString("com.belvelor.voip.ROOMID");
        call.isPrivate = bundle.getInt("com.belvelor.voip.IS_PRIVATE", 0);
        call.roomName = bundle.getString("com.belvelor.voip.ROOM_NAME");
        String[] strings = bundle.getStringArray("com.belvelor.voip.UIDS");
        List<String> uids = new ArrayList<>(strings.length);
        uids.addAll(Arrays.asList(strings));
        call.uids = uids;
    }


    /**
     * Stops the heartbeat before notifying the host, so the timer cannot end the call again; the
     * audio manager is stopped on the main thread and cleared, which turns selectAudioDevice into
     * a no-op.
     */
    private void callEnd(int reason) {
        stopRefreshCallStateTask();

        Log.e("onCallEnd:", "events");
        events.onCallEnd(reason);

        new Handler(Looper.getMainLooper()).post(() -> {
            if (audioManager != null) {
                audioManager.stop();
                audioManager = null;
            }
        });
    }

    /**
     * Builds a call reply carrying result code 4 and hands it to the message handler registered
     * for code 107.
     */
    private void endCall() {
        IMCallReplyReq callReq = new IMCallReplyReq(call.roomId, 4, call.localUid, call.isPrivate);
        MessageHandler actionHandler = MessageHelper.fetchHandler(107);
        actionHandler.handle(callReq);
    }


    /**
     * Sends a leave request only after a successful join, since no room membership exists
     * otherwise.
     */
    private void leaveRoom() {
        if (call == null || call.roomId == null) {
            return;
        }
        if (!"SUCCESS".equals(result)) {
            return;
        }
        IMCallLeaveRoomReq leaveRoomReq = new IMCallLeaveRoomReq(call.roomId, call.isPrivate);
        MessageHandler actionHandler = MessageHelper.fetchHandler(109);
        actionHandler.handle(leaveRoomReq);
    }

    /**
     * Destroys the engine once and clears the field so a later call does nothing.
     */
    private void destroyNative() {
        if (engine != null) {
            engine.destroy();
            engine = null;
        }
    }

    /**
     * Only the caller creates the room; incoming calls return here and join from onCreateView
     * instead. If no handler is registered for code 100 the request is dropped without notice.
     */
    private void createRoom() {
        if (call == null) {
            ItalkLog.d(TAG, "createRoom: call == null");
            return;
        }
        if (call.isIncomingCall) {
            ItalkLog.d(TAG, "createRoom: call.isIncomingCall");
            return;
        }
        ItalkLog.d(TAG, "createRoom: createRoom");
        IMCreateRoomReq createRoomReq = new IMCreateRoomReq(call.roomId, call.roomName, call.uids, call.isVideoCall, call.isPrivate, call.callType, call.targetId);
        MessageHandler actionHandler = MessageHelper.fetchHandler(100);
        if (actionHandler == null) {
            return;
        }
        actionHandler.handle(createRoomReq);
    }


    /**
     * Callback from the audio manager, passed straight to the public setter that the activity may
     * also call.
     */
    private void onAudioManagerDevicesChanged(final IMCallAudioManager.AudioDevice device, final Set<IMCallAudioManager.AudioDevice> availableDevices) {
        ItalkLog.d(TAG, "onAudioManagerDevicesChanged: " + availableDevices + ", "
                + "selected: " + device);
        setonAudioManagerDevicesChanged(device, availableDevices);
    }

    /**
     * devicesChanged is worked out before the copy is replaced: for example going from {EARPIECE,
     * SPEAKER_PHONE} to {EARPIECE, SPEAKER_PHONE, WIRED_HEADSET} differs in size, so an open
     * chooser dialog is rebuilt with the new choices. An empty set hides the button; sets larger
     * than four match no case and change nothing.
     */
    public void setonAudioManagerDevicesChanged(final IMCallAudioManager.AudioDevice device, final Set<IMCallAudioManager.AudioDevice> availableDevices) {
        this.device = device;
        boolean devicesChanged = this.availableDevices.size() != availableDevices.size() || !this.availableDevices.equals(availableDevices);
        this.availableDevices.clear();
        this.availableDevices.addAll(availableDevices);
        switch (availableDevices.size()) {
            case 0:
                handler.sendEmptyMessage(GONE_TOGGLESPEAKERBUTTON);
                break;
            case 1:
                showToggleSpeakerButton(this.device);
                if (devicesChanged) {
                    changeAudioVideoDialog();
                }
                break;
            case 2:
                showToggleSpeakerButton(this.device);
                if (devicesChanged) {
                    changeAudioVideoDialog();
                }
                break;
            case 3:
                showToggleSpeakerButton(this.device);
                if (devicesChanged) {
                    changeAudioVideoDialog();
                }
                break;
            case 4:
                showToggleSpeakerButton(this.device);
                if (devicesChanged) {
                    changeAudioVideoDialog();
                }
                break;
        }
    }


    //开启控制扬声器的manager
    private void startAudioManager() {
        // Started from joinRoom on the UI thread; the speaker is the default output until the user
        // picks another device.
        audioManager = IMCallAudioManager.create(context);
        ItalkLog.d(TAG, "Starting the audio manager...");
        audioManager.start((audioDevice, availableAudioDevices) -> onAudioManagerDevicesChanged(audioDevice, availableAudioDevices));
        audioManager.setDefaultAudioDevice(IMCallAudioManager.AudioDevice.SPEAKER_PHONE);
    }

    //加入房间
    private void joinRoom() {
        // Starts audio routing on the UI thread and sends the join request; the result comes back
        // in onJoinedRoom.
        ItalkLog.d(TAG, "joinRoom start");

        if (call == null) {
            ItalkLog.d(TAG, "joinRoom : call , null");
            return;
        }
        if (call.roomId == null) {
            ItalkLog.d(TAG, "joinRoom : call.roomId , null");
            return;
        }
        getActivity().runOnUiThread(() -> startAudioManager());
        IMJoinRoomReq joinRoomReq = new IMJoinRoomReq(call.roomId, call.isPrivate);
        MessageHandler actionHandler = MessageHelper.fetchHandler(103);
        actionHandler.handle(joinRoomReq);
        ItalkLog.d(TAG, "joinRoom end");

    }

    /**
     * The EglBase created here is shared by the engine and all three adapters and is released in
     * onDestroy.
     */
    private IMCallEngine initCallEngine() {
        eglBase = EglBase.create();
        return new IMCallEngine(call, this, eglBase, getActivity());
    }

    /**
     * A positive code posts a show_message event with text from the call manager before ending.
     * When the activity's notShowEndToast is set, a positive code returns before leaveRoom,
     * destroyNative and callEnd run; code 0 always goes straight to them. The host always receives
     * reason 4.
     */
    public void finishActivity(int code) {
        if (code > 0) {
            IMCall currentCall = this.call;
            ICallManager callManager = CallManagerImpl.getInstance();
            if (MultiCallActivity.getInstance().notShowEndToast) {
                return;
            }
            String msg = callManager.getMessage(currentCall, code);
            MultiCallEvent callEvent = new MultiCallEvent("0", this.call.roomId, this.call.targetId, "show_message");
            callEvent.setMessage(msg);
            EventBus.getDefault().post(callEvent);
            ItalkLog.d(TAG, "finishActivity: " + msg);
        }
        leaveRoom();
        destroyNative();
        callEnd(4);
    }

    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            ItalkLog.d(TAG, "onStart");
        }
    }

    @Override
    public void onReceiveLeaveRoomInfo(IMLeaveRoomInfo imLeaveRoomInfo) {
        ItalkLog.d(TAG, "TODO onReceiveLeaveRoomInfo UID: " + imLeaveRoomInfo.getUid());
        joinOrLeaveUsersId = imLeaveRoomInfo.getUid();
        handler.sendEmptyMessage(REMOVE_MEMBER);
    }

    @Override
    public void onReceiveNewUserJoinRoom(String uid) {
        ItalkLog.d("onReceiveNewUserJoinRoo", "onReceiveNewUserJoinRoom:" + uid);
        if (uid.equals(myUid)) {
            ItalkLog.d(TAG, "onReceiveNewUserJoinRoom新增是自己:");
        } else {
            joinOrLeaveUsersId = uid;
            createPeers(false, uid);
            joinUsersId.add(joinOrLeaveUsersId);
            ItalkLog.d(TAG, "TODO Create peer on new user joined room!");
        }
    }

    @Override
    public void onReceiveCallReply(IMCallReplyInfo imCallReplyInfo) {
        int result = imCallReplyInfo.getResult();
        switch (result) {
            case 2:
            case 3:
            case 4:
            case 5:
                ItalkLog.w(TAG, "TODO Call end for reason!");
                finishActivity(0);
                break;
        }
    }

    @Override
    public void onCreatedRoom(IMCreateRoomAck imCreateRoomAck) {
        joinRoom();
    }

    @Override
    public void onJoinedRoom(IMJoinRoomAck imJoinRoomAck) {
        result = imJoinRoomAck.getResult();
        ItalkLog.d(TAG, "onJoinedRoom result: " + result);
        if ("FAIL".equals(result)) {
            finishActivity(106);
        } else if ("FULL".equals(result)) {
            finishActivity(104);
        } else if ("BUSY".equals(result)) {
            finishActivity(106);
        } else if ("OTHER_BUSY".equals(result)) {
            finishActivity(106);
        } else if ("SUCCESS".equals(result)) {
            // Success marks the activity connected, schedules the bars to hide, starts the call
            // clock and reveals the layout switch, whose visibility the heartbeat and double-tap
            // handlers later read.
            MultiCallActivity.getInstance().connected = true;
            mHandler.postDelayed(mRunnable, BOTTIM_AND_TOP_VIEW_SHOW_TIME);
            startCallTimer();
            if (callSwitch.getVisibility() == View.INVISIBLE) {
                handler.sendEmptyMessage(SHOW_CALLSWITCH);
            }
            List<String> uids = imJoinRoomAck.getUids();
            ItalkLog.d(TAG, "onJoinedRoom result: " + uids.toString());
            // createPeers skips the engine peer for the local uid, so only remote members get
            // connections.
            for (String uid : uids) {
                createPeers(false, uid);
            }
            // With more than one uid in the room all of them are counted and the "0" marker is
            // set, so the first complete set of tracks produces one REFRESH_LIST batch instead of
            // one ADD_MEMBER per member.
            if (uids.size() > 1) {
                for (String uid : uids) {
                    joinUsersId.add(uid);
                }
                joinOrLeaveUsersId = "0";
            }
            ItalkLog.d(TAG, "TODO create peers after joined room!!!");
        }
    }

    @Override
    public void onCreateLocalVideoTrack(VideoTrack videoTrack) {
        ItalkLog.d("MultiCallFragmentAdapte", "添加本地的videoTrack");
        this.localvideoTrack = videoTrack;
    }


    /**
     * startCall true does nothing. Otherwise a PeerView is built for the uid, replacing the one in
     * the peerView field, and registered with the engine unless the uid is the local user; a null
     * or empty uid becomes "".
     */
    public void createPeers(boolean startCall, String uid) {
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        if (!startCall) {
            peerView = new PeerView(context, uid, call.roomId);
            if (!uid.equals(myUid)) {
                engine.createPeer(uid, peerView);
            }
        }
    }


    @Override
    public void onReceiveRefreshStateAck(Object ack) {
        ItalkLog.d(TAG, "onReceiveRefreshStateAck ");
        receiveRefreshCallStateAck();
    }

    //接受信息再--->刷新一次状态
    public void startRefreshCallStateTask() {
        if (callRefreshStateTimer != null) {
            callRefreshStateTimer.cancel();
            callRefreshStateTimer = null;
        }
        callRefreshStateTimer = new Timer(true);
        callRefreshStateTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                int duration = callRefreshStateTimeDuration.getAndAdd(CALL_REFRESH_STATE_INTERVAL);
                ItalkLog.d(TAG, "CALL_REFRESH_STATE_TIMEOUT" + duration);
                if (duration > CALL_REFRESH_STATE_TIMEOUT) { //已经超时
                    callRefreshStateTimeDuration.set(0);
                    if (callSwitch.getVisibility() == View.VISIBLE) {
                        finishActivity(114);
                    } else {
                        finishActivity(116);
                    }
                } else {
                    MessageHandler handler = MessageHelper.fetchHandler(111);
                    handler.handle(call.isPrivate);
                    ItalkLog.d(TAG, "fetchHandler");
                }
            }
        }, 0, CALL_REFRESH_STATE_INTERVAL);
    }

    /**
     * Cancels the heartbeat and zeroes the counter so a later start begins fresh.
     */
    public void stopRefreshCallStateTask() {
        if (callRefreshStateTimer != null) {
            callRefreshStateTimer.cancel();
            callRefreshStateTimer = null;
            callRefreshStateTimeDuration.set(0);
        }
    }

    public void receiveRefreshCallStateAck() {
        callRefreshStateTimeDuration.set(0);
    }


    //麦克风打开或关闭，摄像头打开或关闭的消息发送
    private void sendMediaDeviceChangeMessage(int type) {
        IMMediaChangeReq imMediaChangeReq = new IMMediaChangeReq(call.roomId, type, call.isPrivate);
        MessageHandler actionHandler = MessageHelper.fetchHandler(113);
        actionHandler.handle(imMediaChangeReq);
    }


    @Override
    public void onReceiveMediaChangeInfo(IMMediaChangeInfo imMediaChangeInfo) {
        if (imMediaChangeInfo == null) {
            return;
        }

        String roomID = TextUtils.isEmpty(imMediaChangeInfo.getRoomId()) ? "" : imMediaChangeInfo.getRoomId();
        if (!roomID.equals(call.roomId)) {
            return;
        }
        int type = imMediaChangeInfo.getType();/*1代表麦克风关闭，2代表麦克风打开，3代表摄像头关闭，4代表摄像头打开*/
        String uid = imMediaChangeInfo.getUid();
        ItalkLog.d("callcamera", "onReceiveMediaChangeInfo " + type);
        switch (type) {
            case MIC_CLOSE:
                ItalkLog.d("callcamera", "收到对方麦克风关闭");
                mediaChangeView(uid, type);
                break;
            case MIC_OPEN:
                ItalkLog.d("callcamera", "收到对方麦克风打开");
                mediaChangeView(uid, type);
                break;
            case CAMERA_CLOSE:
                ItalkLog.d("callcamera", "收到对方关闭摄像头");
                mediaChangeView(uid, type);
                break;
            case CAMERA_OPEN:
                ItalkLog.d("callcamera", "对方打开摄像头");
                mediaChangeView(uid, type);
                break;
        }
    }

    //麦克风打开或关闭  打开或关闭视图改变
    private void mediaChangeView(String fromuid, int type) {
        for (MultiCallModel multiCallModel : multiCallModels) {
            String uid = TextUtils.isEmpty(multiCallModel.getUid()) ? "" : multiCallModel.getUid();
            if (uid.equals(fromuid) && type == MIC_CLOSE && multiCallModel.isToggleMuteButton()) {
                multiCallModel.setToggleMuteButton(false);
                adapterRefresh();
                return;
            }

            if (multiCallModel.getUid().equals(fromuid) && type == MIC_OPEN && !multiCallModel.isToggleMuteButton()) {
                multiCallModel.setToggleMuteButton(true);
                adapterRefresh();
                return;
            }

            if (multiCallModel.getUid().equals(fromuid) && type == CAMERA_CLOSE && multiCallModel.isVideoCall()) {
                multiCallModel.setVideoCall(false);
                adapterRefresh();
                return;
            }

            if (multiCallModel.getUid().equals(fromuid) && type == CAMERA_OPEN && !multiCallModel.isVideoCall()) {
                multiCallModel.setVideoCall(true);
                adapterRefresh();
                break;
            }
        }
    }


    /**
     * Stops audio, clears both handlers so no delayed hide or UI message runs on a dead view,
     * unregisters from EventBus and releases the shared EGL context last.
     */
    public void onDestroy() {
        super.onDestroy();
        if (audioManager != null) {
            audioManager.stop();
        }
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        EventBusHelper.unregister(this);
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PhoneReceiver(PhoneEvent phoneEvent) {
        if (phoneEvent == null) {
            return;
        }

        if (TextUtils.isEmpty(phoneEvent.getState())) {
            return;
        }

        if (phoneEvent.getState().equals("OFFHOOK")) {
            finishActivity(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecyclerView(MultiCallEvent callEvent) {
        if (!hasExist()) {
            return;
        }
        if (callEvent == null) {
            return;
        }

        if (TextUtils.isEmpty(callEvent.getType())) {
            return;
        }
        String type = TextUtils.isEmpty(callEvent.getType()) ? "" : callEvent.getType();
        if (type.equals("network_disconnection")) {
            return;
        }

        String roomid = TextUtils.isEmpty(callEvent.getRoomId()) ? "" : callEvent.getRoomId();
        String uid = callEvent.getUid();
        if (!roomid.equals(call.roomId)) {
            return;
        }

        if (type.equals("create_localvideotrack")) {
            if (!hasExist()) {
                return;
            }
            // First attach of the local preview: only if the grid track map holds the uid, and the
            // sink is recorded in the grid sink map for later teardown.
            if (videoTrackList.containsKey(uid) && !callEvent.isSwitch()) {
                ItalkLog.d("MultiCallFragmentAdapte", " localvideoTrack.addSink");
                localvideoTrack.addSink(localProxyVideoSink);
                proxyVideoSinkList.put(uid, localProxyVideoSink);
            }
            // A rebuilt adapter has its switch flag set, so its event re-adds the existing local
            // sink and clears the flag so later events take the normal path.
            if (callEvent.isSwitch()) {
                ItalkLog.d("MultiCallFragmentAdapte", " localvideoTrack.addSink22");
                localvideoTrack.addSink(localProxyVideoSink);
                adapter.setSwitch(false);
            }
        }

        if (type.equals("create_RemoteVideoTrack")) {
            if (!hasExist()) {
                return;
            }
            // A remote track gets a new sink pointed at the renderer the event supplies for that
            // uid, which replaces any sink recorded earlier; an event for a uid with no track yet
            // does nothing.
            if (videoTrackList.containsKey(uid)) {
                ItalkLog.d("MultiCallFragmentAdapte", " remoterProxyVideoSink.addSink");
                ProxyVideoSink remoterProxyVideoSink = new ProxyVideoSink();
                if (remoterProxyVideoSink.getTarget() != null) {
                    ItalkLog.d("MultiCallFragmentAdapte", "  remoterProxyVideoSink.getTarget())!=null");
                } else {
                    ItalkLog.d("MultiCallFragmentAdapte", "  remoterProxyVideoSink.getTarget())==null");
                }
                remoterProxyVideoSink.setTarget((VideoSink) callEvent.getSurfaceViewRendererList().get(uid));
                ((SurfaceViewRenderer) remoterProxyVideoSink.getTarget()).setMirror(true);
                proxyVideoSinkList.put(uid, remoterProxyVideoSink);
                videoTrackList.get(uid).addSink(remoterProxyVideoSink);
                // For a rebuilt adapter the recorded sink is pointed at the renderer again and
                // added to the track a second time, then the adapter's switch flag is cleared.
                if (callEvent.isSwitch()) {
                    ItalkLog.d("MultiCallFragmentAdapte", " remoterProxyVideoSink.addSink22");
                    proxyVideoSinkList.get(uid).setTarget((VideoSink) callEvent.getSurfaceViewRendererList().get(uid));
                    ((SurfaceViewRenderer) proxyVideoSinkList.get(uid).getTarget()).setMirror(true);
                    videoTrackList.get(uid).addSink(proxyVideoSinkList.get(uid));
                    adapter.setSwitch(false);
                }
            }
        }

        // Same local-preview wiring as above, for the horizontal strip's own sink and maps.
        if (type.equals("create_localvideotrack_horizontal")) {
            if (!hasExist()) {
                return;
            }
            if (videoTrackHorizontalList.containsKey(uid) && !callEvent.isSwitch()) {
                ItalkLog.d("MultiCallFragmentAdapte", " HorizontallocalvideoTrack.addSink");
                localvideoTrack.addSink(localProxyVideoSinkHorizontal);
                proxyVideoSinkListHorizontal.put(uid, localProxyVideoSinkHorizontal);
            }
            if (callEvent.isSwitch()) {
                localvideoTrack.addSink(localProxyVideoSinkHorizontal);
                horizontalAdapter.setSwitch(false);
            }
        }

        // Same remote wiring as the grid case, using the strip's sink and track maps.
        if (type.equals("create_RemoteVideoTrack_horizontal")) {
            if (!hasExist()) {
                return;
            }
            if (videoTrackHorizontalList.containsKey(uid)) {
                ItalkLog.d("MultiCallFragmentAdapte", " HorizontalremoterProxyVideoSink.addSink");
                ProxyVideoSink remoterProxyVideoSink = new ProxyVideoSink();
                remoterProxyVideoSink.setTarget((VideoSink) callEvent.getSurfaceViewRendererList().get(uid));
                ((SurfaceViewRenderer) remoterProxyVideoSink.getTarget()).setMirror(true);
                proxyVideoSinkListHorizontal.put(uid, remoterProxyVideoSink);
                videoTrackHorizontalList.get(uid).addSink(remoterProxyVideoSink);
                if (callEvent.isSwitch()) {
                    proxyVideoSinkListHorizontal.get(uid).setTarget((VideoSink) callEvent.getSurfaceViewRendererList().get(uid));
                    ((SurfaceViewRenderer) proxyVideoSinkListHorizontal.get(uid).getTarget()).setMirror(true);
                    videoTrackHorizontalList.get(uid).addSink(proxyVideoSinkListHorizontal.get(uid));
                    horizontalAdapter.setSwitch(false);
                }
            }
        }


        // Same local-preview wiring, for the pager's own sink and maps.
        if (type.equals("create_localvideotrack_viewpager")) {
            if (!hasExist()) {
                return;
            }
            if (videoTrackViewPagerList.containsKey(uid) && !callEvent.isSwitch()) {
                ItalkLog.d("MultiCallFragmentAdapte", " viewpagelocalvideoTrack.addSink");
                localvideoTrack.addSink(localProxyVideoSinkViewPager);
                proxyVideoSinkListViewPager.put(uid, localProxyVideoSinkViewPager);
            }
            if (callEvent.isSwitch()) {
                localvideoTrack.addSink(localProxyVideoSinkViewPager);
                vpAdapter.setSwitch(false);
            }
        }


        // Same remote wiring, using the pager's sink and track maps.
        if (type.equals("create_RemoteVideoTrack_viewpager")) {
            if (!hasExist()) {
                return;
            }
            if (videoTrackViewPagerList.containsKey(uid)) {
                ItalkLog.d("MultiCallFragmentAdapte", " viewpageremoterProxyVideoSink.addSink");
                ProxyVideoSink remoterProxyVideoSink = new ProxyVideoSink();
                remoterProxyVideoSink.setTarget((VideoSink) callEvent.getSurfaceViewRendererList().get(uid));
                ((SurfaceViewRenderer) remoterProxyVideoSink.getTarget()).setMirror(true);
                proxyVideoSinkListViewPager.put(uid, remoterProxyVideoSink);
                videoTrackViewPagerList.get(uid).addSink(remoterProxyVideoSink);
                if (callEvent.isSwitch()) {
                    proxyVideoSinkListViewPager.get(uid).setTarget((VideoSink) callEvent.getSurfaceViewRendererList().get(uid));
                    ((SurfaceViewRenderer) proxyVideoSinkListViewPager.get(uid).getTarget()).setMirror(true);
                    videoTrackViewPagerList.get(uid).addSink(proxyVideoSinkListViewPager.get(uid));
                    vpAdapter.setSwitch(false);
                }
            }
        }

    }

    /**
     * True only while attached to an activity; view and animation work is skipped otherwise.
     */
    public boolean hasExist() {
        return isAdded() && !isDetached();
    }


    /**
     * Slides the flip button in or out only when its visibility actually changes, so repeated
     * calls do not replay the animation.
     */
    private void showCameraSwitchButton(boolean flag) {
        if (!hasExist()) {
            return;
        }
        if (flag) {
            if (cameraSwitchButton.getVisibility() == View.VISIBLE) {
                return;
            }
            Animation slideInFromleftAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_left);
            cameraSwitchButton.setVisibility(View.VISIBLE);
            cameraSwitchButton.startAnimation(slideInFromleftAnimation);
        } else {
            if (cameraSwitchButton.getVisibility() == View.GONE) {
                return;
            }
            Animation slideOutFromleftAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_left);
            cameraSwitchButton.setVisibility(View.GONE);
            cameraSwitchButton.startAnimation(slideOutFromleftAnimation);
        }
    }

    /**
     * Returns early only when both bars are already visible; otherwise both animate in together.
     */
    public void showTopBottomView() {
        if (llTopView.getVisibility() == View.VISIBLE && llBottomView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (!hasExist()) {
            return;
        }
        Animation showTopInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.show_top_in);
        Animation showBottomInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.show_bottom_in);
        llTopView.setVisibility(View.VISIBLE);
        llBottomView.setVisibility(View.VISIBLE);
        llTopView.startAnimation(showTopInAnimation);
        llBottomView.startAnimation(showBottomInAnimation);
    }

    /**
     * Each bar becomes GONE only when its own slide-out animation ends, so during the animation it
     * still reads VISIBLE and another call restarts the animation.
     */
    public void hiddenTopBottomView() {
        if (llTopView.getVisibility() == View.GONE && llBottomView.getVisibility() == View.GONE) {
            return;
        }
        if (!hasExist()) {
            return;
        }
        Animation showTopOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.show_top_out);
        Animation showBottomOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.show_bottom_out);
        showTopOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llTopView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        showBottomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llBottomView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llTopView.startAnimation(showTopOutAnimation);
        llBottomView.startAnimation(showBottomOutAnimation);
    }


    /**
     * false returns to the grid, true shows the pager. Each branch tears down the outgoing layout
     * when its exit animation ends: adapters detached, views removed, renderers released and sinks
     * emptied and removed from tracks for each uid in joinUsersId, adapter fields nulled. The
     * incoming layout is rebuilt only when its container is empty.
     */
    private void hiddenOrShowViewPager(boolean flag) {
        if (!flag) {
            Animation showtopoutanimation = AnimationUtils.loadAnimation(getActivity(), R.anim.show_top_out);
            showtopoutanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llViewPager.setVisibility(View.GONE);
                    // Detaching the adapters before removing the views stops new bind events for
                    // renderers that are about to be released.
                    viewPagerBrowser.setAdapter(null);
                    bottomRecyclerview.setAdapter(null);
                    llViewPager.removeView(viewPagerBrowser);
                    rlBottomRecyclerview.removeView(bottomRecyclerview);
                    for (String uid : joinUsersId) {
                        if (horizontalAdapter.getSurfaceViewRendererList().containsKey(uid)) {
                            horizontalAdapter.getSurfaceViewRendererList().get(uid).release();
                            horizontalAdapter.getSurfaceViewRendererList().remove(uid);
                        }
                        if (vpAdapter.getSurfaceViewRendererList().containsKey(uid)) {
                            vpAdapter.getSurfaceViewRendererList().get(uid).release();
                            vpAdapter.getSurfaceViewRendererList().remove(uid);
                        }
                        if (proxyVideoSinkListHorizontal.containsKey(uid)) {
                            if (proxyVideoSinkListHorizontal.get(uid).getTarget() != null) {
                                proxyVideoSinkListHorizontal.get(uid).setTarget(null);
                                ItalkLog.d("MultiCallFragmentAdapte", "proxyVideoSinkListHorizontal.setTarget(null)");
                            }

                            if (videoTrackHorizontalList.containsKey(uid)) {
                                videoTrackHorizontalList.get(uid).removeSink(proxyVideoSinkListHorizontal.get(uid));
                                ItalkLog.d("MultiCallFragmentAdapte", "videoTrackHorizontalList.remove");
                            }
                        }


                        if (proxyVideoSinkListViewPager.containsKey(uid)) {
                            if (proxyVideoSinkListViewPager.get(uid).getTarget() != null) {
                                proxyVideoSinkListViewPager.get(uid).setTarget(null);
                                ItalkLog.d("MultiCallFragmentAdapte", "proxyVideoSinkListViewPager.setTarget(null)");
                            }
                            if (videoTrackViewPagerList.containsKey(uid)) {
                                ItalkLog.d("MultiCallFragmentAdapte", "videoTrackViewPagerList.remove");
                                videoTrackViewPagerList.get(uid).removeSink(proxyVideoSinkListViewPager.get(uid));
                            }
                        }
                    }
                    vpAdapter = null;
                    horizontalAdapter = null;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            relativeLayout.setVisibility(View.VISIBLE);
            // The grid container is emptied when the pager is shown, so returning builds a new
            // grid adapter in switch mode.
            if (relativeLayout.getChildCount() == 0) {
                creatRecyclerView();
                relativeLayout.addView(recyclerView);
            }
            Animation slide_in_from_bottom = AnimationUtils.loadAnimation(getActivity(), R.anim.show_bottom_in);
            relativeLayout.startAnimation(slide_in_from_bottom);
            llViewPager.startAnimation(showtopoutanimation);
        } else {
            Animation slide_out_to_bottom = AnimationUtils.loadAnimation(getActivity(), R.anim.show_bottom_out);
            slide_out_to_bottom.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the grid leaves, adapter is null until creatRecyclerView runs, so grid
                    // refreshes in pager mode go nowhere.
                    relativeLayout.setVisibility(View.GONE);
                    recyclerView.setAdapter(null);
                    relativeLayout.removeAllViews();
                    for (String uid : joinUsersId) {
                        if (adapter.getSurfaceViewRendererList().containsKey(uid)) {
                            adapter.getSurfaceViewRendererList().get(uid).release();
                            adapter.getSurfaceViewRendererList().remove(uid);
                        }
                        if (proxyVideoSinkList.containsKey(uid)) {
                            if (proxyVideoSinkList.get(uid).getTarget() != null) {
                                proxyVideoSinkList.get(uid).setTarget(null);
                                ItalkLog.d("MultiCallFragmentAdapte", "proxyVideoSinkList.setTarget(null)");
                            }
                            if (videoTrackList.containsKey(uid)) {
                                videoTrackList.get(uid).removeSink(proxyVideoSinkList.get(uid));
                                ItalkLog.d("MultiCallFragmentAdapte", "videoTrackList.remove");
                            }
                        }
                    }
                    adapter = null;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            relativeLayout.startAnimation(slide_out_to_bottom);
            llViewPager.setVisibility(View.VISIBLE);
            // An empty strip container means an earlier teardown removed it, so a new strip and
            // pager are built and the pager is put back as the first child.
            if (rlBottomRecyclerview.getChildCount() == 0) {
                creatViewPager();
                rlBottomRecyclerview.addView(bottomRecyclerview);
                llViewPager.addView(viewPagerBrowser, 0);
            }
            Animation slide_in_from_top = AnimationUtils.loadAnimation(getActivity(), R.anim.show_top_in);
            llViewPager.startAnimation(slide_in_from_top);
        }
    }


    /**
     * Rebuilds the grid with setSwitch(true) so its bind events re-wire the existing local and
     * remote sinks through updateRecyclerView.
     */
    private void creatRecyclerView() {
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(MultiCallActivity.getInstance(), 12);
        gridLayoutManager.setSpanSizeLookup(new SpecialSpanSizeLookup());
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MultiCallFragmentAdapter(getActivity(), call, eglBase, multiCallModels, relativeLayoutHeight);
        adapter.setSwitch(true);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(multiCallModels);
        adapter.setLocalProxyVideoSink(localProxyVideoSink);
        adapter.setCameraFront(isCameraFront);
        adapter.SetOnItemClickListener(new MultiCallFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

        // Creating a new mRunnable means a hide posted with the old instance is no longer found by
        // hasCallbacks or removeCallbacks and will still run.
        mRunnable = new Runnable() {
            public void run() {
                hiddenTopBottomView();
            }
        };

        adapter.SetOnItemOneClickListener(new MultiCallFragmentAdapter.OnItemOneClickListener() {
            @Override
            public void onItemOneClick(int position) {
                if (!mHandler.hasCallbacks(mRunnable)) {
                    mHandler.postDelayed(mRunnable, BOTTIM_AND_TOP_VIEW_SHOW_TIME);
                    ItalkLog.d(TAG, "has: ");
                } else {
                    ItalkLog.d(TAG, "remove: ");
                }
            }
        });


        adapter.SetOnItemDoubleClickListener(new MultiCallFragmentAdapter.OnItemDoubleClickListener() {
            @Override
            public void onItemDoubleClick(int position) {
                if (!mHandler.hasCallbacks(mRunnable)) {
                    mHandler.postDelayed(mRunnable, BOTTIM_AND_TOP_VIEW_SHOW_TIME);
                    ItalkLog.d(TAG, "has: ");
                } else {
                    ItalkLog.d(TAG, "remove: ");
                }
                if (callSwitch.getVisibility() == View.VISIBLE) {
                    showPosition = position;
                    changeCallStyle(position);
                }
            }
        });

        adapter.SetOnItemDownClickListener(new MultiCallFragmentAdapter.OnItemDownClickListener() {
            @Override
            public void onItemDownClick(int position) {
                if (llBottomView.getVisibility() == View.GONE) {
                    mHandler.removeCallbacks(mRunnable);
                    showTopBottomView();
                } else {
                    hiddenTopBottomView();
                }
            }
        });
    }

    /**
     * Rebuilds the strip and pager in switch mode, sized with the strip height measured on the
     * first switch; both new adapters re-wire their sinks through updateRecyclerView.
     */
    private void creatViewPager() {
        FrameLayout.LayoutParams iParams = (FrameLayout.LayoutParams) llBottomView.getLayoutParams();
        bottomRecyclerview = new RecyclerView(getActivity());
        bottomRecyclerview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        centerLayoutManager = new CenterLayoutManager(getActivity(), 0, false);
        bottomRecyclerview.setLayoutManager(centerLayoutManager);
        centerLayoutManager.smoothScrollToPosition(bottomRecyclerview, new RecyclerView.State(), lastPosition, showPosition);
        if (lastPosition != showPosition) {
            lastPosition = showPosition;
        }
        horizontalAdapter = new MultiCallFragmentHorizontalAdapter(getActivity(), multiCallModels, call, eglBase, rlbottomrecyclerviewHeight);
        horizontalAdapter.setLocalProxyVideoSink(localProxyVideoSinkHorizontal);
        horizontalAdapter.replaceData(multiCallModels);
        horizontalAdapterRefresh(showPosition);
        horizontalAdapter.setCameraFront(isCameraFront);
        horizontalAdapter.setSwitch(true);
        bottomRecyclerview.setAdapter(horizontalAdapter);
        callSwitch.setImageResource(R.drawable.audio_switch_more);
        // Same lift of the bottom bar as in changeCallStyle: strip height plus a quarter.
        iParams.bottomMargin = rlbottomrecyclerviewHeight + (rlbottomrecyclerviewHeight / 4);
        llBottomView.setLayoutParams(iParams);

        horizontalAdapter.SetOnItemClickListener(new MultiCallFragmentHorizontalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                viewPagerBrowser.setOnPagerPosition(position);
                horizontalAdapterRefresh(position);
            }
        });
        // The pager view is recreated because the grid-mode teardown removed the old one from
        // llViewPager.
        viewPagerBrowser = new VpRecyView(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        viewPagerBrowser.setLayoutParams(layoutParams);
        vpAdapter = new MultiCallFragmentVpAdapter(getActivity(), "MultiCallActivity", multiCallModels, call, eglBase, rlbottomrecyclerviewHeight);
        vpAdapter.setLocalProxyVideoSink(localProxyVideoSinkViewPager);
        vpAdapter.setSwitch(true);
        vpAdapter.replaceData(multiCallModels);
        viewPagerBrowser.setAdapter(vpAdapter);
        viewPagerBrowser.setOnPagerPosition(lastPosition);
        vpAdapter.setCameraFront(isCameraFront);
        viewPagerBrowserListener();
    }


    /**
     * Opens the device chooser; each choice selects the device and sets the speaker icon directly
     * on the main thread instead of through the handler.
     */
    public void showAudioVideo(IMCallAudioManager.AudioDevice device, Set<IMCallAudioManager.AudioDevice> availableDevices) {
        audiovideodialog = new CallBottomDialog(getActivity(), device, availableDevices, new CallBottomDialog.ComommonItemClick() {
            @Override
            public void callback(int id) {
                if (id == CallBottomDialog.COMMON_DIALOG_BLU) {
                    selectAudioDevice(IMCallAudioManager.AudioDevice.BLUETOOTH);
                    toggleSpeakerButton.setImageResource(R.drawable.call_bluetooth);
                } else if (id == CallBottomDialog.COMMON_DIALOG_HEAD) {
                    selectAudioDevice(IMCallAudioManager.AudioDevice.WIRED_HEADSET);
                    toggleSpeakerButton.setImageResource(R.drawable.call_headphones);
                } else if (id == CallBottomDialog.COMMON_DIALOG_RECEIVER) {
                    selectAudioDevice(IMCallAudioManager.AudioDevice.EARPIECE);
                    toggleSpeakerButton.setImageResource(R.drawable.call_speaker_off);
                } else if (id == CallBottomDialog.COMMON_DIALOG_SPEAKER_PHONE) {
                    selectAudioDevice(IMCallAudioManager.AudioDevice.SPEAKER_PHONE);
                    toggleSpeakerButton.setImageResource(R.drawable.call_speaker_on);
                }
            }
        });
        audiovideodialog.show();
        // The dialog is also kept as a plain Dialog so the dismiss and showing checks work on
        // either field.
        audioVideoDialog = audiovideodialog;
    }


    /**
     * Dismisses only a showing dialog and forgets it; a dialog that is not showing stays
     * referenced.
     */
    public void dissAudioVideoDialog() {
        if (audioVideoDialog != null && audioVideoDialog.isShowing()) {
            audioVideoDialog.dismiss();
            audioVideoDialog = null;
        }
    }

    private boolean audioVideoDialogIsShowing() {
        if (audioVideoDialog != null && audioVideoDialog.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Shows the speaker button and posts the icon for the selected device; a device outside these
     * four changes only the visibility.
     */
    private void showToggleSpeakerButton(IMCallAudioManager.AudioDevice device) {
        handler.sendEmptyMessage(VISIBLE_TOGGLESPEAKERBUTTON);
        if (device.equals(IMCallAudioManager.AudioDevice.EARPIECE)) {
            handler.sendEmptyMessage(CALL_SPEAKER_OFF);

        } else if (device.equals(IMCallAudioManager.AudioDevice.SPEAKER_PHONE)) {
            handler.sendEmptyMessage(CALL_SPEAKER_ON);
        } else if (device.equals(IMCallAudioManager.AudioDevice.WIRED_HEADSET)) {
            handler.sendEmptyMessage(CALL_HEADPHONES);
        } else if (device.equals(IMCallAudioManager.AudioDevice.BLUETOOTH)) {
            handler.sendEmptyMessage(CALL_BLUETOOTH);
        }
    }

    /**
     * Rebuilds the chooser with the new device set only if it is open, so its choices match the
     * current hardware.
     */
    private void changeAudioVideoDialog() {
        if (audioVideoDialogIsShowing()) {
            dissAudioVideoDialog();
            showAudioVideo(device, availableDevices);
        }
    }

    /**
     * Selects the device and also makes it the default; does nothing before the audio manager
     * starts at join or after callEnd cleared it.
     */
    public void selectAudioDevice(IMCallAudioManager.AudioDevice device) {
        if (audioManager != null) {
            ItalkLog.d("MultiCallFragment", "selectAudioDevice:" + device.name());
            audioManager.selectAudioDevice(device);
            audioManager.setDefaultAudioDevice(device);
        }
    }

    /**
     * Called from the call timer's thread, so the label and the floating window's duration are
     * updated on the UI thread.
     */
    public void updateCallStatus(String status) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callTime.setText(status);
                if (getActivity() instanceof MultiCallActivity) {
                    ((MultiCallActivity) getActivity()).updateFloatServiceDuration(status);
                }
            }
        });
    }

    /**
     * Returns whatever the label shows, the connecting text before the join succeeds and the
     * elapsed time after.
     */
    public String getCallStatusStr() {
        return callTime.getText().toString();
    }

    private Timer callTimer;

    /**
     * The first tick runs at once after callDuration is incremented, so the clock's first shown
     * value is the time for 1 second; each later tick adds one second.
     */
    public void startCallTimer() {
        callTimer = new Timer();
        callTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                callDuration++;
                String output = CallUtils.genTimeDuration(callDuration);
                updateCallStatus(output);
            }
        }, 0, 1000);
    }


    public void stopCallTimer() {
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
    }

    /**
     * Per-peer engine listener that forwards SDP and ICE data to the signaling server addressed to
     * peerId, tracks network loss for that peer and stores the peer's video track.
     */
    private class PeerView implements IMCallPeer.PeerConnectionEvents {
        private Context context;
        private String peerId, roomId;

        public String getPeerId() {
            return peerId;
        }

        public void setPeerId(String peerId) {
            this.peerId = peerId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public PeerView(Context context, String peerId, String roomId) {
            this.context = context;
            this.peerId = peerId;
            this.roomId = roomId;
        }

        @Override
        public void onLocalDescription(String sdp) {
            ItalkLog.d(TAG, "onLocalDescription: " + sdp);
            IMSignalingReq signalingReq = new IMSignalingReq(call.roomId, peerId, sdp, call.isPrivate);
            MessageHelper.sendSignalingMessage(signalingReq);
        }


        @Override
        public void onIceCandidate(String candidate) {
            ItalkLog.d(TAG, "onIceCandidate: " + candidate);
            IMSignalingReq signalingReq = new IMSignalingReq(call.roomId, peerId, candidate, call.isPrivate);
            MessageHelper.sendSignalingMessage(signalingReq);
        }

        @Override
        public void onIceCandidatesRemoved(String candidates) {
            ItalkLog.d(TAG, "onIceCandidatesRemoved: " + candidates);
            IMSignalingReq signalingReq = new IMSignalingReq(call.roomId, peerId, candidates, call.isPrivate);
            MessageHelper.sendSignalingMessage(signalingReq);
        }

        @Override
        public void onIceConnected() {
            ItalkLog.d(TAG, "ICE connected");
        }

        @Override
        public void onIceDisconnected() {
            ItalkLog.d(TAG, "ICE disconnected");
        }


        @Override
        public void onConnected() {
            ItalkLog.d(TAG, "DTLS connected");
            if (peerId.equals(networkExceptionId)) {
                networkExceptionId = "0";
            }
            if (networkExceptionId.equals(myUid)) {
                callRefreshStateTimeDuration.set(0);
            }
        }

        @Override
        public void onDisconnected() {
            ItalkLog.d(TAG, "onDisconnected");
            getActivity().runOnUiThread(() -> {
                networkExceptionId = peerId;
                handler.sendEmptyMessage(NETWORK_EXCEPTION);
            });
        }

        @Override
        public void onPeerConnectionClosed() {
            ItalkLog.d(TAG, "onPeerConnectionClosed: " + peerId);
            if (peerId.equals(myUid)) {

            }
        }

        @Override
        public void onPeerConnectionStatsReady(StatsReport[] reports) {
            ItalkLog.d(TAG, "onPeerConnectionStatsReady：" + reports.toString());

        }

        @Override
        public void onPeerConnectionError(String description) {

            ItalkLog.d(TAG, "onPeerConnectionError：" + description);
        }


        @Override
        public void didReceiveRemoteVideoTrack(VideoTrack videoTrack) {
            ItalkLog.d(TAG, "didReceiveRemoteVideoTrack：" + "videoTrack:" + peerId);
            MultiCallActivity.getInstance().runOnUiThread(() -> {
                if (!videoTrackList.containsKey(peerId)) {
                    ItalkLog.d("MultiCallFragmentAdapte", " videoTrackList.put");
                    videoTrackList.put(peerId, videoTrack);
                }

                if (!videoTrackHorizontalList.containsKey(peerId)) {
                    ItalkLog.d("MultiCallFragmentAdapte", " videoTrackHorizontalList.put");
                    videoTrackHorizontalList.put(peerId, videoTrack);
                }

                if (!videoTrackViewPagerList.containsKey(peerId)) {
                    ItalkLog.d("MultiCallFragmentAdapte", " videoTrackViewPagerList.put");
                    videoTrackViewPagerList.put(peerId, videoTrack);
                }

                ItalkLog.d("MultiCallFragmentAdapte", "videoTrackList.size():" + videoTrackList.size());
                ItalkLog.d("MultiCallFragmentAdapte", " joinUsersId.size():" + joinUsersId.size());
                if (videoTrackList.size() == joinUsersId.size()) {
                    // == is reliable here because onJoinedRoom assigns the same literal "0", and
                    // equal string literals are one interned object; a "0" built at runtime would
                    // not match.
                    if (joinOrLeaveUsersId == "0") {
                        ItalkLog.d("MultiCallFragmentAdapte", " REFRESH_LIST:");
                        handler.sendEmptyMessage(REFRESH_LIST);
                    } else {
                        ItalkLog.d("MultiCallFragmentAdapte", " ADD_MEMBER:");
                        handler.sendEmptyMessage(ADD_MEMBER);
                    }
                }
            });
        }
    }

    /**
     * Resolves strings through the app-wide resource context rather than this fragment's activity.
     */
    public String getResString(int messageId) {
        return MyActivityManager.getInstance().getResContext().getString(messageId);
    }


    /**
     * Implemented by the host activity and obtained in onAttach; onCallEnd is called from callEnd.
     */
    public interface OnCallEvents {
        void onCallAccept();

        void onCallEnd(int reason);
    }


    /**
     * Returns each row's type as its span out of the grid's 12, so setRecyclerItemType must have
     * run on the list before the grid lays it out.
     */
    class SpecialSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return multiCallModels.get(position).getType();
        }
    }

}
