/*
 * Callback that logs a fixed error line when the user is not logged in.
 */
package com.lm.znwl.view

import com.galriTor.basepro.util.LogUtil

object RequestScenicPointNoLoginLambda : (String) -> Unit {
    /**
     * The message argument is ignored.
     */
    override fun invoke(message: String) {
        LogUtil.e("我没有登录: ")
    }
}
