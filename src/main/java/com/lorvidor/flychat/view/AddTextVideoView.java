/*
 * Shows a local video file inside a RelativeLayout, with a play overlay, a thumbnail, a seek bar,
 * and elapsed and total time labels. The constructor runs init, which finds the child views and
 * wires their listeners, and then initData, which binds the video only when the local file exists.
 * Binding the video starts playback right away. While the video plays, a Timer polls the player
 * every 200 ms and posts the position to the seek bar and the elapsed label on the UI thread. The
 * play callback and attaching to a window start the timer, and pausing, detaching or restarting
 * stop it.
 */
package com.lorvidor.flychat.view;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.view.browser.IMVideoView;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class AddTextVideoView extends RelativeLayout {
    View view;

    public View getView() {
        return view;
    }

    private ImageView ivPlayer;
    private TextView tvLoading;
    private RelativeLayout rtLoading;
    private RelativeLayout rtImageExpired;
    private String localpath;
    private IMVideoView videoView;
    private RelativeLayout rlSeekbar;
    private SeekBar seekBar;
    private TextView tvCurDuration;
    private TextView tvEndDuration;
    /**
     * Last known playback position in ms. The timer and a seek-bar release write it, and
     * completion resets it to 0. showOrHiddenSeekBar treats 0 as "rewind the bar".
     */
    private int curPosition = 0;
    private ImageView ivSeekPlay;
    /**
     * Sets the initial seek bar max and, floored at 1, the end label. startTimer later replaces
     * the max with the player's own duration.
     */
    private int duration;
    private String thumbPath;
    private ImageView ivThumb;
    private Activity activity;
    /**
     * True whenever the seek button shows the play icon, kept in step by updateSeekPlayBtnImage.
     * The seek-complete listener reads it to decide whether to resume.
     */
    boolean isPause;
    /**
     * init must run before initData, because initData uses the seek bar, labels and overlays that
     * init looks up.
     */
    public AddTextVideoView(Activity activity, String localPath, String thumbPath,int duration) {
        super(activity);
        this.activity = activity;
        this.localpath = localPath;
        this.duration = duration;
        this.thumbPath = thumbPath;
        init();
        initData();

    }

    private void init() {
        // The layout is inflated with no parent and then added as a child, so the findViewById
        // calls below on this view search the inflated tree.
        view = View.inflate(activity,R.layout.pager_video_browser,null);
        addView(view);
        videoView = (IMVideoView)findViewById(R.id.videoView);
        // onPlay starts the polling timer and shows the seek bar. onPause only stops the timer and
        // shows the overlay, so the bar stays visible while paused.
        videoView.setPlayStatusListener(new IMVideoView.PlayStatusListener() {
            @Override
            public void onPlay() {
                ivPlayer.setVisibility(GONE);
                startTimer();
                showOrHiddenSeekBar(true);
            }

            @Override
            public void onPause() {
                ivPlayer.setVisibility(VISIBLE);
                stopTimer();
            }
        });

        rlSeekbar = (RelativeLayout)findViewById(R.id.rlSeekbar);
        ivSeekPlay = (ImageView)findViewById(R.id.ivSeekPlay);
        ivSeekPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The pause branch sets the icon itself, since only playVideo updates it on the
                // play side.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    updateSeekPlayBtnImage(false);

                } else {
                    playVideo();
                }
            }
        });
        tvCurDuration = (TextView)findViewById(R.id.tvCurDuration);
        tvEndDuration = (TextView)findViewById(R.id.tvEndDuration);
        seekBar = (SeekBar)findViewById(R.id.sbVideo);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // After startTimer the bar's max is the player's duration in ms, so progress goes
                // straight to seekTo. The label shows whole seconds, so 65400 ms becomes 65.
                int progress = seekBar.getProgress();
                videoView.seekTo(progress);
                curPosition = videoView.getCurrentPosition();
                int curSeconds = curPosition/1000;
                tvCurDuration.setText(CallUtils.genTimeDuration(curSeconds));
            }
        });

        ivThumb = (ImageView)findViewById(R.id.ivThumb);
        ivPlayer = (ImageView)findViewById(R.id.iv_player);
        // Same toggle as the seek-bar button, so the centre overlay and the bar button behave
        // identically.
        ivPlayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    updateSeekPlayBtnImage(false);

                } else {
                    playVideo();
                }
            }
        });

        tvLoading = (TextView)view.findViewById(R.id.tv_loading);
        rtLoading = (RelativeLayout)view.findViewById(R.id.rt_loading);
        rtLoading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // swallows clicks while the loading overlay is shown
            }
        });
        rtImageExpired = (RelativeLayout)view.findViewById(R.id.rt_image_expired);
    }

    public void initData() {
        seekBar.setMax(duration);
        // A zero or negative duration still shows as 1 second on the end label.
        int realDuration = duration;
        if (duration < 1)
            realDuration = 1;
        tvEndDuration.setText(CallUtils.genTimeDuration(realDuration));
        // When the path is empty or the file is missing, no video is bound and the loading and
        // expired overlays keep the layout's visibility.
        if(!TextUtils.isEmpty(localpath) && new File(localpath).exists()) {
            initVideoView(Uri.parse(localpath));
            rtLoading.setVisibility(GONE);
            rtImageExpired.setVisibility(GONE);
        }

    }
    public void playVideo() {
        playVideo(0);
    }
    public void playVideo(int curPostion) {
        Log.d("videosmall", "showvideo play");
        // If CallUtils.handleVoiceCalling returns true, playback is skipped and the button icon
        // and isPause stay unchanged.
        if (CallUtils.handleVoiceCalling(activity, 2)) {
            return;
        }
        updateSeekPlayBtnImage(true);
        if (videoView != null) {
            videoView.setVisibility(VISIBLE);
            videoView.start();
            ivPlayer.setVisibility(GONE);
            ivThumb.setVisibility(GONE);
            // playVideo() passes 0, so no seek is made and playback continues from the player's
            // current position.
            if (curPostion>0)
                videoView.seekTo(curPostion);
        }
    }

    /**
     * Brings back the overlay and thumbnail, reloading the thumbnail image, and marks the state
     * paused before stopping the player.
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
     * Unlike pauseVideo, this leaves the button icon and isPause untouched.
     */
    public void hideVideoView() {
        if (videoView != null) {
            ivPlayer.setVisibility(VISIBLE);
            ivThumb.setVisibility(VISIBLE);
            videoView.setVisibility(GONE);
            videoView.pause();
            videoView.setVisibility(GONE);
        }
    }


    public void showOrHiddenSeekBar(boolean show) {
        if (rlSeekbar != null) {
            rlSeekbar.setVisibility(show ? VISIBLE : GONE);
            // The bar is rewound only before the first timer tick or after completion, when
            // curPosition is still 0.
            if (curPosition == 0)
                seekBar.setProgress(0);

            Log.d("showOrHiddenSeekBar", show ? "true" : "false");
        }

    }

    public void setSeekBar(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }
    private void setIvThumbView() {
        // With no thumbnail file, ivThumb keeps whatever it already showed.
        if(!TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists())
            MyGlideUtil.setLocalImageByGlideCircle(activity,thumbPath,ivThumb,0);
    }
    private void initVideoView(Uri uri) {
        // The completion listener is set before the URI so that the end of this clip is reported
        // to MyPlayerOnCompletionListener.
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                // Looping is turned off so that completion fires at the end instead of the clip
                // restarting.
                mp.setLooping(false);
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mediaPlayer) {
                        // If the button shows play when a seek finishes, playback resumes, so
                        // dragging the bar while paused starts the video.
                        if (isPause) {
                            videoView.start();
                            updateSeekPlayBtnImage(true);
                        }
                    }
                });

            }
        });
        playVideo();
        showOrHiddenSeekBar(true);
    }

    /**
     * Looks up a cached local file for the message's remote path. If the file exists, this binds
     * it, saves the path on the message and persists it, then returns false. Returning true means
     * no local file is available yet.
     */
    private boolean startLoadVideo(MixMsgModel curTalkMsg) {
        String localpath = DbHelper.getInstance().getLocalPathByRawRemotePath(curTalkMsg.getRawRemotePath());
        if (!TextUtils.isEmpty(localpath) && new File(localpath).exists()) {
            initVideoView(Uri.parse(localpath));
            curTalkMsg.setLocalpath(localpath);
            DbHelper.getInstance().updateMixMsg(curTalkMsg);
            return false;
        }
        return true;
    }

    /**
     * At the end of the clip, this pauses with the thumbnail shown, resets curPosition, and pins
     * the bar to its max so it reads as finished.
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            Log.d("showvidoview", "play end");
            pauseVideo();
            curPosition = 0;
            setSeekBar(seekBar.getMax());
            updateSeekPlayBtnImage(false);
        }

    }
    /**
     * Only resets the label text. The bar and curPosition are left as they are.
     */
    public void setTvCurDuration() {
        if (tvCurDuration != null)
            tvCurDuration.setText("00:00");
    }

    public void updateSeekPlayBtnImage(boolean isPlaying) {
        isPause = !isPlaying;
        if (isPlaying)
            ivSeekPlay.setImageResource(R.drawable.seekbar_video_stop);
        else
            ivSeekPlay.setImageResource(R.drawable.seekbar_video_play);
    }
    private Timer timer;

    private void startTimer() {
        // Cancelling any earlier timer first keeps at most one poller alive.
        stopTimer();
        int totalDuration = videoView.getDuration();
        // The max switches to the player's duration in ms so that timer positions map straight
        // onto progress.
        seekBar.setMax(totalDuration);
        final Timer curTimer = new Timer();
        // curTimer is captured so that runnables posted by a timer that has since been cancelled
        // or replaced can see the field no longer matches and do nothing.
        timer = curTimer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // The player is read on the Timer thread, and the UI changes are posted to the
                    // views' threads.
                    final int position = videoView.getCurrentPosition();
                    seekBar.post(new Runnable() {
                        @Override
                        public void run() {
                            if (timer != curTimer) {
                                return;
                            }
                            curPosition = position;
                            seekBar.setProgress(position);
                        }
                    });
                    final int curSeconds = position/1000;
                    tvCurDuration.post(new Runnable() {
                        @Override
                        public void run() {
                            if (timer != curTimer) {
                                return;
                            }
                            tvCurDuration.setText(CallUtils.genTimeDuration(curSeconds));
                        }
                    });
                } catch (Exception ex) {
                    // An exception escaping run would end the Timer's thread. Catching it keeps
                    // polling alive for later ticks.
                    ex.printStackTrace();
                }
            }
        },0, 200);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field also makes updates that are already posted drop out through the
            // identity check in startTimer.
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
        // Resumes polling when the view is reattached while the video is still playing.
        if (videoView != null && videoView.isPlaying())
            startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the Timer thread so it does not keep polling a view that is no longer shown.
        stopTimer();
    }
}
