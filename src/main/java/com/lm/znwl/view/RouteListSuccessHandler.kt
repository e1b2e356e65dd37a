/*
 * Handles a successful route list by logging the code and passing a TEXT_CLICK message to
 * fragment.sendMessage. The message carries the returned entities, with a null list sent as empty,
 * and the lock state from fragment.unLock().
 */
package com.lm.znwl.view

import com.galriTor.basepro.util.LogUtil
import com.lm.znwl.entity.MessageType
import com.lm.znwl.entity.TourJdLxClassEntity

private class RouteListSuccessHandler(
    private val fragment: AiDialogFragment,
) : (Int, String?, List<TourJdLxClassEntity>?) -> Unit {
    override fun invoke(p1: Int, p2: String?, it: List<TourJdLxClassEntity>?) {
        LogUtil.e("我没有登录: $p1")
        fragment.sendMessage(
            "",
            MessageType.TEXT_CLICK,
            false,
            emptyList(),
            "",
            false,
            it ?: emptyList(),
            unLock = fragment.unLock()
        )

    }
}
