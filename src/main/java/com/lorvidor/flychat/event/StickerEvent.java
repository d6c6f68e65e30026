/*
 * Carries a sticker change as an int action type with an optional sticker model, both assigned
 * through the setters.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.model.litepalmodel.StickerModel;

/**
 * 表情通知更新Activity  发送状态通知  接收状态
 * 1.更新我收藏的表情          2.更新表情
 */

public class StickerEvent {


    private StickerModel stickerModel;
    private int actionType;

    public StickerEvent(StickerModel stickerModel, int actionType) {
        setStickerModel(stickerModel);
        setActionType(actionType);
    }

    public StickerEvent(int actionType) {
        // The field is still null when it is passed to its own setter, so the sticker model stays
        // null.
        setStickerModel(stickerModel);
        setActionType(actionType);
    }

    public StickerModel getStickerModel() {
        return stickerModel;
    }

    public void setStickerModel(StickerModel stickerModel) {
        this.stickerModel = stickerModel;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }


}
