/*
 * Empty-result callback for the VIP query that logs and stores ISVIP as false through SPUtil.
 */
package com.lm.znwl.view

import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil

object VipEmptyCallback : (String?) -> Unit {
    override fun invoke(msg: String?) {
        LogUtil.e("9999999999999 空空")
        SPUtil.put("ISVIP", false)
    }
}
