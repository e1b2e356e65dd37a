/*
 * Success callback for the credential-type request: it casts the returned ID card list to a
 * mutable list and stores it as the activity's listId.
 */
package com.lm.znwl.view.activity

import com.lm.znwl.entity.IdCardEntity

class AiServiceActivityRequestCredentialTypeSuccess(private val activity: AiServiceActivity) : Function3<Int, String?, List<IdCardEntity>?, Unit> {
    override fun invoke(p1: Int, p2: String?, p3: List<IdCardEntity>?) {
        activity.listId = p3 as MutableList<IdCardEntity>
    }
}
