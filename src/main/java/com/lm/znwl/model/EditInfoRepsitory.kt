/*
 * Forwards profile requests to ApiService, one suspend method per call, each run inside the
 * inherited requestResponse and returning its BaseResponse as is.
 */
package com.lm.znwl.model

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.repository.BaseRepository
import com.lm.znwl.entity.UserInfoEntity
import com.lm.znwl.net.ApiService

class EditInfoRepsitory(private val apiService: ApiService) : BaseRepository() {

    suspend fun requestUpdateUserInfo(map: UserInfoEntity): BaseResponse<Boolean> {
        return requestResponse {
            apiService.requestUpdateUserInfosync(map)
        }
    }


    /**
     * Unlike the update, this takes a plain string map and passes it straight through.
     */
    suspend fun requestUserByUserId(map:Map<String,String>): BaseResponse<UserInfoEntity> {
        return requestResponse {
            apiService.requestUserByUserIdsync(map)
        }
    }
}
