package com.lm.znwl.commons.util

/**
 * Base64 text of bytes and back, in the form Tools calls it (no line breaks).
 */
object Base64 {
    fun encode(data: ByteArray?): String =
        android.util.Base64.encodeToString(data ?: ByteArray(0), android.util.Base64.NO_WRAP)

    fun decode(text: String?): ByteArray? = android.util.Base64.decode(text, android.util.Base64.NO_WRAP)
}
