/*
 * Callback that takes a code and a message and ignores both.
 */
package com.lm.znwl.view

object RequestSelectTtsVoiceEmptyLambda : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, message: String?) {

    }
}
