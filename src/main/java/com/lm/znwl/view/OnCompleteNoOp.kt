/*
 * A completion callback that does nothing; JdRequestConfigurer passes it to setOnComp.
 */
package com.lm.znwl.view

internal object OnCompleteNoOp: () -> Unit {
    override fun invoke(): Unit {}
}
