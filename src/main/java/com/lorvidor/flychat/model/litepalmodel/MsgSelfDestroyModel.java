/*
 * Plain LitePal-persisted settings row for self-destructing messages. It holds a friend id, a
 * conversation id, the isPrivate switch and a seconds value, each exposed by a getter and setter
 * pair.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/*阅后即焚设置*/
public class MsgSelfDestroyModel extends LitePalSupport implements Serializable {

    /**
     * Static and therefore not a column; it fixes the serialized form's version.
     */
    private static final long serialVersionUID = 1L;
    //私聊好友id
    private long fuid;
    //单聊私聊群聊阅后即焚
    private long jid;
    //1关闭2开启
    private int isPrivate;
    /**
     * Stored as an int, unlike the long destroySeconds on the message models, so values are
     * limited to int range.
     */
    private int sendAndRecDestroySecond;

    public long getFuid() {
        return fuid;
    }

    public void setFuid(long fuid) {
        this.fuid = fuid;
    }

    public long getJid() {
        return jid;
    }

    public void setJid(long jid) {
        this.jid = jid;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getSendAndRecDestroySecond() {
        return sendAndRecDestroySecond;
    }

    public void setSendAndRecDestroySecond(int sendAndRecDestroySecond) {
        this.sendAndRecDestroySecond = sendAndRecDestroySecond;
    }
}
