/*
 * Shows one image message as a zoomable page and keeps it pointing at the best local copy while a
 * download runs. The constructor calls init, which inflates the layout and wires long-press QR
 * scanning, then initData, which picks a local source (original, thumbnail or Glide cache file)
 * and starts a download when the original is missing. startDownLoad first reuses a file the
 * database already holds for the same remote URL; otherwise it shows a thumbnail and calls
 * startDownImageToZoom. That method joins or creates a task in IMDownloadManager.downFileTasks and
 * passes it tvLoading for progress text. showLocalFile is the common display step and hides the
 * progress overlay.
 */
package com.lorvidor.flychat.view.browser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.framework.common.FlyDownLoadCallback;
import com.lorvidor.flychat.framework.common.IMDownloadManager;
import com.lorvidor.flychat.glidecache.GlideCacheUtil;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.listener.ListStringCallBack;
import com.lorvidor.flychat.manager.QRCodeAnalysisHelper;
import com.lorvidor.flychat.model.FlyDownMediaMsgModel;
import com.lorvidor.flychat.model.FlyDownSameAddressMediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.view.ZoomImageView;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName ShowImageView
 * <p>
 * 显示图片的View
 */
public class ShowImageView extends RelativeLayout {
    /**
     * The message being shown; initData replaces it, and several branches write a new local path
     * into it and persist it through DbHelper.
     */
    private MediaMsgModel mediaMsgModel;
    private View view;
    private ZoomImageView image; // 图片view
    /**
     * Set only by showLocalFile, to the last path that existed on disk when it was shown.
     */
    private String localPath;  // 图片本地路径
    private ImageView ivThumb;
    private RelativeLayout topRl, rtLoading, rtImageExpired;
    private TextView tvLoading;   // 图片加载进度
    private String actName;
    private Activity context;
    /**
     * Pointer count from the last long press; only counts below 2 start a QR scan.
     */
    private int downPointerCount;
    private static final int start_DownImage_onProgressCallback = 1;

    public RelativeLayout getTopRl() {
        return topRl;
    }

    public View getView() {
        return view;
    }

    /**
     * init must run before initData, because initData uses ivThumb and image, which are only
     * assigned in init.
     */
    public ShowImageView(Activity activity, String actName, MediaMsgModel content) {
        super(activity);
        this.mediaMsgModel = content;
        this.actName = actName;
        context = activity;
        init();
        initData(content);
    }

    private void init() {
        // Inflated with no parent and then added, so topRl can be found through this layout's own
        // findViewById, which searches the added child.
        view = View.inflate(context, R.layout.pager_image_browser, null);
        addView(view);
        topRl = (RelativeLayout) findViewById(R.id.top_Rl);

        image = (ZoomImageView) view.findViewById(R.id.image);
        ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
        rtLoading = (RelativeLayout) view.findViewById(R.id.rt_loading);
        // Registering a listener makes the loading overlay clickable, so taps on it are consumed
        // there and not passed to views behind it.
        rtLoading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvLoading = (TextView) view.findViewById(R.id.tv_loading);
        rtImageExpired = (RelativeLayout) view.findViewById(R.id.rt_image_expired);
        image.setZoomImageLongClick(new ZoomImageView.ZoomImageLongClick() {
            @Override
            public void zoomLongClick(int count) {
                downPointerCount = count;
                if (downPointerCount < 2) {
                    // Scans the original file, or the local thumbnail when the message has no
                    // original path yet.
                    String imagePaths = TextUtils.isEmpty(mediaMsgModel.getLocalPath()) ? mediaMsgModel.getLocalThumbPath() : mediaMsgModel.getLocalPath();
                    QRCodeAnalysisHelper.getInstance().hasQRCode(context, imagePaths, true, new ListStringCallBack() {
                        @Override
                        public void callback(List<String> stringList) {
                            // handleResult always gets the first decoded string; the position the
                            // dialog reports is not used.
                            if (stringList.size() > 0) {
                                QRCodeAnalysisHelper.getInstance().showDialog(context, new IntegerCallBack() {
                                    @Override
                                    public void callback(int position) {
                                        QRCodeAnalysisHelper.getInstance().handleResult(context, actName, stringList.get(0), String.valueOf(mediaMsgModel.getLocalId()));
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * A null model returns early and leaves the current model and views as they are.
     */
    public void initData(MediaMsgModel content) {
        if (content == null) {
            return;
        }
        mediaMsgModel = content;
        String content_localPath = mediaMsgModel.getLocalPath();
        String content_imgUrl = mediaMsgModel.getRawRemotePath();

        // The thumbnail view starts hidden; it reappears only through the GIF branch of
        // showLocalFile or the download branch of startDownLoad.
        ivThumb.setVisibility(View.GONE);

        //自定义表情
        if (mediaMsgModel.getCustomExpression() == 1) {
            //假如本地路径存在，验证可用性，可用才显示，不可用就重新下载。
            if (TextUtils.isEmpty(content_localPath) && !TextUtils.isEmpty(mediaMsgModel.getLocalThumbPath())) {
                // A custom expression with only a thumbnail adopts the thumbnail as its original
                // path and saves that to the database.
                content_localPath = mediaMsgModel.getLocalThumbPath();
                mediaMsgModel.setLocalPath(content_localPath);
                DbHelper.getInstance().updateMedia(mediaMsgModel);
            }
            if (!TextUtils.isEmpty(content_localPath)) {
                if (!showLocalFile(content_localPath, mediaMsgModel)) {
                    startDownLoad(mediaMsgModel);
                }
            } else {
                // With no local path, a Glide disk cache file for the remote URL is shown at once,
                // and the download is started anyway.
                File cacheFile = GlideCacheUtil.getCacheFile(context, content_imgUrl);
                if (cacheFile != null) {
                    showLocalFile(cacheFile.getPath(), mediaMsgModel);
                    startDownLoad(mediaMsgModel);
                } else {
                    startDownLoad(mediaMsgModel);
                }
            }
        } else {
            // Tries the original, then the thumbnail. If only the thumbnail exists, it becomes the
            // local path in memory only, and no download is started.
            if (!TextUtils.isEmpty(content_localPath)) {
                if (!showLocalFile(content_localPath, mediaMsgModel)) {
                    if (!showLocalFile(mediaMsgModel.getLocalThumbPath(), mediaMsgModel)) {
                        startDownLoad(mediaMsgModel);
                    } else {
                        // 本地没有原图，但是有缩略图，直接显示本地缩略图
                        mediaMsgModel.setLocalPath(mediaMsgModel.getLocalThumbPath());
                    }
                }
            } else {
                if (!TextUtils.isEmpty(mediaMsgModel.getLocalThumbPath())) {
                    showLocalFile(mediaMsgModel.getLocalThumbPath(), mediaMsgModel);
                    startDownLoad(mediaMsgModel);
                } else {
                    File cacheFile = GlideCacheUtil.getCacheFile(context, content_imgUrl);
                    if (cacheFile != null) {
                        showLocalFile(cacheFile.getPath(), mediaMsgModel);
                        startDownLoad(mediaMsgModel);
                    } else {
                        // No local or cached source: shows the default drawable until the download
                        // delivers the image.
                        image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_image), context);
                        startDownLoad(mediaMsgModel);
                    }
                }
            }
        }
    }


    /**
     * Reuses any file the database records for the same raw remote URL, for example the same image
     * in another message, instead of downloading it again. Position above -1 selects updatePhonos,
     * otherwise updateMedia.
     */
    private void startDownLoad(MediaMsgModel mediaMsgModel) {
        String content_imgUrl = mediaMsgModel.getRawRemotePath();
        String content_localPath = DbHelper.getInstance().getLocalPathByRawRemotePath(content_imgUrl);
        if (!TextUtils.isEmpty(content_localPath) && new File(content_localPath).exists()) {
            mediaMsgModel.setLocalPath(content_localPath);
            if (mediaMsgModel.getPosition() > -1) {
                DbHelper.getInstance().updatePhonos(mediaMsgModel);
            } else {
                DbHelper.getInstance().updateMedia(mediaMsgModel);
            }
            // Broadcasts the updated model on EventBus under "imdownloadmanager_update_msg",
            // carrying the message's private flag.
            FlyMsgEvent event = new FlyMsgEvent("imdownloadmanager_update_msg", mediaMsgModel);
            event.setIsPrivate(mediaMsgModel.getIsPrivate());
            EventBus.getDefault().post(event);
            ivThumb.setVisibility(View.GONE);
            showLocalFile(mediaMsgModel.getLocalPath(), mediaMsgModel);
        } else {
            // Starts the original download, then shows a thumbnail. It prefers the local thumbnail
            // file, else the remote thumbnail URL, else the raw URL when no thumbnail URL exists.
            startDownImageToZoom(mediaMsgModel, mediaMsgModel.getRawRemotePath());
            content_imgUrl = mediaMsgModel.getThumbRemotePath();
            if (TextUtils.isEmpty(content_imgUrl)) {
                content_imgUrl = mediaMsgModel.getRawRemotePath();
            }
            ivThumb.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mediaMsgModel.getLocalThumbPath())) {
                MyGlideUtil.setLocalImageByGlideCircle(context, mediaMsgModel.getLocalThumbPath(), ivThumb, 2);
            } else {
                MyGlideUtil.setLocalImageByGlideCircle(context, ImageUtils.getGlideUrl(content_imgUrl), ivThumb, false);
            }
        }
    }

    /**
     * 尝试显示本地数据
     */
    private boolean showLocalFile(String local_path, final MediaMsgModel mediaMsgModel) {
        // The result means only that the file exists. Glide decodes it later and delivers the
        // bitmap through its callback.
        if (TextUtils.isEmpty(local_path)) {
            return false;
        }
        File file = new File(local_path);
        if (file.exists()) {
            localPath = local_path;
            // When getIsGif returns 2, the file goes to ivThumb through MyGlideUtil instead of
            // being decoded as a still bitmap into the zoom view.
            if (mediaMsgModel.getIsGif() == 2) {
                ivThumb.setVisibility(View.VISIBLE);
                MyGlideUtil.setLocalImageByGlideCircle(context, local_path, ivThumb, false);
            } else {
                // Decodes to a Bitmap for ZoomImageView. onLoadCleared does nothing, so the zoom
                // view keeps its last bitmap.
                Glide.with(context)
                        .asBitmap()
                        .load(file)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                image.setImageBitmap(resource,context);
                            }
                            @Override
                            public void onLoadCleared(Drawable placeholder) {}
                        });
            }
            // Hides the overlay straight away, before Glide's callback delivers the bitmap.
            hiddenProgress();
            return true;
        }
        return false;
    }

    /**
     * 显示原图（在图片浏览界面）
     */
    private void startDownImageToZoom(final MediaMsgModel content, String content_imgUrl) {
        // An empty URL returns before the overlay is shown.
        if (TextUtils.isEmpty(content_imgUrl)) {
            return;
        }
        showProgress(0);

        // Tasks are keyed by remote URL, so messages that share an address share one download.
        if (IMDownloadManager.downFileTasks.containsKey(content_imgUrl)) {
            FlyDownLoadCallback addRemote = IMDownloadManager.downFileTasks.get(content_imgUrl);
            FlyDownMediaMsgModel model = addRemote.getFlyDownMediaMsgModel();
            // A task with no model returns and leaves the overlay showing 0%.
            if (model.getMediaMsgModel() == null) {
                return;
            }
            // If the task belongs to another message, this message and its tvLoading are
            // registered on it as a same-address follower, and its status is set to 9.
            if (model.getMediaMsgModel().getClientMsgId() != content.getClientMsgId()) {
                FlyDownSameAddressMediaMsgModel sameAddressMediaMsgModel = new FlyDownSameAddressMediaMsgModel();
                sameAddressMediaMsgModel.setMediaMsgModel(content);
                sameAddressMediaMsgModel.setTv(tvLoading);
                model.setSameAddressMediaMsgs(sameAddressMediaMsgModel);
                content.setStatus(9);

                if (tvLoading != null) {
                    // Shows the task's current progress with ".0%" appended: if it returns 42, the
                    // text reads 42.0%.
                    tvLoading.setText(model.getCurrentProgress() + ".0%");
                }
            }

            String downStatus = model.getDownloadStatus();
            if (!TextUtils.isEmpty(downStatus)) {
                // For a running task, the progress view is rebound to this page only when both
                // client message id and position match.
                if (downStatus.equals("download")) {
                    if (model.getMediaMsgModel().getClientMsgId() == content.getClientMsgId() && model.getMediaMsgModel().getPosition() == content.getPosition()) {
                        if (tvLoading != null) {
                            model.setTv(tvLoading);
                            tvLoading.setText(model.getCurrentProgress() + ".0%");
                        }
                    }
                } else if (downStatus.equals("pause")) {
                    if (rtLoading != null) {
                        rtLoading.setVisibility(View.VISIBLE);
                    }
                    if (tvLoading != null) {
                        tvLoading.setText(model.getCurrentProgress() + ".0%");
                    }
                    model.setMediaMsgModel(content);
                    model.setTv(tvLoading);
                    if (content.getPosition() > -1) {
                        IMDownloadManager.getInstance().startPhotosDownload(content, actName, content_imgUrl, addRemote, content.getPosition(), false, true);
                    } else {
                        IMDownloadManager.getInstance().startDownload(actName, model, content, content.getMsgId() + "", content_imgUrl, addRemote, false, true);
                    }
                }
            }
        } else {
            // No task for this URL: a new callback and model wrap the message and tvLoading before
            // the download starts.
            ItalkLog.sysOut("groupImageVideoModel4：不存在downFileTasks:getLocalpath");
            final FlyDownLoadCallback addRemote = new FlyDownLoadCallback();
            FlyDownMediaMsgModel mediaModel = new FlyDownMediaMsgModel();
            mediaModel.setMediaMsgModel(content);
            mediaModel.setTv(tvLoading); //设置显示下载进度的View
            addRemote.setFlyDownMediaMsgModel(mediaModel);
            if (content.getPosition() > -1) {
                IMDownloadManager.getInstance().startPhotosDownload(content, actName, content_imgUrl, addRemote, content.getPosition(), false, true);

            } else {
                IMDownloadManager.getInstance().startDownload(actName, mediaModel, content, content.getMsgId() + "", content_imgUrl, addRemote, false, true);
            }
        }
    }

    /**
     * 显示进度
     */
    private void showProgress(double progress) {
        // Shows the overlay and its text; startDownImageToZoom passes 0, so the text reads "0%".
        rtLoading.setVisibility(VISIBLE);
        setProgress(progress);
    }

    private void hiddenProgress() {
        if (rtLoading != null)
            rtLoading.setVisibility(GONE);
    }

    /**
     * 设置图片加载进度
     */
    private void setProgress(double progress) {
        if (tvLoading != null) {
            // The cast truncates, so 37.9 shows as "37%".
            tvLoading.setText((int) (progress) + "%");
        }
    }

    private void setReadStatus() {

    }
}
