package com.lorvidor.flychat.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvidor.italk.R;

/**
 * One cell of a chat photo grid: the rounded image, a play button for videos, a "GIF" tag and,
 * over the image, a progress ring for an upload or download.
 */
public class PhotosView extends RelativeLayout {

    public final RoundImageView roundimg;
    public final ImageView chatting_status_btn;
    public final TextView tvGif;
    public final RelativeLayout circleProgressLayout;
    public final CircularProgressView circleProgress;

    public PhotosView(Context context) {
        this(context, null);
    }

    public PhotosView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;

        roundimg = new RoundImageView(context);
        roundimg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A grid cell gets its exact size from NineGridView; the single picture (MATCH_PARENT x WRAP_CONTENT) takes
        // the width it is given and the height of its image's proportions.
        roundimg.setAdjustViewBounds(true);
        addView(roundimg, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        chatting_status_btn = new ImageView(context);
        chatting_status_btn.setImageResource(R.drawable.seekbar_video_play);
        chatting_status_btn.setVisibility(View.GONE);
        LayoutParams playParams = new LayoutParams((int) (36 * density), (int) (36 * density));
        playParams.addRule(CENTER_IN_PARENT);
        addView(chatting_status_btn, playParams);

        tvGif = new TextView(context);
        tvGif.setText("GIF");
        tvGif.setTextColor(Color.WHITE);
        tvGif.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvGif.setBackgroundColor(0x80000000);
        tvGif.setVisibility(View.GONE);
        LayoutParams gifParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gifParams.addRule(ALIGN_PARENT_BOTTOM);
        gifParams.addRule(ALIGN_PARENT_END);
        addView(tvGif, gifParams);

        circleProgressLayout = new RelativeLayout(context);
        circleProgressLayout.setBackgroundColor(0x40000000);
        circleProgressLayout.setGravity(Gravity.CENTER);
        circleProgressLayout.setVisibility(View.GONE);
        circleProgress = new CircularProgressView(context);
        LayoutParams ringParams = new LayoutParams((int) (40 * density), (int) (40 * density));
        ringParams.addRule(CENTER_IN_PARENT);
        circleProgressLayout.addView(circleProgress, ringParams);
        LayoutParams layerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(circleProgressLayout, layerParams);
    }

    /** Shows or hides the progress ring over the image. */
    public void setRoundCircle(boolean show) {
        circleProgressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the video play button. */
    public void setVideoBtnShow(boolean show) {
        chatting_status_btn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** true: the image fills the cell (cropped); false: it is fitted inside. */
    public void setImgscaleType(boolean fill) {
        roundimg.setScaleType(fill ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
    }

    public void setCircleProgress(CircularProgressView progressView, int progress) {
        if (progressView != null) {
            progressView.setProgress(progress);
        }
    }
}
