package com.galriTor.basepro.net.response

/**
 * 请求异常
 */
data class ApiErrorResponse<T>(val throwable: Throwable) : BaseResponse<T>(error = throwable)
