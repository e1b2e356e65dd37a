/*
 * No-argument callback whose invoke does nothing.
 */
package com.lm.znwl.view.activity

internal object VipRequestCompletionHandler : () -> Unit {
    override fun invoke() {}
}
