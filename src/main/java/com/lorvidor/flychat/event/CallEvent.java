/*
 * Call event holding a type string and a MsgTemporaryModel. With only the default constructor,
 * both start null and are filled only through the setters.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.model.MsgTemporaryModel;

/**
 * 语音/视频呼叫事件
 */
public class CallEvent {
    //更新IM界面信息
    public static final String UPDATE_CHAT_INFO = "update_chat_info";
    //通话结束
    public static final String CALL_END = "call_end";

    private String type;

    private MsgTemporaryModel msgTemporaryModel;

    public MsgTemporaryModel getMsgTemporaryModel() {
        return msgTemporaryModel;
    }

    public void setMsgTemporaryModel(MsgTemporaryModel msgTemporaryModel) {
        this.msgTemporaryModel = msgTemporaryModel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
