/*
 * A plain class, so equality is by identity; all seven strings are required.
 */
package com.lm.znwl.entity

class FacilityClassifyEntity(var id:String, var name:String, var beforeIconUrl:String,
                var afterIconUrl:String, var sortNumber:String, var createTime:String, var updateTime:String
)
