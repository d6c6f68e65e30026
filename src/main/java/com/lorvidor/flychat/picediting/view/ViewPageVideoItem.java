/*
 * Shows one video page from a ViewPagerModel: it inflates the layout, loads a thumbnail (on a
 * background thread when the model has none cached), and binds the video file only if it exists on
 * disk, otherwise showing the expired overlay. Playback starts from the center play button or the
 * bottom seek-bar button. IMVideoView's play-status listener starts or stops a 200 ms Timer that
 * copies the current position into the seek bar and time label through post. Two fields are shared
 * state: curPosition is written both from the Timer thread and the UI thread, and isPause is read
 * after a seek to decide whether to resume. The timer is stopped on detach and restarted on
 * reattach if the video is still playing.
 */
package com.lorvidor.flychat.picediting.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvidor.flychat.picediting.model.ViewPagerModel;
import com.lorvidor.flychat.picediting.utils.FilesUtils;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.view.browser.IMVideoView;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class ViewPageVideoItem extends RelativeLayout {
    private RelativeLayout topRl;
    private ViewPagerModel viewPagerModel;
    private ImageView ivThumb;
    /**
     * 手动播放
     */
    private ImageView ivPlayer;
    private IMVideoView videoView;
    /**
     * Last position read from the video in milliseconds; 0 also tells showOrHiddenSeekBar to reset
     * the progress.
     */
    private int curPosition = 0;
    /**
     * 底部进度条布局
     */
    private RelativeLayout rlSeekbar;
    private ImageView ivSeekPlay;
    private TextView tvCurDuration;
    private TextView tvEndDuration;
    private SeekBar seekBar;
    /**
     * 进度条更新线程
     */
    private Timer timer;
    /**
     * 加载界面相关
     */
    private TextView tvLoading;
    private RelativeLayout rtLoading;
    private RelativeLayout rtImageExpired;
    /**
     * Kept as an Activity because the thumbnail thread posts back through runOnUiThread.
     */
    private Activity context;
    /**
     * True while the seek button shows the play icon; only updateSeekPlayBtnImage sets it, and
     * onSeekComplete reads it to restart playback after a seek.
     */
    boolean isPause;
    /**
     * pager位置
     */
    private int pageIndex;

    /**
     * init must run before initData, because initData writes into views that init looks up.
     */
    public ViewPageVideoItem(Activity context, ViewPagerModel viewPagerModel, int pageIndex) {
        super(context);
        this.viewPagerModel = viewPagerModel;
        this.context = context;
        this.pageIndex = pageIndex;
        init();
        initData();
    }

    /**
     * 初始化View
     */
    private void init() {
        // Inflated without a parent, so the XML root's layout_ attributes are dropped and addView
        // gives the root default params.
        View view = LayoutInflater.from(context).inflate(R.layout.pager_video_browser, null);
        addView(view);
        //标题栏
        topRl = view.findViewById(R.id.top_Rl);
        ViewGroup.LayoutParams params = topRl.getLayoutParams();
        // The cast holds only while topRl sits in a RelativeLayout; it moves the title bar 50 dp
        // down.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) params;
        params1.topMargin = DensityUtil.dip2px(context, 50);
        topRl.setLayoutParams(params1);
        //VideoView
        videoView = view.findViewById(R.id.videoView);
        // onPlay hides the center button, starts progress polling and shows the bar; onPause
        // undoes the first two. Neither changes the seek-button icon, so callers do that
        // themselves.
        videoView.setPlayStatusListener(new IMVideoView.PlayStatusListener() {
            @Override
            public void onPlay() {
                ivPlayer.setVisibility(View.GONE);
                startTimer();
                showOrHiddenSeekBar(true);
            }

            @Override
            public void onPause() {
                ivPlayer.setVisibility(View.VISIBLE);
                stopTimer();
            }
        });

        //底部SeekBar
        rlSeekbar = view.findViewById(R.id.rlSeekbar);
        ivSeekPlay = view.findViewById(R.id.ivSeekPlay);
        ivSeekPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resuming goes through playVideo(), which passes 0 and so does not seek; start()
                // then continues from where the video paused.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    updateSeekPlayBtnImage(false);
                } else {
                    playVideo();
                }
            }
        });
        tvCurDuration = view.findViewById(R.id.tvCurDuration);
        tvEndDuration = view.findViewById(R.id.tvEndDuration);
        seekBar = view.findViewById(R.id.sbVideo);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Once startTimer has run, the max is videoView.getDuration(), so progress is in
                // milliseconds. The position is read back and divided to seconds, e.g. 65400 ms
                // gives 65. If the video was paused, the seek completion restarts it because
                // isPause is true.
                int dest = seekBar.getProgress();
                videoView.seekTo(dest);
                curPosition = videoView.getCurrentPosition();
                int mMax = curPosition / 1000;
                tvCurDuration.setText(CallUtils.genTimeDuration(mMax));
            }
        });

        ivThumb = view.findViewById(R.id.ivThumb);
        ivPlayer = view.findViewById(R.id.iv_player);
        ivPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the video is already playing.
                if (videoView.isPlaying()) {
                    return;
                }
                playVideo();
            }
        });

        tvLoading = view.findViewById(R.id.tv_loading);
        rtLoading = view.findViewById(R.id.rt_loading);
        // The empty listener makes the loading overlay clickable, so it consumes taps before they
        // reach the views beneath it.
        rtLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rtImageExpired = view.findViewById(R.id.rt_image_expired);
    }

    public void initData() {
        if (viewPagerModel == null) {
            return;
        }
        setIvThumbView();
        // The max is set before the clamp, so a duration of 0 leaves the seek bar max at 0 while
        // the end label is given 1.
        int mMax = viewPagerModel.getVideoDuration();
        seekBar.setMax(mMax);
        if (mMax < 1) {
            mMax = 1;
        }
        tvEndDuration.setText(FilesUtils.getTimeDuration(mMax));
        String path = viewPagerModel.getPath();
        // An empty path sets neither the video nor the overlay; a path to a missing file shows the
        // expired overlay, and no video URI is ever set.
        if (!TextUtils.isEmpty(path)) {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    initVideoView(Uri.parse(path));
                } else {
                    rtImageExpired.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sets the seek icon to its pause state and clears isPause after starting.
     */
    public void playVideo() {
        playVideo(0);
        updateSeekPlayBtnImage(true);
    }

    /**
     * A positive millisecond value seeks after start(). The seek then fires onSeekComplete, which
     * calls start again only when isPause is true; this overload leaves isPause unchanged.
     */
    public void playVideo(int millisecond) {
        if (videoView != null) {
            videoView.setVisibility(VISIBLE);
            videoView.start();
            ivPlayer.setVisibility(GONE);
            ivThumb.setVisibility(GONE);
            if (millisecond > 0) {
                videoView.seekTo(millisecond);
            }
        }
    }

    /**
     * Puts the thumbnail back over the video and refreshes it, sets isPause, then pauses.
     */
    public void pauseVideo() {
        if (videoView != null) {
            ivPlayer.setVisibility(VISIBLE);
            ivThumb.setVisibility(VISIBLE);
            setIvThumbView();
            updateSeekPlayBtnImage(false);
            videoView.pause();
        }
    }

    /**
     * Needs a non-null viewPagerModel. With an empty path the bar stays hidden whatever isShow is.
     * Progress is zeroed only when curPosition is 0, as it is after completion.
     */
    public void showOrHiddenSeekBar(boolean isShow) {
        if (rlSeekbar != null) {
            if (TextUtils.isEmpty(viewPagerModel.getPath())) {
                rlSeekbar.setVisibility(GONE);
                ItalkLog.d("showOrHiddenSeekBar", "false");
            } else {
                rlSeekbar.setVisibility(isShow ? VISIBLE : GONE);
                if (curPosition == 0) {
                    seekBar.setProgress(0);
                }
                ItalkLog.d("showOrHiddenSeekBar", isShow ? "true" : "false");
            }
        }
    }

    private void setIvThumbView() {
        if (viewPagerModel == null) {
            return;
        }
        // The bitmap is cached on the model. When it is missing, a frame is extracted off the UI
        // thread and applied on it; a null frame falls back to default_image, which is cached too,
        // so later calls skip the thread.
        if (viewPagerModel.getBitmap() == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = ImageUtils.getVideoThumb(viewPagerModel.getPath());
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                ivThumb.setImageBitmap(bitmap);
                                viewPagerModel.setBitmap(bitmap);
                            } else {
                                Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_image);
                                if (defaultBitmap != null) {
                                    ivThumb.setImageBitmap(defaultBitmap);
                                    viewPagerModel.setBitmap(defaultBitmap);
                                }
                            }
                        }
                    });
                }
            }).start();
        } else {
            ivThumb.setImageBitmap(viewPagerModel.getBitmap());
        }
    }

    //获取当前播放的位置
    public int getVideoCurrentPosition() {
        // Returns 0 when no video view exists, otherwise milliseconds from the view.
        if (videoView != null) {
            return videoView.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 初始化视频
     */
    private void initVideoView(Uri fileUri) {
        // Completion and prepare listeners are attached around setVideoURI. On prepare, looping is
        // turned off so completion can fire, and the seek-complete listener is registered on that
        // MediaPlayer.
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
        videoView.setVideoURI(fileUri);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(false);//不循环播放
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        // Seeking while paused starts playback; for example, dragging the bar
                        // after a pause resumes from the new point and flips the icon.
                        if (isPause) {
                            videoView.start();
                            updateSeekPlayBtnImage(true);
                        }
                    }
                });
            }
        });

    }

    private void updateSeekPlayBtnImage(boolean isToPause) {
        // true means playing: the icon shows stop and isPause becomes false.
        isPause = !isToPause;
        if (isToPause) {
            ivSeekPlay.setImageResource(R.drawable.seekbar_video_stop);
        } else {
            ivSeekPlay.setImageResource(R.drawable.seekbar_video_play);
        }
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            ItalkLog.d("showvidoview", "play end");
            // pauseVideo comes before curPosition is reset, and the reset comes before
            // showOrHiddenSeekBar. That order lets the bar stay visible with progress zeroed and
            // the thumbnail shown.
            pauseVideo();
            curPosition = 0;
            showOrHiddenSeekBar(true);
            updateSeekPlayBtnImage(false);
            tvCurDuration.setText("00:00");
        }
    }

    private void startTimer() {
        // Any running timer is cancelled first so only one poller exists. The max is reset to the
        // duration in milliseconds. Polling starts at once and repeats every 200 ms on the Timer
        // thread.
        stopTimer();
        int PGS_MAX = videoView.getDuration();
        seekBar.setMax(PGS_MAX);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Catching here keeps an exception from ending the Timer thread and with it all
                // later updates.
                try {
                    curPosition = videoView.getCurrentPosition();
                    seekBar.post(new Runnable() {
                        @Override
                        public void run() {
                            seekBar.setProgress(curPosition);
                        }
                    });
                    // Copied into a final local for the posted runnable; e.g. 4800 ms shows as 4
                    // s. The seekBar runnable instead reads curPosition when it runs, so it may
                    // show a newer value.
                    final int mMax = curPosition / 1000;
                    tvCurDuration.post(new Runnable() {
                        @Override
                        public void run() {
                            tvCurDuration.setText(FilesUtils.getTimeDuration(mMax));
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 0, 200);
    }

    private void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot be rescheduled, so the field is cleared and startTimer
            // builds a new one.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores polling that onDetachedFromWindow stopped, but only while the video is still
        // playing.
        if (videoView != null && videoView.isPlaying()) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }
}
