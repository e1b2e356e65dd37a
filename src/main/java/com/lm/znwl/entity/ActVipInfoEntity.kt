package com.lm.znwl.entity

/**
 * Request of the paid guide service calls: the user and, as each call needs, the activation code,
 * the order or the real name with its credential.
 */
data class ActVipInfoEntity(
    var userId: String = "",
    var activeNum: String = "",
    var orderId: String = "",
    var realName: String = "",
    var credentialType: String = "",
    var credentialNum: String = "",
    var phoneNumber: String = "",
)
