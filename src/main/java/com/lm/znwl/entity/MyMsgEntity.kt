package com.lm.znwl.entity

/**
 * 消息通知实体类
 */
data class MyMsgEntity(
    val id:String = "",
    val title:String = "",
    val subTitle:String = "",
    val coverUrl:String = "",
    val content:String = "",
    val linkUrl:String = "",
    val status:String = "",
    val publishAt:String = "",
    val createAt:String = "",
    val updateAt:String = ""
)
