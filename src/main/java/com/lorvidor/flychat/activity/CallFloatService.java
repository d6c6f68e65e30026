/*
 * A bound Android service that shows a small draggable overlay window during a call or live
 * session. onBind reads the call kind, target id and video flag from the intent and builds the
 * overlay through initWindow, so the getters only return views after a bind. The touch listener
 * moves the window by raw-coordinate deltas and, on release, animates it to the nearer screen
 * edge. A short press is left to the click listener, which passes control to the attached
 * OnFloatingEvents. For audio calls a Timer writes the elapsed time into the overlay once a
 * second, and onDestroy removes the window, sets the destroyed flag and cancels the timer.
 */
package com.lorvidor.flychat.activity;

import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.italk.R;

import java.util.Timer;
import java.util.TimerTask;

import org.webrtc.SurfaceViewRenderer;

public class CallFloatService extends Service {
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams wmParams;
    private LayoutInflater inflater;
    private View mFloatingLayout;
    /**
     * Set only for callType 0 with isVideoCall true; otherwise it stays null.
     */
    private SurfaceViewRenderer videoRenderer;
    /**
     * Set only for callType 3 when the target uid is not the current user, together with
     * liveRenderFrag and ivLoading.
     */
    private SurfaceViewRenderer liveRenderView;
    private ImageView ivLoading;
    private FrameLayout liveRenderFrag;
    private LinearLayout floatingLayout;
    private OnFloatingEvents mEvents;
    /**
     * View-local coordinates at ACTION_DOWN, compared with mStopX/mStopY at ACTION_UP.
     */
    private int mStartX;
    private int mStartY;
    private int mStopX;
    private int mStopY;
    /**
     * Returned from onTouch: true consumes the event and so suppresses the click listener, false
     * lets the view handle it.
     */
    private boolean isMove;
    private int startOffsetX = 0;
    /**
     * Raw screen position of the last processed pointer sample, advanced on every move so each
     * move adds only the new delta.
     */
    private int mTouchStartX;
    private int mTouchStartY;
    private int mTouchCurrentX;
    private int mTouchCurrentY;
    /**
     * Together with endTime, decides whether a press lasted long enough (over 200 ms) to count as
     * a drag instead of a tap.
     */
    private long startTime = 0;    // 记录开始时间
    private long endTime = 0;      // 记录结束时间

    private TextView callDurationTime;
    private Timer callTimer;
    private ImageView smallCall;
    /**
     * Elapsed seconds, incremented on the Timer thread and reset to 0 by stopCallTimer.
     */
    private int callDuration = 0;
    private boolean isVideoCall;
    /**
     * 0 loads a contact avatar, 1 a group avatar, 3 selects the live layout.
     */
    private int callType;
    private String uid;
    private boolean isIncomingCall;
    /**
     * Set in onDestroy so edge-snap animations still running after the window is removed stop
     * touching it.
     */
    private boolean destry;

    /**
     * Returned from onBind so a bound client can reach the service's views, attach events and
     * drive the timer.
     */
    public class CallFloatingBinder extends Binder {
        public CallFloatService getService() {
            return CallFloatService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The overlay is built here rather than in onCreate because its layout depends on these
        // intent extras.
        this.isVideoCall=intent.getBooleanExtra("com.belvelor.voip.VIDEO_CALL",false);
        this.uid=intent.getStringExtra("com.belvelor.voip.TARGET_ID");
        this.callType=intent.getIntExtra("callType",0);
        initWindow();
        return new CallFloatingBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        ItalkLog.e("callEnd:","CallFloatService");
        super.onDestroy();
        // Only removes the window if initWindow actually added it.
        if (mWindowManager != null && mFloatingLayout != null) {
            mWindowManager.removeView(mFloatingLayout);
        }
        destry=true;
        // Cancels the duration timer and resets the counter to 0.
        stopCallTimer();
    }



    /**
     * These getters return null until initWindow has run the matching callType branch.
     */
    public SurfaceViewRenderer getVideoRenderer() {
        return videoRenderer;
    }
    public FrameLayout getLiveRenderFrag() {
        return liveRenderFrag;
    }
    public WindowManager getmWindowManager() {
        return mWindowManager;
    }
    public SurfaceViewRenderer getLiveRenderView() {
        return liveRenderView;
    }
    public ImageView getIvLoading() {
        return ivLoading;
    }

    public LinearLayout getFloatingLayout() {
        return floatingLayout;
    }

    /**
     * The click listener calls mEvents directly, so a listener should be attached before the
     * overlay can be tapped.
     */
    public void attachEvent(OnFloatingEvents l) {
        mEvents = l;
    }

    private void initWindow() {
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wmParams = getNewParams();
        wmParams.gravity = Gravity.START | Gravity.TOP;
        wmParams.x = startOffsetX;
        // Starts the window at the left edge, 210 px from the top.
        wmParams.y = 210;
        inflater = LayoutInflater.from(getApplicationContext());
        // Inflated without a parent because WindowManager hosts the view directly.
        mFloatingLayout = inflater.inflate(R.layout.call_floating_view_layout, null);

        callDurationTime=mFloatingLayout.findViewById(R.id.audio_call_duration_time);
        smallCall=mFloatingLayout.findViewById(R.id.smallCall);
        // Loads the call_2 icon through ImageUtils together with a green color resource.
        Drawable originalDrawable = ImageUtils.getDrawable(getApplicationContext(),R.color.color_green_x_,R.drawable.call_2);
        smallCall.setImageDrawable(originalDrawable);
        if (callType==0){
            ContactModel contactModel = DbHelper.getInstance().getContactById(uid);
            if (contactModel != null) {
                ImageView imgAvatar=mFloatingLayout.findViewById(R.id.img_avatar);
                MyGlideUtil.setImageByGlidebyCallService(getApplicationContext(), contactModel, imgAvatar);
            }
            // The layout contains both the audio and the video containers; only the selected one
            // is made visible below.
            LinearLayout multiAudio = mFloatingLayout.findViewById(isVideoCall ? R.id.video_call_floating_view : R.id.audio_call_floating_view);
            floatingLayout=multiAudio;
            if (isVideoCall){
                videoRenderer = multiAudio.findViewById(R.id.call_video_render_view);
                videoRenderer.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The outline is sized from the view's visible rectangle with origin 0,0.
                        // For example, a visible area of 120 by 160 gives a rect of 0,0,120,160
                        // with 22 px corners.
                        Rect selfRect = new Rect();
                        view.getGlobalVisibleRect(selfRect);
                        Rect rect = new Rect(0, 0, selfRect.right - selfRect.left, selfRect.bottom - selfRect.top);
                        outline.setRoundRect(rect, 22.0F); //注意圆角的值，为View高度的一半时，效果为一个半圆
                    }
                });
                // Clipping to the outline makes the video surface draw with the rounded corners.
                videoRenderer.setClipToOutline(true);
            }
        }else if (callType==1){
            GroupProfile groupProfile = DbHelper.getInstance().getGroupProfile(uid);
            if (groupProfile != null) {
                ImageView imgAvatar=mFloatingLayout.findViewById(R.id.img_avatar);
                MyGlideUtil.setImageByGlidebyCallService(getApplicationContext(), groupProfile, imgAvatar);
            }
            LinearLayout multiAudio = mFloatingLayout.findViewById(isVideoCall ? R.id.video_call_floating_view : R.id.audio_call_floating_view);
            floatingLayout=multiAudio;
        }
        if (callType==3){
            LinearLayout multiAudio = mFloatingLayout.findViewById(R.id.live_floating_view);
            floatingLayout=multiAudio;
            // uid must parse as a number here. The render frame is shown only when the stream
            // belongs to someone other than the current user.
            if (Long.valueOf(uid).longValue()!=UCManager.getInstance().getUserId()){
                liveRenderFrag=mFloatingLayout.findViewById(R.id.live_render_frag);
                liveRenderView=mFloatingLayout.findViewById(R.id.live_render_view);
                ivLoading=mFloatingLayout.findViewById(R.id.iv_loading);
                liveRenderFrag.setVisibility(View.VISIBLE);
            }
        }
        // Only the container chosen above becomes visible; the others keep their layout default.
        floatingLayout.setVisibility(View.VISIBLE);
        mWindowManager.addView(mFloatingLayout, wmParams);

        floatingLayout.setOnClickListener(v -> {
            mEvents.onReleaseFloatingView();
        });
        // The touch listener runs before click handling, and its return value decides whether the
        // click fires.
        floatingLayout.setOnTouchListener(new FloatingListener());
    }
    private WindowManager.LayoutParams getNewParams() {
        wmParams = new WindowManager.LayoutParams();
        wmParams.format = PixelFormat.RGBA_8888;
        // From API 26 an overlay window must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Not focusable and not touch-modal, so touches outside the bubble and keyboard focus go
        // to whatever is underneath.
        wmParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return wmParams;
    }

    /**
     * Fallback screen metrics from the default display, used when the main activity is not
     * available.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        //这句代码也可以拿到WindowManager
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //定义一个DisplayMetrics对象
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }


    private class FloatingListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Records the raw and view-local positions and the press time; returning false
                // lets the view still see the press.
                case MotionEvent.ACTION_DOWN:
                    isMove = false;
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    mStartX = (int) event.getX();
                    mStartY = (int) event.getY();

                    startTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mTouchCurrentX = (int) event.getRawX();
                    mTouchCurrentY = (int) event.getRawY();
                    // Incremental delta: if the last raw x was 300 and it is now 310, the window
                    // moves 10 px right, and the start point becomes 310.
                    wmParams.x += mTouchCurrentX - mTouchStartX;
                    wmParams.y += mTouchCurrentY - mTouchStartY;
                    mWindowManager.updateViewLayout(mFloatingLayout, wmParams);

                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;
                    break;
                case MotionEvent.ACTION_UP:
                    mStopX = (int) event.getX();
                    mStopY = (int) event.getY();
                    // Both axes must shift by at least 1 px. This result is kept only when metrics
                    // is null; otherwise the duration check below replaces it.
                    if (Math.abs(mStartX - mStopX) >= 1 && Math.abs(mStartY - mStopY) >= 1) {
                        isMove = true;
                    }
                    FlyMainActivity mainActivity = App.getInstance2().getMainActivity();
                    DisplayMetrics metrics;
                    if(mainActivity!=null){
                        metrics = DensityUtil.getDisplayMetrics(mainActivity);
                    }else{
                        metrics = getDisplayMetrics(CallFloatService.this);
                    }
                    if (metrics == null) {
                        // With no screen metrics the service stops itself instead of snapping.
                        stopSelf();
                    } else {
                        int width = metrics.widthPixels;
                        // Snaps to the side where the finger lifted. With a width of 1080, a raw x
                        // of 400 (below 540) animates x to 0. A raw x of 700 animates to 1080
                        // minus the bubble width, e.g. 880 for a 200 px bubble.
                        if (event.getRawX() < width / 2.0) {
                            // Animates from the current x over 200 ms, updating the window layout
                            // on each frame.
                            ValueAnimator valueAnimator = ValueAnimator.ofInt(wmParams.x, 0);
                            valueAnimator.setDuration(200);
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    int animatedValue = (int) valueAnimator.getAnimatedValue();
                                    // Checked on every frame, because the animation can outlive
                                    // the service.
                                    if (destry){
                                        return;
                                    }
                                    if (wmParams != null) {
                                        wmParams.x = animatedValue;
                                        if (mWindowManager != null && mFloatingLayout != null) {
                                            mWindowManager.updateViewLayout(mFloatingLayout, wmParams);
                                        }
                                    }
                                }
                            });
                            valueAnimator.start();
                        } else if (event.getRawX() >= width / 2.0) {
                            ValueAnimator valueAnimator = ValueAnimator.ofInt(wmParams.x, width - mFloatingLayout.getMeasuredWidth());
                            valueAnimator.setDuration(200);
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    int animatedValue = (int) valueAnimator.getAnimatedValue();
                                    if (destry){
                                        return;
                                    }
                                    if (wmParams != null) {
                                        wmParams.x = animatedValue;
                                        if (mWindowManager != null && mFloatingLayout != null) {
                                            mWindowManager.updateViewLayout(mFloatingLayout, wmParams);
                                        }
                                    }
                                }
                            });
                            valueAnimator.start();
                        }


                        endTime = System.currentTimeMillis();
                        // A press longer than 200 ms consumes ACTION_UP so no click fires. A
                        // shorter press returns false and is treated as a tap, even if the window
                        // moved.
                        if ((endTime - startTime) > 200) {
                            isMove = true;//如果时间超过200，则不再响应点击事件
                        } else {
                            isMove = false;
                        }
                    }
                    break;
            }
            return isMove;
        }
    }

    /**
     * The single callback, invoked when the user taps the overlay.
     */
    public interface OnFloatingEvents {
        public void onReleaseFloatingView();
    }


    public void updateCallStatus(String text){
        if(callDurationTime!=null){
                // Posted to the view because the Timer calls this from a background thread.
                callDurationTime.post(()->{
                    callDurationTime.setText(text);
                });
        }
    }

    /**
     * Video calls show no running duration, so no timer is started. The passed value seeds the
     * counter, and the first tick runs immediately: starting at 5 shows the text for 6 at once,
     * then 7 one second later.
     */
    public void startCallTimer(int callDuration){
        if (isVideoCall)return;
        this.callDuration=callDuration;
        callTimer = new Timer();
        callTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                CallFloatService.this.callDuration ++;
                String duration = CallUtils.genTimeDuration(CallFloatService.this.callDuration);
                updateCallStatus(duration);
            }
        }, 0, 1000);
    }
    /**
     * Resets callDuration only when a timer existed; the counter is otherwise left unchanged.
     */
    public void stopCallTimer() {
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
            callDuration = 0;
        }

    }

}
