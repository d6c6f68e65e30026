/*
 * Holds a public key string together with a device id.
 */
package com.lorvidor.flychat.utils

data class PublicKeyWithDeviceModel(
    val publicKey: String,
    val deviceId: String
)
