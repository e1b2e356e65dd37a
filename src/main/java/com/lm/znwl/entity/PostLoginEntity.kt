/*
 * Holds five mutable string fields, each defaulting to empty when omitted.
 */
package com.lm.znwl.entity

data class PostLoginEntity(
    var deviceId: String = "",
    var verifyCodeId: String = "",
    var verifyCode: String = "",
    var countryCode: String = "",
    var phonenum: String = ""
)
