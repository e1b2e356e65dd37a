/*
 * Logs the received message and code; null values are printed as text.
 */
package com.lm.znwl.view

import com.galriTor.basepro.util.LogUtil

private object RouteListLoginFailedHandler : (Int?, String?) -> Unit {
    override fun invoke(p1: Int?, p2: String?) {
        LogUtil.e("我没有登录: $p2 $p1")
    }
}
