/*
 * Carries trip record requests to the injected ApiService, from uploading a trip's points through
 * listing, finishing, reading back and deleting records. Each method hands its ApiService call as
 * a lambda to the inherited requestResponse and returns its BaseResponse.
 */
package com.lm.znwl.model

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.repository.BaseRepository
import com.lm.znwl.entity.IdsEntity
import com.lm.znwl.entity.TripHistoryDetEntity
import com.lm.znwl.entity.TripHistoryEntity
import com.lm.znwl.entity.TripRecordEntity
import com.lm.znwl.net.ApiService

class TrackHistoryRepsitory(private val apiService: ApiService) : BaseRepository() {

    /**
     * The TripRecordEntity is sent whole rather than as a string map, and the response carries a
     * record id as a String.
     */
    suspend fun requestUploadTripPointsReturnRecordId(map: TripRecordEntity): BaseResponse<String> {
        return requestResponse { apiService.requestUploadTripPointsReturnRecordIdsync(map) }
    }

    suspend fun requestSelectTripRecordList(map: Map<String, String>): BaseResponse<List<TripHistoryEntity>> {
        return requestResponse { apiService.requestSelectTripRecordListsync(map) }
    }

    suspend fun requestFinishTripRecordById(map: Map<String, String>): BaseResponse<Boolean> {
        return requestResponse { apiService.requestFinishTripRecordByIdsync(map) }
    }

    suspend fun requestSelectTripRecordAndPointById(map: Map<String, String>): BaseResponse<TripHistoryDetEntity> {
        return requestResponse { apiService.requestSelectTripRecordAndPointByIdsync(map) }
    }

    /**
     * All ids travel in one IdsEntity, so several records go in a single request.
     */
    suspend fun requestDeleteBatchTripRecordByIds(map: IdsEntity): BaseResponse<Boolean> {
        return requestResponse { apiService.requestDeleteBatchTripRecordByIdssync(map) }
    }
}
