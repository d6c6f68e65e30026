package com.lorvidor.flychat.album.data;

import java.util.List;

/**
 * The media of one folder, or one of the "all" groups.
 */
public class MediaFolder {
    private final String folderName;
    private final List<MediaFile> mediaFileList;

    public MediaFolder(String folderName, List<MediaFile> mediaFileList) {
        this.folderName = folderName;
        this.mediaFileList = mediaFileList;
    }

    public String getFolderName() {
        return folderName;
    }

    public List<MediaFile> getMediaFileList() {
        return mediaFileList;
    }
}
