/*
 * Carries a mutable name, icon, check flag and integer url, each with a non-null default.
 */
package com.lm.znwl.entity

class TypeEntity(var name:String = "",var icon:String = "",var isCheck:Boolean = false,var url:Int = 0)
