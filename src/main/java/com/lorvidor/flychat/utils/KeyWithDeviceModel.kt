/*
 * Holds an encrypted key string together with a device id.
 */
package com.lorvidor.flychat.utils

data class KeyWithDeviceModel(
    val encryptedKey: String,
    val deviceId: String
)
