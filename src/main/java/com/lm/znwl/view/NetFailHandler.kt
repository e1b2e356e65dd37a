/*
 * On a network failure, hides the error layout and ignores the code and message it receives.
 */
package com.lm.znwl.view

import android.view.View

internal class NetFailHandler(private val mainActivity: MainActivity) :
    (Int?, String?) -> Unit {
    override fun invoke(p1: Int?, p2: String?) {
        mainActivity.binding.rlError.visibility = View.GONE
    }
}
