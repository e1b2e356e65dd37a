/*
 * Stores ISVIP as true on success; the code, response and body are never read.
 */
package com.lm.znwl.view.activity

import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.entity.ActVipInfoEntity

internal object VipInfoSuccessHandler : (Int, String?, ActVipInfoEntity?) -> Unit {
    override fun invoke(code: Int, response: String?, body: ActVipInfoEntity?) {
        SPUtil.put("ISVIP", true)
    }
}
