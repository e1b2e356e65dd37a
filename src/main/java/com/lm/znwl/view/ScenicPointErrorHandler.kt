/*
 * Passes the Throwable to ExceptionHandler.handleException and discards whatever it returns,
 * logging nothing.
 */
package com.lm.znwl.view

import com.galriTor.basepro.net.error.ExceptionHandler

private object ScenicPointErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        ExceptionHandler.handleException(p1)
    }
}
