/*
 * Error callback that ignores both its code and its message.
 */
package com.lm.znwl.view.activity

internal object TtsVoiceErrorHandler : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, message: String?) {}
}
