/*
 * Forwards each request to the matching ApiService call, passing the caller's map or entity
 * through unchanged and wrapping the call in requestResponse inherited from BaseRepository. Every
 * method is a suspend function, so it must be called from a coroutine. The only state is the
 * apiService passed to the constructor.
 */
package com.lm.znwl.model

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.repository.BaseRepository
import com.lm.znwl.entity.ActVipInfoEntity
import com.lm.znwl.entity.IdCardEntity
import com.lm.znwl.entity.Order
import com.lm.znwl.entity.ServiceDetEntity
import com.lm.znwl.entity.TipDialogEntity
import com.lm.znwl.entity.UserInfoEntity
import com.lm.znwl.entity.VipServiceTjEntity
import com.lm.znwl.net.ApiService

/**
 * Stores no results between calls, so each method call runs its ApiService request again.
 */
class AiServiceRepsitory (
    private val apiService: ApiService
)  : BaseRepository(){

    /**
     * The String-to-String map is handed to ApiService as it is, with no keys added or checked
     * here.
     */
    suspend fun requestVipServList(map: Map<String, String>):BaseResponse<List<VipServiceTjEntity>> {
        return requestResponse { apiService.requestVipServListsync(map) }
    }

    /**
     * The parameter is named map but is an ActVipInfoEntity, and the whole entity is passed to
     * ApiService.
     */
    suspend fun requestExternalOrderListByRealName(map: ActVipInfoEntity):BaseResponse<List<Order>> {
        return requestResponse { apiService.requestExternalOrderListByRealNamesync(map) }
    }

    suspend fun requestInEffectUserVipServByUserIds(map: ActVipInfoEntity):BaseResponse<List<Order>> {
        return requestResponse { apiService.requestInEffectUserVipServByUserIdsync(map) }
    }

    suspend fun requestExternalOrderDetailVOByOrderId(map: Map<String, String>):BaseResponse<ServiceDetEntity> {
        return requestResponse { apiService.requestExternalOrderDetailVOByOrderIdsync(map) }
    }

    suspend fun requestCredentialType(map: Map<String, String>):BaseResponse<List<IdCardEntity>> {
        return requestResponse { apiService.requestCredentialTypesync(map) }
    }

    /**
     * Unlike the list lookups above, this returns a single ActVipInfoEntity.
     */
    suspend fun requestInEffectUserVipServByUserIdWhenExistRealName(map: Map<String, String>):BaseResponse<ActVipInfoEntity> {
        return requestResponse { apiService.requestInEffectUserVipServByUserIdWhenExistRealNamesync(map) }
    }

    suspend fun requestActiveUserVipServ(map: ActVipInfoEntity):BaseResponse<ActVipInfoEntity> {
        return requestResponse { apiService.requestActiveUserVipServsync(map) }
    }

    /**
     * Takes and returns the same types as requestActiveUserVipServ; only the ApiService method
     * differs.
     */
    suspend fun requestActiveShiLinUserVipServByActiveNum(map: ActVipInfoEntity):BaseResponse<ActVipInfoEntity> {
        return requestResponse { apiService.requestActiveShiLinUserVipServByActiveNumsync(map) }
    }

    /**
     * The result is a Boolean inside the BaseResponse, not the updated user.
     */
    suspend fun requestUpdateUserRealName(map: UserInfoEntity):BaseResponse<Boolean> {
        return requestResponse { apiService.requestUpdateUserRealNamesync(map) }
    }

    suspend fun requestUserByUserId(map: Map<String, String>):BaseResponse<UserInfoEntity> {
        return requestResponse { apiService.requestUserByUserIdsync(map) }
    }

    /**
     * Like the other map-based calls, the map goes straight to ApiService.
     */
    suspend fun requestTipDialog(map: Map<String, String>):BaseResponse<TipDialogEntity> {
        return requestResponse { apiService.requestTipDialogsync(map) }
    }


}
