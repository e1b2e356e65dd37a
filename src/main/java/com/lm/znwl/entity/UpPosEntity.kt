/*
 * Holds a position's three coordinates and a Long timestamp, all defaulting to zero.
 */
package com.lm.znwl.entity

data class UpPosEntity(
    var longitude:Double = 0.0,
    var latitude:Double = 0.0,
    var altitude:Double = 0.0,
    var timestamp:Long  = 0
)
