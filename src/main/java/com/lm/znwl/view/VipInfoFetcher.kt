/*
 * Suspending call that fetches VIP info through the activity's modelYesOrNo, passing the map given
 * at construction.
 */
package com.lm.znwl.view

import com.galriTor.basepro.net.response.BaseResponse
import com.lm.znwl.entity.ActVipInfoEntity

class VipInfoFetcher(
    private val activity: MainActivity,
    private val map: MutableMap<String, String>
) {
    suspend operator fun invoke(): BaseResponse<ActVipInfoEntity> = activity.modelYesOrNo.requestInEffectUserVipServByUserIdWhenExistRealName(map)
}
