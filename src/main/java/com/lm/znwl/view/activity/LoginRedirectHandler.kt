/*
 * Error-code callback: on code 402 it first reports login state 2 to the view model, then opens
 * LoginActivity; any other code, or null, does nothing.
 */
package com.lm.znwl.view.activity

import android.content.Intent

/**
 * 登录失效（402）时跳转登录页的回调。
 */
internal class LoginRedirectHandler(private val activity: TourActivity) : (Int?, String?) -> Unit {

    override fun invoke(code: Int?, msg: String?) {
        if (code != null && code == 402) {
            activity.viewModel.triggerUpdateLogin(2)
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }
}
