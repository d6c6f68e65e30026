/*
 * Groups a key id, a KeyInfoModel list and a useForId; every field defaults to null.
 */
package com.lorvidor.flychat.model

data class SendKeyInfoMessageModel(
    val keyId: String? = null,
    val keyInfoList: List<KeyInfoModel>? = null,
    val useForId: String? = null
)
