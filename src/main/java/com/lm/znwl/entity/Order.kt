package com.lm.znwl.entity

/**
 * 订单实体
 *
 * createSource：订单来源
 * saleSource：来源渠道（字典）
 * platForm：销售渠道
 * type：预定类型，判断这个订单是否需要预定，以及如何预定
 * buyerPhoneNum：电话号码
 * realName：真实姓名
 * credentialNum：证件号码
 * status：订单状态
 */
data class Order(
    var id: String = "",
    var orderNum: String = "",
    var createSource: Int = 0,
    var saleSource: String = "",
    var platForm: Int = 0,
    var type: Int = 0,
    var buyerPhoneNum: String = "",
    var realName: String = "",
    var credentialType: String = "",
    var credentialNum: String = "",
    var vipServId: Long = 0L,//套餐id
    var servName: String = "", //套餐名称
    var price: Double = 0.0,  //价格
    var status: Int = 0,
    var playDate: String = "",//游玩日期
    var createAt: String = "",  //创建时间
    var updateAt: String = "",
    var servTime:Int = 0, //接待时间：一次核销可接待几个小时
)
