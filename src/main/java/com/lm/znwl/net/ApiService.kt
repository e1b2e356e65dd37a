/*
 * Declares the HTTP endpoints the app calls through Retrofit, each as a suspend function so a
 * coroutine awaits the exchange without blocking a thread. Relative paths resolve against the base
 * URL of the Retrofit instance that creates this interface, while one absolute URL sends the AI
 * completion request to an external service. GET endpoints read their parameters from a query map
 * or list, and POST endpoints send a JSON body. Replies decode into BaseResponse wrappers around
 * the entity types, except the streaming call, which returns the raw body for line-by-line
 * reading.
 */
package com.lm.znwl.net

import com.galriTor.basepro.net.NoEncryption
import com.galriTor.basepro.net.response.BaseResponse
import com.lm.znwl.entity.ActVipInfoEntity
import com.lm.znwl.entity.AiInputEntity
import com.lm.znwl.entity.AliAccessTokenEntity
import com.lm.znwl.entity.AppLanuchEntity
import com.lm.znwl.entity.FeedbackEntity
import com.lm.znwl.entity.IdCardEntity
import com.lm.znwl.entity.IdsEntity
import com.lm.znwl.entity.LoginCodeEntity
import com.lm.znwl.entity.LoginEntity
import com.lm.znwl.entity.MainJdClassEntity
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.MyMsgEntity
import com.lm.znwl.entity.Order
import com.lm.znwl.entity.PostLoginEntity
import com.lm.znwl.entity.RouteTrackEntity
import com.lm.znwl.entity.ScenicAreaEntity
import com.lm.znwl.entity.ServiceDetEntity
import com.lm.znwl.entity.TipDialogEntity
import com.lm.znwl.entity.TipPointEntity
import com.lm.znwl.entity.TourJdLxClassEntity
import com.lm.znwl.entity.TripHistoryDetEntity
import com.lm.znwl.entity.TripHistoryEntity
import com.lm.znwl.entity.TripRecordEntity
import com.lm.znwl.entity.UserInfoEntity
import com.lm.znwl.entity.VersionInfoEntity
import com.lm.znwl.entity.VipServiceTjEntity
import com.lm.znwl.entity.VoiceEntity

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming

/**
 * Retrofit generates the implementation at run time. For these suspend methods a non-2xx status is
 * thrown as HttpException and a transport failure as IOException, so each caller has to catch both
 * or let the coroutine fail.
 */
interface ApiService {
    /**
     * 请求接口
     * @NoEncryption 标识不需要加解密的接口
     */
    @Headers("Content-Type: application/json")
    @POST("app/user/appLogin/registerLoginByPhonenum")
    suspend fun reqLoginsync(@Body data:PostLoginEntity):BaseResponse<LoginEntity>

    /**
     * Sends the map entries as query parameters, so mapOf("a" to "1") becomes ?a=1. The separate
     * loginOut path that follows has the same shape.
     */
    @GET("app/user/appLogin/logout")
    suspend fun reqLogOutsync(@QueryMap map: Map<String, String>):BaseResponse<Boolean>

    @GET("app/user/appLogin/loginOut")
    suspend fun reqLoginOutsync(@QueryMap map: Map<String, String>):BaseResponse<Boolean>

    @GET("app/user/userInfo/getUserByUserId")
    suspend fun requestUserByUserIdsync(@QueryMap map: Map<String, String>):BaseResponse<UserInfoEntity>

    /**
     * The body object is serialised to JSON by the Retrofit converter. The same UserInfoEntity
     * type also carries the real-name update below, so both requests share one payload shape.
     */
    @Headers("Content-Type: application/json")
    @POST("app/user/userInfo/updateUserInfo")
    suspend fun requestUpdateUserInfosync(@Body map:UserInfoEntity):BaseResponse<Boolean>

    @Headers("Content-Type: application/json")
    @POST("app/user/userInfo/updateUserRealName")
    suspend fun requestUpdateUserRealNamesync(@Body map:UserInfoEntity):BaseResponse<Boolean>

    @Headers("Content-Type: application/json")
    @POST("app/user/feedBack/saveFeedBack")
    suspend fun requestSaveFeedBacksync(@Body map:FeedbackEntity):BaseResponse<Int>

    /**
     * Unlike the others, this path has no app/ prefix, so it resolves directly under the base URL.
     * A leading slash would instead replace any path segment of that base.
     */
    @GET("switchOnOrOff")
    suspend fun reqAppLanuchsync(@QueryMap map: Map<String, String>):BaseResponse<AppLanuchEntity>

    @GET("app/user/vipServ/getVipServList")
    suspend fun requestVipServListsync(@QueryMap map: Map<String, String>):BaseResponse<List<VipServiceTjEntity>>

    @Headers("Content-Type: application/json")
    @POST("app/user/appLogin/requestPhoneVerifyCode")
    suspend fun requestPhoneVerifyCodesync(@Body map:PostLoginEntity):BaseResponse<LoginCodeEntity>

    /**
     * An absolute URL here overrides the base URL, so this request leaves the app's own server.
     * The fixed headers authorise it and ask the service to answer as server-sent events.
     */
    @POST("https://dashscope.aliyuncs.com/api/v1/apps/YOUR_APP_ID/completion")
    @Headers(
        "Authorization: Bearer YOUR_API_KEY",
        "Content-Type: application/json",
        "X-DashScope-SSE: enable"
    )
    /**
     * Streaming keeps Retrofit from reading the whole body into memory, so data: lines can be
     * handled as they arrive, for example by SSEEventSource. The returned body holds the
     * connection open until it is closed, and reading it blocks, so it must be read off the main
     * thread.
     */
    @NoEncryption
    @Streaming
    suspend fun requestAisync(@Body map: AiInputEntity): ResponseBody

    @GET("app/tts/ttsVoiceDictionary/selectTtsVoiceDictionaryByModelProviderNameAndModelName")
    suspend fun requestUserInfosync(@QueryMap map: Map<String, String>):BaseResponse<LoginEntity>

    @GET("app/tts/ttsVoiceDictionary/selectTtsVoiceDictionaryByModelProviderNameAndModelName")
    suspend fun requestSelectTtsVoicesync(@QueryMap map: Map<String, String>):BaseResponse<List<VoiceEntity>>

    @GET("app/tourist/scenicArea/selectScenicAreaById")
    suspend fun requestSelectScenicAreasync(@QueryMap map: Map<String, String>):BaseResponse<ScenicAreaEntity>

    @GET("app/tourist/scenicPoint/selectScenicPointInfoListByScenicAreaId")
    suspend fun requestMainJdsync(@QueryMap map: Map<String, String>):BaseResponse<List<MainJdEntity>>

    @GET("app/tourist/scenicPoint/selectScenicPointById")
    suspend fun requestScenicPointsync(@QueryMap map: Map<String, String>):BaseResponse<MainJdEntity>

    @GET("app/tourist/scenicAreaFacility/selectScenicAreaFacilityByScenicAreaIdAndFacilityClassityId")
    suspend fun requestMainJdClasssync(@QueryMap map: Map<String, String>):BaseResponse<List<MainJdClassEntity>>

    @GET("app/operationNews/getOperationNewsList")
    suspend fun requestFreePublishBatchgetsync(@QueryMap map: Map<String, String>):BaseResponse<List<MyMsgEntity>>

    @GET("app/tourist/scenicAreaRoute/selectScenicAreaRouteInfoVOByScenicAreaId")
    suspend fun requestTourJdLxClasssync(@QueryMap map: Map<String, String>):BaseResponse<List<TourJdLxClassEntity>>

    @GET("app/tourist/scenicAreaRoute/selectScenicAreaRouteInfoVOById")
    suspend fun requestTourJdLxOnesync(@QueryMap map: Map<String, String>):BaseResponse<TourJdLxClassEntity>

    /**
     * Retrofit repeats the ids parameter once per list element, so listOf("3","5") gives
     * ?ids=3&ids=5. An empty list adds no parameter at all.
     */
    @GET("app/tourist/scenicAreaRoute/selectScenicAreaRouteListByIds")
    suspend fun requestRouteListsync(@Query("ids") map:List<String>):BaseResponse<List<TourJdLxClassEntity>>

    @GET("app/tourist/tipsPoint/selectTipsPointInfoVOByScenicAreaRouteId")
    suspend fun requestSelectTipsPointsync(@QueryMap map: Map<String, String>):BaseResponse<List<TipPointEntity>>

    @GET("app/tourist/routeTrack/selectRouteTrackInfoByScenicAreaRouteId")
    suspend fun requestTrackInfossync(@QueryMap map: Map<String, String>):BaseResponse<RouteTrackEntity>

    @GET("app/describe/getDes")
    suspend fun requestTipDialogsync(@QueryMap map: Map<String, String>):BaseResponse<TipDialogEntity>

    @GET("app/tourist/tripRecord/selectTripRecordList")
    suspend fun requestSelectTripRecordListsync(@QueryMap map: Map<String, String>):BaseResponse<List<TripHistoryEntity>>

    @GET("app/tourist/tripRecord/selectTripRecordAndPointById")
    suspend fun requestSelectTripRecordAndPointByIdsync(@QueryMap map: Map<String, String>):BaseResponse<TripHistoryDetEntity>

    /**
     * The IDs to delete travel in a JSON body instead of the query string, unlike the route lookup
     * by ids above.
     */
    @Headers("Content-Type: application/json")
    @POST("app/tourist/tripRecord/deleteBatchTripRecordByIds")
    suspend fun requestDeleteBatchTripRecordByIdssync(@Body map:IdsEntity):BaseResponse<Boolean>

    @GET("app/tourist/tripRecord/finishTripRecordById")
    suspend fun requestFinishTripRecordByIdsync(@QueryMap map: Map<String, String>):BaseResponse<Boolean>

    @Headers("Content-Type: application/json")
    @POST("app/tourist/tripPoint/uploadTripPointsReturnRecordId")
    suspend fun requestUploadTripPointsReturnRecordIdsync(@Body map:TripRecordEntity):BaseResponse<String>

    @GET("app/user/shiLinOrder/getCredentialType")
    suspend fun requestCredentialTypesync(@QueryMap map: Map<String, String>):BaseResponse<List<IdCardEntity>>

    /**
     * Both activation calls send and receive ActVipInfoEntity, so the reply can be read with the
     * same type that built the request.
     */
    @Headers("Content-Type: application/json")
    @POST("app/user/userVipServ/activeShiLinUserVipServByActiveNum")
    suspend fun requestActiveShiLinUserVipServByActiveNumsync(@Body map:ActVipInfoEntity):BaseResponse<ActVipInfoEntity>

    @Headers("Content-Type: application/json")
    @POST("app/user/userVipServ/activeShiLinUserVipServ")
    suspend fun requestActiveUserVipServsync(@Body map:ActVipInfoEntity):BaseResponse<ActVipInfoEntity>

    @GET("app/user/userVipServ/getInEffectUserVipServByUserId")
    suspend fun requestInEffectUserVipServByUserIdWhenExistRealNamesync(@QueryMap map: Map<String, String>):BaseResponse<ActVipInfoEntity>

    /**
     * This one is a POST that sends an ActVipInfoEntity as JSON and gets a list of Order back, as
     * does the real-name query after it.
     */
    @Headers("Content-Type: application/json")
    @POST("app/user/shiLinOrder/getActivatedShiLinOrderList")
    suspend fun requestInEffectUserVipServByUserIdsync(@Body map:ActVipInfoEntity):BaseResponse<List<Order>>

    @Headers("Content-Type: application/json")
    @POST("app/user/shiLinOrder/getShiLinOrderListByRealName")
    suspend fun requestExternalOrderListByRealNamesync(@Body map:ActVipInfoEntity):BaseResponse<List<Order>>

    @GET("app/user/shiLinOrder/getShiLinOrderDetailVOByOrderId")
    suspend fun requestExternalOrderDetailVOByOrderIdsync(@QueryMap map: Map<String, String>):BaseResponse<ServiceDetEntity>

    @GET("app/user/appVersion/getNewestAppVersion")
    suspend fun requestNewestAppVersionsync(@QueryMap map: Map<String, String>):BaseResponse<VersionInfoEntity>

    @GET("app/tts/aliTts/getAliAccessToken")
    suspend fun requestAccessTokenSync():BaseResponse<AliAccessTokenEntity>
}
