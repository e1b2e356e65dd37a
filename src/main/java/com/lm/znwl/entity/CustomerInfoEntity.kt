/*
 * Customer record whose fields all default to empty, including a fresh IdCardEntity list.
 */
package com.lm.znwl.entity

data class CustomerInfoEntity(var id:String="",var name:String="",var dtType:String = "",var dtTypeCode:String="",var dtCode:String="",
                              var listId: MutableList<IdCardEntity> = mutableListOf()
)
