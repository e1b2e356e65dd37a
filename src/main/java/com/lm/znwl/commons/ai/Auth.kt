package com.lm.znwl.commons.ai

import org.json.JSONObject

/**
 * The credentials the speech engine's ticket carries. getTicket puts in the app key and the
 * credentials of the chosen method.
 */
object Auth {
    enum class GetTicketMethod {
        GET_TOKEN_FROM_SERVER_FOR_ONLINE_FEATURES,
        GET_TOKEN_IN_CLIENT_FOR_ONLINE_FEATURES,
        GET_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES,
        GET_STS_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES
    }

    private var appKey = ""
    private var token = ""
    private var accessKey = ""
    private var accessKeySecret = ""
    private var stsToken = ""

    fun setAppKey(value: String) { appKey = value }
    fun setToken(value: String) { token = value }
    fun setAccessKey(value: String) { accessKey = value }
    fun setAccessKeySecret(value: String) { accessKeySecret = value }
    fun setStsToken(value: String) { stsToken = value }

    fun getTicket(method: GetTicketMethod): JSONObject = JSONObject().apply {
        put("app_key", appKey)
        when (method) {
            GetTicketMethod.GET_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES -> {
                put("ak_id", accessKey)
                put("ak_secret", accessKeySecret)
            }
            GetTicketMethod.GET_STS_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES -> {
                put("ak_id", accessKey)
                put("ak_secret", accessKeySecret)
                put("sts_token", stsToken)
            }
            else -> if (token.isNotEmpty()) put("token", token)
        }
    }

    /** The token is the one the app was given; it is put into params as it stands. */
    fun refreshTokenIfNeed(params: JSONObject, distanceExpireTime: Int): JSONObject = params.apply {
        if (token.isNotEmpty()) put("token", token)
    }
}
