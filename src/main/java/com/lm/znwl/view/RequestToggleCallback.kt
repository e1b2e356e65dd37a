/*
 * Maps the builder's boolean toggle onto the activity: true starts the request state and false
 * finishes it.
 */
package com.lm.znwl.view

class RequestToggleCallback(
    private val activity: MainActivity
) : (Boolean) -> Unit {

    override fun invoke(isFinish: Boolean) {
        if (isFinish) {
            activity.startRequest()
        } else {
            activity.finishRequest()
        }
    }
}
