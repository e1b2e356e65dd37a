/*
 * Supplies a no-argument callback whose invoke does nothing when called.
 */
package com.lm.znwl.view

private object ScenicPointDoneNoop : () -> Unit {
    override fun invoke() {
    }
}
