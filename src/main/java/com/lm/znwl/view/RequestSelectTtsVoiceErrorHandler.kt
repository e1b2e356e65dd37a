/*
 * Error callback for the TTS voice request that reports the throwable and then marks the
 * fragment's request as not done.
 */
package com.lm.znwl.view

import com.galriTor.basepro.net.error.ExceptionHandler

class RequestSelectTtsVoiceErrorHandler(
    private val fragment: AiDialogFragment
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // Expects a non-null error. requestState is reset only after the handler returns.
        ExceptionHandler.handleException(error!!)
        fragment.requestState = false
    }
}
