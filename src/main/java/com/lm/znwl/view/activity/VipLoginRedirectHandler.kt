/*
 * When the code is 402, it calls triggerUpdateLogin(2) and opens LoginActivity from the activity;
 * a null code or any other code does nothing.
 */
package com.lm.znwl.view.activity

import android.content.Intent

internal class VipLoginRedirectHandler(private val owner: StartTourActivity) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, message: String?) {
        if (code != null && code == 402) {
            owner.viewModel.triggerUpdateLogin(2)
            owner.startActivity(
                Intent(
                    owner,
                    LoginActivity::class.java
                )
            )
        }
    }
}
