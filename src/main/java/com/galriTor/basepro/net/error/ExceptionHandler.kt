/*
 * Turns any Throwable thrown during a network call into an ApiException with a code and message,
 * so callers handle a single type. HTTP failures keep their status code, known parse and network
 * exceptions map to fixed ERROR entries, and anything else falls back to a generic code. Only the
 * no-network case shows a toast here, and only when toast logging is enabled.
 */
package com.galriTor.basepro.net.error

import android.net.ParseException
import android.widget.Toast
import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.isToastLogEnabled
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

object ExceptionHandler {

    /**
     * Always returns a new ApiException and never throws; the original throwable is kept as the
     * cause.
     */
    fun handleException(e: Throwable): ApiException {
        val apiException: ApiException
        // The first matching branch wins, so ConnectException, a subclass of SocketException, must
        // stay above the SocketException branch or it would be reported as a timeout.
        when (e) {
            is ApiException -> {
                // Rewraps an existing ApiException, keeping its code and message and chaining the
                // original as cause.
                apiException = ApiException(e.errCode, e.errMsg, e)
                if (apiException.errCode == ERROR.UNLOGIN.code) {

                }
            }
            is NoNetWorkException -> {
                val info = "网络异常，请尝试刷新"
                if (isToastLogEnabled()) {
                    Toast.makeText(AppUtil.appContext, info, Toast.LENGTH_SHORT)
                        .show()
                }
                apiException = ApiException(ERROR.NETWORD_ERROR, e)
            }
            is HttpException -> {
                val httpException = e
                // Listed status codes map to the ERROR entry whose code equals the status; any
                // other status, such as 418, keeps that status code and the HTTP reason message.
                when (httpException.code()) {
                    ERROR.UNAUTHORIZED.code//未授权
                    -> apiException = ApiException(ERROR.UNAUTHORIZED, e)
                    ERROR.FORBIDDEN.code//禁止访问

                    -> apiException = ApiException(ERROR.FORBIDDEN, e)
                    ERROR.NOT_FOUND.code//服务器地址未找到
                    -> apiException = ApiException(ERROR.NOT_FOUND, e)
                    ERROR.REQUEST_TIMEOUT.code//请求超时
                    -> apiException = ApiException(ERROR.REQUEST_TIMEOUT, e)
                    ERROR.GATEWAY_TIMEOUT.code//网关响应超时
                    -> apiException = ApiException(ERROR.GATEWAY_TIMEOUT, e)
                    ERROR.INTERNAL_SERVER_ERROR.code//服务器内部错误
                    -> apiException = ApiException(ERROR.INTERNAL_SERVER_ERROR, e)
                    ERROR.BAD_GATEWAY.code//网关错误
                    -> apiException = ApiException(ERROR.BAD_GATEWAY, e)
                    ERROR.SERVICE_UNAVAILABLE.code//服务不可用
                    -> apiException = ApiException(ERROR.SERVICE_UNAVAILABLE, e)
                    else -> apiException = ApiException(httpException.code(), httpException.message(), httpException)
                }
            }
            is JsonParseException, is JSONException, is ParseException, is MalformedJsonException//均视为解析错误
            -> apiException = ApiException(ERROR.PARSE_ERROR, e)
            is ConnectException -> apiException = ApiException(ERROR.NETWORD_ERROR, e)//网络错误
            is SSLException -> apiException = ApiException(ERROR.SSL_ERROR, e)//证书出错
            is SocketException -> apiException = ApiException(ERROR.TIMEOUT_ERROR, e)
            is SocketTimeoutException -> apiException = ApiException(ERROR.TIMEOUT_ERROR, e)//连接超时
            is UnknownHostException -> apiException = ApiException(ERROR.UNKNOW_HOST, e)//主机地址未知
            else -> if (e.message == null || e.message!!.isEmpty()) {
                // Covers both a null and an empty message, so the result never carries a blank
                // text.
                apiException = ApiException(ERROR.UNKNOWN, e)
            } else {
                // For example, IllegalStateException("boom") becomes ApiException(1000, "boom").
                apiException = ApiException(1000, e.message!!, e)
            }
        }
        return apiException
    }


}
