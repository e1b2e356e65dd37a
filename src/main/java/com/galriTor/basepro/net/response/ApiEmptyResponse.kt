package com.galriTor.basepro.net.response

/**
 * data 为空时走
 */
class ApiEmptyResponse<T>(val msg: String?) : BaseResponse<T>(message = msg)
