package com.lm.znwl.entity

/**
 * 用户基本信息
 */
data class UserInfoEntity(
    var id: String? = null,
    var username: String? = null,
    var secret: String? = null,
    var wechatUnionId: String? = null,
    var phoneNum: String? = null,
    var realName: String? = null,
    var credentialType: String? = null,
    var credentialNum: String? = null,
    var countryCode: String? = null,
    var avatarUrl: String? = null,
    var nickName: String? = null,
    var gender: String? = null,
    var country: String? = null,
    var birthday: String? = null,
    var age: Int? = null,
    var loginAttempts: Int? = null,
    var isBlocked: Int? = null,
    var appID: String? = null,
    var oauthID: String? = null,
    var oauthType: String? = null,
    var source: String? = null,
    var createAt: String? = null,
    var updateAt: String? = null,
    var deviceId: String? = null,
    var deviceType: String? = null,
    var verifyCodeId: String? = null,
    var clientVersion: String? = null
)
