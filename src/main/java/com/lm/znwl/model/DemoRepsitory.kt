/*
 * Wraps one login request to ApiService in a suspend function, run inside the inherited
 * requestResponse block.
 */
package com.lm.znwl.model

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.repository.BaseRepository
import com.lm.znwl.entity.LoginEntity
import com.lm.znwl.entity.PostLoginEntity
import com.lm.znwl.net.ApiService

class DemoRepsitory(private val apiService: ApiService) : BaseRepository() {

    suspend fun testDemo(): BaseResponse<LoginEntity> {
        val map = mutableMapOf<String, String>()
        map["mobile"] = "10000000000"
        map["password"] = "PASSWORD_PLACEHOLDER"

        return requestResponse {
            // The body comes from PostLoginEntity's no-argument constructor; nothing is assigned
            // to it before it is sent.
            val postBody = PostLoginEntity()
            apiService.reqLoginsync(postBody)
        }
    }



}
