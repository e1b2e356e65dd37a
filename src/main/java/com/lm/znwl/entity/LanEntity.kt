package com.lm.znwl.entity

/**
 * Only id, isDefault and name are required; the other three default to empty.
 */
data class LanEntity(var id:String, var isDefault:Int, var name:String, var code:String = "", var keyEvent:String = "", var en:String = "")
