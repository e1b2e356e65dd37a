/*
 * Gives the UI one suspend call that forwards a query map to the repository and returns its
 * BaseResponse<ActVipInfoEntity> unchanged, with no checking or caching in between.
 */
package com.lm.znwl.viewmodel

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.viewmodel.BaseViewModel
import com.lm.znwl.entity.ActVipInfoEntity
import com.lm.znwl.model.YesOrNoServiceRepsitory
import com.lm.znwl.net.ApiService

class YesOrNOServiceModel(
    private val repository: YesOrNoServiceRepsitory,
    private val apiService: ApiService
) : BaseViewModel() {

    suspend fun requestInEffectUserVipServByUserIdWhenExistRealName(
        map: Map<String, String>
    ): BaseResponse<ActVipInfoEntity> {
        return repository.requestInEffectUserVipServByUserIdWhenExistRealName(
            map
        )
    }
}
