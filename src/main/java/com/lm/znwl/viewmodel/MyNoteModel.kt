/*
 * Note-screen view model offering user-info and TTS voice lookups, each passing its parameter map
 * unchanged to the injected repository with no state kept between calls.
 */
package com.lm.znwl.viewmodel

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.viewmodel.BaseViewModel
import com.lm.znwl.entity.LoginEntity
import com.lm.znwl.entity.VoiceEntity
import com.lm.znwl.model.MyNoteRepsitory
import com.lm.znwl.net.ApiService

class MyNoteModel : BaseViewModel {

    private val repository: MyNoteRepsitory
    private val apiService: ApiService
    constructor(repository: MyNoteRepsitory, apiService: ApiService) {
        this.repository = repository
        this.apiService = apiService
    }


    suspend fun getUserInfo( map: Map<String, String>): BaseResponse<LoginEntity> = repository.requestUserInfo(map)

    /**
     * Nothing is cached here, so every call goes to the repository again.
     */
    suspend fun requestSelectTtsVoice( map: Map<String,String>): BaseResponse<List<VoiceEntity>> = repository.requestSelectTtsVoice(map)


}
