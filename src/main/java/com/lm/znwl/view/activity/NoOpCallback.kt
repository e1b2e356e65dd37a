/*
 * A shared () -> Unit singleton whose invocation does nothing at all.
 */
package com.lm.znwl.view.activity

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
