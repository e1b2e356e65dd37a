/*
 * Completion callback with an empty body.
 */
package com.lm.znwl.view

object RequestSelectTtsVoiceDoneLambda : () -> Unit {
    override fun invoke(): Unit {
    }
}
