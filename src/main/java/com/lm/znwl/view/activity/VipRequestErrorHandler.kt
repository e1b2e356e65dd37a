/*
 * Passes a non-null throwable to ExceptionHandler and discards the result; !! throws on null.
 */
package com.lm.znwl.view.activity

import com.galriTor.basepro.net.error.ExceptionHandler

internal object VipRequestErrorHandler : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        ExceptionHandler.handleException(error!!)
    }
}
