/*
 * Pager page for one image message. Using the model's paths, init shows a local thumbnail if one
 * exists, then either loads the full image from a local file, starts a download with a loading
 * overlay, or shows an expired panel. Glide decodes the full image into the zoomable view.
 */
package com.lorvidor.flychat.activity.browser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvidor.flychat.manager.MixedModelHelper;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.view.ZoomImageView;
import com.lorvidor.italk.R;

import java.io.File;

public class FlyImageDownView extends RelativeLayout {
    private ZoomImageView image;
    private MixMsgModel mxiMsg;
    private Activity activity;
    private String actName;
    private ImageView ivThumb;
    private RelativeLayout rtLoading;
    private TextView tvLoading;
    /**
     * True when the local thumbnail file exists; it keeps the expired panel hidden when there is
     * no full-image source.
     */
    boolean isLocalThumbPath;
    private Bitmap bitmap;
    private RelativeLayout rtImageExpired;
    private int downPointerCount;

    public FlyImageDownView(Activity activity, String actName, MixMsgModel mxiMsg) {
        super(activity);
        this.mxiMsg = mxiMsg;
        this.activity = activity;
        this.actName = actName;
        init();
    }

    private void init() {
        View view = View.inflate(activity, R.layout.pager_image_browser, null);
        addView(view);
        image = view.findViewById(R.id.image);
        ivThumb = view.findViewById(R.id.ivThumb);
        rtLoading = view.findViewById(R.id.rt_loading);
        tvLoading = view.findViewById(R.id.tv_loading);
        rtImageExpired = view.findViewById(R.id.rt_image_expired);
        ivThumb.setVisibility(View.VISIBLE);
        // The empty listener makes the overlay clickable, so taps on it are consumed and do not
        // pass through to the image below.
        rtLoading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (!TextUtils.isEmpty(mxiMsg.getLocalThumbPath()) && new File(mxiMsg.getLocalThumbPath()).exists()) {
            isLocalThumbPath = true;
            MyGlideUtil.setLocalImageByGlideCircle(activity, mxiMsg.getLocalThumbPath(), ivThumb, false);
        }
        // A local file that exists is used first; if it does not, a remote path starts a download.
        // When the local path is set but the file is missing and there is no remote path, only the
        // thumbnail, if any, is shown.
        if (!TextUtils.isEmpty(mxiMsg.getLocalpath())) {
            if (new File(mxiMsg.getLocalpath()).exists()) {
                showImage(mxiMsg.getLocalpath());
                rtLoading.setVisibility(View.GONE);
                rtImageExpired.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(mxiMsg.getRawRemotePath())) {
                rtLoading.setVisibility(View.VISIBLE);
                // The loading overlay and its text view are handed to the helper with actName, the
                // browser screen's lifetime key.
                MixedModelHelper.getInstance().startDownMediaLocalPath(activity, actName, mxiMsg, rtLoading, tvLoading);
                rtImageExpired.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(mxiMsg.getRawRemotePath())) {
                rtLoading.setVisibility(View.VISIBLE);
                MixedModelHelper.getInstance().startDownMediaLocalPath(activity, actName, mxiMsg, rtLoading, tvLoading);
                rtImageExpired.setVisibility(View.GONE);
            } else if (!isLocalThumbPath) {
                // The expired panel appears only when there is no local path, no remote path and
                // no thumbnail file.
                rtImageExpired.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showImage(String path) {
        // The image is decoded as a Bitmap into a CustomTarget so the result can go to
        // ZoomImageView's two-argument setImageBitmap.
        Glide.with(activity).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ivThumb.setVisibility(GONE);
                rtLoading.setVisibility(View.GONE);
                image.setImageBitmap(resource,activity);
                bitmap=resource;
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // Glide calls this when it clears the request, after which the bitmap may be
                // reused; clearing the image keeps the view from drawing it.
                rtLoading.setVisibility(View.GONE);
                ivThumb.setVisibility(GONE);
                image.setImageBitmap(null,activity);
            }
        });
    }

}
