package com.lorvidor.flychat.album.manager;

import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The files picked so far, in the order they were picked.
 */
public class SelectionManager {
    private static final SelectionManager INSTANCE = new SelectionManager();
    private final List<String> mSelectImagePaths = new ArrayList<>();
    private int maxCount = 1;
    private int lastPicPosition;

    private SelectionManager() {
    }

    public static SelectionManager getInstance() {
        return INSTANCE;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public List<String> getSelectPaths() {
        return mSelectImagePaths;
    }

    /** Replaces the selection. */
    public void setmSelectImagePaths(List<String> paths) {
        mSelectImagePaths.clear();
        if (paths != null) {
            mSelectImagePaths.addAll(paths);
        }
    }

    /**
     * Picks the file, or unpicks it when it was picked. Returns false when the pick would pass
     * the limit.
     */
    public boolean addImageToSelectList(String path) {
        if (mSelectImagePaths.contains(path)) {
            return mSelectImagePaths.remove(path);
        }
        if (mSelectImagePaths.size() < maxCount) {
            return mSelectImagePaths.add(path);
        }
        return false;
    }

    /** Adds paths picked before, skipping those already picked. */
    public void addImagePathsToSelectList(List<String> paths) {
        for (String path : paths) {
            if (!mSelectImagePaths.contains(path) && mSelectImagePaths.size() < maxCount) {
                mSelectImagePaths.add(path);
            }
        }
    }

    public boolean isImageSelect(String path) {
        return mSelectImagePaths.contains(path);
    }

    public int countSelect() {
        return mSelectImagePaths.size();
    }

    public void removeAll() {
        mSelectImagePaths.clear();
    }

    public int getLastPicPosition() {
        return lastPicPosition;
    }

    public void setLastPicPosition(int lastPicPosition) {
        this.lastPicPosition = lastPicPosition;
    }

    /**
     * In single-type mode images and videos are not mixed: the new file must be of the kind of
     * the one already picked.
     */
    public static boolean isCanAddSelectionPaths(String currentPath, String filePath) {
        return isVideo(currentPath) == isVideo(filePath);
    }

    private static boolean isVideo(String path) {
        if (path == null || path.lastIndexOf('.') < 0) {
            return false;
        }
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null && type.startsWith("video");
    }
}
