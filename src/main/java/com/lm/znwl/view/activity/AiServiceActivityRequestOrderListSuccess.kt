/*
 * Success callback for the order-list request: it stores the returned orders as the activity's
 * mList. It then calls refreshData when there is at least one order, or shows state 2 when the
 * list is empty.
 */
package com.lm.znwl.view.activity

import com.lm.znwl.entity.Order

class AiServiceActivityRequestOrderListSuccess(private val activity: AiServiceActivity) : Function3<Int, String?, List<Order>?, Unit> {
    override fun invoke(p1: Int, p2: String?, p3: List<Order>?) {
        activity.mList = p3 as MutableList<Order>
        if (activity.mList.isNotEmpty()) {
            activity.refreshData()
        } else {
            activity.initVis(2)
        }
    }
}
