/*
 * Function object whose invocation does nothing; it holds no state.
 */
package com.lm.znwl.view

object ShopSpotInfoAction: () -> Unit {
    override fun invoke() {
    }
}
