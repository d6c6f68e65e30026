/*
 * Fetches public keys for the given users plus the current user, then decides per group or per
 * peer whether to create a fresh AES key or reuse the latest stored one, and passes the key, its
 * keyId and the recipients' device public keys to LinkTransportConnector.createShareAesKey. The
 * HTTP call is asynchronous, so every decision and send happens inside the callback, and nothing
 * is done if the context is already destroyed by then. New key ids come from generateAESKeyWithId,
 * which packs masked time bits with random bits and retries until AesKeyDao has no record for the
 * id.
 */
package com.lorvidor.flychat.repository

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.lorvidor.dao.AesKeyDao
import com.lorvidor.flychat.activity.ChatActivity
import com.lorvidor.flychat.https.http.BaseResponse
import com.lorvidor.flychat.https.http.HttpUtils
import com.lorvidor.flychat.https.http.Response
import com.lorvidor.flychat.https.http.ResponseErrorException
import com.lorvidor.flychat.manager.CommonManager
import com.lorvidor.flychat.manager.HttpErrorManager
import com.lorvidor.flychat.manager.UCManager
import com.lorvidor.flychat.framework.common.LinkTransportConnector
import com.lorvidor.flychat.model.litepalmodel.ContactPublicKeyInfo
import com.lorvidor.flychat.model.user_fetchKeys.FetchKeysResponse
import com.lorvidor.flychat.model.user_fetchKeys.UserKey
import com.lorvidor.flychat.utils.E2EEHelper
import com.lorvidor.flychat.utils.Utils
import java.lang.reflect.Type
import java.security.SecureRandom
import javax.crypto.SecretKey

/**
 * 聊天相关的 AES 密钥生成与分享处理，单例
 */
object ChatRepository {

    /**
     * One generator shared by every keyId generation in this object.
     */
    private val secureRandom: SecureRandom = SecureRandom()

    // ==================== keyId 生成常量 ====================

    /** 时间戳 41 位掩码：0x1FFFFFFFFFF（取值范围 0 ~ 2199023255551） */
    private const val KEY_ID_TIMESTAMP_MASK: Long = 0x1FFFFFFFFFF

    /** 随机数位数 */
    private const val KEY_ID_RANDOM_BITS = 12

    /** 低 12 位掩码：0xFFF（取值范围 0 ~ 4095） */
    private const val KEY_ID_RANDOM_MASK: Long = (1 shl KEY_ID_RANDOM_BITS) - 1L

    /**
     * A non-null groupId selects the group path. conType 5 only matters on the one-to-one path.
     * isForceShareAesKey is read only on the group path. reshareExisting turns an otherwise
     * skipped recipient into a resend of the latest stored key.
     */
    fun fetchUserPublicKeyAndShareAesKey(
        context: Context,
        otherUserIdList: List<String>,
        groupId: String? = null,
        actName: String = ChatActivity.ACT_NAME,
        conType: Int? = null,
        isForceShareAesKey: Boolean = false,
        reshareExisting: Boolean = false
    ) {
        val userIdList = ArrayList<String>()
        userIdList.addAll(otherUserIdList)
        // The current user's id is added so the response also carries this account's own device
        // keys. On the group path they fall into the chunks like any member. On the one-to-one
        // path they are appended to every peer's recipient list.
        userIdList.add("${UCManager.getInstance().userId}")
        // Request code 150 is sent here and matched in next(); a callback with any other code does
        // nothing.
        HttpUtils.doPostFetchKeys(
            context, actName, userIdList, false, 150,
            object : Response<FetchKeysResponse> {
                override fun next(fetchKeysResponse: FetchKeysResponse?, requestCode: Int) {
                    // The response may arrive after the screen is gone; in that case no key is
                    // generated, stored or sent.
                    if (Utils.isDestroy(context)) return
                    when (requestCode) {
                        150 -> {
                            fetchKeysResponse ?: return
                            // An empty key list ends the flow before any key is generated.
                            if (fetchKeysResponse.userKeys.isEmpty()) return
                            if (groupId != null) {
                                val userKeys: List<UserKey> = fetchKeysResponse.userKeys
                                /**
                                 * 群聊：将成员公钥按块分割（每块上限 6），
                                 * 每块内汇总各成员所有设备的 pk 公钥，用同一个群密钥分别发送
                                 */
                                val groupUserKeysSplittingOversized =
                                    CommonManager.groupUserKeysSplittingOversized(userKeys, 6)

                                val aesKeyModel = AesKeyDao.findLatestByUserOrGroupId(groupId)
                                // Choice of group key: force always makes a new key; no stored key
                                // also makes a new one; a stored key with reshareExisting reuses
                                // that key and its keyId; a stored key without reshareExisting
                                // returns, so no chunk is sent. Example: stored key present, force
                                // false, reshareExisting false gives no sends at all.
                                val keyPair = if (isForceShareAesKey) { //强行要求发送新的AES密钥对象时
                                    generateAESKeyWithId()
                                } else {
                                    if (aesKeyModel == null) {
                                        generateAESKeyWithId()
                                    } else {
                                        //已有密钥时，仅在 reshareExisting 下复用最新密钥补发
                                        if (reshareExisting) {
                                            // The stored key is Base64 text and is decoded back to
                                            // a SecretKey; its stored keyId is kept instead of
                                            // generating a new one.
                                            val sharedAES = E2EEHelper.base64ToSecretKey(aesKeyModel.aesKey)
                                            sharedAES to aesKeyModel.keyId
                                        } else {
                                            return//不需继续走后续发送了
                                        }
                                    }
                                }
                                val secretKey = keyPair.first
                                val keyId = keyPair.second

                                // One createShareAesKey call per chunk, all with the same key and
                                // keyId, with groupId as both id arguments and a final argument of
                                // 2, while the one-to-one paths pass 1.
                                groupUserKeysSplittingOversized.forEach { entry ->
                                    val groupedUserKeys = entry.value
                                    // Rebuilt for each chunk, so a call carries only that chunk's
                                    // devices.
                                    val deviceInfoList = mutableListOf<ContactPublicKeyInfo>()
                                    for (userKey in groupedUserKeys) {
                                        /**
                                         * 一个用户，可能有多个设备，所以在发送时，要以设备为单位，去发。所以需要取出所有设备的pk公钥
                                         */
                                        val contactPublicKeyInfoList = userKey.keys
                                        for (contactSimpleKeys in contactPublicKeyInfoList) {
                                            deviceInfoList.add(contactSimpleKeys)
                                        }
                                    }
                                    LinkTransportConnector.getInstance()
                                        .createShareAesKey(
                                            groupId, groupId,
                                            secretKey, keyId,
                                            deviceInfoList, 2
                                        )
                                }
                            } else {
                                val userKeys: List<UserKey> = fetchKeysResponse.userKeys
                                /**
                                 * 单聊：取出自己的公钥信息，其余每个用户各用一个密钥，
                                 * 发给对方所有设备及自己所有设备。
                                 * conType 为 5 时只为自己生成并分享密钥（本地尚无时）。
                                 */
                                val isContainsForMySelf: UserKey? =
                                    userKeys.firstOrNull { it.uid == "${UCManager.getInstance().userId}" }

                                // With conType 5 the method returns here whether or not a key was
                                // created, so any other users in the response are ignored.
                                if (conType != null && conType == 5) {
                                    val selfUid = "${UCManager.getInstance().userId}"
                                    val existingAes = AesKeyDao.findLatestByUserOrGroupId(selfUid)
                                    // A stored self key means nothing is sent; force and
                                    // reshareExisting are not consulted on this path.
                                    if (existingAes == null) {
                                        val keyPair = generateAESKeyWithId()
                                        val secretKey = keyPair.first
                                        val keyId = keyPair.second
                                        val deviceInfoList = mutableListOf<ContactPublicKeyInfo>()
                                        if (isContainsForMySelf != null) {
                                            val contactPublicKeyInfoList = isContainsForMySelf.keys ?: emptyList()
                                            for (contactSimpleKeys in contactPublicKeyInfoList) {
                                                deviceInfoList.add(contactSimpleKeys)
                                            }
                                        }
                                        LinkTransportConnector.getInstance()
                                            .createShareAesKey(
                                                selfUid, selfUid,
                                                secretKey, keyId,
                                                deviceInfoList, 1
                                            )
                                    }
                                    return
                                }

                                for (userKey in userKeys) {
                                    if (userKey.uid == "${UCManager.getInstance().userId}") continue
                                    val aesKeyModel = AesKeyDao.findLatestByUserOrGroupId(userKey.uid)
                                    // Per-peer choice, made independently for each peer. Example:
                                    // peer A has no stored key and peer B has one; with
                                    // reshareExisting false only A gets a new key, with true B's
                                    // stored key and keyId are sent again as well.
                                    val keyPair = if (aesKeyModel == null) {
                                        generateAESKeyWithId()
                                    } else {
                                        //已有密钥时，仅在 reshareExisting 下复用最新密钥补发
                                        if (reshareExisting) {
                                            val sharedAES = E2EEHelper.base64ToSecretKey(aesKeyModel.aesKey)
                                            sharedAES to aesKeyModel.keyId
                                        } else {
                                            continue//该用户无需发送，跳过
                                        }
                                    }
                                    val secretKey = keyPair.first
                                    val keyId = keyPair.second

                                    // Recipients are the peer's devices followed by this account's
                                    // own devices, so the account's other devices receive the same
                                    // per-peer key.
                                    val deviceInfoList = mutableListOf<ContactPublicKeyInfo>()

                                    val contactPublicKeyInfoList = userKey.keys
                                    for (contactSimpleKeys in contactPublicKeyInfoList) {
                                        deviceInfoList.add(contactSimpleKeys)
                                    }

                                    if (isContainsForMySelf != null) {
                                        val contactPublicKeyInfoList = isContainsForMySelf.keys ?: emptyList()
                                        for (contactSimpleKeys in contactPublicKeyInfoList) {
                                            deviceInfoList.add(contactSimpleKeys)
                                        }
                                    }
                                    LinkTransportConnector.getInstance()
                                        .createShareAesKey(
                                            userKey.uid, userKey.uid,
                                            secretKey, keyId,
                                            deviceInfoList, 1)
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }

                // Failures only show a toast; there is no retry and nothing is generated.
                override fun error(t: ResponseErrorException?, requestCode: Int) {
                    HttpErrorManager.showErrorToast(t)
                }

                override fun getTypeToken(requestCode: Int): Type {
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson can
                    // parse the body as BaseResponse<FetchKeysResponse>.
                    return object : TypeToken<BaseResponse<FetchKeysResponse>>() {}.type
                }
            }
        )
    }

    /**
     * 返回 Pair(SecretKey, keyId)。keyId 由时间戳与随机数按位拼接，
     * 若 AesKeyDao 中已存在该 keyId 则重新生成。
     */
    private fun generateAESKeyWithId(): Pair<SecretKey, Long> {
        var keyId: Long
        // Repeats until AesKeyDao.findByKeyId finds no record for the candidate, so a new id never
        // matches a stored one. The key itself is generated only after the loop ends.
        do {
            // 取系统时间戳低 41 位 + 12 位随机数
            val timestamp41 = System.currentTimeMillis() and KEY_ID_TIMESTAMP_MASK
            // nextInt(4096) already yields 0..4095, so the mask leaves the value unchanged.
            val random12 = secureRandom.nextInt(1 shl KEY_ID_RANDOM_BITS).toLong() and KEY_ID_RANDOM_MASK
            // The time bits move above the 12 random bits. Example: timestamp41 = 1000 and
            // random12 = 5 give 1000 * 4096 + 5 = 4096005. At most 53 bits are used, so the Long
            // stays positive.
            keyId = (timestamp41 shl KEY_ID_RANDOM_BITS) or random12
        } while (AesKeyDao.findByKeyId(keyId) != null)
        return E2EEHelper.generateAESKey() to keyId
    }
}
