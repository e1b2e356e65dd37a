/*
 * Logs each request and its response, then decrypts text responses before they reach the rest of
 * the client. Request parameters are logged first, and the call is passed on with chain.proceed.
 * Then the URL, method, status, headers and elapsed time are logged. Bodies whose subtype is json,
 * xml, plain or html are read in full and decrypted unless the URL matches a no-decrypt entry.
 * They are then returned in a rebuilt response, and every other response passes through unchanged.
 */
package com.galriTor.basepro.net.interceptor

import android.util.Log
import com.galriTor.basepro.util.AesGcmEncryption
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SignUtils
import com.google.gson.Gson
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

class ResponseInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val t1 = System.nanoTime()

        val method = request.method
        // Only POST and PUT log the body; other methods log the URL query string, which is null
        // when there is none.
        if (method == "POST" || method == "PUT") {
            val requestBody = request.body
            var params = "null"
            params = if (requestBody != null) {
                val buffer = Buffer()
                // Writes a copy of the body into a local buffer for logging; the request sent on
                // is unchanged.
                requestBody.writeTo(buffer)
                val charset = Charset.forName("UTF-8")
                buffer.readString(charset!!) ?: "null"
            } else {
                "null"
            }
            LogUtil.e("请求参数： ${method}请求参数: $params")
        } else {
            LogUtil.e("请求参数：" + request.url.query)
        }

        // Must run before the response logging and timing below, since it performs the actual call
        // down the chain.
        val response = chain.proceed(request)

        val t2 = System.nanoTime()
        LogUtil.eee("TTT请求 URL: " + request.url)
        LogUtil.eee("TTT请求方法: " + request.method)
        LogUtil.eee("TTT响应代码: " + response.code)
        LogUtil.eee("TTT响应代码headers: " + response.headers)

        // Nanoseconds to whole milliseconds by integer division, e.g. 250,400,000 ns gives 250 ms.
        val timeSpan = (t2 - t1) / 1000000
        LogUtil.eee("TTT请求耗时: $timeSpan" + "ms")


        val t3 = System.nanoTime()

        val responseBody = response.body!!

        val contentLength = responseBody.contentLength()
        val contentType = responseBody.contentType()
        val subtype = if (contentType != null) contentType.subtype else null

        // Checks the subtype only, so "application/json; charset=utf-8" matches through "json",
        // while binary types like image/png skip the reading and decryption.
        if (subtype != null && (subtype!!.contains("json") || subtype!!.contains("xml") || subtype!!.contains("plain") || subtype!!.contains("html"))) {
            // Reading the body consumes its stream, which is why a new body is built and returned
            // below instead of the original response.
            val bodyString = responseBody.string()
            LogUtil.eee("打印原始数据整体 请求地址无加密：" + response.request.url + " 打印原始数据：" + bodyString)
            // 命中免解密地址时跳过解密
            var bAES = false
            // Plain substring match on the full URL, so an entry also matches any longer URL that
            // contains it.
            for (url in SignUtils.getNO_DECRYPT_URLS()) {
                if (response.request.url.toString().contains(url)) {
                    bAES = true
                    break
                }
            }
            val bodyString2 = if (!bAES) AesGcmEncryption.decrypt(bodyString) else bodyString
            LogUtil.eee("打印原始数据整体 请求地址加密：" + response.request.url + " 打印原始数据：" + bodyString2)

            // 新建一个responseBody
            val new_responseBody = ResponseBody.create(contentType, bodyString2.toString())
            val signRequest = response.request
            Log.i(
                javaClass.name,
                "接收响应 " + signRequest.url.toString() + " \n\r " + signRequest.headers.toString() + " " +
                        "\n\r " + Gson().toJson(
                    signRequest.body
                ) + " \n\r " + new_responseBody.toString() + " \n\r " + response.headers.toString()
            )
            // 重构current response
            val builder = response.newBuilder()
            val newResponse = builder.removeHeader("Pragma")
                .removeHeader("Cache-Control") // 清除头信息
                .header("Cache-Control", String.format("public, max-age=%d", 0))
                .body(new_responseBody)
                .build()
            return newResponse
        }

        // Reached only for non-text or untyped bodies, which are returned unread.
        return response
    }
}
