package com.lm.znwl.commons.photos

import android.util.Base64
import java.io.File

object Base64Utils {

    /**
     * 根据路径将文件转成 Base64 字符串
     * @param filePath 文件路径
     * @return Base64 字符串，失败返回 null
     */
    fun fileToBase64(filePath: String): String? {
        return try {
            val file = File(filePath)
            if (!file.exists()) return null
            // The whole file is read into one byte array sized from file.length() before encoding.
            file.inputStream().use { inputStream ->
                val bytes = ByteArray(file.length().toInt())
                inputStream.read(bytes)
                // NO_WRAP keeps the output on one line with no newline characters.
                Base64.encodeToString(bytes, Base64.NO_WRAP)
            }
        } catch (e: Exception) {
            // Any exception is logged and turned into null, the same result as a missing file.
            e.printStackTrace()
            null
        }
    }

    /**
     * 根据 File 对象将文件转成 Base64 字符串
     * @param file 文件对象
     * @return Base64 字符串，失败返回 null
     */
    fun fileToBase64(file: File): String? {
        return try {
            if (!file.exists()) return null
            file.inputStream().use { inputStream ->
                val bytes = ByteArray(file.length().toInt())
                inputStream.read(bytes)
                Base64.encodeToString(bytes, Base64.NO_WRAP)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 根据扩展名转成带 data:<mime>;base64, 前缀的 Base64
     * @param filePath 文件路径
     * @return 带 MIME 的 Base64 字符串，失败返回 null
     */
    fun fileToBase64WithMime(filePath: String): String? {
        // The extension is lowercased, so "A.JPG" maps to image/jpeg; a path without a dot gives
        // "" and falls to application/octet-stream.
        val ext = filePath.substringAfterLast('.', "").lowercase()
        val mime = when (ext) {
            "png" -> "image/png"
            "jpg", "jpeg" -> "image/jpeg"
            "gif" -> "image/gif"
            "webp" -> "image/webp"
            "pdf" -> "application/pdf"
            else -> "application/octet-stream"
        }
        val base64 = fileToBase64(filePath)
        // A null from encoding passes through, so a bare prefix is never returned.
        return base64?.let { "data:$mime;base64,$it" }
    }
}
