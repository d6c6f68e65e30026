/*
 * Serializable reply to a mnemonic access check: on success the encrypted secret and the scheme
 * used to decrypt it, on failure a code with attempts left and a wait time. The fields are only
 * stored and returned; nothing here checks that code, leftTimes and waitDuration agree.
 */
package com.lorvidor.flychat.wallet.model;

import java.io.Serializable;

public class WalletMnemonicInfoModel implements Serializable {

    //当前验证方式验证失败后剩余的次数，如果是管理员被冻结的情况，返回0；
    private int leftTimes;
    // 仅当code=6010表示当前验证是用户账号被冻结的情况，后端会返回剩余的冻结时间
    private long waitDuration;

    /**
     * An unset code reads 0; per the waitDuration note, only 6010 gives waitDuration a meaning.
     */
    private int code;

    //返回给用户的加密过的数据，解密方式由对应的secretType决定。
    private String secretData;
    //secretData 使用的加密方式；
    // PRE_BACKUP, PASSWORD BIOLOGY 对应助记词备份，二级密码和生物验证方式
    private String secretType;

    public String getSecretData() {
        return secretData;
    }

    public void setSecretData(String secretData) {
        this.secretData = secretData;
    }

    public String getSecretType() {
        return secretType;
    }

    public void setSecretType(String secretType) {
        this.secretType = secretType;
    }

    public int getLeftTimes() {
        return leftTimes;
    }

    public void setLeftTimes(int leftTimes) {
        this.leftTimes = leftTimes;
    }

    public long getWaitDuration() {
        return waitDuration;
    }

    public void setWaitDuration(long waitDuration) {
        this.waitDuration = waitDuration;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
