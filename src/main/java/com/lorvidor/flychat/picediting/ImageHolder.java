/*
 * A single shared holder passes image-editing state between screens. It keeps one group of fields
 * for a single image (bitmap, uri, path, edit listener) and another for many items (paths, checked
 * paths, video paths and durations, start index). Callers register a listener, and the editing
 * side later calls setEditedBitmap, setEditedBitmaps or setAddVideoText, each of which forwards
 * its result to that listener if one is set. State stays until reset or resetImgs clears its
 * group. getBitmapByUri is a static helper that picks a decoder by URI scheme and returns a
 * downsampled bitmap.
 */
package com.lorvidor.flychat.picediting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvidor.flychat.activity.AddTextVideoActivity;
import com.lorvidor.flychat.model.SendMediaModel;
import com.lorvidor.flychat.picediting.core.file.IMGAssetFileDecoder;
import com.lorvidor.flychat.picediting.core.file.IMGContentFileDecoder;
import com.lorvidor.flychat.picediting.core.file.IMGDecoder;
import com.lorvidor.flychat.picediting.core.file.IMGFileDecoder;
import com.lorvidor.flychat.picediting.core.util.IMGUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class ImageHolder {

    private static ImageHolder instance;

    /**
     * 作为相册中选取的时候等单张图片的实例
     */
    private Bitmap bitmap;
    /**
     * Holds the last result passed to setEditedBitmap. Only reset clears it.
     */
    private Bitmap editedBitmap;
    private Uri uri;
    private String path;
    private TRSPictureEditor.EditListener editListener;
    /**
     * 作为多张图并存储和读取的实例
     */
    private List<String> paths;
    private List<String> checkPaths;
    private TRSPictureEditor.EditImgsListener editImgsListener;
    /**
     * 视频添加文字的监听
     */
    private AddTextVideoActivity.AddVideoTextListener addVideoTextListener;
    /**
     * Size bounds used by getBitmapByUri. A wider or taller image is sampled down by a ratio
     * derived from these.
     */
    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 1024;
    /** 是否保持原图*/
    private boolean preserveImg = false;
    /** 保存当前图片的第几张*/
    private int startShowIndex;
    /** 是否为编辑图片*/
    private boolean isEitPic;
    /** 视频时长*/
    private List<HashMap> videoDurations;
    /** 视频路径*/
    private List<String> videoPaths;
    private boolean isShowCaption;
    private boolean photos;
    /**
     * Static, so it exists before any instance does. getInstance takes it only while instance is
     * still null.
     */
    private static final ReentrantLock lock = new ReentrantLock();

    private ImageHolder() {
    }

    public boolean isShowCaption() {
        return isShowCaption;
    }

    public void setShowCaption(boolean showCaption) {
        isShowCaption = showCaption;
    }

    /**
     * Checks instance, locks only when it is null, and checks again under the lock, so two threads
     * racing here do not both construct one. Later calls return without locking.
     */
    public static ImageHolder getInstance() {
        if (instance == null) {
            lock.lock();
            try {
                if (instance == null) {
                    instance = new ImageHolder();
                }
            } finally {
                lock.unlock();
            }
        }
        return instance;
    }


    /**
     * 单张图片的setter/getter
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    /**
     * Overwrites uri and path with the edited ones as well as storing the bitmap, then notifies
     * editListener. With no listener set, the values are only kept.
     */
    public void setEditedBitmap(Bitmap editedBitmap, Uri uri, String path) {
        this.editedBitmap = editedBitmap;
        this.uri = uri;
        this.path = path;
        if (editListener != null)
            editListener.onComplete(editedBitmap, uri, path);
    }
    /**
     * A null or empty paths list returns at once, so editImgsListener is not called. Otherwise
     * every argument is forwarded unchanged, and unlike setEditedBitmap nothing is stored here.
     */
    public void setEditedBitmaps(List<String> paths, boolean isPic, List<String> chenkPaths,
                                 String videoPaths, List<SendMediaModel> sendMediaModels) {
        if (paths == null || paths.size() == 0) {
            return;
        }
        if (editImgsListener != null) {
            editImgsListener.onComplete(paths, isPic, chenkPaths, videoPaths,sendMediaModels);
        }
    }
    public  AddTextVideoActivity.AddVideoTextListener getAddVideoTextListener() {
        return addVideoTextListener;
    }
    public void setAddVideoTextListener(AddTextVideoActivity.AddVideoTextListener addVideoTextListener) {
        this.addVideoTextListener = addVideoTextListener;
    }
    /**
     * Forwards text and path to addVideoTextListener. With no listener set, the call does nothing
     * and stores nothing.
     */
    public void setAddVideoText(String text,String path) {
        if (addVideoTextListener != null)
            addVideoTextListener.onComplete(text,path);
    }
    public TRSPictureEditor.EditListener getEditListener() {
        return editListener;
    }

    public void setEditListener(TRSPictureEditor.EditListener editListener) {
        this.editListener = editListener;
    }


    /**
     * 多张图片的setter/getter
     */
    public List<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public List<String> getCheckPaths() {
        return checkPaths;
    }

    public void setCheckPaths(List<String> checkPaths) {
        this.checkPaths = checkPaths;
    }

    public List<String> getVideoPaths() {
        return videoPaths;
    }

    public void setVideoPaths(List<String> videoPaths) {
        this.videoPaths = videoPaths;
    }

    public TRSPictureEditor.EditImgsListener getEditImgsListener() {
        return editImgsListener;
    }
    public void setEditImgsListener(TRSPictureEditor.EditImgsListener editImgsListener) {
        this.editImgsListener = editImgsListener;
    }

    public int getStartShowIndex() {
        return startShowIndex;
    }

    public void setStartShowIndex(int startShowIndex) {
        this.startShowIndex = startShowIndex;
    }

    public boolean isEitPic() {
        return isEitPic;
    }

    public void setEitPic(boolean eitPic) {
        isEitPic = eitPic;
    }

    public List<HashMap> getVideoDurations() {
        return videoDurations;
    }

    public void setVideoDurations(List<HashMap> durations) {
        this.videoDurations = durations;
    }

    public boolean isPhotos() {
        return photos;
    }

    public void setPhotos(boolean photos) {
        this.photos = photos;
    }

    /**
     * Clears only the single-image group. The multi-image fields, the video text listener,
     * preserveImg, isShowCaption and photos keep their values.
     */
    public void reset() {
        bitmap = null;
        editedBitmap = null;
        editListener = null;
        uri = null;
        path = null;
    }

    /**
     * startShowIndex becomes -1 here, not 0. The video text listener, isShowCaption and photos are
     * left untouched.
     */
    public void resetImgs() {
        editImgsListener = null;
        paths=null;
        checkPaths = null;
        videoPaths = null;
        videoDurations=null;
        startShowIndex = -1;
        isEitPic = false;
    }

    /**
     * 是否保持原图
     */
    public boolean isPreserveImg() {
        return preserveImg;
    }

    public void setPreserveImg(boolean preserveImg) {
        this.preserveImg = preserveImg;
    }

    /**
     * Returns null when uri is null, its path is empty, its scheme is missing or not file, content
     * or asset, or the final decode yields no bitmap.
     */
    public static Bitmap getBitmapByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        IMGDecoder decoder = null;
        String path = uri.getPath();
        String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(path) && scheme != null) {
            switch (scheme) {
                case "file":
                    decoder = new IMGFileDecoder(uri);
                    break;
                case "content":
                    decoder = new IMGContentFileDecoder(context, uri);
                    break;
                case "asset":
                    decoder = new IMGAssetFileDecoder(context, uri);
                    break;
            }
        }

        if (decoder == null) {
            return null;
        }

        // The first pass, with inJustDecodeBounds set, only fills outWidth and outHeight. The
        // sample size is chosen from those before any pixels are decoded.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        opts.inJustDecodeBounds = true;
        decoder.decode(opts);
        // Each oversized dimension gives its own rounded ratio, passed through
        // IMGUtils.inSampleSize, and the larger result wins. For example, a 3000x2000 image gives
        // round(2.93)=3 for width and round(1.95)=2 for height, each adjusted by
        // IMGUtils.inSampleSize before the max is taken. A dimension no larger than 1024 leaves
        // the value at 1.
        if (opts.outWidth > MAX_WIDTH) {
            opts.inSampleSize = Math.round(opts.outWidth * 1f / MAX_WIDTH);
            opts.inSampleSize = IMGUtils.inSampleSize(opts.inSampleSize);
        }
        if (opts.outHeight > MAX_HEIGHT) {
            int sampleSize = Math.round(opts.outHeight * 1f / MAX_HEIGHT);
            sampleSize = IMGUtils.inSampleSize(sampleSize);
            opts.inSampleSize = Math.max(opts.inSampleSize, sampleSize);
        }

        // The second pass reuses the same decoder and decodes the pixels at the chosen sample
        // size.
        opts.inJustDecodeBounds = false;
        Bitmap bitmap;
        bitmap = decoder.decode(opts);

        if (bitmap == null) {
            return null;
        }

        return bitmap;
    }
}
