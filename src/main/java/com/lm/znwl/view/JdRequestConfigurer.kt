/*
 * Wires four callbacks onto a Jd list request builder: error logging, a completion that does
 * nothing, success handling that stores and caches the list, and failure handling that hides the
 * error layout.
 */
package com.lm.znwl.view

import com.galriTor.basepro.net.response.RequestBuilder
import com.lm.znwl.entity.MainJdEntity

internal class JdRequestConfigurer(private val mainActivity: MainActivity) :
    (RequestBuilder<List<MainJdEntity>>) -> Unit {
    override fun invoke(builder: RequestBuilder<List<MainJdEntity>>) {
        builder.setOnNetErr(NetErrorLogger)
        builder.setOnComp(OnCompleteNoOp)
        builder.setOnSucess(MainJdSuccessHandler(mainActivity))
        builder.setOnNetFail(NetFailHandler(mainActivity))
    }
}
