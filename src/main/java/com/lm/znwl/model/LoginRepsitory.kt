/*
 * Holds the login-flow calls to ApiService, each run inside the inherited requestResponse. Login
 * and verification-code requests take a PostLoginEntity, the logout calls take string maps, and
 * only apiService is kept as state, so calls need no order.
 */
package com.lm.znwl.model

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.repository.BaseRepository
import com.lm.znwl.entity.LoginCodeEntity
import com.lm.znwl.entity.LoginEntity
import com.lm.znwl.entity.PostLoginEntity
import com.lm.znwl.net.ApiService

class LoginRepsitory(private val apiService: ApiService) : BaseRepository() {

    suspend fun loginRes(map: PostLoginEntity): BaseResponse<LoginEntity> {
        return requestResponse {
            apiService.reqLoginsync(map)
        }
    }


    suspend fun requestPhoneVerifyCode(map: PostLoginEntity): BaseResponse<LoginCodeEntity> {
        return requestResponse {
            apiService.requestPhoneVerifyCodesync(map)
        }
    }

    /**
     * loginOutRes and reqLogOut share signatures but reach separate ApiService methods,
     * reqLoginOutsync and reqLogOutsync.
     */
    suspend fun loginOutRes(map: Map<String, String>): BaseResponse<Boolean> {
        return requestResponse {
            apiService.reqLoginOutsync(map)
        }
    }

    suspend fun reqLogOut(map: Map<String, String>): BaseResponse<Boolean> {
        return requestResponse {
            apiService.reqLogOutsync(map)
        }
    }
}
