/*
 * Error callback for the user-info request; it passes the throwable to the shared
 * ExceptionHandler.
 */
package com.lm.znwl.view.activity

import com.galriTor.basepro.net.error.ExceptionHandler

object AiServiceActivityRequestGetUserInfoError : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        ExceptionHandler.handleException(p1!!)
    }
}
