/*
 * A no-argument action that calls requestJd on the given activity.
 */
package com.lm.znwl.view

internal class RequestJdAction(private val mainActivity: MainActivity) : () -> Unit {
    override fun invoke() {
        mainActivity.requestJd()
    }
}
