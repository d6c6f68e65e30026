/*
 * Holds the values for QR code payloads and turns them into JSON text with Gson's JsonObject. One
 * method writes the short personal form and the other writes the wallet form. Both read the model
 * passed in, not the instance they are called on. Three fields, uniqueId, expireTime and
 * deviceType, sit outside both payloads.
 */
package com.lorvidor.flychat.model;

import com.google.gson.JsonObject;
import java.io.Serializable;

public class QRCodeModel implements Serializable {

    /** The payload of a personal QR code: type, id and timestamp. */
    public String toJSON(QRCodeModel model) {
        // Every value comes from the argument, so the receiver's own fields play no part. A null
        // model throws NullPointerException at the first getter.
        JsonObject json = new JsonObject();
        json.addProperty("type", model.getType());
        json.addProperty("id", model.getId());
        // The long timestamp is autoboxed and stored as a JSON number. A null string field such as
        // type is stored as JSON null, not left out.
        json.addProperty("timestamp", model.getTimestamp());
        return json.toString();
    }

    /** The payload of a wallet receive code: type, chain, token, address, id, icon and amount. */
    public String toWalletJSON(QRCodeModel model) {
        // Leaves out timestamp. The keys copy the field names exactly, so whoever reads the
        // payload depends on these spellings.
        JsonObject json = new JsonObject();
        json.addProperty("type", model.getType());
        json.addProperty("chainType", model.getChainType());
        json.addProperty("tokenType", model.getTokenType());
        json.addProperty("address", model.getAddress());
        json.addProperty("id", model.getId());
        json.addProperty("iconUrl", model.getIconUrl());
        json.addProperty("money", model.getMoney());
        return json.toString();
    }

    private String type;
    private long timestamp;
    private String address;
    private String tokenType;
    private String chainType;
    private String id;
    private String iconUrl;
    private String money;
    /**
     * uniqueId, expireTime and deviceType are never written by either JSON method. They travel
     * only through the getters, setters and Java serialization.
     */
    private String uniqueId;
    private long expireTime;
    private String deviceType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getChainType() {
        return chainType;
    }

    public void setChainType(String chainType) {
        this.chainType = chainType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
