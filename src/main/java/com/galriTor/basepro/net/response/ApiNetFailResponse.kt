/*
 * Carries an HTTP failure's code and message into BaseResponse.
 */
package com.galriTor.basepro.net.response

data class ApiNetFailResponse<T>(val code: Int, val msg: String?) : BaseResponse<T>(code, msg)
