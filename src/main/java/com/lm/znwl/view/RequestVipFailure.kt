/*
 * Logs the failure code of the VIP request; the message is dropped.
 */
package com.lm.znwl.view

import com.galriTor.basepro.util.LogUtil

val RequestVipFailure: (Int?, String?) -> Unit = { code, message ->
    LogUtil.e("失败回调了：" + code)
}
