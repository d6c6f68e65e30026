/*
 * Keeps, in one process-wide instance, the picker's settings, the last scan's files and folders,
 * and caption models keyed by local path. Callers set settings before the picker starts and read
 * them later. No method here resets them, so a value set for one opening stays for the next unless
 * set again. Caption lookups scan the list by path and stop at the first match.
 */
package com.lorvidor.flychat.album.manager;

import com.lorvidor.flychat.album.data.MediaFile;
import com.lorvidor.flychat.album.data.MediaFolder;
import com.lorvidor.flychat.album.utils.ImageLoader;
import com.lorvidor.flychat.model.SendMediaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's settings for its current opening, the last scan's result and the captions typed
 * for picked files, shared by the picker, the preview and the chat.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private String title;
    /**
     * Defaults: both images and videos are shown, and the limit is one file.
     */
    private boolean showImage = true;
    private boolean showVideo = true;
    private boolean singleType;
    private int maxCount = 1;
    private int lastPicPosition;
    private boolean fromImagePickerFragment;
    private boolean corpPic;
    private boolean showSuer;
    private boolean directReturn;
    private boolean goToChatActivity;
    /**
     * Starts as "", and setCaption turns null into "", so getCaption() never returns null.
     */
    private String caption = "";
    /**
     * Never null: the setter replaces null with an empty list.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ImageLoader imageLoader;
    /**
     * Null until a setter stores a scan's result.
     */
    private List<MediaFile> mMediaFileList;
    private List<MediaFolder> mMediaFolderList;
    private List<MediaFile> lastPreMediaFileList;
    /**
     * The list object is fixed. Its getter returns this live list, so a caller's edits change the
     * captions every lookup sees.
     */
    private final List<SendMediaModel> mSelectImagePathsCaption = new ArrayList<>();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    public boolean isSingleType() {
        return singleType;
    }

    public void setSingleType(boolean singleType) {
        this.singleType = singleType;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getLastPicPosition() {
        return lastPicPosition;
    }

    public void setLastPicPosition(int lastPicPosition) {
        this.lastPicPosition = lastPicPosition;
    }

    public boolean isFromImagePickerFragment() {
        return fromImagePickerFragment;
    }

    public void setFromImagePickerFragment(boolean fromImagePickerFragment) {
        this.fromImagePickerFragment = fromImagePickerFragment;
    }

    public boolean isCorpPic() {
        return corpPic;
    }

    public void setCorpPic(boolean corpPic) {
        this.corpPic = corpPic;
    }

    public boolean isShowSuer() {
        return showSuer;
    }

    public void setShowSuer(boolean showSuer) {
        this.showSuer = showSuer;
    }

    public boolean isDirectReturn() {
        return directReturn;
    }

    public boolean isGoToChatActivity() {
        return goToChatActivity;
    }

    public void setGoToChatActivity(boolean goToChatActivity) {
        this.goToChatActivity = goToChatActivity;
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        // A non-null list is stored as given, not copied, so later changes by the caller show
        // through.
        this.imagePaths = imagePaths == null ? new ArrayList<>() : imagePaths;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public List<MediaFile> getmMediaFileList() {
        return mMediaFileList;
    }

    public void setmMediaFileList(List<MediaFile> mediaFileList) {
        this.mMediaFileList = mediaFileList;
    }

    public List<MediaFolder> getmMediaFolderList() {
        return mMediaFolderList;
    }

    public void setmMediaFolderList(List<MediaFolder> mediaFolderList) {
        this.mMediaFolderList = mediaFolderList;
    }

    public List<MediaFile> getLastPreMediaFileList() {
        return lastPreMediaFileList;
    }

    public void setLastPreMediaFileList(List<MediaFile> lastPreMediaFileList) {
        this.lastPreMediaFileList = lastPreMediaFileList;
    }

    /** The caption typed for the whole selection. */
    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption == null ? "" : caption;
    }

    /** The caption typed for one picked file, or "". */
    public String getCaption(String path) {
        // Looks up the shared caption list.
        return getCaption(path, mSelectImagePathsCaption);
    }

    /** The caption that models gives the file at path, or "". */
    public String getCaption(String path, List<SendMediaModel> models) {
        // The first model whose local path matches wins, and a null caption reads as ""; e.g.
        // models [{a.jpg, null}] and path a.jpg give "".
        if (path != null && models != null) {
            for (SendMediaModel model : models) {
                if (path.equals(model.getLocalPath())) {
                    return model.getCaption() == null ? "" : model.getCaption();
                }
            }
        }
        return "";
    }

    public List<SendMediaModel> getmSelectImagePathsCaption() {
        return mSelectImagePathsCaption;
    }

    public SendMediaModel hasSendMediaModel(String path) {
        for (SendMediaModel model : mSelectImagePathsCaption) {
            // Entries without a path are skipped; a null path matches nothing and returns null.
            if (model.getLocalPath() != null && model.getLocalPath().equals(path)) {
                return model;
            }
        }
        return null;
    }

    /** Sets the caption of one picked file, replacing the one it had. */
    public void setmSelectImagePathsCaption(String path, String caption) {
        // An existing entry is reused, so captions set through this method keep one entry per
        // path; "a.jpg" set to "hi" and then to "yo" leaves a single entry reading "yo".
        SendMediaModel model = hasSendMediaModel(path);
        if (model == null) {
            model = new SendMediaModel();
            model.setLocalPath(path);
            mSelectImagePathsCaption.add(model);
        }
        model.setCaption(caption);
    }
}
