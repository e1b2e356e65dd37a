/*
 * Lets the splash screen request app launch data by passing the parameter map straight to
 * SplashRepsitory.
 */
package com.lm.znwl.viewmodel

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.viewmodel.BaseViewModel
import com.lm.znwl.entity.AppLanuchEntity
import com.lm.znwl.model.SplashRepsitory
import com.lm.znwl.net.ApiService

class SplashViewModel(private val repository: SplashRepsitory, private val apiService: ApiService) : BaseViewModel()  {



    // 封装请求
     suspend fun requestAppLanuch(map: Map<String, String>):  BaseResponse<AppLanuchEntity> {
         // Must be called from a coroutine; errors from the repository reach the caller.
         return repository.requestAppLanuch(map)
    }


}
