/*
 * Drives the on-screen controls of a live broadcast for both the broadcaster (isInitiator true)
 * and viewers, working through the LiveAvtivity singleton. Streaming callbacks call the small
 * notifier methods near the end, which send message codes to a main-looper handler, so every view
 * change runs on the UI thread whichever thread reports the event. The start button sends a
 * live-start request; on success it passes the returned LiveModel to LiveAvtivity and starts a
 * one-second timer that writes the elapsed time into liveStatus. onStart reads the LiveModel from
 * the arguments and sets isInitiator, which decides whether the bottom bar appears and how elapsed
 * time is counted. The top and bottom bars hide themselves five seconds after being shown, and
 * onDestroy clears both handlers and the timer.
 */
package com.lorvidor.flychat.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.LiveEvent;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.LiveModel;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.CircularProgressView;
import com.lorvidor.italk.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LiveFragment extends Fragment {

    /**
     * Message codes handled in the switch inside onCreateView; each notifier method below sends
     * exactly one of them.
     */
    private final static int CONNECTED = 0; // RTMP 已连接
    private final static int CONNECTED_STATE = 1; // 观看人数更新

    private final static int PLAYING = 2;   // RTMP 播放中
    private final static int BUFFERING = 3; // RTMP 缓冲中
    private final static int NETWORK_BUSY = 4;    // 网络不佳
    private final static int RECONNECTING = 5;    // 重连
    private final static int GONE_RECONNECTING = 6;    // 重连消失

    private final static String TAG = "LiveFragment";

    /**
     * Auto-hide delay in milliseconds (5 seconds), used by showTopBottomView and the CONNECTED
     * case.
     */
    private static final int BOTTOM_AND_TOP_VIEW_SHOW_TIME = 5000;
    private View controlView;
    private TextView tvNetErrorWarning;
    private TextView tvReconnecting;

    private Handler handler;
    private Timer callTimer;
    /**
     * Elapsed broadcast time in seconds. The Timer thread increments it, and startCallTimer
     * overwrites it for viewers.
     */
    private int callDuration=0;
    /**
     * Stays true until the broadcaster's CONNECTED message sets it false; the main button sends a
     * start request while true and ends the live once false.
     */
    private boolean isStart =true;
    /**
     * Tied to the looper of the thread that constructs the fragment and used only to post and
     * cancel the auto-hide runnable.
     */
    Handler mHandler=new Handler(Looper.myLooper());
    private CircularProgressView circleProgress;
    private TextView tvClick;
    private LinearLayout llTopView;
    private LinearLayout llBottomView;

    private ImageView ivLoading;
    private boolean is = true;
    Runnable mRunnable;
    Animation animation;
    private ImageView icMenber;
    /**
     * Written by liveConnectedStat just before it sends CONNECTED_STATE, so the handler shows
     * whatever count is newest when the message runs.
     */
    private int viewerCount=0;
    private LinearLayout llCallStatus;
    private TextView liveNumber;//观看人数


    private ImageView liveDisconnect;
    private ImageView imgDisconnectBg;
    private ImageView buttonLivedisconnect;//直播按钮
    private ImageView cameraSwitchButton;
    private TextView liveStatus;
    private LinearLayout llTop;
    /**
     * False until onStart reads it from the LiveModel argument; the click handlers, the CONNECTED
     * case and the show/hide logic all branch on it.
     */
    private boolean isInitiator;
    private ImageView liveFloatingButton;//悬浮框按钮
    private TextView contactNameLive;//标题 发起者的 名字


    public boolean isInitiator() {
        return isInitiator;
    }

    public boolean isStart() {
        return isStart;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ItalkLog.d("callcamera","onCreateView");
        controlView = inflater.inflate(R.layout.fragment_live, container, false);
        tvNetErrorWarning = (TextView) controlView.findViewById(R.id.livepusher_tv_net_error_warning);

        tvReconnecting = (TextView) controlView.findViewById(R.id.livepusher_tv_reconnecting);
        circleProgress = controlView.findViewById(R.id.circleProgress);
        llCallStatus = controlView.findViewById(R.id.ll_live_status);
        contactNameLive = controlView.findViewById(R.id.contact_name_live);
        liveNumber = controlView.findViewById(R.id.live_number);
        liveStatus = controlView.findViewById(R.id.live_status);

        llBottomView = controlView.findViewById(R.id.ll_bottom_view);
        buttonLivedisconnect = controlView.findViewById(R.id.button_live_disconnect);
        llTopView = controlView.findViewById(R.id.ll_top_view);
        liveDisconnect = controlView.findViewById(R.id.call_disconnect);
        ivLoading = controlView.findViewById(R.id.iv_loading);
        icMenber = controlView.findViewById(R.id.ic_menber);
        llTop = controlView.findViewById(R.id.ll_top);
        icMenber.setImageDrawable(ImageUtils.getDrawable(LiveAvtivity.getInstance(), R.color.white_, R.drawable.icon_member));
        // Loaded once and reused by the BUFFERING case and by onStart to spin the loading icon.
        animation = AnimationUtils.loadAnimation(LiveAvtivity.getInstance(), R.anim.loading_dialog);
        liveDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Once the broadcaster is connected this button is hidden, and ending goes through
               // the main button instead.
               LiveAvtivity.getInstance().liveEnd(isInitiator);
            }
        });

        imgDisconnectBg = controlView.findViewById(R.id.img_disconnect_bg);
        buttonLivedisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isStart){//发起直播
                    // This local animation shadows the field; the progress ring stays visible
                    // until the CONNECTED message hides it for the broadcaster.
                    Animation animation = AnimationUtils.loadAnimation(LiveAvtivity.getInstance(), R.anim.anim_round_circle);
                    circleProgress.startAnimation(animation);
                    circleProgress.setVisibility(View.VISIBLE);
                    HashMap<String,String> param=new HashMap<>();
                    param.put("gid",String.valueOf(LiveAvtivity.getInstance().getGid()));
                    // Sends the group id as "gid" with request code 127; the callbacks below
                    // receive the result.
                    HttpUtils.doPostLiveStart(LiveAvtivity.getInstance(), "LiveAvtivity", param, false,127, new Response<Object>() {
                        @Override
                        public void next(Object response, int requestCode) {
                            // Returns early when Utils.isDestroy reports the hosting activity, so
                            // a late response touches nothing.
                            if (Utils.isDestroy(LiveAvtivity.getInstance()))
                                return;

                            // The cast relies on getTypeToken telling the parser to build a
                            // BaseResponse<LiveModel>.
                            LiveModel liveModel = (LiveModel) response;
                            LiveAvtivity.getInstance().startLive(liveModel);
                            // For the broadcaster callDuration is still 0, so counting starts from
                            // the moment the request succeeds.
                            startCallTimer();
                        }
                        @Override
                        public void error(ResponseErrorException e, int requestCode) {
                            if (Utils.isDestroy(LiveAvtivity.getInstance()))
                                return;
                            // 发送开播失败事件
                            EventBus.getDefault().post(new LiveEvent(LiveAvtivity.getInstance().getGid(), "", "",
                                    UCManager.getInstance().getUserId(), LiveAvtivity.getInstance().getCloud(),"start_live_error"));
                        }

                        @Override
                        public Type getTypeToken(int requestApi) {
                            // The anonymous TypeToken subclass keeps the generic argument
                            // LiveModel, which a plain class literal would lose.
                            return new TypeToken<BaseResponse<LiveModel>>() {
                            }.getType();
                        }
                    });

                }else{//结束直播
                    // isStart is false only after the broadcaster connected, so this branch stops
                    // a running broadcast.
                    LiveAvtivity.getInstance().liveEnd(isInitiator);
                }
            }
        });
        cameraSwitchButton=  controlView.findViewById(R.id.button_live_switch_camera);
        cameraSwitchButton.setOnClickListener(view -> {
            LiveAvtivity.getInstance().switchCamera();
        });
        liveFloatingButton = controlView.findViewById(R.id.live_floating);
        liveFloatingButton.setColorFilter(LiveAvtivity.getInstance().getColor(R.color.white_));
        liveFloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveAvtivity.getInstance().floatingView();
            }
        });
        tvClick = controlView.findViewById(R.id.tv_click);
        tvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the pending hide first makes showTopBottomView post a fresh five-second
                // delay, so each tap restarts the countdown.
                if (llTopView.getVisibility()==View.GONE){
                    mHandler.removeCallbacks(mRunnable);
                    showTopBottomView();
                }else{
                    hiddenTopBottomView();
                }
            }
        });
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case CONNECTED:
                        // Only the broadcaster's controls change: the progress ring goes, the main
                        // button turns into a red end button, and the separate disconnect button
                        // is hidden.
                        if(isInitiator){
                            circleProgress.setVisibility(View.GONE);
                            circleProgress.clearAnimation();
                            isStart =false;
                            imgDisconnectBg.setBackground(ContextCompat.getDrawable(LiveAvtivity.getInstance(), R.drawable.circle_image_red_bg));
                            buttonLivedisconnect.setImageResource(R.drawable.live_end);
                            liveDisconnect.setVisibility(View.GONE);
                        }
                        llCallStatus.setVisibility(View.VISIBLE);
                        // The title shows the display name of the member whose userId started the
                        // live in this group, and the viewer count starts at "0".
                        contactNameLive.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.group_live_broadcast2, ShowNameUtils.showName(DbHelper.getInstance().getMemberByGidByUid(LiveAvtivity.getInstance().getLiveData().getGid(),LiveAvtivity.getInstance().getLiveData().getUserId()))));//谁的聊天室
                        liveNumber.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.group_live_broadcast3, "0"));//参与人数

                        // The hasCallbacks check keeps repeated CONNECTED messages from stacking
                        // several hide runnables.
                        if(!mHandler.hasCallbacks(mRunnable)){//自动隐藏布局
                            mHandler.postDelayed(mRunnable,BOTTOM_AND_TOP_VIEW_SHOW_TIME);
                            ItalkLog.d("LiveFragment", "has: ");
                        }else{
                            ItalkLog.d("LiveFragment", "remove: ");
                        }
                        break;
                    case CONNECTED_STATE:
                        liveNumber.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.group_live_broadcast3, ""+viewerCount));//参与人数

                        break;
                    case PLAYING:
                        ivLoading.clearAnimation();
                        ivLoading.setVisibility(View.GONE);
                        // A viewer's elapsed time is recomputed from the start time on each
                        // PLAYING, but the timer itself is created only once.
                        startCallTimer();
                        break;
                    case BUFFERING:
                        ivLoading.startAnimation(animation);
                        ivLoading.setVisibility(View.VISIBLE);
                        break;
                    case NETWORK_BUSY:
                        // It returns instead of breaking so a second busy report while the warning
                        // shows does not queue another five-second hide.
                        if (tvNetErrorWarning.isShown()) {
                            return;
                        }
                        tvNetErrorWarning.setVisibility(View.VISIBLE);
                        tvNetErrorWarning.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvNetErrorWarning.setVisibility(View.GONE);
                            }
                        }, 5000);
                        break;
                    case RECONNECTING:
                        if (tvReconnecting.getVisibility() == View.GONE) {
                            tvReconnecting.setVisibility(View.VISIBLE);
                        }
                        break;
                    case GONE_RECONNECTING:
                        if (tvReconnecting.getVisibility() == View.VISIBLE) {
                            tvReconnecting.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        mRunnable=new Runnable() {
            @Override
            public void run() {
                hiddenTopBottomView();
            }
        };


        return controlView;
    }


    /**
     * The hide is scheduled before the visibility checks, so a call while the bars are already
     * shown still arms the five-second hide if none is pending.
     */
    public void showTopBottomView() {
        if(!mHandler.hasCallbacks(mRunnable)){
            mHandler.postDelayed(mRunnable,BOTTOM_AND_TOP_VIEW_SHOW_TIME);
            ItalkLog.d("LiveFragment", "has: ");
        }else{
            ItalkLog.d("LiveFragment", "remove: ");
        }
        // The broadcaster counts as shown only when both bars are visible; a viewer only ever has
        // the top bar.
        if (isInitiator){
            if (llTopView.getVisibility()==View.VISIBLE && llBottomView.getVisibility()==View.VISIBLE){
                return;
            }
        }else{
            if (llTopView.getVisibility()==View.VISIBLE){
               return;
            }
        }

        // Stops before getActivity is used to load animations when the fragment is not attached.
        if (!hasExist()) {
            return;
        }

        Animation animationTopIn = AnimationUtils.loadAnimation(getActivity(), R.anim.show_top_in);
        Animation animationBottomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.show_bottom_in);
        llTopView.setVisibility(View.VISIBLE);
        llTopView.startAnimation(animationTopIn);
        if (isInitiator){
            llBottomView.setVisibility(View.VISIBLE);
            llBottomView.startAnimation(animationBottomIn);
        }
    }

    /**
     * Visibility becomes GONE only when the slide-out animation ends, so during the animation the
     * bars still count as visible and a second call restarts the slide-out.
     */
    public void hiddenTopBottomView() {
        if (isInitiator){
            if (llTopView.getVisibility()==View.GONE && llBottomView.getVisibility()==View.GONE){
                return;
            }
        }else {
            if (llTopView.getVisibility()==View.GONE){
                return;
            }
        }

        if (!hasExist()) {
            return;
        }

        Animation animationTopOut = AnimationUtils.loadAnimation(getActivity(), R.anim.show_top_out);
        Animation animationBottomOut = AnimationUtils.loadAnimation(getActivity(), R.anim.show_bottom_out);
        animationTopOut.setAnimationListener(new Animation.AnimationListener() {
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
        llTopView.startAnimation(animationTopOut);
        if (isInitiator){
            animationBottomOut.setAnimationListener(new Animation.AnimationListener() {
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
            llBottomView.startAnimation(animationBottomOut);
        }
    }

    /**
     * True only while the fragment is added to an activity and not detached.
     */
    public boolean hasExist() {
        return isAdded() && !isDetached();
    }

    /**
     * Example for a viewer: if the current time is 1000 s and getStartTime returns 940,
     * callDuration becomes 60 and the first tick shows 61.
     */
    public void startCallTimer() {
        if(!isInitiator){
            //观看者按开播时间计算已播时长
            long startTime = LiveAvtivity.getInstance().getLiveData().getStartTime();
            callDuration = (int)(System.currentTimeMillis()/1000) - (int) startTime;
        }
        // The null check keeps a single Timer; later calls only reset callDuration for viewers.
        if (callTimer == null) {
            callTimer = new Timer();
            // Runs first with no delay and then every 1000 ms on the Timer's own thread, so the
            // text update must be posted to the UI thread.
            callTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    callDuration++;
                    String callDurationStr = CallUtils.genTimeDuration(callDuration);
                    updateCallStatus(callDurationStr);
                }
            }, 0, 1000);
        }

    }

    public void updateCallStatus(final String status) {
        // Without the isAdded check, getActivity could return null after the fragment is removed
        // while the timer keeps ticking.
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liveStatus.setText(status);
                }
            });
        }
    }
    public void liveConnected(){
        handler.sendEmptyMessage(CONNECTED);
    }
    /**
     * Example: videoSize 3 makes the count text the group_live_broadcast3 string filled with "3".
     */
    public void liveConnectedStat(int videoSize){
        viewerCount=videoSize;
        handler.sendEmptyMessage(CONNECTED_STATE);
    }
    public void livePlaying(){
        handler.sendEmptyMessage(PLAYING);
    }
    public void liveBuffering(){
        handler.sendEmptyMessage(BUFFERING);
    }
    public void liveReconnecting(boolean visible){
        if(visible){
            handler.sendEmptyMessage(RECONNECTING);
        }else{
            handler.sendEmptyMessage(GONE_RECONNECTING);
        }
    }

    public void showNetBusyTips() {
            handler.sendEmptyMessage(NETWORK_BUSY);
    }

    /**
     * removeCallbacksAndMessages(null) clears everything queued on both handlers; the timer is
     * cancelled and set to null so a later startCallTimer would create a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
    }

    /**
     * Runs on every start of the fragment. Without a "liveData" argument the live is ended as a
     * non-broadcaster and nothing else is set up.
     */
    @Override
    public void onStart() {
        super.onStart();
        ItalkLog.d("LiveAvtivity","onStart: ");
        Bundle bd = getArguments();
        LiveModel liveData=null;
        if (bd != null) {
            liveData = (LiveModel) bd.getSerializable("liveData");
        }
        if (liveData == null) {
            LiveAvtivity.getInstance().liveEnd(false);
            return;
        }
        isInitiator= liveData.isInitiator();
        // The broadcaster's bottom bar, with start and camera buttons, is shown from the start.
        if(isInitiator){//是自己
           llBottomView.setVisibility(View.VISIBLE);
        }else{//是他人发起
            //重连
            if(LiveAvtivity.getInstance().isOnRestart()){
                // When the activity reports a restart, the flag is cleared and the loading icon is
                // skipped, since the stream is resuming.
                LiveAvtivity.getInstance().setOnRestart(false);
                return;
            }
            // A viewer sees the spinning loading icon until the PLAYING message hides it.
            ivLoading.startAnimation(animation);
            ivLoading.setVisibility(View.VISIBLE);
        }
    }
}
