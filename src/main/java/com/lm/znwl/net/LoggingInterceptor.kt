/*
 * Logs each request's URL before passing it down the OkHttp chain, then logs the response code and
 * returns the response unchanged.
 */
package com.lm.znwl.net

import com.galriTor.basepro.util.LogUtil
import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        LogUtil.e("SSE请求 URL: ${request.url}")

        val response = chain.proceed(request)
        LogUtil.e("SSE响应码: ${response.code}")

        return response
    }
}
