/*
 * Runs a suspending request and maps its result onto BaseResponse subtypes. A thrown exception
 * becomes ApiErrorResponse, and a non-200 status becomes ApiNetFailResponse. A 200 status carrying
 * data or output becomes ApiSucResponse, and a 200 status with neither becomes ApiEmptyResponse.
 */
package com.galriTor.basepro.repository

import com.galriTor.basepro.net.response.ApiEmptyResponse
import com.galriTor.basepro.net.response.ApiErrorResponse
import com.galriTor.basepro.net.response.ApiNetFailResponse
import com.galriTor.basepro.net.response.ApiSucResponse
import com.galriTor.basepro.net.response.BaseResponse

open class BaseRepository {

    /**
     * The returns inside onSuccess and onFailure leave requestResponse itself, so whichever
     * callback fires first supplies the result.
     */
    suspend fun <T> requestResponse(requestCall: suspend () -> BaseResponse<T>): BaseResponse<T> {
        return runCatching {
                requestCall()
            }.onSuccess {
                return handleHttpSuc(it)
            }.onFailure {
                return handleHttpError(it)
            }.getOrElse {
                return ApiEmptyResponse("Empty")
            }
    }

    private fun <T> handleHttpError(throwable: Throwable): ApiErrorResponse<T> {
        return ApiErrorResponse(throwable)
    }

    private fun <T> handleHttpSuc(data: BaseResponse<T>): BaseResponse<T> {
        // Only exactly 200 counts as success. For example, status 404 with message "x" yields
        // ApiNetFailResponse(404, "x").
        if (data.status == 200) {
            return getHttpSucRes(data)
        } else {
            return ApiNetFailResponse(data.status, data.message)
        }
    }

    private fun <T> getHttpSucRes(res: BaseResponse<T>): BaseResponse<T> {
        // data takes precedence: output is consulted only when data is null.
        when {
            res.data != null -> {
                return ApiSucResponse<T>(res.status, res.message, res.data!!)
            }
            res.output != null -> {
                return ApiSucResponse<T>(res.status, res.message, res.output!!)
            }
            else -> {
                return ApiEmptyResponse("解析响应失败:")
            }
        }
    }
}
