/*
 * Event reporting progress for one MediaMsgModel as an int percent, together with a list of
 * FlyFileSameAddressSendCallbackModel entries. The constructor stores all three through the
 * setters by reference.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.model.FlyFileSameAddressSendCallbackModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;

import java.util.List;

public class FileProgressEvent {
    private MediaMsgModel mediaMsgModel;
    /**
     * Any int is stored; nothing clamps it, so values outside 0 to 100 pass through unchanged.
     */
    private int pecent;
    private List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels;

    public MediaMsgModel getMediaMsgModel() {
        return mediaMsgModel;
    }

    public void setMediaMsgModel(MediaMsgModel mediaMsgModel) {
        this.mediaMsgModel = mediaMsgModel;
    }

    public int getPecent() {
        return pecent;
    }

    public void setPecent(int pecent) {
        this.pecent = pecent;
    }

    public List<FlyFileSameAddressSendCallbackModel> getFlyFileSameAddressSendCallbackModels() {
        return flyFileSameAddressSendCallbackModels;
    }

    public void setFlyFileSameAddressSendCallbackModels(List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels) {
        this.flyFileSameAddressSendCallbackModels = flyFileSameAddressSendCallbackModels;
    }

    /**
     * The arguments come in the order model, list, percent, while the setters run model, percent,
     * list. The order does not matter, since each setter only assigns its own field.
     */
    public FileProgressEvent(MediaMsgModel mediaMsgModel, List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels, int pecent) {
        this.setMediaMsgModel(mediaMsgModel);
        this.setPecent(pecent);
        this.setFlyFileSameAddressSendCallbackModels(flyFileSameAddressSendCallbackModels);
    }


}
