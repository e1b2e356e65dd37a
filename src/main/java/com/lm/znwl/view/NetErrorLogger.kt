/*
 * Converts a network throwable through ExceptionHandler and logs its message and code. A null
 * throwable throws at the !! check.
 */
package com.lm.znwl.view

import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.util.LogUtil

internal object NetErrorLogger : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        val error = ExceptionHandler.handleException(p1!!)
        LogUtil.e("首页的首页的" + error.errMsg + error.errCode)
    }
}
