/*
 * Exposes two Boolean flags stored through SPUtil: "isFirstIn" defaults to true and "ifAgree" to
 * false until written.
 */
package com.lm.znwl.commons.util.sp

import com.galriTor.basepro.util.SPUtil

object StatusRecordBiz {
    var isFirstIn: Boolean
        get() = SPUtil.get("isFirstIn", true)
        set(ifAgree) { SPUtil.put("isFirstIn",ifAgree) }

    var ifAgree: Boolean
        get() = SPUtil.get("ifAgree", false)
        set(ifAgree) { SPUtil.put("ifAgree",ifAgree) }
}
