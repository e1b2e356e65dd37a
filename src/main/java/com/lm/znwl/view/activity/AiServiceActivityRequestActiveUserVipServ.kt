/*
 * Callbacks for the request that activates a VIP service for one order. Network failures and empty
 * replies are shown as short toasts, and thrown errors go to the shared ExceptionHandler.
 */
package com.lm.znwl.view.activity

import android.widget.Toast
import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.net.response.RequestBuilder
import com.lm.znwl.entity.ActVipInfoEntity
import com.lm.znwl.entity.Order

class AiServiceActivityRequestActiveUserVipServ(
    private val order: Order, private val activity: AiServiceActivity, private val pos: Int
) : Function1<RequestBuilder<ActVipInfoEntity>, Unit> {
    override fun invoke(p1: RequestBuilder<ActVipInfoEntity>) {
        p1.apply {
            setOnNetErr { ExceptionHandler.handleException(it!!) }
            setOnComp {
            }
            setOnSucess { code, msg, _ ->
                order.status = 3
                activity.adapter?.updateItemAtPosition(pos, order)
                activity.viewModel.triggerUpdateLogin(1)
            }
            setOnNetFail { code, msg -> Toast.makeText(activity, msg.toString(), Toast.LENGTH_SHORT).show() }
            setOnEmpty { Toast.makeText(activity, it.toString(), Toast.LENGTH_SHORT).show() }
        }
    }
}
