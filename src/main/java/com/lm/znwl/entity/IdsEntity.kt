/*
 * Wraps a nullable mutable list of Long ids that starts empty, not null.
 */
package com.lm.znwl.entity

 data class IdsEntity(var ids:MutableList<Long>? = mutableListOf())
