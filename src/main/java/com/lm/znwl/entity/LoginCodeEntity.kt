/*
 * Six string fields, each defaulting to empty, so no-argument construction works.
 */
package com.lm.znwl.entity

data class LoginCodeEntity(
    var deviceId: String = "",
    var deviceType: String = "",
    var verifyCodeId: String = "",
    var clientVersion: String = "",
    var source: String = "",
    var phonenum: String = ""
)
