/*
 * Completion callback for the order-list request; it does nothing.
 */
package com.lm.znwl.view.activity

object AiServiceActivityRequestOrderListComplete : Function0<Unit> {
    override fun invoke() {
    }
}
