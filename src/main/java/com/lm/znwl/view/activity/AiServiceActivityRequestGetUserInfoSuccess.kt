/*
 * Success callback for the user-info request: a reply with a non-empty real name fills the form
 * and moves on to the order list. A null reply or a blank name shows state 0.
 */
package com.lm.znwl.view.activity

import com.lm.znwl.entity.UserInfoEntity

class AiServiceActivityRequestGetUserInfoSuccess(private val activity: AiServiceActivity) : Function3<Int, String?, UserInfoEntity?, Unit> {
    override fun invoke(p1: Int, p2: String?, p3: UserInfoEntity?) {
        if (p3?.realName != null && !p3.realName.isNullOrEmpty()) {
            activity.binding.perAddName.setText(p3.realName)
            activity.binding.perAddNo.setText(p3.credentialNum)
            activity.cusType = p3.credentialType.toString()
            activity.initVis(1)
            // The order list is fetched only after a real name is known, and its success callback
            // then picks between refreshData and state 2.
            activity.requestOrderList(p3.realName.toString(), p3.credentialType.toString(), p3.credentialNum.toString())
        } else {
            activity.initVis(0)
        }
    }
}
