/*
 * Forwards a Tj request error to ExceptionHandler; a null error throws through the !! assertion.
 */
package com.lm.znwl.view.activity

import com.galriTor.basepro.net.error.ExceptionHandler

internal object AiServiceActivityRequestTj31 : Function1<Throwable?, Unit> {
  override fun invoke(error: Throwable?) {
    ExceptionHandler.handleException(error!!)
  }
}
