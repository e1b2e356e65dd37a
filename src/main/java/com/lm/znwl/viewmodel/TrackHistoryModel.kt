/*
 * Wraps the repository's trip-record calls for the UI layer. Each suspend method passes its
 * argument straight to the repository method of the same name and returns that method's
 * BaseResponse unchanged. No checks, caching or error handling happen here, so any failure or
 * empty result comes from the repository.
 */
package com.lm.znwl.viewmodel

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.viewmodel.BaseViewModel
import com.lm.znwl.entity.IdsEntity
import com.lm.znwl.entity.TripHistoryDetEntity
import com.lm.znwl.entity.TripHistoryEntity
import com.lm.znwl.entity.TripRecordEntity
import com.lm.znwl.model.TrackHistoryRepsitory
import com.lm.znwl.net.ApiService

/**
 * Every method is a suspend function, so callers must run it inside a coroutine, for example a
 * scope owned by this ViewModel.
 */
class TrackHistoryModel(
    private val repository: TrackHistoryRepsitory,
    private val apiService: ApiService
) : BaseViewModel() {

    suspend fun requestUploadTripPointsReturnRecordId(
        map: TripRecordEntity
    ): BaseResponse<String> {
        return repository.requestUploadTripPointsReturnRecordId(
            map
        )
    }

    suspend fun requestSelectTripRecordList(
        map: Map<String, String>
    ): BaseResponse<List<TripHistoryEntity>> {
        return repository.requestSelectTripRecordList(
            map
        )
    }

    /**
     * The map's keys and values are forwarded as given; this method does not check whether the
     * expected entries are present.
     */
    suspend fun requestFinishTripRecordById(
        map: Map<String, String>
    ): BaseResponse<Boolean> {
        return repository.requestFinishTripRecordById(
            map
        )
    }

    suspend fun requestSelectTripRecordAndPointById(
        map: Map<String, String>
    ): BaseResponse<TripHistoryDetEntity> {
        return repository.requestSelectTripRecordAndPointById(
            map
        )
    }

    /**
     * The whole IdsEntity goes to the repository in one call, so a batch succeeds or fails as that
     * single response reports.
     */
    suspend fun requestDeleteBatchTripRecordByIds(
        map: IdsEntity
    ): BaseResponse<Boolean> {
        return repository.requestDeleteBatchTripRecordByIds(
            map
        )
    }
}
