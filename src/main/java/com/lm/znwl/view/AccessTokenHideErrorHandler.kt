/*
 * Hides the fragment's rlError view on every call, ignoring both nullable arguments.
 */
package com.lm.znwl.view

import android.view.View

private class AccessTokenHideErrorHandler(
    private val fragment: AiDialogFragment,
) : (Int?, String?) -> Unit {
    override fun invoke(p1: Int?, p2: String?) {
        fragment.binding.rlError.visibility = View.GONE
    }
}
