/*
 * Wraps a MixMsgModel with an isThumb flag; the one-argument constructor leaves the flag false,
 * and both constructors store the model reference as given.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;

/**
 * 统一事件处理
 */

public class MixedEvent{
    private MixMsgModel mixedModel;
    private boolean isThumb;


    public MixedEvent(MixMsgModel mixedModel) {
        this.mixedModel = mixedModel;
    }

    public MixedEvent(MixMsgModel mixedModel, boolean isThumb) {
        this.mixedModel = mixedModel;
        this.isThumb = isThumb;
    }



    public MixMsgModel getMixedModel() {
        return mixedModel;
    }

    public void setMixedModel(MixMsgModel mixedModel) {
        this.mixedModel = mixedModel;
    }

    public boolean isThumb() {
        return isThumb;
    }

    public void setThumb(boolean thumb) {
        isThumb = thumb;
    }
}
