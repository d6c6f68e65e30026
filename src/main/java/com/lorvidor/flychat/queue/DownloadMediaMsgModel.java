/*
 * Holds one media-message job queued by DownloadMediaMsgPicker: the conversation, FlyMsgEvent and
 * callback that the picker's exTask hands to ChatHelper, along with the job's name and sequence
 * number.
 */
package com.lorvidor.flychat.queue;

import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;

public class DownloadMediaMsgModel {
    /**
     * Built by the picker as "Task" plus its counter, e.g. Task3 for the third job.
     */
    public String taskNo;
    public String planNo;
    /**
     * Same counter value as in taskNo; the picker delays every job whose value is above 1 by 500
     * ms.
     */
    private int indext;
    private MediaMsgModel mediaMsgModel;
    private FlyMsgEvent flyMsgEvent;
    private ConversationModel conversation;
    private CommonCallBack callBack;

    public MediaMsgModel getMediaMsgModel() {
        return mediaMsgModel;
    }

    public void setMediaMsgModel(MediaMsgModel mediaMsgModel) {
        this.mediaMsgModel = mediaMsgModel;
    }

    public FlyMsgEvent getFlyMsgEvent() {
        return flyMsgEvent;
    }

    public void setFlyMsgEvent(FlyMsgEvent flyMsgEvent) {
        this.flyMsgEvent = flyMsgEvent;
    }

    public ConversationModel getConversation() {
        return conversation;
    }

    public void setConversation(ConversationModel conversation) {
        this.conversation = conversation;
    }

    public CommonCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CommonCallBack callBack) {
        this.callBack = callBack;
    }

    public int getIndext() {
        return indext;
    }

    public void setIndext(int indext) {
        this.indext = indext;
    }
}
