/*
 * Completion callback that does nothing, for requests needing no finishing step.
 */
package com.lm.znwl.view

object EmptyCompleteCallback : () -> Unit {
    override fun invoke() { }
}
