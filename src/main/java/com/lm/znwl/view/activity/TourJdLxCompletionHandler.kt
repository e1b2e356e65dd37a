/*
 * No-argument callback whose invoke does nothing.
 */
package com.lm.znwl.view.activity

internal object TourJdLxCompletionHandler : () -> Unit {
    override fun invoke() {}
}
