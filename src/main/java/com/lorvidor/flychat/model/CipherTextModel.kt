/*
 * Holds a text string together with the numeric id of its key.
 */
package com.lorvidor.flychat.model

data class CipherTextModel(
    val text: String,
    val keyId: Long,
)
