/*
 * Message-screen view model whose two suspend functions forward their parameter maps unchanged to
 * the injected repository and return its responses, keeping no state between calls.
 */
package com.lm.znwl.viewmodel

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.viewmodel.BaseViewModel
import com.lm.znwl.entity.MyMsgEntity
import com.lm.znwl.entity.UserInfoEntity
import com.lm.znwl.model.MsgRepsitory
import com.lm.znwl.net.ApiService

class MsgModel : BaseViewModel {

    private val repository: MsgRepsitory
    private val apiService: ApiService
    constructor(repository: MsgRepsitory, apiService: ApiService) {
        this.repository = repository
        this.apiService = apiService
    }


    /**
     * The return type is nullable, so callers must check for null before reading the response.
     */
    suspend fun requestUpdateUserInfo(map:Map<String, String>): BaseResponse<List<MyMsgEntity>>? =repository.requestFreePublishBatchget(map)

    suspend fun requestUserByUserId(map: Map<String, String>): BaseResponse<UserInfoEntity> = repository.requestUserByUserId(map)

}
