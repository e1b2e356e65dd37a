/*
 * Passes any error thrown by the version request to ExceptionHandler.handleException.
 */
package com.lm.znwl.view

val RequestNewestAppVersionError: (Throwable) -> Unit = {
        com.galriTor.basepro.net.error.ExceptionHandler.handleException(it)
    }
