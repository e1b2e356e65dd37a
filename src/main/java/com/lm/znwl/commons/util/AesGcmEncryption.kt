/*
 * Encrypts a UTF-8 string with AES-GCM under a fixed built-in key and returns Base64 (no line
 * wraps) of a fresh 12-byte IV followed by the ciphertext with its tag. Decrypt reverses this by
 * taking the first 12 bytes as the IV and the rest as ciphertext plus tag. The two methods share
 * only the constants, so the IV length, tag length and byte layout must stay the same in both. Any
 * failure, including a wrong key or altered data, is thrown to the caller.
 */
package com.lm.znwl.commons.util

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesGcmEncryption {

    private const val ALGORITHM = "AES/GCM/NoPadding"
    private const val TAG_LENGTH = 16 // 128 bits
    private const val IV_LENGTH = 12  // 12 bytes is recommended for GCM
    private const val SECRET_KEY = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER"
    /**
     * 加密数据
     * @param plaintext 明文字符串
     * @return 加密数据（Base64编码）
     */
    @Throws(Exception::class)
    fun encrypt(plaintext: String): String {
        // 生成随机IV
        val iv = ByteArray(IV_LENGTH)
        // A new random IV is needed on each call because GCM must not reuse an IV under the same
        // key.
        SecureRandom().nextBytes(iv)

        // 密钥处理
        val keySpec = SecretKeySpec(SECRET_KEY.toByteArray(StandardCharsets.UTF_8), "AES")

        // 初始化加密器
        val cipher = Cipher.getInstance(ALGORITHM)
        // The GCM spec takes the tag length in bits: 16 × 8 = 128.
        val gcmParameterSpec = GCMParameterSpec(TAG_LENGTH * 8, iv)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, gcmParameterSpec)

        // 加密
        val plaintextBytes = plaintext.toByteArray(StandardCharsets.UTF_8)
        // doFinal appends the 16-byte tag, so a 5-byte plaintext gives 21 bytes and a packed array
        // of 33 bytes.
        val ciphertext = cipher.doFinal(plaintextBytes)

        // 组合IV + 密文
        val encryptedData = ByteArray(iv.size + ciphertext.size)
        System.arraycopy(iv, 0, encryptedData, 0, iv.size)
        System.arraycopy(ciphertext, 0, encryptedData, iv.size, ciphertext.size)

        // 返回Base64编码结果
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP)
    }

    /**
     * 解密数据
     * @param encryptedData 加密数据（Base64编码）
     * @return 明文字符串
     */
    @Throws(Exception::class)
    fun decrypt(encryptedData: String?): String {
        // 解码Base64
        val encryptedBytes = Base64.decode(encryptedData, Base64.NO_WRAP)

        // 提取IV和密文
        val iv = ByteArray(IV_LENGTH)
        // Input shorter than 12 bytes makes arraycopy throw, and input under 28 bytes leaves no
        // room for the tag, so doFinal fails.
        System.arraycopy(encryptedBytes, 0, iv, 0, iv.size)
        val ciphertext = ByteArray(encryptedBytes.size - iv.size)
        System.arraycopy(encryptedBytes, iv.size, ciphertext, 0, ciphertext.size)

        // 密钥处理

        val secretKey =  SECRET_KEY
        val keySpec = SecretKeySpec(secretKey.toByteArray(StandardCharsets.UTF_8), "AES")

        // 初始化解密器
        val cipher = Cipher.getInstance(ALGORITHM)
        val gcmParameterSpec = GCMParameterSpec(TAG_LENGTH * 8, iv)
        // doFinal below checks the tag and throws AEADBadTagException if the key, IV or ciphertext
        // do not match.
        cipher.init(Cipher.DECRYPT_MODE, keySpec, gcmParameterSpec)

        // 解密
        val plaintextBytes = cipher.doFinal(ciphertext)

        // 返回明文字符串
        return String(plaintextBytes, StandardCharsets.UTF_8)
    }
}
