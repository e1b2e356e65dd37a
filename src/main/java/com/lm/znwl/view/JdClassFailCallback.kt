/*
 * Failure callback for class-list requests that sends the user to the login screen when the error
 * code is 402.
 */
package com.lm.znwl.view

import android.content.Intent
import com.lm.znwl.view.activity.LoginActivity

class JdClassFailCallback(
    private val activity: MainActivity
) : (Int?, String?) -> Unit {
    override fun invoke(errCode: Int?, errMsg: String?) {
        // Only code 402 acts: it calls triggerUpdateLogin(2) first and then opens LoginActivity.
        // Null or other codes are ignored.
        if (errCode == 402) {
            activity.viewModel.triggerUpdateLogin(2)
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }
}
