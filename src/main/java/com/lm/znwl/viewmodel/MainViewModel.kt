/*
 * Exposes the main screen's requests as suspend functions that pass straight through to the
 * injected repository and hold no state. It also keeps two pieces of UI state. One is the time of
 * the last back press, so that exiting needs a second press within two seconds. The other is a
 * text flow that an AI stream fills chunk by chunk. Callers choose the coroutine the suspend
 * functions run in.
 */
package com.lm.znwl.viewmodel

import androidx.lifecycle.viewModelScope
import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.viewmodel.BaseViewModel
import com.lm.znwl.entity.AliAccessTokenEntity
import com.lm.znwl.entity.MainJdClassEntity
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.ScenicAreaEntity
import com.lm.znwl.entity.TipPointEntity
import com.lm.znwl.entity.TourJdLxClassEntity
import com.lm.znwl.entity.VersionInfoEntity
import com.lm.znwl.model.MainRepsitory
import com.lm.znwl.net.ApiService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel {

    private val repository: MainRepsitory
    private val apiService: ApiService
    constructor(repository: MainRepsitory, apiService: ApiService) {
        this.repository = repository;
        this.apiService = apiService;
    }


    // 存储上次按返回键的时间
    private var backPressedTime = 0L


    suspend  fun requestMainJd(): BaseResponse<List<MainJdEntity>> = repository.requestMainJd()

    suspend  fun requestRouteList( map: List<String>): BaseResponse<List<TourJdLxClassEntity>> = repository.requestRouteList(map)

    suspend  fun requestAccessToken(): BaseResponse<AliAccessTokenEntity> = repository.requestAccessToken()

    suspend  fun requestScenicPoint(id:String): BaseResponse<MainJdEntity> = repository.requestScenicPoint(id)

    suspend  fun requestNewestAppVersion(): BaseResponse<VersionInfoEntity> = repository.requestNewestAppVersion()

    suspend  fun requestSelectScenicArea(): BaseResponse<ScenicAreaEntity> = repository.requestSelectScenicArea()

    suspend  fun requestMainJdClass( map: Map<String,String>): BaseResponse<List<MainJdClassEntity>> = repository.requestMainJdClass(map)

    suspend  fun requestSelectTipsPoint( map: Map<String,String>): BaseResponse<List<TipPointEntity>> = repository.requestSelectTipsPoint(map)


    /**
     * 处理按返回键退出应用
     * @return true 表示应该直接关闭应用，false 表示继续执行默认行为
     */
    fun shouldExitOnBackPress(): Boolean {
        val currentTime = System.currentTimeMillis()
        // The first press returns false, since currentTime minus 0 is far above 2000. Presses at
        // 10000 and 11500 ms differ by 1500, so the second returns true. The time is stored on
        // every call, so a third press within two seconds of the second also returns true.
        val shouldExit = (currentTime - backPressedTime) < 2000L // 2秒内连续按两次
        backPressedTime = currentTime
        return shouldExit
    }

    // AI流式响应
    private val _aiResponse = MutableStateFlow("")
    /**
     * This is a read-only view. As a StateFlow, a slow collector may skip some intermediate
     * lengths but always receives the latest full text.
     */
    val aiResponse = _aiResponse.asStateFlow()
    private var aiJob: Job? = null
    // 处理AI请求
    fun requestAiStream(prompt: String) {
        aiJob?.cancel()
        _aiResponse.value = ""
        aiJob = viewModelScope.launch {
            // Each chunk is appended, so collectors see the text grow; a new prompt cancels the
            // previous stream and clears the text first.
            repository.requestAiStream(prompt) { chunk ->
                // 流式响应：每次收到新内容时追加到现有内容后面
               _aiResponse.value = _aiResponse.value + chunk
            }
        }
    }



}
