/*
 * Shows one locally stored video as a page of a media browser by inflating the video pager layout,
 * wiring its controls and pointing an IMVideoView at the media file's path. Construction or
 * setData runs init, which looks up the views and attaches listeners, and then initData, which
 * checks the path, loads the thumbnail and prepares the player. Playback starts by itself only
 * when the hosting LocalImageVideoBrowserActivity reports this page's index as the one on screen.
 * While the video plays, a Timer polls the player every 200 ms and posts the position to the seek
 * bar and elapsed-time label on the UI thread; pausing, completion and detaching stop it. The
 * isPause flag, kept by updateSeekPlayBtnImage, decides whether a finished seek resumes playback.
 */
package com.lorvidor.flychat.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvidor.flychat.activity.LocalImageVideoBrowserActivity;
import com.lorvidor.flychat.album.data.MediaFile;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.browser.IMVideoView;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class ShowLocalVideoView extends RelativeLayout {
    View view;
    private IMVideoView videoView;
    private RelativeLayout rlSeekbar;
    private ImageView ivSeekPlay;
    private TextView tvCurDuration;
    private TextView tvEndDuration;
    private SeekBar seekBar;
    private ImageView ivThumb;
    private ImageView ivPlayer;
    private RelativeLayout rtLoading;
    private TextView tvLoading;
    private RelativeLayout rtImageExpired;
    private RelativeLayout topRl;
    /**
     * Source of the path used for the thumbnail and the player; when it is null, initData and
     * setIvThumbView return without doing anything.
     */
    private MediaFile mediaFile;
    private Context context;
    /**
     * Compared with the host activity's current index in initVideoView to decide whether this page
     * starts playing by itself.
     */
    private int pageIndex;

    public RelativeLayout getTopRl() {
        return topRl;
    }

    public View getView() {
        return view;
    }

    public ShowLocalVideoView(Context context, MediaFile mediaFile, int index) {
        super(context);
        this.mediaFile = mediaFile;
        this.context = context;
        this.pageIndex = index;
        init();
        initData();
    }

    /**
     * The XML constructors inflate nothing, so setData must run before any method that touches the
     * child views.
     */
    public ShowLocalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowLocalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does the same setup as the three-argument constructor, so it is the way to initialise a view
     * created from XML.
     */
    public void setData(Context context, MediaFile mediaFile, int index) {
        this.mediaFile = mediaFile;
        this.context = context;
        this.pageIndex = index;
        init();
        initData();
    }

    private void init() {
        // The layout is inflated without a parent and then added, so findViewById on this view
        // finds the children inside it.
        view = View.inflate(context,R.layout.pager_video_browser,null);
        addView(view);
        topRl = (RelativeLayout) findViewById(R.id.top_Rl);
        videoView = (IMVideoView) findViewById(R.id.videoView);
        // onPlay hides the overlay play icon, restarts the position timer and shows the seek bar;
        // onPause shows the icon and stops the timer but leaves the seek bar visible.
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
        rlSeekbar = (RelativeLayout) findViewById(R.id.rlSeekbar);
        ivSeekPlay = (ImageView) findViewById(R.id.ivSeekPlay);
        // Toggles playback; playVideo() passes progress 0, which means no seek, so start() resumes
        // from the player's current position.
        ivSeekPlay.setOnClickListener(new View.OnClickListener() {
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
        tvCurDuration = (TextView) findViewById(R.id.tvCurDuration);
        tvEndDuration = (TextView) findViewById(R.id.tvEndDuration);
        seekBar = (SeekBar) findViewById(R.id.sbVideo);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds because startTimer sets the bar's max to the
                // duration in milliseconds; for example, progress 65000 gives curSeconds 65 for
                // the label.
                int progress = seekBar.getProgress();
                videoView.seekTo(progress);
                curPosition = videoView.getCurrentPosition();
                final int curSeconds = curPosition / 1000;
                tvCurDuration.post(new Runnable() {
                    public void run() {
                        tvCurDuration.setText(CallUtils.genTimeDuration(curSeconds));
                    }
                });
            }
        });
        ivThumb = (ImageView) findViewById(R.id.ivThumb);
        ivPlayer = (ImageView) findViewById(R.id.iv_player);
        ivPlayer.setOnClickListener(new View.OnClickListener() {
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
        tvLoading = (TextView) view.findViewById(R.id.tv_loading);
        rtLoading = (RelativeLayout) view.findViewById(R.id.rt_loading);
        // The empty listener makes the loading overlay consume taps so they do not reach the
        // controls beneath it.
        rtLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rtImageExpired = (RelativeLayout) view.findViewById(R.id.rt_image_expired);
    }

    public void initData() {
        if (mediaFile == null) {
            return;
        }
        String localPath = mediaFile.getPath();
        setVideoUri(localPath);
    }

    /**
     * The thumbnail is loaded first; a video_play_fail toast appears when the path is empty or the
     * file is missing, and the player is set up only for an existing file.
     */
    public void setVideoUri(String localPath) {
        setIvThumbView();
        if (!TextUtils.isEmpty(localPath)) {
            ItalkLog.sysOut("localpath   " + localPath);
            if (!TextUtils.isEmpty(localPath)) {
                File videoFile = new File(localPath);
                if (videoFile.exists()) {
                    initVideoView(Uri.parse(localPath));
                } else {
                    //视频文件缺失
                    Utils.showShortToast(context, getResources().getString(R.string.video_play_fail));
                }
            }
        } else {
            Utils.showShortToast(context, getResources().getString(R.string.video_play_fail));
        }
    }

    public void playVideo() {
        playVideo(0);
    }

    /**
     * If CallUtils.handleVoiceCalling returns true, nothing changes, not even the button image.
     * The progress is in milliseconds, and only values above 0 cause a seek.
     */
    public void playVideo(int progress) {
        ItalkLog.d("videosmall", "showvideo play");
        final boolean actived = CallUtils.handleVoiceCalling(context, 2);
        if(actived) {
            return;
        }
        updateSeekPlayBtnImage(true);
        if (null != videoView) {
            videoView.setVisibility(View.VISIBLE);
            videoView.start();
            ivPlayer.setVisibility(View.GONE);
            ivThumb.setVisibility(View.GONE);
            if (progress > 0)
                videoView.seekTo(progress);
        }
    }

    /**
     * Brings back the thumbnail and play icon and reloads the thumbnail;
     * updateSeekPlayBtnImage(false) sets isPause, so a later seek completion restarts playback.
     */
    public void pauseVideo() {
        if (null != videoView) {
            ivPlayer.setVisibility(View.VISIBLE);
            ivThumb.setVisibility(View.VISIBLE);
            setIvThumbView();
            updateSeekPlayBtnImage(false);
            videoView.pause();
        }
    }

    /**
     * Unlike pauseVideo, it leaves isPause and the seek button image untouched.
     */
    public void hideVideoView() {
        if (null != videoView) {
            ivPlayer.setVisibility(View.VISIBLE);
            ivThumb.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            videoView.pause();
            videoView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty path always hides the bar whatever the flag is. Progress is reset to 0 only while
     * curPosition is 0, which holds before the first timer tick and after completion.
     */
    public void showOrHiddenSeekBar(boolean flag) {
        if (rlSeekbar != null) {
            if (TextUtils.isEmpty(mediaFile.getPath())) {
                rlSeekbar.setVisibility(View.GONE);
                ItalkLog.d("showOrHiddenSeekBar", "false");
            } else {
                rlSeekbar.setVisibility(flag ? View.VISIBLE : View.GONE);
                if (curPosition == 0)
                    seekBar.setProgress(0);
                ItalkLog.d("showOrHiddenSeekBar", flag ? "true" : "false");
            }
        }
    }

    public void setSeekBar(int i) {
        if (seekBar != null)
            seekBar.setProgress(i);
    }

    /**
     * The thumbnail is loaded only for a path naming an existing file; otherwise ivThumb keeps
     * whatever it already shows.
     */
    private void setIvThumbView() {
        if(mediaFile == null) {
            return;
        }
        String localPath = mediaFile.getPath();
        if(TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
            return;
        }
        MyGlideUtil.setLocalImageByGlideCircle(context,localPath,ivThumb,0);
    }

    public int getVideoCurrentPosition() {
        if (null != videoView) {
            return videoView.getCurrentPosition();
        }
        return 0;
    }


    /**
     * Looping is turned off in onPrepared so that the completion listener fires. The seek-complete
     * listener restarts playback when isPause is set, so seeking while paused starts the video
     * playing.
     */
    private void initVideoView(Uri uri) {
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(false);
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        if (isPause) {
                            videoView.start();
                            updateSeekPlayBtnImage(true);
                        }
                    }
                });
            }
        });
        setIvThumbView();
        // Only the page the activity is showing starts playing; other pages wait for an explicit
        // playVideo call.
        if (context instanceof LocalImageVideoBrowserActivity) {
            int curShowIndex = ((LocalImageVideoBrowserActivity) context).getCurShowIndex();
            if (curShowIndex == pageIndex) {
                playVideo();
                showOrHiddenSeekBar(true);
            }
        }
    }

    /**
     * At the end, the view falls back to the thumbnail, curPosition goes to 0 and the bar is set
     * to its max so that it shows as full.
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            ItalkLog.d("showvidoview", "play end");
            pauseVideo();
            curPosition = 0;
            setSeekBar(seekBar.getMax());
            updateSeekPlayBtnImage(false);
        }
    }

    public void setTvCurDuration() {
        if (tvCurDuration != null) {
            tvCurDuration.setText("00:00");
        }
    }

    /**
     * showPause true shows the stop image and clears isPause; false shows the play image and sets
     * isPause.
     */
    public void updateSeekPlayBtnImage(boolean showPause) {
        isPause = !showPause;
        if (showPause) {
            ivSeekPlay.setImageResource(R.drawable.seekbar_video_stop);
        } else {
            ivSeekPlay.setImageResource(R.drawable.seekbar_video_play);
        }
    }

    private Timer timer;

    /**
     * Stops any earlier timer so that only one polls at a time. The end label shows whole seconds
     * with a minimum of 1: 999 ms shows 1 and 2500 ms shows 2.
     */
    private void startTimer() {
        stopTimer();
        final int duration = videoView.getDuration();
        seekBar.setMax(duration);
        final int seconds = duration >= 1000 ? duration  / 1000 : 1;
        tvEndDuration.setText(CallUtils.genTimeDuration(seconds));
        final Timer curTimer = new Timer();
        timer = curTimer;
        timer.schedule(new TimerTask() {
            public void run() {
                try {
                    final int position = videoView.getCurrentPosition();
                    seekBar.post(new Runnable() {
                        public void run() {
                            // Runnables posted by a timer may run after stopTimer or after a newer
                            // timer has started; this identity check drops them so they cannot
                            // overwrite the current state.
                            if (timer != curTimer) {
                                return;
                            }
                            curPosition = position;
                            seekBar.setProgress(position);
                        }
                    });
                    final int curSeconds = position / 1000;
                    tvCurDuration.post(new Runnable() {
                        public void run() {
                            if (timer != curTimer) {
                                return;
                            }
                            tvCurDuration.setText(CallUtils.genTimeDuration(curSeconds));
                        }
                    });
                } catch (Exception e) {
                    // An exception while reading the player on the timer thread skips that tick
                    // only, because it is caught inside run and the timer goes on scheduling.
                    e.printStackTrace();
                }

            }
        }, 0, 200);
    }

    private void stopTimer(){
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    ProgressDialog mProgressDialog;
    /**
     * Mirrors the seek button state: true while the play image is shown.
     */
    boolean isPause;
    /**
     * Playback position in milliseconds. The timer's posted updates write it on the UI thread, as
     * do the seek and completion handlers.
     */
    private int curPosition = 0;

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Polling stopped when the view was detached, so it is restarted here if the player is
        // still playing.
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
