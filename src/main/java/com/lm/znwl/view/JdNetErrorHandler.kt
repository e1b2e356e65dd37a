/*
 * Network-error callback that converts the throwable with ExceptionHandler and logs both the
 * message and the code.
 */
package com.lm.znwl.view

import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.util.LogUtil

object JdNetErrorHandler : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // The throwable must be non-null, or the !! assertion throws.
        var error = ExceptionHandler.handleException(throwable!!)
        LogUtil.e("首页的首页的" + error.errMsg+error.errCode)
    }
}
