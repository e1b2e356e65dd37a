/*
 * Exposes suspend calls for the AI service screens, each of which hands its argument straight to
 * AiServiceRepsitory and returns that repository's BaseResponse unchanged. It keeps no state of
 * its own, so each method has to be called from a coroutine, and the ordering and error handling
 * of requests are left to the caller and the repository.
 */
package com.lm.znwl.viewmodel

import com.galriTor.basepro.net.response.BaseResponse
import com.galriTor.basepro.viewmodel.BaseViewModel
import com.lm.znwl.entity.ActVipInfoEntity
import com.lm.znwl.entity.IdCardEntity
import com.lm.znwl.entity.Order
import com.lm.znwl.entity.ServiceDetEntity
import com.lm.znwl.entity.TipDialogEntity
import com.lm.znwl.entity.UserInfoEntity
import com.lm.znwl.entity.VipServiceTjEntity
import com.lm.znwl.model.AiServiceRepsitory
import com.lm.znwl.net.ApiService

class AiServiceModel(
    private val repository: AiServiceRepsitory,
    private val apiService: ApiService
) : BaseViewModel() {
    /**
     * The map carries the request fields as string pairs; the result is the repository's list of
     * VIP service entries, still wrapped in BaseResponse.
     */
    suspend fun requestVipServList(paramsMutableMap: Map<String, String>): BaseResponse<List<VipServiceTjEntity>> {
        return repository.requestVipServList(paramsMutableMap)
    }

    /**
     * The whole ActVipInfoEntity goes to the repository, which picks the fields it needs; the
     * result is a list of Order.
     */
    suspend fun requestExternalOrderListByRealName(vipInfoEntity: ActVipInfoEntity): BaseResponse<List<Order>> {
        return repository.requestExternalOrderListByRealName(vipInfoEntity)
    }

    /**
     * Takes the same ActVipInfoEntity type as the real-name order lookup and also returns a list
     * of Order, but it goes through a different repository call.
     */
    suspend fun requestInEffectUserVipServByUserIds(vipInfoEntity: ActVipInfoEntity): BaseResponse<List<Order>> {
        return repository.requestInEffectUserVipServByUserIds(vipInfoEntity)
    }

    suspend fun requestExternalOrderDetailVOByOrderId(params: Map<String, String>): BaseResponse<ServiceDetEntity> {
        return repository.requestExternalOrderDetailVOByOrderId(params)
    }

    suspend fun requestCredentialType(params: Map<String, String>): BaseResponse<List<IdCardEntity>> {
        return repository.requestCredentialType(params)
    }

    /**
     * Unlike the two list lookups above, this takes a string map and returns a single
     * ActVipInfoEntity.
     */
    suspend fun requestInEffectUserVipServByUserIdWhenExistRealName(params: Map<String, String>): BaseResponse<ActVipInfoEntity> {
        return repository.requestInEffectUserVipServByUserIdWhenExistRealName(params)
    }

    /**
     * Both activation calls take an ActVipInfoEntity and return one, each going through its own
     * repository method.
     */
    suspend fun requestActiveUserVipServ(vipServ: ActVipInfoEntity): BaseResponse<ActVipInfoEntity> {
        return repository.requestActiveUserVipServ(vipServ)
    }

    suspend fun requestActiveShiLinUserVipServByActiveNum(vipServ: ActVipInfoEntity): BaseResponse<ActVipInfoEntity> {
        return repository.requestActiveShiLinUserVipServByActiveNum(vipServ)
    }

    /**
     * The Boolean inside the response is whatever the repository reports for the real-name update.
     */
    suspend fun requestUpdateUserRealName(user: UserInfoEntity): BaseResponse<Boolean> {
        return repository.requestUpdateUserRealName(user)
    }

    suspend fun requestUserByUserId(params: Map<String, String>): BaseResponse<UserInfoEntity> {
        return repository.requestUserByUserId(params)
    }

    suspend fun requestTipDialog(params: Map<String, String>): BaseResponse<TipDialogEntity> {
        return repository.requestTipDialog(params)
    }
}
