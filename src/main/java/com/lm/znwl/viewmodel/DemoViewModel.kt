package com.lm.znwl.viewmodel

import androidx.lifecycle.viewModelScope

import com.galriTor.basepro.net.callback.IApiErrorCallback
import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.viewmodel.BaseViewModel
import com.lm.znwl.entity.LoginEntity
import com.lm.znwl.entity.PostLoginEntity
import com.lm.znwl.model.DemoRepsitory
import com.lm.znwl.net.ApiService

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

/**
 * The extra String property a is supplied through the constructor and is public.
 */
class DemoViewModel(
    private val repository: DemoRepsitory,
    private val apiService: ApiService,
    val a: String,
) : BaseViewModel(), KoinComponent {

    /**
     * Starts with an empty BaseResponse, so collectors of login see that default until reqLog
     * stores a real result.
     */
    private val _login = MutableStateFlow(BaseResponse<LoginEntity>())
    val login: StateFlow<BaseResponse<LoginEntity>> = _login.asStateFlow()


    /**
     * Returns the repository result directly without touching _login, unlike reqLog.
     */
    suspend fun testDemo(): BaseResponse<LoginEntity> {

        return repository.testDemo();
    }

    suspend fun reqLog() {
        // Writing to the StateFlow pushes the new response to every collector of login.
        _login.value = repository.testDemo()
    }

    fun test() {
        val mm = mutableMapOf<String, String?>()
        mm["mobile"] = "10000000000"
        mm["password"] = "PASSWORD_PLACEHOLDER"

        launchUIWithResult({
            apiService.reqLoginsync(PostLoginEntity());
        }, object : IApiErrorCallback {
        })
        {
        }
    }

    private val _progress = MutableStateFlow(0)
    val progress: StateFlow<Int> = _progress.asStateFlow()

    /**
     * Each call launches a separate loop in viewModelScope; the loops run until that scope is
     * cancelled when the ViewModel is cleared, and delay(500) is both the update interval and the
     * point where cancellation takes effect.
     */
    fun startProgressUpdates(duration: Int, cur: Int) {
        viewModelScope.launch {
            while (isActive) {
                // StateFlow ignores a value equal to the current one, so collectors are notified
                // only when the computed position changes.
                _progress.value = calculateCurrentPosition(duration, cur)
                delay(500)
            }
        }
    }

    private fun calculateCurrentPosition(duration: Int, cur: Int): Int {
        return 0
    }

}
