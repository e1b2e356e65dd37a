/*
 * Immutable record holding a string coordinate list alongside a list of RoutePosItem points.
 */
package com.lm.znwl.entity

data class RouteTrackEntity(
    val id: String,
    val scenicAreaRouteId: String,
    val name: String,
    val coordinateList: List<String>,
    val createTime: String,
    val updateTime: String,
    val lngLatList: List<RoutePosItem>
)
