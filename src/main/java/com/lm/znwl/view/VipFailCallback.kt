/*
 * VIP failure callback that only logs the error code and leaves ISVIP unchanged.
 */
package com.lm.znwl.view

import com.galriTor.basepro.util.LogUtil

object VipFailCallback : (Int?, String?) -> Unit {
    override fun invoke(errCode: Int?, errMsg: String?) {
        LogUtil.e("失败回调了：$errCode")
    }
}
