/*
 * Pairs a device id with an encrypted key string; both default to null.
 */
package com.lorvidor.flychat.model

data class KeyInfoModel (val deviceId: String? = null, val encryptedKey: String? = null )
