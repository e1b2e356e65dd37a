package com.lm.znwl.entity

// 国家信息实体类
data class CountryCode(
    val code: String,
    val country: String,
    val englishName: String
)
