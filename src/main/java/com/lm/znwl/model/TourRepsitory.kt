/*
 * Fetches tour data through the injected ApiService: main jd entries for the current scenic area,
 * jd lx class entries, and route track info. Each method passes its ApiService call as a lambda to
 * the inherited requestResponse and returns its BaseResponse.
 */
package com.lm.znwl.model

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.repository.BaseRepository
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.RouteTrackEntity
import com.lm.znwl.entity.TourJdLxClassEntity
import com.lm.znwl.net.ApiService

class TourRepsitory(private val apiService: ApiService) : BaseRepository() {
    suspend fun requestMainJd(): BaseResponse<List<MainJdEntity>> {
        val map = mutableMapOf<String, String>()
        // The scenic area id comes from FinalUtil when the call is made, so callers supply no map
        // for this request.
        map["scenicAreaId"] = FinalUtil.scenicAreaID
        return requestResponse { apiService.requestMainJdsync(map) }
    }

    suspend fun requestTourJdLxClass(map: Map<String, String>): BaseResponse<List<TourJdLxClassEntity>> {
        return requestResponse { apiService.requestTourJdLxClasssync(map) }
    }

    suspend fun requestTrackInfo(map: Map<String, String>): BaseResponse<RouteTrackEntity> {
        return requestResponse { apiService.requestTrackInfossync(map) }
    }

    suspend fun requestTourJdLxOne(map: Map<String, String>): BaseResponse<TourJdLxClassEntity> {
        return requestResponse { apiService.requestTourJdLxOnesync(map) }
    }
}
