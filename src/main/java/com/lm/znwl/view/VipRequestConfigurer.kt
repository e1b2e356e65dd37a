/*
 * Configures the VIP info request so that success sets ISVIP true and an empty result sets it
 * false. Failure or network errors leave it unchanged.
 */
package com.lm.znwl.view

import com.galriTor.basepro.net.response.RequestBuilder
import com.lm.znwl.entity.ActVipInfoEntity

object VipRequestConfigurer : (RequestBuilder<ActVipInfoEntity>) -> Unit {
    override fun invoke(builder: RequestBuilder<ActVipInfoEntity>) {
        builder.apply {
            onNetErr  = NetErrorHandler
            onComp    = EmptyCompleteCallback
            onSucess  = VipSuccessCallback
            onNetFail = VipFailCallback
            // Unlike JdClassRequestConfigurer, this also sets onEmpty, so an empty response clears
            // the VIP flag.
            onEmpty   = VipEmptyCallback
        }
    }
}
