package com.lorvidor.flychat.album.listener;

import com.lorvidor.flychat.album.data.MediaFolder;

import java.util.List;

/**
 * Receives the folders a scan found; the first one holds every file.
 */
public interface MediaLoadCallback {
    void loadMediaSuccess(List<MediaFolder> mediaFolderList);
}
