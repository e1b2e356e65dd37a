/*
 * Callback that receives a success flag and does nothing with it.
 */
package com.lm.znwl.view

object RequestSelectTtsVoiceBooleanLambda: (Boolean)->Unit {
    override fun invoke(success: Boolean) {
    }

}
