/*
 * Provides geometry helpers for LatLng points: the distance from a point to a segment, a
 * near-polyline test built on it, and cleanup passes that drop repeated or close points and round
 * coordinates. isPointNearPolyline calls distancePointToSegment for each segment in order, and
 * formatPointsPrecision applies formatPointPrecision to each point. The object keeps no state.
 * Every method builds a new value or list, except that the two filters return the input list
 * itself when it holds zero or one point.
 */
package com.lm.znwl.commons.util.location

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil

/**
 * 地理空间几何计算通用工具类
 */
object SpatialUtils {

    /**
     * 计算单点到线段的最短距离
     * @param point 待测点
     * @param segmentStart 线段起点
     * @param segmentEnd 线段终点
     * @return 单点到线段的最短距离（米）
     */
    fun distancePointToSegment(
        point: LatLng,
        segmentStart: LatLng,
        segmentEnd: LatLng
    ): Double {
        // This is the same projection as MapDisplayUtils.calculateProjection but returns only the
        // distance. t is found in degree space and clamped to the segment, then DistanceUtil
        // measures the result in meters.
        val dx = point.latitude - segmentStart.latitude
        val dy = point.longitude - segmentStart.longitude
        val sx = segmentEnd.latitude - segmentStart.latitude
        val sy = segmentEnd.longitude - segmentStart.longitude

        val sNumerator = dx * sx + dy * sy
        val lengthSq = sx * sx + sy * sy

        // A zero-length segment is treated as a single point, which avoids dividing by zero.
        if (lengthSq == 0.0) {
            return DistanceUtil.getDistance(point, segmentStart)
        }

        val t = sNumerator / lengthSq
        val projectionPoint: LatLng = when {
            t < 0 -> segmentStart
            t > 1 -> segmentEnd
            else -> LatLng(
                segmentStart.latitude + t * sx,
                segmentStart.longitude + t * sy
            )
        }

        return DistanceUtil.getDistance(point, projectionPoint)
    }

    /**
     * 判断点是否在折线的一定范围内
     * @param point 待检测点
     * @param polylinePoints 折线点集
     * @param radiusMeter 阈值范围（米）
     * @return 是否在范围内
     */
    fun isPointNearPolyline(
        point: LatLng,
        polylinePoints: List<LatLng>,
        radiusMeter: Double
    ): Boolean {
        // Fewer than two points form no segment, so the result is false.
        if (polylinePoints.size < 2) return false

        for (i in 0 until polylinePoints.size - 1) {
            val start = polylinePoints[i]
            val end = polylinePoints[i + 1]
            
            // 计算到线段的距离
            val dist = distancePointToSegment(point, start, end)
            
            // The comparison is inclusive, and the scan stops at the first segment within range.
            if (dist <= radiusMeter) {
                return true
            }
        }
        return false
    }

    /**
     * 彻底去除连续相同的点
     * @param originalList 原始点列表
     * @return 无重复点的新列表
     */
    fun filterDuplicatePoints(originalList: List<LatLng>): List<LatLng> {
        // Lists of zero or one point are returned as they are, not copied.
        if (originalList.size <= 1) return originalList

        val result = ArrayList<LatLng>()
        result.add(originalList[0])

        // 遍历检查每对相邻点
        for (i in 1 until originalList.size) {
            val currentPoint = originalList[i]
            // Each point is compared with the point just before it in the input, so only runs of
            // identical neighbours collapse, and a list A, B, A keeps all three.
            val previousPoint = originalList[i - 1]

            // 判断坐标是否与上一个点完全相同
            if (currentPoint.latitude != previousPoint.latitude ||
                currentPoint.longitude != previousPoint.longitude
            ) {
                result.add(currentPoint)
            }
        }

        return result
    }

    /**
     * 过滤距离过近的点
     * @param originalList 原始点列表
     * @param thresholdDistanceMeter 最小间距（米）
     * @return 过滤后的点列表
     */
    fun filterClosePoints(originalList: List<LatLng>, thresholdDistanceMeter: Double = 1.0): List<LatLng> {
        if (originalList.size <= 1) return originalList

        val result = ArrayList<LatLng>()
        result.add(originalList[0])

        for (i in 1 until originalList.size) {
            val currentPoint = originalList[i]

            // 只保留与上一个已保留点距离超过阈值的点
            if (DistanceUtil.getDistance(currentPoint, result.last()) > thresholdDistanceMeter) {
                result.add(currentPoint)
            }
        }

        return result
    }

    /**
     * 坐标精度处理（四舍五入保留N位小数）
     */
    fun formatPointPrecision(point: LatLng, scale: Int = 10): LatLng {
        // factor is 10 to the power scale. For scale 2, 31.23456 times 100 rounds to 3123 and
        // divides back to 31.23.
        val factor = Math.pow(10.0, scale.toDouble())
        val lat = Math.round(point.latitude * factor) / factor
        val lon = Math.round(point.longitude * factor) / factor
        return LatLng(lat, lon)
    }

    /**
     * 批量处理点集精度
     */
    fun formatPointsPrecision(points: List<LatLng>, scale: Int = 10): List<LatLng> {
        // The list is sized to the input length up front because exactly one point is added for
        // each input point.
        val result = ArrayList<LatLng>(points.size)
        for (point in points) {
            result.add(formatPointPrecision(point, scale))
        }
        return result
    }

}
