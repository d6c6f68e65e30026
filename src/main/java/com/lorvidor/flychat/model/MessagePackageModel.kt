/*
 * Bundles required message content and a KeyWithDeviceModel list with optional group and sender
 * ids.
 */
package com.lorvidor.flychat.model

import com.lorvidor.flychat.utils.KeyWithDeviceModel

data class MessagePackageModel (
    val groupId: String? = null,
    val senderId: String? = null,
    val content: String,
    val keyWithDeviceList: List<KeyWithDeviceModel>
)
