/*
 * Logs a fixed line on every call, ignoring its String argument.
 */
package com.lm.znwl.view

import com.galriTor.basepro.util.LogUtil

private object RouteListNotLoggedInHandler : (String?) -> Unit {
    override fun invoke(p1: String?) {
        LogUtil.e("我没有登录: ")
    }
}
