/*
 * Stores and looks up AesKeyModel rows through LitePal, where each key is identified by a
 * userOrGroupId together with a numeric keyId. The object keeps no state of its own; every method
 * is a single LitePal call or builds on one. Every numeric keyId is turned into a String because
 * LitePal's condition arguments are strings. "Latest" means the highest keyId in
 * findLatestByUserOrGroupId, but the highest row id in the OrderByNewest lists, and these two
 * orders can differ.
 */
package com.lorvidor.dao

import com.lorvidor.flychat.model.litepalmodel.AesKeyModel
import org.litepal.LitePal

object AesKeyDao {

    /**
     * 保存密钥
     */
    fun saveOrUpdate(aesKeyModel: AesKeyModel):Boolean {
        // The condition makes the userOrGroupId/keyId pair act as a unique key: a matching row is
        // updated, otherwise a new row is inserted.
        return aesKeyModel.saveOrUpdate("userOrGroupId = ? and keyId = ?",
            aesKeyModel.userOrGroupId,aesKeyModel.keyId.toString())
    }

    /**
     * 批量保存密钥
     */
    fun saveOrUpdateAll(aesKeyModels: List<AesKeyModel>) {
        // An empty list returns at once. Unlike saveOrUpdate, no userOrGroupId/keyId condition is
        // applied here.
        if (aesKeyModels.isNotEmpty()) {
            LitePal.saveAll(aesKeyModels)
        }
    }

    /**
     * 根据用户ID或群组ID查询密钥列表
     */
    fun findByUserOrGroupId(userOrGroupId: String): List<AesKeyModel> {
        return LitePal.where("userOrGroupId = ?", userOrGroupId)
            .find(AesKeyModel::class.java)
    }

    /**
     * 根据用户ID或群组ID和密钥ID查询密钥
     */
    fun findByUserOrGroupIdAndKeyId(userOrGroupId: String, keyId: Long): AesKeyModel? {
        return LitePal.where("userOrGroupId = ? and keyId = ?", userOrGroupId, keyId.toString())
            .findFirst(AesKeyModel::class.java)
    }

    /**
     * 根据用户ID或群组ID查询最新的密钥（按keyId降序）
     */
    fun findLatestByUserOrGroupId(userOrGroupId: String): AesKeyModel? {
        // Sorting on keyId, not row id, picks the numerically highest key. For example, keys 3, 7
        // and 5 return 7. With no rows the result is null.
        return LitePal.where("userOrGroupId = ?", userOrGroupId)
            .order("keyId desc")
            .findFirst(AesKeyModel::class.java)
    }

    /**
     * 根据用户ID或群组ID删除所有密钥
     */
    fun deleteByUserOrGroupId(userOrGroupId: String): Int {
        // Returns the number of rows removed, which is 0 when nothing matched.
        return LitePal.deleteAll(AesKeyModel::class.java, "userOrGroupId = ?", userOrGroupId)
    }

    /**
     * 根据用户ID或群组ID和密钥ID删除密钥
     */
    fun deleteByUserOrGroupIdAndKeyId(userOrGroupId: String, keyId: Long): Int {
        return LitePal.deleteAll(AesKeyModel::class.java,
            "userOrGroupId = ? and keyId = ?", userOrGroupId, keyId.toString())
    }

    /**
     * 根据实体删除
     */
    fun delete(aesKeyModel: AesKeyModel): Int {
        return aesKeyModel.delete()
    }

    /**
     * 获取最新密钥字符串
     */
    fun getLatestAesKeyString(userOrGroupId: String): String? {
        return findLatestByUserOrGroupId(userOrGroupId)?.aesKey
    }

    /**
     * 检查密钥是否存在
     */
    fun exists(userOrGroupId: String, keyId: Long): Boolean {
        return LitePal.isExist(AesKeyModel::class.java, "userOrGroupId = ? and keyId = ?",
            userOrGroupId, keyId.toString())
    }

    /**
     * 根据keyId查询密钥
     */
    fun findByKeyId(keyId: Long): AesKeyModel? {
        // Matches keyId across all users and groups, so if several rows share it, only the first
        // one found is returned.
        return LitePal.where("keyId = ?", keyId.toString())
            .findFirst(AesKeyModel::class.java)
    }

    /**
     * 根据keyId范围查询密钥
     */
    fun findByKeyIdRange(lowerInclusive: Long, upperInclusive: Long): List<AesKeyModel> {
        // Both bounds are inclusive, so 5..8 returns keyIds 5, 6, 7 and 8. If lower is greater
        // than upper, the list is empty. Results are sorted by row id, not by keyId.
        return LitePal.where("keyId >= ? and keyId <= ?", lowerInclusive.toString(), upperInclusive.toString())
            .order("id desc")
            .find(AesKeyModel::class.java)
    }

    /**
     * 根据用户ID或群组ID查询所有密钥（按id降序）
     */
    fun findByUserOrGroupIdOrderByNewest(userOrGroupId: String): List<AesKeyModel> {
        // Row id descending puts the most recently inserted rows first, which is not necessarily
        // the highest keyId.
        return LitePal.where("userOrGroupId = ?", userOrGroupId)
            .order("id desc")
            .find(AesKeyModel::class.java)
    }

    /**
     * 查询所有密钥（按id降序）
     */
    fun findAllOrderByNewest(): List<AesKeyModel> {
        return LitePal.order("id desc").find(AesKeyModel::class.java)
    }


}
