/*
 * Builds one page of the image browser: it inflates the page layout, shows the loading overlay and
 * thumbnail placeholder, and asks Glide for the image at the thumb URL as a bitmap. Paths starting
 * with "https" go through ImageUtils.getGlideUrl, and any other path is loaded as given. When the
 * bitmap arrives, or the load is cleared, the overlay and placeholder are hidden and the zoom view
 * gets the bitmap or null. For non-https paths, a one-finger long press runs a QR check on the raw
 * URL. If a code is found and the user confirms, the first decoded string is passed on with
 * actName and uid.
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
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.listener.ListStringCallBack;
import com.lorvidor.flychat.manager.QRCodeAnalysisHelper;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.view.ZoomImageView;
import com.lorvidor.italk.R;

import java.util.List;

/**
 * 自定义大图浏览，显示图片
 */

public class FlyImageView extends RelativeLayout {

    /**
     * Zoomable view that receives the loaded bitmap; its long-press callback reports how many
     * pointers were down.
     */
    private ZoomImageView image;
    private Activity context;
    private ImageView ivThumb;
    private TextView tvLoading;
    private RelativeLayout rtLoading, rtImageExpired;
    /**
     * Not used for display; both are only forwarded to QRCodeAnalysisHelper.handleResult when a QR
     * result is acted on.
     */
    private String uid, actName;
    private FlyBrowserData bData;
    /**
     * Last bitmap Glide delivered; it is set in onResourceReady and is left as is when the load is
     * cleared.
     */
    private Bitmap bitmap;
    boolean isShowLoading;
    /**
     * Pointer count from the latest long press, stored before the check below reads it.
     */
    private int downPointerCount;

    public FlyImageView(Activity context, String actName, FlyBrowserData bData, String uid) {
        super(context);
        this.bData = bData;
        this.context = context;
        this.uid = uid;
        this.actName = actName;
        // init must run after the fields are assigned, because it reads bData, context, uid and
        // actName.
        init();
    }

    private void init() {
        View v = View.inflate(context, R.layout.pager_image_browser, null);
        // Inflated without a parent, so the layout_ attributes on the layout's root are not
        // applied; the inflated tree becomes this layout's only child.
        addView(v);

        image = v.findViewById(R.id.image);
        ivThumb = v.findViewById(R.id.ivThumb);
        rtLoading = v.findViewById(R.id.rt_loading);
        // An empty listener makes the overlay clickable, so taps on it are consumed while loading
        // instead of reaching the image underneath.
        rtLoading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvLoading = v.findViewById(R.id.tv_loading);
        rtImageExpired = v.findViewById(R.id.rt_image_expired);

        // A null or empty thumb URL becomes "", so the startsWith check below cannot hit null.
        String thumbPath = TextUtils.isEmpty(bData.getThumbUrl()) ? "" : bData.getThumbUrl();
        // Overlay and placeholder are shown up front and are hidden only from the Glide callbacks.
        rtLoading.setVisibility(VISIBLE);
        ivThumb.setVisibility(VISIBLE);
        // Only https URLs are wrapped by ImageUtils.getGlideUrl; any other string, such as a local
        // file path, goes to Glide unchanged.
        if (thumbPath.startsWith("https")) {
            Glide.with(context)
                    .asBitmap().load(ImageUtils.getGlideUrl(bData.getThumbUrl()))

                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            rtLoading.setVisibility(GONE);
                            ivThumb.setVisibility(GONE);
                            image.setImageBitmap(resource, context);

                            // Reference kept after the bitmap is handed to the zoom view.
                            bitmap = resource;
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            // Glide calls this when the target is cleared; giving the zoom view
                            // null stops it drawing a bitmap Glide may now recycle or reuse.
                            rtLoading.setVisibility(GONE);
                            ivThumb.setVisibility(GONE);
                            image.setImageBitmap(null, context);
                        }
                    });
        } else {
            Glide.with(context)
                    .asBitmap().load(thumbPath)

                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            rtLoading.setVisibility(GONE);
                            ivThumb.setVisibility(GONE);
                            image.setImageBitmap(resource, context);

                            bitmap = resource;
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            rtLoading.setVisibility(GONE);
                            ivThumb.setVisibility(GONE);
                            image.setImageBitmap(null, context);
                        }
                    });


            // The long-press QR handler is registered only in this non-https branch.
            image.setZoomImageLongClick(new ZoomImageView.ZoomImageLongClick() {
                @Override
                public void zoomLongClick(int downPointerCount) {
                    FlyImageView.this.downPointerCount = downPointerCount;
                    // A press with two or more fingers, e.g. count 2 during a pinch, is ignored;
                    // only a count of 1 (or 0) starts the QR check.
                    if (FlyImageView.this.downPointerCount < 2) {
                        // Scans the raw image URL, not the thumbnail; the false argument is passed
                        // through as is.
                        QRCodeAnalysisHelper.getInstance().hasQRCode(context, bData.getRawUrl(), false, new ListStringCallBack() {

                            @Override
                            public void callback(List<String> stringList) {
                                // An empty result list shows no dialog; with several codes only
                                // the first is used.
                                if (stringList.size() > 0) {
                                    QRCodeAnalysisHelper.getInstance().showDialog(context, new IntegerCallBack() {
                                        @Override
                                        public void callback(int next) {
                                            // The int from the dialog callback is not read, so any
                                            // callback is treated as confirmation.
                                            QRCodeAnalysisHelper.getInstance().handleResult(context, actName, stringList.get(0), uid);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });
        }

    }

}
