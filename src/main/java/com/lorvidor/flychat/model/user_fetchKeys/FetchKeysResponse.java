/*
 * Gson target for the server's reply when user keys are fetched. It maps the JSON array userKeys
 * onto a list of UserKey.
 */
package com.lorvidor.flychat.model.user_fetchKeys;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取用户密钥时服务器返回的实体类
 */

public class FetchKeysResponse {
    /**
     * If the reply has no userKeys entry, the list stays null.
     */
    @SerializedName("userKeys")
    private List<UserKey> userKeyList;

    public List<UserKey> getUserKeys() {
        return userKeyList;
    }

    public void setUserKeys(List<UserKey> userKeyList) {
        this.userKeyList = userKeyList;
    }
}
