/*
 * Turns a Boolean into the activity's request state: true calls startRequest and false calls
 * finishRequest.
 */
package com.lm.znwl.view

internal class StartOrFinishRequest(private val mainActivity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if(p1)mainActivity.startRequest()
        else mainActivity.finishRequest()
    }
}
