/*
 * Passes errors from the scenic-area request to ExceptionHandler.handleException.
 */
package com.lm.znwl.view

val RequestSelectScenicAreaError: (Throwable) -> Unit = {
        com.galriTor.basepro.net.error.ExceptionHandler.handleException(it)
    }
