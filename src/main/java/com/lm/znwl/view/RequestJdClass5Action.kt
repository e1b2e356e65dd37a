/*
 * A no-argument action that calls requestJdClass with the fixed value 5.
 */
package com.lm.znwl.view

internal class RequestJdClass5Action(private val mainActivity: MainActivity) : () -> Unit {
    override fun invoke() {
        mainActivity.requestJdClass(5)
    }
}
