/*
 * Ties record, user and scenic-area ids to a nullable, mutable list of trip points.
 */
package com.lm.znwl.entity

data class TripRecordEntity(
    var tripRecordId: String? = null,
    var userId: String? = null,
    var scenicAreaId: String? = null,
    var tripPointList: MutableList<TripPointEntity>? = null
)
