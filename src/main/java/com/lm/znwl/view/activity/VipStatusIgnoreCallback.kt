/*
 * Boolean callback that ignores its result.
 */
package com.lm.znwl.view.activity

internal object VipStatusIgnoreCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {}
}
