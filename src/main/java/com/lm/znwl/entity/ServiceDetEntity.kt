package com.lm.znwl.entity

/**
 * Pairs an optional Order with an optional UserVipServ, both null by default.
 */
data class ServiceDetEntity(
    var order: Order? = null,
    var userVipServ: UserVipServ? = null
)
