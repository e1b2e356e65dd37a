package com.galriTor.basepro.net.response

/**
 * 请求成功
 */
data class ApiSucResponse<T>(val code: Int, val msg: String?, val response: T?) : BaseResponse<T>(code, msg, response)
