package com.lorvidor.flychat.manager

import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel
import com.lorvidor.flychat.model.user_fetchKeys.UserKey

object CommonManager{
    /**
     * 对比两个 List 中各 uid 的出现次数是否完全一致。
     *
     * 实现思路：
     * 1. 分别统计两个 List 中每个 uid 的出现次数
     * 2. 两个计数结果相等则返回 true
     *
     * 特点：
     * - 时间复杂度 O(n)，空间复杂度 O(n)
     * - 两个 List 都为 null 返回 true，只有一个为 null 返回 false
     *
     * @param listCurrent 本地已有数据
     * @param listByFetch 获取到的最新数据
     * @return 两个 List 的 uid 计数完全一致返回 true，否则 false
     */
    fun compareListsByUid(
        listCurrent: List<GroupMemberModel>?,
        listByFetch: List<GroupMemberModel>?
    ): Boolean {
        // 如果两个 List 都为 null，返回 true
        if (listCurrent == null && listByFetch == null) return true
        // Exactly one side being null counts as different.
        if (listCurrent == null || listByFetch == null) return false

        // 长度不同直接返回 false
        if (listCurrent.size != listByFetch.size) return false

        // 优化：空 List 提前返回 true
        if (listCurrent.isEmpty()) return true

        // 比较两个 List 各 uid 的出现次数
        return listCurrent.groupingBy { it.uid }.eachCount() == listByFetch.groupingBy { it.uid }.eachCount()
    }

    /**
     * 将List<UserKey>按照Key数量拆分到多个团体
     * 每个团[HashMap中的一组值]拥有最大的Key数量[maxKeysPerUserKey]
     */
    fun groupUserKeysSplittingOversized(
        userKeyList: List<UserKey>,
        maxKeysPerUserKey: Int
    ): HashMap<String, MutableList<UserKey>> {
        // ---- 第一步：拆分超过 maxKeysPerUserKey 的 UserKey ----
        val splitUserKeys = mutableListOf<UserKey>()
        for (userKey in userKeyList) {
            val keyCount = userKey.keys?.size?:0
            // Example: 7 keys with a max of 3 become three UserKeys of 3, 3 and 1 keys sharing the
            // uid.
            if (keyCount > maxKeysPerUserKey) {
                userKey.keys?.let { originalKeys ->
                    // 按 maxKeysPerUserKey 拆分子列表
                    var start = 0
                    while (start < keyCount) {
                        val end = minOf(start + maxKeysPerUserKey, keyCount)
                        // Copied because subList is only a view over the original list.
                        val subKeys = ArrayList(originalKeys.subList(start, end))
                        val newUserKey = UserKey().apply {
                            uid = userKey.uid
                            keys = subKeys
                        }
                        splitUserKeys.add(newUserKey)
                        start = end
                    }
                }
            } else {
                // Entries with null keys count as 0 and pass through unchanged.
                splitUserKeys.add(userKey)
            }
        }

        // ---- 第二步：将 UserKey 分配到多个组 ----
        val resultMap = HashMap<String, MutableList<UserKey>>()
        var groupIndex = 0

        for (userKey in splitUserKeys) {
            val keyCount = userKey.keys?.size ?: 0

            var added = false
            // 尝试放入已有分组
            for ((_, group) in resultMap) {
                // First fit: totals are recomputed per group, and HashMap order is not creation
                // order, so placement may vary.
                val currentTotalKeys = group.sumOf { it.keys?.size ?: 0 }
                if (currentTotalKeys + keyCount <= maxKeysPerUserKey) {
                    group.add(userKey)
                    added = true
                    break
                }
            }

            // 如果没有合适分组，新建一个
            if (!added) {
                // Pre-increment starts names at group_1; after step one a lone entry always fits
                // the limit.
                resultMap["group_${++groupIndex}"] = mutableListOf(userKey)
            }
        }

        return resultMap
    }
}
