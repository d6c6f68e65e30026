/*
 * Holds two independent strings, apiDomain and fileDomain; each stays null until its own setter is
 * called.
 */
package com.lorvidor.flychat.model;

public class Domains {
    private String apiDomain;
    private String fileDomain;

    public String getApiDomain() {
        return apiDomain;
    }

    public void setApiDomain(String apiDomain) {
        this.apiDomain = apiDomain;
    }

    public String getFileDomain() {
        return fileDomain;
    }

    public void setFileDomain(String fileDomain) {
        this.fileDomain = fileDomain;
    }
}
