/*
 * An action that calls requestJdClass with the position fixed at construction time.
 */
package com.lm.znwl.view

internal class RequestJdClassAction4(
    private val mainActivity: MainActivity,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        mainActivity.requestJdClass(position)
    }
}
