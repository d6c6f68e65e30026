package com.lorvidor.flychat.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.lorvidor.dao.AesKeyDao
import com.lorvidor.flychat.model.CipherTextModel
import com.lorvidor.flychat.model.MessagePackageModel
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.asn1.ASN1InputStream
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.asn1.pkcs.RSAPublicKey
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo

object E2EEHelper {
    private const val TAG = "[E2EEHelper]"

    // AndroidKeyStore 提供者名称
    private const val ANDROID_KEYSTORE_PROVIDER = "AndroidKeyStore"

    // 密鑰別名
    const val KEY_ALIAS = "com.chmelon.imapp.chat"
    // keyId 低 12 bit 的遮罩，以及高位時間戳的一個單位（用於第 2 層範圍查表）。
    private const val KEY_ID_RANDOM_MASK = 0xFFFL
    private const val KEY_ID_ONE_MILLIS = KEY_ID_RANDOM_MASK + 1L
    private val keyStore: KeyStore = KeyStore.getInstance(ANDROID_KEYSTORE_PROVIDER).apply { load(null) }

    // 加密演算法
    private const val RSA_TRANSFORMATION = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding"
    const val AES_ALGORITHM = "AES"

    // 金鑰大小 (bits)
    private const val KEY_SIZE = 4096
    private const val AES_KEY_SIZE = 256 // AES 金鑰大小 (bits)

    private const val AES_GCM_TRANSFORMATION = "AES/GCM/NoPadding"
    const val GCM_IV_LENGTH = 12 // 常用長度為 12 位元組
    private const val GCM_TAG_LENGTH = 128 // GCM 認證標籤長度 (bits)

    /**
     * 從 Keystore 中取得 RSA 密鑰對。如果不存在，則生成新的密鑰對並存儲。
     * 會自動處理生成和存取的邏輯。
     * @param keyAlias 密鑰在 Keystore 中的別名。
     * @return 密鑰對，如果取得或生成失敗，返回 null。
     */
    fun getKeyPair(
        keyAlias: String = KEY_ALIAS
    ): KeyPair? {
        return try {
            if (!keyStore.containsAlias(keyAlias)) {
                // 若不存在，生成新的密鑰對並存儲
                generateNewKeyPair(keyAlias)
            } else {
                // 密鑰已存在於 Android Keystore 中
                Log.d(TAG, "密鑰對已存在於 Android Keystore 中，別名: $keyAlias。")
                getExistingKeyPair(keyAlias)
            }
        } catch (e: Exception) {
            Log.e(TAG, "生成密鑰對失敗 by getKeyPair() : ${e.message}")
            e.printStackTrace()
            null
        }
    }

    /**
     * 生成新的 RSA 密鑰對並將其安全地存儲在 Android Keystore 中。
     * @param keyAlias 密鑰在 Keystore 中的別名。
     */
    private fun generateNewKeyPair(
        keyAlias: String = KEY_ALIAS
    ): KeyPair? {
        val kpg = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_RSA,
            ANDROID_KEYSTORE_PROVIDER
        )
        val parameterSpec = KeyGenParameterSpec.Builder(
            keyAlias,
            // 密鑰用途：加密/解密 + 簽名/驗證。
            KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT or
                    KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        ).apply {
            setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
            setKeySize(KEY_SIZE)
            // 使用 OAEP 填充
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
        }.build()
        kpg.initialize(parameterSpec)
        val kp = kpg.generateKeyPair()
        Log.d(TAG, "新的 RSA 密鑰對已在 Android Keystore 中生成，別名: $keyAlias")

        if (kp != null) {
            // 提取公鑰 (私鑰通常受 Keystore 保護，無法直接提取其原始字節)
            val publicKey: PublicKey = kp.public
            val publicKeyEncoded = publicKey.encoded
            val format: String = publicKey.format
            val base64PublicKey = Base64.encodeToString(publicKeyEncoded, Base64.NO_WRAP) // 推薦使用 NO_WRAP 以避免換行符

            Log.d(TAG, "\n--- 公鑰 ---")
            Log.d(TAG, "格式 (Format)    : $format") // 通常是 "X.509"
            Log.d(TAG, "算法 (Algorithm) : ${publicKey.algorithm}") // "RSA"
            Log.d(TAG, "Base64 編碼      : $base64PublicKey")

            // 提取私鑰的資訊 (但無法提取原始私鑰字節)
            val privateKey: PrivateKey = kp.private
            val privateKeyAlgorithm: String = privateKey.algorithm
            // 無法直接獲取私鑰的編碼字節或格式，因為它存儲在安全硬體中

            Log.d(TAG, "\n--- 私鑰 (Keystore 管理) ---")
            Log.d(TAG, "算法 (Algorithm) : $privateKeyAlgorithm") // "RSA"
            Log.d(TAG, "注意: Keystore 中的私鑰的原始字節無法直接訪問。")

        } else {
            Log.d(TAG, "密鑰對生成失敗。")
        }

        return kp
    }

    /**
     * 從 Keystore 中獲取現有的 RSA 密鑰對。
     * @param keyAlias 密鑰在 Keystore 中的別名。
     * @return 現有的密鑰對，如果不存在或取得失敗則返回 null。
     */
    private fun getExistingKeyPair(
        keyAlias: String = KEY_ALIAS
    ): KeyPair? {
        return try {
            if (keyStore.containsAlias(keyAlias)) {
                val entry = keyStore.getEntry(keyAlias, null)
                    as? KeyStore.PrivateKeyEntry
                if (entry != null) {
                    val publicKey = entry.certificate.publicKey
                    val publicKeyEncoded = publicKey.encoded
                    Log.d(TAG, "已存在的公鑰 byte 長度: ${publicKeyEncoded.size}")
                    val base64 = Base64.encodeToString(publicKeyEncoded, Base64.NO_WRAP)
                    Log.d(TAG, "已存在的公鑰 Base64: $base64")
                    Log.d(TAG, "已存在的公鑰 Base64 長度: ${base64.length}")
                    val privateKey = entry.privateKey
                    KeyPair(publicKey, privateKey)
                } else {
                    Log.d(TAG, "無法從 Keystore 中獲取密鑰條目，別名: $keyAlias")
                    null
                }
            } else {
                Log.d(TAG, "Keystore 中不存在別名為 $keyAlias 的密鑰")
                null
            }
        } catch (e: Exception) {
            Log.e(TAG, "生成密鑰對失敗 by getExistingKeyPair() : ${e.message}")
            e.printStackTrace()
            null
        }
    }

    /**
     * 從 Keystore 中刪除指定別名的密鑰。
     * @param keyAlias 要刪除的密鑰的別名。
     */
    fun deleteKey(
        keyAlias: String? = KEY_ALIAS
    ) {
        try {
            if (keyStore.containsAlias(keyAlias)) {
                keyStore.deleteEntry(keyAlias)
                Log.d(TAG, "已從 Keystore 中刪除密鑰，別名: $keyAlias")
            }
        } catch (e: Exception) {
            Log.d(TAG, "刪除密鑰失敗: ${e.message}")
            e.printStackTrace()
        }
    }

    // --- AES 密鑰生成 ---
    /**
     * 生成一個新的 AES 密鑰。
     * @return 生成的 SecretKey。
     */
    fun generateAESKey(): SecretKey {
        val keyGenerator = KeyGenerator.getInstance(AES_ALGORITHM)
        keyGenerator.init(AES_KEY_SIZE) // 使用 AES 256 位元
        return keyGenerator.generateKey()
    }

    // --- RSA 加密與解密 ---
    /**
     * 使用公鑰加密資料。
     * @param data 要加密的資料。
     * @param publicKey 用於加密的公鑰。
     * @return 加密後的資料。
     */
    fun rsaEncrypt(data: ByteArray?, publicKey: PublicKey?): ByteArray {
        val cipher = Cipher.getInstance(RSA_TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return cipher.doFinal(data)
    }

    /**
     * 使用私鑰解密資料。
     * 使用 OAEPParameterSpec 明確指定 SHA-1 摘要和 MGF1 參數。
     *
     * @param data 要解密的資料。
     * @param privateKey 用於解密的 RSA 私钥。
     * @return 解密後的資料。
     */
    fun rsaDecrypt(data: ByteArray?, privateKey: PrivateKey?): ByteArray {
        val oaepSpec = OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
        val cipher = Cipher.getInstance(RSA_TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, privateKey, oaepSpec)
        return cipher.doFinal(data)
    }

    // --- AES 加密與解密 (GCM 模式) ---
    /**
     * 使用 AES 金鑰加密資料 (AES/GCM/NoPadding)。
     * @param plainText 要加密的文字。
     * @param aesKey 用於加密的 AES 金鑰。
     * @return 包含 Base64 編碼的初始化向量 (IV) 和加密資料的 Pair。
     */
    fun aesEncrypt(plainText: String?, aesKey: SecretKey?): Pair<String, String> {
        // 隨機生成 IV (初始化向量)，GCM 模式推薦使用 12 位元組
        val iv = ByteArray(GCM_IV_LENGTH)
        SecureRandom().nextBytes(iv)
        Log.d(TAG, "iv 原始     : $iv")
        Log.d(TAG, "iv Base64     : ${Base64.encodeToString(iv, Base64.NO_WRAP)}")

        val cipher = Cipher.getInstance(AES_GCM_TRANSFORMATION)
        val spec = GCMParameterSpec(GCM_TAG_LENGTH, iv)
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, spec)
        val data = plainText?.toByteArray()
        val encryptedData = cipher.doFinal(data) // 返回 密文 + 認證標籤
        return Base64.encodeToString(iv, Base64.NO_WRAP) to Base64.encodeToString(encryptedData, Base64.NO_WRAP)
    }

    /**
     * 使用 AES 金鑰解密資料 (AES/GCM/NoPadding)。
     * @param iv 初始化向量。
     * @param text 要解密的資料。
     * @param aesKey 用於解密的 AES 金鑰。
     * @return 解密後的資料。
     */
    fun aesDecrypt(iv: ByteArray?, text: ByteArray?, aesKey: SecretKey?): String {
        val cipher = Cipher.getInstance(AES_GCM_TRANSFORMATION)
        val spec = GCMParameterSpec(GCM_TAG_LENGTH, iv)
        cipher.init(Cipher.DECRYPT_MODE, aesKey, spec)
        return String(cipher.doFinal(text))
    }

    /**
     * 解析 iOS 的 Base64 編碼的公鑰字符串，並將其轉換為 Android PublicKey 物件。
     *
     * @param base64Key iOS 提供的 Base64 編碼的公鑰字符串。
     * @return 轉換後的 PublicKey 物件。
     * @throws Exception 如果解析或生成密鑰失敗。
     */
    fun parseIOSPublicKey(base64Key: String): PublicKey {
        val decodedKeyBytes = Base64.decode(base64Key, Base64.DEFAULT)

        // 解析 ASN.1 DER 格式的 PKCS#1 公鑰
        val rsaPublicKeyStructure = RSAPublicKey.getInstance(ASN1Sequence.fromByteArray(decodedKeyBytes))

        // 將 PKCS#1 結構封裝成 SPKI 結構 (X509EncodedKeySpec 需要的格式)
        val algorithmIdentifier = AlgorithmIdentifier(
            ASN1ObjectIdentifier("1.2.840.113549.1.1.1"), // RSA 的標準 OID
            org.bouncycastle.asn1.DERNull.INSTANCE // 參數通常為 NULL
        )
        val subjectPublicKeyInfo = SubjectPublicKeyInfo(algorithmIdentifier, rsaPublicKeyStructure)
        val x509EncodedKeySpec = X509EncodedKeySpec(subjectPublicKeyInfo.encoded)

        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(x509EncodedKeySpec)
    }

    /**
     * 將 Base64 編碼的公鑰字串轉換為 PublicKey 對象。
     *
     * @param base64PublicKey 公鑰，以 Base64 編碼。
     * @return 解碼後的 PublicKey 對象；如果發生錯誤，則為 null。
     */
    fun getPublicKeyFromBase64(base64PublicKey: String?): PublicKey? {
        // 輸入檢查，避免空字串或 null
        if (base64PublicKey.isNullOrEmpty()) {
            Log.e(TAG, "Base64 公鑰字串為空")
            return null
        }
        return try {
            val publicKeyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(publicKeyBytes)
            val keyFactory = KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA)
            keyFactory.generatePublic(keySpec)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "Base64 解碼公鑰失敗: ${e.message}", e)
            null
        } catch (e: NoSuchAlgorithmException) {
            Log.e(TAG, "無效的加密演算法: RSA, ${e.message}", e)
            null
        } catch (e: InvalidKeySpecException) {
            Log.e(TAG, "無效的金鑰規範 (通常表示金鑰數據格式不正確或與演算法不匹配): ${e.message}", e)
            // 輸出解碼前的 base64PublicKey，以輔助排查
            Log.d(TAG, "  輸入的 Base64 公鑰: $base64PublicKey")
            null
        } catch (e: Exception) {
            Log.e(TAG, "將 Base64 轉換為 PublicKey 時發生未知錯誤: ${e.message}", e)
            null
        }
    }

    /**
     * 將一個 Base64 編碼的字串轉換回一個 AES SecretKey 物件。
     *
     * @param base64EncodedKey 由 SecretKey 的 .encoded 部分編碼得到的 Base64 字串。
     * @return 解碼並封裝成的 SecretKey 物件。
     * @throws IllegalArgumentException 如果輸入的不是一個合法的 Base64 字串。
     */
    fun base64ToSecretKey(base64EncodedKey: String): SecretKey {
        try {
            // 1. 使用 Base64 解碼器，將字串轉換為原始的 byte 陣列。
            //    Base64.DEFAULT 是最常用的標準設定。
            val keyBytes = Base64.decode(base64EncodedKey, Base64.DEFAULT)

            // 2. 使用 Java Cryptography Architecture (JCA) 提供的 SecretKeySpec，
            //    將原始的 byte 陣列「包裝」成一個標準的 SecretKey 物件。
            //    參數:
            //    - keyBytes: 包含金鑰原始資料的陣列。
            //    - KeyProperties.KEY_ALGORITHM_AES: 明確指定這是 AES 演算法的金鑰，
            //      這對於要求特定演算法的密碼學操作（如 Cipher.init）至關重要。
            return SecretKeySpec(keyBytes, KeyProperties.KEY_ALGORITHM_AES)

        } catch (e: IllegalArgumentException) {
            // 如果輸入的字串格式錯誤，處理可能的異常。
            throw IllegalArgumentException("無效的 Base64 編碼金鑰字符串。", e)
        }
    }

    /**
     * 讀取是否需要解密。
     *   1. 若 ciphertext 不是合法 CipherTextModel JSON（例如舊版明文訊息），原样返回。
     *   2. 否则依 keyId 三層查表找到 AES key（先精確命中、再時間戳接住、再最近一把），取回後先 base64 解碼、
     *      再依 [12 byte IV | AES/GCM ciphertext + 16 byte tag] 切段後解密。
     *   3. base64 非法或封包過短時丟 IllegalStateException；三層查表全失敗時丟 [MissingAesKeyException]。
     */
    @JvmOverloads
    fun parseReceiveMessage(
        ciphertext: String,
        userOrGroupId: String? = null
    ): String {
        val cipherTextModel = parseCipherTextOrNull(ciphertext) ?: return ciphertext
        val combined = try {
            Base64.decode(cipherTextModel.text, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            throw IllegalStateException(
                "decrypt fail: text 非合法 base64, keyId=${cipherTextModel.keyId}",
                e
            )
        }
        val (iv, ciphertextWithTag) = splitIvAndCiphertext(combined, GCM_IV_LENGTH)
            ?: throw IllegalStateException(
                "decrypt fail: 封包僅 ${combined.size} bytes，不足以取出 iv, keyId=${cipherTextModel.keyId}"
            )

        val tried = HashSet<Long>()

        // 第 1 层：精确查 keyId
        AesKeyDao.findByKeyId(cipherTextModel.keyId)?.let { row ->
            tried.add(row.keyId)
            decryptOrNull(iv, ciphertextWithTag, row.aesKey)?.let { return it }
            // DAO 命中但解密失敗：交由下一層試。
            Log.w(
                TAG,
                "decrypt: keyId=${cipherTextModel.keyId} 精確命中但 AES-GCM 驗證失敗，改走退路"
            )
        }

        // 第 2 層：以 keyId 高位時間戳前後各一個單位的範圍查表
        val lower = (cipherTextModel.keyId and KEY_ID_RANDOM_MASK.inv()) - KEY_ID_ONE_MILLIS
        val upper = (cipherTextModel.keyId or KEY_ID_RANDOM_MASK) + KEY_ID_ONE_MILLIS
        AesKeyDao.findByKeyIdRange(lower, upper).forEach { row ->
            if (tried.add(row.keyId)) {
                decryptOrNull(iv, ciphertextWithTag, row.aesKey)?.let { plain ->
                    Log.w(
                        TAG,
                        "decrypt: keyId=${cipherTextModel.keyId} 第 1 層未中，由第 2 層時間戳接住（實際 keyId=${row.keyId}）"
                    )
                    return plain
                }
            }
        }

        // 第 3 層：按最新排序逐一試解。
        // 有 userOrGroupId 時只試該 session 的金鑰；null、空白或 "0" 時試全表。
        val fallbackRows = if (userOrGroupId.isNullOrBlank() || userOrGroupId == "0") {
            AesKeyDao.findAllOrderByNewest()
        } else {
            AesKeyDao.findByUserOrGroupIdOrderByNewest(userOrGroupId)
        }
        for (row in fallbackRows) {
            if (tried.add(row.keyId)) {
                decryptOrNull(iv, ciphertextWithTag, row.aesKey)?.let { plain ->
                    Log.w(
                        TAG,
                        "decrypt: keyId=${cipherTextModel.keyId} 前兩層未中，由第 3 層逐一試解接住（實際 keyId=${row.keyId}）"
                    )
                    return plain
                }
            }
        }

        // 三層皆失敗：丟出例外讓呼叫端得知無可用金鑰。
        throw MissingAesKeyException(cipherTextModel.keyId, userOrGroupId, tried.size)
    }

    /**
     * 無法解密時丟的例外，承帶 keyId 與試過的候選數，方便呼叫端記錄。
     *
     * @property userOrGroupId 丟出時帶入的 session id（若無則為 null）。
     */
    class MissingAesKeyException(
        val keyId: Long,
        val userOrGroupId: String?,
        triedCount: Int
    ) : IllegalStateException(
        "decrypt fail: 三層查表皆失敗 keyId=$keyId session=$userOrGroupId 已試 $triedCount 把金鑰"
    )

    private fun decryptOrNull(
        iv: ByteArray,
        ciphertextWithTag: ByteArray,
        base64AesKey: String?
    ): String? {
        if (base64AesKey.isNullOrEmpty()) return null
        return try {
            val aesKey = SecretKeySpec(
                Base64.decode(base64AesKey, Base64.DEFAULT),
                KeyProperties.KEY_ALGORITHM_AES
            )
            aesDecrypt(iv, ciphertextWithTag, aesKey)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * 解析收到的訊息，如果訊息是 JSON 格式且含有效的 text 與 keyId，則解析並返回。
     * @param text 原始訊息。
     * @return 解析後的訊息；不符合時返回 null。
     *
     */
    fun parseCipherTextOrNull(text: String?): CipherTextModel? {
        if (text.isNullOrEmpty()) return null
        if (!text.trimStart().startsWith("{")) return null
        return try {
            val parsed = Gson().fromJson(text, CipherTextModel::class.java)
            if (parsed != null && !parsed.text.isNullOrEmpty() && parsed.keyId > 0L) parsed else null
        } catch (_: Exception) {
            null
        }
    }

    /**
     * 將一個組合的ByteArray分割回一個initialization vector (IV)和一個ciphertext/ a combined ciphertext/tag ByteArray。
     * 這通常與解析AES加密數據一起使用，Initialization vector (IV)通常存儲在ciphertext的前面 (例如，GCM模式)。
     *
     * @param combinedData 組合initialization vector (IV)和ciphertext的ByteArray。
     * @param ivLength 預期單獨的IV長度(以bytes為單位)。這對於分割ByteArray是必需的。
     * 常見的長度包括AES/GCM的12和AES/CBC的16。
     * @return 一個Pair，其中第一個元素是initialization vector (IV)，第二個元素是ciphertext/tag ByteArray。
     * 如果`ivLength`非正數或`combinedData`的長度小於`ivLength`，則返回null。
     *
     */
    fun splitIvAndCiphertext(
        combinedData: ByteArray,
        ivLength: Int
    ): Pair<ByteArray, ByteArray>? {
        // 1. 輸入驗證
        if (ivLength <= 0) {
            Log.e(TAG, "IV length must be positive. Received: $ivLength")
            return null
        }

        if (combinedData.size < ivLength) {
            Log.e(TAG, "Combined data length (${combinedData.size}) is less than IV length ($ivLength). Cannot split.")
            return null
        }

        // 2. 分割 IV 和密文
        try {
            // 從 combinedData 的開頭複製 `ivLength` 個位元組作為 IV。
            val iv = combinedData.copyOfRange(0, ivLength)

            // 從 `ivLength` 之後到 combinedData 結束的部分，作為實際的密文。
            val ciphertext = combinedData.copyOfRange(ivLength, combinedData.size)

            return Pair(iv, ciphertext)

        } catch (e: Exception) {
            // 捕獲可能的其他異常，儘管索引錯誤已經被前面的檢查涵蓋。
            Log.e(TAG, "Error splitting IV and Ciphertext: ${e.message}", e)
            return null
        }
    }

    /**
     * 生成消息包。
     * @param keyWithDeviceList 金鑰與裝置列表。
     * @param iv Base64 編碼的初始化向量。
     * @param content Base64 編碼的密文。
     * @return 生成的消息包Json。
     */
    fun messagePackage(
        keyWithDeviceList: MutableList<KeyWithDeviceModel>,
        iv: String,
        content: String,
    ): String {
        val text = iv + content
        val messagePackageModel = MessagePackageModel(
            content = text,
            keyWithDeviceList = keyWithDeviceList
        )
        return Gson().toJson(messagePackageModel)
    }

    /**
     * 將 DER 格式的 X.509 SubjectPublicKeyInfo 編碼封裝公鑰添加 ASN1序列化
     * 檢查其結構來判斷它更像是一個 PKCS#1 或 X.509/SPKI 編碼。
     *
     * @param decodedKeyBytes Base64 解碼後的公鑰字節數組。
     * @return 如果符合 X.509/SPKI 編碼的結構則返回 true，否則返回 false。
     */
    fun isLikelySpkiByStructure(decodedKeyBytes: ByteArray): Boolean {
        return try {
            val asn1InputStream = ASN1InputStream(decodedKeyBytes)
            val parsedObject = asn1InputStream.readObject()
            asn1InputStream.close()

            if (parsedObject is ASN1Sequence) {
                val sequence = parsedObject
                if (sequence.size() == 2) {
                    val firstElement = sequence.getObjectAt(0)
                    val secondElement = sequence.getObjectAt(1)
                    // X.509/SPKI 的第一個元素是 AlgorithmIdentifier，第二個是 BIT STRING
                    AlgorithmIdentifier.getInstance(firstElement)
                    secondElement is DERBitString
                } else {
                    false
                }
            } else {
                false
            }
        } catch (_: Exception) {
            // 解析錯誤，可能不是合法的 ASN.1 或是 X.509/SPKI 格式
            false
        }
    }

    /**
     * 將 DER 格式的 PKCS#1 RSAPublicKey 編碼封裝公鑰添加 ASN1序列化
     * 檢查其結構來判斷它更像是一個 PKCS#1 或 X.509/SPKI 編碼。
     *
     * @param decodedKeyBytes Base64 解碼後的公鑰字節數組。
     * @return 如果符合 PKCS#1全封包的結構則返回 true，否則返回 false。
     */
    fun isLikelyPkcs1ByStructure(decodedKeyBytes: ByteArray): Boolean {
        return try {
            val asn1InputStream = ASN1InputStream(decodedKeyBytes)
            val parsedObject = asn1InputStream.readObject()
            asn1InputStream.close()

            if (parsedObject is ASN1Sequence) {
                val sequence = parsedObject
                if (sequence.size() == 2) {
                    // RSAPublicKey 由 modulus 與 publicExponent 組成，結構不符時 getInstance 會拋出
                    RSAPublicKey.getInstance(sequence)
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } catch (e: Exception) {
            // 解析錯誤，可能不是合法的 ASN.1 或是 PKCS#1 格式
            false
        }
    }

}
