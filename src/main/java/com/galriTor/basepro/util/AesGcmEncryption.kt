package com.galriTor.basepro.util

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesGcmEncryption {

    // AES-256-GCM parameters
    private const val ALGORITHM = "AES/GCM/NoPadding"
    /**
     * Both encrypt and decrypt split the payload at this offset, so changing it makes existing
     * ciphertexts unreadable.
     */
    private const val IV_LENGTH = 12 // 96 bits for GCM
    private const val TAG_LENGTH = 16 // 128 bits authentication tag

    // Key parts as hex character codes (placeholder values)
    val APICryptoKey1 =
        arrayOf("30", "31", "32", "33", "34", "35", "36", "37")
    val APICryptoKey2 =
        arrayOf("30", "31", "32", "33", "34", "35", "36", "37")
    val APICryptoKey3 =
        arrayOf("30", "31", "32", "33", "34", "35", "36", "37")
    val APICryptoKey4 =
        arrayOf("30", "31", "32", "33", "34", "35", "36", "37")

    /**
     * Encrypt plaintext using AES-256-GCM
     *
     * @param plaintext The text to encrypt
     * @return Base64 encoded string containing IV + encrypted data + auth tag
     */
    fun encrypt(plaintext: String): String {
        // Generate random IV
        val iv = ByteArray(IV_LENGTH)
        // A fresh random IV per call, so the same plaintext encrypts differently each time and an
        // IV is not reused under this key.
        SecureRandom().nextBytes(iv)

        // Generate key from hex strings: convert each part to a character and join
        val SECRET_KEY = (APICryptoKey1 + APICryptoKey2 + APICryptoKey3 + APICryptoKey4)
            .joinToString("") { it.toInt(16).toChar().toString() }
        // Each part entry becomes one character: 4 parts × 8 = 32 characters. This gives a 32-byte
        // AES-256 key only if every code is below 0x80. Otherwise UTF-8 lengthens it and init
        // throws.
        val key: SecretKey = SecretKeySpec(SECRET_KEY.toByteArray(StandardCharsets.UTF_8), "AES")

        // Initialize cipher
        val cipher = Cipher.getInstance(ALGORITHM)
        // GCMParameterSpec takes the tag length in bits: 16 × 8 = 128.
        val gcmSpec = GCMParameterSpec(TAG_LENGTH * 8, iv)
        cipher.init(Cipher.ENCRYPT_MODE, key, gcmSpec)

        // Encrypt
        val encryptedData = cipher.doFinal(plaintext.toByteArray(StandardCharsets.UTF_8))

        // Combine IV + encrypted data (which includes auth tag)
        val result = ByteArray(IV_LENGTH + encryptedData.size)
        System.arraycopy(iv, 0, result, 0, IV_LENGTH)
        // Layout is IV | ciphertext | tag. A 5-byte plaintext gives 12 + 5 + 16 = 33 bytes, which
        // is 44 Base64 characters.
        System.arraycopy(encryptedData, 0, result, IV_LENGTH, encryptedData.size)

        // Return Base64 encoded
        return Base64.encodeToString(result, Base64.NO_WRAP)
    }

    /**
     * Decrypt AES-256-GCM encrypted data
     *
     * @param encryptedData Base64 encoded string containing IV + encrypted data + auth tag
     * @return Decrypted plaintext string
     */
    fun decrypt(encryptedData: String?): String? {
        // Null or empty input returns null rather than throwing.
        if (encryptedData.isNullOrEmpty()) return null

        return try {
            // Decode from Base64
            val combined = Base64.decode(encryptedData, Base64.NO_WRAP)

            // Input shorter than the IV returns null here. Lengths of 12–27 bytes pass this check
            // but fail the tag check in doFinal and return null through the catch.
            if (combined.size < IV_LENGTH) {
                return null
            }

            // Generate key from hex strings: convert each part to a character and join
            val SECRET_KEY = (APICryptoKey1 + APICryptoKey2 + APICryptoKey3 + APICryptoKey4)
                .joinToString("") { it.toInt(16).toChar().toString() }

            // Extract IV and encrypted data
            val iv = ByteArray(IV_LENGTH)
            System.arraycopy(combined, 0, iv, 0, IV_LENGTH)

            val encryptedBytes = ByteArray(combined.size - IV_LENGTH)
            System.arraycopy(combined, IV_LENGTH, encryptedBytes, 0, encryptedBytes.size)

            val key: SecretKey = SecretKeySpec(SECRET_KEY.toByteArray(StandardCharsets.UTF_8), "AES")

            // Initialize cipher
            val cipher = Cipher.getInstance(ALGORITHM)
            val gcmSpec = GCMParameterSpec(TAG_LENGTH * 8, iv)
            cipher.init(Cipher.DECRYPT_MODE, key, gcmSpec)

            // Decrypt
            val decryptedBytes = cipher.doFinal(encryptedBytes)

            String(decryptedBytes, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            // Every failure (bad Base64, wrong key, altered data or tag mismatch) gives the same
            // null, so callers cannot tell them apart.
            null
        }
    }
}
