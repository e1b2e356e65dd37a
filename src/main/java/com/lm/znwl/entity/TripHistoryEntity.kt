package com.lm.znwl.entity

/**
 * Every field has a default, so it can be built with no arguments. isSelect and isDelete are
 * mutable constructor properties, so changing them changes equals and hashCode.
 */
data class TripHistoryEntity(
    //历史行程id
    val id: Long = 0,

    //用户id
    val userId: Long = 0,

    //景区id
    val scenicAreaId: String = "",


    //行程名称
    val tripName: String = "",

    //开始时间
    val startTime: String = "",

    //结束时间
    val endTime: String = "",

    //总历程
    val totalDistance: String = "",
    //总时长
    val totalDuration: String = "",
    //卡路里
    val totalCalorie: String = "",
    //均速
    val avgSpeed: String = "",
    //压点数量
    val totalChecks: String = "",
    //打卡数量
    val totalPassScenicPoints: String = "",
    //爬升
    val totalAscent: String = "",
    //下降
    val totalDescent: String = "",
    //行程缩略图地址
    val miniImgUrl: String = "",
    //行程状态
    val status: Int = 0,
    //创建时间
    val createAt: String = "",
    //更新时间
    val updateAt: String = "",

    //是否选择
    var isSelect:Boolean=false,
    //是否删除
    var isDelete:Boolean=false
)
