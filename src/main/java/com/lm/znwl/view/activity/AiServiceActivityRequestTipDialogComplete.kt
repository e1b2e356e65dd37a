/*
 * Completion callback for the tip-dialog request; it does nothing.
 */
package com.lm.znwl.view.activity

object AiServiceActivityRequestTipDialogComplete : Function0<Unit> {
    override fun invoke() {
    }
}
