/*
 * A (Boolean) -> Unit singleton that ignores its argument and does nothing.
 */
package com.lm.znwl.view.activity

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
