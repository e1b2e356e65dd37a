/*
 * Sends a FeedbackEntity to ApiService's save call inside the inherited requestResponse, returning
 * a BaseResponse of Int.
 */
package com.lm.znwl.model

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.repository.BaseRepository
import com.lm.znwl.entity.FeedbackEntity
import com.lm.znwl.net.ApiService

class FeedBackRepsitory(private val apiService: ApiService) : BaseRepository() {


    /**
     * Despite its name, map is a FeedbackEntity object.
     */
    suspend fun requestSaveFeedBack(map: FeedbackEntity): BaseResponse<Int> {
        return requestResponse {
            apiService.requestSaveFeedBacksync(map)
        }
    }



}
