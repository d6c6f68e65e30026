/*
 * Pairs a deviceId with a pk string as a LitePal row; Gson reads both from JSON keys of the same
 * names.
 */
package com.lorvidor.flychat.model.litepalmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class ContactPublicKeyInfo extends LitePalSupport implements Serializable {

    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("pk")
    private String pk;

    /**
     * transient keeps this back-reference out of Java serialization and Gson output, so a contact
     * and its entries don't recurse into each other.
     */
    private transient ContactModel contactModel;


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getPk() {
        return pk;
    }

    public ContactModel getContactModel() {
        return contactModel;
    }

    public void setContactModel(ContactModel contactModel) {
        this.contactModel = contactModel;
    }
}
