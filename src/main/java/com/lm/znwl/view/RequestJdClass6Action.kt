/*
 * A no-argument action that calls requestJdClass with the fixed value 6.
 */
package com.lm.znwl.view

internal class RequestJdClass6Action(private val mainActivity: MainActivity) : () -> Unit {
    override fun invoke() {
        mainActivity.requestJdClass(6)
    }
}
