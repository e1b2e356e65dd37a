/*
 * Holds one trip point's coordinates, order, type, scenic-point and check-point details, and
 * timestamp strings, all nullable and defaulting to null.
 */
package com.lm.znwl.entity

data class TripPointEntity(
    var longitude: Double? = null,
    var latitude: Double? = null,
    var altitude: Double? = null,
    var pointOrder: Int? = null,
    var pointType: Int? = null,
    var scenicPointId: String? = null,
    var scenicPointPlayTime: Int? = null,
    var checkPointTitle: String? = null,
    var checkPointContent: String? = null,
    var checkPointImages: List<String>? = null,
    var createAt: String? = null,
    var updateAt: String? = null
)
