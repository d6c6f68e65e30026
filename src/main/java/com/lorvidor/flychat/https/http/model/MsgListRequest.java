/*
 * Request body holding a token, a sort order and the array of MsgIndex ranges; getMsgIndex returns
 * the same array reference that was set.
 */
package com.lorvidor.flychat.https.http.model;

/**
 * JSON body of message/fetchUserMsg.
 */
public class MsgListRequest {
    public static final String DESC = "DESC";

    private String tokenId;
    private String sort;
    private MsgIndex[] msgIndex;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setMsgIndex(MsgIndex[] msgIndex) {
        this.msgIndex = msgIndex;
    }

    public MsgIndex[] getMsgIndex() {
        return msgIndex;
    }
}
