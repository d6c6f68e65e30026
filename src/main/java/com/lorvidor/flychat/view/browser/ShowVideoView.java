/*
 * Shows one video message as a page in a media browser: it inflates the page layout, shows a
 * thumbnail, and either plays the local file or hands the model and loading views to
 * ChatMsgAdapterHelper.startLocalVideo. Playback state lives in curPosition and isPause, and a
 * Timer that runs only while playing copies the player position onto the seek bar and time label
 * every 200 ms. The constructor runs init before initData, because initData uses the views that
 * init looks up. A page starts playing by itself only when the hosting ImageVideoBrowserActivity
 * reports it as the shown index.
 */
package com.lorvidor.flychat.view.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ImageVideoBrowserActivity;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.manager.ChatMsgAdapterHelper;
import com.lorvidor.flychat.manager.MsgAdapterHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class ShowVideoView extends RelativeLayout {
    private IMVideoView videoView;
    private ImageView ivThumb;
    private ImageView ivPlayer;
    private RelativeLayout rtLoading;
    private TextView tvCurDuration;
    private TextView tvEndDuration;
    private SeekBar seekBar;
    private TextView tvLoading;
    private ImageView ivSeekPlay;
    private RelativeLayout topRl;

    private RelativeLayout rtImageExpired;

    private RelativeLayout rlSeekbar;
    /**
     * Always the inverse of the last value passed to updateSeekPlayBtnImage; onSeekComplete reads
     * it to restart playback after a seek.
     */
    boolean isPause;
    /**
     * Set by startTimer from the player's duration; used as the seek bar max and to fill the bar
     * when playback completes.
     */
    int videoDuration;
    View view;
    /**
     * Last known playback position on the player's scale (divided by 1000 for seconds); 0 means
     * start, and it is reset to 0 on completion.
     */
    private int curPosition = 0;
    private MediaMsgModel mediaMsgModel;
    private Context context;
    /**
     * Compared with the activity's current index in initVideoView to decide auto-play.
     */
    private int pageIndex;
    private String actName;

    public RelativeLayout getTopRl() {
        return topRl;
    }

    public View getView() {
        return view;
    }

    public ShowVideoView(Context context, String actName, MediaMsgModel mediaMsgModel, int pageIndex) {
        super(context);
        this.mediaMsgModel = mediaMsgModel;
        this.context = context;
        this.pageIndex = pageIndex;
        this.actName = actName;
        init();
        initData(mediaMsgModel);
    }

    private void init() {

        view = View.inflate(context, R.layout.pager_video_browser, null);
        addView(view);
        topRl = findViewById(R.id.top_Rl);
        videoView = findViewById(R.id.videoView);

        // Play hides the big play button, starts position polling and shows the seek bar; pause
        // re-reads the message record to mark it read and stops polling.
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
                setReadStatus(DbHelper.getInstance().getMsgByClientId(mediaMsgModel.getClientMsgId(),
                        mediaMsgModel.getIsPrivate(), mediaMsgModel.getChatType()));
                stopTimer();
            }
        });
        rlSeekbar = findViewById(R.id.rlSeekbar);
        ivSeekPlay = findViewById(R.id.ivSeekPlay);
        ivSeekPlay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    ItalkLog.d("curPosition videoView.pause()", curPosition + "");
                    // Freezes the bar at the position the last timer tick recorded, since the
                    // timer is stopped by the pause.
                    setSeekBar(curPosition);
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
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is on the scale of the bar's max, which startTimer sets to the player's
                // duration, so it can be passed straight to seekTo.
                int max = seekBar.getProgress();
                videoView.seekTo(max);
                curPosition = videoView.getCurrentPosition();
                setSeekBar(curPosition);
                // Positions are divided by 1000 to get whole seconds, e.g. 65400 becomes 65 before
                // formatting.
                int second = curPosition / 1000;
                tvCurDuration.setText(CallUtils.genTimeDuration(second));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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
        tvLoading = (TextView) view.findViewById(R.id.tv_loading);
        rtLoading = (RelativeLayout) view.findViewById(R.id.rt_loading);
        // Swallow clicks on the loading overlay
        rtLoading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rtImageExpired = (RelativeLayout) view.findViewById(R.id.rt_image_expired);

    }

    public void initData(MediaMsgModel mediaMsgModel) {
        if (mediaMsgModel == null) return;
        this.mediaMsgModel = mediaMsgModel;
        setIvThumbView();
        int duration = this.mediaMsgModel.getDuration();
        // The max is set before the clamp, so a duration of 0 gives a max of 0 while the end label
        // still shows 1 second.
        seekBar.setMax(duration);
        duration = duration < 1 ? 1 : duration;
        tvEndDuration.setText(CallUtils.genTimeDuration(duration));

        String localpath = this.mediaMsgModel.getLocalPath();

        // 显示进度
        if (TextUtils.isEmpty(localpath)) {
            ItalkLog.sysOut("localpath   down");
            if (this.mediaMsgModel != null) {
                // startLoadVideo returns true only when no cached copy was found, so the loading
                // overlay is driven only in that case.
                boolean isdown = startLoadVideo(this.mediaMsgModel);
                if (isdown) {
                    ChatMsgAdapterHelper.startLocalVideo(this.mediaMsgModel, actName, rtLoading, tvLoading, true, false);
                }
            } else {
                Utils.showShortToast(context, context.getString(R.string.video_play_fail));
            }

        } else {
            ItalkLog.sysOut("localpath   " + localpath);
            if (!TextUtils.isEmpty(localpath)) {
                // A recorded path whose file was deleted falls back to the same lookup-or-load
                // path as a missing path.
                if (new File(localpath).exists()) {
                    Uri uri = Uri.parse(localpath);
                    rtLoading.setVisibility(View.GONE);
                    initVideoView(uri);
                } else {
                    boolean isdown = startLoadVideo(this.mediaMsgModel);
                    if (isdown) {
                        ChatMsgAdapterHelper.startLocalVideo(this.mediaMsgModel, actName, rtLoading, tvLoading, true, false);
                    }
                }
            }
        }
    }

    /**
     * Acts only on unread messages (read status 0) that have a local file; the duration is
     * recomputed from the file as whole seconds plus one, e.g. 4500 becomes 4 + 1 = 5, before the
     * read status is written.
     */
    public static void setReadStatus(MsgTemporaryModel msgTemporaryModel) {
        if (msgTemporaryModel == null || msgTemporaryModel.getMediaMsgModel() == null || TextUtils.isEmpty(msgTemporaryModel.getMediaMsgModel().getLocalPath()))
            return;

        if (msgTemporaryModel.getReadStatus() == 0) {
            msgTemporaryModel.getMediaMsgModel().setDuration((Integer.valueOf(MsgAdapterHelper.getVideoDuration(msgTemporaryModel.getMediaMsgModel().getLocalPath())) / 1000) + 1);
            MsgAdapterHelper.setMessageReadStatus(msgTemporaryModel);
        }
    }

    /**
     * Resumes from curPosition; 0 is replaced by 1 so the seek branch in playVideo(int) runs and
     * hides the thumbnail. Shows a waiting toast when the path is empty or the file is not there
     * yet.
     */
    public void playVideo() {
        String localPath = mediaMsgModel.getLocalPath();
        if (TextUtils.isEmpty(localPath)) {
            Utils.showShortToast(context, context.getString(R.string.video_loading_waiting));
        } else {
            if (!TextUtils.isEmpty(localPath)) {
                if (new File(localPath).exists()) {
                    playVideo(curPosition == 0 ? 1 : curPosition);
                } else {
                    Utils.showShortToast(context, context.getString(R.string.video_loading_waiting));
                }

            }
        }

    }

    public void playVideo(int position) {
        ItalkLog.d("videosmall", "showvideo play");
        // When this returns true, playback is abandoned without changing any view.
        if (CallUtils.handleVoiceCalling(context, 2)) {
            return;
        }
        if (videoView != null) {
            updateSeekPlayBtnImage(true);
            ItalkLog.d("curPosition playVideo", curPosition + "");
            videoView.setVisibility(VISIBLE);
            videoView.start();
            ivPlayer.setVisibility(View.GONE);
            // Only a positive position seeks and hides the thumbnail; start is called first so the
            // seek applies to a running player.
            if (position > 0) {
                videoView.seekTo(position);
                ivThumb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restores the thumbnail and play button over the video and leaves the bar at curPosition, so
     * a later playVideo() resumes there.
     */
    public void pauseVideo() {
        if (videoView != null) {
            ivPlayer.setVisibility(View.VISIBLE);
            ivThumb.setVisibility(View.VISIBLE);
            setIvThumbView();
            updateSeekPlayBtnImage(false);
            videoView.pause();
            ItalkLog.d("curPosition pauseVideo", curPosition + "");
            setSeekBar(curPosition);
        }

    }

    /**
     * Unlike pauseVideo, hides the video surface itself and leaves the bar and curPosition
     * unchanged.
     */
    public void hideVideoView() {
        if (videoView != null) {
            ivPlayer.setVisibility(View.VISIBLE);
            ivThumb.setVisibility(View.VISIBLE);
            videoView.setVisibility(GONE);
            videoView.pause();
            videoView.setVisibility(GONE);
        }
    }

    /**
     * The bar stays hidden while the message has no local path, whatever show asks for; a position
     * of 0 also resets the bar to its start.
     */
    public void showOrHiddenSeekBar(boolean show) {
        if (rlSeekbar != null) {
            if (TextUtils.isEmpty(mediaMsgModel.getLocalPath())) {
                rlSeekbar.setVisibility(View.GONE);
                ItalkLog.d("showOrHiddenSeekBar", "false");
            } else {
                rlSeekbar.setVisibility(show ? View.VISIBLE : View.GONE);
                if (curPosition == 0)
                    setSeekBar(0);
                ItalkLog.d("showOrHiddenSeekBar", show ? "true" : "false");
            }
        }

    }

    public void setSeekBar(int i) {
        if (seekBar != null) {
            seekBar.setProgress(i);
        }
    }

    /**
     * Picks a thumbnail in order: the local thumbnail file through Glide, then a bitmap already
     * cached on the model, then a frame extracted from the video on a background thread. With no
     * thumbnail file and no local path the image is left as it is.
     */
    private void setIvThumbView() {
        if (mediaMsgModel == null)
            return;
        if (!TextUtils.isEmpty(mediaMsgModel.getLocalThumbPath()) && new File(mediaMsgModel.getLocalThumbPath()).exists()) {
            MyGlideUtil.setLocalImageByGlideCircle(context, this.mediaMsgModel.getLocalThumbPath(), ivThumb, 0);
        } else {
            if (TextUtils.isEmpty(mediaMsgModel.getLocalPath())) {
            } else {
                if (mediaMsgModel.getBitmap() != null) {
                    ivThumb.setImageBitmap(mediaMsgModel.getBitmap());
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = ImageUtils.getVideoThumb(mediaMsgModel.getLocalPath());
                            // The view update has to run on the UI thread, so it is posted to the
                            // current activity; the bitmap (or the default_image fallback) is
                            // cached on the model so later calls skip the extraction.
                            MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap != null) {
                                        ivThumb.setImageBitmap(bitmap);
                                        mediaMsgModel.setBitmap(bitmap);
                                    } else {
                                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_image);
                                        if (bitmap != null) {
                                            ivThumb.setImageBitmap(bitmap);
                                            mediaMsgModel.setBitmap(bitmap);
                                        }
                                    }
                                }
                            });
                        }
                    }).start();
                }
            }
        }
    }

    public int getVideoCurrentPosition() {
        if (videoView != null) {
            return videoView.getCurrentPosition();
        }
        return 0;
    }

    private void initVideoView(Uri uri) {

        // Listeners are attached before the URI is set, so they are in place when the player
        // prepares and finishes.
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(false);
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        // A seek that completes while the state says paused restarts playback, so
                        // dragging the bar while paused also resumes the video.
                        if (isPause) {
                            videoView.start();
                            updateSeekPlayBtnImage(true);
                        }
                    }
                });

            }
        });

        // Pages built off-screen only prepare the video; only the page whose index the activity is
        // showing starts playing and shows its bar.
        if (context instanceof ImageVideoBrowserActivity &&
                ((ImageVideoBrowserActivity) context).getCurShowIndex() == pageIndex) {
            playVideo();
            showOrHiddenSeekBar(true);
        }

    }

    /**
     * Returns false when another record for the same remote path already has a local file: that
     * path is adopted, saved (updatePhonos when position is above -1, otherwise updateMedia), the
     * player is set up, and an update event is posted on EventBus. Returns true when the caller
     * still has to load the file.
     */
    private boolean startLoadVideo(MediaMsgModel mediaMsgModel) {
        //判断本地是否有
        String localPath = DbHelper.getInstance().getLocalPathByRawRemotePath(mediaMsgModel.getRawRemotePath());
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            mediaMsgModel.setLocalPath(localPath);
            if (mediaMsgModel.getPosition() > -1) {
                DbHelper.getInstance().updatePhonos(mediaMsgModel);
            } else {
                DbHelper.getInstance().updateMedia(mediaMsgModel);
            }
            initVideoView(Uri.parse(localPath));
            FlyMsgEvent flyMsgEvent = new FlyMsgEvent("imdownloadmanager_update_msg", mediaMsgModel);
            flyMsgEvent.setIsPrivate(mediaMsgModel.getIsPrivate());
            EventBus.getDefault().post(flyMsgEvent);
            return false;
        }
        return true;

    }

    /**
     * Shows the loading overlay and writes the percentage cut to a whole number, e.g. 42.7 shows
     * as 42%.
     */
    private void showProgress(double progress) {
        rtLoading.setVisibility(View.VISIBLE);
        setProgress(progress);
    }

    private void setProgress(double progress) {
        if (tvLoading != null) {
            tvLoading.setText((int) progress + "%");
        }
    }

    /**
     * On completion the page falls back to the thumbnail, curPosition ends at 0 so the next
     * playVideo() starts from the beginning, and the bar is filled to videoDuration.
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            ItalkLog.d("showvidoview", "play end");
            pauseVideo();
            curPosition = videoView.getCurrentPosition();
            curPosition = 0;
            setSeekBar(videoDuration);
            updateSeekPlayBtnImage(false);
        }

    }

    public void setTvCurDuration() {
        if (tvCurDuration != null)
            tvCurDuration.setText("00:00");
    }

    /**
     * Also keeps isPause in step; the stop icon is shown while playing and the play icon
     * otherwise.
     */
    public void updateSeekPlayBtnImage(boolean isPlay) {
        isPause = !isPlay;
        if (isPlay) {
            ivSeekPlay.setImageResource(R.drawable.seekbar_video_stop);
        } else {
            ivSeekPlay.setImageResource(R.drawable.seekbar_video_play);
        }
    }

    /**
     * Any running timer is stopped first so only one polls at a time. The tick reads the position
     * off the UI thread immediately and then every 200 ms, and posts the view updates.
     */
    private void startTimer() {
        stopTimer();
        videoDuration = videoView.getDuration();
        seekBar.setMax(videoDuration);

        final Timer curTimer = new Timer();
        timer = curTimer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    final int position = videoView.getCurrentPosition();
                    seekBar.post(new Runnable() {
                        @Override
                        public void run() {
                            // A tick queued before stopTimer or a newer startTimer replaced this
                            // timer is dropped, so stale positions never overwrite the bar.
                            if (timer != curTimer) {
                                return;
                            }
                            curPosition = position;
                            ItalkLog.d("curPosition", curPosition + "");
                            setSeekBar(curPosition);
                        }
                    });
                    final int s = position / 1000;
                    tvCurDuration.post(new Runnable() {
                        @Override
                        public void run() {
                            if (timer != curTimer) {
                                return;
                            }
                            tvCurDuration.setText(CallUtils.genTimeDuration(s));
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
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Assigned only by startTimer and stopTimer; posted ticks compare against it to tell whether
     * their timer is still current.
     */
    private Timer timer;

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A page that is re-attached while its video is still playing resumes polling that was
        // stopped on detach.
        if (videoView != null && videoView.isPlaying()) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends polling so no timer thread keeps posting updates for a detached page.
        stopTimer();
    }
}
