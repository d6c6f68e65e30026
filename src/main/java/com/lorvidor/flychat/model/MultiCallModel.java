/*
 * Serializable per-member entry for a multi-party call. It holds a string uid, a state, a room id,
 * the member's ContactModel, three boolean flags and two int values. The state field is meant to
 * take one of the two constants, but setState accepts any int and enforces no order between them.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import java.io.Serializable;

public class MultiCallModel implements Serializable {

    /** Tile state while the member is being called. */
    public static final int CONNECTEDING = 0;
    /** Tile state once the member has joined. */
    public static final int CONNECTED = 1;

    /**
     * Kept as a String, unlike the long uid fields in GroupBlackModel and HandleMsgAboutHttpModel,
     * so comparing against those needs a conversion.
     */
    private String uid;
    /**
     * An int defaults to 0, which equals CONNECTEDING, so a new entry reads as still being called
     * until setState(CONNECTED) is applied.
     */
    private int state;
    private String roomId;
    private boolean videoCall;
    private boolean toggleMuteButton;
    private boolean select;
    private int type;
    private int size;
    /**
     * Null until set; getContactModel returns the stored reference itself.
     */
    private ContactModel contactModel;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isVideoCall() {
        return videoCall;
    }

    public void setVideoCall(boolean videoCall) {
        this.videoCall = videoCall;
    }

    public boolean isToggleMuteButton() {
        return toggleMuteButton;
    }

    public void setToggleMuteButton(boolean toggleMuteButton) {
        this.toggleMuteButton = toggleMuteButton;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public ContactModel getContactModel() {
        return contactModel;
    }

    public void setContactModel(ContactModel contactModel) {
        this.contactModel = contactModel;
    }
}
