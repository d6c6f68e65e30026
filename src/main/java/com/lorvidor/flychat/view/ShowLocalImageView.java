/*
 * Page view that shows one local image full size and offers QR-code handling on long press. The
 * Activity constructor inflates the pager layout, wires the views and the long-press listener in
 * init, then loads the image in initData. The displayed file is the getEitPath path when it is
 * non-empty, otherwise getPath. GIFs go to the thumbnail ImageView, while other images go to the
 * ZoomImageView, and the decoded bitmap is stored on the MediaFile so a later load reuses it. A
 * single-pointer long press scans that same file for QR codes, and after the helper's dialog
 * callback the first result is passed on together with actName and uid.
 */
package com.lorvidor.flychat.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvidor.flychat.activity.LocalImageVideoBrowserActivity;
import com.lorvidor.flychat.album.data.MediaFile;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.listener.ListStringCallBack;
import com.lorvidor.flychat.manager.QRCodeAnalysisHelper;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.List;

/**
 * [图片浏览 视图: 本地图片大图展示]
 *
 */
public class ShowLocalImageView extends RelativeLayout {

    private static final int start_DownImage_onProgressCallback = 1;

    private View view;
    private LocalImageVideoBrowserActivity.LongClickCallback callback;
    private TextView tvLoading;

    private RelativeLayout topRl;
    private ZoomImageView image;
    private ImageView ivThumb;
    private RelativeLayout rtLoading, rtImageExpired;
    /**
     * Pointer count reported by the most recent long press; only values below 2 start a QR scan.
     */
    private int downPointerCount;
    /**
     * Path most recently passed to selectBitmap.
     */
    private String localPath;

    private MediaFile mediaFile;
    private Activity context;

    /**
     * Passed unchanged to QRCodeAnalysisHelper.handleResult together with actName.
     */
    private String uid;
    //活动名字：用于在处理二维码结果时区分调用来源
    private String actName;

    public RelativeLayout getTopRl() {
        return topRl;
    }

    public View getView() {
        return view;
    }

    /**
     * init must run before initData, because initData and selectBitmap use the views that init
     * looks up.
     */
    public ShowLocalImageView(Activity context, String actName, MediaFile mediaFile, String uid) {
        super(context);
        this.mediaFile = mediaFile;
        this.context = context;
        this.uid = uid;
        this.actName = actName;
        init();
        initData();
    }

    /**
     * The AttributeSet constructors skip init and initData, so no layout is inflated and the view
     * fields stay null.
     */
    public ShowLocalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowLocalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        // Inflated with no parent and then attached through addView, so the page layout becomes
        // this view's only child.
        view = inflate(context, R.layout.pager_image_browser, null);
        addView(view);

        topRl = (RelativeLayout) findViewById(R.id.top_Rl);
        image = (ZoomImageView) view.findViewById(R.id.image);
        ivThumb = (ImageView) view.findViewById(R.id.ivThumb);

        rtLoading = (RelativeLayout) view
                .findViewById(R.id.rt_loading);

        // 拦截加载层的点击
        rtLoading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tvLoading = (TextView) view
                .findViewById(R.id.tv_loading);

        rtImageExpired = (RelativeLayout) view
                .findViewById(R.id.rt_image_expired);

        image.setZoomImageLongClick(new ZoomImageView.ZoomImageLongClick() {
            @Override
            public void zoomLongClick(int downPointerCount) {
                ShowLocalImageView.this.downPointerCount = downPointerCount;
                // A long press made with two or more fingers is ignored.
                if (ShowLocalImageView.this.downPointerCount < 2) {
                    // Chooses the file the same way initData does: the getEitPath path when it is
                    // non-empty, otherwise getPath.
                    QRCodeAnalysisHelper.getInstance().hasQRCode(context, TextUtils.isEmpty(mediaFile.getEitPath()) ? mediaFile.getPath() : mediaFile.getEitPath(), true, new ListStringCallBack() {
                        @Override
                        public void callback(final List<String> stringList) {

                            // An empty result list does nothing; when there are several results,
                            // only the first is handled, and the dialog's int argument is not
                            // used.
                            if (stringList.size() > 0) {
                                QRCodeAnalysisHelper.getInstance().showDialog(context, new IntegerCallBack() {
                                    @Override
                                    public void callback(int type) {
                                        QRCodeAnalysisHelper.getInstance().handleResult(context,actName, stringList.get(0), uid);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    public void initData() {
        // Views built by the AttributeSet constructors have no MediaFile, so they return here.
        if (mediaFile == null)
            return;

        String filePath = "";

        // For example, an empty getEitPath with getPath "/a.jpg" gives filePath "/a.jpg".
        if (TextUtils.isEmpty(mediaFile.getEitPath()))
            filePath = mediaFile.getPath();
        else
            filePath = mediaFile.getEitPath();

        // The thumbnail is hidden first and made visible again only when the path is empty or the
        // file does not exist; GIFs also show it in selectBitmap.
        ivThumb.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(filePath)) {
            File f = new File(filePath);
            if (f.exists()) {
                String imgPath = filePath;
                selectBitmap(imgPath);
            } else
                ivThumb.setVisibility(View.VISIBLE);
        }else
            ivThumb.setVisibility(View.VISIBLE);

    }


    /**
     * [处理显示 图片]
     */
    private void selectBitmap(String path) {
        localPath = path;
        mediaFile.getUri();
        // A GIF is loaded into ivThumb, which is made visible, and the zoom view is not used for
        // it.
        if (mediaFile.isGif()) {
            ivThumb.setVisibility(View.VISIBLE);
            MyGlideUtil.setLocalImageByGlideCircle(context, path, ivThumb, false);
        } else {
            // A bitmap already stored on the MediaFile is shown directly, without decoding the
            // file again.
            if (mediaFile.getBitmap() != null)
                image.setImageBitmap(mediaFile.getBitmap(), context);
            else {
                // Glide decodes the file asynchronously; when the bitmap is ready it is shown and
                // stored on the MediaFile, so the next call takes the cached branch above.
                Glide.with(context).asBitmap().load(new File(path)).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        image.setImageBitmap(bitmap, context);
                        mediaFile.setBitmap(bitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {
                    }
                });
            }
        }
    }
}
