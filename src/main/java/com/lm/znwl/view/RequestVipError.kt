/*
 * Passes errors from the VIP request to ExceptionHandler.handleException.
 */
package com.lm.znwl.view

val RequestVipError: (Throwable) -> Unit = {
        com.galriTor.basepro.net.error.ExceptionHandler.handleException(it)
    }
