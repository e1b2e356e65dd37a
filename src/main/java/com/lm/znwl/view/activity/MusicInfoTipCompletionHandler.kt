/*
 * No-argument callback whose invoke does nothing.
 */
package com.lm.znwl.view.activity

internal object MusicInfoTipCompletionHandler : () -> Unit {
    override fun invoke() {}
}
