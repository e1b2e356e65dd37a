/*
 * Holds the login screen state, a data-bound name field, a read-only login StateFlow and a numer
 * LiveData, and forwards the login, verification-code and logout suspend calls to LoginRepsitory
 * with their responses returned unchanged.
 */
package com.lm.znwl.viewmodel

import android.util.Log

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.viewmodel.BaseViewModel
import com.lm.znwl.entity.LoginCodeEntity
import com.lm.znwl.entity.LoginEntity
import com.lm.znwl.entity.PostLoginEntity
import com.lm.znwl.model.LoginRepsitory
import com.lm.znwl.net.ApiService

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginViewModel(
    private val repository: LoginRepsitory,
    private val apiService: ApiService,
) : BaseViewModel() {

    /**
     * ObservableField notifies bound views whenever set is called; it starts with the given
     * default text.
     */
    val name = ObservableField<String>("张三")

    private val _login = MutableStateFlow(BaseResponse<LoginEntity>())
    /**
     * Read-only view of _login, which starts as an empty BaseResponse.
     */
    val login: StateFlow<BaseResponse<LoginEntity>> = _login.asStateFlow()

    fun test() {
        // Logs numer's current value, which is null until something sets it, because
        // MutableLiveData() is created without an initial value.
        Log.d(" =====--- ", "dayin " + numer.value)
    }

    /**
     * Declared var, so the LiveData object itself can be replaced, and observers attached to the
     * old instance then stop receiving updates.
     */
    var numer: MutableLiveData<Int> = MutableLiveData()

    suspend fun loginRes(params: PostLoginEntity): BaseResponse<LoginEntity> {
        return repository.loginRes(params)
    }

    /**
     * Uses the same PostLoginEntity type as loginRes but returns a LoginCodeEntity payload.
     */
    suspend fun requestPhoneVerifyCode(params: PostLoginEntity): BaseResponse<LoginCodeEntity> {
        return repository.requestPhoneVerifyCode(params)
    }

    suspend fun loginOutRes(params: Map<String, String>): BaseResponse<Boolean> {
        return repository.loginOutRes(params)
    }

    /**
     * Same parameter and result types as loginOutRes, but it goes through a separate repository
     * method.
     */
    suspend fun reqLogOut(params: Map<String, String>): BaseResponse<Boolean> {
        return repository.reqLogOut(params)
    }

}
