/*
 * Wraps two ApiService calls through the inherited requestResponse, passing the caller's map
 * unchanged.
 */
package com.lm.znwl.model

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.repository.BaseRepository
import com.lm.znwl.entity.LoginEntity
import com.lm.znwl.entity.VoiceEntity
import com.lm.znwl.net.ApiService

class MyNoteRepsitory(private val apiService: ApiService):BaseRepository() {

    /**
     * Both methods match those in MyInfoRepsitory and call the same ApiService methods, so the two
     * classes must change together.
     */
    suspend fun requestUserInfo(map: Map<String, String>): BaseResponse<LoginEntity> {
        return requestResponse { apiService.requestUserInfosync(map) }
    }
    suspend fun requestSelectTtsVoice(map: Map<String, String>):BaseResponse<List<VoiceEntity>> {
        return requestResponse { apiService.requestSelectTtsVoicesync(map) }
    }
}
