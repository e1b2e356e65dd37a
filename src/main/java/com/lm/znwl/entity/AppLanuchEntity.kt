/*
 * Holds one mutable launch flag, which is true unless the caller passes false.
 */
package com.lm.znwl.entity

class AppLanuchEntity(
    var isShowAgent:Boolean = true
)
