/*
 * Completion callback that does nothing when a Jd request finishes.
 */
package com.lm.znwl.view

object JdCompleteCallback : () -> Unit {
    override fun invoke() {
    }
}
