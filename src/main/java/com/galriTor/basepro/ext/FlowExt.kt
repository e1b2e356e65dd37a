/*
 * Wraps a suspend request that returns a BaseResponse in a one-shot cold flow and collects it in
 * the scope of an activity, fragment, dialog fragment or view model. launchFlow is the shared
 * core: the request runs on Dispatchers.IO, and the loading callback gets true before it and false
 * after it. Each launchCollect variant launches launchFlow in its owner's scope and passes every
 * response to parseData with the caller's RequestBuilder block.
 */
package com.galriTor.basepro.ext

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.net.response.RequestBuilder
import com.galriTor.basepro.net.response.parseData
import com.galriTor.basepro.view.BaseActivity
import com.galriTor.basepro.view.BaseFragment
import com.galriTor.basepro.viewmodel.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 *  desc   :  Flow请求的简易封装
 */

fun <T> launchFlow(
    reqBlock: suspend () -> BaseResponse<T>,
    showLoading: ((Boolean) -> Unit)? = null
): Flow<BaseResponse<T>> {
    // The flow is cold, so reqBlock runs once per collection. flowOn moves only this builder to
    // IO, while onStart and onCompletion stay on the collector's dispatcher.
    return flow {
        emit(reqBlock())
    }.flowOn(Dispatchers.IO)
        .onStart { showLoading?.invoke(true) }
        .onCompletion {
            // onCompletion fires on normal end, on an exception from reqBlock and on cancellation,
            // so loading is switched off in each case. The exception is not caught here and still
            // reaches the collector.
            showLoading?.invoke(false)
        }
}

fun <T> BaseActivity.launchCollect(
    isShowLoading: ((Boolean) -> Unit)? = null,
    reqBlock: suspend () -> BaseResponse<T>,
    listener: RequestBuilder<T>.() -> Unit
) {
    lifecycleScope.launch {
        launchFlow(reqBlock, isShowLoading)
            .collect { response ->
                parseData(response, listener)
            }
    }
}

/**
 * async returns a Deferred that completes once the response has gone through parseData. A failed
 * request surfaces when it is awaited.
 */
fun <T> BaseActivity.launchCollectForResult(
    isShowLoading: ((Boolean) -> Unit)? = null,
    reqBlock: suspend () -> BaseResponse<T>,
    listener: RequestBuilder<T>.() -> Unit
) = lifecycleScope.async {
    launchFlow(reqBlock, isShowLoading)
        .collect { response ->
            parseData(response, listener)
        }
}

fun <T> BaseFragment.launchCollect(
    isShowLoading: ((Boolean) -> Unit)? = null,
    reqBlock: suspend () -> BaseResponse<T>,
    listener: RequestBuilder<T>.() -> Unit
) {
    lifecycleScope.launch {
        launchFlow(reqBlock, isShowLoading)
            .collect { response ->
                parseData(response, listener)
            }
    }
}

fun <T> BaseViewModel.launchCollect(
    showLoading: ((Boolean) -> Unit)? = null,
    requestBlock: suspend () -> BaseResponse<T>,
    listenerBuilder: RequestBuilder<T>.() -> Unit
) {
    this.viewModelScope.launch {
        launchFlow(requestBlock, showLoading)
            .collect { response ->
                parseData(response, listenerBuilder)
            }
    }
}

fun BaseActivity.launchWithCollectIn(
    requestBlock: suspend () -> Unit,
    isShowLoading: ((Boolean) -> Unit)?
) {
    lifecycleScope.launch {
        // There is no flowOn here, so requestBlock runs on lifecycleScope's main dispatcher.
        flow {
            requestBlock()
            emit(Unit)
        }.onStart { isShowLoading?.invoke(true) }
            .onCompletion { isShowLoading?.invoke(false) }
            .collect()
    }
}

fun BaseFragment.launchWithCollectIn(
    requestBlock: suspend () -> Unit,
    isShowLoading: ((Boolean) -> Unit)?
) {
    lifecycleScope.launch {
        flow {
            requestBlock()
            emit(Unit)
        }.onStart { isShowLoading?.invoke(true) }
            .onCompletion { isShowLoading?.invoke(false) }
            .collect()
    }
}


fun <T> Flow<BaseResponse<T>>.collectIn(
    lifecycleOwner: LifecycleOwner,
    minActivityState: Lifecycle.State = Lifecycle.State.STARTED,
    listenerBuilder: RequestBuilder<T>.() -> Unit
) = lifecycleOwner.lifecycleScope.launch {
    // flowWithLifecycle stops collecting below minActivityState and restarts on return. With a
    // flow from launchFlow, each restart sends the request again.
    flowWithLifecycle(lifecycleOwner.lifecycle, minActivityState)
        .collect { response ->
            parseData(response, listenerBuilder)
        }
}

fun <T> DialogFragment.launchCollect(
    isShowLoading: ((Boolean) -> Unit)? = null,
    reqBlock: suspend () -> BaseResponse<T>,
    listener: RequestBuilder<T>.() -> Unit
) {
    lifecycleScope.launch {
        launchFlow(reqBlock, isShowLoading)
            .collect { response ->
                parseData(response, listener)
            }
    }
}
