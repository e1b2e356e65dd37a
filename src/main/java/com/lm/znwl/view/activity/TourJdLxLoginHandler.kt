/*
 * When the code is 402, it calls triggerUpdateLogin(2) on the activity's view model and opens
 * LoginActivity; a null code or any other code is ignored.
 */
package com.lm.znwl.view.activity

import android.content.Intent

internal class TourJdLxLoginHandler(private val owner: StartTourActivity) : (Int?, String?) -> Unit {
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
