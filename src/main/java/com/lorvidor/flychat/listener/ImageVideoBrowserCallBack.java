/*
 * Callback delivering a private flag, a MediaMsgModel list and a list of user name strings.
 */
package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;

import java.util.List;

public interface ImageVideoBrowserCallBack {
    public void callBack(boolean isPrivate, List<MediaMsgModel> mediaMsgModels, List<String> userNames);
}
