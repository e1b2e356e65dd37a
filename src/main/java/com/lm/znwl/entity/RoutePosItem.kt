/*
 * Immutable longitude and latitude pair, each stored as a string.
 */
package com.lm.znwl.entity

data class RoutePosItem(
    val lng: String,
    val lat: String
)
