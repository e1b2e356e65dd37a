/*
 * Failure callback for the tip-dialog request; it ignores the code and message.
 */
package com.lm.znwl.view.activity

object AiServiceActivityRequestTipDialogFail : Function2<Int?, String?, Unit> {
    override fun invoke(p1: Int?, p2: String?) {
    }
}
