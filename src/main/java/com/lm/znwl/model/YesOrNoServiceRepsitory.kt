/*
 * Queries the injected ApiService for a user's in-effect vip service info, passing the call to the
 * inherited requestResponse and returning its BaseResponse.
 */
package com.lm.znwl.model

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.repository.BaseRepository
import com.lm.znwl.entity.ActVipInfoEntity
import com.lm.znwl.net.ApiService

class YesOrNoServiceRepsitory(private val apiService: ApiService) : BaseRepository() {

    suspend fun requestInEffectUserVipServByUserIdWhenExistRealName(map: Map<String, String>): BaseResponse<ActVipInfoEntity> {
        return requestResponse { apiService.requestInEffectUserVipServByUserIdWhenExistRealNamesync(map) }
    }
}
