/*
 * Wraps two ApiService calls, one returning a list of MyMsgEntity and one a UserInfoEntity, each
 * run through the inherited requestResponse.
 */
package com.lm.znwl.model

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.repository.BaseRepository
import com.lm.znwl.entity.MyMsgEntity
import com.lm.znwl.entity.UserInfoEntity
import com.lm.znwl.net.ApiService

class MsgRepsitory(private val apiService: ApiService):BaseRepository() {

    /**
     * The map goes to ApiService unchanged, so callers must supply every key themselves.
     */
    suspend fun requestFreePublishBatchget(map: Map<String, String>):BaseResponse<List<MyMsgEntity>> {
        return requestResponse { apiService.requestFreePublishBatchgetsync(map) }
    }

    suspend fun requestUserByUserId(map: Map<String, String>):BaseResponse<UserInfoEntity> {
        return requestResponse { apiService.requestUserByUserIdsync(map)}
    }
}
