/*
 * Turns a response into listener callbacks: a lambda configures a RequestBuilder, the response
 * subtype picks the callback, then onComp runs.
 */
@file:JvmName("BaseResponseKt")

package com.galriTor.basepro.net.response

import com.galriTor.basepro.ServiceLocator
import com.galriTor.basepro.util.AppUtil

/**
 * 处理响应数据 Response data
 */
fun <T> BaseResponse<T>.parseData(listenerBuilder: RequestBuilder<T>.() -> Unit) {
    val listener = RequestBuilder<T>()
    listenerBuilder.invoke(listener)
    when (this) {
        // 请求成功
        is ApiSucResponse -> listener.onSucess.invoke(code, msg ?: "", data as T)
        // data 为空时走
        is ApiEmptyResponse -> listener.onEmpty.invoke(msg ?: "")
        // 本地异常回调
        is ApiErrorResponse -> listener.onNetErr.invoke(throwable)
        // http 请求失败回调
        is ApiNetFailResponse -> {
            listener.onNetFail.invoke(code, msg)
            listener.onNetFaiNew.invoke(code, msg)
        }
    }
    // Also runs alone for a plain BaseResponse matching no subtype.
    listener.onComp.invoke()
}

/** The form FlowExt calls: the response and its listener builder. */
@JvmName("parseResponse")
fun <T> parseData(response: BaseResponse<T>, listener: RequestBuilder<T>.() -> Unit) = response.parseData(listener)

/**
 * Does nothing when ServiceLocator has no appService.
 */
fun doSomethingInBasePro() {
    ServiceLocator.appService
        ?.startMainActivity(AppUtil.appContext, "10005")
}
