/*
 * An action that passes its construction-time position to requestJdClass each time it runs.
 */
package com.lm.znwl.view

internal class RequestJdClassAction6(
    private val mainActivity: MainActivity,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        mainActivity.requestJdClass(position)
    }
}
