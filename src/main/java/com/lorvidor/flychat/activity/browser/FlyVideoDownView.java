/*
 * Plays one video message in the downloading browser, wiring a seek bar, play buttons and loading
 * or expired overlays around an IMVideoView. initData chooses the source. An existing local file
 * plays at once. Otherwise a path cached in the database for the raw remote path is reused and
 * saved back to the model, a download is started through MixedModelHelper, or the expired overlay
 * is shown when there is no remote path. Playback starts by itself only when this page is the
 * browser's current page. While playing, a Timer pushes the player position to the seek bar and
 * elapsed label every 200 ms; it starts from the play callback or on attach and stops on pause or
 * detach. isPause mirrors the button icon and decides whether a finished seek resumes playback.
 */
package com.lorvidor.flychat.activity.browser;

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
import com.lorvidor.flychat.manager.MixedModelHelper;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.browser.IMVideoView;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义大图浏览，显示视频
 */

public class FlyVideoDownView extends RelativeLayout {

    private Activity activity;
    private IMVideoView videoView;
    private Timer timer;
    private SeekBar seekBar;
    private ImageView ivThumb, ivPlayer, ivSeekPlay;
    private MixMsgModel mixMsgModel;
    private TextView tvCurDuration, tvEndDuration;
    /**
     * Last player position in ms, copied by the timer or after a seek; 0 means not yet played or
     * just finished, which showOrHiddenSeekBar uses to reset the bar.
     */
    private int curPosition = 0;
    private String actName;
    /**
     * Position of this page in the browser, compared with the activity's current index to decide
     * autoplay.
     */
    private int pageIndex;
    private TextView tvLoading;
    private RelativeLayout rtLoading, rtImageExpired, topRl, rlSeekbar;
    /**
     * Inflated page root, exposed through getView.
     */
    View view;

    public RelativeLayout getTopRl() {
        return topRl;
    }

    public View getView() {
        return view;
    }

    public FlyVideoDownView(Activity activity, String actName, MixMsgModel mixMsgModel, int pageIndex) {
        super(activity);
        this.activity = activity;
        this.mixMsgModel = mixMsgModel;
        this.pageIndex = pageIndex;
        this.actName = actName;
        init();
        // The layout must exist before initData, which writes into the seek bar, labels and
        // overlays.
        initData();
    }

    private void init() {
        view = inflate(activity, R.layout.pager_video_browser, null);
        addView(view);

        // findViewById on this layout also searches the added child, so it finds the same views as
        // the view.findViewById calls further down.
        topRl = findViewById(R.id.top_Rl);
        videoView = findViewById(R.id.videoView);
        // The play callback starts the timer and shows the seek bar; the pause callback only stops
        // the timer and leaves the bar as it is.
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

        rlSeekbar = findViewById(R.id.rlSeekbar);
        ivSeekPlay = findViewById(R.id.ivSeekPlay);
        // Toggles: pauses when playing, otherwise playVideo(), whose position 0 skips the seek;
        // the centre play icon below behaves the same way.
        ivSeekPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    updateSeekPlayBtnImage(false);
                } else {
                    playVideo();
                }
            }
        });

        tvCurDuration = findViewById(R.id.tvCurDuration);
        tvEndDuration = findViewById(R.id.tvEndDuration);

        seekBar = findViewById(R.id.sbVideo);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
                // Once startTimer has set the max, progress is in player ms, e.g. 65000 becomes 65
                // seconds for the label.
                int dest = seek.getProgress();
                videoView.seekTo(dest);
                // Read back from the player instead of using dest, so the label shows where the
                // player actually landed.
                curPosition = videoView.getCurrentPosition();
                int sCurCurPosition = curPosition / 1000;
                tvCurDuration.setText(CallUtils.genTimeDuration(sCurCurPosition));
            }
        });

        ivThumb = findViewById(R.id.ivThumb);
        ivPlayer = findViewById(R.id.iv_player);

        ivPlayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    updateSeekPlayBtnImage(false);
                } else {
                    playVideo();
                }
            }
        });
        tvLoading = view.findViewById(R.id.tv_loading);
        rtLoading = view.findViewById(R.id.rt_loading);
        // An empty listener makes the overlay consume taps while loading.
        rtLoading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rtImageExpired = view.findViewById(R.id.rt_image_expired);
    }

    public void initData() {
        if (mixMsgModel == null) {
            return;
        }
        setIvThumbView();
        int videoPlayDuration = mixMsgModel.getDuration();
        // Max first comes from the model's duration; startTimer later replaces it with the
        // player's duration.
        seekBar.setMax(videoPlayDuration);

        // The clamp runs after setMax, so it changes only the end label: a duration of 0 shows as
        // 1 second while the bar max stays 0.
        if (videoPlayDuration < 1) {
            videoPlayDuration = 1;
        }
        tvEndDuration.setText(CallUtils.genTimeDuration(videoPlayDuration));
        String localPathStr = mixMsgModel.getLocalpath();
        if (!TextUtils.isEmpty(localPathStr)) {

            // A recorded path is used only if the file is still on disk; a deleted file falls
            // through to the cache lookup and download below.
            if (new File(localPathStr).exists()) {
                // 播放下载好的视频
                initVideoView(Uri.parse(localPathStr));
                rtLoading.setVisibility(GONE);
                rtImageExpired.setVisibility(GONE);
            } else {
                if (!TextUtils.isEmpty(mixMsgModel.getRawRemotePath())) {
                    // startLoadVideo returns true only when nothing usable is cached; when it
                    // finds a cached file it has already set up playback, so no download starts.
                    if (startLoadVideo(mixMsgModel)) {
                        rtLoading.setVisibility(VISIBLE);
                        // The overlay and its label are handed to the helper along with the model.
                        MixedModelHelper.getInstance().startDownMediaLocalPath(activity, actName, mixMsgModel, rtLoading, tvLoading);
                    }
                } else {
                    // No usable local file and no remote path: only the expired overlay is shown.
                    rtImageExpired.setVisibility(VISIBLE);
                }
            }

        } else {
            if (mixMsgModel != null) {
                // Same choice as above, for a model with no local path at all.
                if (!TextUtils.isEmpty(mixMsgModel.getRawRemotePath())) {
                    if (startLoadVideo(mixMsgModel)) {
                        rtLoading.setVisibility(VISIBLE);
                        MixedModelHelper.getInstance().startDownMediaLocalPath(activity, actName, mixMsgModel, rtLoading, tvLoading);
                    }
                } else {
                    rtImageExpired.setVisibility(VISIBLE);
                }
            } else {
                Utils.showShortToast(activity, getResources().getString(R.string.video_play_fail));
            }
        }
    }

    public void playVideo() {
        playVideo(0);
    }

    public void playVideo(int position) {
        Log.d("videosmall", "showvideo play");
        // When CallUtils.handleVoiceCalling returns true, nothing starts and the button icon and
        // isPause stay unchanged.
        if (CallUtils.handleVoiceCalling(activity, 2)) {
            return;
        }

        // Switches to the stop icon and sets isPause to false before the player starts.
        updateSeekPlayBtnImage(true);
        if (videoView != null) {
            videoView.setVisibility(VISIBLE);
            videoView.start();
            ivPlayer.setVisibility(GONE);
            ivThumb.setVisibility(GONE);
            // Seeks only for a positive position, so playVideo() resumes without a seek.
            if (position > 0) {
                videoView.seekTo(position);
            }
        }
    }

    /**
     * Puts the thumbnail and play icon back over the video, reloads the thumbnail, sets the play
     * icon and isPause to true, then pauses.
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
     * Hides the video surface and shows the thumbnail and play icon; the button icon and isPause
     * are left unchanged.
     */
    public void hideVideoView() {
        if (videoView != null) {
            ivPlayer.setVisibility(VISIBLE);
            ivThumb.setVisibility(VISIBLE);
            videoView.setVisibility(GONE);
            videoView.pause();
            // 隐藏视频界面
            videoView.setVisibility(GONE);
        }
    }

    /**
     * 控制进度条的显示隐藏
     */
    public void showOrHiddenSeekBar(boolean isShow) {
        if (rlSeekbar != null) {
            // Without a local path the bar is hidden whatever isShow says.
            if (TextUtils.isEmpty(mixMsgModel.getLocalpath())) {
                rlSeekbar.setVisibility(GONE);
                Log.d("showOrHiddenSeekBar", "false");
                return;
            }
            rlSeekbar.setVisibility(isShow ? VISIBLE : GONE);

            // 若是没有播放，设置进度条回0
            if (curPosition == 0) {
                seekBar.setProgress(0);
            }
            Log.d("showOrHiddenSeekBar", isShow ? "true" : "false");
        }
    }

    public void setSeekBar(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }

    private void setIvThumbView() {
        if (mixMsgModel == null) {
            return;
        }
        // The thumbnail is loaded only when the local thumb file exists; otherwise ivThumb keeps
        // what it already shows.
        if (!TextUtils.isEmpty(mixMsgModel.getLocalThumbPath()) && new File(mixMsgModel.getLocalThumbPath()).exists()) {
            MyGlideUtil.setLocalImageByGlideCircle(activity, mixMsgModel.getLocalThumbPath(),
                    ivThumb, 0);
        }
    }

    /**
     * Called from initData for a local file, or from startLoadVideo for a cached one; listeners
     * are set before the source so they are in place for preparation.
     */
    private void initVideoView(Uri videoUri) {
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
        videoView.setVideoURI(videoUri);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping off, so the completion listener runs at the end of the video.
                mp.setLooping(false);

                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        // isPause true means the button shows the play icon; a finished seek then
                        // restarts playback and switches the icon, so seeking while paused resumes
                        // play.
                        if (isPause) {
                            videoView.start();
                            updateSeekPlayBtnImage(true);
                        }
                    }
                });
            }
        });
        // Autoplay only inside FlyBrowserDownActivity and only for the page currently shown; other
        // pages wait for a play tap.
        if (activity instanceof FlyBrowserDownActivity) {
            if (((FlyBrowserDownActivity) activity).getCurShowIndex() == pageIndex) {
                playVideo();
                showOrHiddenSeekBar(true);
            }
        }
    }

    /**
     * At the end the view is paused with the thumbnail shown, curPosition is reset to 0 and the
     * bar is filled to its max so it reads as complete.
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
     * True while the button shows the play icon; written only by updateSeekPlayBtnImage.
     */
    boolean isPause;

    private boolean startLoadVideo(MixMsgModel mixMsgModel) {
        // Looks up a path already recorded in the database for the same raw remote path.
        String localPath = DbHelper.getInstance().getLocalPathByRawRemotePath(mixMsgModel.getRawRemotePath());
        // Either no record or the file is gone: the caller must download.
        if (TextUtils.isEmpty(localPath) || !(new File(localPath).exists())) {
            return true;
        } else {
            initVideoView(Uri.parse(localPath));
            // Stores the found path on the model and in the database, so a later open takes the
            // local-file branch of initData.
            mixMsgModel.setLocalpath(localPath);
            DbHelper.getInstance().updateMixMsg(mixMsgModel);
            return false;
        }
    }

    public void setTvCurDuration() {
        if (tvCurDuration != null) {
            tvCurDuration.setText("00:00");
        }
    }

    public void updateSeekPlayBtnImage(boolean isSelect) {
        // isSelect true means playing, so isPause always holds the opposite.
        isPause = !isSelect;
        if (isSelect) {
            ivSeekPlay.setImageResource(R.drawable.seekbar_video_stop);
        } else {
            ivSeekPlay.setImageResource(R.drawable.seekbar_video_play);
        }
    }

    private void startTimer() {
        // Any running timer is cancelled first, so at most one timer posts updates at a time.
        stopTimer();
        int videoPlayDuration = videoView.getDuration();
        // Max is set in the player's units, so the positions the timer writes as progress fit it.
        seekBar.setMax(videoPlayDuration);

        // curTimer is captured so queued runnables can check whether they still belong to the
        // timer held in the field.
        final Timer curTimer = new Timer();
        timer = curTimer;
        timer.schedule(new TimerTask() {
            public void run() {
                try {
                    // Read on the Timer's background thread; widgets are only touched inside the
                    // posted runnables, which run on the main thread.
                    final int position = videoView.getCurrentPosition();
                    seekBar.post(new Runnable() {
                        @Override
                        public void run() {
                            // After stopTimer or a newer startTimer the field no longer equals
                            // curTimer, so updates already queued by the old timer are dropped.
                            if (timer != curTimer) {
                                return;
                            }
                            curPosition = position;
                            seekBar.setProgress(position);
                        }
                    });

                    // Whole seconds for the label, e.g. 12345 ms becomes 12.
                    final int curSeconds = position / 1000;
                    tvCurDuration.post(new Runnable() {
                        @Override
                        public void run() {
                            if (timer != curTimer) {
                                return;
                            }
                            tvCurDuration.setText(CallUtils.genTimeDuration(curSeconds));
                        }
                    });
                } catch (Exception e) {
                    // A failed tick is printed and skipped; the timer keeps running.
                    e.printStackTrace();
                }
            }
        }, 0, 200);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field is what makes the timer != curTimer checks drop pending updates.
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
        // Detaching stopped the timer, so updates restart on reattach if the video is still
        // playing.
        if (videoView != null && videoView.isPlaying()) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer thread once the view leaves the window.
        stopTimer();
    }
}
