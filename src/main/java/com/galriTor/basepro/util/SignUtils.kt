/*
 * Produces an HMAC-SHA256 request signature over a timestamp, using a key assembled from four
 * arrays of two-digit hex codes. The arrays and a list of URL prefixes are also exposed through
 * getters for other code to read.
 */
package com.galriTor.basepro.util

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object SignUtils {

    private val APISignKey1 = arrayOf("59", "4F", "55", "52", "5F", "41", "50", "49")
    private val APISignKey2 = arrayOf("5F", "53", "49", "47", "4E", "5F", "4B", "45")
    private val APISignKey3 = arrayOf("59", "5F", "50", "4C", "41", "43", "45", "48")
    private val APISignKey4 = arrayOf("4F", "4C", "44", "45", "52", "5F", "5F", "5F")

    private val NO_DECRYPT_URLS = listOf(
        "https://dashscope.aliyuncs.com"
    )
    fun getAPISignKey1(): Array<String> = APISignKey1
    fun getAPISignKey2(): Array<String> = APISignKey2
    fun getAPISignKey3(): Array<String> = APISignKey3
    fun getAPISignKey4(): Array<String> = APISignKey4

    /**
     * Each hex entry becomes one character, and the 32 characters form the key as UTF-8 bytes. The
     * timestamp's decimal text is the message, and any failure is rethrown as a RuntimeException.
     */
    fun generateSignature(timestamp: Long): String {
        try {
            // 合并 APISignKey1 到 APISignKey4
            val mergedSignKeysHex = (APISignKey1 + APISignKey2 + APISignKey3 + APISignKey4)
                .joinToString("") { it.toInt(16).toChar().toString() } // Hex 转字符并拼接
            val message = timestamp.toString()

            val secretKey = SecretKeySpec(mergedSignKeysHex.toByteArray(), "HmacSHA256")
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(secretKey)
            val hmacBytes = mac.doFinal(message.toByteArray())

            return bytesToHex(hmacBytes)
        } catch (e: Exception) {
            throw RuntimeException("Sign error", e)
        }
    }

    /**
     * %02x on a Byte prints negative values in their unsigned form, so each byte yields exactly
     * two lowercase digits and the 32-byte MAC gives 64 characters.
     */
    private fun bytesToHex(bytes: ByteArray): String {
        val hexString = StringBuilder()
        for (b in bytes) {
            val hex = String.format("%02x", b)
            hexString.append(hex)
        }
        return hexString.toString()
    }
    fun getNO_DECRYPT_URLS(): List<String> = NO_DECRYPT_URLS
}
