/*
 * Configures the tip-dialog request by attaching four callbacks to the builder: network error,
 * completion, success and failure. Only the success callback receives the type, activity, order
 * and position, so it can act on that particular order.
 */
package com.lm.znwl.view.activity

import com.galriTor.basepro.net.response.RequestBuilder
import com.lm.znwl.entity.Order
import com.lm.znwl.entity.TipDialogEntity

internal class AiServiceActivityRequestTipDialog3(
    private val type: String,
    private val activity: AiServiceActivity,
    private val order: Order,
    private val pos: Int
) : Function1<RequestBuilder<TipDialogEntity>, Unit> {
  override fun invoke(builder: RequestBuilder<TipDialogEntity>) {
    // 异常处理
    builder.setOnNetErr(AiServiceActivityRequestTipDialogError)
    // 请求结束
    builder.setOnComp(AiServiceActivityRequestTipDialogComplete)
    // 操作成功
    builder.setOnSucess(
        AiServiceActivityRequestTipDialogSuccess(type, activity, order, pos))
    // 操作失败
    builder.setOnNetFail(AiServiceActivityRequestTipDialogFail)
  }
}
