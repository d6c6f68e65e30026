package com.lorvidor.flychat.picediting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lorvidor.flychat.model.SendMediaModel;
import com.lorvidor.flychat.picediting.activity.IMGViewPagerActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Opens the picture editor on a set of pictures and videos and reports what came of them.
 */
public class TRSPictureEditor {
    public static final int STYLE_DOODLE = 0x004;
    public static final int STYLE_TEXT = 0x010;
    public static final int STYLE_CLIP = 0x100;
    /** The tools in the order of the editor's tool bar; a tool whose bit the style lacks is hidden. */
    public static final int[] ENABLE_ARRAY = {STYLE_DOODLE, STYLE_TEXT, STYLE_CLIP};

    private static int style = STYLE_DOODLE | STYLE_TEXT | STYLE_CLIP;

    /** The result of editing a single picture. */
    public interface EditListener {
        void onComplete(Bitmap bitmap, Uri uri, String path);
    }

    /** The result of editing a set of pictures. */
    public interface EditImgsListener {
        /**
         * @param paths        the original paths
         * @param isPic        false when the user backed out
         * @param editedPaths  the paths of the edited copies
         * @param caption      the caption typed for the set
         * @param mediaModels  the caption of each picture
         */
        void onComplete(List<String> paths, boolean isPic, List<String> editedPaths, String caption,
                        List<SendMediaModel> mediaModels);
    }

    /** An {@link EditImgsListener} to subclass. */
    public abstract static class EditImgsAdapter implements EditImgsListener {
    }

    public static void setStyle(int newStyle) {
        style = newStyle;
    }

    public static int getStyle() {
        return style;
    }

    /**
     * @param photos        pages can be checked and a strip shows them all
     * @param paths         the pictures and videos, in page order
     * @param videoPaths    which of them are videos
     * @param checkPaths    which of them start checked
     * @param videoDurations one map per video, path to seconds
     * @param startIndex    the page to open on
     * @param isEitPic      the pictures may be edited
     * @param preserveImg   finish with "done" instead of "send"
     * @param showCaption   show a caption field
     */
    public static void editImgs(Activity activity, boolean photos, List<String> paths, List<String> videoPaths,
                                List<String> checkPaths, List<HashMap> videoDurations, int startIndex,
                                boolean isEitPic, boolean preserveImg, boolean showCaption, EditImgsAdapter adapter) {
        ImageHolder holder = ImageHolder.getInstance();
        holder.resetImgs();
        holder.setPhotos(photos);
        holder.setPaths(paths);
        holder.setVideoPaths(videoPaths);
        holder.setCheckPaths(checkPaths);
        holder.setVideoDurations(videoDurations);
        holder.setStartShowIndex(startIndex);
        holder.setEitPic(isEitPic);
        holder.setPreserveImg(preserveImg);
        holder.setShowCaption(showCaption);
        holder.setEditImgsListener(adapter);
        activity.startActivity(new Intent(activity, IMGViewPagerActivity.class));
    }

    /** {@link #editImgs} with a caption field. */
    public static void editImgsShowCaption(Activity activity, List<String> paths, List<String> videoPaths,
                                           List<String> checkPaths, List<HashMap> videoDurations, int startIndex,
                                           boolean isEitPic, boolean preserveImg, boolean photos, EditImgsAdapter adapter) {
        editImgs(activity, photos, paths, videoPaths, checkPaths, videoDurations, startIndex, isEitPic,
                preserveImg, true, adapter);
    }
}
