/*
 * Runs a bound service that shows a draggable floating overlay window holding a small video player
 * for one chat media message. onCreate attaches the inflated layout to the WindowManager and wires
 * its controls; a bound client gets the instance through MyBinder, then calls setCurrentVideoData
 * to load the message's local video and thumbnail from DbHelper. Play and pause callbacks from
 * IMVideoView start and stop a 100 ms Timer that mirrors the playback position into the seek bar.
 * The close and scale buttons post EndVideoScalePlayEvent on EventBus, and the scale button also
 * brings ImageVideoBrowserActivity forward; onDestroy stops the timer and removes the overlay.
 */
package com.lorvidor.flychat.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ImageVideoBrowserActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.EndVideoScalePlayEvent;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.ImageUtils;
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

public class VideoSmallPlayService extends Service {
    private WindowManager mWindowManager;
    /**
     * The one params object for the overlay window; getNewParams reassigns it, and drag handling
     * changes its x and y before passing it to updateViewLayout.
     */
    private WindowManager.LayoutParams wmParams;
    private View mFloatingLayout;
    private LayoutInflater inflater;
    private RelativeLayout smallSizePreviewLayout;
    private IMVideoView videoView;
    private ProgressBar pbLoadLocal;
    private ImageView ivThumb;

    /**
     * Raw screen points of ACTION_DOWN (start) and ACTION_UP (stop), compared only to tell a tap
     * from a drag.
     */
    private int mStartX;
    private int mStartY;
    private int mStopX;
    private int mStopY;
    /**
     * Returned from onTouch, so it decides whether the layout's own touch handling, and with it
     * the click listener, still runs.
     */
    private boolean isMove =false;
    /**
     * Last raw position already applied during a drag; each ACTION_MOVE adds only the change since
     * this point.
     */
    private int mTouchStartX;
    private int mTouchStartY;
    private int mTouchCurrentX;
    private int mTouchCurrentY;

    private Timer timer;
    private SeekBar seekBar;
    private ImageView ivClose;
    private ImageView ivScale;
    private ImageView ivPlayer;

    /**
     * Keys handed to DbHelper.getMediaMsgByClientId to re-read the message; startPosition is the
     * offset passed to seekTo when playback starts automatically.
     */
    private long clientMsgId;
    private int isPrivate;
    private int chatType;
    private int msgType;
    private int position;
    private int startPosition;

    /**
     * Set only through setBackData.
     */
    int startViewX;
    int startViewY;
    int curShowIndex;

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder on each bind; getService gives the client this instance so it can call the
        // public setters and playback methods directly.
        return new MyBinder();
    }

    public class MyBinder extends Binder {
        public VideoSmallPlayService getService(){
            return VideoSmallPlayService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Order matters: initWindow inflates and attaches mFloatingLayout, and initFloating looks
        // up child views inside it.
        initWindow();
        initFloating();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer first keeps progress posts from reaching the seek bar after the
        // overlay is removed.
        stopTimer();
        if (mWindowManager != null && mFloatingLayout != null) {
            mWindowManager.removeView(mFloatingLayout);
        }
    }

    private void startTimer(){
        // Cancels any earlier timer so repeated onPlay callbacks never leave two timers updating
        // the bar.
        stopTimer();
        // The maximum is read once per play start, from the current duration.
        seekBar.setMax(videoView.getDuration());
        timer = new Timer();
        // Runs on the Timer's own thread every 100 ms with no initial delay; post moves the seek
        // bar update onto the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    seekBar.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skipped while the user holds the thumb so the drag is not
                            // overwritten; the released value is applied in onStopTrackingTouch.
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


    private void stopTimer(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void initWindow() {
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wmParams = getNewParams();
        // Top-left gravity makes x and y offsets from the screen's top-left corner, which lets the
        // drag code add raw-coordinate deltas directly; the window starts at 70, 210 pixels.
        wmParams.gravity = Gravity.TOP | Gravity.LEFT;
        wmParams.x = 70;
        wmParams.y = 210;
        inflater = LayoutInflater.from(getApplicationContext());
        mFloatingLayout = inflater.inflate(R.layout.layout_video_small_play, null);
        mWindowManager.addView(mFloatingLayout, wmParams);
    }

    /**
     * Besides returning fresh params, this overwrites the wmParams field, so a later call replaces
     * the params the drag code updates.
     */
    public WindowManager.LayoutParams getNewParams(){
        wmParams = new WindowManager.LayoutParams();
        wmParams.format = PixelFormat.RGBA_8888;

        // TYPE_APPLICATION_OVERLAY exists from API 26; older releases use TYPE_SYSTEM_ALERT for
        // the same floating window.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Not focusable, so key input stays with the app underneath; not touch-modal, so touches
        // outside the window reach windows behind it; outside touches are reported as
        // ACTION_OUTSIDE.
        wmParams.flags=WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                |WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                |WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                |WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                |WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return wmParams;
    }

    private void initFloating(){
        smallSizePreviewLayout = mFloatingLayout.findViewById(R.id.rlPlayer);
        smallSizePreviewLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ItalkLog.d("VideoSmallPlayService", "float click");
                FastClickUtil.noFastClick();
            }
        });
        // Drag and tap handling lives in FloatingListener; its return value controls whether the
        // click listener above fires.
        smallSizePreviewLayout.setOnTouchListener(new FloatingListener());

        videoView = mFloatingLayout.findViewById(R.id.videoView);
        // Keeps the play icon and the progress timer in step with the view's actual play state.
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
                // Posts the event with no arguments, unlike the scale button's (1, position) form.
                EventBus.getDefault().post(new EndVideoScalePlayEvent());
            }
        });

        ivScale = mFloatingLayout.findViewById(R.id.iv_scale);
        ivScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the background the task is moved to the front first; in the foreground the
                // browser activity is started straight from the current activity.
                if (App.getInstance2().isOnBackground()) {
                    startRunningForegroundToApp();
                } else {
                    Activity currentActivity = MyActivityManager.getInstance().getCurrentActivity();
                    Intent intent = new Intent(currentActivity, ImageVideoBrowserActivity.class);
                    currentActivity.startActivity(intent);
                }
                // Position carries over only while playing: playing at 12000 posts (1, 12000), but
                // paused at 12000 posts (1, 0).
                int currPosition = 0;
                if (videoView.isPlaying()) {
                    currPosition = videoView.getCurrentPosition();
                }
                EventBus.getDefault().post(new EndVideoScalePlayEvent(1, currPosition));
            }
        });

        ivPlayer = mFloatingLayout.findViewById(R.id.iv_player);
        ivPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing triggers the onPause callback, which swaps the icon and stops the timer.
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    playVideo();
                }
            }
        });

        seekBar = mFloatingLayout.findViewById(R.id.sbVideo);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Seeking happens only on release, so dragging the thumb does not seek continuously.
            public void onStopTrackingTouch(SeekBar seekBar) {
                int position = seekBar.getProgress();
                videoView.seekTo(position);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

    public void setBackData(int curShowIndex, int startViewX, int startViewY) {
        this.curShowIndex = curShowIndex;
        this.startViewX = startViewX;
        this.startViewY = startViewY;
    }

    /**
     * Copies the message keys, then reads the stored record; a missing record returns silently,
     * while an empty path or a missing file shows the play-fail toast.
     */
    public void setCurrentVideoData(MediaMsgModel dataModel, int startPosition) {
        ItalkLog.d("VideoSmallPlayService", "setCurrentVideoData:" + position);
        if (dataModel == null) {
            return;
        }
        this.clientMsgId = dataModel.getClientMsgId();
        this.isPrivate = dataModel.getIsPrivate();
        this.chatType = dataModel.getChatType();
        this.msgType = dataModel.getMsgType();
        this.position = dataModel.getPosition();
        this.startPosition = startPosition;

        // The local path comes from the stored record for these keys, not from dataModel itself.
        MediaMsgModel videoMsg = DbHelper.getInstance().getMediaMsgByClientId(clientMsgId, isPrivate, chatType, msgType, position);
        if (videoMsg == null) {
            return;
        }
        // Runs before the path checks, so a thumbnail is loaded even when the video then fails to
        // open.
        setIvThumbView();
        String videoPath = videoMsg.getLocalPath();
        if (TextUtils.isEmpty(videoPath)) {
            Utils.showShortToast(this, getResources().getString(R.string.video_play_fail));
            return;
        }
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                initVideoView(uri);
            } else {
                Utils.showShortToast(this, getResources().getString(R.string.video_play_fail));
            }
        }
    }

    /**
     * Prefers an existing stored thumbnail file; otherwise extracts a frame from the local video,
     * and leaves the image unchanged when neither path is set.
     */
    private void setIvThumbView() {
        final MediaMsgModel mediaMsgModel = DbHelper.getInstance().getMediaMsgByClientId(clientMsgId, isPrivate, chatType, msgType, position);
        if (mediaMsgModel == null) {
            return;
        }

        if (!TextUtils.isEmpty(mediaMsgModel.getLocalThumbPath())) {
            File file = new File(mediaMsgModel.getLocalThumbPath());
            if (file.exists()) {
                MyGlideUtil.setLocalImageByService(this, mediaMsgModel.getLocalThumbPath(), ivThumb);
                return;
            }
        }

        if (TextUtils.isEmpty(mediaMsgModel.getLocalPath())) {
            return;
        }

        // Frame extraction runs on a worker thread; the result is posted through the current
        // activity's runOnUiThread, so the UI update depends on MyActivityManager having an
        // activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitMap = ImageUtils.getVideoThumb(mediaMsgModel.getLocalPath());
                //在UI线程中运行
                MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // UI代码
                        if (bitMap != null) {
                            ivThumb.setImageBitmap(bitMap);
                        }
                    }
                });
            }
        }).start();
    }

    private void initVideoView(Uri uri) {
        ItalkLog.d("videosmall", "initVideoView");
        // At completion pauseVideo hides the video and restores the thumbnail.
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer player) {
                ItalkLog.d("videosmall", "onPrepared");
                // Looping is off so playback ends and the completion listener fires.
                player.setLooping(false);
            }
        });

        setIvThumbView();

        // After a 100 ms delay on the calling thread's looper, playback starts only when
        // startPosition is above 0; for example, 5000 starts the video and seeks to 5000, while 0
        // waits for the play button.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (startPosition > 0) {
                    playVideo();
                    videoView.seekTo(startPosition);
                }
            }
        }, 100);
    }


    /**
     * Shows the video surface and hides the thumbnail that covered it.
     */
    public void playVideo() {
        ItalkLog.d("videlsmall","playvideo");
        if(videoView != null){
            videoView.setVisibility(View.VISIBLE);
            videoView.start();
            ivThumb.setVisibility(View.GONE);
        }
    }

    public void pauseVideo() {
        if (videoView != null) {
            // INVISIBLE keeps the view's layout space while the thumbnail is shown again and
            // reloaded.
            videoView.setVisibility(View.INVISIBLE);
            videoView.pause();
            ivThumb.setVisibility(View.VISIBLE);
            setIvThumbView();
        }
    }


    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            pauseVideo();
        }
    }

    /**
     * 拖动悬浮窗；未移动的点击切换控制按钮的显示
     */
    private class FloatingListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // DOWN resets isMove and records both start points, MOVE shifts the window step by
            // step, and UP decides between tap and drag.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isMove = false;
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    mStartX = (int) event.getRawX();
                    mStartY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mTouchCurrentX = (int) event.getRawX();
                    mTouchCurrentY = (int) event.getRawY();
                    // Example: a finger moving from raw x 300 to 320 adds 20 to the window's x;
                    // the start then becomes 320, so the next MOVE adds only new motion.
                    wmParams.x += mTouchCurrentX - mTouchStartX;
                    wmParams.y += mTouchCurrentY - mTouchStartY;
                    mWindowManager.updateViewLayout(mFloatingLayout, wmParams);

                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;
                    break;
                case MotionEvent.ACTION_UP:
                    mStopX = (int) event.getRawX();
                    mStopY = (int) event.getRawY();
                    // A tap means DOWN and UP raw screen positions lie within the touch slop; any
                    // other UP counts as a move and leaves the controls as they are.
                    int touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if (Math.abs(mStartX - mStopX) <= touchSlop && Math.abs(mStartY - mStopY) <= touchSlop) {
                        showOrHiddenPlaybtnImage();
                    } else {
                        isMove = true;
                    }
                    break;
            }

            // False on DOWN, MOVE and a tap, so the layout's own handling and its click listener
            // run; true on the UP that ends a drag, so no click is delivered.
            return isMove;
        }
    }

    /**
     * 更新播放按钮图标
     */
    private void updatePlayBtnImage() {
        // The stop icon shows while playing and the play icon otherwise.
        if (videoView.isPlaying()) {
            ivPlayer.setImageResource(R.drawable.seekbar_video_stop);
        } else {
            ivPlayer.setImageResource(R.drawable.seekbar_video_play);
        }
    }

    /**
     * All four controls follow ivPlayer's visibility, so they are always shown or hidden together.
     */
    private void showOrHiddenPlaybtnImage() {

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
     * Any exception is printed and swallowed, so the scale button still goes on to post its event.
     */
    private void startRunningForegroundToApp() {
        try {
            Activity currentActivity = MyActivityManager.getInstance().getCurrentActivity();
            ActivityManager activityManager = (ActivityManager)currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(currentActivity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            Intent homeIntent = new Intent(currentActivity, ImageVideoBrowserActivity.class);
            currentActivity.startActivity(homeIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
