/*
 * Wraps three ApiService calls, each run through the inherited requestResponse with the caller's
 * map passed as is, returning a LoginEntity, a list of VoiceEntity and a UserInfoEntity.
 */
package com.lm.znwl.model

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.repository.BaseRepository
import com.lm.znwl.entity.LoginEntity
import com.lm.znwl.entity.UserInfoEntity
import com.lm.znwl.entity.VoiceEntity
import com.lm.znwl.net.ApiService

class MyInfoRepsitory(private val apiService: ApiService):BaseRepository() {

    suspend fun requestUserInfo(map: Map<String, String>): BaseResponse<LoginEntity> {
        return requestResponse { apiService.requestUserInfosync(map) }
    }
    suspend fun requestSelectTtsVoice(map: Map<String, String>):BaseResponse<List<VoiceEntity>> {
        return requestResponse { apiService.requestSelectTtsVoicesync(map) }
    }
    /**
     * This makes the same ApiService call as MsgRepsitory.requestUserByUserId, so a change to that
     * call's parameters affects both classes.
     */
    suspend fun requestUserByUserId(map: Map<String, String>):BaseResponse<UserInfoEntity> {
        return requestResponse { apiService.requestUserByUserIdsync(map) }
    }
}
