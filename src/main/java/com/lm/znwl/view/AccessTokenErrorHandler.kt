/*
 * Turns a failed request's Throwable into an error object through ExceptionHandler, logs its
 * message and code, and shows the fragment's rlError view.
 */
package com.lm.znwl.view

import android.view.View
import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.util.LogUtil

private class AccessTokenErrorHandler(
    private val fragment: AiDialogFragment,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val apiException = ExceptionHandler.handleException(it)
        LogUtil.e("首页的首页的Token" + apiException.errMsg + apiException.errCode)
        fragment.binding.rlError.visibility = View.VISIBLE

    }
}
