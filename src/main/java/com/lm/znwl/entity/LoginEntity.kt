/*
 * Data class with no defaults, so every field, tokens and profile flags included, must be
 * supplied.
 */
package com.lm.znwl.entity

data class LoginEntity(
    var userId: String,
    var accessToken: String,
    var expiresIn: Long,
    var refreshToken: String,
    var phonenumExists: Boolean,
    var profileExists: Boolean,
    var phoneNum: String,
    var nickName: String,
    var gender: Int,
    var avatarUrl: String
)
