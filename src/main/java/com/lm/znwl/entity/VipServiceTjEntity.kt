package com.lm.znwl.entity

/**
 * Every field has a default, so it can be built with no arguments; only linkType may be null.
 */
data class VipServiceTjEntity(
    //主键
    var id: String = "",
    //服务名称
    var serviceName: String = "",
    //服务描述
    var serviceDesc: String = "",
    //服务编码
    var serviceCode: String = "",
    //服务价格
    var servicePrice: Double = 0.0,
    //服务秒数
    var serviceSeconds: Long = 0,
    //服务来源
    var source: String = "",
    //续费类型
    var type: String = "",
    //链接 信息
    var linkUrl: String = "",
    //链接类型
    var linkType: Int? = null,
    //应用 ID
    var appId: String = "",
    //服务状态
    var status: Int = 0,
    // 创建时间
    var createAt: String = "",
    // 修改时间
    var updateAt: String = ""
)
