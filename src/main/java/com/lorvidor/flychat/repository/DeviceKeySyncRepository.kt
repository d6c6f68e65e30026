/*
 * Runs as a rate-limited pipeline. fetchMyDeviceKeysAndSync checks and stamps lastFetchAt before
 * the asynchronous key request. The callback keeps only the current user's entry.
 * syncKeysToNewDevices then compares it with the stored rows, calls shareAllKeysTo and finally
 * saveSnapshot. lastFetchAt is the only in-memory state: it is stamped even if the request later
 * fails, and reset to zero when sending is postponed because the link is down.
 */
package com.lorvidor.flychat.repository

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.lorvidor.flychat.activity.FlyMainActivity
import com.lorvidor.flychat.framework.common.LinkTransportConnector
import com.lorvidor.flychat.https.http.BaseResponse
import com.lorvidor.flychat.https.http.HttpUtils
import com.lorvidor.flychat.https.http.ResponseErrorException
import com.lorvidor.flychat.manager.UCManager
import com.lorvidor.flychat.model.litepalmodel.AesKeyModel
import com.lorvidor.flychat.model.litepalmodel.ContactPublicKeyInfo
import com.lorvidor.flychat.model.litepalmodel.MyDeviceKeyModel
import com.lorvidor.flychat.model.user_fetchKeys.FetchKeysResponse
import com.lorvidor.flychat.utils.CommonUtils
import com.lorvidor.flychat.utils.E2EEHelper
import com.lorvidor.flychat.utils.ItalkLog
import com.network.link.LinkClient
import java.lang.reflect.Type
import org.litepal.LitePal

/**
 * 自己多设备密钥同步：拉取自己 uid 下所有设备的 pk，
 *
 * 与本地快照 MyDeviceKeyModel 比对，新出现或 pk 变化的 deviceId 视为新设备，
 * 把本地所有 AesKeyModel 的密钥 + keyId 通过 createShareAesKey 重新分享给新设备。
 *
 * 随后用本次拉取到的设备列表覆盖快照。
 */
object DeviceKeySyncRepository {

    /**
     * 300000 ms is five minutes; the forced interval of 30000 ms is thirty seconds.
     */
    private const val MIN_INTERVAL_MS = 300_000L
    private const val MIN_FORCE_INTERVAL_MS = 30_000L
    /**
     * Starts at 0, so the first call in a process always passes the interval check.
     */
    private var lastFetchAt = 0L

    /**
     * @param context 请求所用的 Context。
     * @param force   为 true 时，两次拉取的最小间隔由 MIN_INTERVAL_MS 降为 MIN_FORCE_INTERVAL_MS。
     */
    @JvmStatic
    @JvmOverloads
    fun fetchMyDeviceKeysAndSync(context: Context, force: Boolean = false) {
        val myUid = UCManager.getInstance().userId
        // Without a positive user id nothing runs, and lastFetchAt is left unchanged.
        if (myUid <= 0) return

        // 频率限制：force 时间隔较短，但仍不可小于 MIN_FORCE_INTERVAL_MS
        val now = System.currentTimeMillis()
        val interval = if (force) MIN_FORCE_INTERVAL_MS else MIN_INTERVAL_MS
        if (now - lastFetchAt < interval) return
        // Stamped before the request, so a failed request still blocks further calls. Example: a
        // normal call at t=0, then a forced call at t=20000 returns because 20000 < 30000; a
        // forced call at t=40000 passes, while normal calls stay blocked until t=300000.
        lastFetchAt = now

        val uid = myUid.toString()
        val userIdList = mutableListOf(uid)

        HttpUtils.doPostFetchKeys(
            context,
            FlyMainActivity.ACT_NAME,
            userIdList,
            false,
            150,
            object : com.lorvidor.flychat.https.http.Response<FetchKeysResponse> {
                override fun next(result: FetchKeysResponse?, requestCode: Int) {
                    if (requestCode != 150) return
                    val userKeys = result?.userKeys ?: return
                    val selfKey = userKeys.firstOrNull { it.uid == uid } ?: return
                    // A null key list becomes empty, which yields no new devices and then clears
                    // every snapshot row.
                    syncKeysToNewDevices(selfKey.keys ?: emptyList())
                }

                override fun error(exception: ResponseErrorException?, requestCode: Int) {
                    ItalkLog.e(TAG, "fetch my device keys failed: ${exception?.message}")
                }

                override fun getTypeToken(requestCode: Int): Type {
                    return object : TypeToken<BaseResponse<FetchKeysResponse>>() {}.type
                }
            }
        )
    }

    private fun syncKeysToNewDevices(currentDevices: List<ContactPublicKeyInfo>) {
        // This install's own device id is excluded, so it never re-shares keys to itself.
        val localDeviceId = CommonUtils.getInstallIMEI()

        // 快照：deviceId -> pk
        val snapshot = LitePal.findAll(MyDeviceKeyModel::class.java)
            .filter { !it.deviceId.isNullOrEmpty() }
            .associate { (it.deviceId!!) to it.pk }

        // 新设备 = 当前设备 ∖ 快照（含 pk 变化视为新设备）
        // 跳过：自己当前设备
        val newDevices = currentDevices.filter {
            it.deviceId.isNullOrEmpty().not() &&
                it.pk.isNullOrEmpty().not() &&
                it.deviceId != localDeviceId &&
                (!snapshot.containsKey(it.deviceId) || snapshot[it.deviceId] != it.pk)
        }

        // With an empty snapshot, such as on the first sync, nothing is shared; the current
        // devices only become the baseline, so devices present at that time never receive a
        // re-share.
        if (snapshot.isNotEmpty() && newDevices.isNotEmpty()) {
            // link 未连接时不发送，快照也不更新，下次调用时重新判定 newDevices 再试
            if (!LinkClient.getInstance().connectStatus) {
                ItalkLog.d(TAG, "link not connected, skip re-share to new devices: ${newDevices.map { it.deviceId }}")
                // Clears the rate limit so the next call can retry at once.
                lastFetchAt = 0L   // 让下次调用不被间隔门槛拦住
                return
            }
            shareAllKeysTo(newDevices)
        }

        // Overwrites the snapshot with every device that has a deviceId, including this install
        // and devices whose pk is empty.
        saveSnapshot(currentDevices)
    }

    /**
     * 对本地所有 AES 密钥逐一向新设备发送 createShareAesKey。
     */
    private fun shareAllKeysTo(newDevices: List<ContactPublicKeyInfo>) {
        // Every key is sent with the own uid as first argument and its stored userOrGroupId as
        // second.
        val myUid = UCManager.getInstance().userId.toString()
        val models = LitePal.findAll(AesKeyModel::class.java)
            .filter { !it.aesKey.isNullOrEmpty() && !it.userOrGroupId.isNullOrEmpty() }

        ItalkLog.d(TAG, "new device(s) ${newDevices.map { it.deviceId }}, re-share ${models.size} keys")

        for (model in models) {
            // Handled per key, so one undecodable key or failed send does not stop the rest.
            try {
                val secretKey = E2EEHelper.base64ToSecretKey(model.aesKey)
                LinkTransportConnector.getInstance().createShareAesKey(
                    myUid,
                    model.userOrGroupId,
                    secretKey,
                    model.keyId,
                    newDevices,
                    1
                )
            } catch (e: Exception) {
                ItalkLog.e(TAG, "re-share failed keyId=${model.keyId}: ${e.message}")
            }
        }
    }

    private fun saveSnapshot(currentDevices: List<ContactPublicKeyInfo>) {
        val models = currentDevices
            .filter { !it.deviceId.isNullOrEmpty() }
            .map { MyDeviceKeyModel().apply { deviceId = it.deviceId; pk = it.pk } }
        // All rows are removed first; with no devices the table stays empty.
        LitePal.deleteAll(MyDeviceKeyModel::class.java)
        if (models.isNotEmpty()) {
            LitePal.saveAll(models)
        }
    }

    private const val TAG = "E2EE"
}
