package com.lorvidor.flychat.https.http.model;

/**
 * Form of profile/sendCode: the account, its area code and the code type (4 login/register,
 * 2 password reset).
 */
public class SmsEntityRequest {
    private String account;
    private String areaCode;
    private int type;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
