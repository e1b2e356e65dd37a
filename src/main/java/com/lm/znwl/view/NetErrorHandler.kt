/*
 * Generic network-error callback that passes a non-null throwable to ExceptionHandler and discards
 * the result.
 */
package com.lm.znwl.view

import com.galriTor.basepro.net.error.ExceptionHandler

object NetErrorHandler : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        ExceptionHandler.handleException(throwable!!)
    }
}
