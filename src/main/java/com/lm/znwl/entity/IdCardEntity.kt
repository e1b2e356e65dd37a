/*
 * Data class pairing a name and a code; both are required with no defaults.
 */
package com.lm.znwl.entity

data class IdCardEntity(var name:String, var code:String)
