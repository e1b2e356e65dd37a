/*
 * Holds one trip's detail as immutable data: a summary TripRecord paired with a list of TripPoint
 * entries, each giving a position, an altitude and check-point text and images.
 */
package com.lm.znwl.entity

data class TripHistoryDetEntity(
    val tripRecord: TripRecord,
    val tripPointList: List<TripPoint>
) {
    /**
     * Times are kept as strings and totals as numbers, so no parsing or conversion happens here.
     */
    data class TripRecord(
        val id: Int,
        val userId: Int,
        val scenicAreaId: String,
        val tripName: String,
        val startTime: String,
        val endTime: String,
        val totalDistance: Double,
        val totalDuration: Int,
        val totalCalorie: Double,
        val avgSpeed: Double,
        val totalChecks: Int,
        val totalPassScenicPoints: Int,
        val totalAscent: Double,
        val totalDescent: Double,
        val miniImgUrl: String,
        val status: Int,
        val createAt: String,
        val updateAt: String
    )

    /**
     * Every field is non-nullable, so each point must supply all values, though checkPointImages
     * may be empty.
     */
    data class TripPoint(
        val id: Int,
        val tripRecordId: Int,
        val userId: Int,
        val scenicAreaId: String,
        val longitude: Double,
        val latitude: Double,
        val altitude: Double,
        val pointType: Int,
        val scenicPointId: String,
        val scenicPointPlayTime: Int,
        val checkPointTitle: String,
        val checkPointContent: String,
        val checkPointImages: List<String>,
        val createAt: String,
        val updateAt: String
    )
}
