/*
 * VIP success callback that marks the user as VIP by storing ISVIP true through SPUtil.
 */
package com.lm.znwl.view

import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.entity.ActVipInfoEntity

object VipSuccessCallback : (Int, String?, ActVipInfoEntity?) -> Unit {
    /**
     * The entity is ignored, so any success, even with null data, sets the flag.
     */
    override fun invoke(code: Int, msg: String?, entity: ActVipInfoEntity?) {
        SPUtil.put("ISVIP", true)
        LogUtil.e("9999999999999 成功")
    }
}
