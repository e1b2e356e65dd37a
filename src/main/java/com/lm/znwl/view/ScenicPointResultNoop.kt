/*
 * Supplies a Boolean callback whose invoke ignores its value and does nothing.
 */
package com.lm.znwl.view

private object ScenicPointResultNoop : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
