/*
 * Wraps the ApiService calls behind suspend functions for the main screen's data: scenic spots,
 * routes, tokens, version info, area settings, categories and tip points. Most methods build a
 * LinkedHashMap of request parameters and hand the ApiService call to the inherited
 * requestResponse. requestAiStream does not use requestResponse: it reads the raw response body
 * itself and pushes each streamed event to a callback.
 */
package com.lm.znwl.model

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.repository.BaseRepository
import com.galriTor.basepro.util.LogUtil
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.entity.AiInputEntity
import com.lm.znwl.entity.AliAccessTokenEntity
import com.lm.znwl.entity.MainJdClassEntity
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.ScenicAreaEntity
import com.lm.znwl.entity.TipPointEntity
import com.lm.znwl.entity.TourJdLxClassEntity
import com.lm.znwl.entity.VersionInfoEntity
import com.lm.znwl.net.ApiService

class MainRepsitory(private val apiService: ApiService) : BaseRepository() {

    //网络请求 获取主页景点
    suspend fun requestMainJd(): BaseResponse<List<MainJdEntity>> {
        var map = LinkedHashMap<String, String>()
        // The area id is read from FinalUtil each time the method is called, so the spots returned
        // follow whatever value it holds at that moment.
        map.put("scenicAreaId", FinalUtil.scenicAreaID)
        return requestResponse {
            apiService.requestMainJdsync(map)
        }
    }

    //获取游览线路列表
    suspend fun requestRouteList(map: List<String>) = requestResponse {
        apiService.requestRouteListsync(map)
    }

    //获取阿里云access Token
    suspend fun requestAccessToken() = requestResponse {
        apiService.requestAccessTokenSync()
    }

    //获取定位景点信息
    suspend fun requestScenicPoint(id: String): BaseResponse<MainJdEntity> {
        var map = LinkedHashMap<String, String>()
        map.put("id", id)
        return requestResponse {
            apiService.requestScenicPointsync(map)
        }
    }

    //获取最新版本信息
    suspend fun requestNewestAppVersion(): BaseResponse<VersionInfoEntity> {
        var map = LinkedHashMap<String, String>()
        // The map has no entries, so the version request goes out with no parameters.
        return requestResponse {
            apiService.requestNewestAppVersionsync(map)
        }
    }

    //获取景点配置信息
    suspend fun requestSelectScenicArea(): BaseResponse<ScenicAreaEntity> {
        var map = LinkedHashMap<String, String>()
        // The same FinalUtil area id is sent here, but under the key "id" rather than
        // "scenicAreaId".
        map.put("id", FinalUtil.scenicAreaID)
        return requestResponse {
            apiService.requestSelectScenicAreasync(map)
        }
    }

    //网络请求 获取景点分类信息
    suspend fun requestMainJdClass(map: Map<String, String>) = requestResponse {
        apiService.requestMainJdClasssync(map)
    }

    //网络请求 获取景点信息
    suspend fun requestSelectTipsPoint(map: Map<String, String>) = requestResponse {
        apiService.requestSelectTipsPointsync(map)
    }

    //SSE 流式请求 AI 回答，逐条回调 "data:" 行的内容
    suspend fun requestAiStream(prompt: String, onEvent: (String) -> Unit) {
        val entity = AiInputEntity(AiInputEntity.InputItem(prompt))

        val startTime = System.currentTimeMillis()
        LogUtil.e("SSE请求开始时间: $startTime")

        val body = apiService.requestAisync(entity)

        // This time covers only the call that returns the body, not the reading of the stream
        // below.
        val endTime = System.currentTimeMillis()
        LogUtil.e("SSE请求耗时: ${endTime - startTime}ms")


        // use closes the reader and its stream when the loop ends or throws, and readLine blocks
        // until a line arrives. Lines without the "data:" prefix, such as blank separators, are
        // skipped. For example, the line "data: {\"a\":1}" yields "{\"a\":1}".
        body.byteStream().bufferedReader().use { reader ->
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                line?.let {
                    if (it.startsWith("data:")) {
                        val jsonData = it.substringAfter("data:").trim()
                        LogUtil.e("接收数据: $jsonData")
                        // Called once per data line, in arrival order, before the next line is
                        // read.
                        onEvent(jsonData)
                    }
                }
            }
        }
    }
}
