/*
 * Plays one local video file in a small floating overlay window that the user can drag, tap to
 * show or hide controls, seek, pause or play, close, or expand back into the full browser.
 * onCreate adds the overlay and wires every listener, and a bound client gets the instance through
 * MyBinder and then calls setCurrentVideoData, playVideo and pauseVideo. While the video plays, a
 * Timer pushes the playback position into the seek bar every 100 ms, and the video view's
 * play-status callbacks start and stop it. The close and expand buttons only post
 * EndVideoScalePlayEvent on EventBus, and onDestroy stops the timer and removes the overlay.
 */
package com.lorvidor.flychat.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.lorvidor.flychat.activity.LocalImageVideoBrowserActivity;
import com.lorvidor.flychat.album.data.MediaFile;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.EndVideoScalePlayEvent;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.view.browser.IMVideoView;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 以悬浮窗小窗播放本地视频
 * 播放和暂停通过 playVideo() ；pauseVideo() 进行
 */
public class LocalVideoSmallPlayService extends Service {

    /**
     * Root of the overlay. initWindow inflates it and adds it to the window manager, initFloating
     * looks up every child view in it, and onDestroy removes it.
     */
    private View mFloatingLayout;
    /**
     * Shared between initWindow and FloatingListener. Dragging changes x and y in place, and the
     * new values are applied with updateViewLayout.
     */
    private WindowManager.LayoutParams wmParams;
    private WindowManager mWindowManager;
    private LayoutInflater inflater;

    /**
     * 悬浮窗 移动 相关变量
     */
    private int mStartX;
    private int mStartY;
    private int mTouchCurrentX;
    private int mTouchCurrentY;
    /**
     * Raw screen point of the previous touch event. It moves forward on every ACTION_MOVE, while
     * mStartX/mStartY keep the ACTION_DOWN point for the tap test.
     */
    private int mTouchStartX;
    private int mTouchStartY;
    /**
     * Raw point at ACTION_UP, compared with mStartX/mStartY to tell a tap from a drag.
     */
    private int mStopX;
    private int mStopY;
    private boolean isMove;//是否拖动
    //悬浮窗  +视频
    private RelativeLayout smallSizePreviewLayout;
    private IMVideoView videoView;
    private ImageView ivThumb;
    private ImageView ivClose;
    private ImageView ivScale;
    private ImageView ivPlayer;
    private SeekBar seekBar;
    private ProgressBar pbLoadLocal;

    //服务相关
    private MediaFile mediaFile;
    /**
     * Offset in the same units as seekTo and getCurrentPosition. initVideoView starts playback
     * automatically only when this is above 0.
     */
    private int startPosition;//新视频开始播放进度
    /**
     * Non-null only between startTimer and stopTimer.
     */
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, but getService always hands back this same service, so
        // the caller can drive playback directly.
        return new MyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initWindow must run first, because initFloating looks up its views inside
        // mFloatingLayout, which initWindow creates.
        initWindow();
        initFloating();
    }

    public class MyBinder extends Binder {
        public LocalVideoSmallPlayService getService() {
            return LocalVideoSmallPlayService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is stopped before the overlay is removed, so no later tick posts progress to a
        // detached seek bar.
        stopTimer();
        if (mWindowManager != null && mFloatingLayout != null) {
            mWindowManager.removeView(mFloatingLayout);
        }
    }

    /**
     * At most one timer runs, because any old one is cancelled first. The bar's max is set to the
     * duration so that progress and position share one scale. The task runs at once and then every
     * 100 ms.
     */
    private void startTimer() {
        stopTimer();
        seekBar.setMax(videoView.getDuration());
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // TimerTask runs on the timer's own thread, so the UI update is posted onto
                    // the seek bar's thread.
                    seekBar.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skips updates while the user holds the bar, so a drag in progress is
                            // not pulled back to the playing position.
                            if (!seekBar.isPressed()) {
                                seekBar.setProgress(videoView.getCurrentPosition());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0, 100);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void initWindow() {
        // Uses the application context, so the overlay is not tied to any single activity.
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        wmParams = getNewParams();
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        // With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner, so the window
        // first appears 70 px across and 210 px down.
        wmParams.x = 70;
        wmParams.y = 210;
        inflater = LayoutInflater.from(getApplicationContext());
        mFloatingLayout = inflater.inflate(R.layout.layout_video_small_play, null);
        // An overlay window can only be added after the draw-over-other-apps permission has been
        // granted.
        mWindowManager.addView(mFloatingLayout, wmParams);
    }

    /**
     * 生成WindowManager.LayoutParams
     *
     * @return WindowManager.LayoutParams
     */
    public WindowManager.LayoutParams getNewParams() {
        // Overwrites the wmParams field as well as returning it.
        wmParams = new WindowManager.LayoutParams();
        wmParams.format = PixelFormat.RGBA_8888;
        // From API 26, TYPE_APPLICATION_OVERLAY is the overlay type apps must use; older releases
        // use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // NOT_FOCUSABLE leaves key input with the window below, and NOT_TOUCH_MODAL passes touches
        // outside the overlay through to whatever lies behind it.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return wmParams;
    }

    private void initFloating() {
        smallSizePreviewLayout = mFloatingLayout.findViewById(R.id.rlPlayer);
        smallSizePreviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItalkLog.d("VideoSmallPlayService", "float click");
                FastClickUtil.noFastClick();
            }
        });
        // The touch listener handles both dragging and the tap that toggles the controls.
        smallSizePreviewLayout.setOnTouchListener(new FloatingListener());
        videoView = mFloatingLayout.findViewById(R.id.videoView);
        // These callbacks keep the button image and the progress timer in step with playback,
        // whichever path started or paused it.
        videoView.setPlayStatusListener(new IMVideoView.PlayStatusListener() {
            @Override
            public void onPlay() {
                updatePlayBtnImage();
                startTimer();
            }

            @Override
            public void onPause() {
                updatePlayBtnImage();
                stopTimer();
            }
        });

        pbLoadLocal = mFloatingLayout.findViewById(R.id.pb_load_local);
        ivThumb = mFloatingLayout.findViewById(R.id.ivThumb);
        ivClose = mFloatingLayout.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not remove the overlay or stop the service; it only posts an event with no
                // arguments.
                EventBus.getDefault().post(new EndVideoScalePlayEvent());
            }
        });
        ivScale = mFloatingLayout.findViewById(R.id.iv_scale);
        ivScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the background, the app's task is brought to the front before the browser
                // opens; otherwise the browser is opened from the current activity.
                if (App.getInstance2().isOnBackground()) {
                    startRunningForegroundToApp();
                } else {
                    Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                    Intent intent1 = new Intent(activity, LocalImageVideoBrowserActivity.class);
                    activity.startActivity(intent1);
                }
                // The resume position goes out only while playing. For example, playing at 12500
                // posts (1, 12500), and nothing is posted when paused.
                if (videoView.isPlaying()) {
                    EventBus.getDefault().post(new EndVideoScalePlayEvent(1, videoView.getCurrentPosition()));
                }
            }
        });
        ivPlayer = mFloatingLayout.findViewById(R.id.iv_player);
        ivPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the view directly, so the video stays visible, unlike pauseVideo, which
                // swaps in the thumbnail.
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    playVideo();
                }
            }
        });
        seekBar = mFloatingLayout.findViewById(R.id.sbVideo);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts, so dragging the bar does not seek on every
                // step.
                int progress = seekBar.getProgress();
                videoView.seekTo(progress);
            }
        });
    }

    /**
     * 设置当前要播放的视频及开始播放进度
     */
    public void setCurrentVideoData(MediaFile mediaFile, int startPosition) {
        ItalkLog.d("VideoSmallPlayService", "setCurrentVideoData:" + startPosition);
        // Both fields are stored before the null check, so a null file still replaces the previous
        // one.
        this.mediaFile = mediaFile;
        this.startPosition = startPosition;
        if (mediaFile == null) {
            return;
        }
        setIvThumbView();
        String path = mediaFile.getPath();
        if (!TextUtils.isEmpty(path)) {
            if (!TextUtils.isEmpty(path)) {
                // A missing file, like an empty path, shows the failure toast and leaves the video
                // view unchanged.
                if (new File(path).exists()) {
                    // Parses a plain file-system path as the URI for the video view.
                    initVideoView(Uri.parse(path));
                } else {
                    Utils.showShortToast(this, getResources().getString(R.string.video_play_fail));
                }
            }
        } else {
            Utils.showShortToast(this, getResources().getString(R.string.video_play_fail));
        }
    }

    /**
     * 设置视频 封面图
     */
    private void setIvThumbView() {
        if (mediaFile == null) {
            return;
        }
        if (!TextUtils.isEmpty(mediaFile.getPath()) && new File(mediaFile.getPath()).exists()) {
            MyGlideUtil.setLocalImageByService(this, mediaFile.getPath(), ivThumb);
        }
    }

    /**
     * 初始化播放的视频
     *
     * @param videoUri
     */
    private void initVideoView(Uri videoUri) {
        ItalkLog.d("videosmall", "initVideoView");
        // On completion, pauseVideo puts the thumbnail back over the video.
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
        videoView.setVideoURI(videoUri);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                ItalkLog.d("videosmall", "onPrepared");
                // Turns looping off, so completion fires at the end instead of the video
                // restarting.
                mediaPlayer.setLooping(false);
            }
        });
        setIvThumbView();

        // After 100 ms, a positive start position starts playback and seeks to it; for example,
        // 8000 plays from 8000. With 0, the thumbnail stays until the play button is pressed.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(startPosition > 0) {
                    playVideo();
                    videoView.seekTo(startPosition);
                }
            }
        }, 100);
    }

    public void playVideo() {
        ItalkLog.d("videlsmall", "playvideo");
        if (videoView != null) {
            // The video surface is shown and the thumbnail hidden only after start is called.
            videoView.setVisibility(View.VISIBLE);
            videoView.start();
            ivThumb.setVisibility(View.GONE);
        }
    }

    public void pauseVideo() {
        if (videoView != null) {
            // The video surface is hidden and the thumbnail is reloaded, so the paused state shows
            // the cover image.
            videoView.setVisibility(View.INVISIBLE);
            videoView.pause();
            ivThumb.setVisibility(View.VISIBLE);
            setIvThumbView();
        }
    }

    private class FloatingListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    isMove = false;
                    //屏幕内的触碰点
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    //按下时屏幕内的触碰点
                    mStartX = (int) event.getRawX();
                    mStartY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    //获取移动的距离
                    mTouchCurrentX = (int) event.getRawX();
                    mTouchCurrentY = (int) event.getRawY();
                    // Adds the change since the previous event. For example, x = 70 and a finger
                    // moving from 500 to 530 puts the window at x = 100.
                    wmParams.x += mTouchCurrentX - mTouchStartX;
                    wmParams.y += mTouchCurrentY - mTouchStartY;
                    //更新悬浮窗
                    mWindowManager.updateViewLayout(mFloatingLayout, wmParams);
                    //作为下次移动的起始点
                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;
                    break;
                case MotionEvent.ACTION_UP:
                    mStopX = (int) event.getRawX();
                    mStopY = (int) event.getRawY();
                    // DOWN and UP within the touch slop count as a tap; any larger movement
                    // counts as a drag and does not toggle the controls.
                    int touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    // With a slop of 24 px, a 10 px movement counts as a tap and toggles the
                    // controls, while a 40 px movement counts as a drag.
                    if (Math.abs(mStartX - mStopX) <= touchSlop && Math.abs(mStartY - mStopY) <= touchSlop) {
                        showOrHiddenPlaybtnImage();
                    } else {
                        isMove = true;
                    }
                    break;
                default:
                    break;
            }
            //如果是拖拽则消耗事件，否则正常传递即可。
            return isMove;
        }
    }

    private void updatePlayBtnImage() {
        // Shows the stop icon while playing and the play icon otherwise.
        if (videoView.isPlaying()) {
            ivPlayer.setImageResource(R.drawable.seekbar_video_stop);
        } else {
            ivPlayer.setImageResource(R.drawable.seekbar_video_play);
        }
    }

    private void showOrHiddenPlaybtnImage() {
        // The play button's visibility decides the state, and all four controls switch together.
        if (ivPlayer.getVisibility() == View.VISIBLE) {
            ivPlayer.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            ivClose.setVisibility(View.GONE);
            ivScale.setVisibility(View.GONE);
        } else {
            ivPlayer.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
            ivScale.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 进入前台
     */
    private void startRunningForegroundToApp() {
        try {
            Activity activity = MyActivityManager.getInstance().getCurrentActivity();
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(ACTIVITY_SERVICE);
            // MOVE_TASK_WITH_HOME also brings the home screen forward behind the task. Any
            // exception from this step or the launch is printed and ignored.
            activityManager.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            Intent intent = new Intent(activity, LocalImageVideoBrowserActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer arg0) {
            // The end of the video is handled like a pause, so the thumbnail returns.
            pauseVideo();
        }
    }
}
