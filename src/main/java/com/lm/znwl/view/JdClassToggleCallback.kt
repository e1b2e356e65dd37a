/*
 * Forwards request start and finish signals to the activity, except for type 5, which never
 * changes the activity's request state.
 */
package com.lm.znwl.view

class JdClassToggleCallback(
    private val type: Int,
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(isFinish: Boolean) {
        if (type != 5) {
            // true calls startRequest and false calls finishRequest.
            if (isFinish) {
                activity.startRequest()
            } else {
                activity.finishRequest()
            }
        }
    }
}
