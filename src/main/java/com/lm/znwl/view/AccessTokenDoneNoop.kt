/*
 * Supplies a no-argument callback whose invoke does nothing when called.
 */
package com.lm.znwl.view

private object AccessTokenDoneNoop : () -> Unit {
    override fun invoke() {
    }
}
