/*
 * An action that calls requestJdClass with the position captured when it was constructed.
 */
package com.lm.znwl.view

internal class RequestJdClassAction3(
    private val mainActivity: MainActivity,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        mainActivity.requestJdClass(position)
    }
}
