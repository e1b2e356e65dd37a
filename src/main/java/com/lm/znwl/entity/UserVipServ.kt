/*
 * Mutable record linking a user, VIP service and order, with identity details, phone number and
 * begin and end times.
 */
package com.lm.znwl.entity

/**
 * Every field defaults to an empty string, so no argument is required.
 */
data class UserVipServ(
    var id: String = "",
    var userId: String = "",
    var vipServId: String = "",
    var orderId: String = "",
    var realName: String = "",
    var credentialType: String = "",
    var credentialNum: String = "",
    var phoneNumber: String = "",
    var beginTime: String = "",
    var endTime: String = "",
    var createAt: String = "",
    var updateAt: String = "",
)
