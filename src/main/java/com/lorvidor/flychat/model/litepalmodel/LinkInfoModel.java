/*
 * Keeps an authId with two host-and-port pairs, a major and a secondary, as a LitePal row.
 * LoginInfoModel carries an instance in a column-ignored field, so that copy is not written with
 * the login row and has to be saved on its own.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class LinkInfoModel extends LitePalSupport implements Serializable {

    private String authId;
    private String majorLinkIp;
    /**
     * Ports are plain ints with no range check, so an unset port reads as 0 and out-of-range
     * values are stored as given.
     */
    private int majorLinkPort;
    private String secondaryLinkIp;
    private int secondaryLinkPort;

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getMajorLinkIp() {
        return majorLinkIp;
    }

    public void setMajorLinkIp(String majorLinkIp) {
        this.majorLinkIp = majorLinkIp;
    }

    public int getMajorLinkPort() {
        return majorLinkPort;
    }

    public void setMajorLinkPort(int majorLinkPort) {
        this.majorLinkPort = majorLinkPort;
    }

    public String getSecondaryLinkIp() {
        return secondaryLinkIp;
    }

    public void setSecondaryLinkIp(String secondaryLinkIp) {
        this.secondaryLinkIp = secondaryLinkIp;
    }

    public int getSecondaryLinkPort() {
        return secondaryLinkPort;
    }

    public void setSecondaryLinkPort(int secondaryLinkPort) {
        this.secondaryLinkPort = secondaryLinkPort;
    }
}
