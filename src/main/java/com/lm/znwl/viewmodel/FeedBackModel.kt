/*
 * Submits a FeedbackEntity through FeedBackRepsitory from a coroutine and returns the repository's
 * BaseResponse, whose Int payload is passed along unchanged.
 */
package com.lm.znwl.viewmodel

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.viewmodel.BaseViewModel
import com.lm.znwl.entity.FeedbackEntity
import com.lm.znwl.model.FeedBackRepsitory
import com.lm.znwl.net.ApiService

class FeedBackModel(
    private val repository: FeedBackRepsitory,
    private val apiService: ApiService
) : BaseViewModel() {
    suspend fun requestSaveFeedBack(feedback: FeedbackEntity): BaseResponse<Int> {
        return repository.requestSaveFeedBack(feedback)

    }
}
