/*
 * Gives the profile-editing screen two suspend calls, one to save a UserInfoEntity and one to load
 * a user by the parameters in a map, each passed to EditInfoRepsitory with its response returned
 * unchanged.
 */
package com.lm.znwl.viewmodel

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.viewmodel.BaseViewModel
import com.lm.znwl.entity.UserInfoEntity
import com.lm.znwl.model.EditInfoRepsitory
import com.lm.znwl.net.ApiService

class EditInfoModel(
    private val repository: EditInfoRepsitory,
    private val apiService: ApiService
) : BaseViewModel() {

    /**
     * The Boolean in the response is the repository's result for the update.
     */
    suspend fun requestUpdateUserInfo(user: UserInfoEntity): BaseResponse<Boolean> {
        return repository.requestUpdateUserInfo(user)
    }

    suspend fun requestUserByUserId(params: Map<String, String>): BaseResponse<UserInfoEntity> {
        return repository.requestUserByUserId(params)
    }

}
