/*
 * Wraps one ApiService call that returns an AppLanuchEntity, run through the inherited
 * requestResponse.
 */
package com.lm.znwl.model

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.repository.BaseRepository
import com.lm.znwl.entity.AppLanuchEntity
import com.lm.znwl.net.ApiService

class SplashRepsitory (private val apiService: ApiService):BaseRepository(){

    /**
     * The map goes to ApiService as is, and this method adds no keys.
     */
    suspend fun requestAppLanuch(map: Map<String, String>):BaseResponse<AppLanuchEntity> {
        return requestResponse { apiService.reqAppLanuchsync(map) }
    }
}
