/*
 * Hashes text with MD5 over its UTF-8 bytes and renders the 16-byte digest as 32 lowercase hex
 * chars through encodeHex. convertMD5 is a reversible XOR of each char with 't', so applying it
 * twice returns the input. A missing algorithm or charset is rethrown as IllegalStateException,
 * and main prints a sample hash together with its round trip.
 */
package com.lm.znwl.commons.util

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Encrypt {
    fun md5(text: String): String {
        val messageDigest: MessageDigest
        try {
            messageDigest = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            throw IllegalStateException("System doesn't support MD5 algorithm.")
        }

        try {
            messageDigest!!.update(text.toByteArray(Charset.forName("utf-8")))
        } catch (e: UnsupportedEncodingException) {
            throw IllegalStateException("System doesn't support your  EncodingException.")

        }

        val bytes = messageDigest!!.digest()
        val chars = encodeHex(bytes)

        return String(chars)
    }

    private val DIGITS =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    fun encodeHex(data: ByteArray): CharArray {
        val l = data.size
        // Each byte becomes two hex chars, so the output is twice the input length.
        val out = CharArray(l shl 1)
        // two characters form the hex value.
        var i = 0
        var j = 0
        while (i < l) {
            // The high nibble comes first, then the low one; e.g. byte -85 (0xAB): masking with
            // 0xF0 gives 0xA0, and shifting right by 4 gives 10 -> 'a', while masking with 0x0F
            // gives 11 -> 'b'.
            out[j++] = DIGITS.get(0xF0.and(data[i].toInt()) ushr 4)
            out[j++] = DIGITS.get(0x0F.and(data[i].toInt()))
            i++
        }
        return out
    }

    //每个字符与't'异或，调用两次即还原
    fun convertMD5(inStr: String): String {
        val chars = inStr.toCharArray()
        for (i in chars.indices) {
            // 't' is 0x74, so '0' (0x30) becomes 'D' (0x44), and a second pass restores '0'.
            chars[i] = (chars[i].toInt() xor 't'.toInt()).toChar()
        }
        val s = String(chars)
        return s
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val md5 = Md5Encrypt.md5("admin")
        println(md5 + "__________")
        val convertMD5=convertMD5(convertMD5(md5))
        println(convertMD5)
    }
}
