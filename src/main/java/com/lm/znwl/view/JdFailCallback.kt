/*
 * Failure callback that hides the rlError layout and ignores the error code and message.
 */
package com.lm.znwl.view

import android.view.View

class JdFailCallback(
    private val activity: MainActivity
) : (Int?, String?) -> Unit {
    override fun invoke(errCode: Int?, errMsg: String?) {
        activity.binding.rlError.visibility = View.GONE
    }
}
