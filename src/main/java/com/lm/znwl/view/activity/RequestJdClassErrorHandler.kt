/*
 * Failure handler that converts the throwable with ExceptionHandler, logs its errMsg, and shows a
 * short network-problem toast on the activity.
 */
package com.lm.znwl.view.activity

import android.widget.Toast
import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.util.LogUtil

internal class RequestJdClassErrorHandler(private val activity: TourActivity) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        val exceptionData = ExceptionHandler.handleException(t)
        LogUtil.e("根据景区ID查询所有路线" + exceptionData.errMsg)
        Toast.makeText(activity, "网路信号差，请稍后再试。", Toast.LENGTH_SHORT).show()
    }
}
