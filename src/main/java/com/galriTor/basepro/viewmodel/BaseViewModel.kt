/*
 * Runs network requests in viewModelScope and turns each BaseResponse into plain data or an error
 * callback. launchUIWithResult starts a Main coroutine, gets the result from safeApiCallWithResult
 * and hands it to successBlock. Errors go through ExceptionHandler, and an unlogin code also sets
 * the shared isLogin to false.
 */
package com.galriTor.basepro.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galriTor.basepro.net.callback.IApiErrorCallback
import com.galriTor.basepro.net.error.ApiException
import com.galriTor.basepro.net.error.ERROR
import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.coroutineContext

open class BaseViewModel : ViewModel() {
    /**
     * Starts true and is only set false here, through postValue.
     */
    val isLogin by lazy { MutableLiveData<Boolean>(true) }

    fun <T> launchUIWithResult(
        responseBlock: suspend () -> BaseResponse<T>?,
        errorCall: IApiErrorCallback?,
        successBlock: (response: T?) -> Unit?
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            val data = safeApiCallWithResult(errorCall, responseBlock)
            // Also runs after a failure, with null, so successBlock must handle a missing result.
            successBlock(data)
        }
    }

    // Runs the request on IO with a 10 s timeout; failures are reported to errorCall and yield null.
    suspend fun <T> safeApiCallWithResult(
        errorCall: IApiErrorCallback?,
        responseBlock: suspend () -> BaseResponse<T>?
    ): T? {
        try {
            val response = withContext(Dispatchers.IO) {
                withTimeout(10000) {
                    responseBlock()
                }
            } ?: return null
            when {
                response.isFailed() -> {
                    // Rethrown so the catch block reports failed responses like any other error.
                    throw ApiException(response.status, response.message ?: "")
                }
                else -> return response.data
            }
        } catch (e: Exception) {
            // A cancelled coroutine rethrows here instead of being reported, while a withTimeout
            // timeout leaves the coroutine active and is reported.
            coroutineContext.ensureActive()
            e.printStackTrace()
            LogUtil.e(e)
            val ex = ExceptionHandler.handleException(e)
            // Login failures go only to onLoginFail, and every other code goes to onError.
            if (ERROR.UNLOGIN.code == ex.errCode) {
                errorCall?.onLoginFail(ex.errCode, ex.errMsg)
                isLogin.postValue(false)
            } else {
                errorCall?.onError(ex.errCode, ex.errMsg)
            }
        }
        return null
    }
}
