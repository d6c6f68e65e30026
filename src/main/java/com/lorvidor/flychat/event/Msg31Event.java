/*
 * Pairs a MsgTemporaryModel with the default uid read from UCManager during construction. The
 * stored uid is the one current when the event is created, not when it is read.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MsgTemporaryModel;

/**
 * 只负责更新消息
 */
public class Msg31Event {
    private MsgTemporaryModel msgTemporaryModel;

    public MsgTemporaryModel getMsgTemporaryModel() {
        return msgTemporaryModel;
    }

    public void setMsgTemporaryModel(MsgTemporaryModel msgTemporaryModel) {
        this.msgTemporaryModel = msgTemporaryModel;
    }

    public Msg31Event(MsgTemporaryModel msgTemporaryModel) {
        this.msgTemporaryModel = msgTemporaryModel;
        setDefaultUid(UCManager.getInstance().getDefaultUid());
    }

    /**
     * Public as well as accessor-backed, so code can change it without going through the setter.
     */
    public long defaultUid;

    public long getDefaultUid() {
        return defaultUid;
    }

    public void setDefaultUid(long defaultUid) {
        this.defaultUid = defaultUid;
    }
}
