/*
 * An action that calls requestJdClass with the position it was constructed with.
 */
package com.lm.znwl.view

internal class RequestJdClassAction5(
    private val mainActivity: MainActivity,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        mainActivity.requestJdClass(position)
    }
}
