/*
 * Mutable record describing one client version, with its download link and upgrade notes.
 */
package com.lm.znwl.entity

/**
 * Fields default to null, except isMustUpgrade, which defaults to 0.
 */
data class VersionInfoEntity(
    var id: String? = null,
    var clientType: String? = null,
    var version: String? = null,
    var downloadUrl: String? = null,
    var isMustUpgrade: Int = 0,
    var upgradeDesc: String? = null,
    var createAt: String? = null,
    var updateAt: String? = null
)
