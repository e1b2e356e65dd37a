/*
 * Converts a throwable through ExceptionHandler and logs its errMsg at error level; the throwable
 * must be non-null, because !! throws on null.
 */
package com.lm.znwl.view.activity

import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.util.LogUtil

internal object TourJdLxErrorHandler : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        val errorInfo = ExceptionHandler.handleException(error!!)
        LogUtil.e("首页的首页的"+ errorInfo.errMsg)
    }
}
