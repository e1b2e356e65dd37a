/*
 * Profile view model that forwards each call's parameter map unchanged to the injected repository
 * and returns its response. It holds no mutable state, so the three requests may run in any order.
 */
package com.lm.znwl.viewmodel

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.viewmodel.BaseViewModel
import com.lm.znwl.entity.LoginEntity
import com.lm.znwl.entity.UserInfoEntity
import com.lm.znwl.entity.VoiceEntity
import com.lm.znwl.model.MyInfoRepsitory
import com.lm.znwl.net.ApiService

class MyInfoModel : BaseViewModel {

    private val repository: MyInfoRepsitory
    private val apiService: ApiService
    constructor(repository: MyInfoRepsitory, apiService: ApiService) {
        this.repository = repository
        this.apiService = apiService
    }


    /**
     * This delegates to requestUserInfo and returns a LoginEntity response, while
     * requestUserByUserId below returns UserInfoEntity.
     */
    suspend fun getUserInfo( map: Map<String, String>): BaseResponse<LoginEntity> = repository.requestUserInfo(map)

    suspend fun requestSelectTtsVoice( map: Map<String,String>): BaseResponse<List<VoiceEntity>> = repository.requestSelectTtsVoice(map)

    suspend fun requestUserByUserId(map: Map<String, String>): BaseResponse<UserInfoEntity> = repository.requestUserByUserId(map)


}
